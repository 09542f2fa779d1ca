/*
 * Replaces the list in field key of obj with the elements of value. invoke sets the field to a
 * list, reads it back as a native list handle, and clears it. It then inserts value's elements
 * through a list wrapper built from obj's handler and class info, and returns what insert returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltanor.data.entity.json.chroma

import io.github.xilinjia.krdb.internal.interop.LongPointerWrapper
import io.github.xilinjia.krdb.internal.interop.RealmListT
import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.ColorMath
import unnamed.NativeLibraryInfo
import unnamed.ObjectConverter
import unnamed.ObjectScope
import unnamed.RealmObjectReference
import unnamed.UpdatePolicy

public class RealmChromaModeEntityListSetter35(private val `obj`: RealmObjectReference<*>, private val key: Long, private val `value`: Any, private val updatePolicy: unnamed.UpdatePolicy, private val cache: MutableMap<Any?, RealmObjectReference<*>>) : Function1<ObjectScope, Any?> {
  override fun invoke(objectScope: ObjectScope): Any? {
    val objectPointer = obj.ptr.ptr
    // Makes sure the native library holder is initialized before the JNI calls
    NativeLibraryInfo.state
    realmcJNI.realm_set_list(objectPointer, key)
    val listWrapper = LongPointerWrapper<RealmListT>(realmcJNI.realm_get_list(obj.ptr.ptr, key))
    // Because the list is emptied first, inserting at index 0 leaves exactly value's elements, in
    // value's order.
    realmcJNI.realm_list_clear(listWrapper.ptr)
    // value must be an ObjectConverter. A failing cast throws after the list has already been
    // cleared.
    return ColorMath.createList(this.obj.handler, this.obj.classInfo, listWrapper, false, false).insert(0, (`value` as ObjectConverter).asList(), updatePolicy, cache)
  }
}
