/*
 * Sets one list-typed property of a realm object to the elements of [value]. The native layer
 * first sets the property to a list, the list is fetched and cleared, and the converted elements
 * are inserted from index 0 through a list operator built from the object's mediator and owner.
 * The insertAll result is returned.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltanor.data.entity.realm.cloudmanifest.equalizer

import io.github.xilinjia.krdb.internal.interop.LongPointerWrapper
import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.ColorMath
import unnamed.NativeLibraryInfo
import unnamed.ObjectConverter
import unnamed.ObjectScope
import unnamed.RealmObjectReference
import unnamed.UpdatePolicy

/**
 * Replaces the list stored under [key] of [obj] with the list held by [value].
 */
class RealmV2EqualizerListSpecialSetValue23(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<Any?, Any?>,
) : (ObjectScope) -> Any? {
    override fun invoke(it: ObjectScope): Any? {
        val objectPointer = obj.objectPointer
        val pointer = objectPointer.ptr
        // Reading the field initializes NativeLibraryInfo before the native calls.
        val initState = NativeLibraryInfo.initState
        realmcJNI.realm_set_list(pointer, key)
        // Fetching after realm_set_list makes the wrapper point at the list now under key.
        val wrapper = LongPointerWrapper<Nothing>(realmcJNI.realm_get_list(objectPointer.ptr, key))
        // The clear turns the insertion into a replacement. [x, y] set from [z] becomes [z].
        realmcJNI.realm_list_clear(wrapper.ptr)
        // updatePolicy and cache pass straight to insertAll. value is cast to ObjectConverter
        // here, after the clear.
        return ColorMath.createListOperator(obj.mediator, obj.owner, wrapper, false, false).insertAll(
            0,
            (value as ObjectConverter).asList(),
            updatePolicy,
            cache
        )
    }
}
