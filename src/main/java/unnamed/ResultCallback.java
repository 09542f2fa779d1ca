package unnamed;

import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;

/** Reports the result of a flow. */
public interface ResultCallback {
    void onResult(LorvevelStatusCode status, LorvevelBaseMsg message);
}
