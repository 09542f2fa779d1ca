/*
 * Replaces the contents of a list held in one property of a RealmV2EqualizerListItemName object
 * and returns what insertAt gives back. invoke marks the property at key as a list, gets a native
 * handle and clears it. It wraps the handle with ColorMath.createListAccessor and inserts
 * this.value's listValue() at index 0, using updatePolicy and cache. this.value is the
 * constructor's value, not the invoke argument.
 */
package com.daltanor.data.entity.realm.cloudmanifest.equalizer

import io.github.xilinjia.krdb.internal.interop.LongPointerWrapper
import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.ColorMath
import unnamed.ObjectConverter
import unnamed.ObjectScope
import unnamed.RealmObjectReference
import unnamed.UpdatePolicy

public class RealmV2EqualizerListItemNameSetList3(
    private val obj: RealmObjectReference<RealmV2EqualizerListItemName>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<Any?, Any?>
) : (ObjectScope) -> Any? {
    override fun invoke(value: ObjectScope): Any? {
        return obj.objectPointer.let {
                realmcJNI.realm_set_list(
                    it.ptr,
                    key,
                )
                val ptr = realmcJNI.realm_get_list(
                    it.ptr,
                    key,
                )
                val link = LongPointerWrapper(ptr)
                // The list is empty after this, so inserting at 0 rebuilds it in the new order:
                // old [x, y] with new [p, q] ends as [p, q].
                realmcJNI.realm_list_clear(link.ptr)
                ColorMath.createListAccessor(
                    obj.mediator,
                    obj.owner,
                    link,
                    false,
                    false,
                )
            }.insertAt(0, ((this.value as ObjectScope) as ObjectConverter).listValue(), updatePolicy, cache)
    }
}
