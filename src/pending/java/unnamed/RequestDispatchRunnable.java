/*
 * Packs a deferred call into a Runnable. classId picks one of six actions in run and decides how
 * receiver and argument are cast; code carries a request code or status. Cases 0 and 1 deliver
 * activity results through a ResultRegistry, and case 2 forwards code and argument to a
 * ViewModelHolder's handler. Cases 3 and 4 and the default pass a BluetoothDevice and the code to
 * static callbacks of the BLE library's request classes.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.IntentSender;

import java.io.Serializable;

import no.nordicsemi.android.ble.MtuRequest;
import no.nordicsemi.android.ble.ReadRssiRequest;
import no.nordicsemi.android.ble.Request;

public final class RequestDispatchRunnable implements Runnable {

    public final int classId;
    public final Object receiver;
    public final int code;
    public final Object argument;

    /**
     * Typed form for the BLE cases: classId must select 3, 4 or the default, and for 3 or 4 the
     * request must be an MtuRequest or ReadRssiRequest, or the cast in run fails.
     */
    public RequestDispatchRunnable(Request request, BluetoothDevice bluetoothDevice, int code, int classId) {
        this.classId = classId;
        this.receiver = request;
        this.argument = bluetoothDevice;
        this.code = code;
    }

    public RequestDispatchRunnable(Object receiver, int code, Object argument, int classId) {
        this.classId = classId;
        this.receiver = receiver;
        this.code = code;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int classId = this.classId;
        int code = this.code;
        Object argument = this.argument;
        Object receiver = this.receiver;
        switch (classId) {
            case 0: {
                ResultRegistry registry = (ComponentResultRegistry) receiver;
                Serializable result = (Serializable) ((ValuePair) argument).second;
                // keysByRequestCode maps the request code to its registry key; an unknown code
                // ends the run with nothing delivered.
                String key = (String) registry.keysByRequestCode.get(code);
                if (key != null) {
                    CallbackEntry entry = (CallbackEntry) registry.callbacksByKey.get(key);
                    // With no registered callback the result is parked in parsedPendingResults, dropping
                    // any earlier raw result for the key.
                    if ((entry != null ? entry.callback : null) == null) {
                        // Removing the raw entry keeps the registry from holding two pending
                        // results for one key.
                        registry.pendingResults.remove(key);
                        registry.parsedPendingResults.put(key, result);
                    } else {
                        ResultCallback callback = entry.callback;
                        callback.getClass();
                        // The callback fires only if the key was still in launchedKeys, and
                        // removing it there allows one delivery per launch; if the key is not
                        // present, the result is dropped.
                        if (registry.launchedKeys.remove(key)) {
                            callback.onActivityResult(result);
                        }
                    }
                }
                return;
            }
            case 1: {
                ResultRegistry registry = (ComponentResultRegistry) receiver;
                IntentSender.SendIntentException sendIntentException = (IntentSender.SendIntentException) argument;
                // Wraps the SendIntentException in an Intent under the intent-sender action and
                // extra, and dispatches it with result code 0, the value of
                // Activity.RESULT_CANCELED.
                registry.dispatchResult(code, 0, new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", sendIntentException));
                return;
            }
            case 2:
                ((RequestHandler) ((ViewModelHolder) receiver).handler).onRequestResult(code, argument);
                return;
            case 3:
                MtuRequest.e((MtuRequest) receiver, (BluetoothDevice) argument, code);
                return;
            case 4:
                ReadRssiRequest.e((ReadRssiRequest) receiver, (BluetoothDevice) argument, code);
                return;
            default:
                // Any classId other than 0 to 4 treats the receiver as a plain Request.
                Request.c((Request) receiver, (BluetoothDevice) argument, code);
                return;
        }
    }
}
