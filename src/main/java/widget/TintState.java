/*
 * Tint list and tint mode, each with a flag saying whether it was set.
 */
package widget;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public final class TintState {
    public ColorStateList tintList;
    public boolean hasTintList;
    public PorterDuff.Mode tintMode;
    public boolean hasTintMode;
}
