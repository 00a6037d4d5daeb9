// Stand-in for the Wearable entry point: the node and message APIs of the stand-in data layer.
package com.google.android.gms.wearable;

public final class Wearable {

    public static final NodeApi NodeApi = new NodeApi();

    public static final MessageApi MessageApi = new MessageApi();

    private Wearable() {
    }
}
