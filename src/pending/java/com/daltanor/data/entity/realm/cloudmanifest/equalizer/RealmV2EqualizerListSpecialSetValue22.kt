/*
 * Sets one property of a realm object to a link to another object. invoke converts the scope to a
 * model object and validates the target. It then keeps a managed object whose owner matches,
 * reports and rejects one with a different owner, or copies an unmanaged one into the realm. The
 * resulting object reference is turned into a native value inside a NativeValueScope, written with
 * realm_set_value, and the scope is freed once the write returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltanor.data.entity.realm.cloudmanifest.equalizer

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
 * Stores a reference to the object held by the scope under [key] of [obj],
 * copying the object into the realm first when it has no object reference yet.
 */
class RealmV2EqualizerListSpecialSetValue22(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<Any?, Any?>,
) : (ObjectScope) -> Unit {
    override fun invoke(it: ObjectScope) {
        val accessor = obj
        // typeKey is the RealmModelObject class passed to asRealmObject.
        val typeKey = ClassReflection.factory.classOf(RealmModelObject::class.java)
        var value = (it as ObjectConverter).asRealmObject(typeKey)
        // Validation precedes the import branch, so copyToRealm runs only after ensureValid has
        // returned.
        accessor.ensureValid()
        val mediator = accessor.mediator
        val owner = accessor.owner
        // A non-null reference means the object is managed already and needs no copy.
        val objectReference = (value as ObjectReferenceHolder).io_realm_kotlin_objectReference
        if (objectReference != null) {
            // A different owner marks the object as not current for this context. It is reported,
            // IllegalArgumentException is raised, and no value is set.
            if (objectReference.owner != owner) {
                ErrorLogger.report("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
            }
        } else {
            // The copy uses the owner's live reference together with updatePolicy and cache. value
            // now refers to the managed copy, so the link points there rather than at the
            // unmanaged source.
            value = RealmObjectCopier.copyToRealm(mediator, owner.asLiveReference(), value, updatePolicy, cache)
        }
        val valueScope = NativeValueScope(14)
        // The reference here is the original one or the copy's, according to the branch above.
        val realmValue = valueScope.toRealmValue((value as ObjectReferenceHolder).io_realm_kotlin_objectReference)
        val objectPointer = accessor.objectPointer.ptr
        // Reading the field initializes NativeLibraryInfo before the native call.
        val initState = NativeLibraryInfo.initState
        realmcJNI.realm_set_value(objectPointer, key, realmValue.swigCPtr, realmValue, false)
        // Released after the native write, because realmValue came from valueScope.
        valueScope.free()
    }
}
