/*
 * Describes one event, identified by eventKey, together with localized labels, icon URLs, include
 * and exclude lists and a command table. initCommandsByHexArray turns a JSON array of hex strings
 * into unsignedCommand through StringToHex, keeping one byte per string. Equality and hashing use
 * only eventKey. writeToParcel and CREATOR move every field in the same fixed order.
 * getAllSupportedEvents filters a device's events by what an action supports.
 */
package com.daltanor.audiocompanion.model

import android.os.Parcel
import android.os.Parcelable
import android.widget.ImageView
import com.daltanor.cloudmanifest.GlideApp
import com.daltanor.commonuicomponent.utils.loadImageFromUrl
import com.facebook.drawee.view.SimpleDraweeView
import org.json.JSONArray
import java.util.Locale

data class LaylaEvent(var eventKey: String) : Parcelable {

    var outputString: HashMap<String, String>? = null

    var selectable: Boolean = true
    var explicitExcludeSupportedEvents: List<String>? = null
    var explicitIncludeSupportedEvents: List<String>? = null

    var unsignedCommand: IntArray? = null

    var sortOrder = 0

    var icon_option: String? = null
    var icon_list: String? = null

    /**
     * Gets the actual hex string returned as byte array
     *
     * Example: <br></br>Input: String
     * hexString = "FE0703AA0A96B1040000000000000000BA"<br></br>Returned byte
     * array = { (byte) 0xFE, 0x07, 0x03, (byte) 0x0AA, 0x0A, (byte) 0x096,
     * (byte) 0x0B1, 0x04, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
     * (byte) 0xBA }<br></br>
     *
     * Purpose: Converts HEX String into byte array
     *
     * @param src: Actual HEX String used for conversion
     * @return byte[]
     */
    fun StringToHex(src: String): ByteArray {
        // trim leading and trailing whitespace and control characters
        var iStart = 0
        // Leading characters are skipped first, then trailing ones; any character at or below a
        // space counts as blank, which covers control characters.
        var iEnd = src.length - 1
        var bStartFound = false
        while (iStart <= iEnd) {
            val isBlank = src[if (!bStartFound) iStart else iEnd] <= ' '
            if (!bStartFound) {
                if (!isBlank) bStartFound = true else iStart++
            } else {
                if (!isBlank) break else iEnd--
            }
        }
        val hexString = src.subSequence(iStart, iEnd + 1).toString()
        // Every "0x" is removed, not only a leading one, and an odd last digit is dropped. For
        // example, " 0xFE0x07 " becomes "FE07", which gives two bytes, while "ABC" gives only
        // 0xAB.
        val cleanHexString = hexString.replace("0x", "")
        val len = cleanHexString.length / 2
        val ret = ByteArray(len)
        // Converts the HEX String to byte array
        for (i in 0 until len) {
            val byteValue = cleanHexString.substring(2 * i, 2 * i + 2)
            // Each pair is parsed as base 16 and narrowed to a byte, so "FE" gives 254, which is
            // stored as -2. A non-hex pair throws NumberFormatException.
            ret[i] = byteValue.toInt(16).toByte()
        }
        return ret
    }

    fun initCommandsByHexArray(jar: JSONArray) {
        try {
            unsignedCommand = IntArray(jar.length())

            for (i in 0 until jar.length()) {
                val cmd = jar.getString(i)
                val bytes = StringToHex(cmd)
                // Only the first byte of each string is kept, and it stays signed, so "FE07" is
                // stored as -2 and not 254. If any string fails, the exception is caught and the
                // rest of the array is left as zeros.
                unsignedCommand!![i] = bytes[0].toInt()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LaylaEvent) return false
        if (eventKey != other.eventKey) return false
        return true
    }

    override fun hashCode(): Int {
        return eventKey.hashCode()
    }

    val localizedLabel: String get() {
        // first try current
        val cur = Locale.getDefault().language.toString() + "-" + Locale.getDefault().country
        // The key is built as language, a dash and country, such as "fr-FR", or "en-" when the
        // country is empty. If that key is missing, the plain "en" entry is used, and if that is
        // absent too, the !! throws.
        return if (outputString != null && outputString!!.containsKey(cur)) {
            outputString!![cur]!!
        } else { // fall back to English
            outputString?.get(Locale.ENGLISH.language)!!
        }
    }

    fun injectActionIconList(imageView: ImageView){

        // Glide loads into any kind of ImageView, including a SimpleDraweeView.
        GlideApp.with(imageView.context).load(this.icon_list).into(imageView)

        // The image is loaded twice for a SimpleDraweeView; that second call throws if the URL is null.
        if (imageView is SimpleDraweeView){
            imageView.loadImageFromUrl(this.icon_list!!)
        }
    }

    fun injectActionIconOption(imageView: ImageView){

        GlideApp.with(imageView.context).load(this.icon_option).into(imageView)

        // As with the list icon, this second load needs icon_option to be non-null.
        if (imageView is SimpleDraweeView){
            imageView.loadImageFromUrl(this.icon_option!!)
        }

    }

    companion object {
        suspend fun getAllSupportedEvents(
            device: LaylaSupportedDevice,
            action: LaylaAction,
        ): List<LaylaEvent> {
            val retList: MutableList<LaylaEvent> = mutableListOf()
            // The result keeps the device's own event order and includes only events the action
            // accepts by key.
            device.getAvailableEvents().forEach { event ->
                if (action.supportsEvent(event.eventKey)) {
                    retList.add(event)
                }
            }
            return retList
        }

        @JvmField
        val CREATOR =
            object : Parcelable.Creator<LaylaEvent> {
                override fun createFromParcel(parcel: Parcel): LaylaEvent {
                    // These reads must follow the exact order used in writeToParcel. Any change on
                    // one side needs the same change on the other, or the fields shift.
                    val event = LaylaEvent(parcel.readString()!!)
                    @Suppress("UNCHECKED_CAST")
                    event.outputString = parcel.readSerializable() as HashMap<String, String>?
                    event.selectable = parcel.readInt() != 0
                    event.explicitExcludeSupportedEvents = parcel.createStringArrayList()
                    event.explicitIncludeSupportedEvents = parcel.createStringArrayList()
                    event.unsignedCommand = parcel.createIntArray()
                    event.sortOrder = parcel.readInt()
                    event.icon_option = parcel.readString()
                    event.icon_list = parcel.readString()
                    return event
                }

                override fun newArray(size: Int): Array<LaylaEvent?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest!!.writeString(eventKey)
        // The label map is sent as a Serializable, and the creator casts it back to
        // HashMap<String, String>.
        dest.writeSerializable(outputString)
        dest.writeInt(if (selectable) 1 else 0)
        dest.writeStringList(explicitExcludeSupportedEvents)
        dest.writeStringList(explicitIncludeSupportedEvents)
        dest.writeIntArray(unsignedCommand)
        dest.writeInt(sortOrder)
        dest.writeString(icon_option)
        dest.writeString(icon_list)
    }

    override fun toString(): String {
        return "LaylaEvent(eventKey=$eventKey)"
    }

}
