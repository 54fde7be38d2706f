/*
 * Refreshes a stateful drawable's state on API level 21, and maps integer tint-mode codes to
 * PorterDuff modes, falling back to a default for unknown codes.
 */
package widget;

import android.graphics.PorterDuff.Mode;
import android.graphics.drawable.Drawable;
import android.os.Build;

public final class DrawableHelper {
    public static void fixDrawable(Drawable drawable) {
        if (Build.VERSION.SDK_INT == 21 && drawable.isStateful()) {
            int[] state = drawable.getState();
            // Setting an empty state and then the saved one forces the drawable to re-apply that
            // state.
            drawable.setState(new int[0]);
            drawable.setState(state);
        }
    }

    public static Mode parseTintMode(int value, Mode defaultMode) {
        // Example: 14 yields MULTIPLY, while 4 returns defaultMode.
        switch (value) {
            case 3:
                return Mode.SRC_OVER;
            case 5:
                return Mode.SRC_IN;
            case 9:
                return Mode.SRC_ATOP;
            case 14:
                return Mode.MULTIPLY;
            case 15:
                return Mode.SCREEN;
            case 16:
                return Mode.ADD;
            default:
                return defaultMode;
        }
    }
}
