// Stand-in for the Wearable data layer's MessageApi. The data layer is a link between devices and
// is not rebuilt: this one carries messages inside one process. A message sent through a connected
// client reaches, on the main thread, each listener added through a client built on another Context
// than the sender's, and each live WearableListenerService but the sending one.
package com.google.android.gms.wearable;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MessageApi {

    private final Map<MessageListener, Context> listeners = new LinkedHashMap<MessageListener, Context>();
    final List<WearableListenerService> services = new ArrayList<WearableListenerService>();

    MessageApi() {
    }

    /** Adds a message listener; one added twice is held once. */
    public synchronized void addListener(GoogleApiClient client, MessageListener listener) {
        // This method returns nothing here, where the library's addListener gives a
        // PendingResult<Status>. The client matters only for its Context.
        listeners.put(listener, client.getContext());
    }

    /** Removes a message listener. */
    public synchronized void removeListener(GoogleApiClient client, MessageListener listener) {
        listeners.remove(listener);
    }

    public synchronized PendingResult<SendMessageResult> sendMessage(GoogleApiClient client, String nodeId, String path, byte[] data) {
        // A send fails with a false status unless the client is connected and nodeId is
        // Node.THIS_DEVICE's id. The library delivers to other nodes.
        boolean sent = client.isConnected() && Node.THIS_DEVICE.getId().equals(nodeId);
        if (sent) {
            final MessageEvent event = new MessageEvent(path, data, Node.THIS_DEVICE.getId());
            Context sender = client.getContext();
            List<MessageListener> receivers = new ArrayList<MessageListener>();
            for (Map.Entry<MessageListener, Context> entry : listeners.entrySet()) {
                if (entry.getValue() != sender) {
                    receivers.add(entry.getKey());
                }
            }
            for (WearableListenerService service : services) {
                if (service != sender) {
                    receivers.add(service);
                }
            }
            Handler mainThread = new Handler(Looper.getMainLooper());
            for (final MessageListener receiver : receivers) {
                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        receiver.onMessageReceived(event);
                    }
                });
            }
        }
        return new PendingResult<SendMessageResult>(new SendMessageResult(new Status(sent)));
    }

    public interface MessageListener {

        void onMessageReceived(MessageEvent messageEvent);
    }

    public static final class SendMessageResult {
        private final Status status;

        SendMessageResult(Status status) {
            this.status = status;
        }

        public Status getStatus() {
            return status;
        }
    }
}
