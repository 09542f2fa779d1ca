/*
 * Rewrites one list column of a native object when called. The column is set, its list is fetched
 * by the same key and emptied, and the elements from value go to a converter bound to that list.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltanor.data.entity.realm.layla

import io.github.xilinjia.krdb.internal.interop.LongPointerWrapper
import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.aw6
import unnamed.f29
import unnamed.mu6
import unnamed.ou6
import unnamed.v86

class ListSetter3(
    private val obj: aw6,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: f29,
    private val cache: Map<*, *>,
) : Function1<mu6, Any?> {
    /**
     * optionalScope is never read, and the result of the converter call is returned as it comes.
     */
    override fun invoke(optionalScope: mu6): Any? {
        val pointer = obj.e
        realmcJNI.realm_set_list(pointer.ptr, key)

        val xs = LongPointerWrapper(realmcJNI.realm_get_list(pointer.ptr, key))

        // Replace the whole list content with the new elements
        realmcJNI.realm_list_clear(xs.ptr)
        val converter = v86.C(obj.d, obj.c, xs, false, false)
        return converter.h(0, (value as ou6).g(), updatePolicy, cache)
    }
}
