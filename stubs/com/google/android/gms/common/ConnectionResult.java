// Stand-in for Google Play services' ConnectionResult, written from its callers here: the data
// layer stand-in always connects, so no result is ever handed to a connection-failed listener.
package com.google.android.gms.common;

public final class ConnectionResult {

    private ConnectionResult() {
    }
}
