/*
 * Sends one message on a path to every node currently connected through the activity's Google API
 * client. It runs on its own thread because both wearable calls block on await.
 */
package tormebex.anote;

import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.Wearable;

class MainActivityMessageSender extends Thread {
    final MainActivity activity;
    final String path, message;

    MainActivityMessageSender(MainActivity activity, String path, String message) {
        this.activity = activity;
        this.path = path;
        this.message = message;
    }

    @Override
    public void run() {
        // Blocks until the connected-node list arrives, and relies on the activity's
        // googleApiClient being connected already.
        NodeApi.GetConnectedNodesResult nodes = Wearable.NodeApi.getConnectedNodes(activity.googleApiClient).await();

        for (Node node : nodes.getNodes()) {
            // Each send waits for its result before the next node is tried; getBytes uses the
            // platform default charset.
            Wearable.MessageApi.sendMessage(activity.googleApiClient, node.getId(), path, message.getBytes()).await();
        }
    }
}
