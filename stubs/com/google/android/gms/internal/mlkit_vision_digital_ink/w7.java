// Stand-in for ML Kit's digital-ink model file.
package com.google.android.gms.internal.mlkit_vision_digital_ink;

public final class w7 {
}
