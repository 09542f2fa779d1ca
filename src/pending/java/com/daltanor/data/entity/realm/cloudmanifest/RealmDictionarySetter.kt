// The pointer wrapper's ptr is internal to the interop module
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltanor.data.entity.realm.cloudmanifest

import io.github.xilinjia.krdb.internal.interop.LongPointerWrapper
import io.github.xilinjia.krdb.internal.interop.realmcJNI

import unnamed.ObjectConverter
import unnamed.ObjectScope
import unnamed.RealmModelObject
import unnamed.RealmObjectReference
import unnamed.SdkUtils
import unnamed.UpdatePolicy

/**
 * Callback that replaces the dictionary stored at column key of obj with the entries converted
 * from value, passing updatePolicy and cache through to the insert.
 */
class RealmDictionarySetter(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<RealmModelObject, RealmModelObject>
) : (ObjectScope) -> Unit {
    override fun invoke(objs: ObjectScope) {
        realmcJNI.realm_set_dictionary(
            obj.objectPointer.ptr,
            key,
        )
        val listPtr = LongPointerWrapper<Nothing>(realmcJNI.realm_get_dictionary(obj.objectPointer.ptr, key))
        // Clearing first makes the call a replacement rather than a merge: old keys absent from
        // value do not survive the putAll below.
        realmcJNI.realm_dictionary_clear(listPtr.ptr)
        val dictionary =
            SdkUtils.createRequest(
                obj.mediator,
                obj.owner,
                listPtr,
                false,
                false
            )
        // value must implement ObjectConverter, otherwise the cast throws ClassCastException
        // before anything is inserted, leaving the dictionary already cleared and empty.
        dictionary.putAll(
            (value as ObjectConverter).asDictionary(),
            updatePolicy,
            cache
        )
    }
}
