/*
 * Models one paired device, keyed by its MAC address. It is built either from a BLE scan result,
 * whose manufacturer data is checked along with the firmware version, or from a raw response byte
 * array through createInstance. Both paths fill productType, modelId and editionId.
 * getDeviceDefinition uses those three ids to look up a LaylaSupportedDevice and caches it in
 * mdeviceDefinition. Equality, hashing and parceling use only macAddress, so a parceled copy keeps
 * nothing else.
 */
package com.daltanor.audiocompanion.model

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanResult
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.daltanor.audiocompanion.utils.ByteArrayHelper
import io.github.g00fy2.versioncompare.Version

/**
 * Represent a supported paired device
 * has a reference to definition
 *
 */
data class LaylaConnectedDevice(var macAddress: String) : Parcelable {
    var selected = false
    var profile: Int = -1
    var mapping: ArrayList<LaylaButtonMapping> = arrayListOf()
    var active: Boolean = false

    var fromDevice : Boolean = false
    var id: Long? = null
    var laylaOwner: String? = null

    var savedActions: List<LaylaAction>? = null
    var orderIndex: Int = 0

    var lastResult: ScanResult? = null
    var lastConnection: Long = 0

    // data from manufacturer info
    var productType = 0
    var modelId = 0
    var manufScanUUid: String = ""
    var editionId = 0

    // reads return the localized product name of the definition, or null when none matches
    var deviceName: String? = null
        get() = getDeviceDefinition()?.getLocalizedScannedProductName()
    var deviceObject: BluetoothDevice? = null

    var lastDiscovered: Long = 0
    var lastRssi: Int = -999

    // find a device definition..if supported
    fun getDeviceDefinition(): LaylaSupportedDevice? {
        // The lookup runs only while the cache is null. A failed lookup leaves it null, so the
        // next call tries again. Once a definition is cached, later changes to the three ids do
        // not replace it.
        if (mdeviceDefinition == null) {
            val list = LaylaSupportedDevice.getDeviceDefinitionByID(
                productType,
                modelId,
                editionId
            )
            if (list != null) {
                mdeviceDefinition =
                    if (list.size != 1) { // multiple device with same product Id, model ID, edition id
                        list.firstOrNull { e ->
                            e.scanningService == manufScanUUid
                        }
                    } else {
                        list.firstOrNull()
                    }

            }
        }
        return mdeviceDefinition
    }

    var mdeviceDefinition: LaylaSupportedDevice? = null

    @SuppressLint("MissingPermission")
    constructor(result: ScanResult, fwVersion: String) : this(result.device.address) {
        // A scan record with no manufacturer data is rejected before any field is set.
        if (result.scanRecord == null ||
            result.scanRecord!!.manufacturerSpecificData == null ||
            result.scanRecord!!.manufacturerSpecificData.size() == 0
        ) {
            throw RuntimeException("scanResult null...not a razer device")
        }

        lastResult = result
        // find razer device id
        val bytes =
            result.scanRecord!!.manufacturerSpecificData[razerManufId]

        // Only data stored under razerManufId counts; other manufacturers' entries are ignored.
        if (bytes == null || bytes.size == 0)
            throw RuntimeException("not a razer supported device")

        // Masking with 0xFF turns signed bytes into the range 0..255, so a byte of -1 becomes 255.
        productType = (bytes[0].toInt() and 0xFF)
        modelId = (bytes[1]).toInt() and 0xFF
        // The first advertised service UUID is kept so getDeviceDefinition can tell apart
        // definitions that share the same ids.
        manufScanUUid = result.scanRecord!!.serviceUuids[0].uuid.toString()

        // An edition byte is read only from payloads longer than 8 bytes; shorter payloads are
        // treated as edition 0.
        if (bytes.size > 8) {
            editionId = bytes[2].toInt() and (0xFF)
        } else {
            editionId = 0
        }
        // The ids above must be set before this call, because the definition lookup depends on
        // them.
        if (getDeviceDefinition() == null) {
            throw RuntimeException("not supported device")
        } else {
            // check fw version
            if (Version(getDeviceDefinition()!!.laylaMinFwVersion) > Version(fwVersion))
                // The constructor rejects the device when the definition's minimum firmware is
                // newer than the one given, for example a minimum of 1.2.0 against fwVersion
                // 1.1.9.
                throw RuntimeException("not supported device.. fw too old")
        }

        getDeviceDefinition()
        // The custom getter ignores the backing field, so later reads of deviceName still return
        // the definition's localized name and not this scanned name.
        deviceName = result.device.name
        deviceObject = result.device
        lastDiscovered = System.currentTimeMillis()
        lastRssi = result.rssi

        // load actions and events once
        val actions = getDeviceDefinition()!!.getAvailableActions()
        val events = getDeviceDefinition()!!.getAvailableEvents()

    }


    /**
     * A device whose macAddress is empty never equals any device, not even one with the same empty
     * address. Otherwise the MAC strings are compared exactly, including case.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        else if (other !is LaylaConnectedDevice) return false
        else if (TextUtils.isEmpty(other.macAddress)) return false
        else return other.macAddress.contentEquals(macAddress)
    }

    fun getButtonMappingByAction(action: LaylaAction): LaylaButtonMapping? {
        return mapping.firstOrNull { m -> m.isForThisEvent(action) }
    }

    /**
     * Sizes are compared first. Then each default entry is found by id and compared with equals,
     * so the order of entries does not matter. For example, the same three entries in a different
     * order still count as default.
     */
    fun isMappingSameAsDefault(): Boolean {
        if (mapping == null) return false
        // This line needs a resolved definition that has a defaultMapping.
        if (mapping.size != getDeviceDefinition()!!.defaultMapping!!.size) {
            return false
        } else {
            // check one by one
            getDeviceDefinition()!!.cloneDefaultMapping()!!.forEach {
                val saved = mapping.firstOrNull { e -> e.id == it.id }
                if (saved == null) return false
                else if (!saved.equals(it)) return false
            }
            return true
        }
    }

    /**
     * Hashing by MAC alone keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int {
        return macAddress.hashCode()
    }

    companion object {

        var razerManufId = 0x068E

        /**
         * The array must hold at least 18 bytes. Indices 9 to 11 hold the product type, model and
         * edition, and indices 12 to 17 hold the MAC address in reverse byte order.
         */
        fun createInstance(responseBa: ByteArray): LaylaConnectedDevice {

            // get mac
            val rmac = ByteArray(6)
            var boffset = 12
            for (i in 0..5) {
                rmac[i] = responseBa[boffset]
                boffset++
            }
            // reverse it mac
            val rmac1 = ByteArray(6)
            for (i in 0..5) {
                // The bytes are reversed so that the byte at index 17 becomes the first octet of
                // the address.
                rmac1[5 - i] = rmac[i]
            }

            val macAddress = ByteArrayHelper.toStringFlat(rmac1)
                .trim().replace(" ", ":")

            // Like model and edition, prodType is masked with 0xFF so values above 0x7F stay
            // positive.
            val prodType = responseBa[9].toInt() and 0xFF
            val model = responseBa[10].toInt() and 0xFF
            val ed = responseBa[11].toInt() and 0xFF

            // search for dev def id
            val dev = LaylaConnectedDevice(macAddress)
            dev.productType = prodType
            dev.modelId = model
            dev.editionId = ed
            // Unlike getDeviceDefinition, this takes the first match without checking the scanning
            // UUID, and it fills the cache directly.
            dev.mdeviceDefinition = LaylaSupportedDevice.getDeviceDefinitionByID(
                dev.productType,
                dev.modelId,
                dev.editionId
            )?.firstOrNull()
            return dev
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<LaylaConnectedDevice> {
            override fun createFromParcel(parcel: Parcel): LaylaConnectedDevice {
                // Only the MAC address comes back from the parcel. The ids, the mapping and the
                // cached definition start over at their defaults.
                return LaylaConnectedDevice(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<LaylaConnectedDevice?> {
                return arrayOfNulls(size)
            }
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest!!.writeString(macAddress)
    }



    @SuppressLint("MissingPermission")
    override fun toString(): String {
        // The output starts with the definition key and the Bluetooth name when they exist,
        // followed by the ids joined with no separators between them.
        val sb = StringBuffer()
        if (getDeviceDefinition() != null)
            sb.append(getDeviceDefinition()!!.audioDeviceKey + " ")
        if (deviceObject != null)
            sb.append(deviceObject!!.name + " ")
        return sb.append("mac:$macAddress").append("prodtype:$productType").append("mod:$modelId")
            .append("edition:$editionId").toString()
    }

}
