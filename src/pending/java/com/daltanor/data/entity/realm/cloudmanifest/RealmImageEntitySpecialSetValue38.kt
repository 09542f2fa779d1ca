/*
 * Stores a link to another model object in one property of a managed object. An input that is
 * already managed must share the target's realm owner. An unmanaged input is first copied into the
 * live realm with the captured update policy and cache. The resulting managed reference is packed
 * into a native value and written with the native setter.
 */
package com.daltanor.data.entity.realm.cloudmanifest

import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.ErrorLogger
import unnamed.MemAllocator
import unnamed.MemTrackingAllocator
import unnamed.MemTrackingAllocatorImpl
import unnamed.NativeLibraryInfo
import unnamed.ObjectReferenceHolder
import unnamed.RealmModelObject
import unnamed.RealmObjectCopier
import unnamed.RealmObjectReference
import unnamed.UpdatePolicy

class RealmImageEntitySpecialSetValue38(
	private val obj: RealmObjectReference<*>,
	private val key: Long,
	private val updatePolicy: UpdatePolicy,
	private val cache: MutableMap<Any?, Any?>
) : (MemTrackingAllocator) -> Unit {
    override fun invoke(input: MemTrackingAllocator) {
        var model = (input as MemTrackingAllocatorImpl).asObject(RealmModelObject::class)
        val policy = updatePolicy
        val map = cache
        obj.checkValid()
        val mediator = obj.mediator
        val realmReference = obj.owner
        val objectReference = (model as ObjectReferenceHolder).io_realm_kotlin_objectReference
        if (objectReference != null) {
            // An already managed object whose owner differs from the target's owner is reported
            // and then rejected with IllegalArgumentException, so nothing is written.
            if (objectReference.owner != realmReference) {
                ErrorLogger.report(
                    "Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit."
                )
                throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
            }
        } else {
            model = RealmObjectCopier.copyToRealm(mediator, realmReference.asLiveRealmReference(), model, policy, map)
        }
        val managedReference = (model as ObjectReferenceHolder).io_realm_kotlin_objectReference
        // The allocator that builds the transport value is freed only after the native setter has
        // used that value.
        val allocator = MemAllocator(14)
        val value = allocator.objectTransport(managedReference)
        val initMarker = NativeLibraryInfo.initMarker
        realmcJNI.realm_set_value(obj.objectPointer.ptr, key, value.swigCPtr, value, false)
        Unit
        allocator.free()
    }
}
