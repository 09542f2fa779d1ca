package com.daltanor.data.entity.realm.cloudmanifest.equalizer

import io.github.xilinjia.krdb.internal.interop.realm_value_t
import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.ClassReflection
import unnamed.Errors
import unnamed.NativeLibraryInfo
import unnamed.NativeValueScope
import unnamed.ObjectConverter
import unnamed.ObjectReferenceHolder
import unnamed.ObjectScope
import unnamed.RealmModelObject
import unnamed.RealmObjectCopier
import unnamed.RealmObjectReference
import unnamed.TypeKey
import unnamed.UpdatePolicy

class SetObjectReference14(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<Any, ObjectReferenceHolder>,
) : Function1<ObjectScope, Unit> {
    /**
     * Points an object-link property of a managed Realm object at a model object passed to the
     * callback, with the same steps as SetObjectReference10. Objects managed by the same owner are
     * linked directly, unmanaged ones are copied in with the stored update policy and cache, and
     * managed ones from another owner are refused before the native value is built, written and
     * freed.
     */
    override operator fun invoke(`value`: ObjectScope) {
        val clazz: TypeKey = ClassReflection.factory.kotlinClass(RealmModelObject::class.java)
        var realmModel: RealmModelObject = (value as ObjectConverter).asObject(clazz)
        // The target is checked before the passed object is copied or anything is written.
        obj.checkValid()
        val res = obj.mediator
        val owner = obj.owner
        val ref = (realmModel as ObjectReferenceHolder).io_realm_kotlin_objectReference

        // A null reference means the object is not yet managed and must be copied in; a non-null
        // one is reused only when its owner matches this object's owner.
        if (ref != null) {
            // objects from another version of the realm must not be imported
            if (ref.owner != owner) {
                Errors.fail("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                return
            }
        } else {
            // The copy is made against the owner's live reference and replaces realmModel, so the
            // link written below points at the managed copy.
            realmModel = RealmObjectCopier.copy(
                res,
                owner.liveReference(),
                realmModel,
                updatePolicy,
                cache,
            )
        }

        val realmValues = NativeValueScope(14)
        val realmValue: realm_value_t = realmValues.toRealmValue((realmModel as ObjectReferenceHolder).io_realm_kotlin_objectReference)
        val realmObject = realmValue

        val ptr = obj.objectPointer.ptr
        NativeLibraryInfo.loadMarker
        realmcJNI.realm_set_value(ptr, key, realmObject.a, realmObject, false)
        realmValues.free()
    }
}
