/*
 * Robolectric test that drives ImageTintHelper three ways and prints each outcome: tinting an
 * ImageView's drawable, a "greet" call answered through this class's CallResult methods, and an
 * ink model built for "en" from seeded cache and state maps.
 */
package example;

import android.content.res.*;
import android.graphics.*;
import android.widget.*;
import app.util.ImageTintHelper;
import com.google.android.gms.internal.mlkit_vision_digital_ink.*;
import engine.MessengerExecutor;
import java.util.Map;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import plugin.CallResult;

@RunWith(RobolectricTestRunner.class)
public class Example implements CallResult {
    @Test
    public void run() {
        var view = new ImageView(RuntimeEnvironment.getApplication());
        var tint = new ImageTintHelper(view);
        tint.setImageResource(android.R.drawable.ic_delete);
        tint.setSupportImageTintList(ColorStateList.valueOf(0xff0000ff));
        // Throws if the drawable has no color filter, or one that is not a PorterDuffColorFilter.
        System.out.println("filter: " + Integer.toHexString(((PorterDuffColorFilter) view.getDrawable().getColorFilter()).getColor()));
        var executor = new MessengerExecutor();
        // The handler and the call use separate instances that share the executor and the name
        // "hi"; any reply reaches success below.
        new ImageTintHelper(executor, "hi").setMethodCallHandler((call, result) -> result.success("hi " + call.arguments));
        new ImageTintHelper(executor, "hi").invokeMethod("greet", "you", this);
        var ink = new ImageTintHelper(view.getContext());
        ((Map) ink.cache).put("a", new w7());
        ((Map) ink.state).put("en", new eu("en", "a", "a", ""));
        System.out.println("model: " + ink.buildInkModel("en").files.size() + " files");
    }

    public void success(Object result) {
        System.out.println("answer: " + result);
    }

    /**
     * Error and not-implemented replies print nothing.
     */
    public void error(String code, String message, Object details) {
    }

    public void notImplemented() {
    }
}
