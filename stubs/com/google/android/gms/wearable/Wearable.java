// Stand-in for the Wearable entry point: API, the token that clients are built with, and the node
// and message APIs of the stand-in data layer.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.Api;

public final class Wearable {

    public static final Api API = new Api();

    public static final NodeApi NodeApi = new NodeApi();

    public static final MessageApi MessageApi = new MessageApi();

    private Wearable() {
    }
}
