/*
 * Applies the tint to a drawable as a color filter for the given state. When neither a tint list
 * nor a tint mode is set, it clears the filter instead.
 */
package widget;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

public final class DrawableTinter {
    public static void tintDrawable(Drawable drawable, TintState tint, int[] state) {
        if (!tint.hasTintList && !tint.hasTintMode) {
            drawable.clearColorFilter();
            return;
        }
        ColorStateList list = tint.hasTintList ? tint.tintList : null;
        // Without an explicit mode, SRC_IN is used; the filter on the mutated drawable becomes
        // null if the list or the chosen mode is null.
        PorterDuff.Mode mode = tint.hasTintMode ? tint.tintMode : PorterDuff.Mode.SRC_IN;
        drawable.mutate().setColorFilter(list == null || mode == null ? null
                : new PorterDuffColorFilter(list.getColorForState(state, Color.TRANSPARENT), mode));
    }
}
