/*
 * Replaces a list property of a managed object with new elements. invoke sets the list at the
 * column key, reads its native pointer, clears it, wraps it in an accessor and then inserts
 * value's elements using the stored update policy and cache.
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

class RealmDeviceEntitySetList47(private val obj: RealmObjectReference<*>, private val key: Long, private val value: Any?, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<Any, Any>) : Function1<ObjectScope, Any> {
    override fun invoke(p1: ObjectScope): Any {
        val ptr = obj.objectPointer
        val key = key
        // Touches the native library holder so it is initialized before the JNI calls.
        NativeLibraryInfo.initMarker
        realmcJNI.realm_set_list(ptr.ptr, key)
        // The pointer is read only after realm_set_list, so it targets the list that call put in
        // place.
        val listPtr = realmcJNI.realm_get_list(ptr.ptr, key)
        val valuePtr = LongPointerWrapper(listPtr)
        realmcJNI.realm_list_clear(valuePtr.ptr)
        val innerList = ColorMath.createListAccessor(obj.objectHandler, obj.classInfo, valuePtr, false, false)
        // The list is empty after the clear, so inserting at index 0 leaves the elements in
        // value's order. For example, [a, b] gives [a, b]. invoke returns whatever insert returns.
        // A null or non-ObjectConverter value throws only after the clear.
        return innerList.insert(0, (value as ObjectConverter).asList(), updatePolicy, cache)
    }

}
