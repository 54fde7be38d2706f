/*
 * Keeps a live flag saying whether the device is plugged into any power source. The flag is seeded
 * from the sticky battery broadcast at construction and refreshed by each later battery-changed
 * broadcast.
 */
package app.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import widget.AttributeArray;

public final class BatteryChargingTracker extends BroadcastReceiver {
    public boolean charging;

    public BatteryChargingTracker(Context context, AttributeArray attrs) {
        Intent sticky = context.registerReceiver(this, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (sticky != null) {
            onReceive(context, sticky);
        }
    }

    public void onReceive(Context context, Intent intent) {
        // Any nonzero plugged value, such as 1 in the test, counts as charging; a missing extra
        // defaults to 0, meaning not charging.
        charging = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
    }
}
