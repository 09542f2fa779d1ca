/*
 * Writes an object link into a property of a managed object. The scope becomes a model object. If
 * that object is already managed, it must share the target reference's class info. If it is
 * unmanaged, it is first copied or updated into the realm with the given update policy and cache.
 * The resulting object reference is converted to a native value, written with realm_set_value, and
 * its native value scope is then released.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltanor.data.entity.realm.cloudmanifest

import io.github.xilinjia.krdb.internal.interop.realm_value_t
import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.ErrorLogger
import unnamed.NativeLibraryInfo
import unnamed.NativeValueScope
import unnamed.ObjectScope
import unnamed.ObjectScopeImpl
import unnamed.RealmModelObject
import unnamed.RealmObjectCopier
import unnamed.RealmObjectInternal
import unnamed.RealmObjectReference
import unnamed.UpdatePolicy

// Stores an object link, copying unmanaged objects into the realm first.
class RealmDeviceEntityValueSetter14(
    private val reference: RealmObjectReference<*>,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<*, *>
) : Function1<ObjectScope, Unit> {
    fun applyScope(scope: ObjectScope) {
        var result: RealmModelObject = (scope as ObjectScopeImpl).toModel(RealmModelObject::class)
        // Runs before the handler or class info is used, so it happens ahead of any copy or write.
        reference.checkValid()
        val handler = reference.handler
        val classInfo = reference.classInfo
        val ref: RealmObjectReference<*>? =
            (result as RealmObjectInternal).io_realm_kotlin_objectReference
        if (ref != null) {
            // When the class info differs, nothing is written: the message is logged and then
            // thrown with the same text.
            if (ref.classInfo != classInfo) {
                ErrorLogger.log(
                    """Cannot import an outdated object. Use findLatest(object) to find an
up-to-date version of the object in the given context before importing
it."""
                )
                throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
            }
        } else {
            // Unmanaged objects have a null object reference, and they are copied or updated under
            // the target's class key so that the link below refers to a managed object.
            result =
                RealmObjectCopier.copyOrUpdate(handler, classInfo.key, result, updatePolicy, cache)
        }

        val valueScope = NativeValueScope(14)
        val realmValue: realm_value_t =
            valueScope.toRealmValue((result as RealmObjectInternal).io_realm_kotlin_objectReference)
        // Static read kept for its class-initialization side effect.
        NativeLibraryInfo.loadState
        realmcJNI.realm_set_value(
            reference.pointerWrapper.ptr,
            key,
            realmValue.a,
            realmValue,
            false
        )
        // Called after the native write, which uses realmValue from this scope.
        valueScope.release()
    }

    override fun invoke(p1: ObjectScope): Unit {
        return applyScope(p1)
    }
}
