/*
 * Replaces a list field of a stored object with elements taken from the value captured at
 * construction, whenever the instance is invoked. The native list at key is created if absent,
 * then fetched, cleared and wrapped as a managed list. The converted elements are inserted from
 * index 0 under the given update policy and cache.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltanor.data.entity.realm.cloudmanifest

import io.github.xilinjia.krdb.internal.interop.LongPointerWrapper
import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.ListOperators
import unnamed.MixedValue
import unnamed.MixedValueImpl
import unnamed.ObjectReference
import unnamed.UpdatePolicy

class RealmDeviceEntityListSetter31(
    obj: ObjectReference,
    key: Long,
    value: Any?,
    updatePolicy: UpdatePolicy,
    cache: MutableMap<Any?, Any?>,
) : (MixedValue) -> Any? {
    private val updatePolicy: UpdatePolicy = updatePolicy

    private val cache: MutableMap<Any?, Any?> = cache

    private val value: Any? = value

    private val key: Long = key

    private val obj: ObjectReference = obj

    override fun invoke(mixedValue: MixedValue): Any? {
        // Ensure to create list if not present even if empty

        val nativePointer = obj.objectPointer.ptr
        realmcJNI.realm_set_list(nativePointer, this.key)
        val nativeListPointer = realmcJNI.realm_get_list(this.obj.objectPointer.ptr, this.key)
        val listPointer = LongPointerWrapper(nativeListPointer)
        realmcJNI.realm_list_clear(listPointer.ptr)
        val managedRealmList = ListOperators.createList(obj.mediator, obj.owner, listPointer, false, false)
        // Because the list was just cleared, inserting at index 0 leaves the new elements in their
        // source order; the result of insertAll is returned.
        return managedRealmList.insertAll(
            0,
            (this.value as MixedValueImpl).toList(),
            updatePolicy,
            cache,
        )
    }
}
