/*
 * Writes an already converted native value into field key of obj. invoke takes the realm_value_t
 * out of rv and hands it to realm_set_value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltanor.data.entity.json.chroma

import io.github.xilinjia.krdb.internal.interop.realm_value_t
import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.NativeLibraryInfo
import unnamed.RealmObjectReference
import unnamed.RealmValueHolder

public class RealmChromaModeEntityValueSetter5(private val `obj`: RealmObjectReference<*>, private val key: Long) : Function1<RealmValueHolder, Unit> {
  override fun invoke(rv: RealmValueHolder) {
    val realmValue = rv.value
    val objectPointer = obj.ptr.ptr
    // Makes sure the native library holder is initialized before the JNI call
    NativeLibraryInfo.state
    // realm_value_t.getCPtr supplies the value's native address, and realmValue is passed
    // alongside it.
    realmcJNI.realm_set_value(objectPointer, key, realm_value_t.getCPtr(realmValue), realmValue, false)
  }
}
