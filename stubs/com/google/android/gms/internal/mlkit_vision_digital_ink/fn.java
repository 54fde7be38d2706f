// Stand-in for ML Kit's digital-ink model builder.
package com.google.android.gms.internal.mlkit_vision_digital_ink;

public final class fn {
    public y9 h = new y9();
    private boolean built;

    public void j() {
        if (built) {
            y9 copy = new y9();
            copy.name = h.name;
            copy.files.addAll(h.files);
            h = copy;
            built = false;
        }
    }

    public y9 n() {
        built = true;
        return h;
    }
}
