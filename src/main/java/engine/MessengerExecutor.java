/*
 * Routes messages in memory, by channel name, to registered listeners. A send to a channel with no
 * listener gets a null reply at once. setHandlerOnQueue wraps a listener so that each message runs
 * through the given TaskQueue.
 */
package engine;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import messaging.MessageListener;
import messaging.Messenger;
import messaging.ReplyCallback;
import tasks.TaskQueue;

public final class MessengerExecutor implements Messenger {
    private final Map<String, MessageListener> handlers = new HashMap<>();

    public void send(String channel, ByteBuffer message, ReplyCallback callback) {
        // A null callback is replaced by a no-op, so listeners can always reply without checking.
        ReplyCallback reply = callback != null ? callback : ignored -> { };
        MessageListener handler = handlers.get(channel);
        if (handler == null) {
            reply.reply(null);
        } else {
            handler.onMessage(message, reply);
        }
    }

    public void setHandler(String channel, MessageListener handler) {
        handlers.put(channel, handler);
    }

    public void setHandlerOnQueue(String channel, MessageListener handler, TaskQueue taskQueue) {
        // A null handler is stored as null, which makes later sends to the channel reply null.
        setHandler(channel, handler == null ? null : (message, reply) -> taskQueue.execute(() -> handler.onMessage(message, reply)));
    }
}
