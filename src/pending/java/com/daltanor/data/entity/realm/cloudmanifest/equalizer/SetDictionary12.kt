/*
 * Replaces a dictionary property of a managed Realm object with the entries of a stored value, run
 * as a callback. It sets the property to a dictionary, fetches and clears it, wraps it in
 * dictionary operators, then copies the entries in with the stored update policy and cache.
 */
package com.daltanor.data.entity.realm.cloudmanifest.equalizer

import io.github.xilinjia.krdb.internal.interop.LongPointerWrapper
import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.DictionaryOperators
import unnamed.NativeLibraryInfo
import unnamed.ObjectConverter
import unnamed.ObjectReferenceHolder
import unnamed.ObjectScope
import unnamed.RealmObjectReference
import unnamed.UpdatePolicy

class SetDictionary12(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val `value`: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<Any, ObjectReferenceHolder>,
) : Function1<ObjectScope, Unit> {
    /**
     * The ObjectScope argument v is never read; every input comes from the constructor fields.
     */
    override operator fun invoke(v: ObjectScope) {
        val realmValue = obj.objectPointer
        val collectionKey = key
        val ptr = realmValue.ptr
        NativeLibraryInfo.loadMarker
        realmcJNI.realm_set_dictionary(ptr, collectionKey)

        val objectPtr = realmValue.ptr
        val dictionaryPtr = realmcJNI.realm_get_dictionary(objectPtr, collectionKey)
        val wrapper = LongPointerWrapper(dictionaryPtr)
        // Clearing makes this a full replace: keys missing from the new map do not survive.
        realmcJNI.realm_dictionary_clear(wrapper.ptr)
        val res = obj.mediator
        val dictionary =
            DictionaryOperators.create(
                res,
                obj.owner,
                wrapper,
                false,
                false,
            )

        // A value that is not an ObjectConverter throws ClassCastException here, after the
        // dictionary has already been cleared.
        `value` as ObjectConverter
        val map = `value`.asDictionary()

        dictionary.putAll(map, updatePolicy, cache)
    }
}
