/*
 * Keeps a live flag saying whether the active network is connected, recomputed from the
 * connectivity service on each connectivity broadcast.
 */
package app.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import widget.AttributeArray;

public final class NetworkStateTracker extends BroadcastReceiver {
    public boolean connected;

    public NetworkStateTracker(Context context, AttributeArray attrs) {
        context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // A null intent is fine here because onReceive never reads the intent and queries the
        // service directly to seed the flag.
        onReceive(context, null);
    }

    public void onReceive(Context context, Intent intent) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        connected = info != null && info.isConnected();
    }
}
