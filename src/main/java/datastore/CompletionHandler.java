/*
 * On completion, reports the cause to the listener and then drains the queue held in the actor's
 * cache. Each queued message is passed, with the same cause, to the undelivered handler.
 */
package datastore;

import app.util.ImageTintHelper;
import java.util.Queue;

public final class CompletionHandler {
    private final CompletionListener onComplete;
    private final ImageTintHelper actor;
    private final UndeliveredHandler undeliveredHandler;

    public CompletionHandler(CompletionListener onComplete, ImageTintHelper actor, UndeliveredHandler undeliveredHandler, int kind) {
        this.onComplete = onComplete;
        this.actor = actor;
        this.undeliveredHandler = undeliveredHandler;
    }

    public void invoke(Throwable cause) {
        onComplete.onComplete(cause);
        Object message;
        // poll returns null once the queue is empty, which ends the loop; the cache must hold a
        // Queue.
        while ((message = ((Queue<?>) actor.cache).poll()) != null) {
            undeliveredHandler.onUndelivered(message, cause);
        }
    }
}
