/*
 * Points one object property of a native object at another Realm object. The target is checked
 * first. The converter's object is then brought under the target's owner: it is copied in if it
 * has no native reference and rejected if another owner holds it. Its reference is wrapped as a
 * native value in a NativeValueScope, written, and the scope is freed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltanor.data.entity.realm.cloudmanifest

import io.github.xilinjia.krdb.internal.interop.realm_value_t
import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.ErrorLogger
import unnamed.MutableConverter
import unnamed.NativeLibraryInfo
import unnamed.NativeValueScope
import unnamed.ObjectConverter
import unnamed.ObjectReferenceHolder
import unnamed.RealmModelObject
import unnamed.RealmObjectCopier
import unnamed.RealmObjectReference
import unnamed.UpdatePolicy

class RealmImageEntitySetValue2(private val obj: RealmObjectReference<*>, private val key: Long, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<Any?, Any?>) : ((MutableConverter) -> Unit) {override fun invoke(it: MutableConverter) {
    val objRef = obj
    val propertyKey = key
    val value: RealmModelObject = (it as ObjectConverter).asObject(RealmModelObject::class)
    // Runs before any copy, so an invalid target fails without importing value.
    objRef.checkValid()
    var nativeRef = (value as ObjectReferenceHolder).io_realm_kotlin_objectReference
    // A null reference means value has no native backing, so it is copied in with updatePolicy and
    // cache, and the copy's reference is stored instead.
    if (nativeRef == null) {
        val copied = RealmObjectCopier.copy(objRef.mediator, objRef.owner.asLiveReference(), value, updatePolicy, cache)
        nativeRef = (copied as ObjectReferenceHolder).io_realm_kotlin_objectReference
    } else if (nativeRef.owner != objRef.owner) {
        // Held by a different owner: the error is logged and thrown before anything is written.
        ErrorLogger.error("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
        throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
    }
    val scope = NativeValueScope(14)
    val realmValue: realm_value_t = scope.objectValue(nativeRef)
    val ptr = objRef.objectPointer.ptr
    // read only to trigger the class's static initialization
    @Suppress("UNUSED_VARIABLE") val initMarker = NativeLibraryInfo.initMarker
    realmcJNI.realm_set_value(ptr, propertyKey, realmValue.a, realmValue, false)
    // Freed only after the write, because realmValue was produced by this scope.
    scope.free()
}}
