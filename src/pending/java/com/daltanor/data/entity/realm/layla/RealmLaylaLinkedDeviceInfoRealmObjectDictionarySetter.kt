/*
 * Replaces a dictionary property of a stored object with the entries of a given BSON dictionary:
 * it sets the dictionary natively under the key, fetches it, empties it, then copies every entry
 * in.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltanor.data.entity.realm.layla

import io.github.xilinjia.krdb.internal.interop.CapiT
import io.github.xilinjia.krdb.internal.interop.LongPointerWrapper
import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.BsonDictionary
import unnamed.DictionaryOperators
import unnamed.RealmMap
import unnamed.RealmObjectReference
import unnamed.RealmVersion
import unnamed.UpdatePolicy

class RealmLaylaLinkedDeviceInfoRealmObjectDictionarySetter(
    private val obj: RealmObjectReference<*>,
    /**
     * the Realm native key.
     */
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: Map<*, *>
) : (RealmMap) -> Unit {

    override fun invoke(map: RealmMap) {
        val objectPointer = obj.objectPointer
        val objectPtr = objectPointer.ptr
        // Read for its side effect on the native layer's class initialisation.
        val version = RealmVersion.value
        realmcJNI.realm_set_dictionary(objectPtr, key)
        // clean up what's there
        val mapPointer = realmcJNI.realm_get_dictionary(objectPointer.ptr, key)
        val newObjRef = LongPointerWrapper<CapiT>(mapPointer)
        // Clearing before putAll leaves only the entries of value, instead of old entries merged
        // with the new ones.
        realmcJNI.realm_dictionary_clear(newObjRef.ptr)
        // value must be a BsonDictionary or the cast throws ClassCastException; updatePolicy and
        // cache pass straight through to putAll.
        DictionaryOperators.create(obj.mediator, obj.owner, newObjRef, false, false)
            .putAll((value as BsonDictionary).toMap(), updatePolicy, cache)
    }
}
