/*
 * Reads one configuration flag chosen by kind, and also holds unrelated helpers: byte-range
 * copying, buffering an HTTP body, encoding protocol names, converting JVM type descriptors, and
 * gathering lowercase keywords from a view tree. The view and matching helpers check
 * CrashShield.crashingObjects before doing any work and report any Throwable to
 * CrashShield.handleThrowable. After that they return null or false instead of throwing.
 * Instance-level failures are keyed by the instance, and companion-level ones by the class object.
 * containsAnyMatch is built to consume keyword lists like those the collect functions return.
 */
package unnamed

import android.content.res.Resources
import android.graphics.Path
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.TextView
import java.util.Arrays
import java.util.Locale

/**
 * Shared helper instance; [kind] selects which flag [flagValue] reads.
 */
internal class ConfigFlagSource(val kind: Int) : ByteRangeCopier, ResponseConverter, FlagSupplier, ValueSupplier {
    /**
     * Each measurement branch calls MeasurementConfig.supplier.get() and discards the result
     * before reading its flag. Kinds other than 17 to 20, including 0, 1, 2, 4 and 5, fall to
     * ServiceFlags.flag.
     */
    override fun flagValue(): Any? {
        return when (kind) {
            17 -> {
                MeasurementConfig.supplier.get()
                MeasurementFlags.factory.createString(78, "measurement.upload.url", "https://app-measurement.com/a").get() as String
            }
            18 -> {
                MeasurementConfig.supplier.get()
                // The default is 1000 × 60 × 60 × 24 × 7 = 604,800,000 milliseconds, which is
                // seven days.
                MeasurementFlags.factory.createLong("measurement.upload.refresh_blacklisted_config_interval", 34, 1000L * 60 * 60 * 24 * 7).get() as Long
            }
            19 -> {
                MeasurementConfig.supplier.get()
                (MeasurementFlags.factory.createLong("measurement.rb.attribution.client.min_ad_services_version", 26, 7L).get() as Long).toInt()
            }
            20 -> AttributionFlags.flag.get() as Boolean
            else -> ServiceFlags.flag.get() as Boolean
        }
    }

    /**
     * The end index is exclusive, so offset 2 with length 3 copies bytes 2, 3 and 4.
     * Arrays.copyOfRange pads with zeros when the end runs past the array.
     */
    override fun copyRange(offset: Int, length: Int, bytes: ByteArray): ByteArray {
        return Arrays.copyOfRange(bytes, offset, length + offset)
    }

    /**
     * Drains the whole source into a DataBuffer, so the returned body still has its data after the
     * original body is closed.
     */
    override fun readResponse(v: Any?): Any? {
        val body = v as HttpBody
        try {
            val buffer = DataBuffer()
            body.source().readAll(buffer)
            val contentType = body.contentType()
            return BufferedHttpBody(contentType, body.contentLength(), buffer)
        } finally {
            body.close()
        }
    }

    fun collectTextFromView(view: View): ArrayList<String>? {
        if (CrashShield.crashingObjects.contains(this)) {
            return null
        }
        return try {
            val list = ArrayList<String>()
            // Editable fields give an empty list, so their contents are never collected.
            if (view is EditText) {
                return list
            }
            if (view is TextView) {
                val s = view.text.toString()
                // Only text of 1 to 99 characters is kept. Any other TextView falls through and
                // returns the empty list.
                if (s.length > 0 && s.length < 100) {
                    val s1 = s.lowercase(Locale.getDefault())
                    list.add(s1)
                    return list
                }
            } else {
                // Views that are not TextViews are searched depth-first, and each child's words
                // are appended in child order.
                for (view1 in ViewTreeUtils.children(view)) {
                    list.addAll(collectTextFromView(view1)!!)
                }
            }
            list
        } catch (th: Throwable) {
            CrashShield.handleThrowable(th, this)
            null
        }
    }

    companion object {
        @JvmField
        val VIEW_TEXT = ConfigFlagSource(0)
        @JvmField
        val INSTANCE_1 = ConfigFlagSource(1)
        @JvmField
        val INSTANCE_2 = ConfigFlagSource(2)
        @JvmField
        val INSTANCE_4 = ConfigFlagSource(4)
        @JvmField
        val INSTANCE_5 = ConfigFlagSource(5)
        @JvmField
        val UPLOAD_URL = ConfigFlagSource(17)
        @JvmField
        val REFRESH_BLACKLISTED_CONFIG_INTERVAL = ConfigFlagSource(18)
        @JvmField
        val MIN_AD_SERVICES_VERSION = ConfigFlagSource(19)
        @JvmField
        val BOOLEAN_FLAG_20 = ConfigFlagSource(20)
        @JvmField
        val BOOLEAN_FLAG_21 = ConfigFlagSource(21)

        @JvmStatic
        fun protocolNames(list: List<HttpProtocol>): ArrayList<String> {
            // HTTP_1_0 is dropped before the names are produced.
            val list1 = list.filter { it != HttpProtocol.HTTP_1_0 }
            val arrayList = ArrayList<String>(list1.size)
            for (item in list1) {
                val name: String = item.toString()
                arrayList.add(name)
            }
            return arrayList
        }

        // Each protocol name is written as its length followed by its UTF-8 text.
        @JvmStatic
        fun encodeStrings(list: List<HttpProtocol>): ByteArray {
            val buffer = DataBuffer().apply {
                for (s in ConfigFlagSource.protocolNames(list)) {
                    val i: Int = s.length
                    writeByte(i)
                    writeUtf8(s)
                }
            }
            // Reading buffer.size bytes drains the whole buffer into the result.
            val result: ByteArray = buffer.readByteArray(buffer.size)
            return result
        }

        @JvmStatic
        fun parseTypeDescriptor(s: String): PrimitiveTypes {
            val charAt = s[0]
            val primitiveT = PrimitiveType.values().find { it.desc[0] == charAt }
            if (primitiveT != null) {
                return WrappedDescriptor(primitiveT)
            }
            // WrappedDescriptor(null) stands for void. descriptorOf turns it back into "V".
            if (charAt == 'V') {
                return WrappedDescriptor(null)
            }
            if (charAt == '[') {
                return ForwardingWrapper2(parseTypeDescriptor(s.substring(1)))
            }
            if (charAt == 'L') {
                // Object descriptors end with ';'; the result is not checked.
                s.endsWith(';')
            }
            // Any first character not handled above, including 'L', ends up here as a TextValue.
            return TextValue(StringSlices.slice(1, 1, s))
        }

        @JvmStatic
        fun collectChildKeywords(view: View): ArrayList<String>? {
            if (CrashShield.crashingObjects.contains(ConfigFlagSource::class.java)) {
                return null
            }
            return try {
                val list = ArrayList<String>()
                // Siblings come from the parent group. A view with no parent gives an empty list.
                val group = ViewTreeUtils.parentGroup(view)
                if (group != null) {
                    for (view1 in ViewTreeUtils.children(group)) {
                        // The comparison is by identity, so the view's own text is left out.
                        if (view !== view1) {
                            val textFromView = VIEW_TEXT.collectTextFromView(view1)
                            list.addAll(textFromView!!)
                        }
                    }
                }
                list
            } catch (th: Throwable) {
                CrashShield.handleThrowable(th, ConfigFlagSource::class.java)
                null
            }
        }

        @JvmStatic
        fun collectViewKeywords(view: View): ArrayList<String>? {
            if (CrashShield.crashingObjects.contains(ConfigFlagSource::class.java)) {
                return null
            }
            return try {
                val list = ArrayList<String>()
                val hintOf: String = ViewTreeUtils.hintOf(view)
                list.add(hintOf)
                val tag: Any? = view.tag
                if (tag != null) {
                    val string: String = tag.toString()
                    list.add(string)
                }
                val contentDescription: CharSequence? = view.contentDescription
                if (contentDescription != null) {
                    val string2: String = contentDescription.toString()
                    list.add(string2)
                }
                try {
                    val id: Int = view.id
                    if (id != -1) {
                        // Resource names have the form "package:type/entry", so "pkg:id/submit"
                        // splits into two parts and adds "submit".
                        val resourceName: String = view.getResources().getResourceName(view.id)
                        val array = resourceName.split(Regex("/")).toTypedArray()
                        if (array.size == 2) {
                            list.add(array[1])
                        }
                    }
                } catch (ignored: Resources.NotFoundException) {
                }
                val arrayList = ArrayList<String>()
                for (s in list) {
                    val len: Int = s.length
                    // The upper bound here is inclusive at 100, unlike the TextView check in
                    // collectTextFromView.
                    if (len > 0 && len <= 100) {
                        val s2 = s.lowercase(Locale.getDefault())
                        arrayList.add(s2)
                    }
                }
                arrayList
            } catch (th: Throwable) {
                CrashShield.handleThrowable(th, ConfigFlagSource::class.java)
                null
            }
        }

        @JvmStatic
        fun createLinePath(f2: Float, f3: Float, f4: Float, f5: Float): Path {
            val path = Path()
            path.moveTo(f2, f3)
            path.lineTo(f4, f5)
            return path
        }

        @JvmStatic
        fun isAtLeastFive(x: Int): Boolean {
            return x >= 5
        }

        @JvmStatic
        fun containsAnyMatch(list: ArrayList<String>, list2: ArrayList<String>): Boolean {
            if (CrashShield.crashingObjects.contains(ConfigFlagSource::class.java)) {
                return false
            }
            return try {
                for (s in list) {
                    // Once VIEW_TEXT is marked as crashing, every entry is skipped and the result
                    // is false.
                    if (CrashShield.crashingObjects.contains(VIEW_TEXT)) {
                        continue
                    }
                    try {
                        for (s3 in list2) {
                            if (s.contains(s3, false)) {
                                return true
                            }
                        }
                    } catch (th: Throwable) {
                        // A failure here is charged to VIEW_TEXT, and the loop moves on to the
                        // next entry.
                        CrashShield.handleThrowable(th, VIEW_TEXT)
                    }
                }
                false
            } catch (th: Throwable) {
                CrashShield.handleThrowable(th, ConfigFlagSource::class.java)
                false
            }
        }

        @JvmStatic
        fun logUnknown(i: Int, s: String, s1: String) {
            // i is passed as the Log priority, and the tag gets the "unknown:" prefix.
            Log.println(i, "unknown:$s", s1)
        }

        @JvmStatic
        fun logUnknownWithThrowable(i: Int, s: String, s1: String, th: Throwable) {
            Log.println(i, "unknown:$s", s1 + "\n" + Log.getStackTraceString(th))
        }

        /**
         * Inverse of parseTypeDescriptor: each array wrapper adds "[", a null primitive gives "V",
         * and text is wrapped as "L…;".
         */
        @JvmStatic
        fun descriptorOf(type: PrimitiveTypes): String {
            if (type is ForwardingWrapper2) {
                return "[" + descriptorOf(type.inner)
            }
            if (type is WrappedDescriptor) {
                return type.descriptor?.desc ?: "V"
            }
            if (type is TextValue) {
                return StringBuilder("L").append(type.value).append(';').toString()
            }
            UnreachableCode.fail()
        }
    }
}
