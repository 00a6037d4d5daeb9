/*
 * Worker thread that sends a text message on a given path to one wearable node, found by id among
 * the currently connected nodes.
 */
package tormebex.anote;

import android.util.Log;

import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.Wearable;

class MessageSender extends Thread {
    String nodeId, path, message;
    final ListenerService listenerService;

    MessageSender(ListenerService listenerService, String path, String message, String nodeId) {
        this.listenerService = listenerService;
        this.path = path;
        this.message = message;
        this.nodeId = nodeId;
    }

    @Override
    public void run() {
        // Both await() calls block until the Wearable API answers, which is why this work runs in
        // run() on its own thread. apiClient must already be connected.
        NodeApi.GetConnectedNodesResult nodes = Wearable.NodeApi.getConnectedNodes(listenerService.apiClient).await();

        for (Node node : nodes.getNodes()) {
            // If the target node is not connected, the loop finds no match and nothing is sent or
            // logged.
            if (node.getId().equals(nodeId)) {
                Log.d("####", node.getId() + "---" + nodeId);

                MessageApi.SendMessageResult nodeResponse = Wearable.MessageApi.sendMessage(listenerService.apiClient, node.getId(),
                        path, message.getBytes()).await();

                if(nodeResponse.getStatus().isSuccess()) {
                    Log.v("myTag", "Message: {" + message + "} sent to: " + node.getDisplayName());
                } else {
                // Log an error
                    Log.v("myTag", "ERROR: failed to send Message");
                }
            }
        }
    }
}
