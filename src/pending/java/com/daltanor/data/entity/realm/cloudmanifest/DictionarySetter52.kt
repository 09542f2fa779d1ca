/*
 * Replaces the whole dictionary in one field of a managed object, run as a write step that takes
 * an ObjectScope. The field is set to a dictionary, a handle to it is fetched and cleared, and
 * then the entries of value are inserted, so old entries are never merged with new ones.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltanor.data.entity.realm.cloudmanifest

import io.github.xilinjia.krdb.internal.interop.LongPointerWrapper
import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.ObjectConverter
import unnamed.ObjectScope
import unnamed.RealmObjectReference
import unnamed.SdkUtils
import unnamed.UpdatePolicy

/** Replaces the dictionary stored in field [key] of [obj] with the entries of [value]. */
class DictionarySetter52(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: Map<Any, RealmObjectReference<*>>
) : Function1<ObjectScope, Unit> {
    public override operator fun invoke(mutableRealmObject: ObjectScope) {
        obj.objectPointer.let {
            realmcJNI.realm_set_dictionary(it.ptr, key)
            val i = LongPointerWrapper(realmcJNI.realm_get_dictionary(it.ptr, key))
            // Clearing before the insert means a key that is absent from value is dropped, not
            // kept.
            realmcJNI.realm_dictionary_clear(i.ptr)
            val dictionary = SdkUtils.createRequest(obj.mediator, obj.realm, i, copyRealm = false, readOnly = false)
            // If value is not an ObjectConverter, this cast throws, but only after the old entries
            // are already gone.
            dictionary.insertMap((value as ObjectConverter).asDictionary(), updatePolicy, cache)
        }
    }
}
