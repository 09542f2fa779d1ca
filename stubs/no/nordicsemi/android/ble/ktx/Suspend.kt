// Stand-in for Nordic's ble-ktx (not served by any registry): the coroutine adapters the app
// calls, built on the served `no.nordicsemi.android:ble` request callbacks.
package no.nordicsemi.android.ble.ktx

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import no.nordicsemi.android.ble.ReadRequest
import no.nordicsemi.android.ble.Request
import no.nordicsemi.android.ble.TimeoutableRequest
import no.nordicsemi.android.ble.WaitForValueChangedRequest
import no.nordicsemi.android.ble.WriteRequest
import no.nordicsemi.android.ble.callback.DataReceivedCallback
import no.nordicsemi.android.ble.callback.DataSentCallback
import no.nordicsemi.android.ble.callback.FailCallback
import no.nordicsemi.android.ble.data.Data
import no.nordicsemi.android.ble.exception.BluetoothDisabledException
import no.nordicsemi.android.ble.exception.DeviceDisconnectedException
import no.nordicsemi.android.ble.exception.InvalidRequestException
import no.nordicsemi.android.ble.exception.RequestFailedException

/** Enqueues the request and suspends until it completes; a failure is thrown as the library's exception. */
suspend fun Request.suspend() {
    enqueueAndAwait { }
}

/** Enqueues the write and returns the data that was sent. */
suspend fun WriteRequest.suspend(): Data {
    var sent: Data? = null
    this.with(DataSentCallback { _, data -> sent = data })
    return enqueueAndAwait { sent ?: Data() }
}

/** Enqueues the read and returns the value that was read. */
suspend fun ReadRequest.suspend(): Data {
    var received: Data? = null
    this.with(DataReceivedCallback { _, data -> received = data })
    return enqueueAndAwait { received ?: Data() }
}

/** Enqueues the wait (with its trigger) and returns the value that ended it. */
suspend fun WaitForValueChangedRequest.suspend(): Data {
    var received: Data? = null
    this.with(DataReceivedCallback { _, data -> received = data })
    return enqueueAndAwait { received ?: Data() }
}

private suspend fun <T> Request.enqueueAndAwait(result: () -> T): T = suspendCancellableCoroutine { cont ->
    val request = this
    cont.invokeOnCancellation { (request as? TimeoutableRequest)?.cancel() }
    done { if (cont.isActive) cont.resume(result()) }
    fail { _, status ->
        if (cont.isActive) {
            cont.resumeWithException(
                when (status) {
                    FailCallback.REASON_DEVICE_DISCONNECTED -> DeviceDisconnectedException()
                    FailCallback.REASON_BLUETOOTH_DISABLED -> BluetoothDisabledException()
                    else -> RequestFailedException(request, status)
                }
            )
        }
    }
    invalid { if (cont.isActive) cont.resumeWithException(InvalidRequestException(request)) }
    enqueue()
}
