/*
 * Revokes the app's sign-in access by one of three paths chosen from a cached availability code.
 * checkAvailability computes that code once and keeps it in the static field shared by all
 * instances. revokeAccess starts a standalone revoke task on its own thread when the code is 3.
 * With that code but no stored refresh token, it builds an already-failed result instead.
 * Otherwise it enqueues a sign-out call on the API connection. In each case a status listener is
 * attached to the resulting pending result so a completion task is driven from it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

// Sign-in API client that can revoke the granted access.
public final class AuthRevokeClient extends ApiClientBase {
    // 1 = not yet checked; otherwise the cached result of checkAvailability()
    public static int availability = 1;

    public AuthRevokeClient(Context c, Activity act,
            ProgressHolder secondary, ApiOptions listener, MainThreadExecutor looper) {
        super(c, act, secondary, listener, looper);
    }

    public final void revokeAccess() {
        // Only availability code 3 selects the fallback path; codes 2 and 4 both go through the
        // API connection.
        boolean useFallback = checkAvailability() == 3;
        PairValue localPair = SignInHelper.logger;
        // Logs only when the logger's minimum level is at most 3, the value of
        // android.util.Log.DEBUG.
        if (localPair.minLevel <= 3) {
            Log.d((String) localPair.tag, ((String) localPair.prefix).concat("Revoking access"));
        }
        Context localContext = this.context;
        // The refresh token is read before SignInHelper.reset runs, so it is captured whatever
        // reset does to stored state.
        String refreshToken = TokenStore.getInstance(localContext).read("refreshToken");
        SignInHelper.reset(localContext);
        BasePendingResult result;
        if (useFallback) {
            // With no stored token, an already-completed failure result with status code 4 is
            // produced instead of starting a task.
            if (refreshToken == null) {
                PairValue taskLogger = RevokeTask.logger;
                Status status = new Status(4, null, null, null);
                // Guards that the failed result is never built from a success status.
                Checks.require("Status code must not be SUCCESS", !status.isSuccess());
                result = new FailedResult(status);
                result.setResult(status);
            } else {
                RevokeTask revokeTask = new RevokeTask(refreshToken);
                // The task runs on a new thread, and its pending result is what the listener below
                // observes.
                new Thread(revokeTask).start();
                result = revokeTask.result;
            }
        } else {
            ApiConnection connection = this.apiConnection;
            SignOutCall call = new SignOutCall(connection, 1);
            result = call;
            connection.enqueue(call);
        }
        IndexedConverter converter = new IndexedConverter(16);
        TaskCompletion completion = new TaskCompletion();
        // The listener is attached in every branch, including the already-failed one, so
        // completion follows the same route however the result was produced.
        result.addStatusListener(new ResultListener(result, completion, converter));
    }

    public final synchronized int checkAvailability() {
        Context localContext;
        // A cached value other than 1 is returned directly; the assignments below only ever store
        // 4, 3 or 2, so the check runs at most once unless two calls race on different instances.
        if (availability == 1) {
            localContext = this.context;
            AvailabilityChecker checker = AvailabilityProvider.instance;
            // A status of 0 from the check against the given minimum version maps to availability
            // 4.
            int status = checker.checkStatus(localContext, 12451000);
            if (status == 0) {
                availability = 4;
            } else {
                // An existing error resolution gives 2; with none, a nonzero local version of the
                // fallback module gives 3, else 2. For example, no resolution and fallback version
                // 0 yields 2.
                status = checker.errorResolution(localContext, status, null) == null ?
                        ModuleInfo.localVersion(localContext, "com.google.android.gms.auth.api.fallback") == 0 ?  2 : 3 : 2;
                availability = status;
            }
        }
        return availability;
    }
}
