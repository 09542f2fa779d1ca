/*
 * Replaces the list stored under $key with the elements of the captured $value. realm_set_list
 * runs on the key, realm_get_list then yields the list, which is cleared and filled through
 * v86.C(...).h from index 0; h's result is returned. The input argument is not used.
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
import unnamed.v86

class SpecialSetValue15(
    private val `$obj`: aw6<RealmLaylaLinkedDeviceInfoRealmObject>,
    private val `$key`: Long,
    private val `$value`: Any?,
    private val `$updatePolicy`: f29,
    private val `$cache`: Map<Any?, Any?>
) : Function1<mu6, Any?> {
    override fun invoke(input: mu6): Any? {
        val objectPointer = `$obj`.e
        val key = `$key`
        val objectPtr = objectPointer.ptr
        // Static read kept ahead of the native call
        bj9.a
        realmcJNI.realm_set_list(objectPtr, key)
        val listPointer = LongPointerWrapper<Nothing>(realmcJNI.realm_get_list(objectPointer.ptr, key))
        // Clearing first means the list holds only what h writes afterwards.
        realmcJNI.realm_list_clear(listPointer.ptr)
        val obj = `$obj`
        return v86.C(obj.d, obj.c, listPointer, false, false).h(0, (`$value` as ou6).g(), `$updatePolicy`, `$cache`)
    }
}
