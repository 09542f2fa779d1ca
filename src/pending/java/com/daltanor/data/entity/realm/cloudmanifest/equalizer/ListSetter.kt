// LongPointerWrapper.ptr is internal to the interop module
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltanor.data.entity.realm.cloudmanifest.equalizer

import io.github.xilinjia.krdb.internal.interop.LongPointerWrapper
import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.ColorMath
import unnamed.NativeLibraryInfo
import unnamed.ObjectConverter
import unnamed.ObjectConverterImpl
import unnamed.RealmObjectReference
import unnamed.UpdatePolicy

/**
 * Replaces the list in property `key` of `obj` with the elements of `value` and returns whatever
 * insertAll returns. The converter passed to invoke is never read, and `value` must be an
 * ObjectConverterImpl or the cast throws.
 */
class ListSetter(
    val obj: RealmObjectReference<*>,
    val key: Long,
    val value: Any?,
    val updatePolicy: UpdatePolicy,
    val cache: MutableMap<Any?, Any?>
) : (ObjectConverter) -> Any? {
    override fun invoke(p1: ObjectConverter): Any? {
        val pointer = obj.objectPointer
        val objectPtr = pointer.ptr
        // forces class initialization of NativeLibraryInfo
        NativeLibraryInfo.initToken
        // This will overwrite any existing value
        realmcJNI.realm_set_list(objectPtr, key)
        // The list is fetched through a new pointer and cleared, so the elements inserted next
        // make up its whole contents.
        val primitiveListPtr = LongPointerWrapper<Nothing>(realmcJNI.realm_get_list(pointer.ptr, key))
        realmcJNI.realm_list_clear(primitiveListPtr.ptr)

        // Inserting at index 0 into the empty list keeps the order of asList. For example, a
        // source of [3, 5] ends as [3, 5].
        return ColorMath.create(obj.mediator, obj.owner, primitiveListPtr, false, false).insertAll(
            0,
            (value as ObjectConverterImpl).asList(),
            updatePolicy,
            cache,
        )
    }
}
