/*
 * Sends byte messages over named channels and registers listeners per channel, optionally run on a
 * task queue.
 */
package messaging;

import java.nio.ByteBuffer;
import tasks.TaskQueue;

public interface Messenger {
    void send(String channel, ByteBuffer message, ReplyCallback callback);

    void setHandler(String channel, MessageListener handler);

    void setHandlerOnQueue(String channel, MessageListener handler, TaskQueue taskQueue);
}
