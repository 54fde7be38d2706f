/*
 * Forwards each message to the listener currently in the holder's cache. The cache is read on
 * every message, so the listener can be set or swapped later; with no listener, the reply is null.
 */
package handlers;

import app.util.ImageTintHelper;
import messaging.MessageListener;
import messaging.ReplyCallback;

public final class ChannelHandler implements MessageListener {
    private final ImageTintHelper holder;

    public ChannelHandler(int kind, ImageTintHelper holder) {
        this.holder = holder;
    }

    public void onMessage(Object message, ReplyCallback reply) {
        MessageListener listener = (MessageListener) holder.cache;
        if (listener == null) {
            reply.reply(null);
        } else {
            listener.onMessage(message, reply);
        }
    }
}
