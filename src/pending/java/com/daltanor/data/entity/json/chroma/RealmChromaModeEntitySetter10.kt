/*
 * Callable that sets a single object-valued property. The value is converted and checked against
 * the owner's class info. If it is unmanaged, it is copied into the owner's table. It is then
 * written natively through a temporary value scope.
 */
package com.daltanor.data.entity.json.chroma

import io.github.xilinjia.krdb.internal.interop.realmc
import unnamed.ErrorLogger
import unnamed.NativeValueScope
import unnamed.ObjectConverter
import unnamed.ObjectReferenceHolder
import unnamed.ObjectScope
import unnamed.RealmModelObject
import unnamed.RealmObjectCopier
import unnamed.RealmObjectReference
import unnamed.UpdatePolicy

// Stores an object value, copying it into the realm first when it is not managed yet.
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
class RealmChromaModeEntitySetter10(
    private val obj: RealmObjectReference<RealmChromaModeEntity>,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: Map<Any?, Any?>,
) : ((ObjectScope) -> Unit) {
    override fun invoke(scope: ObjectScope) {
        // The scope must be an ObjectConverter; value is reassigned below when a copy is made.
        var value = (scope as ObjectConverter).convertTo(RealmModelObject::class)
        // Validity is checked before handler and classInfo are read from obj.
        obj.checkValid()
        val handler = obj.handler
        val classInfo = obj.classInfo
        val objectReference = (value as ObjectReferenceHolder).io_realm_kotlin_objectReference
        // A non-null reference means the value is already managed, so no copy is made.
        if (objectReference != null) {
            // Class info that is not equal to the owner's is reported and then rejected with
            // IllegalArgumentException.
            if (objectReference.classInfo != classInfo) {
                ErrorLogger.report("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
            }
        } else {
            // Copies the unmanaged value into the owner's table using updatePolicy and cache; the
            // copy replaces value.
            value = RealmObjectCopier.copyObject(handler, classInfo.table, value, updatePolicy, cache)
        }
        // The reference is read again because, after copying, value is the copy rather than the
        // original.
        val managedReference = (value as ObjectReferenceHolder).io_realm_kotlin_objectReference
        val valueScope = NativeValueScope(14)
        val realmValue = valueScope.toRealmValue(managedReference)
        realmc.realm_set_value(obj.objectPointer.ptr, key, realmValue, false)
        // The scope is freed only after realm_set_value has used realmValue.
        valueScope.free()
    }
}
