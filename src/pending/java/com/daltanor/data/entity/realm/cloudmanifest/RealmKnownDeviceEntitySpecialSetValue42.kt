/*
 * Stores an object reference in one field of a managed Realm object. The incoming scope is turned
 * into a model object. If that object already belongs to a Realm, its class info must equal the
 * target's; otherwise it is first copied in. Its managed reference is then packed into a native
 * value and written under the field key, and the native scope is freed afterwards.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltanor.data.entity.realm.cloudmanifest

import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.ClassReflection
import unnamed.ErrorLogger
import unnamed.NativeLibraryInfo
import unnamed.NativeValueScope
import unnamed.ObjectConverter
import unnamed.ObjectEquality
import unnamed.ObjectReferenceHolder
import unnamed.ObjectScope
import unnamed.RealmModelObject
import unnamed.RealmObjectCopier
import unnamed.RealmObjectReference
import unnamed.UpdatePolicy

class RealmKnownDeviceEntitySpecialSetValue42(private val obj: RealmObjectReference<*>, private val key: Long, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<Any?, Any?>) : Function1<ObjectScope, Unit> {
    override fun invoke(p1: ObjectScope) {
        val typeKey = ClassReflection.instance.typeKeyOf(RealmModelObject::class.java)
        var element: RealmModelObject = (p1 as ObjectConverter).fromObject(typeKey)
        // Runs before the handler and class info are read, so both come from a target that has
        // passed this check.
        obj.checkValid()
        val handler = obj.handler
        val classInfo = obj.classInfo
        val existingReference = (element as ObjectReferenceHolder).io_realm_kotlin_objectReference
        if (existingReference != null) {
            // A managed element whose class info differs from the target's is logged and rejected
            // instead of being linked.
            if (!ObjectEquality.areEqual(existingReference.classInfo, classInfo)) {
                ErrorLogger.reportError("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
            }
        } else {
            element = RealmObjectCopier.copyToRealm(handler, classInfo.validLiveReference(), element, updatePolicy, cache)
        }
        // Read again because the copy branch replaces element with the newly managed copy.
        val managedReference = (element as ObjectReferenceHolder).io_realm_kotlin_objectReference
        val valueScope = NativeValueScope(14)
        val realmValue = valueScope.toRealmValue(managedReference)
        val objectPtr = obj.pointer.ptr
        // Read only so the class is initialized before the native call.
        NativeLibraryInfo.marker
        realmcJNI.realm_set_value(objectPtr, key, realmValue.swigCPtr, realmValue, false)
        valueScope.free()
    }
}
