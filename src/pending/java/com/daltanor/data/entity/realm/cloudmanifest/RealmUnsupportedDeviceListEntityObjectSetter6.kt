/*
 * Writes a link to another Realm object into an object-valued property of a managed
 * RealmUnsupportedDeviceListEntity. invoke gets a model object from the incoming scope, checks
 * that the target reference is valid, and then either accepts an object managed by the same owner
 * or copies an unmanaged one into the realm with RealmObjectCopier. The managed reference goes
 * into a temporary native value, realm_set_value stores it under the given key, and the scope is
 * freed at the end.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltanor.data.entity.realm.cloudmanifest

import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.ErrorLogger
import unnamed.NativeLibraryInfo
import unnamed.NativeValueScope
import unnamed.ObjectConverter
import unnamed.ObjectReferenceHolder
import unnamed.ObjectScope
import unnamed.RealmModelObject
import unnamed.RealmObjectCopier
import unnamed.RealmObjectReference
import unnamed.UpdatePolicy

class RealmUnsupportedDeviceListEntityObjectSetter6(private val obj: RealmObjectReference<RealmUnsupportedDeviceListEntity>, private val key: Long, private val updatePolicy: UpdatePolicy, private val cache: Map<RealmModelObject, RealmModelObject>) : Function1<ObjectScope, Unit> {
    override fun invoke(objectScope: ObjectScope){
        var realmObject = (objectScope as ObjectConverter).asObject(RealmModelObject::class)
        // Done before mediator and owner are read and before copyToRealm, so an invalid target
        // fails without copying anything.
        obj.checkValid()
        val mediator = obj.mediator
        val owner = obj.owner
        val objectReference = (realmObject as ObjectReferenceHolder).io_realm_kotlin_objectReference
        if (objectReference != null) {
            // A managed object from another owner cannot be linked; the error is logged and
            // thrown, and nothing is written.
            if (objectReference.owner != owner) {
                ErrorLogger.error("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
            }
        } else {
            // Unmanaged objects are copied into the realm first.
            realmObject = RealmObjectCopier.copyToRealm(mediator, owner.liveReference(), realmObject, updatePolicy, cache)
        }
        // Read again since after the copy realmObject is the managed object, and only its
        // reference can be stored.
        val managedReference = (realmObject as ObjectReferenceHolder).io_realm_kotlin_objectReference
        val scope = NativeValueScope(14)
        val nativeValue = scope.objectValue(managedReference)
        val nativePointer = obj.objectPointer.ptr
        NativeLibraryInfo.status
        realmcJNI.realm_set_value(nativePointer, key, nativeValue.a, nativeValue, false)
        scope.free()
    }
}
