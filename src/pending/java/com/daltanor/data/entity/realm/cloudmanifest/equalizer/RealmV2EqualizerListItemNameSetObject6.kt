/*
 * Sets one object-link property, at key, of a RealmV2EqualizerListItemName object. invoke turns
 * the argument into a RealmModelObject and verifies obj. It refuses a managed object from another
 * owner, links a managed object from the same owner as it is, and copies an unmanaged one in
 * first. The chosen reference is then passed to realm_set_value.
 */
package com.daltanor.data.entity.realm.cloudmanifest.equalizer

import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.ErrorLogger
import unnamed.ObjectConverter
import unnamed.ObjectReferenceHolder
import unnamed.ObjectScope
import unnamed.RealmModelObject
import unnamed.RealmObjectCopier
import unnamed.RealmObjectReference
import unnamed.UpdatePolicy
import unnamed.ValueAllocator

public class RealmV2EqualizerListItemNameSetObject6(
    private val obj: RealmObjectReference<RealmV2EqualizerListItemName>,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<Any?, Any?>
) : (ObjectScope) -> Unit {
    override fun invoke(value: ObjectScope) {
        var realmObjectValue = (value as ObjectConverter).convertTo(RealmModelObject::class)
        obj.verifyValid()
        val mediator = obj.mediator
        val owner = obj.owner
        // This reference tells managed objects (non-null) apart from plain ones (null).
        val objectReference = (realmObjectValue as ObjectReferenceHolder).io_realm_kotlin_objectReference
        if (objectReference != null) {
            // Only objects of the same realm version can be linked
            if (objectReference.owner != owner) {
                ErrorLogger.report(
                    "Cannot import an outdated object. Use findLatest(object) to find an\n" +
                            "up-to-date version of the object in the given context before importing\n" +
                            "it.",
                )
                // Thrown before any write, so a rejected object leaves the property unchanged.
                throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
            }
        } else {
            // copyOrUpdate stores the plain object in the live owner, honouring updatePolicy and
            // sharing cache, so it gains a reference.
            realmObjectValue = RealmObjectCopier.copyOrUpdate(
                mediator,
                owner.asLiveReference(),
                realmObjectValue,
                updatePolicy,
                cache,
            )
        }
        // Fetched anew because realmObjectValue may now be the copy made above.
        val linkedReference = (realmObjectValue as ObjectReferenceHolder).io_realm_kotlin_objectReference
        val allocator = ValueAllocator(14)
        val realmValue = allocator.objectTransport(linkedReference)
        realmcJNI.realm_set_value(
            obj.objectPointer.ptr,
            key,
            realmValue.cptr,
            realmValue,
            false
        )
        // Freed only after the write, because realmValue was built by this allocator.
        allocator.free()
    }
}
