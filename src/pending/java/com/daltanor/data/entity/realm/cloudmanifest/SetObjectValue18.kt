/*
 * Writes a reference to a model object into one property of a managed object, importing the model
 * object first if it is not yet managed. The object comes from the ObjectScope argument via find,
 * and the captured update policy and cache are used only for that import. Its reference is
 * converted to a native value in a scope and set with realm_set_value.
 */
package com.daltanor.data.entity.realm.cloudmanifest

import io.github.xilinjia.krdb.internal.interop.realm_value_t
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

class SetObjectValue18(private val `$obj`: RealmObjectReference<*>, private val `$key`: Long,
                       private val `$updatePolicy`: UpdatePolicy,
                       private val `$cache`: MutableMap<Any, ObjectReferenceHolder>) : Function1<ObjectScope, Unit> {
    override fun invoke(p1: ObjectScope) {
        val obj = `$obj`
        val key = `$key`
        var realmObject = (p1 as ObjectConverter<*>).find(RealmModelObject::class)
        val updatePolicy = `$updatePolicy`
        val cache = `$cache`
        obj.checkValid()
        val mediator = obj.mediator
        val owner = obj.owner
        // A non-null reference means the object is already managed; null means it must be copied
        // in.
        val existingReference = (realmObject as ObjectReferenceHolder).io_realm_kotlin_objectReference
        if (existingReference != null) {
            // A managed object can only be referenced from the same realm version.
            if (existingReference.owner != owner) {
                ErrorLogger.fail("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                // The return skips the write entirely when the owners do not match.
                return
            }
        } else {
            // The import uses a live reference of the target's owner and hands on the update
            // policy and cache.
            realmObject = RealmObjectCopier.copyToRealm(mediator, owner.asLiveReference(), realmObject, updatePolicy, cache)
        }
        // realmObject may have been replaced by the copy, so its reference is read afresh.
        val reference = (realmObject as ObjectReferenceHolder).io_realm_kotlin_objectReference
        val scope = NativeValueScope(14)
        val value = scope.toRealmValue(reference)
        // Makes sure the native library class is initialized before the JNI call.
        NativeLibraryInfo.initMarker
        realmcJNI.realm_set_value(obj.pointer.ptr, key, realm_value_t.getCPtr(value), value, false)
        // The scope's native value is released after the write.
        scope.free()
    }
}
