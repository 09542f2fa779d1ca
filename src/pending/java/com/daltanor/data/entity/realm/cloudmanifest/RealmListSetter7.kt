/*
 * Overwrites one list property of obj with the elements of value and hands back the result of
 * insertAll, never reading the ObjectScope argument. The list is resolved by key, emptied, then
 * refilled from index 0 through a list operator tied to obj's mediator and owner.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltanor.data.entity.realm.cloudmanifest

import io.github.xilinjia.krdb.internal.interop.LongPointerWrapper
import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.ColorMath
import unnamed.NativeLibraryInfo
import unnamed.ObjectConverter
import unnamed.ObjectScope
import unnamed.RealmObjectReference
import unnamed.UpdatePolicy

class RealmListSetter7(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any?, private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<Long, Any>
) : (ObjectScope) -> Any? {
    override fun invoke(p1: ObjectScope): Any? {
            val realmPointer = obj.objectPointer
            val pointer = realmPointer.ptr
            NativeLibraryInfo.initialized
            realmcJNI.realm_set_list(pointer, key)
            val nativePointer =
                LongPointerWrapper<Nothing>(realmcJNI.realm_get_list(realmPointer.ptr, key))

            // Emptying before the insert means the list ends with only value's elements, in their
            // order.
            realmcJNI.realm_list_clear(nativePointer.ptr)

            val realmReference = obj
            val updatePolicy = updatePolicy
            val cache = cache
            // The cast runs after the clear, so a null or wrong-typed value throws with the list
            // left empty.
            return ColorMath.createListOperator(
                realmReference.mediator,
                realmReference.owner,
                nativePointer,
                false,
                false
            ).insertAll(0, (value as ObjectConverter).asList(), updatePolicy, cache)
    }
}
