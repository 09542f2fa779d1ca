/*
 * Callable that rewrites a dictionary property. It sets and fetches the dictionary at key, clears
 * it, then writes the entries from value through the wrapper returned by SdkUtils.createRequest.
 */
package com.daltanor.data.entity.json.chroma

import io.github.xilinjia.krdb.internal.interop.LongPointerWrapper
import io.github.xilinjia.krdb.internal.interop.realmc
import unnamed.ObjectConverter
import unnamed.ObjectScope
import unnamed.RealmObjectReference
import unnamed.SdkUtils
import unnamed.UpdatePolicy

// Replaces the contents of a dictionary-typed property with the given entries.
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
class RealmChromaModeEntitySetter12(
    private val obj: RealmObjectReference<RealmChromaModeEntity>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: Map<Any?, Any?>,
) : ((ObjectScope) -> Unit) {
    override fun invoke(scope: ObjectScope) {
        val objectPointer = obj.objectPointer
        realmc.realm_set_dictionary(objectPointer.ptr, key)
        val dictionaryPointer = realmc.realm_get_dictionary(objectPointer.ptr, key)
        // Clearing first removes all old entries, so a key absent from the new map is not kept;
        // for example, a is dropped when {a, b} is replaced with {b}.
        realmc.realm_dictionary_clear(dictionaryPointer)
        // value must be an ObjectConverter; updatePolicy and cache are passed through unchanged.
        SdkUtils.createRequest(obj.handler, obj.classInfo, LongPointerWrapper(dictionaryPointer), false, false)
            .setAll((value as ObjectConverter).unwrapMap(), updatePolicy, cache)
    }
}
