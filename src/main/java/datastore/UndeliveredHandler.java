/*
 * Fails a queued future that was never delivered, using the completion cause or, when the cause is
 * null, a cancellation.
 */
package datastore;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CompletableFuture;

public final class UndeliveredHandler {
    public static final UndeliveredHandler INSTANCE = new UndeliveredHandler();

    /**
     * The message must be a CompletableFuture or the cast throws.
     */
    public void onUndelivered(Object message, Throwable cause) {
        ((CompletableFuture<?>) message).completeExceptionally(cause != null ? cause : new CancellationException());
    }
}
