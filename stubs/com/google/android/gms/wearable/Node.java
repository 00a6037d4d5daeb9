// Stand-in for the Wearable data layer's Node. The stand-in has one node, this device.
package com.google.android.gms.wearable;

public final class Node {

    static final Node THIS_DEVICE = new Node("this-device", "This device");

    private final String id;
    private final String displayName;

    private Node(String id, String displayName) {
        this.id = id;
        this.displayName = displayName;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }
}
