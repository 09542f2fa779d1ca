/*
 * Replaces a list property of a native object with the elements of the constructor's value. The
 * property at key is set to a list, fetched, emptied and refilled through ListOperator.insertAll,
 * whose result is returned.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltanor.data.entity.realm.cloudmanifest

import io.github.xilinjia.krdb.internal.interop.LongPointerWrapper
import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.ListOperator
import unnamed.MutableConverter
import unnamed.NativeLibraryInfo
import unnamed.ObjectConverter
import unnamed.RealmObjectReference
import unnamed.UpdatePolicy

class RealmImageEntitySetValue19(private val obj: RealmObjectReference<*>, private val key: Long, private val value: Any?, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<Any?, Any?>) : ((MutableConverter) -> Any?) {override fun invoke(converter: MutableConverter): Any? {
    val map = obj.objectPointer
    val propertyKey = key
    val ptr = map.ptr
    // read only to trigger the class's static initialization
    @Suppress("UNUSED_VARIABLE") val initMarker = NativeLibraryInfo.initMarker
    realmcJNI.realm_set_list(ptr, propertyKey)
    val listPointer = realmcJNI.realm_get_list(map.ptr, propertyKey)
    val mutableList = LongPointerWrapper<Nothing>(listPointer)
    // Emptied first, so inserting at index 0 leaves exactly value's elements, in asList() order.
    realmcJNI.realm_list_clear(mutableList.ptr)
    // A value that is not an ObjectConverter throws here, after the clear, which leaves the list
    // empty.
    return ListOperator.create(obj.mediator, obj.owner, mutableList, false, false).insertAll(0, (value as ObjectConverter).asList(), updatePolicy, cache)
}}
