/*
 * Replaces the whole content of a dictionary property on a managed
 * RealmUnsupportedDeviceListEntity. invoke calls realm_set_dictionary for the property identified
 * by key, obtains a native handle to it via realm_get_dictionary, clears it, and then inserts each
 * entry of the supplied value through putAll with the given update policy and cache. Because
 * clearing runs first, the result holds only the new entries.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltanor.data.entity.realm.cloudmanifest

import io.github.xilinjia.krdb.internal.interop.LongPointerWrapper
import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.NativeLibraryInfo
import unnamed.ObjectConverter
import unnamed.ObjectScope
import unnamed.RealmModelObject
import unnamed.RealmObjectReference
import unnamed.SdkUtils
import unnamed.UpdatePolicy

class RealmUnsupportedDeviceListEntityDictionarySetter4(private val obj: RealmObjectReference<RealmUnsupportedDeviceListEntity>, private val key: Long, private val `value`: Any?, private val updatePolicy: UpdatePolicy, private val cache: Map<RealmModelObject, RealmModelObject>) : Function1<ObjectScope, Unit> {
    override fun invoke(objectScope: ObjectScope){
        val pointer = obj.objectPointer
        val nativePointer = pointer.ptr
        NativeLibraryInfo.status
        realmcJNI.realm_set_dictionary(nativePointer, key)
        val dictionaryPointer = LongPointerWrapper<Nothing>(realmcJNI.realm_get_dictionary(pointer.ptr, key))
        realmcJNI.realm_dictionary_clear(dictionaryPointer.ptr)
        // value must be both an ObjectScope and an ObjectConverter; otherwise a cast throws
        // ClassCastException before putAll runs.
        SdkUtils.createRequest(obj.mediator, obj.owner, dictionaryPointer, false, false).putAll(((`value` as ObjectScope) as ObjectConverter).asDictionary(), updatePolicy, cache)
    }
}
