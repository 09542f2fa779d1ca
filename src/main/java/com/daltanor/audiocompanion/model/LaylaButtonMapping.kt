/*
 * Holds one hardware button's mapping of press gestures to one-byte command codes and converts it
 * between device bytes, an outgoing byte array, JSON, Android Parcels and action keys. Device
 * replies enter through initByBytes, and user edits enter through updateValue with a LaylaAction
 * and LaylaEvent. The mapping leaves through toByteArraySetFormat, toJsonObject or writeToParcel.
 * JSON is read back by createInstanceFromJson, and Parcels by Creator. Every converter works on
 * the same mutable byte fields, so a mapping changed after being serialised has to be serialised
 * again.
 */
package com.daltanor.audiocompanion.model

import android.os.Parcel
import android.os.Parcelable
import com.daltanor.audiocompanion.utils.ByteArrayHelper
import com.daltanor.commonbluetooth.base.ble.ByteArrayhelper
import org.json.JSONException
import org.json.JSONObject
import java.nio.ByteBuffer
import java.nio.ByteOrder

data class LaylaButtonMapping(var id: Byte) : Parcelable {
    var pkey: Long = 0L
    var press1: Byte = 0x00
    var press2: Byte = 0x00
    var press3: Byte = 0x00

    /**
     * holdRotate and pressSource start at -1 and keep it unless updateValue, JSON or a Parcel sets
     * them; initByBytes never writes them.
     */
    var holdRotate: Byte = -1
    var pressSource: Byte = -1
    var owner: String = ""
    override fun toString(): String {
        // Leaves out pkey, holdRotate, pressSource, mode and owner.
        return "id:${ByteArrayhelper.toString(id)}, 1tap:${ByteArrayhelper.toString(press1)}, 2tap:${ByteArrayhelper.toString(press2)}, 3tap:${ByteArrayhelper.toString(press3)}, hold:${ByteArrayhelper.toString(pressHold)}"
    }
    /**
     * Checks by substring, so one key can match more than one button: "PRESS_TOP_SOURCE" contains
     * both "TOP_" and "SOURCE", so it is true for TOP and for SOURCE. Any id outside the three
     * enum values gives false.
     */
    fun isForThisEvent(action: LaylaAction):Boolean{
        if(id == LayLaButton.TOP.id){
            return action.actionKey.contains("TOP_")
        }else if(id == LayLaButton.SOURCE.id){
            return action.actionKey.contains("SOURCE")

        }else if(id == LayLaButton.SCROLL.id){
            return action.actionKey.contains("DIAL")

        }else{
            return false
        }
    }

    // 76 is the cycle-devices command
    fun hasCycleDeviceMapped(): Boolean {
        return press1 == 76.toByte() ||
                press2 == 76.toByte() ||
                press3 == 76.toByte() ||
                pressHold == 76.toByte() ||
                holdRotate == 76.toByte() ||
                pressSource == 76.toByte()
    }

    // Replaces the cycle-devices command (76) with the do-nothing command (66)
    fun setAllCyclesToNothing() {
        // Only the four tap and hold fields are rewritten, so hasCycleDeviceMapped can still
        // return true afterwards through holdRotate or pressSource.
        if (press1 == 76.toByte()) {
            press1 = 66
        }
        if (press2 == 76.toByte()) {
            press2 = 66
        }
        if (press3 == 76.toByte()) {
            press3 = 66
        }
        if (pressHold == 76.toByte()) {
            pressHold = 66
        }
    }
    fun updateValue(action: LaylaAction, event: LaylaEvent) {
        // Throws if unsignedCommand is null or empty. Only the first element is used, cut to its
        // low eight bits.
        val byteValue = event.unsignedCommand!![0].toByte()
        // The first matching branch wins, so the order matters: "PRESS_ROTATE_DIAL" must come
        // before the bare "DIAL" check, and "PRESS_TOP_SOURCE" before the digit checks. For
        // example, "TOP_CLICK_2" sets press2, "SOURCE_HOLD" sets pressHold, and a key with none of
        // these parts changes nothing.
        when {
            action.actionKey.contains("PRESS_ROTATE_DIAL") -> {
                holdRotate= byteValue
            }
            action.actionKey.contains("PRESS_TOP_SOURCE") -> {
                pressSource =byteValue
            }
            action.actionKey.contains("1") -> {
                press1 = byteValue
            }
            action.actionKey.contains("2") -> {
                press2 = byteValue
            }
            action.actionKey.contains("3") -> {
                press3 = byteValue
            }
            action.actionKey.contains("HOLD") -> {
                pressHold = byteValue
            }
            action.actionKey.contains("DIAL") -> {
                press1 = byteValue
            }
        }
    }

    /**
     * Unlike updateValue, this needs an exact key. TOP and SOURCE keys read the same fields, and
     * any other key returns 0.
     */
    fun getValueByEventId(eventKey: String): Byte{
        return when (eventKey) {
            "PRESS_ROTATE_DIAL" -> {
                holdRotate
            }
            "PRESS_TOP_SOURCE" -> {
                pressSource
            }
            "SOURCE_CLICK_1" -> {
                press1
            }
            "SOURCE_CLICK_2" -> {
                press2
            }
            "SOURCE_CLICK_3" -> {
                press3
            }
            "SOURCE_HOLD" -> {
                pressHold
            }
            "TOP_CLICK_1" -> {
                press1
            }
            "TOP_CLICK_2" -> {
                press2
            }
            "TOP_CLICK_3" -> {
                press3
            }
            "TOP_HOLD" -> {
                pressHold
            }
            "DIAL" -> {
                press1
            }
            else -> {
                0
            }
        }
    }
    var pressHold: Byte = 0x00
        set(value) {
            field = value
        }

    var mode: Byte = 0
        set(value) {
            field = value
        }

    fun initByBytes(byteArray: ByteArray){
        // Arrays of 9 to 20 bytes pass this check, but they fail below with an index exception
        // because reads go up to index 20.
        if (byteArray.size < 9){
            throw RuntimeException("Button not supported")
        }

        // Only frames whose byte 7 is 0x02 are decoded. Anything else throws the same
        // RuntimeException as a short array.
        if (byteArray[7]== 0x02.toByte()) {
            // ID
            val buffer = ByteBuffer.allocate(2)
            buffer.put(0, byteArray[12])
            buffer.put(1, byteArray[13])
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            val id=buffer.short;

            mode = byteArray[9]
            val next2event = byteArray[10]
            val next1event = byteArray[11]


            // The four gesture codes sit at every other byte, starting at 14.
            press1 = byteArray[14]
            press2 = byteArray[16]
            press3 = byteArray[18]
            pressHold = byteArray[20]
        }else{
            throw RuntimeException("Button not supported")
        }
        println("")

    }

    override fun describeContents(): Int {
       return 0
    }
    /**
     * Copies every field, including those equals and hashCode leave out.
     */
    fun clone(): LaylaButtonMapping{
        // The id goes through the constructor, and every other field is copied by assignment.
        val buttonMapping = LaylaButtonMapping(id)
        buttonMapping.pkey= pkey
        buttonMapping.press1= press1
        buttonMapping.press2= press2
        buttonMapping.press3= press3
        buttonMapping.pressHold= pressHold
        buttonMapping.holdRotate= holdRotate
        buttonMapping.pressSource= pressSource
        buttonMapping.mode= mode
        buttonMapping.owner= owner
        return buttonMapping
    }

    /**
     * Writes every field. Any field added here must be read back in the same order in
     * createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The id must be written first because createFromParcel passes it to the constructor
        // before reading the rest.
        out.writeByte(id)
        out.writeLong(pkey)
        out.writeByte(press1)
        out.writeByte(press2)
        out.writeByte(press3)
        out.writeByte(pressHold)
        out.writeByte(holdRotate)
        out.writeByte(pressSource)
        out.writeByte(mode)
        out.writeString(owner)
    }
    fun toByteArraySetFormat(seq: Byte):ByteArray{
      // Always nine bytes: seq, id, three fixed bytes, then press1, press2, press3 and pressHold.
      // holdRotate and pressSource are not sent.
      return  byteArrayOf(seq, id, 0x00, 0x10, 0x04, press1, press2, press3, pressHold)
    }

    fun toJsonObject():JSONObject{
        // Every value is written as "0x" plus the trimmed hex text, so createInstanceFromJson can
        // parse it back with StringToHex. pkey, mode and owner are left out of the JSON.
        val jsonObject= JSONObject()
        val id = ByteArrayHelper.toStringFlat(byteArrayOf( id))
        jsonObject.put("id","0x${id.trim()}")
        val p1 = ByteArrayHelper.toStringFlat(byteArrayOf( press1))
        jsonObject.put("press1","0x${p1.trim()}")
        val p2 = ByteArrayHelper.toStringFlat(byteArrayOf( press2))
        jsonObject.put("press2","0x${p2.trim()}")
        val p3 = ByteArrayHelper.toStringFlat(byteArrayOf( press3))
        jsonObject.put("press3", "0x${p3.trim()}")
        val phold = ByteArrayHelper.toStringFlat(byteArrayOf( pressHold))
        jsonObject.put("hold", "0x${phold.trim()}")
        val holdRotate= ByteArrayHelper.toStringFlat(byteArrayOf( holdRotate))
        jsonObject.put("hold_rotate", "0x${holdRotate.trim()}")
        val pressSource= ByteArrayHelper.toStringFlat(byteArrayOf( pressSource))
        jsonObject.put("press_source", "0x${pressSource.trim()}")

        return jsonObject
    }
    /**
     * Two mappings are equal when id, press1, press2, press3 and pressHold match. pkey,
     * holdRotate, pressSource, mode and owner are ignored, so two mappings with different owners
     * can still be equal.
     */
    override fun equals(other: Any?): Boolean {
        if(other==null){
            return false
        }
        if(!(other is LaylaButtonMapping)){
            return false
        }

        var isEqual = false
        if(other.id == this.id && other.press1==this.press1
            && other.press2==this.press2  && other.press3==this.press3
            && other.pressHold == this.pressHold
        )
        {
           return true
        }
        return isEqual

    }

    override fun hashCode(): Int {
        // Hashing only id stays consistent with equals, because equal mappings always share an id.
        return id.hashCode()
    }


    enum class LayLaButton(val id: Byte) {
        TOP(0x37),
        SOURCE(0x36),
        SCROLL(0x09),

    }

    /**
     * Every field travels through a Parcel, read back in the order writeToParcel writes them.
     */
    class Creator : Parcelable.Creator<LaylaButtonMapping> {
        override fun newArray(size: Int): Array<LaylaButtonMapping?> {
            return arrayOfNulls(size)
        }

        /**
         * Reads in exactly the order writeToParcel writes. A null owner string becomes "".
         */
        override fun createFromParcel(parcel: Parcel): LaylaButtonMapping {
            return LaylaButtonMapping(
                parcel.readByte()
            ).apply {
                pkey = parcel.readLong()
                press1 = parcel.readByte()
                press2 = parcel.readByte()
                press3 = parcel.readByte()
                pressHold = parcel.readByte()
                holdRotate = parcel.readByte()
                pressSource = parcel.readByte()
                mode = parcel.readByte()
                owner = parcel.readString() ?: ""
            };
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LaylaButtonMapping> = Creator()

        @Throws(JSONException::class)
        fun createInstanceFromJson(jsontString: String):LaylaButtonMapping{
            val jsonObject= JSONObject(jsontString)

            val sId=jsonObject.getString("id")
            val p1=jsonObject.getString("press1")
            val p2=jsonObject.getString("press2")
            val p3=jsonObject.getString("press3")
            val hold=jsonObject.getString("hold")



          val  id= com.daltanor.audiocompanion.model.LaylaButtonMapping.Companion.StringToHex(sId)[0]

            val button1 = LaylaButtonMapping(id)

            button1.press1=
                    com.daltanor.audiocompanion.model.LaylaButtonMapping.Companion.StringToHex(p1)[0]
            button1.press2=
                    com.daltanor.audiocompanion.model.LaylaButtonMapping.Companion.StringToHex(p2)[0]
            button1.press3=
                    com.daltanor.audiocompanion.model.LaylaButtonMapping.Companion.StringToHex(p3)[0]
            button1.pressHold= StringToHex(hold)[0]

            // The two newer keys are applied only when both are present. Otherwise both fields
            // keep their default of -1.
            if(jsonObject.has("hold_rotate") && jsonObject.has("press_source")){
                val holdRotate=jsonObject.getString("hold_rotate")
                val pressSource=jsonObject.getString("press_source")
                button1.holdRotate= StringToHex(holdRotate)[0]
                button1.pressSource= StringToHex(pressSource)[0]
            }

            return button1
        }
        /**
         * Parses text such as "0x1F" into bytes: it trims characters at or below a space from the
         * ends, removes every "0x", then reads each pair of hex digits. "0x1F" gives 31, and
         * "0xFF" gives 255, which toByte turns into -1.
         */
        fun StringToHex(src: String): ByteArray {
            val temp = src.trim { it <= ' ' } !!
            val strBuffer = temp.replace("0x", "");
            // An odd trailing digit is dropped. Empty input gives an empty array, so callers that
            // index [0] throw.
            val l: Int = strBuffer.length / 2
            val bytes = ByteArray(l)
            var j: Int = 0
            var i: Int = 0
            while (i < l) {
                j=i*2;
                // Throws NumberFormatException when a pair is not valid hex.
                bytes[i] = java.lang.Integer.valueOf(strBuffer.substring(j, j+2), 16).toByte();
                i++
            }
            return bytes
        }
    }

}
