/*
 * Creates a bounded blocking FIFO queue of at most capacity elements; capacity must be positive.
 */
package queue;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public final class Channels {
    public static <E> Queue<E> create(int capacity, Object onBufferOverflow, int kind) {
        return new LinkedBlockingQueue<>(capacity);
    }
}
