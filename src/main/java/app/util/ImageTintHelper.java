/*
 * Holds four untyped slots (holder, store, cache, state) whose meaning depends on which
 * constructor filled them, and each method casts the slots to the types its constructor stored. An
 * ImageView layout drives tinting: loadImageAttributes and setImageResource load the drawable, the
 * tint setters record state in cache, and applyImageTint resolves which tint to apply. A messaging
 * layout keeps a Messenger, channel name, codec and optional TaskQueue, which send, invokeMethod
 * and the handler setters use. Other layouts back database deletes, registry lookups, semantics
 * dispatch and model building, so calling a method on an instance built by the wrong constructor
 * fails its casts.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;
import android.widget.ImageView;

import atomic.AtomicCounter;

import attrs.Styleables;

import checks.Checks;

import collection.KeyedMap;
import collection.LongKeyedArray;

import com.google.android.gms.internal.mlkit_vision_digital_ink.eu;
import com.google.android.gms.internal.mlkit_vision_digital_ink.fn;
import com.google.android.gms.internal.mlkit_vision_digital_ink.w7;
import com.google.android.gms.internal.mlkit_vision_digital_ink.y9;

import compat.ImageViewTint;

import content.DrawableLoader;

import coroutine.Task;
import coroutine.TaskScope;
import coroutine.TaskSupport;

import dao.InsertAdapter;
import dao.SharedQuery;

import datastore.CompletionHandler;
import datastore.CompletionListener;
import datastore.MessageConsumer;
import datastore.UndeliveredHandler;

import db.Database;
import db.SharedStatement;

import engine.MessengerExecutor;

import handlers.ChannelHandler;

import injection.Injector;

import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.view.AccessibilityBridge;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import messaging.CallCodec;
import messaging.CallListener;
import messaging.Codec;
import messaging.MessageListener;
import messaging.Messenger;
import messaging.ReplyAdapter;
import messaging.ReplyCallback;
import messaging.StandardCallCodec;
import messaging.StandardCodec;

import model.Record;
import model.RecordInfo;

import plugin.CallDispatcher;
import plugin.CallResult;
import plugin.ChannelCallbacks;
import plugin.Options;

import queue.Channels;

import registry.RegistryEntry;
import registry.RegistryItem;

import scope.ContextKeys;

import sqlite.Statement;

import support.CallEnvelope;

import tasks.TaskQueue;

import widget.AttributeArray;
import widget.DrawableHelper;
import widget.DrawableTinter;
import widget.TintState;

/**
 * Shared holder whose four slots are used differently depending on the constructor that created it.
 */
public final class ImageTintHelper {
    /**
     * Lazily created by getInstance under the class lock; holds the instance built from the four
     * trackers.
     */
    public static ImageTintHelper instance;

    public Object holder;
    public Object store;
    public Object cache;
    public Object state;

    /**
     * Chooses a slot layout by kind: 5 fills all four slots with keyed containers, 7 sets only
     * store (a list) and state, 8 leaves every slot null, and any other value fills holder, store
     * and cache with a list and two hash maps, the layout copyItems, findByName and getAllValues
     * expect.
     */
    public ImageTintHelper(int kind) {
        if (kind != 5) {
            if (kind != 7) {
                if (kind != 8) {
                    holder = new ArrayList<>();
                    store = new HashMap<>();
                    cache = new HashMap<>();
                    return;
                }
                return;
            }
            holder = null;
            store = new ArrayList<>();
            cache = null;
            state = "";
            return;
        }
        holder = new KeyedMap();
        store = new SparseArray<>();
        cache = new LongKeyedArray();
        state = new KeyedMap();
    }

    /**
     * Synchronized so that concurrent first calls create only one instance; later calls ignore
     * their arguments and return the existing one.
     */
    public static synchronized ImageTintHelper getInstance(final Context context, final AttributeArray attrs) {
        if (instance == null) {
            instance = new ImageTintHelper(context, attrs);
        }
        return instance;
    }

    /**
     * Falls back to an empty string when either the record's info or its text is null, so callers
     * never receive null.
     */
    public static final String getText(final Record record) {
        RecordInfo info = record.info;
        if (info != null) {
            String text = info.text;
            if (text != null) {
                return text;
            }
        }
        return "";
    }

    /**
     * Applies the first tint source that has anything set: the view's own tint read through
     * ImageViewTint, then the tint recorded in cache, then the tint in store.
     */
    public final void applyImageTint() {
        Drawable drawable = ((ImageView) holder).getDrawable();
        if (drawable != null) {
            DrawableHelper.fixDrawable(drawable);
            // The ImageViewTint path is taken on API 21 always, above 21 only when store is
            // non-null, and below 21 never; for example on API 23 with store null the code goes
            // straight to the cache/store fallback.
            int sdk = Build.VERSION.SDK_INT;
            boolean isNeedToUseNative21Api = sdk > 21
                ? this.store != null
                : sdk == 21;

            if (isNeedToUseNative21Api) {
                if (this.state == null) {
                    this.state = new TintState();
                }
                // The reusable TintState in state is cleared before each read so flags from a
                // previous call cannot leak into this one.
                TintState tmpInfo = (TintState) this.state;
                tmpInfo.tintList = null;
                tmpInfo.hasTintList = false;
                tmpInfo.tintMode = null;
                tmpInfo.hasTintMode = false;
                ImageView imageView = (ImageView) holder;
                ColorStateList supportImageTintList = ImageViewTint.getImageTintList(imageView);
                if (supportImageTintList != null) {
                    tmpInfo.hasTintList = true;
                    tmpInfo.tintList = supportImageTintList;
                }
                PorterDuff.Mode supportImageTintMode = ImageViewTint.getImageTintMode(imageView);
                if (supportImageTintMode != null) {
                    tmpInfo.hasTintMode = true;
                    tmpInfo.tintMode = supportImageTintMode;
                }
                // If the view reports neither a tint list nor a tint mode, control falls through
                // to the fallback rather than returning.
                boolean applied = tmpInfo.hasTintList || tmpInfo.hasTintMode;
                if (applied) {
                    DrawableTinter.tintDrawable(drawable, tmpInfo, imageView.getDrawableState());
                    return;
                }
            }
            // A tint set through the setters (cache) takes precedence over the one in store; when
            // both are null the drawable is left untinted.
            TintState imageTint = (TintState) this.cache;
            if (imageTint != null) {
                DrawableTinter.tintDrawable(drawable, imageTint, ((ImageView) holder).getDrawableState());
            } else {
                TintState internalImageTint = (TintState) this.store;
                if (internalImageTint != null) {
                    DrawableTinter.tintDrawable(drawable, internalImageTint, ((ImageView) holder).getDrawableState());
                }
            }
        }
    }

    /**
     * Runs the statement held in cache with the key bound at index 1, binding SQL NULL when the
     * key is null, inside a transaction; must not be called on the main thread.
     */
    public final void delete(String key) {
        ((Database) holder).assertNotMainThread();
        Statement statement = ((SharedStatement) cache).acquire();
        if (key == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, key);
        }
        ((Database) holder).beginTransaction();
        try {
            statement.executeUpdateDelete();
            ((Database) holder).setTransactionSuccessful();
        } finally {
            ((Database) holder).endTransaction();
            ((SharedStatement) cache).release(statement);
        }
    }

    /**
     * Same transaction pattern as delete but with the statement held in state and no bound
     * arguments.
     */
    public final void deleteAll() {
        ((Database) holder).assertNotMainThread();
        Statement statement = ((SharedStatement) state).acquire();
        ((Database) holder).beginTransaction();
        try {
            statement.executeUpdateDelete();
            ((Database) holder).setTransactionSuccessful();
        } finally {
            ((Database) holder).endTransaction();
            ((SharedStatement) state).release(statement);
        }
    }

    /**
     * Requires the accessibility layout, where store holds the FlutterJNI.
     */
    public final void dispatchSemanticsAction(int nodeId, AccessibilityBridge.Action action) {
        ((FlutterJNI) store).dispatchSemanticsAction(nodeId, action);
    }

    public final void dispatchSemanticsActionWithArgs(int nodeId, AccessibilityBridge.Action action, Serializable args) {
        ((FlutterJNI) store).dispatchSemanticsAction(nodeId, action, args);
    }

    /**
     * Scans the map values in HashMap order, skipping null entries, and returns the first item
     * whose name equals the argument, or null when none match.
     */
    public final RegistryItem findByName(final String name) {
        for (RegistryEntry entry : (Collection<RegistryEntry>) ((HashMap) store).values()) {
            if (entry != null && entry.item.name.equals(name)) {
                return entry.item;
            }
        }
        return null;
    }

    /**
     * Returns a new list of the non-null entries; the map itself is not exposed.
     */
    public final ArrayList getAllValues() {
        ArrayList entries = new ArrayList<>();
        for (RegistryEntry entry : (Collection<RegistryEntry>) ((HashMap) store).values()) {
            if (entry != null) {
                entries.add(entry);
            }
        }
        return entries;
    }

    public final List copyItems() {
        // An empty list returns the shared immutable empty list without taking the lock.
        if (((ArrayList) holder).isEmpty()) {
            return Collections.emptyList();
        }
        // Copying under the list's monitor gives callers a snapshot that later writes synchronized
        // on the same list cannot change.
        synchronized (holder) {
            return new ArrayList<>((ArrayList) holder);
        }
    }

    /**
     * Encodes the method name and arguments into a call envelope and sends it on the channel named
     * by store; with a null result no reply adapter is created.
     */
    public final void invokeMethod(String method, Object arguments, CallResult result) {
        ((Messenger) holder).send((String) store, ((CallCodec) cache).encodeCall(new CallEnvelope(method, 8, arguments)), result == null ? null : new ReplyAdapter(this, 1, result));
    }

    /**
     * Reads ImageView attributes from the given style resource and recycles the attribute array in
     * finally even if a lookup throws.
     */
    public final void loadImageAttributes(int resId) {
        Context context = ((ImageView) holder).getContext();
        AttributeArray attrs = AttributeArray.obtain(context, null, Styleables.IMAGE_VIEW, resId);
        try {
            Drawable imageDrawable = ((ImageView) holder).getDrawable();
            if (imageDrawable == null) {
                // Index 1 is read as a fallback drawable only when the view has none yet; -1 marks
                // an absent resource and skips the load.
                int defResId = attrs.getResourceId(1, -1);
                if (defResId != -1 && (imageDrawable = DrawableLoader.getDrawable(context, defResId)) != null) {
                    ((ImageView) holder).setImageDrawable(imageDrawable);
                }
            }
            if (imageDrawable != null) {
                DrawableHelper.fixDrawable(imageDrawable);
            }
            // Index 2 supplies the tint list; on API 21 a drawable with a tint list is re-set on
            // the view after syncing its state so the new tint is shown.
            if (attrs.hasValue(2)) {
                ImageView imageView = (ImageView) holder;
                ColorStateList supportImageTintList = attrs.getColorStateList(2);
                ImageViewTint.setImageTintList(imageView, supportImageTintList);
                if (Build.VERSION.SDK_INT == 21) {
                    Drawable drawable = imageView.getDrawable();
                    boolean hasSupportTint = drawable != null && ImageViewTint.getImageTintList(imageView) != null;
                    if (hasSupportTint) {
                        if (drawable.isStateful()) {
                            drawable.setState(imageView.getDrawableState());
                        }
                        imageView.setImageDrawable(drawable);
                    }
                }
            }
            // Index 3 is the tint mode, handled like the tint list, including the same API 21
            // re-set.
            if (attrs.hasValue(3)) {
                ImageView imageView = (ImageView) holder;
                // An unreadable mode value defaults to -1, and parseTintMode is given null as its
                // fallback mode.
                PorterDuff.Mode mode = DrawableHelper.parseTintMode(attrs.getInt(3, -1), null);
                ImageViewTint.setImageTintMode(imageView, mode);
                if (Build.VERSION.SDK_INT == 21) {
                    Drawable drawable = imageView.getDrawable();
                    boolean hasSupportTint = drawable != null && ImageViewTint.getImageTintList(imageView) != null;
                    if (hasSupportTint) {
                        if (drawable.isStateful()) {
                            drawable.setState(imageView.getDrawableState());
                        }
                        imageView.setImageDrawable(drawable);
                    }
                }
            }
        } finally {
            attrs.recycle();
        }
    }

    /**
     * Like invokeMethod but encodes a plain message with the Codec in cache and wraps the reply
     * callback only when it is non-null.
     */
    public final void send(Object message, ReplyCallback reply) {
        ((Messenger) holder).send((String) store, ((Codec) cache).encode(message), reply == null ? null : new ReplyAdapter(this, reply));
    }

    /**
     * A resource id of 0 clears the image instead of loading anything.
     */
    public final void setImageResource(int resId) {
        Context context = ((ImageView) holder).getContext();
        if (resId != 0) {
            Drawable drawable = DrawableLoader.getDrawable(context, resId);
            if (drawable != null) {
                DrawableHelper.fixDrawable(drawable);
            }
            ((ImageView) holder).setImageDrawable(drawable);
        } else {
            ((ImageView) holder).setImageDrawable(null);
        }
        // Tint is reapplied after every change of drawable, because the new drawable carries none
        // of the previous tint.
        applyImageTint();
    }

    /**
     * With a TaskQueue in state the handler runs on that queue; otherwise it is registered
     * directly, and a null listener unregisters the channel.
     */
    public final void setMessageHandler(MessageListener listener) {
        TaskQueue taskQueue = (TaskQueue) this.state;
        if (taskQueue != null) {
            ((Messenger) holder).setHandlerOnQueue((String) store, listener != null ? new CallEnvelope(this, listener) : null, taskQueue);
        } else {
            ((Messenger) holder).setHandler((String) store, listener != null ? new CallEnvelope(this, listener) : null);
        }
    }

    /**
     * Same registration as setMessageHandler but wraps the listener in a CallDispatcher, which the
     * method-channel constructors rely on.
     */
    public final void setMethodCallHandler(CallListener listener) {
        TaskQueue taskQueue = (TaskQueue) this.state;
        if (taskQueue != null) {
            ((Messenger) holder).setHandlerOnQueue((String) store, listener != null ? new CallDispatcher(this, listener) : null, taskQueue);
        } else {
            ((Messenger) holder).setHandler((String) store, listener != null ? new CallDispatcher(this, listener) : null);
        }
    }

    /**
     * Creates the TintState in cache on first use, marks the list as set, and reapplies the tint
     * straight away.
     */
    public final void setSupportImageTintList(ColorStateList tintList) {
        if (this.cache == null) {
            this.cache = new TintState();
        }
        TintState imageTint = (TintState) this.cache;
        imageTint.tintList = tintList;
        imageTint.hasTintList = true;
        applyImageTint();
    }

    /**
     * Mirrors setSupportImageTintList for the mode; the list already stored is kept.
     */
    public final void setSupportImageTintMode(PorterDuff.Mode tintMode) {
        if (this.cache == null) {
            this.cache = new TintState();
        }
        TintState imageTint = (TintState) this.cache;
        imageTint.tintMode = tintMode;
        imageTint.hasTintMode = true;
        applyImageTint();
    }

    /**
     * Returns null for a name absent from state; otherwise builds a y9 from the spec, adding one
     * cache entry looked up by spec.D(), then one by spec.C(), then one by spec.B() only when that
     * string is non-empty.
     */
    public final y9 buildInkModel(String name) {
        // Returning null here separates "unknown name" from a known spec whose required parts are
        // missing, which fail in Checks.requireNotNull instead.
        if (!((Map) this.state).containsKey(name)) {
            return null;
        }
        eu spec = (eu) ((Map) this.state).get(name);
        Checks.requireNotNull(spec);
        fn builder = y9.A();
        String specName = spec.A();
        Checks.requireNotNull(specName);
        builder.j();
        y9.F((y9) builder.h, specName);
        // Each part of the builder is changed only after builder.j() is called, and the same order
        // is kept for every part added.
        w7 firstFile = (w7) ((Map) this.cache).get(spec.D());
        Checks.requireNotNull(firstFile);
        builder.j();
        y9.H((y9) builder.h, firstFile);
        w7 secondFile = (w7) ((Map) this.cache).get(spec.C());
        Checks.requireNotNull(secondFile);
        builder.j();
        y9.H((y9) builder.h, secondFile);
        if (!spec.B().isEmpty()) {
            w7 extraFile = (w7) ((Map) this.cache).get(spec.B());
            Checks.requireNotNull(extraFile);
            builder.j();
            y9.H((y9) builder.h, extraFile);
        }
        return (y9) builder.n();
    }

    /**
     * Stores the scope and consumer, creates the channel and counter, and registers a completion
     * handler only when the scope's context carries a Task.
     */
    public ImageTintHelper(TaskScope scope, CompletionListener onComplete, MessageConsumer consumer) {
        this.holder = scope;
        store = consumer;
        // Integer.MAX_VALUE as the first argument passed to Channels.create.
        cache = Channels.create(Integer.MAX_VALUE, null, 6);
        state = new AtomicCounter();
        Task task = (Task) scope.getContext().get(ContextKeys.TASK);
        if (task != null) {
            CompletionHandler handler = new CompletionHandler(onComplete, this, UndeliveredHandler.INSTANCE, 0);
            ((TaskSupport) task).addCompletionHandler(false, true, handler);
        }
    }

    /**
     * Fills cache and state with hash maps, the two maps buildInkModel reads by name and by spec
     * keys.
     */
    public ImageTintHelper(Context context) {
        cache = new HashMap<>();
        state = new HashMap<>();
        if (Log.isLoggable("DIRecoDownload", Log.INFO)) {
            Log.i("DIRecoDownload", "DigitalInkRecognitionFileDependencyManager()");
        }
        this.holder = context;
        store = new com.google.mlkit.vision.digitalink.downloading.a_2(context);
    }

    /**
     * Builds all four trackers from the application context, so the singleton does not keep a
     * reference to a shorter-lived context.
     */
    public ImageTintHelper(Context context, AttributeArray attrs) {
        Context applicationContext = context.getApplicationContext();
        holder = new BatteryChargingTracker(applicationContext, attrs);
        store = new BatteryNotLowTracker(applicationContext, attrs);
        cache = new NetworkStateTracker(applicationContext, attrs);
        state = new StorageNotLowTracker(applicationContext, attrs);
    }

    /**
     * Image layout: only holder is set; cache and state are created lazily by the tint setters and
     * applyImageTint, and store stays null.
     */
    public ImageTintHelper(ImageView imageView) {
        this.holder = imageView;
    }

    /**
     * Holder becomes a nested channel on the deferred-component name with the standard method
     * codec and no task queue, and state keeps the callbacks registered on it.
     */
    public ImageTintHelper(MessengerExecutor executor) {
        ChannelCallbacks callbacks = new ChannelCallbacks(1, this);
        state = callbacks;
        ImageTintHelper channel = new ImageTintHelper(executor, "flutter/deferredcomponent", StandardCallCodec.INSTANCE, null);
        holder = channel;
        channel.setMethodCallHandler(callbacks);
        Injector.instance();
        store = null;
        this.cache = new HashMap<>();
    }

    /**
     * Stores the PackageManager in store and registers the callbacks on a method channel for
     * process text.
     */
    public ImageTintHelper(MessengerExecutor executor, PackageManager packageManager) {
        ChannelCallbacks callbacks = new ChannelCallbacks(7, this);
        state = callbacks;
        store = packageManager;
        ImageTintHelper channel = new ImageTintHelper(executor, "flutter/processtext", StandardCallCodec.INSTANCE, null);
        holder = channel;
        channel.setMethodCallHandler(callbacks);
    }

    /**
     * Uses a message channel with the standard codec rather than a method channel, and keeps the
     * FlutterJNI in store for the dispatch methods.
     */
    public ImageTintHelper(MessengerExecutor executor, FlutterJNI flutterJNI) {
        ChannelHandler handler = new ChannelHandler(14, this);
        state = handler;
        ImageTintHelper channel = new ImageTintHelper(executor, "flutter/accessibility", StandardCodec.INSTANCE, null);
        holder = channel;
        channel.setMessageHandler(handler);
        store = flutterJNI;
    }

    /**
     * General slot constructor; for channels the order is messenger, channel name, codec and an
     * optional TaskQueue, which becomes state.
     */
    public ImageTintHelper(Object first, Object second, Object third, Object fourth) {
        holder = first;
        store = second;
        cache = third;
        state = fourth;
    }

    /**
     * The fourth argument goes to cache and the third to state, so their order differs from the
     * parameter order.
     */
    public ImageTintHelper(String text, String[] values, String extra, Options options) {
        this.holder = text;
        store = values;
        this.state = extra;
        this.cache = options;
    }

    /**
     * Uses the standard method codec and no task queue, so handlers are registered without a
     * queue.
     */
    public ImageTintHelper(Messenger messenger, String name) {
        this(messenger, name, StandardCallCodec.INSTANCE, null);
    }

    /**
     * Database layout: cache holds the statement used by delete and state the one used by
     * deleteAll.
     */
    public ImageTintHelper(Database database) {
        this.holder = database;
        store = new InsertAdapter(this, database, 4);
        cache = new SharedQuery(this, database, 0);
        state = new SharedQuery(this, database, 1);
    }
}
