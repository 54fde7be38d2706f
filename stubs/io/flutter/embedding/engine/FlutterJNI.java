// Stand-in for the Flutter engine's native bridge: it logs what it is handed.
package io.flutter.embedding.engine;

import android.util.Log;
import io.flutter.view.AccessibilityBridge;

public class FlutterJNI {
    public void dispatchSemanticsAction(int nodeId, AccessibilityBridge.Action action) {
        dispatchSemanticsAction(nodeId, action, null);
    }

    public void dispatchSemanticsAction(int nodeId, AccessibilityBridge.Action action, Object args) {
        // Logs only; Flutter passes this to native code.
        Log.i("FlutterJNI", nodeId + " " + action + " " + args);
    }
}
