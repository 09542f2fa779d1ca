// LongPointerWrapper.ptr is internal to the interop module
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

/**
 * Callback taking an ObjectScope that replaces the dictionary held under property key of obj with
 * the entries supplied by value, passing updatePolicy and cache through unchanged to the
 * dictionary operator.
 */
class DictionarySetter20(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<Any?, Any?>
) : (ObjectScope) -> Unit {

    override fun invoke(scope: ObjectScope) {
        val objectPointer = obj.objectPointer
        val pointer = objectPointer.ptr
        val loadMarker = NativeLibraryInfo.loadMarker
        // The dictionary is set on the property before a handle is fetched for the same key, so
        // the operator below works on the dictionary just set here.
        realmcJNI.realm_set_dictionary(pointer, key)
        val dictionary: Long = realmcJNI.realm_get_dictionary(objectPointer.ptr, key)
        val dictionaryPointer = LongPointerWrapper<Nothing>(dictionary)
        // Clearing first makes the write a replacement rather than a merge: old entries a=1, b=2
        // with new entries b=3 leave only b=3.
        realmcJNI.realm_dictionary_clear(dictionaryPointer.ptr)

        val request = SdkUtils.createDictionaryOperator(
            obj.mediator,
            obj.owner,
            dictionaryPointer,
            false,
            false
        )
        // value must implement ObjectConverter; null or any other type makes the cast throw, and
        // by then the clear above has already run.
        request.putAll((value as ObjectConverter).dictionary(), updatePolicy, cache)
    }
}
