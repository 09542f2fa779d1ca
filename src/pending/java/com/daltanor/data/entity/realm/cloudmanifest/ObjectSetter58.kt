/*
 * Points an object-link field of a managed object at the object carried by the ObjectScope
 * argument, which is pulled out through ObjectConverter. The target is then sorted into one of
 * three cases. An unmanaged object is first copied into the owner's realm using the given update
 * policy and cache. A managed object from another realm is rejected, and one from the same realm
 * is used as it is. The resulting object reference is turned into a native value inside a scratch
 * NativeValueScope, written with realm_set_value, and then the scope is freed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltanor.data.entity.realm.cloudmanifest

import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.ErrorLogger
import unnamed.NativeValueScope
import unnamed.ObjectConverter
import unnamed.ObjectReferenceHolder
import unnamed.ObjectScope
import unnamed.RealmModelObject
import unnamed.RealmObjectCopier
import unnamed.RealmObjectReference
import unnamed.UpdatePolicy

/** Links the object held by the argument into field [key] of [obj], importing it first when it is unmanaged. */
class ObjectSetter58(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: Map<Any, RealmObjectReference<*>>
) : Function1<ObjectScope, Unit> {
    public override operator fun invoke(mutableRealmObject: ObjectScope) {
        val value = (mutableRealmObject as ObjectConverter).getObject(RealmModelObject::class)
        val obj = obj
        val key = key
        var realmObject = value
        val updatePolicy = updatePolicy
        val cache = cache
        // The owner must still be valid before anything is copied or written.
        obj.checkValid()
        val mediator = obj.mediator
        val frozenRealm = obj.realm
        val objectReference = (realmObject as ObjectReferenceHolder).io_realm_kotlin_objectReference
        if (objectReference == null) {
            // Only this path uses updatePolicy and cache. The returned copy replaces realmObject,
            // so the reference read below belongs to the copy and not to the unmanaged original.
            realmObject = RealmObjectCopier.copyOrUpdate(mediator, frozenRealm.table, realmObject, updatePolicy, cache)
        } else if (objectReference.realm != frozenRealm) {
            // A managed object belonging to another realm instance is rejected with an exception,
            // and the field keeps its old link.
            ErrorLogger.logError("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
            throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
        }
        val scope = NativeValueScope(14)
        val realmValue = scope.toRealmValue((realmObject as ObjectReferenceHolder).io_realm_kotlin_objectReference)
        obj.objectPointer.let {
            realmcJNI.realm_set_value(it.ptr, key, realmValue.swigCPtr, realmValue, false)
        }
        // The scope is freed only after realm_set_value has used the native value it holds.
        scope.free()
    }
}
