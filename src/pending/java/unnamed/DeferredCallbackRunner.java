/*
 * Runs one of two deferred actions, chosen by the kind set in the constructor. Kind 0 passes a
 * result code, exception and byte array to the UploadCallback held in a CallbackHolder. Kind 1
 * tries to stop the wakeful service for a start id and, only if that succeeds, logs and completes
 * the wakeful intent. The four shared fields hold different types depending on kind, and run()
 * casts them back to match.
 */
package unnamed;

import android.app.Service;
import android.content.Intent;

import java.util.Map;

public final class DeferredCallbackRunner implements Runnable {
    /**
     * 0 for the callback constructor and 1 for the service constructor; run() uses it to decide
     * how to cast the other fields.
     */
    public final int kind;
    public final Object target;
    public final int code;
    public final Object extra;
    /**
     * Typed as Cloneable because it must hold either a byte[] or an Intent, and both implement
     * Cloneable.
     */
    public final Cloneable payload;

    /**
     * Kind 0: the exception goes in extra and the byte array in payload, which run() hands to the
     * callback's onResult in that order.
     */
    public DeferredCallbackRunner(CallbackHolder callbackHolder, int i, Exception exc, byte[] bArr, Map map) {
        this.kind = 0;
        this.target = callbackHolder;
        this.code = i;
        this.extra = exc;
        this.payload = bArr;
    }

    /**
     * Kind 1: extra holds the logger and payload the Intent that is completed once the service
     * stops.
     */
    public DeferredCallbackRunner(ServiceRef serviceRef, int i, MeasurementLogger measurementLogger, Intent intent) {
        this.kind = 1;
        this.target = serviceRef;
        this.code = i;
        this.extra = measurementLogger;
        this.payload = intent;
    }

    @Override // java.lang.Runnable
    public final void run() {
        final Cloneable cloneable = this.payload;
        final Object obj = this.extra;
        final int i3 = this.code;
        final Object obj2 = this.target;
        switch (this.kind) {
            case 0:
                ((UploadCallback) ((CallbackHolder) obj2).callback).onResult(i3, (Exception) obj, (byte[]) cloneable);
                break;
            // Any kind other than 0 takes the service path; the constructors only ever set 1 here.
            default:
                ServiceRef serviceRef = (ServiceRef) obj2;
                Service service = (Service) serviceRef.service;
                WakefulService wakefulService = (WakefulService) service;
                // stopSelfResult returns true only when this start id is the service's most recent
                // start request, so the completion below runs only for the last pending request.
                if (wakefulService.stopSelfResult(i3)) {
                    ((MeasurementLogger) obj).verbose.logValue(Integer.valueOf(i3), "Local AppMeasurementService processed last upload request. StartId");
                    MeasurementHost measurementHost = MeasurementHost.obtain(service, null, null, null);
                    MeasurementLogger measurementLogger = measurementHost.logger;
                    // Checks that the host's logger is initialized before it is used for the
                    // completion message.
                    MeasurementHost.checkInitialized(measurementLogger);
                    measurementLogger.verbose.log("Completed wakeful intent.");
                    wakefulService.completeIntent((Intent) cloneable);
                }
                break;
        }
    }
}
