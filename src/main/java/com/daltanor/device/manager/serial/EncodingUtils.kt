/*
 * Checks raw byte arrays for plain ASCII or for strictly well-formed UTF-8. Both checks return
 * false for null. An empty array passes both, since the ASCII loop never runs and isUtf8 returns
 * early.
 */
package com.daltanor.device.manager.serial

object EncodingUtils {
    fun isAscii(byteArray: ByteArray?): Boolean {
        if (byteArray == null) return false

        for (byte in byteArray) {
            // Kotlin bytes are signed, so any byte with the high bit set reads as negative and
            // fails here.
            if (byte < 0 || byte > 127)
                return false
        }
        return true
    }

    // Checks that the bytes form well-formed UTF-8 (no overlong forms or surrogates)
    fun isUtf8(byteArray: ByteArray?): Boolean {
        if (byteArray == null) return false
        if (byteArray.isEmpty()) return true

        var i = 0
        while (i < byteArray.size) {
            // Masking to 0..255 lets the bit tests below treat the byte as unsigned.
            val byte = byteArray[i].toInt() and 0xFF

            // Check for ASCII (1-byte)
            if ((byte and 0x80) == 0) {
                i++
                continue
            }

            // Check for 2-byte UTF-8
            if ((byte and 0xE0) == 0xC0) {
                // A lead byte whose continuation bytes would run past the end is a truncated
                // sequence, so the array is rejected.
                if (i + 1 >= byteArray.size) return false
                val byte2 = byteArray[i + 1].toInt() and 0xFF
                if ((byte2 and 0xC0) != 0x80) return false
                // Rejects overlong forms: C0 80 decodes to 0, which is below 0x80, so it fails.
                if ((((byte and 0x1F) shl 6) or (byte2 and 0x3F)) < 0x80)
                    return false
                i += 2
                continue
            }

            // Check for 3-byte UTF-8
            if ((byte and 0xF0) == 0xE0) {
                if (i + 2 >= byteArray.size) return false
                val byte2 = byteArray[i + 1].toInt() and 0xFF
                val byte3 = byteArray[i + 2].toInt() and 0xFF
                if ((byte2 and 0xC0) != 0x80 || (byte3 and 0xC0) != 0x80) return false
                val codePoint = ((byte and 0x0F) shl 12) or
                        ((byte2 and 0x3F) shl 6) or
                        (byte3 and 0x3F)
                // A value below 0x800 is overlong. ED A0 80 decodes to 0xD800, a surrogate, and is
                // rejected too.
                if (codePoint < 0x800 || (codePoint >= 0xD800 && codePoint <= 0xDFFF))
                    return false
                i += 3
                continue
            }

            // Check for 4-byte UTF-8
            if ((byte and 0xF8) == 0xF0) {
                if (i + 3 >= byteArray.size) return false
                val byte2 = byteArray[i + 1].toInt() and 0xFF
                val byte3 = byteArray[i + 2].toInt() and 0xFF
                val byte4 = byteArray[i + 3].toInt() and 0xFF
                if ((byte2 and 0xC0) != 0x80 ||
                    (byte3 and 0xC0) != 0x80 ||
                    (byte4 and 0xC0) != 0x80) return false
                val codePoint = ((byte and 0x07) shl 18) or
                        ((byte2 and 0x3F) shl 12) or
                        ((byte3 and 0x3F) shl 6) or
                        (byte4 and 0x3F)
                // F4 90 80 80 decodes to 0x110000, above the Unicode maximum, so it fails along
                // with overlong four-byte forms.
                if (codePoint < 0x10000 || codePoint > 0x10FFFF)
                    return false
                i += 4
                continue
            }

            // Invalid UTF-8 byte
            return false
        }

        return true
    }
}
