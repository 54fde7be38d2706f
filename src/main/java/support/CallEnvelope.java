/*
 * Serves either as a plain method call carrying a name and arguments, or as a listener adapter. As
 * an adapter, it decodes raw messages with the Codec in the holder's cache and encodes the
 * listener's answer before replying.
 */
package support;

import app.util.ImageTintHelper;
import java.nio.ByteBuffer;
import messaging.Codec;
import messaging.MessageListener;
import messaging.ReplyCallback;

public final class CallEnvelope implements MessageListener {
    public String method;
    public Object arguments;
    private ImageTintHelper holder;
    private MessageListener listener;

    public CallEnvelope(String method, int kind, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    public CallEnvelope(ImageTintHelper holder, MessageListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    public void onMessage(Object message, ReplyCallback reply) {
        Codec codec = (Codec) holder.cache;
        // Only instances built by the two-argument constructor have holder and listener set.
        listener.onMessage(codec.decode((ByteBuffer) message), answer -> reply.reply(codec.encode(answer)));
    }
}
