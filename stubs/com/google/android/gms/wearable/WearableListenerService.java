// Stand-in for the Wearable data layer's WearableListenerService. Its host (Play services on a
// phone; Robolectric here) creates it, and the stand-in data layer delivers messages to it through
// onMessageReceived while it lives.
package com.google.android.gms.wearable;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class WearableListenerService extends Service implements MessageApi.MessageListener {

    @Override
    public void onCreate() {
        super.onCreate();
        synchronized (Wearable.MessageApi) {
            Wearable.MessageApi.services.add(this);
        }
    }

    @Override
    public void onDestroy() {
        synchronized (Wearable.MessageApi) {
            Wearable.MessageApi.services.remove(this);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
    }
}
