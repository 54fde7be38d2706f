// Stand-in for ML Kit's digital-ink model download manager.
package com.google.mlkit.vision.digitalink.downloading;

import android.content.Context;

public final class a_2 {
    public a_2(Context context) {
    }
}
