// Stand-in for the Wearable entry point under its shrunk name: l is the Wearable API that clients
// are built with, c the message API (the same one as Wearable.MessageApi).
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.Api;

public final class t {

    public static final Api l = new Api();

    public static final MessageApi c = Wearable.MessageApi;

    private t() {
    }
}
