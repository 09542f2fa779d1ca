/*
 * Holds a device record and passes it between Android components as a Parcelable. The record has
 * raw manufacturer bytes, audio devices, resource IDs, signal strength, an address and an error
 * code. createFromParcel must read fields in exactly the order writeToParcel writes them.
 */
package com.daltanor.audiocompanion.model

import android.os.Parcel
import android.os.Parcelable
import com.daltanor.audiocompanion.model.devices.AudioDevice

data class ScanDevice(
	var manufactureData: ByteArray = byteArrayOf(),
	var audioDevice: List<AudioDevice> = emptyList(),
	var imageSrc: Int = 0,
	var productNameSrc: Int = 0,
	var editionSrc: Int = -1,
	var rssi: Int = 0,
	var macAddress: String? = "",
	var errorCode: Int = ScanErrorCode.NONE.code,
	var editionId: Int = -1,
):Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeByteArray(manufactureData)
		// The list is written as a count followed by each element. For example, two devices write
		// 2 and then two parcelables, and the reader depends on this prefix.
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

	companion object CREATOR : Parcelable.Creator<ScanDevice> {
		override fun createFromParcel(parcel: Parcel): ScanDevice {
			val manufactureData = parcel.createByteArray()!!

			// The count is read before the elements. The readInt and readString calls in the
			// constructor call below run left to right, which matches the write order from
			// imageSrc to editionId.
			val size = parcel.readInt()
			val audioDevices = ArrayList<AudioDevice?>(size)

			for (i in 0 until size) {
				audioDevices.add(parcel.readParcelable(ScanDevice::class.java.classLoader))
			}

			// Elements are stored as read, null entries included
			@Suppress("UNCHECKED_CAST")
			return ScanDevice(
				manufactureData,audioDevices as List<AudioDevice>,parcel.readInt(),parcel.readInt(),parcel.readInt(),parcel.readInt(),parcel.readString(),parcel.readInt(),parcel.readInt()
			)
		}

		override fun newArray(size: Int): Array<ScanDevice?> {
			return arrayOfNulls(size)
		}
	}
}
