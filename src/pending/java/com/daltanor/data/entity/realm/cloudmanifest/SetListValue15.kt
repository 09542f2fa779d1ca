/*
 * Overwrites a list property of a managed object with the elements of a captured value and returns
 * whatever insertAll returns. The native layer sets and clears the list at the key, and a request
 * from ColorMath.createRequest then inserts the converted elements.
 */
package com.daltanor.data.entity.realm.cloudmanifest

import io.github.xilinjia.krdb.internal.interop.LongPointerWrapper
import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.ColorMath
import unnamed.NativeLibraryInfo
import unnamed.ObjectConverter
import unnamed.ObjectReferenceHolder
import unnamed.ObjectScope
import unnamed.RealmObjectReference
import unnamed.UpdatePolicy

class SetListValue15(private val `$obj`: RealmObjectReference<*>,
                     private val `$key`: Long, private val `$value`: Any?,
                     private val `$updatePolicy`: UpdatePolicy,
                     private val `$cache`: MutableMap<Any, ObjectReferenceHolder>) : Function1<ObjectScope, Any> {
    override fun invoke(p1: ObjectScope): Any {
        val pointer = `$obj`.pointer
        val key = `$key`
        // Makes sure the native library class is initialized before the JNI calls.
        NativeLibraryInfo.initMarker
        realmcJNI.realm_set_list(pointer.ptr, key)
        // This is read after realm_set_list, so the handle reflects the property as just set.
        val listWrapper = LongPointerWrapper(realmcJNI.realm_get_list(pointer.ptr, key))
        realmcJNI.realm_list_clear(listWrapper.ptr)
        val obj = `$obj`
        // Because the list was cleared, inserting at index 0 keeps the order of asList: a value
        // [a, b] leaves exactly [a, b].
        return ColorMath.createRequest(obj.mediator, obj.owner, listWrapper, false, false).insertAll(0,
            (`$value` as ObjectConverter<*>).asList(), `$updatePolicy`, `$cache`)
    }
}
