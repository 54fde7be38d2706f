/*
 * Handles one decoded method call and answers it through the CallResult.
 */
package messaging;

import plugin.CallResult;
import support.CallEnvelope;

public interface CallListener {
    void onMethodCall(CallEnvelope call, CallResult result);
}
