/*
 * Replaces a list property of a managed object with new contents. A new list is set at the key, a
 * native handle to it is fetched and cleared, and the list is wrapped by ManagedListFactory. The
 * stored value's elements are then inserted starting at index 0. The update policy and cache go to
 * insertAll, whose result is what invoke returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltanor.data.entity.realm.cloudmanifest

import io.github.xilinjia.krdb.internal.interop.LongPointerWrapper
import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.ManagedListFactory
import unnamed.NativeLibraryInfo
import unnamed.ObjectScope
import unnamed.ObjectScopeImpl
import unnamed.RealmObjectReference
import unnamed.UpdatePolicy

// Replaces the property with a fresh list and inserts all elements of the value.
class RealmDeviceEntityValueSetter15(
    private val reference: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<*, *>
) : Function1<ObjectScope, Any?> {
    fun applyScope(scope: ObjectScope): Any? {
        val objectPointer = reference.pointerWrapper.ptr
        // Static read kept for its class-initialization side effect.
        NativeLibraryInfo.loadState
        realmcJNI.realm_set_list(objectPointer, key)
        val pointer = LongPointerWrapper<Any?>(
            realmcJNI.realm_get_list(reference.pointerWrapper.ptr, key)
        )
        // After clearing, the property holds only the elements inserted below.
        realmcJNI.realm_list_clear(pointer.ptr)
        val list = ManagedListFactory.createList(
            reference.handler,
            reference.classInfo,
            pointer,
            false,
            false
        )
        // Inserting at index 0 into the empty list keeps the elements in their source order; they
        // come from the constructor's value, not the scope.
        return list.insertAll(0, (value as ObjectScopeImpl).asList(), updatePolicy, cache)
    }

    override fun invoke(p1: ObjectScope): Any? {
        return applyScope(p1)
    }
}
