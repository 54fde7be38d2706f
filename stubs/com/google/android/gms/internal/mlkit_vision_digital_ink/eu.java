// Stand-in for ML Kit's digital-ink model spec.
package com.google.android.gms.internal.mlkit_vision_digital_ink;

public final class eu {
    private final String[] names;

    public eu(String name, String firstFile, String secondFile, String thirdFile) {
        names = new String[] {name, firstFile, secondFile, thirdFile};
    }

    public String A() {
        return names[0];
    }

    public String B() {
        return names[3];
    }

    public String C() {
        return names[2];
    }

    public String D() {
        return names[1];
    }
}
