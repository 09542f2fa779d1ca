/*
 * Replaces the contents of the dictionary held in one property of a RealmV2EqualizerListItemName
 * object. invoke marks the property at key as a dictionary, gets a native handle to it and empties
 * it. It then wraps the handle with SdkUtils.createRequest and calls putAll on the result. The
 * entries come from this.value, the constructor's value, not from the invoke argument.
 */
package com.daltanor.data.entity.realm.cloudmanifest.equalizer

import io.github.xilinjia.krdb.internal.interop.LongPointerWrapper
import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.ObjectConverter
import unnamed.ObjectScope
import unnamed.RealmObjectReference
import unnamed.SdkUtils
import unnamed.UpdatePolicy

public class RealmV2EqualizerListItemNameSetDictionary4(
    private val obj: RealmObjectReference<RealmV2EqualizerListItemName>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<Any?, Any?>
) : (ObjectScope) -> Unit {
    override fun invoke(value: ObjectScope) {
        obj.objectPointer.let {
                realmcJNI.realm_set_dictionary(
                    it.ptr,
                    key,
                )
                val ptr = realmcJNI.realm_get_dictionary(
                    it.ptr,
                    key,
                )
                val link = LongPointerWrapper(ptr)
                // Emptying before putAll leaves only the new entries, so old {a, b} with new {c}
                // ends as {c}.
                realmcJNI.realm_dictionary_clear(link.ptr)
                SdkUtils.createRequest(
                    obj.mediator,
                    obj.owner,
                    link,
                    false,
                    false,
                )
            }.putAll(((this.value as ObjectScope) as ObjectConverter).dictionaryValue(), updatePolicy, cache)
    }
}
