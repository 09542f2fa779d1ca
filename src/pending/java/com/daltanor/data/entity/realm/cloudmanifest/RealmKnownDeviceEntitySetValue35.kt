/*
 * Replaces a list-valued field of a managed object with the captured value's elements. invoke sets
 * the field at key to a list, fetches a handle to it, clears it, and inserts every element from
 * index 0 through a request from ColorMath.createListRequest. Whatever insert returns goes back to
 * the caller.
 */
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

class RealmKnownDeviceEntitySetValue35(private  val reference: RealmObjectReference<*>,
                                         private  val key: Long,
                                         private  val value: Any?,
                                         private  val updatePolicy: UpdatePolicy,
                                         private  val cache: MutableMap<Any?, Any?>
) : (ObjectScope) -> Any {
    override fun invoke(scope: ObjectScope): Any {
        // static read; only its class initialization matters
        NativeLibraryInfo.version
        // Must run before realm_get_list, so that a list exists at key to fetch.
        realmcJNI.realm_set_list(reference.pointer.ptr, key)
        val pointer = LongPointerWrapper(
            realmcJNI.realm_get_list(
                reference.pointer.ptr,
                key
            )
        )
        // Clearing before inserting at 0 leaves exactly value's elements. For example, old [a, b,
        // c] with new [x] gives [x].
        realmcJNI.realm_list_clear(
            pointer.ptr
        )
        val createListRequest = ColorMath.createListRequest(
            reference.handler,
            reference.classInfo,
            pointer,
            false,
            false
        )
        return createListRequest
            .insert(0, (value as ObjectScope as ObjectConverter).asList(), updatePolicy, cache)
    }
}
