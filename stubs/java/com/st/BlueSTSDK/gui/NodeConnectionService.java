// Stand-in for BlueSTSDK's NodeConnectionService: connects and disconnects nodes, and shows a
// notification for each node whose link is up (startService_connected) until it goes down.
package com.st.BlueSTSDK.gui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.st.BlueSTSDK.Node;
import com.st.BlueSTSDK.Utils.ConnectionOption;

/**
 * BlueSTSDK's NodeConnectionService is an Android Service. This stub is a plain class instead: it
 * connects the node directly and posts or cancels the notification itself, so nothing runs in a
 * service or keeps the process in the foreground.
 */
public class NodeConnectionService {

    private static final String CHANNEL = "NodeConnectionService";

    public static void connect_r(Context context, Node node, ConnectionOption option) {
        node.connect(context.getApplicationContext(), option);
    }

    public static void disconnect(Context context, Node node) {
        startService_disconnected(context, node);
        node.disconnect();
    }

    public static void startService_connected(Context context, Node node) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder b;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL, CHANNEL, NotificationManager.IMPORTANCE_LOW));
            b = new Notification.Builder(context, CHANNEL);
        } else {
            b = new Notification.Builder(context);
        }
        nm.notify(node.getTag().hashCode(), b.setSmallIcon(android.R.drawable.stat_sys_data_bluetooth)
                .setContentTitle(node.getName()).setContentText(node.getTag()).setOngoing(true).build());
    }

    public static void startService_disconnected(Context context, Node node) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(node.getTag().hashCode());
    }
}
