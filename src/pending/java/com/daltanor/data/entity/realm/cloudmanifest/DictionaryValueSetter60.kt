/*
 * Replaces one dictionary property of a managed object with the entries of a converted value. It
 * is a function object whose ObjectScope argument is not read. The property is reset natively by
 * key, its dictionary handle is fetched and cleared, and the entries are written through an
 * accessor built from the object's handler and class info, using the given update policy and
 * cache.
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

class DictionaryValueSetter60(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any,
    private val updatePolicy: UpdatePolicy,
    private val cache: Map<*, *>,
) : (ObjectScope) -> Unit {
    override fun invoke(scope: ObjectScope) {
        // Set an empty dictionary, clear it and fill it with the given entries.
        val ptr = obj.objectPointer.ptr
        // touch the native library holder before the JNI call
        NativeLibraryInfo.value
        realmcJNI.realm_set_dictionary(ptr, key)
        // The handle is fetched after realm_set_dictionary, so it refers to the dictionary just
        // set for this key.
        val dictionaryPtr = realmcJNI
            .realm_get_dictionary(obj.objectPointer.ptr, key)
        val dictionary = LongPointerWrapper(dictionaryPtr)
        realmcJNI.realm_dictionary_clear(dictionary.ptr)
        val dictionaryAccessor = SdkUtils.dictionaryOperator(obj.handler, obj.classInfo, dictionary, false, false)
        // The cast throws ClassCastException when value is not an ObjectConverter, after the
        // dictionary has already been reset and cleared.
        val converter = value as ObjectConverter
        dictionaryAccessor.putAll(converter.asDictionary(), updatePolicy, cache)
    }
}
