/*
 * Keeps a live flag that turns false on a storage-low broadcast and back to true on a storage-ok
 * broadcast.
 */
package app.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import widget.AttributeArray;

public final class StorageNotLowTracker extends BroadcastReceiver {
    /**
     * Starts true, so without any sticky storage broadcast, storage is taken to be fine.
     */
    public boolean storageNotLow = true;

    public StorageNotLowTracker(Context context, AttributeArray attrs) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_DEVICE_STORAGE_LOW);
        filter.addAction(Intent.ACTION_DEVICE_STORAGE_OK);
        Intent sticky = context.registerReceiver(this, filter);
        if (sticky != null) {
            onReceive(context, sticky);
        }
    }

    public void onReceive(Context context, Intent intent) {
        // Any action other than storage-low, including storage-ok, sets the flag to true.
        storageNotLow = !Intent.ACTION_DEVICE_STORAGE_LOW.equals(intent.getAction());
    }
}
