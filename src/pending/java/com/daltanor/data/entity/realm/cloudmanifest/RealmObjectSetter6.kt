/*
 * Sets one object-link property of obj to the object taken from the ObjectScope argument. An
 * unmanaged object is copied in first; a managed one must share obj's owner, or the error is
 * logged and an IllegalArgumentException thrown. The resulting reference becomes a native value in
 * an AllocationScope, is written by key, and the scope is freed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltanor.data.entity.realm.cloudmanifest

import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.AllocationScope
import unnamed.ErrorLogger
import unnamed.NativeLibraryInfo
import unnamed.ObjectConverter
import unnamed.ObjectReferenceHolder
import unnamed.ObjectScope
import unnamed.RealmModelObject
import unnamed.RealmObjectCopier
import unnamed.RealmObjectReference
import unnamed.UpdatePolicy

class RealmObjectSetter6(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<Long, Any>
) :
    (ObjectScope) -> Unit {
    override fun invoke(p1: ObjectScope) {
        // The value is read from the invoke argument, not from a constructor field.
        var value: RealmModelObject =
            (p1 as ObjectConverter).asObject(RealmModelObject::class)
        val updatePolicy = updatePolicy
        val cache = cache
        // This check precedes any copy, so an invalid obj fails with nothing imported.
        obj.checkValid()
        val realmPointer = obj.mediator
        val classInfo = obj.owner
        val objRef = (value as ObjectReferenceHolder).io_realm_kotlin_objectReference
        if (objRef != null) {
            if (objRef.owner != classInfo) {
                ErrorLogger.report("Cannot import an outdated object. Use findLatest(object) to find an\n" +
                        "up-to-date version of the object in the given context before importing\n" +
                        "it.")
                throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
            }
        } else {
            // After this, value refers to the managed copy, so the link written below targets the
            // copy and not the caller's unmanaged instance.
            value = RealmObjectCopier.copy(
                realmPointer,
                classInfo.realmReference(),
                value,
                updatePolicy,
                cache
            )
        }
        val valueReference = (value as ObjectReferenceHolder).io_realm_kotlin_objectReference
        val scope = AllocationScope(14)
        val realmValue = scope.objectTransport(valueReference)
        val pointer = obj.objectPointer.ptr
        NativeLibraryInfo.initialized
        realmcJNI.realm_set_value(pointer, key, realmValue.a, realmValue, false)
        scope.free()
    }
}
