/*
 * Answers method calls for two kinds of channel. Kind 1 always returns a fixed error. Any other
 * kind answers the process-text query from the package manager in the holder's store and reports
 * every other method as not implemented.
 */
package plugin;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import app.util.ImageTintHelper;
import java.util.HashMap;
import messaging.CallListener;
import support.CallEnvelope;

public final class ChannelCallbacks implements CallListener {
    private final int kind;
    private final ImageTintHelper holder;

    public ChannelCallbacks(int kind, ImageTintHelper holder) {
        this.kind = kind;
        this.holder = holder;
    }

    public void onMethodCall(CallEnvelope call, CallResult result) {
        if (kind == 1) {
            result.error("error", "No DeferredComponentManager set", null);
        } else if ("ProcessText.queryTextActions".equals(call.method)) {
            PackageManager packageManager = (PackageManager) holder.store;
            Intent intent = new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain");
            HashMap<String, String> actions = new HashMap<>();
            // Each activity that handles plain-text process-text intents maps from its activity
            // class name to its loaded label, for example Translate to "Translate it"; a repeated
            // name keeps the last label.
            for (ResolveInfo info : packageManager.queryIntentActivities(intent, 0)) {
                actions.put(info.activityInfo.name, info.loadLabel(packageManager).toString());
            }
            result.success(actions);
        } else {
            result.notImplemented();
        }
    }
}
