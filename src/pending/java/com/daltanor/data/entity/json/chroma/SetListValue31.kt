/*
 * Overwrites one list property of a managed object and returns whatever insertAll returns. The
 * native list is set, fetched by the same key and cleared, then wrapped by ColorMath.createList
 * and filled from value. Inserting at index 0 into the emptied list makes the elements of value
 * the whole list, in their order.
 */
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
 * Replaces the list stored under [key] on [obj] with the elements of [value].
 */
class SetListValue31(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<Any?, Any?>
) : (ObjectScope) -> Any? {
    /**
     * The scope argument is never read; the list and its contents come from the constructor
     * fields.
     */
    override fun invoke(it: ObjectScope): Any? {
        val objectPointer = obj.objectPointer
        val objectPtr = objectPointer.ptr
        // reading this initializes NativeLibraryInfo before the native calls
        @Suppress("UNUSED_VARIABLE")
        val loadState = NativeLibraryInfo.loadState
        realmcJNI.realm_set_list(objectPtr, key)
        val list = LongPointerWrapper<Nothing>(realmcJNI.realm_get_list(objectPointer.ptr, key))
        realmcJNI.realm_list_clear(list.ptr)
        // The cast of value runs after the clear. If value is null, or does not implement both
        // ObjectScope and ObjectConverter, the cast throws and the list is left empty.
        return ColorMath.createList(obj.mediator, obj.owner, list, false, false)
            .insertAll(0, (value as ObjectScope as ObjectConverter).asList(), updatePolicy, cache)
    }
}
