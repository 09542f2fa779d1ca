// LongPointerWrapper.ptr is internal to the interop module
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltanor.data.entity.realm.cloudmanifest.equalizer

import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.Equality
import unnamed.Failures
import unnamed.NativeLibraryInfo
import unnamed.NativeValueScope
import unnamed.ObjectConverter
import unnamed.ObjectConverterImpl
import unnamed.ObjectReferenceHolder
import unnamed.RealmModelObject
import unnamed.RealmObjectCopier
import unnamed.RealmObjectReference
import unnamed.ReflectionAccess
import unnamed.UpdatePolicy

/**
 * Sets an object link in property `key` of `obj`. The target object comes from the converter
 * argument given to invoke, not from a constructor field.
 */
class ObjectValueSetter(
    val obj: RealmObjectReference<*>,
    val key: Long,
    val updatePolicy: UpdatePolicy,
    val cache: MutableMap<Any?, Any?>
) : (ObjectConverter) -> Unit {
    override fun invoke(p1: ObjectConverter) {
        val objectClass = ReflectionAccess.factory.classOf(RealmModelObject::class.java)
        var value: RealmModelObject = (p1 as ObjectConverterImpl).asObject(objectClass)
        // The parent is checked before its mediator and owner are read. An invalid `obj` therefore
        // fails before any copy or native write happens.
        obj.checkValid()
        val mediator = obj.mediator
        val owner = obj.owner
        val objRef = (value as ObjectReferenceHolder).io_realm_kotlin_objectReference
        // A non-null reference marks an object that is already managed. Its owner must equal the
        // parent's owner, or Failures.illegalArgument is called and the return skips the write.
        if (objRef != null) {
            if (!Equality.areEqual(objRef.owner, owner)) {
                Failures.illegalArgument("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                return
            }
        } else {
            // An unmanaged object is copied into the parent's live realm using `updatePolicy` and
            // `cache`. The copy replaces `value`, so the reference read next belongs to the
            // managed copy.
            value = RealmObjectCopier.copy(mediator, owner.asValidLiveRealm(), value, updatePolicy, cache)
        }
        val managedRef = (value as ObjectReferenceHolder).io_realm_kotlin_objectReference
        // The scope holds the native transport value built from the managed reference. It is freed
        // only after realm_set_value has been called.
        val v = NativeValueScope(14)
        val transport = v.fromObjectReference(managedRef)
        val objectPtr = obj.objectPointer.ptr
        // forces class initialization of NativeLibraryInfo
        NativeLibraryInfo.initToken
        // Passes the transport's type field `a` together with the transport itself, with the final
        // flag false.
        realmcJNI.realm_set_value(objectPtr, key, transport.a, transport, false)
        v.free()
    }
}
