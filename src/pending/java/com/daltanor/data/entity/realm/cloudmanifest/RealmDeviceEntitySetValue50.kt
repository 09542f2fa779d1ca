/*
 * Points one object's property at another model object taken from the given scope. invoke reads
 * that object out of the scope, checks that the owning object is still valid, and then handles the
 * object by case. A managed object whose owner differs from this object's owner is rejected. An
 * unmanaged object is first copied in, using the stored update policy and cache. The resulting
 * object reference is wrapped in a native value scope and written with realm_set_value. The scope
 * is freed afterwards.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltanor.data.entity.realm.cloudmanifest

import io.github.xilinjia.krdb.internal.interop.realm_value_t
import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.ClassReflection
import unnamed.EqualityChecks
import unnamed.ErrorLogger
import unnamed.NativeValueScope
import unnamed.ObjectConverter
import unnamed.ObjectReferenceHolder
import unnamed.ObjectScope
import unnamed.RealmModelObject
import unnamed.RealmObjectCopier
import unnamed.RealmObjectReference
import unnamed.RealmVersion
import unnamed.TypeKey
import unnamed.UpdatePolicy

class RealmDeviceEntitySetValue50(
        private val obj: RealmObjectReference<*>,
        private val key: Long,
        private val updatePolicy: UpdatePolicy,
        private val cache: MutableMap<Any?, Any?>
) : (ObjectScope) -> Unit {

    override fun invoke(scope: ObjectScope) {
        val typeKey: TypeKey = ClassReflection.factory.typeOf(RealmModelObject::class.java)
        // The scope must also be an ObjectConverter; any other ObjectScope fails this cast with
        // ClassCastException before anything is written.
        var value: RealmModelObject = (scope as ObjectConverter).getObject(typeKey)
        obj.checkValid()
        val handler = obj.handler
        val owner = obj.owner
        val existingReference = (value as ObjectReferenceHolder).io_realm_kotlin_objectReference
        // A non-null reference marks the object as already managed, and it is accepted only when
        // its owner equals this object's owner.
        if (existingReference != null) {
            if (!EqualityChecks.areEqual(existingReference.owner, owner)) {
                ErrorLogger.report("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                // The message is logged first and then thrown, so callers see the failure both in
                // the log and as an exception.
                throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
            }
        } else {
            value = RealmObjectCopier.copy(handler, owner.asValid(), value, updatePolicy, cache)
        }
        // The reference is read again here because, after a copy, value is a different object that
        // carries its own reference.
        val objRef = (value as ObjectReferenceHolder).io_realm_kotlin_objectReference
        val valueScope = NativeValueScope(14)
        val realmValue: realm_value_t = valueScope.of(objRef)
        val objectPtr = obj.objectPointer.ptr
        // Read only so that the class is initialised before the native call.
        RealmVersion.current
        realmcJNI.realm_set_value(objectPtr, key, realmValue.a, realmValue, false)
        valueScope.free()
    }
}
