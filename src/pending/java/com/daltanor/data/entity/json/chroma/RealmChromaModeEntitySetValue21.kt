// ptr is internal to the interop module
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltanor.data.entity.json.chroma

import io.github.xilinjia.krdb.internal.interop.realm_value_t
import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.NativeLibraryInfo
import unnamed.RealmObjectReference
import unnamed.RealmValueHolder

/**
 * Callback that writes a caller-built realm_value_t into column key of obj's object.
 */
class RealmChromaModeEntitySetValue21(
    private val obj: RealmObjectReference<*>,
    private val key: Long
) : (RealmValueHolder) -> Unit {
    override fun invoke(p1: RealmValueHolder) {
        // No scope is made and no checkValid is called here; the value is taken directly from p1.
        val realmValue: realm_value_t = p1.value
        val objectReference = obj
        val columnKey = key
        val objectPointer = objectReference.pointer.ptr
        // Reading this makes sure the native library holder is initialized
        val libraryState = NativeLibraryInfo.state
        // realm_set_value receives the pointer, columnKey, the value with its member a, and false.
        realmcJNI.realm_set_value(objectPointer, columnKey, realmValue.a, realmValue, false)
    }
}
