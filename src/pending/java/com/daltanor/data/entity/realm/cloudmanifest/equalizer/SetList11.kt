/*
 * Replaces a list property of a managed Realm object with the elements of a stored value, run as a
 * callback. It sets the property to a list, fetches and clears it, wraps it in RealmV2Equalizer
 * list operators, then inserts every element from position 0 and returns insertAll's result.
 */
package com.daltanor.data.entity.realm.cloudmanifest.equalizer

import io.github.xilinjia.krdb.internal.interop.LongPointerWrapper
import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.ColorMath
import unnamed.NativeLibraryInfo
import unnamed.ObjectConverter
import unnamed.ObjectReferenceHolder
import unnamed.ObjectScope
import unnamed.RealmObjectReference
import unnamed.UpdatePolicy

class SetList11(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val `value`: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<Any, ObjectReferenceHolder>,
) : Function1<ObjectScope, Any?> {
    override operator fun invoke(v: ObjectScope): Any? {
        val res = obj.mediator
        val root = obj.owner
        val realmValue = obj.objectPointer
        val collectionKey = key
        val ptr = realmValue.ptr
        NativeLibraryInfo.loadMarker
        realmcJNI.realm_set_list(ptr, collectionKey)

        val objectPtr = realmValue.ptr
        val listPtr = realmcJNI.realm_get_list(objectPtr, collectionKey)

        val wrapper = LongPointerWrapper(listPtr)
        // Clearing first means inserting at index 0 leaves exactly the new elements and none of
        // the old ones.
        realmcJNI.realm_list_clear(wrapper.ptr)
        val accessor = ColorMath.listOperator<RealmV2Equalizer>(res, root, wrapper, false, false)
        // A value that is not an ObjectConverter throws here, after the list has already been
        // cleared.
        `value` as ObjectConverter
        val realmValues = `value`.asList()
        var index = 0
        return accessor.insertAll(
            index,
            realmValues,
            updatePolicy,
            cache,
        )
    }
}
