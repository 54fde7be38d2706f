/*
 * Adapts a CallListener to raw messages. Each message is decoded as a call with the CallCodec in
 * the holder's cache. Whatever the listener reports is encoded as a success or error envelope, or
 * answered with null when it is not implemented.
 */
package plugin;

import app.util.ImageTintHelper;
import java.nio.ByteBuffer;
import messaging.CallCodec;
import messaging.CallListener;
import messaging.MessageListener;
import messaging.ReplyCallback;

public final class CallDispatcher implements MessageListener {
    private final ImageTintHelper holder;
    private final CallListener listener;

    public CallDispatcher(ImageTintHelper holder, CallListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    public void onMessage(Object message, ReplyCallback reply) {
        // The codec is read once per message and captured, so the reply is encoded with the same
        // codec that decoded the call.
        CallCodec codec = (CallCodec) holder.cache;
        listener.onMethodCall(codec.decodeCall((ByteBuffer) message), new CallResult() {
            public void success(Object result) {
                reply.reply(codec.encodeSuccess(result));
            }

            public void error(String code, String message, Object details) {
                reply.reply(codec.encodeError(code, message, details));
            }

            public void notImplemented() {
                reply.reply(null);
            }
        });
    }
}
