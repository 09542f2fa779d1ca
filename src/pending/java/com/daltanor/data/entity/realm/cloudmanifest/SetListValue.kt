/*
 * Replaces the list stored under key on the native object held by obj: it sets a list there,
 * re-reads that list's pointer, clears it, then hands value's contents to a v86.C wrapper built
 * over the list.
 */
package com.daltanor.data.entity.realm.cloudmanifest

import io.github.xilinjia.krdb.internal.interop.LongPointerWrapper
import io.github.xilinjia.krdb.internal.interop.realmcJNI

import unnamed.aw6
import unnamed.bj9
import unnamed.f29
import unnamed.mu6
import unnamed.ou6
import unnamed.v86

class SetListValue(
    private val obj: aw6,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: f29,
    private val cache: MutableMap<Any?, Any?>
) : Function1<mu6, Any?> {
    override fun invoke(scope: mu6): Any? {
        val objectPointer = obj.e
        val pointer = objectPointer.ptr
        bj9.a
        // realm_set_list comes first so that realm_get_list below finds a list under key.
        realmcJNI.realm_set_list(pointer, key)
        return LongPointerWrapper(
            realmcJNI.realm_get_list(objectPointer.ptr, key)
        ).let {
            // Clearing before h runs means the list holds only the new elements, none of the old
            // ones; value must be an ou6 or the cast throws.
            realmcJNI.realm_list_clear(it.ptr)
            v86.C(
                obj.d,
                obj.c,
                it,
                false,
                false
            ).h(0, (value as ou6).g(), updatePolicy, cache)
        }
    }
}
