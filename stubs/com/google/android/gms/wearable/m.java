// Stand-in for the Wearable data layer's message listener under its shrunk name.
package com.google.android.gms.wearable;

public interface m {

    void a(o messageEvent);
}
