// LongPointerWrapper.ptr is internal to the interop module
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltanor.data.entity.realm.cloudmanifest

import io.github.xilinjia.krdb.internal.interop.realm_value_t
import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.ClassReflection
import unnamed.EqualityUtils
import unnamed.ErrorLogger
import unnamed.NativeLibraryInfo
import unnamed.NativeValueScope
import unnamed.ObjectConverter
import unnamed.ObjectReferenceHolder
import unnamed.ObjectScope
import unnamed.RealmObjectCopier
import unnamed.RealmObjectReference
import unnamed.RealmObjectResponse
import unnamed.UpdatePolicy

class ObjectLinkSetter2(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<Any?, Any?>
) : (ObjectScope) -> Unit {
    override fun invoke(scope: ObjectScope) {
        // The scope is converted to the model type before anything touches the native object, so a
        // failed conversion leaves the field unchanged.
        val modelClass = ClassReflection.factory.classOf(RealmObjectResponse::class.java)
        var realmObject: RealmObjectResponse = (scope as ObjectConverter).toModel(modelClass)
        // Checked before reading mediator and owner, since both are taken from this reference and
        // used for the copy and the write.
        obj.checkValid()
        val mediator = obj.mediator
        val owner = obj.owner
        val existingReference = (realmObject as ObjectReferenceHolder).io_realm_kotlin_objectReference
        if (existingReference != null) {
            // A managed object from another owner is rejected instead of linked; the method logs
            // and throws, so the field keeps its old value.
            if (!EqualityUtils.areEqual(existingReference.owner, owner)) {
                ErrorLogger.error("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
            }
        } else {
            // Unmanaged objects are copied into the realm first
            realmObject = RealmObjectCopier.copyToRealm(mediator, owner.reference(), realmObject, updatePolicy, cache)
        }
        val reference = (realmObject as ObjectReferenceHolder).io_realm_kotlin_objectReference
        val allocator = NativeValueScope(14)
        // The transport is allocated in this scope and is only valid until free() below.
        val transport: realm_value_t = allocator.objectTransport(reference)
        val objectPointer = obj.objectPointer.ptr
        // Makes sure the native library holder is initialised before the JNI call
        val loadMarker = NativeLibraryInfo.loadMarker
        // If this call throws, free() is never reached and the scope is not released.
        realmcJNI.realm_set_value(objectPointer, key, transport.a, transport, false)
        allocator.free()
    }
}
