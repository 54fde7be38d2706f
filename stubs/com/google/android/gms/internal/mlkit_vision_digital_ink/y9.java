// Stand-in for ML Kit's digital-ink model.
package com.google.android.gms.internal.mlkit_vision_digital_ink;

import java.util.ArrayList;
import java.util.List;

public final class y9 {
    public String name;
    public final List<w7> files = new ArrayList<>();

    public static fn A() {
        return new fn();
    }

    public static void F(y9 model, String name) {
        model.name = name;
    }

    public static void H(y9 model, w7 file) {
        model.files.add(file);
    }
}
