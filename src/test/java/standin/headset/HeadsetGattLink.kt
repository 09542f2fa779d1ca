package standin.headset

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.os.Handler
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothA2dp
import org.robolectric.shadows.ShadowBluetoothGatt
import java.time.Duration
import java.util.UUID

/**
 * Wires a [StandInHeadset] into Robolectric's Bluetooth shadows as a BLE peripheral: a bonded
 * remote device at [address] that advertises the headset's manufacturer data to LE scans, whose
 * classic side is paired and connected over A2DP, and whose GATT connection offers one service with
 * a write and a notify characteristic (the CCCD included). Every frame the app writes is answered
 * by the headset as a notification on the notify characteristic, the way the real device answers,
 * followed by any it sends on its own.
 *
 * Nordic's BleManager runs its requests on the main looper, so [await] runs the app's suspend
 * call off the main thread and pumps the (paused) main looper until it completes.
 */
class HeadsetGattLink(
    val headset: StandInHeadset,
    val address: String,
    private val serviceUuid: UUID,
    private val writeUuid: UUID,
    private val notifyUuid: UUID,
) {
    private val main = Handler(Looper.getMainLooper())
    var gatt: BluetoothGatt? = null
        private set
    private lateinit var notifyCharacteristic: BluetoothGattCharacteristic

    /** While set, the link fails each write the app makes (GATT status 147, the link kept) and the headset takes none. */
    @Volatile var failWrites = false

    /** While set, the link fails the app's notification setup (its CCCD write; GATT status 147, the link kept). */
    @Volatile var failNotificationSetup = false

    val device: BluetoothDevice

    init {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH
        )
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(true)
        device = adapter.getRemoteDevice(address)
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED)
        shadowOf(device).setName("Stand-in headset")
        shadowOf(adapter).setBondedDevices(setOf(device))
        shadowOf(device).setGattConnectionInterceptor { newGatt -> attach(newGatt) }
        // Its classic side (audio) is paired with the phone and connected over A2DP.
        val classic = adapter.getRemoteDevice(headset.classicMacAddress.joinToString(":") { "%02X".format(it) })
        shadowOf(classic).setBondState(BluetoothDevice.BOND_BONDED)
        val a2dp = Shadow.newInstanceOf(BluetoothA2dp::class.java)
        Shadow.extract<ShadowBluetoothA2dp>(a2dp).addDevice(classic, BluetoothProfile.STATE_CONNECTED)
        shadowOf(adapter).setProfileProxy(BluetoothProfile.A2DP, a2dp)
        // It advertises: a scan started from now on finds it.
        val data = headset.manufacturerData
        val record = byteArrayOf((data.size + 3).toByte(), 0xFF.toByte(), StandInHeadset.MANUFACTURER_ID.toByte(), (StandInHeadset.MANUFACTURER_ID shr 8).toByte()) + data
        @Suppress("DEPRECATION")
        shadowOf(adapter.bluetoothLeScanner).addScanResult(ScanResult(device, ScanRecord.parseFromBytes(record), -40, 0L))
    }

    private fun attach(newGatt: BluetoothGatt) {
        gatt = newGatt
        val shadowGatt: ShadowBluetoothGatt = shadowOf(newGatt)
        val service = BluetoothGattService(serviceUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        val write = BluetoothGattCharacteristic(
            writeUuid,
            BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
            BluetoothGattCharacteristic.PERMISSION_WRITE
        )
        // A device written and notified through one characteristic (one UUID) offers one that does both.
        val shared = writeUuid == notifyUuid
        notifyCharacteristic = BluetoothGattCharacteristic(
            notifyUuid,
            BluetoothGattCharacteristic.PROPERTY_NOTIFY or BluetoothGattCharacteristic.PROPERTY_READ or (if (shared) write.properties else 0),
            BluetoothGattCharacteristic.PERMISSION_READ or (if (shared) write.permissions else 0)
        )
        notifyCharacteristic.addDescriptor(
            BluetoothGattDescriptor(
                CCCD, BluetoothGattDescriptor.PERMISSION_READ or BluetoothGattDescriptor.PERMISSION_WRITE
            )
        )
        if (!shared) service.addCharacteristic(write)
        service.addCharacteristic(notifyCharacteristic)
        shadowGatt.addDiscoverableService(service)
        val appCallback = shadowGatt.gattCallback
        shadowGatt.setGattCallback(Answering(appCallback))
        // Connected once the app's connectGatt call has returned.
        main.post { shadowGatt.notifyConnection(address) }
    }

    /** Sends a frame from the headset on its own, as a notification. */
    fun notifyFromHeadset(frame: ByteArray) {
        val g = gatt ?: return
        main.post {
            // Callbacks that read the characteristic (the pre-API-33 form) find the frame there.
            @Suppress("DEPRECATION") notifyCharacteristic.setValue(frame)
            shadowOf(g).gattCallback.onCharacteristicChanged(g, notifyCharacteristic, frame)
        }
    }

    /** Runs [block] (the app's suspend calls) and pumps the main looper until it finishes. */
    fun <T> await(timeout: Duration = Duration.ofSeconds(30), block: suspend () -> T): T {
        val work = CoroutineScope(Dispatchers.IO).async { block() }
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.nanoTime() + timeout.toNanos()
        while (!work.isCompleted) {
            check(System.nanoTime() < end) { "The app did not finish within $timeout" }
            looper.idleFor(Duration.ofMillis(20))
            Thread.sleep(2)
        }
        return runBlocking { work.await() }
    }

    /** Hands every callback to the app's, and answers each write with the headset's reply. */
    private inner class Answering(private val app: BluetoothGattCallback) : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) =
            app.onConnectionStateChange(gatt, status, newState)

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) = app.onServicesDiscovered(gatt, status)

        override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) = app.onMtuChanged(gatt, mtu, status)

        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) =
            app.onDescriptorWrite(gatt, descriptor, if (failNotificationSetup) 147 else status)

        @Deprecated("Deprecated in Java")
        override fun onDescriptorRead(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) =
            @Suppress("DEPRECATION") app.onDescriptorRead(gatt, descriptor, status)

        @Deprecated("Deprecated in Java")
        override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) =
            @Suppress("DEPRECATION") app.onCharacteristicRead(gatt, characteristic, status)

        override fun onPhyUpdate(gatt: BluetoothGatt, txPhy: Int, rxPhy: Int, status: Int) =
            app.onPhyUpdate(gatt, txPhy, rxPhy, status)

        override fun onPhyRead(gatt: BluetoothGatt, txPhy: Int, rxPhy: Int, status: Int) =
            app.onPhyRead(gatt, txPhy, rxPhy, status)

        override fun onReadRemoteRssi(gatt: BluetoothGatt, rssi: Int, status: Int) = app.onReadRemoteRssi(gatt, rssi, status)

        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray) =
            app.onCharacteristicChanged(gatt, characteristic, value)

        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            if (failWrites) return app.onCharacteristicWrite(gatt, characteristic, 147)
            val frame = characteristic.value?.copyOf()
            app.onCharacteristicWrite(gatt, characteristic, status)
            if (characteristic.uuid != writeUuid || frame == null) return
            val reply = headset.answer(frame) ?: return
            main.post {
                // Callbacks that read the characteristic (the pre-API-33 form) find the reply there.
                @Suppress("DEPRECATION") notifyCharacteristic.setValue(reply)
                app.onCharacteristicChanged(gatt, notifyCharacteristic, reply)
            }
            // What the headset sends on its own comes a while later (a fit test measures for a few
            // seconds), after the app has taken the answer in.
            while (headset.pendingNotifications.isNotEmpty()) {
                val notification = headset.pendingNotifications.removeFirst()
                main.postDelayed({
                    @Suppress("DEPRECATION") notifyCharacteristic.setValue(notification)
                    app.onCharacteristicChanged(gatt, notifyCharacteristic, notification)
                }, 3_000)
            }
        }
    }

    companion object {
        val CCCD: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
    }
}
