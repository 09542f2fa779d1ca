// The pointer wrapper's ptr is internal to the interop module
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltanor.data.entity.realm.cloudmanifest

import io.github.xilinjia.krdb.internal.interop.LongPointerWrapper
import io.github.xilinjia.krdb.internal.interop.realmcJNI

import unnamed.ColorMath
import unnamed.ObjectConverter
import unnamed.ObjectScope
import unnamed.RealmModelObject
import unnamed.RealmObjectReference
import unnamed.UpdatePolicy

/**
 * Callback that rebuilds the list stored at column key of obj from value, passing updatePolicy and
 * cache through to the insert and returning whatever insertAll returns.
 */
class RealmListSetter(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<RealmModelObject, RealmModelObject>
) : (ObjectScope) -> Any? {
    override fun invoke(objs: ObjectScope): Any? {
        realmcJNI.realm_set_list(
            obj.objectPointer.ptr,
            key,
        )
        val listPtr = LongPointerWrapper<Nothing>(realmcJNI.realm_get_list(obj.objectPointer.ptr, key))
        // Clearing empties the list first, so the result holds only value's elements, not the old
        // ones followed by the new ones.
        realmcJNI.realm_list_clear(listPtr.ptr)
        val list =
            ColorMath.createListOperator(
                obj.mediator,
                obj.owner,
                listPtr,
                false,
                false
            )
        // Inserting at index 0 into the now empty list keeps the order asList returns; a value
        // that is not an ObjectConverter throws ClassCastException here, after the clear.
        return list.insertAll(
            0,
            (value as ObjectConverter).asList(),
            updatePolicy,
            cache
        )
    }
}
