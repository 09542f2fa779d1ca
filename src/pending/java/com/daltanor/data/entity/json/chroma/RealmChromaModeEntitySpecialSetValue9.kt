// LongPointerWrapper.ptr is internal to the interop module
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltanor.data.entity.json.chroma

import io.github.xilinjia.krdb.internal.interop.realm_value_t
import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.NativeLibraryInfo
import unnamed.RealmObjectReference
import unnamed.RealmValueHolder

/**
 * Writes an already-converted realm_value_t from the holder straight into the property at key of
 * the managed entity, with no object copying.
 */
class RealmChromaModeEntitySpecialSetValue9 constructor(
    private val obj: RealmObjectReference<RealmChromaModeEntity>,
    private val key: Long
) : Function1<RealmValueHolder, Unit> {
  public override operator fun invoke(it: RealmValueHolder) {
    val `value`: realm_value_t = it.value
    val objPtr = obj.pointer.ptr
    NativeLibraryInfo.libraryVersion
    // value.a is passed with its own struct, and no native scope is allocated or freed here.
    realmcJNI.realm_set_value(objPtr, key, `value`.a, `value`, false)
  }
}
