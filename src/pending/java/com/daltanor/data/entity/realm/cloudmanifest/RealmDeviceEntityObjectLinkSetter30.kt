/*
 * Writes a link to a stored object into the field at key of the target object when invoked with a
 * MixedValue. The value is converted to a StoredObject. A managed object must have the same owner
 * as the target, or Errors.fail is called. An unmanaged object is first copied into the realm. The
 * resulting object reference is then turned into a native value and set on the field.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltanor.data.entity.realm.cloudmanifest

import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.Errors
import unnamed.MixedValue
import unnamed.MixedValueImpl
import unnamed.ObjectCopier
import unnamed.ObjectInternal
import unnamed.ObjectReference
import unnamed.StoredObject
import unnamed.UpdatePolicy
import unnamed.ValueAllocator

class RealmDeviceEntityObjectLinkSetter30(
    obj: ObjectReference,
    key: Long,
    updatePolicy: UpdatePolicy,
    cache: MutableMap<Any?, Any?>,
) : (MixedValue) -> Unit {
    private val key: Long = key

    private val updatePolicy: UpdatePolicy = updatePolicy

    private val cache: MutableMap<Any?, Any?> = cache

    private val obj: ObjectReference = obj

    override fun invoke(mixedValue: MixedValue) {
        var value = (mixedValue as MixedValueImpl).convertObject(StoredObject::class)
        obj.checkValid()
        val mediator = obj.mediator
        val owner = obj.owner
        val objectReference = (value as ObjectInternal).io_realm_kotlin_objectReference
        if (objectReference != null) {
            // Only objects from the same realm version can be linked
            if (objectReference.owner != owner) {
                Errors.fail("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                return
            }
        } else {
            // An object with no reference is unmanaged, so it is copied into the owner's live
            // realm using the given update policy and cache before it can be linked.
            value = ObjectCopier.copyToRealm(mediator, owner.asValidLiveReference(), value, updatePolicy, cache)
        }
        // The native value is built in a temporary allocator, which is freed only after
        // realm_set_value has stored the link.
        val allocator = ValueAllocator(14)
        val realmValue =
            allocator.objectReferenceToValue(
                (value as ObjectInternal).io_realm_kotlin_objectReference
            )
        val ptr = obj.objectPointer.ptr
        realmcJNI.realm_set_value(ptr, key, realmValue.a, realmValue, false)
        allocator.free()
    }
}
