/*
 * Records a one-time completion with an optional cause and notifies completion handlers. Handlers
 * added before completion run when complete is called. Handlers added afterwards run at once only
 * if invokeImmediately is set.
 */
package coroutine;

import datastore.CompletionHandler;
import java.util.ArrayList;
import java.util.List;

public final class TaskSupport implements Task {
    private final List<CompletionHandler> handlers = new ArrayList<>();
    private boolean complete;
    private Throwable cause;

    public void addCompletionHandler(boolean onCancelling, boolean invokeImmediately, CompletionHandler handler) {
        if (!complete) {
            handlers.add(handler);
        } else if (invokeImmediately) {
            handler.invoke(cause);
        }
    }

    public void complete(Throwable cause) {
        // Repeat calls return early, so handlers run at most once and the first cause is kept.
        if (complete) {
            return;
        }
        complete = true;
        this.cause = cause;
        for (CompletionHandler handler : handlers) {
            handler.invoke(cause);
        }
    }
}
