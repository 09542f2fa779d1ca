/*
 * Replaces the dictionary in one property of a managed object with the entries of a captured
 * value, as a function whose ObjectScope argument goes unused. Native calls set up and empty the
 * dictionary, then a request built over its handle receives the converted entries.
 */
package com.daltanor.data.entity.realm.cloudmanifest

import io.github.xilinjia.krdb.internal.interop.LongPointerWrapper
import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.ObjectConverter
import unnamed.ObjectReferenceHolder
import unnamed.ObjectScope
import unnamed.RealmObjectReference
import unnamed.SdkUtils
import unnamed.UpdatePolicy
import unnamed.NativeLibraryInfo

class SetDictionaryValue12(private val `$obj`: RealmObjectReference<*>,
                           private val `$key`: Long, private val `$value`: Any?,
                           private val `$updatePolicy`: UpdatePolicy,
                           private val `$cache`: MutableMap<Any, ObjectReferenceHolder>) : Function1<ObjectScope, Unit> {
    override fun invoke(p1: ObjectScope): Unit {
        val pointer = `$obj`.pointer
        val key = `$key`
        // Makes sure the native library class is initialized before the JNI calls.
        NativeLibraryInfo.initMarker
        realmcJNI.realm_set_dictionary(pointer.ptr, key)
        // The handle is read only after realm_set_dictionary has run on the same key.
        val dictionary = realmcJNI.realm_get_dictionary(pointer.ptr, key)
        val dictionaryWrapper = LongPointerWrapper(dictionary)
        // Clearing first means keys missing from the new value do not survive the assign.
        realmcJNI.realm_dictionary_clear(dictionaryWrapper.ptr)
        val obj = `$obj`
        // A null value, or one that is not an ObjectConverter, makes this cast throw.
        SdkUtils.createRequest(obj.mediator, obj.owner, dictionaryWrapper, false, false)
            .assign((`$value` as ObjectConverter<*>).asMap(), `$updatePolicy`, `$cache`)
    }
}
