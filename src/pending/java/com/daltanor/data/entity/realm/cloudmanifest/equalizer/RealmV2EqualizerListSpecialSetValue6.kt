/*
 * Stores a reference to another object in one property of a managed object. The scope is turned
 * into a model, and that model is either reused or copied into the realm with updatePolicy and
 * cache. The reference of the resulting object becomes a native value inside a temporary
 * NativeValueScope, is written under key, and the scope is released afterwards.
 */
package com.daltanor.data.entity.realm.cloudmanifest.equalizer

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

internal class RealmV2EqualizerListSpecialSetValue6(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: Map<*,*>,
) : (ObjectScope) -> Unit {
    override fun invoke(
        scope: ObjectScope,
    ) {
        val classKey = key
        val _converter = RealmModelObject::class
        val propertyConverter =
            (scope as ObjectConverter).asModel(_converter)
        val _update = updatePolicy
        val cacheCached__converter = cache
        // The closed check comes before any lookup or copy, so a closed object never triggers a
        // copy into the realm.
        obj.checkNotClosed()
        val handler = obj.handler
        val metadata = obj.classInfo
        // A null reference sends the model through RealmObjectCopier.copyToRealm into
        // metadata.tableKey's table. A non-null reference with matching class metadata is reused
        // as it is.
        val managedObject = ((propertyConverter) as ObjectReferenceHolder).io_realm_kotlin_objectReference
            ?.let {
                // If the reference's classInfo differs from obj.classInfo, the message goes to
                // ErrorLogger and is then thrown as IllegalArgumentException, so nothing is
                // written.
                if (it.classInfo != metadata) {
                    ErrorLogger.report(
                        """Cannot import an outdated object. Use findLatest(object) to find an
            |up-to-date version of the object in the given context before importing
            |it.""".trimMargin(),
                    )
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
                propertyConverter
            }
            ?: (RealmObjectCopier.copyToRealm(
                handler,
                metadata.tableKey, propertyConverter,
                _update,
                cacheCached__converter,
            ))
        ((managedObject) as ObjectReferenceHolder).io_realm_kotlin_objectReference.let {
            val valueScope = NativeValueScope(14)
            val nativeRealmValue =
                valueScope.toRealmValue(it)
            // read only for its class initialization
            NativeLibraryInfo.status
            realmcJNI.realm_set_value(
                obj.pointer.ptr,
                classKey,
                nativeRealmValue.a,
                nativeRealmValue,
                false
            )
            // Release follows realm_set_value, because the native value being written lives in
            // this scope.
            valueScope.release()
        }
    }

}
