/*
 * Exposes the app's ImageView styleable attribute index array as a constant.
 */
package attrs;

import app.R;

public final class Styleables {
    public static final int[] IMAGE_VIEW = R.styleable.ImageView;
}
