/*
 * Points one object-reference property of a managed object at an object taken from the ObjectScope
 * given to invoke. A value that already has an object reference is linked as is, once its class
 * info matches. An unmanaged value is first copied in with the update policy and cache. The
 * resulting reference is then wrapped as a native value and written with realm_set_value.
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

/**
 * Setter of object properties where said property holds an object reference.
 */
class ObjectValueSetter6(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: Map<*, *>,
) : (ObjectScope) -> Unit {
    override fun invoke(scope: ObjectScope) {
        // The scope argument itself supplies the value. It must be an ObjectConverter, or the cast
        // throws ClassCastException before anything is written.
        val value = (scope as ObjectConverter).asRealmObject(ClassReflection.factory.kotlinClass(RealmModelObject::class.java))
        val ref = obj
        ref.checkValid()
        val handler = ref.handler
        val classInfo = ref.classInfo
        val existingRef = (value as ObjectReferenceHolder).io_realm_kotlin_objectReference
        val managedObject =
            if (existingRef != null) {
                // existing managed object
                if (existingRef.classInfo != classInfo) {
                    // On a class info mismatch, the same text is logged through ErrorLogger and
                    // then thrown as IllegalArgumentException, so the property is left unchanged.
                    ErrorLogger.reportError(
                        "Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.",
                    )
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }

                value
            } else {
                // new unmanaged object
                RealmObjectCopier.copyToRealm(
                    handler,
                    classInfo.realmReference(),
                    value,
                    updatePolicy,
                    cache,
                )
            }
        // The reference is read from managedObject rather than reusing existingRef, because
        // existingRef is null on the copy path.
        val objRef = (managedObject as ObjectReferenceHolder).io_realm_kotlin_objectReference
        val scope = NativeValueScope(14)
        val realmValue = scope.objectTransport(objRef)
        // touch the native library holder before the JNI call
        NativeLibraryInfo.value
        realmcJNI.realm_set_value(obj.objectPointer.ptr, key, realmValue.a, realmValue, false)
        // The scope is freed only after realm_set_value, because realmValue was built inside it.
        scope.free()
    }
}
