/*
 * Writes a link to another object into the field at key. The incoming scope becomes a model
 * object. A managed model must share this reference's classInfo, or it is logged and rejected. An
 * unmanaged model is first copied into the realm with updatePolicy and cache. The resulting object
 * reference is turned into a native value inside a NativeValueScope, passed to realm_set_value,
 * and the scope is closed after the write.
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

class RealmKnownDeviceEntitySetValue38(private  val reference: RealmObjectReference<*>,
                                         private  val key: Long,
                                         private  val updatePolicy: UpdatePolicy,
                                         private  val cache: MutableMap<Any?, Any?>
) : (ObjectScope) -> Unit {
    override fun invoke(scope: ObjectScope) {
        // A scope that is not an ObjectConverter throws a ClassCastException here, before any
        // state changes.
        scope as ObjectConverter
        var model = scope.toRealmModel(RealmModelObject::class)
        val updatePolicy = updatePolicy
        val cache = cache
        // Runs before handler and classInfo are read, and before any copy or native write.
        reference.validate()
        val handler = reference.handler
        val classInfo = reference.classInfo
        // Non-null means the model is already managed. Null means it still has to be copied into
        // the realm.
        val realmReference = (model as ObjectReferenceHolder).io_realm_kotlin_objectReference
        // A managed object whose classInfo differs from this reference's is logged and rejected
        // with an exception; the field keeps its old value.
        if (realmReference != null) {
            if (realmReference.classInfo != classInfo) {
                ErrorLogger.log(
                    """
                Cannot import an outdated object. Use findLatest(object) to find an
                up-to-date version of the object in the given context before importing
                it.
                    """.trimIndent()
                )
                // The exception carries the same text that was just logged, so callers see the
                // findLatest hint even without the log.
                throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
            }
        } else model = RealmObjectCopier.copyToRealm(
            handler,
            classInfo.schema(),
            model,
            updatePolicy,
            cache
        )
        // Read again because the else branch may have swapped model for the copied object.
        val objectReference = (model as ObjectReferenceHolder).io_realm_kotlin_objectReference
        // The native value from this scope is used by the write below, and the scope is closed
        // only afterwards.
        var nativeValueScope = NativeValueScope(14)
        val realmValue = nativeValueScope.toRealmValue(objectReference)
        // static read; only its class initialization matters
        NativeLibraryInfo.version
        realmcJNI.realm_set_value(reference.pointer.ptr, key, realmValue.a, realmValue, false)
        Unit
        nativeValueScope.close()
    }
}
