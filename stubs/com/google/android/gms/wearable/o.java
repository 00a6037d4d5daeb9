// Stand-in for the Wearable data layer's message event under its shrunk name: a() is the path,
// b() the data and c() the id of the node that sent it.
package com.google.android.gms.wearable;

public final class o {

    private final String path;
    private final byte[] data;
    private final String sourceNodeId;

    o(String path, byte[] data, String sourceNodeId) {
        this.path = path;
        this.data = data;
        this.sourceNodeId = sourceNodeId;
    }

    public String a() {
        return path;
    }

    public byte[] b() {
        return data;
    }

    public String c() {
        return sourceNodeId;
    }
}
