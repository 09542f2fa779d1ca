/*
 * Resets a dictionary field of the object behind reference to the captured value's entries. The
 * steps run in order: make the field at key a dictionary, fetch it, clear it, then putAll with
 * updatePolicy and cache.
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

class RealmKnownDeviceEntitySetValue40(private  val reference: RealmObjectReference<*>,
                                         private  val key: Long,
                                         private  val value: Any?,
                                         private  val updatePolicy: UpdatePolicy,
                                         private  val cache: MutableMap<Any?, Any?>
) : (ObjectScope) -> Unit {
    override fun invoke(scope: ObjectScope) {
        // static read; only its class initialization matters
        NativeLibraryInfo.version
        // The dictionary must be set at key before realm_get_dictionary can fetch it.
        realmcJNI.realm_set_dictionary(
            reference.pointer.ptr,
            key
        )
        val pointer = LongPointerWrapper(
            realmcJNI.realm_get_dictionary(
                reference.pointer.ptr,
                key
            )
        )
        // Emptying first means the field ends up holding only value's entries.
        realmcJNI.realm_dictionary_clear(
            pointer.ptr
        )
        // The scope parameter is ignored. value is cast after the clear, so a failed cast leaves
        // the dictionary empty.
        SdkUtils.createRequest(
            reference.handler,
            reference.classInfo,
            pointer,
            false,
            false
        ).putAll(
            (value as ObjectScope as ObjectConverter).asDictionary(),
            updatePolicy,
            cache
        )
    }
}
