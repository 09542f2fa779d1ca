// LongPointerWrapper.ptr is internal to the interop module
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltanor.data.entity.json.chroma

import io.github.xilinjia.krdb.internal.interop.LongPointerWrapper
import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.NativeLibraryInfo
import unnamed.ObjectConverter
import unnamed.ObjectScope
import unnamed.RealmObjectReference
import unnamed.SdkUtils
import unnamed.UpdatePolicy

/**
 * Replaces the dictionary property at key of a managed RealmChromaModeEntity with the entries of
 * value.
 */
class RealmChromaModeEntitySpecialSetValue8 constructor(
    private val obj: RealmObjectReference<RealmChromaModeEntity>,
    private val key: Long,
    private val `value`: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<Any?, Any?>
) : Function1<ObjectScope, Unit> {
  public override operator fun invoke(scope: ObjectScope) {
    val objPtr = obj.pointer
    val ptr = objPtr.ptr
    NativeLibraryInfo.libraryVersion
    // The dictionary at key is set, its native pointer is fetched, and it is then cleared, so
    // putAll leaves only value's entries.
    realmcJNI.realm_set_dictionary(ptr, key)
    val newPtr = LongPointerWrapper<Nothing>(realmcJNI.realm_get_dictionary(objPtr.ptr, key))
    realmcJNI.realm_dictionary_clear(newPtr.ptr)
    // value must be both an ObjectScope and an ObjectConverter; toDictionary supplies the entries,
    // written with the caller's updatePolicy and cache.
    SdkUtils.createRequest(obj.handler, obj.classInfo, newPtr, false, false).putAll((this.`value` as ObjectScope as ObjectConverter).toDictionary(), updatePolicy, cache)
  }
}
