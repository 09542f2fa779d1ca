/*
 * Links another Realm object into one property of a RealmV2EqualizerListItemName object. invoke
 * converts the argument to a RealmModelObject and checks that obj is valid. It then rejects the
 * object, keeps it, or copies it into the realm. Last, it writes the resulting reference as a
 * native value at key.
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

public class RealmV2EqualizerListItemNameSetObject2(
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
        // A non-null reference marks an object that is already managed, and null marks a plain
        // object not yet stored.
        val objectReference = (realmObjectValue as ObjectReferenceHolder).io_realm_kotlin_objectReference
        if (objectReference != null) {
            // Only objects of the same realm version can be linked
            if (objectReference.owner != owner) {
                // Nothing has been written when this path throws, so the property keeps its old
                // link.
                ErrorLogger.report(
                    "Cannot import an outdated object. Use findLatest(object) to find an\n" +
                            "up-to-date version of the object in the given context before importing\n" +
                            "it.",
                )
                // The error is reported and the call fails.
                throw IllegalArgumentException(
                    "Cannot import an outdated object. Use findLatest(object) to find an\n" +
                            "up-to-date version of the object in the given context before importing\n" +
                            "it.",
                )
            }
        } else {
            // An unmanaged object is copied or updated into the live owner under updatePolicy and
            // cache, so that it gets a reference to link.
            realmObjectValue = RealmObjectCopier.copyOrUpdate(
                mediator,
                owner.asLiveReference(),
                realmObjectValue,
                updatePolicy,
                cache,
            )
        }
        // Read again after the branch so that, when a copy was made, the managed copy's reference
        // is used.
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
        // realmValue comes from this allocator, so it is freed only once realm_set_value has used
        // it.
        allocator.free()
    }
}
