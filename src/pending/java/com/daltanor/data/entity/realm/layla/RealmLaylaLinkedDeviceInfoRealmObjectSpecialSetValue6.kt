/*
 * Writes a link from property key of obj to the model carried by the scope argument. A model that
 * is already managed must have a classInfo equal to obj's classInfo. An unmanaged model is first
 * copied into obj's realm with updatePolicy and the cache map. The model's object reference is
 * then converted to a native value inside a NativeValueScope, written with realm_set_value, and
 * the scope is freed. The cache map is held by reference, so the caller's own map reaches
 * RealmObjectCopier.copy on every call.
 */
package com.daltanor.data.entity.realm.layla

import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.ClassInfo
import unnamed.ErrorLogger
import unnamed.NativeLibraryInfo
import unnamed.NativeValueScope
import unnamed.ObjectConverter
import unnamed.ObjectReferenceHolder
import unnamed.ObjectScope
import unnamed.RealmModelObject
import unnamed.RealmObjectCopier
import unnamed.RealmObjectReference
import unnamed.RealmReference
import unnamed.UpdatePolicy

/**
 * Sets an object link property from the model held by the [ObjectScope],
 * copying an unmanaged object into the realm first.
 */
@Suppress("UNCHECKED_CAST", "ReturnCount", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
class RealmLaylaLinkedDeviceInfoRealmObjectSpecialSetValue6(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<Any?, Any?>
) : Function1<ObjectScope, Unit> {
    override fun invoke(scope: ObjectScope) {
        // The cast requires the scope to implement ObjectConverter; any other ObjectScope fails
        // here with ClassCastException before obj is touched.
        var model: RealmModelObject = (scope as ObjectConverter).asModel(RealmModelObject::class)
        // Runs before handler and classInfo are read, so a closed reference stops the call before
        // any copy or write.
        obj.checkNotClosed()
        val segmentedRealm: RealmReference = obj.handler
        val operator: ClassInfo = obj.classInfo
        // A null reference marks an unmanaged model; a model that does not implement
        // ObjectReferenceHolder fails this cast with ClassCastException.
        val objectReference = (model as ObjectReferenceHolder).io_realm_kotlin_objectReference
        if (objectReference != null) {
            // A managed model passes only when its classInfo equals obj's classInfo under !=; any
            // mismatch is reported and then thrown.
            if (objectReference.classInfo != operator) {
                // The exception below repeats this same text with explicit line breaks, so a
                // caller that catches it gets the full advice as well.
                ErrorLogger.report(
                    """
                            Cannot import an outdated object. Use findLatest(object) to find an
                            up-to-date version of the object in the given context before importing
                            it.
                            """.trimIndent()
                )
                // Throws without writing, so the old link stays in place.
                throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
            }
        } else {
            // Unmanaged object: copy it into the realm before linking to it
            model = RealmObjectCopier.copy(
                realm = segmentedRealm,
                insertSchemaClass = operator.schema,
                unmanagedObject = model,
                updatePolicy = updatePolicy,
                cache = cache
            )
        }
        val nativeScope = NativeValueScope(14)
        // The reference is read again from model because, in the unmanaged branch, model now holds
        // the object returned by the copy rather than the caller's.
        val linkedObj = nativeScope.toValue(
            (model as ObjectReferenceHolder).io_realm_kotlin_objectReference
        )
        // Ensures NativeLibraryInfo is initialized before the native call
        NativeLibraryInfo.status
        realmcJNI.realm_set_value(
            obj.`$realm$Pointer`.ptr, key, linkedObj.a,
            linkedObj, false
        )
        // Called only after realm_set_value has returned, since linkedObj was produced by this
        // scope.
        nativeScope.free()
    }
}
