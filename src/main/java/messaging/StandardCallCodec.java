/*
 * Builds call and reply envelopes as object arrays serialized by StandardCodec. A call is [method,
 * arguments], a success is [result], and an error is [code, message, details].
 */
package messaging;

import java.nio.ByteBuffer;
import plugin.CallResult;
import support.CallEnvelope;

public final class StandardCallCodec implements CallCodec {
    public static final StandardCallCodec INSTANCE = new StandardCallCodec();

    public ByteBuffer encodeCall(CallEnvelope call) {
        return StandardCodec.INSTANCE.encode(new Object[] {call.method, call.arguments});
    }

    public CallEnvelope decodeCall(ByteBuffer message) {
        // The decoded array must hold the method name first and the arguments second.
        Object[] call = (Object[]) StandardCodec.INSTANCE.decode(message);
        return new CallEnvelope((String) call[0], 0, call[1]);
    }

    public ByteBuffer encodeSuccess(Object result) {
        return StandardCodec.INSTANCE.encode(new Object[] {result});
    }

    public ByteBuffer encodeError(String code, String message, Object details) {
        return StandardCodec.INSTANCE.encode(new Object[] {code, message, details});
    }

    public void decodeEnvelope(ByteBuffer envelope, CallResult result) {
        Object[] answer = (Object[]) StandardCodec.INSTANCE.decode(envelope);
        // Array length tells the cases apart: length 1 is a success, and any other length is read
        // as a three-element error, so a shorter array would throw.
        if (answer.length == 1) {
            result.success(answer[0]);
        } else {
            result.error((String) answer[0], (String) answer[1], answer[2]);
        }
    }
}
