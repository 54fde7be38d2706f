/*
 * Keeps a live flag saying whether the battery level is above 15 percent of its scale. It is
 * seeded from the sticky battery broadcast and updated on each later one.
 */
package app.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import widget.AttributeArray;

public final class BatteryNotLowTracker extends BroadcastReceiver {
    public boolean batteryNotLow;

    public BatteryNotLowTracker(Context context, AttributeArray attrs) {
        Intent sticky = context.registerReceiver(this, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (sticky != null) {
            onReceive(context, sticky);
        }
    }

    public void onReceive(Context context, Intent intent) {
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Cross-multiplying avoids integer division: level 10 of scale 100 gives 1000 > 1500,
        // false; level 80 gives 8000 > 1500, true; missing extras give -100 > -15, false.
        batteryNotLow = level * 100 > scale * 15;
    }
}
