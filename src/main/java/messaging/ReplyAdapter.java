/*
 * Turns a raw reply into one of two forms. For a plain callback, the reply is decoded as a
 * message. For a call result, null means not implemented, and anything else is decoded as an
 * envelope by the CallCodec in the holder's cache.
 */
package messaging;

import app.util.ImageTintHelper;
import java.nio.ByteBuffer;
import plugin.CallResult;

public final class ReplyAdapter implements ReplyCallback {
    private final ImageTintHelper holder;
    private CallResult result;
    private ReplyCallback callback;

    public ReplyAdapter(ImageTintHelper holder, int kind, CallResult result) {
        this.holder = holder;
        this.result = result;
    }

    public ReplyAdapter(ImageTintHelper holder, ReplyCallback callback) {
        this.holder = holder;
        this.callback = callback;
    }

    public void reply(Object reply) {
        // The second constructor sets callback and the first sets result; when callback is set, it
        // takes precedence.
        if (callback != null) {
            callback.reply(((Codec) holder.cache).decode((ByteBuffer) reply));
        } else if (reply == null) {
            result.notImplemented();
        } else {
            ((CallCodec) holder.cache).decodeEnvelope((ByteBuffer) reply, result);
        }
    }
}
