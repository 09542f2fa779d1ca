/*
 * Replaces a dictionary property of a managed object with new entries. invoke sets the property at
 * the column key, reads its native pointer, clears it, wraps it in an accessor and then assigns
 * value's entries using the stored update policy and cache.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltanor.data.entity.realm.cloudmanifest

import io.github.xilinjia.krdb.internal.interop.LongPointerWrapper
import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.NativeLibraryInfo
import unnamed.ObjectConverter
import unnamed.ObjectScope
import unnamed.RealmObjectReference
import unnamed.SdkUtils
import unnamed.UpdatePolicy

class RealmDeviceEntitySetDictionary48(private val obj: RealmObjectReference<*>, private val key: Long, private val value: Any?, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<Any, Any>) : Function1<ObjectScope, Unit> {
    override fun invoke(p1: ObjectScope) {
        val ptr = obj.objectPointer
        val key = key
        // Touches the native library holder so it is initialized before the JNI calls.
        NativeLibraryInfo.initMarker
        realmcJNI.realm_set_dictionary(ptr.ptr, key)
        // The pointer is read only after realm_set_dictionary, so it targets the collection that
        // call put in place.
        val dictionaryPtr = realmcJNI.realm_get_dictionary(ptr.ptr, key)
        val valuePtr = LongPointerWrapper(dictionaryPtr)
        realmcJNI.realm_dictionary_clear(valuePtr.ptr)
        val dictionary = SdkUtils.createRequest(obj.objectHandler, obj.classInfo, valuePtr, false, false)
        // Because the dictionary was cleared first, it ends up holding only value's entries; a
        // null or non-ObjectConverter value throws here, after the clear has already run.
        dictionary.assignAll((value as ObjectConverter).asDictionary(), updatePolicy, cache)
    }

}
