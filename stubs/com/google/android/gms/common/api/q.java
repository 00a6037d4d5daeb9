// Stand-in for Google Play services' API client under its shrunk name. The data layer is not
// rebuilt: a client connects at once and tells its connection callbacks. e() connects, i() tells
// whether it is connected, g() disconnects, a(s) unregisters connection callbacks.
package com.google.android.gms.common.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class q {

    private final Context context;
    private final List<s> callbacks;
    private boolean connected;

    q(Context context, List<s> callbacks) {
        this.context = context;
        this.callbacks = callbacks;
    }

    public Context getContext() {
        return context;
    }

    public void e() {
        if (!connected) {
            connected = true;
            for (s callback : new ArrayList<s>(callbacks)) {
                callback.a(null);
            }
        }
    }

    public boolean i() {
        return connected;
    }

    public void g() {
        connected = false;
    }

    public void a(s connectionCallbacks) {
        callbacks.remove(connectionCallbacks);
    }
}
