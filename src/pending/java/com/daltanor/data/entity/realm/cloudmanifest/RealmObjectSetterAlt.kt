// The pointer wrapper's ptr is internal to the interop module
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltanor.data.entity.realm.cloudmanifest

import io.github.xilinjia.krdb.internal.interop.realm_value_t
import io.github.xilinjia.krdb.internal.interop.realmcJNI

import unnamed.ErrorLogger
import unnamed.NativeValueScope
import unnamed.ObjectConverter
import unnamed.ObjectReferenceHolder
import unnamed.ObjectScope
import unnamed.RealmModelObject
import unnamed.RealmObjectCopier
import unnamed.RealmObjectReference
import unnamed.UpdatePolicy

/**
 * Callback matching RealmObjectSetter: it writes one linked object into column key of obj, copying
 * an unmanaged object in and refusing a managed object owned elsewhere.
 */
class RealmObjectSetterAlt(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<RealmModelObject, RealmModelObject>
) : (ObjectScope) -> Unit {
    override fun invoke(objs: ObjectScope) {
        var converted = (objs as ObjectConverter).asRealmObject(RealmModelObject::class)
        obj.checkValid()
        val mediator = obj.mediator
        val owner = obj.owner
        converted.let {
            // A null reference marks an unmanaged object; a non-null one is accepted only if its
            // owner equals obj's owner.
            val objectReference = (it as ObjectReferenceHolder).io_realm_kotlin_objectReference
            if (objectReference != null) {
                // Mismatched owners are reported through ErrorLogger and then rejected with
                // IllegalArgumentException before any native write.
                if (objectReference.owner != owner) {
                    ErrorLogger.reportError(
                        "Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date " +
                        "version of the object in the given context before importing\nit."
                    )
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                // The unmanaged object is replaced by its copy in obj's owner, built with
                // updatePolicy and cache, so the stored link points at the copy.
                converted = RealmObjectCopier.copy(mediator, owner.asLiveReference(), converted, updatePolicy, cache)
            }
        }
        val objectReference = (converted as ObjectReferenceHolder).io_realm_kotlin_objectReference
        val scope = NativeValueScope(14)
        val value: realm_value_t = scope.objectTransport(objectReference)
        realmcJNI.realm_set_value(
            obj.objectPointer.ptr,
            key,
            value.a,
            value,
            false
        )
        // Freed only after the native set has consumed the value built from this scope.
        scope.free()
    }
}
