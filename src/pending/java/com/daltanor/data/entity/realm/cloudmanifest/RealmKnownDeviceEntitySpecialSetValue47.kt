/*
 * Overwrites a list field of a managed Realm object with the elements of value. A list is set on
 * the field, fetched by key, and cleared. The elements are then inserted at index 0 through the
 * wrapped list, whose result is returned. p1 is ignored.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltanor.data.entity.realm.cloudmanifest

import io.github.xilinjia.krdb.internal.interop.LongPointerWrapper
import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.ColorMath
import unnamed.NativeLibraryInfo
import unnamed.ObjectConverter
import unnamed.ObjectScope
import unnamed.RealmObjectReference
import unnamed.UpdatePolicy

class RealmKnownDeviceEntitySpecialSetValue47(private val obj: RealmObjectReference<*>, private val key: Long, private val value: Any?, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<Any?, Any?>) : Function1<ObjectScope, Any?> {
    override fun invoke(p1: ObjectScope): Any? {
        val pointer = obj.pointer
        val objectPtr = pointer.ptr
        // Read only so the class is initialized before the native call.
        NativeLibraryInfo.marker
        realmcJNI.realm_set_list(objectPtr, key)
        val nativePtr: LongPointerWrapper<*> = LongPointerWrapper(realmcJNI.realm_get_list(pointer.ptr, key))
        // Without this clear, value [x, y] over an old [z] would give [x, y, z] instead of [x, y].
        realmcJNI.realm_list_clear(nativePtr.ptr)
        return ColorMath.createList(obj.handler, obj.classInfo, nativePtr, false, false).insertAt(0, ((value as ObjectScope) as ObjectConverter).asList(), updatePolicy, cache)
    }
}
