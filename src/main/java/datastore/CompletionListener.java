/*
 * Callback that receives the completion cause, which may be null.
 */
package datastore;

public interface CompletionListener {
    void onComplete(Throwable cause);
}
