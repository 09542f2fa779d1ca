/*
 * Replaces a list property of a managed object with new elements and returns what the insertion
 * returns. It sets the property at key on obj to a list and fetches that list. It then clears it
 * and inserts all of value.asList() from index 0, passing updatePolicy and cache along.
 */
package com.daltanor.data.entity.realm.cloudmanifest.equalizer

import io.github.xilinjia.krdb.internal.interop.LongPointerWrapper
import io.github.xilinjia.krdb.internal.interop.RealmListT
import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.ColorMath
import unnamed.NativeLibraryInfo
import unnamed.ObjectConverter
import unnamed.ObjectScope
import unnamed.RealmObjectReference
import unnamed.UpdatePolicy

internal class RealmV2EqualizerListSpecialSetValue7(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: Map<*,*>,
) : (ObjectScope) -> Any {
    override fun invoke(
        scope: ObjectScope,
    ): Any {
        val classKey = key
        // read only for its class initialization
        NativeLibraryInfo.status
        realmcJNI.realm_set_list(
            obj.pointer.ptr,
            classKey
        )
        // The list is fetched after realm_set_list, so the handle is the list now under key, and
        // insertAll's result is returned typed only as Any.
        return LongPointerWrapper<RealmListT>(realmcJNI.realm_get_list(obj.pointer.ptr, classKey))
            .let {
                // Clearing before inserting at 0 makes the list equal the new elements: [a,b,c]
                // replaced with [x,y] ends as [x,y].
                realmcJNI.realm_list_clear(it.ptr)
                ColorMath.createListRequest(
                    obj.handler,
                    obj.classInfo,
                    it,
                    false,
                    false
                ).insertAll(
                    0,
                    (value as ObjectConverter).asList(),
                    updatePolicy,
                    cache
                )
            }
    }

}
