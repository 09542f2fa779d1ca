/*
 * Links a model object into a property of a managed object. invoke converts its argument to the
 * model type and checks the owner. It accepts an already managed element only when its class info
 * matches the owner's; otherwise it copies the element into the realm with the stored update
 * policy and cache. The element's reference then becomes a native value in a scope, is written at
 * the column key, and the scope is released.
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

class RealmDeviceEntitySetObject46(private val obj: RealmObjectReference<*>, private val key: Long, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<Any, Any>) : Function1<ObjectScope, Unit> {
    override fun invoke(p1: ObjectScope) {
        val obj = obj
        val key = key
        val type = ClassReflection.factory.classOf(RealmModelObject::class.java)
        // The ObjectScope argument is itself the element to link, converted here to the model
        // type.
        var element = (p1 as ObjectConverter).convertTo(type)
        val updatePolicy = updatePolicy
        val cache = cache
        // The owner is checked before its handler and class info are read for the copy and the
        // comparison below.
        obj.checkValid()
        val mediator = obj.objectHandler
        val owner = obj.classInfo
        val reference = (element as ObjectReferenceHolder).io_realm_kotlin_objectReference
        if (reference != null) {
            // A managed object may only be linked when it belongs to the same realm version.
            if (!ObjectEquality.areEqual(reference.classInfo, owner)) {
                ErrorLogger.report("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
            }
        } else {
            // The returned managed copy replaces element, so the link points at the copy and not
            // at the unmanaged original.
            element = RealmObjectCopier.copyToRealm(mediator, owner.asLiveReference(), element, updatePolicy, cache)
        }
        // The reference is read again so that it belongs to the copy when the copy branch ran.
        val elementReference = (element as ObjectReferenceHolder).io_realm_kotlin_objectReference
        val scope = NativeValueScope(14)
        val value = scope.toRealmValue(elementReference)
        val ptr = obj.objectPointer
        // Touches the native library holder so it is initialized before the JNI call.
        NativeLibraryInfo.initMarker
        realmcJNI.realm_set_value(ptr.ptr, key, value.a, value, false)
        // The release is not in a finally block, so it runs only when realm_set_value returns
        // normally.
        scope.release()
    }
}
