// Stand-in for the Flutter engine's accessibility bridge.
package io.flutter.view;

public final class AccessibilityBridge {
    /**
     * Flutter's enum has more actions.
     */
    public enum Action {
        TAP,
        LONG_PRESS
    }
}
