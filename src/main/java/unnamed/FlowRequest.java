package unnamed;

import com.lorvevel.sdk.api.control.LorvevelDeviceListener;
import com.lorvevel.sdk.api.utils.LorvevelMessageID;

import java.util.HashMap;

/**
 * One request queued on the FlowManager: what to do (flowType), which message id its result
 * carries, its parameters and the listener to tell. Newer flows also bring the code that runs them
 * (flowCallback) and the one that reports their result (resultUpdate); older flows are run by the
 * device control's acceptEvent.
 */
public final class FlowRequest {
    public final FlowType flowType;
    public final LorvevelMessageID messageId;
    public final HashMap<String, Object> params;
    public final LorvevelDeviceListener listener;
    /** Whether a partner earbud was connected when the flow started. */
    public boolean partnerExisting;
    public FlowCallback flowCallback;
    public ResultCallback resultUpdate;

    public FlowRequest(FlowType flowType, LorvevelMessageID messageId, LorvevelDeviceListener listener) {
        this(flowType, messageId, new HashMap<>(), listener);
    }

    public FlowRequest(FlowType flowType, LorvevelMessageID messageId, HashMap params, LorvevelDeviceListener listener) {
        this.flowType = flowType;
        this.messageId = messageId;
        this.params = params == null ? new HashMap<>() : params;
        this.listener = listener;
    }

    @Override
    public String toString() {
        return "FlowRequest{" + flowType + ", " + messageId + ", params=" + params + "}";
    }
}
