// Stand-in for Google Play services' PendingResult: the stand-in data layer does its work when it
// is asked, so await() hands back the result at once.
package com.google.android.gms.common.api;

public final class PendingResult<R> {

    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public R await() {
        return result;
    }
}
