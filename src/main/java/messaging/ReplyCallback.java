/*
 * Receives one reply value, which may be null.
 */
package messaging;

public interface ReplyCallback {
    void reply(Object reply);
}
