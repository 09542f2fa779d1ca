/*
 * Reports the outcome of a call, either onFailure with a throwable or onSuccess with the response.
 */
package unnamed;

public interface ResultCallback3 {
    void onFailure(CallHandle call, Throwable th);

    void onSuccess(CallHandle call, CallResponse response);
}
