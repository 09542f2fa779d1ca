/*
 * Replaces the elements of a list property on a managed RealmUnsupportedDeviceListEntity and
 * returns the result of insertAll. invoke calls realm_set_list for the property identified by key,
 * gets a native handle through realm_get_list, clears the list, and then inserts all elements of
 * the supplied value at index 0 with the given update policy and cache.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltanor.data.entity.realm.cloudmanifest

import io.github.xilinjia.krdb.internal.interop.LongPointerWrapper
import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.ColorMath
import unnamed.NativeLibraryInfo
import unnamed.ObjectConverter
import unnamed.ObjectScope
import unnamed.RealmModelObject
import unnamed.RealmObjectReference
import unnamed.UpdatePolicy

class RealmUnsupportedDeviceListEntityListSetter3(private val obj: RealmObjectReference<RealmUnsupportedDeviceListEntity>, private val key: Long, private val `value`: Any?, private val updatePolicy: UpdatePolicy, private val cache: Map<RealmModelObject, RealmModelObject>) : Function1<ObjectScope, Any?> {
    override fun invoke(objectScope: ObjectScope): Any?{
        val pointer = obj.objectPointer
        val nativePointer = pointer.ptr
        NativeLibraryInfo.status
        realmcJNI.realm_set_list(nativePointer, key)
        val listPointer = LongPointerWrapper<Nothing>(realmcJNI.realm_get_list(pointer.ptr, key))
        realmcJNI.realm_list_clear(listPointer.ptr)
        // Starting at 0 on the just-cleared list leaves exactly the new elements in their given
        // order; value must be both an ObjectScope and an ObjectConverter.
        return ColorMath.createListOperator(obj.mediator, obj.owner, listPointer, false, false).insertAll(0, ((`value` as ObjectScope) as ObjectConverter).asList(), updatePolicy, cache)
    }
}
