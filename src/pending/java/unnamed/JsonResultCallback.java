/*
 * Handles a JsonResponse for one key and reports the result to its JsonResultHolder. An error goes
 * to onError with its message. Otherwise non-null data is first stored in the shared ResponseCache
 * under the key and then passed to onSuccess, and null data fails through CoroutineErrors.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

// implements ResultCallback2
public final class JsonResultCallback implements ResultCallback2 {
    public final JsonResultHolder owner;

    public final String key;

    public JsonResultCallback(JsonResultHolder owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public final void onResult(JsonResponse response) {
        // Null check on the key before the response is examined.
        this.key.getClass();
        JSONObject data = response.data;
        ErrorInfo error = response.error;
        JsonResultHolder owner = this.owner;
        if (error != null) {
            String message = error.message;
            owner.onError(message);
        } else {
            ConcurrentHashMap cache = ResponseCache.entries;
            if (data != null) {
                // The data is cached before onSuccess runs, so the owner can already find it in
                // the cache.
                ResponseCache.entries.put(this.key, data);
                owner.onSuccess(data);
            } else {
                CoroutineErrors.fail("Required value was null.");
            }
        }
    }
}
