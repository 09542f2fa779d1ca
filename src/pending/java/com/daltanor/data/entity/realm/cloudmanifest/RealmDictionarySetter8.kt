/*
 * Swaps the whole content of one dictionary property of obj for the entries of value, ignoring the
 * ObjectScope argument to invoke. The native dictionary is fetched by property key and emptied. It
 * is then filled by putAll on a map operator made from obj's mediator and owner.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltanor.data.entity.realm.cloudmanifest

import io.github.xilinjia.krdb.internal.interop.LongPointerWrapper
import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.NativeLibraryInfo
import unnamed.NativeRealmAny
import unnamed.ObjectConverter
import unnamed.ObjectScope
import unnamed.RealmObjectReference
import unnamed.UpdatePolicy

class RealmDictionarySetter8(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any?, private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<Long, Any>
) : (ObjectScope) -> Unit {
    override fun invoke(p1: ObjectScope) {
        val realmPointer = obj.objectPointer
        val pointer = realmPointer.ptr
        NativeLibraryInfo.initialized
        realmcJNI.realm_set_dictionary(pointer, key)
        val dictionaryPointer = realmcJNI.realm_get_dictionary(realmPointer.ptr, key)
        val nativePointer = LongPointerWrapper<Nothing>(dictionaryPointer)

        // Without this clear, old keys missing from value would remain in the dictionary.
        realmcJNI.realm_dictionary_clear(nativePointer.ptr)

        val realmReference = obj
        val updatePolicy = updatePolicy
        val cache = cache
        // The cast happens after the clear, so a null or wrong-typed value leaves the dictionary
        // emptied when it throws.
        NativeRealmAny.createMapOperator(
            realmReference.mediator,
            realmReference.owner,
            nativePointer,
            false,
            false
        ).putAll((value as ObjectConverter).asDictionary(), updatePolicy, cache)
    }
}
