/*
 * Replaces a dictionary field of a managed Realm object with the entries of value. The field is
 * set to a dictionary, and its native pointer is fetched and cleared. It is then wrapped and
 * filled through putAll with the given update policy and cache. p1 is not used.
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

class RealmKnownDeviceEntitySpecialSetValue44(private val obj: RealmObjectReference<*>, private val key: Long, private val value: Any?, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<Any?, Any?>) : Function1<ObjectScope, Unit> {
    override fun invoke(p1: ObjectScope) {
        val pointer = obj.pointer
        val objectPtr = pointer.ptr
        // Read only so the class is initialized before the native call.
        NativeLibraryInfo.marker
        realmcJNI.realm_set_dictionary(objectPtr, key)
        val dictionaryPtr = realmcJNI.realm_get_dictionary(pointer.ptr, key)
        val nativePtr: LongPointerWrapper<*> = LongPointerWrapper(dictionaryPtr)
        // Emptied first so that keys missing from value do not survive: with old {a, b} and value
        // {b, c}, the result is {b, c}.
        realmcJNI.realm_dictionary_clear(nativePtr.ptr)
        SdkUtils.createRequest(obj.handler, obj.classInfo, nativePtr, false, false).putAll(((value as ObjectScope) as ObjectConverter).asDictionary(), updatePolicy, cache)
    }
}
