/*
 * Puts a related object into one object-typed property of a managed object. invoke pulls a
 * RealmModelObject out of the ObjectScope, copies it into the owner's realm when it is unmanaged,
 * and writes its managed reference with realm_set_value. A managed object is accepted only when
 * its class info matches the owner's; a mismatch is logged and then thrown as an
 * IllegalArgumentException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltanor.data.entity.realm.cloudmanifest

import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.ClassReflection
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

class CategoryValueSetter6(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<Any, Any>
) : Function1<ObjectScope, Unit> {
    override fun invoke(p1: ObjectScope) {
        val reference = obj
        val propertyKey = key
        val objectType = ClassReflection.factory.classOf(RealmModelObject::class.java)
        var realmObject: RealmModelObject = (p1 as ObjectConverter).getObjectOf(objectType)
        val policy = updatePolicy
        val objectCache = cache
        // checkValid runs before the owner's handler and class info are taken for the copy step.
        reference.checkValid()
        val handler = reference.handler
        val classInfo = reference.classInfo
        val existingReference = (realmObject as ObjectReferenceHolder).io_realm_kotlin_objectReference
        // A managed object goes straight to the write; only a class info mismatch stops it.
        if (existingReference != null) {
            if (existingReference.classInfo != classInfo) {
                ErrorLogger.reportError("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
            }
        } else {
            // The copier is given the handler, the schema, the policy and the shared cache to turn
            // unmanaged input into a managed object.
            realmObject = RealmObjectCopier.copyOrUpdate(handler, classInfo.schema(), realmObject, policy, objectCache)
        }
        val managedReference = (realmObject as ObjectReferenceHolder).io_realm_kotlin_objectReference
        val scope = NativeValueScope(14)
        val nativeValue = scope.objectValue(managedReference)
        val ptr = reference.pointer.ptr
        // reading the native library holder makes sure it is initialised before the JNI call
        NativeLibraryInfo.loadState
        realmcJNI.realm_set_value(ptr, propertyKey, nativeValue.a, nativeValue, false)
        // Freeing comes after the native write, since nativeValue lives in this scope.
        scope.free()
    }
}
