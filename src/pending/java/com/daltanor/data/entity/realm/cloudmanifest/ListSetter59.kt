/*
 * Replaces the whole list in one field of a managed object, run as a write step that takes an
 * ObjectScope. The field is set to a list, its handle is fetched and cleared, and every element of
 * value is inserted from index 0; the method returns whatever insertAll returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltanor.data.entity.realm.cloudmanifest

import io.github.xilinjia.krdb.internal.interop.LongPointerWrapper
import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.ColorMath
import unnamed.ObjectConverter
import unnamed.ObjectScope
import unnamed.RealmObjectReference
import unnamed.UpdatePolicy

/** Replaces the list stored in field [key] of [obj] with the elements of [value]. */
class ListSetter59(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: Map<Any, RealmObjectReference<*>>
) : Function1<ObjectScope, Any?> {
    public override operator fun invoke(mutableRealmObject: ObjectScope): Any {
        obj.objectPointer.let {
            realmcJNI.realm_set_list(it.ptr, key)
            val i = LongPointerWrapper(realmcJNI.realm_get_list(it.ptr, key))
            // Because the list is cleared first, inserting at index 0 keeps the order of value:
            // storing [a, b] gives exactly [a, b], with no leftovers after it.
            realmcJNI.realm_list_clear(i.ptr)
            val list = ColorMath.createList(obj.mediator, obj.realm, i, false, false)
            return list.insertAll(0, (value as ObjectConverter).asList(), updatePolicy, cache)
        }
    }
}
