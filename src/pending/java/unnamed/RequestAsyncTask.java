/*
 * AsyncTask that runs one RequestBatch through RequestExecutor.executeBatch and returns its
 * result. onPreExecute runs on the thread that calls execute and gives the batch a callback
 * Handler if it has none. doInBackground runs the batch on a worker thread. It saves an Exception
 * in the exception field and passes any other Throwable to ExceptionGuard.handle. Each phase
 * returns early if ExceptionGuard.blockedObjects contains this task.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.Arrays;

public final class RequestAsyncTask extends AsyncTask {
    public Exception exception;
    public final RequestBatch request;

    public RequestAsyncTask(RequestBatch request) {
        this.request = request;
    }

    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] params) {
        // A blocked task does nothing and yields null.
        if (ExceptionGuard.blockedObjects.contains(this)) {
            return null;
        }
        try {
            String tag = RequestLog.TAG;
            return RequestExecutor.executeBatch(this.request);
        } catch (Exception e) {
            this.exception = e;
            return null;
        } catch (Throwable th) {
            ExceptionGuard.handle(th, this);
            return null;
        }
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Object result) {
        if (ExceptionGuard.blockedObjects.contains(this)) {
            return;
        }
        try {
            super.onPostExecute(result);
            // The exception is set only by a failed doInBackground.
            if (this.exception != null) {
                String.format("onPostExecute: exception encountered during request: %s", Arrays.copyOf(new Object[]{this.exception.getMessage()}, 1));
                ConfigHolder configHolder = ConfigHolder.INSTANCE;
            }
        } catch (Throwable th) {
            ExceptionGuard.handle(th, this);
        }
    }

    @Override // android.os.AsyncTask
    public final void onPreExecute() {
        RequestBatch batch = this.request;
        if (ExceptionGuard.blockedObjects.contains(this)) {
            return;
        }
        try {
            super.onPreExecute();
            ConfigHolder configHolder = ConfigHolder.INSTANCE;
            // An existing handler is kept; only a missing one is filled in.
            if (batch.callbackHandler == null) {
                // A HandlerThread has a looper, so new Handler() binds to it; any other thread
                // gets a handler on the main looper.
                batch.callbackHandler = Thread.currentThread() instanceof HandlerThread ? new Handler() : new Handler(Looper.getMainLooper());
            }
        } catch (Throwable th) {
            ExceptionGuard.handle(th, this);
        }
    }

    @Override
    public final String toString() {
        // The connection part is always printed as null.
        return "{RequestAsyncTask:  connection: null, requests: " + this.request + "}";
    }
}
