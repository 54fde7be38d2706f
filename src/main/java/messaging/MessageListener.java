/*
 * Receives one message and answers it through the reply callback.
 */
package messaging;

public interface MessageListener {
    void onMessage(Object message, ReplyCallback reply);
}
