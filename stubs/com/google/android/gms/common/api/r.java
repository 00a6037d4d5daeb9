// Stand-in for Google Play services' API client builder under its shrunk name: a(...) adds an API,
// connection callbacks or a connection-failed listener, b() builds the client.
package com.google.android.gms.common.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class r {

    private final Context context;
    private final List<s> callbacks = new ArrayList<s>();

    public r(Context context) {
        this.context = context;
    }

    public r a(Api api) {
        return this;
    }

    public r a(s connectionCallbacks) {
        callbacks.add(connectionCallbacks);
        return this;
    }

    /** The stand-in's clients always connect, so a connection-failed listener is never called. */
    public r a(t connectionFailedListener) {
        return this;
    }

    public q b() {
        return new q(context, callbacks);
    }
}
