/*
 * Links a Realm object, taken from the scope, into one property of obj. If the object already has
 * an object reference, that reference must share obj's owner. If it has none, it is first copied
 * into the realm, which is the only path that uses updatePolicy and cache. The resulting reference
 * is then converted to a native value and written with realm_set_value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltanor.data.entity.json.chroma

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

/**
 * Stores the object held by the given scope as a link in the property [key] of [obj],
 * copying it into the realm first when it is not managed yet.
 */
class SetObjectValue34(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<Any?, Any?>
) : (ObjectScope) -> Unit {
    override fun invoke(scope: ObjectScope) {
        var value: RealmModelObject = (scope as ObjectConverter).asRealmObject(RealmModelObject::class)
        obj.checkValid()
        val mediator = obj.mediator
        val owner = obj.owner
        val valueReference = (value as ObjectReferenceHolder).io_realm_kotlin_objectReference
        // A non-null reference means value is already managed, and it is linked as it is only when
        // its owner equals obj's owner.
        if (valueReference != null) {
            if (valueReference.owner != owner) {
                ErrorLogger.illegalArgument("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                // If illegalArgument returns instead of throwing, this return leaves the property
                // untouched.
                return
            }
        } else {
            // The unmanaged value is replaced by the copy, so the link written below points at the
            // managed object.
            value = RealmObjectCopier.copyToRealm(mediator, owner.asValidLiveReference(), value, updatePolicy, cache)
        }
        // The reference is read again here because value may now be the copy made above.
        val linkReference = (value as ObjectReferenceHolder).io_realm_kotlin_objectReference
        val valueScope = NativeValueScope(14)
        val nativeValue: realm_value_t = valueScope.toRealmValue(linkReference)
        val objectPtr = obj.objectPointer.ptr
        // reading this initializes NativeLibraryInfo before the native call
        @Suppress("UNUSED_VARIABLE")
        val loadState = NativeLibraryInfo.loadState
        realmcJNI.realm_set_value(
            objectPtr,
            key, nativeValue.a, nativeValue, false
        )
        // The native value scope is freed only after realm_set_value has used nativeValue.
        valueScope.free()
    }
}
