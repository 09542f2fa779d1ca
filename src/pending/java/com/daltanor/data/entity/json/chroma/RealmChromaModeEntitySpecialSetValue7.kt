// LongPointerWrapper.ptr is internal to the interop module
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltanor.data.entity.json.chroma

import io.github.xilinjia.krdb.internal.interop.LongPointerWrapper
import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.ColorMath
import unnamed.NativeLibraryInfo
import unnamed.ObjectConverter
import unnamed.ObjectScope
import unnamed.RealmObjectReference
import unnamed.UpdatePolicy

/**
 * Replaces the list property at key of a managed RealmChromaModeEntity with the elements of value
 * and returns whatever insertAt returns.
 */
class RealmChromaModeEntitySpecialSetValue7 constructor(
    private val obj: RealmObjectReference<RealmChromaModeEntity>,
    private val key: Long,
    private val `value`: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<Any?, Any?>
) : Function1<ObjectScope, Any?> {
  public override operator fun invoke(scope: ObjectScope): Any? {
    val objPtr = obj.pointer
    val ptr = objPtr.ptr
    NativeLibraryInfo.libraryVersion
    // The list at key is set, its native pointer is fetched, and it is then cleared, so the insert
    // at index 0 leaves exactly value's elements.
    realmcJNI.realm_set_list(ptr, key)
    val newPtr = LongPointerWrapper<Nothing>(realmcJNI.realm_get_list(objPtr.ptr, key))
    realmcJNI.realm_list_clear(newPtr.ptr)
    // value must be both an ObjectScope and an ObjectConverter; toList supplies the elements,
    // inserted with the caller's updatePolicy and cache.
    return ColorMath.createList(obj.handler, obj.classInfo, newPtr, false, false).insertAt(0, (this.`value` as ObjectScope as ObjectConverter).toList(), updatePolicy, cache)
  }
}
