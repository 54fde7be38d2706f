/*
 * Wraps a TypedArray of styled attributes read from an attribute set and a style resource,
 * offering indexed lookups with defaults. Callers must call recycle when done, and the lookups
 * must not be used after that.
 */
package widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public final class AttributeArray {
    private final TypedArray array;

    private AttributeArray(TypedArray array) {
        this.array = array;
    }

    public static AttributeArray obtain(Context context, AttributeSet set, int[] attrs, int styleResId) {
        // The default style attribute is 0, so values come only from the set and from styleResId.
        return new AttributeArray(context.obtainStyledAttributes(set, attrs, 0, styleResId));
    }

    public int getResourceId(int index, int defValue) {
        return array.getResourceId(index, defValue);
    }

    public boolean hasValue(int index) {
        return array.hasValue(index);
    }

    public ColorStateList getColorStateList(int index) {
        return array.getColorStateList(index);
    }

    public int getInt(int index, int defValue) {
        return array.getInt(index, defValue);
    }

    public void recycle() {
        array.recycle();
    }
}
