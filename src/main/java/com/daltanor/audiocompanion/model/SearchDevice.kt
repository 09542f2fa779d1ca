/*
 * Holds a device's manufacturer data, matched audio devices, display resource ids, signal
 * strength, address and error code, and flattens it into a Parcel and back. writeToParcel and
 * Creator.createFromParcel must handle the fields in the same order. The audio device list is
 * written as its count followed by each element.
 */
package com.daltanor.audiocompanion.model

import android.os.Parcel
import android.os.Parcelable
import com.daltanor.audiocompanion.model.devices.AudioDevice

data class SearchDevice(
    var manufactureData: ByteArray = byteArrayOf(),
    var audioDevice: List<AudioDevice> = emptyList(),
    var imageSrc: Int = 0,
    var productNameSrc: Int = 0,
    var editionSrc:Int = -1,
    var rssi:Int = 0,
    var macAddress:String? = "",
    var errorCode : Int = SearchErrorCode.NONE.code,
    var editionId:Int = -1
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByteArray(manufactureData)
        // The count tells createFromParcel how many parcelables to read back, so an empty list
        // writes 0 and reads back as empty.
        parcel.writeInt(audioDevice.size)
        for (device in audioDevice) {
            parcel.writeParcelable(device, flags)
        }
        parcel.writeInt(imageSrc)
        parcel.writeInt(productNameSrc)
        parcel.writeInt(editionSrc)
        parcel.writeInt(rssi)
        parcel.writeString(macAddress)
        parcel.writeInt(errorCode)
        parcel.writeInt(editionId)
    }

    class Creator : Parcelable.Creator<SearchDevice> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): SearchDevice {
            // The !! throws on a null array, but writeToParcel always writes the non-null
            // manufactureData.
            val manufactureData = parcel.createByteArray()!!
            val audioDevices = mutableListOf<AudioDevice?>()
            val size = parcel.readInt()
            for (i in 0 until size) {
                audioDevices.add(parcel.readParcelable<AudioDevice>(SearchDevice::class.java.classLoader))
            }
            val imageSrc = parcel.readInt()
            val productNameSrc = parcel.readInt()
            val editionSrc = parcel.readInt()
            val rssi = parcel.readInt()
            val macAddress = parcel.readString()
            val errorCode = parcel.readInt()
            val editionId = parcel.readInt()
            return SearchDevice(manufactureData, audioDevices as List<AudioDevice>, imageSrc, productNameSrc,editionSrc,rssi,macAddress,errorCode,editionId)
        }

        override fun newArray(size: Int): Array<SearchDevice?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchDevice> = Creator()
    }
}
