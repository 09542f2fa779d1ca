/*
 * Replaces the dictionary stored under $key with the entries of the captured $value.
 * realm_set_dictionary is called on the key, then realm_get_dictionary yields the pointer, which
 * is cleared and wrapped by rr6.A with obj.d and obj.c. D receives the map from ($value as
 * ou6).d() with the update policy and cache. Unlike the list setters, nothing is returned, and
 * input is not used.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltanor.data.entity.realm.layla

import io.github.xilinjia.krdb.internal.interop.LongPointerWrapper
import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.aw6
import unnamed.bj9
import unnamed.f29
import unnamed.mu6
import unnamed.ou6
import unnamed.rr6

class SpecialSetValue12(
    private val `$obj`: aw6<RealmLaylaLinkedDeviceInfoRealmObject>,
    private val `$key`: Long,
    private val `$value`: Any?,
    private val `$updatePolicy`: f29,
    private val `$cache`: Map<Any?, Any?>
) : Function1<mu6, Unit> {
    override fun invoke(input: mu6) {
        val objectPointer = `$obj`.e
        val key = `$key`
        val objectPtr = objectPointer.ptr
        // Static read kept ahead of the native call
        bj9.a
        realmcJNI.realm_set_dictionary(objectPtr, key)
        val dictionaryPtr = realmcJNI.realm_get_dictionary(objectPointer.ptr, key)
        val dictionaryPointer = LongPointerWrapper<Nothing>(dictionaryPtr)
        // After this clear the dictionary holds only what D writes, so a key missing from the new
        // map does not survive.
        realmcJNI.realm_dictionary_clear(dictionaryPointer.ptr)
        val obj = `$obj`
        rr6.A(obj.d, obj.c, dictionaryPointer, false, false).D((`$value` as ou6).d(), `$updatePolicy`, `$cache`)
    }
}
