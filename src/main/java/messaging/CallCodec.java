/*
 * Converts method calls and their success or error replies to and from byte buffers.
 * decodeEnvelope reports a decoded reply to a CallResult.
 */
package messaging;

import java.nio.ByteBuffer;
import plugin.CallResult;
import support.CallEnvelope;

public interface CallCodec {
    ByteBuffer encodeCall(CallEnvelope call);

    CallEnvelope decodeCall(ByteBuffer message);

    ByteBuffer encodeSuccess(Object result);

    ByteBuffer encodeError(String code, String message, Object details);

    void decodeEnvelope(ByteBuffer envelope, CallResult result);
}
