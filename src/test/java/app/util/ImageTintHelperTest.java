/*
 * Robolectric tests that drive ImageTintHelper through each of its constructors. They cover image
 * tinting, style loading, record and registry lookups, broadcast trackers, database deletes,
 * channel messaging, ink models and the failing of queued messages. The test class is itself the
 * CallResult handed to invokeMethod, so every answer lands in the shared seen list, which the
 * tests compare in order.
 */
package app.util;

import static android.graphics.PorterDuff.Mode.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.content.pm.*;
import android.content.res.ColorStateList;
import android.database.DatabaseUtils;
import android.graphics.*;
import android.os.Looper;
import android.widget.ImageView;
import app.R;
import com.google.android.gms.internal.mlkit_vision_digital_ink.*;
import coroutine.TaskSupport;
import db.*;
import engine.MessengerExecutor;
import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.view.AccessibilityBridge.Action;
import java.util.*;
import java.util.concurrent.*;
import messaging.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import plugin.CallResult;
import registry.*;
import scope.ContextKeys;

@RunWith(RobolectricTestRunner.class)
public class ImageTintHelperTest implements CallResult {
    Context context = RuntimeEnvironment.getApplication();
    /**
     * One in-memory messenger is shared within each test, so a channel registered by one helper is
     * visible to the others.
     */
    MessengerExecutor executor = new MessengerExecutor();
    /**
     * Holds answers in arrival order; an error is stored as its concatenated code, message and
     * details, and not implemented as "none".
     */
    List<Object> seen = new ArrayList<>();

    public void success(Object result) {
        seen.add(result);
    }

    public void error(String code, String message, Object details) {
        seen.add(code + message + details);
    }

    public void notImplemented() {
        seen.add("none");
    }

    @Test
    public void tintsImageView() {
        var view = new ImageView(context);
        var helper = new ImageTintHelper(view);
        helper.setImageResource(android.R.drawable.ic_delete);
        // With only a tint list set, the expected filter is red with SRC_IN, the default mode.
        helper.setSupportImageTintList(ColorStateList.valueOf(Color.RED));
        assertEquals(new PorterDuffColorFilter(Color.RED, SRC_IN), view.getDrawable().getColorFilter());
        helper.setSupportImageTintMode(MULTIPLY);
        assertEquals(new PorterDuffColorFilter(Color.RED, MULTIPLY), view.getDrawable().getColorFilter());
        // Resource id 0 is expected to leave the view without a drawable.
        helper.setImageResource(0);
        assertNull(view.getDrawable());
    }

    @Test
    public void loadsImageAndTintFromStyle() {
        var view = new ImageView(context);
        new ImageTintHelper(view).loadImageAttributes(R.style.TintedImage);
        assertNotNull(view.getDrawable());
        assertEquals(Color.RED, view.getImageTintList().getDefaultColor());
        assertEquals(MULTIPLY, view.getImageTintMode());
        var own = view.getDrawable();
        // Loading the style a second time must keep the drawable already on the view, not replace
        // it.
        new ImageTintHelper(view).loadImageAttributes(R.style.TintedImage);
        assertSame(own, view.getDrawable());
    }

    @Test
    public void recordTextAndRegistry() {
        var record = new model.Record();
        // A record without info, and info without text, both yield an empty string rather than
        // null.
        assertEquals("", ImageTintHelper.getText(record));
        record.info = new model.RecordInfo();
        assertEquals("", ImageTintHelper.getText(record));
        record.info.text = "hi";
        assertEquals("hi", ImageTintHelper.getText(record));
        var registry = new ImageTintHelper(0);
        var entry = new RegistryEntry();
        entry.item = new RegistryItem();
        entry.item.name = "a";
        ((Map) registry.store).put("a", entry);
        ((Map) registry.store).put("b", null);
        // The null value under "b" is expected to be left out of getAllValues.
        assertEquals(List.of(entry), registry.getAllValues());
        assertSame(entry.item, registry.findByName("a"));
        assertNull(registry.findByName("c"));
        ((List) registry.holder).add("x");
        // copyItems must return a snapshot: adding "y" afterwards leaves the copy as [x].
        List copy = registry.copyItems();
        ((List) registry.holder).add("y");
        assertEquals(List.of("x"), copy);
    }

    @Test
    public void trackersFollowBroadcasts() {
        // Clearing the static instance makes getInstance build fresh trackers, which then read the
        // sticky battery broadcast sent just before.
        ImageTintHelper.instance = null;
        context.sendStickyBroadcast(battery(1, 10));
        var trackers = ImageTintHelper.getInstance(context, null);
        // Later calls return the same instance, even with null arguments.
        assertSame(trackers, ImageTintHelper.getInstance(null, null));
        var charging = (BatteryChargingTracker) trackers.holder;
        var notLow = (BatteryNotLowTracker) trackers.store;
        assertTrue(charging.charging);
        // Level 10 of scale 100 is below 15 percent, so the battery counts as low.
        assertFalse(notLow.batteryNotLow);
        context.sendBroadcast(battery(0, 80));
        context.sendBroadcast(new Intent(Intent.ACTION_DEVICE_STORAGE_LOW));
        // Non-sticky broadcasts reach the receivers only once the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(charging.charging);
        assertTrue(notLow.batteryNotLow);
        assertFalse(((StorageNotLowTracker) trackers.state).storageNotLow);
    }

    Intent battery(int plugged, int level) {
        // Extras use the battery manager key names, and scale is fixed at 100 so that level reads
        // as a percentage.
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("plugged", plugged).putExtra("level", level).putExtra("scale", 100);
    }

    @Test
    public void deletesEntriesOffMainThread() throws Exception {
        var database = new Database(context, "entries.db");
        var dao = new ImageTintHelper(database);
        // On the test's main thread, the delete must fail the main-thread check.
        assertThrows(IllegalStateException.class, dao::deleteAll);
        // The database work runs on one background thread, and get rethrows any assertion failure
        // raised there.
        Executors.newSingleThreadExecutor().submit(() -> {
            for (String key : new String[] {"a", "b"}) {
                // The store's shared statement serves as the insert, binding the key first and
                // then the value.
                var insert = ((SharedStatement) dao.store).acquire();
                insert.bindString(1, key);
                insert.bindString(2, "value");
                insert.executeUpdateDelete();
            }
            dao.delete("b");
            // Deleting a null key must remove nothing, which leaves only "a".
            dao.delete(null);
            assertEquals(1, DatabaseUtils.queryNumEntries(database.getReadableDatabase(), "entries"));
            dao.deleteAll();
            assertEquals(0, DatabaseUtils.queryNumEntries(database.getReadableDatabase(), "entries"));
            return null;
        }).get();
    }

    @Test
    public void methodChannel() {
        // The server listens on "calc" with a queue that records "queued" and runs the task
        // inline, so handling stays synchronous.
        var server = new ImageTintHelper(executor, "calc", StandardCallCodec.INSTANCE, (tasks.TaskQueue) task -> {
            seen.add("queued");
            task.run();
        });
        // The handler turns the method and arguments into an error, so "E" + "f" + 1 is recorded
        // as "Ef1".
        server.setMethodCallHandler((call, result) -> result.error("E", call.method, call.arguments));
        var client = new ImageTintHelper(executor, "calc");
        client.invokeMethod("f", 1, this);
        // After the handler is removed, the next call gets a null reply, recorded as "none", and
        // the queue is not used again.
        server.setMethodCallHandler(null);
        client.invokeMethod("f", 1, this);
        assertEquals(List.of("queued", "Ef1", "none"), seen);
    }

    @Test
    public void messageAndEngineChannels() {
        // Semantics actions reach the overridden dispatch method, which records node id, action
        // and arguments.
        var bridge = new ImageTintHelper(executor, new FlutterJNI() {
            public void dispatchSemanticsAction(int nodeId, Action action, Object args) {
                seen.add(nodeId + " " + action + " " + args);
            }
        });
        // Without arguments, args arrives as null.
        bridge.dispatchSemanticsAction(1, Action.TAP);
        bridge.dispatchSemanticsActionWithArgs(2, Action.LONG_PRESS, "x");
        var client = new ImageTintHelper(executor, "flutter/accessibility", StandardCodec.INSTANCE, null);
        // The first send finds no listener in the bridge's cache and records a null reply; once a
        // listener is set, the decoded map's value 1 comes back.
        client.send(Map.of("a", 1), seen::add);
        bridge.cache = (MessageListener) (message, reply) -> reply.reply(((Map) message).get("a"));
        client.send(Map.of("a", 1), seen::add);
        var info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.name = "Translate";
        info.nonLocalizedLabel = "Translate it";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain"), info);
        // These helpers register the channels that the clients below call; only
        // "flutter/processtext" answers the query.
        new ImageTintHelper(executor, context.getPackageManager());
        new ImageTintHelper(executor);
        var text = new ImageTintHelper(executor, "flutter/processtext");
        // The fake activity is expected back as a map from name to label, and the unknown method
        // is expected as "none".
        text.invokeMethod("ProcessText.queryTextActions", null, this);
        text.invokeMethod("f", null, this);
        // This channel answers any method with a fixed error, and its null details end the
        // recorded string.
        new ImageTintHelper(executor, "flutter/deferredcomponent").invokeMethod("f", null, this);
        assertEquals(Arrays.asList("1 TAP null", "2 LONG_PRESS x", null, 1, Map.of("Translate", "Translate it"), "none",
                "errorNo DeferredComponentManager setnull"), seen);
    }

    @Test
    public void buildsInkModel() {
        var manager = new ImageTintHelper(context);
        w7 a = new w7(), b = new w7(), c = new w7();
        ((Map) manager.cache).putAll(Map.of("a", a, "b", b, "c", c));
        ((Map) manager.state).putAll(Map.of("two", new eu("two", "a", "b", ""), "three", new eu("three", "a", "b", "c"), "lost", new eu("lost", "a", "x", "")));
        var two = manager.buildInkModel("two");
        assertEquals("two", two.name);
        assertEquals(List.of(a, b), two.files);
        assertEquals(List.of(a, b, c), manager.buildInkModel("three").files);
        // An unknown model name gives null, while a model naming the missing key "x" is expected
        // to throw.
        assertNull(manager.buildInkModel("none"));
        assertThrows(NullPointerException.class, () -> manager.buildInkModel("lost"));
    }

    @Test
    public void actorFailsQueuedMessagesOnCompletion() {
        TaskSupport task = new TaskSupport(), other = new TaskSupport();
        // The cache is treated as the queue of pending messages, tied to the task found under
        // ContextKeys.TASK.
        var queue = (Queue) new ImageTintHelper(() -> Map.of(ContextKeys.TASK, task), seen::add, null).cache;
        CompletableFuture<?> future = new CompletableFuture<>();
        queue.add(future);
        Exception cause = new Exception();
        task.complete(cause);
        // Completing with a cause fails the queued future with that same cause.
        assertSame(cause, assertThrows(ExecutionException.class, future::get).getCause());
        queue = (Queue) new ImageTintHelper(() -> Map.of(ContextKeys.TASK, other), seen::add, null).cache;
        queue.add(future = new CompletableFuture<>());
        // Completing with a null cause cancels the future instead.
        other.complete(null);
        assertTrue(future.isCancelled());
        new ImageTintHelper(() -> Map.of(ContextKeys.TASK, other), seen::add, null);
        new ImageTintHelper(Map::of, seen::add, null);
        // These two constructions, one on a completed task and one with no task in scope, may
        // together add only one more null.
        assertEquals(Arrays.asList(cause, null, null), seen);
    }
}
