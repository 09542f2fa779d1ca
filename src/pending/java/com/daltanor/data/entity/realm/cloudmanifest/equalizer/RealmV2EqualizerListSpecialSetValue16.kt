/*
 * Overwrites one dictionary-typed property of a realm object with the entries held by [value].
 * invoke tells the native layer to set the property to a dictionary, fetches that dictionary, and
 * clears it. It then writes the converted entries through a request built from the object's
 * mediator and owner.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltanor.data.entity.realm.cloudmanifest.equalizer

import io.github.xilinjia.krdb.internal.interop.LongPointerWrapper
import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.NativeLibraryInfo
import unnamed.ObjectConverter
import unnamed.ObjectScope
import unnamed.RealmObjectReference
import unnamed.SdkUtils
import unnamed.UpdatePolicy

/**
 * Replaces the dictionary stored under [key] of [obj] with the dictionary held by [value].
 */
class RealmV2EqualizerListSpecialSetValue16(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<Any?, Any?>
) : (ObjectScope) -> Unit {
    override fun invoke(it: ObjectScope) {
        val objectPointer = obj.objectPointer
        val pointer = objectPointer.ptr
        // Reading the field initializes NativeLibraryInfo before the native calls.
        val initState = NativeLibraryInfo.initState
        realmcJNI.realm_set_dictionary(pointer, key)
        // The dictionary is fetched after realm_set_dictionary, so the wrapper points at the
        // container now stored under key.
        val dictionaryPointer = realmcJNI.realm_get_dictionary(objectPointer.ptr, key)
        val wrapper = LongPointerWrapper<Nothing>(dictionaryPointer)
        // Clearing first makes the call a full replacement rather than a merge. Entries a and b
        // set from an entry c leave only c.
        realmcJNI.realm_dictionary_clear(wrapper.ptr)
        // updatePolicy and cache pass unchanged to putAll. The cast of value to ObjectConverter
        // happens only here, after the dictionary has already been cleared.
        SdkUtils.createRequest(obj.mediator, obj.owner, wrapper, false, false).putAll(
            (value as ObjectConverter).asDictionary(),
            updatePolicy,
            cache
        )
    }
}
