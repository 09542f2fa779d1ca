/*
 * Replaces a dictionary field of a stored object with entries taken from the value captured at
 * construction, whenever the instance is invoked as a callback. The native dictionary at key is
 * created if absent, then fetched, emptied and wrapped as a managed dictionary. The converted
 * entries are then assigned into it under the given update policy and cache.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltanor.data.entity.realm.cloudmanifest

import io.github.xilinjia.krdb.internal.interop.LongPointerWrapper
import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.DictionaryOperators
import unnamed.MixedValue
import unnamed.MixedValueImpl
import unnamed.ObjectReference
import unnamed.UpdatePolicy

class RealmDeviceEntityDictionaryValueSetter28(
    obj: ObjectReference,
    key: Long,
    value: Any?,
    updatePolicy: UpdatePolicy,
    cache: MutableMap<Any?, Any?>,
) : (MixedValue) -> Unit {
    private val value: Any? = value

    private val key: Long = key

    private val obj: ObjectReference = obj

    private val updatePolicy: UpdatePolicy = updatePolicy

    private val cache: MutableMap<Any?, Any?> = cache

    override fun invoke(mixedValue: MixedValue) {

        // Ensure to create dictionary if not present even if empty
        val nativePointer = obj.objectPointer.ptr
        realmcJNI.realm_set_dictionary(nativePointer, this.key)
        val nativeDictionaryPointer =
            realmcJNI.realm_get_dictionary(this.obj.objectPointer.ptr, this.key)
        val dictionary = LongPointerWrapper(nativeDictionaryPointer)
        // Clearing before assigning makes each call a full replacement, so keys from an earlier
        // dictionary are removed before the new entries go in.
        realmcJNI.realm_dictionary_clear(dictionary.ptr)

        val managedRealmDictionary =
            DictionaryOperators.createRequest(obj.mediator, obj.owner, dictionary, false, false)
        managedRealmDictionary.assignAll(
            (this.value as MixedValueImpl).toDictionary(),
            updatePolicy,
            cache,
        )
    }
}
