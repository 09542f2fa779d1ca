// ptr is internal to the interop module
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltanor.data.entity.json.chroma

import io.github.xilinjia.krdb.internal.interop.realm_value_t
import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.ClassReflection
import unnamed.DelegatingHandler
import unnamed.ErrorLogger
import unnamed.NativeLibraryInfo
import unnamed.NativeValueScope
import unnamed.ObjectConverter
import unnamed.ObjectEquality
import unnamed.ObjectReferenceHolder
import unnamed.ObjectScope
import unnamed.RealmClassInfo
import unnamed.RealmModelObject
import unnamed.RealmObjectCopier
import unnamed.RealmObjectReference
import unnamed.TypeKey
import unnamed.UpdatePolicy

/**
 * Callback that stores a model object in column key of obj's object. Unmanaged models are copied
 * into the realm first, using updatePolicy and cache.
 */
class RealmChromaModeEntitySetValue18(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: Map<*, *>
) : (ObjectScope) -> Unit {
    /**
     * p1 must be an ObjectConverter; it is converted to a RealmModelObject before any check on the
     * target runs.
     */
    override fun invoke(p1: ObjectScope) {
        val objectReference = obj
        val columnKey = key
        val modelClass: TypeKey = ClassReflection.factory.getKotlinClass(RealmModelObject::class.java)
        var model: RealmModelObject = (p1 as ObjectConverter).toRealmModel(modelClass)
        val policy = updatePolicy
        val objectCache = cache
        // checkValid runs before handler and classInfo are read, so an invalid target stops the
        // call before any copy.
        objectReference.checkValid()
        val handler: DelegatingHandler = objectReference.handler
        val classInfo: RealmClassInfo = objectReference.classInfo
        val existingReference = (model as ObjectReferenceHolder).io_realm_kotlin_objectReference
        // A model that already has a reference is kept as it is, provided ObjectEquality.areEqual
        // finds its classInfo equal to the target's. A mismatch logs the message and throws
        // IllegalArgumentException.
        if (existingReference != null) {
            // Objects from another version of the realm cannot be stored here
            if (!ObjectEquality.areEqual(existingReference.classInfo, classInfo)) {
                ErrorLogger.error("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
            }
        } else {
            // Only unmanaged models reach this branch. The returned copy replaces model, so the
            // reference read next is the copy's.
            model = RealmObjectCopier.copyToRealm(handler, classInfo.liveReference(), model, policy, objectCache)
        }
        val managedReference = (model as ObjectReferenceHolder).io_realm_kotlin_objectReference
        val scope = NativeValueScope(14)
        // realmValue is built inside the scope and is used only until the scope is released below.
        val realmValue: realm_value_t = scope.toRealmValue(managedReference)
        val objectPointer = objectReference.pointer.ptr
        // Reading this makes sure the native library holder is initialized
        val libraryState = NativeLibraryInfo.state
        // The write goes through the target's native pointer at columnKey, passing realmValue, its
        // member a, and false.
        realmcJNI.realm_set_value(objectPointer, columnKey, realmValue.a, realmValue, false)
        // Released only after the write, because realmValue belongs to this scope.
        scope.release()
    }
}
