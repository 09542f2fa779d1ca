/*
 * Callable that rewrites a list property. It sets and fetches the list at key, clears it, and
 * fills it from value through the wrapper from ColorMath.createList, returning the result of
 * setAll.
 */
package com.daltanor.data.entity.json.chroma

import io.github.xilinjia.krdb.internal.interop.LongPointerWrapper
import io.github.xilinjia.krdb.internal.interop.realmc
import unnamed.ColorMath
import unnamed.ObjectConverter
import unnamed.ObjectScope
import unnamed.RealmObjectReference
import unnamed.UpdatePolicy

// Replaces the contents of a list-typed property with the given values.
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
class RealmChromaModeEntitySetter11(
    private val obj: RealmObjectReference<RealmChromaModeEntity>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: Map<Any?, Any?>,
) : ((ObjectScope) -> Any?) {
    override fun invoke(scope: ObjectScope): Any? {
        val objectPointer = obj.objectPointer
        // The order is set, get, clear, so setAll writes from index 0 into an emptied list and no
        // old elements remain.
        realmc.realm_set_list(objectPointer.ptr, key)
        val listPointer = realmc.realm_get_list(objectPointer.ptr, key)
        realmc.realm_list_clear(listPointer)
        // The scope argument is not used; value must be an ObjectConverter, or the cast throws.
        return ColorMath.createList(
            obj.handler,
            obj.classInfo,
            LongPointerWrapper(listPointer), false, false
        ).setAll(
            0,
            (value as ObjectConverter).unwrap(),
            updatePolicy,
            cache,
        )
    }
}
