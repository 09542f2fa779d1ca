/*
 * Swaps the contents of one list property for a new set of elements. The list is set on the
 * property, looked up again by key, cleared, and refilled at index 0 from the constructor's value
 * by a list operator, whose insertAll result is returned. The ObjectScope argument is unused.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltanor.data.entity.realm.cloudmanifest

import io.github.xilinjia.krdb.internal.interop.LongPointerWrapper
import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.ListOperatorFactory
import unnamed.NativeLibraryInfo
import unnamed.ObjectConverter
import unnamed.ObjectScope
import unnamed.RealmObjectReference
import unnamed.UpdatePolicy

class CategoryValueSetter7(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<Any, Any>
) : Function1<ObjectScope, Any?> {
    override fun invoke(p1: ObjectScope): Any? {
        val pointer = obj.pointer
        val propertyKey = key
        val ptr = pointer.ptr
        // reading the native library holder makes sure it is initialised before the JNI call
        NativeLibraryInfo.loadState
        realmcJNI.realm_set_list(ptr, propertyKey)
        val listPointer = LongPointerWrapper<Nothing>(realmcJNI.realm_get_list(pointer.ptr, propertyKey))
        // The clear makes the result equal the new list alone: [a, b, c] then [x, y] gives [x, y],
        // and an empty input gives an empty list.
        realmcJNI.realm_list_clear(listPointer.ptr)
        val reference = obj
        return ListOperatorFactory.create(reference.handler, reference.classInfo, listPointer, false, false)
            .insertAll(0, (value as ObjectConverter).asListValue(), updatePolicy, cache)
    }
}
