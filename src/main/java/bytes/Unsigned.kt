@file:JvmName("UnsignedKt")
package bytes

/** The byte read as unsigned: 0xFF gives 255. */
fun Byte.unsignedToInt(): Int = toInt() and 0xFF
