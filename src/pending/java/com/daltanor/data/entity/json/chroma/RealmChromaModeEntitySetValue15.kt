// ptr is internal to the interop module
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltanor.data.entity.json.chroma

import io.github.xilinjia.krdb.internal.interop.LongPointerWrapper
import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.ColorMath
import unnamed.NativeLibraryInfo
import unnamed.ObjectConverter
import unnamed.ObjectScope
import unnamed.RealmObjectReference
import unnamed.UpdatePolicy

/**
 * Callback that replaces the list in column key of obj's object with the elements of value. It
 * returns whatever insert returns.
 */
class RealmChromaModeEntitySetValue15(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: Map<*, *>
) : (ObjectScope) -> Any? {
    override fun invoke(p1: ObjectScope): Any? {
        val objectPointer = obj.pointer
        val columnKey = key
        val pointerValue = objectPointer.ptr
        // Reading this makes sure the native library holder is initialized
        val libraryState = NativeLibraryInfo.state
        // realm_set_list runs on the column first. The list is then fetched with realm_get_list
        // using the same pointer and key.
        realmcJNI.realm_set_list(pointerValue, columnKey)
        val listPointer = LongPointerWrapper<Nothing>(realmcJNI.realm_get_list(objectPointer.ptr, columnKey))
        // Clearing before insertion makes this a replacement: three old elements and two new ones
        // leave only the two new ones.
        realmcJNI.realm_list_clear(listPointer.ptr)
        val objectReference = obj
        // Insertion starts at index 0 with value converted by toList. A value that is not an
        // ObjectConverter throws after the list is already cleared.
        return ColorMath.createList(objectReference.handler, objectReference.classInfo, listPointer, false, false)
            .insert(0, (value as ObjectConverter).toList(), updatePolicy, cache)
    }
}
