/*
 * Contract for a blocking request that turns an argument into a FetchResult and may fail on
 * interruption, execution or JSON errors.
 */
package unnamed;

import java.util.concurrent.ExecutionException;

import org.json.JSONException;

public interface AsyncRequester {
    FetchResult request(Object object) throws InterruptedException, ExecutionException, JSONException;
}
