/*
 * Replaces one list property of a managed object with the elements of a converted value, and
 * returns whatever insertAll returns. It is a function object whose ObjectScope argument is not
 * read. The property is reset by key, and its list handle is fetched and cleared. The elements are
 * then inserted through an operator that ColorMath.listOperator builds from the object's handler
 * and class info.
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

class ListValueSetter63(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    val value: Any,
    private val updatePolicy: UpdatePolicy,
    private val cache: Map<*, *>,
) : (ObjectScope) -> Any? {
    override fun invoke(scope: ObjectScope): Any? {
        // Set an empty list, clear it and fill it with the given elements from index 0.
        val listPtr = obj.objectPointer.ptr
        // touch the native library holder before the JNI call
        NativeLibraryInfo.value
        realmcJNI.realm_set_list(listPtr, key)
        val list = LongPointerWrapper(
            realmcJNI.realm_get_list(obj.objectPointer.ptr, key),
        )
        realmcJNI.realm_list_clear(list.ptr)
        val operator =
            ColorMath.listOperator(
                obj.handler,
                obj.classInfo,
                list,
                false,
                false,
            )
        // Inserting at index 0 into the just-cleared list keeps the order of asList(). A value
        // that is not an ObjectConverter makes the cast throw ClassCastException after the list
        // has been cleared.
        return operator.insertAll(
            0,
            (value as ObjectConverter).asList(),
            updatePolicy,
            cache,
        )
    }
}
