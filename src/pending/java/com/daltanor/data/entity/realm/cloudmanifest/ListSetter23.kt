// LongPointerWrapper.ptr is internal to the interop module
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

/**
 * Callback taking an ObjectScope that replaces the list held under property key of obj with the
 * elements supplied by value, and returns whatever insertAll returns.
 */
class ListSetter23(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<Any?, Any?>
) : (ObjectScope) -> Any? {
    // Empties the list before inserting the new values.
    override fun invoke(scope: ObjectScope): Any? {
        val objectPointer = obj.objectPointer
        val pointer = objectPointer.ptr
        val loadMarker = NativeLibraryInfo.loadMarker
        realmcJNI.realm_set_list(pointer, key)
        // The handle is read only after realm_set_list, so it points at the list just set on this
        // property.
        val listPointer = LongPointerWrapper<Nothing>(realmcJNI.realm_get_list(objectPointer.ptr, key))
        realmcJNI.realm_list_clear(listPointer.ptr)
        // Inserting at index 0 into the emptied list keeps the converter's order: old [x, y, z]
        // with new elements [a, b] ends as [a, b]. A null value or one that is not an
        // ObjectConverter makes the cast throw after the clear has run.
        return ColorMath.createListOperator(obj.mediator, obj.owner, listPointer, false, false)
            .insertAll(0, (value as ObjectConverter).elements(), updatePolicy, cache)
    }
}
