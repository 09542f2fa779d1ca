// LongPointerWrapper.ptr is internal to the interop module
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltanor.data.entity.realm.cloudmanifest.equalizer

import io.github.xilinjia.krdb.internal.interop.LongPointerWrapper
import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.NativeLibraryInfo
import unnamed.ObjectConverter
import unnamed.ObjectConverterImpl
import unnamed.RealmObjectReference
import unnamed.SdkUtils
import unnamed.UpdatePolicy

/**
 * Replaces the dictionary in property `key` of `obj` with the entries of `value`. The converter
 * passed to invoke is never read. `value` must be an ObjectConverterImpl, or the cast below throws
 * ClassCastException.
 */
class DictionarySetter(
    val obj: RealmObjectReference<*>,
    val key: Long,
    val value: Any?,
    val updatePolicy: UpdatePolicy,
    val cache: MutableMap<Any?, Any?>
) : (ObjectConverter) -> Unit {
    override fun invoke(p1: ObjectConverter) {
        val pointer = obj.objectPointer
        val objectPtr = pointer.ptr
        // forces class initialization of NativeLibraryInfo
        NativeLibraryInfo.initToken
        // This will overwrite any existing value
        realmcJNI.realm_set_dictionary(objectPtr, key)
        // The dictionary is fetched again through a new pointer to the same object and then
        // cleared. After that, the entries put in next are the only ones present when the call
        // returns.
        val dictionaryPtr = LongPointerWrapper<Nothing>(realmcJNI.realm_get_dictionary(pointer.ptr, key))
        realmcJNI.realm_dictionary_clear(dictionaryPtr.ptr)
        // Wraps the native dictionary with the object's mediator and owner, with both boolean
        // flags false. It then puts every entry of `value` under `updatePolicy`, passing the
        // caller's `cache` map on unchanged.
        SdkUtils.create(obj.mediator,
            obj.owner,
            dictionaryPtr,
            false,
            false
        ).putAll(
            (value
                        as
                        ObjectConverterImpl).asDictionary(), updatePolicy, cache)
    }
}
