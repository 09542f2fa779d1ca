/*
 * Overwrites the list stored at key on a RealmV2EqualizerListItemName object and returns the
 * result of insertAt. invoke sets the property up as a list, fetches a native handle and clears
 * it. It wraps the handle through ColorMath.createListAccessor and inserts this.value's
 * listValue() at index 0. this.value is the value given at construction rather than the invoke
 * argument.
 */
package com.daltanor.data.entity.realm.cloudmanifest.equalizer

import io.github.xilinjia.krdb.internal.interop.LongPointerWrapper
import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.ColorMath
import unnamed.ObjectConverter
import unnamed.ObjectScope
import unnamed.RealmObjectReference
import unnamed.UpdatePolicy

public class RealmV2EqualizerListItemNameSetList7(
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
                // Clearing first means the insert at 0 yields exactly the new items: old [x, y]
                // with new [p] ends as [p], not [p, x, y].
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
