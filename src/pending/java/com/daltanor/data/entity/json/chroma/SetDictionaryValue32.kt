/*
 * Overwrites one dictionary property of a managed object. The native property is set, its
 * dictionary is fetched again by the same key and emptied, and it is then wrapped as a Kotlin
 * dictionary and filled from value. Because the clear comes before putAll, only the entries of
 * value remain afterwards.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltanor.data.entity.json.chroma

import io.github.xilinjia.krdb.internal.interop.LongPointerWrapper
import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.NativeLibraryInfo
import unnamed.ObjectConverter
import unnamed.ObjectScope
import unnamed.RealmObjectReference
import unnamed.SdkUtils
import unnamed.UpdatePolicy

/**
 * Replaces the dictionary stored under [key] on [obj] with the entries of [value].
 */
class SetDictionaryValue32(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<Any?, Any?>
) : (ObjectScope) -> Unit {
    /**
     * The scope argument is never read; every input comes from the constructor fields.
     */
    override fun invoke(it: ObjectScope) {
        val objectPointer = obj.objectPointer
        val objectPtr = objectPointer.ptr
        // reading this initializes NativeLibraryInfo before the native calls
        @Suppress("UNUSED_VARIABLE")
        val loadState = NativeLibraryInfo.loadState
        realmcJNI.realm_set_dictionary(objectPtr, key)
        // The dictionary is fetched by the same key that was just set, so the clear and putAll
        // below act on that property.
        val dictionaryPtr = realmcJNI.realm_get_dictionary(objectPointer.ptr, key)
        val dictionary = LongPointerWrapper<Nothing>(dictionaryPtr)
        realmcJNI.realm_dictionary_clear(dictionary.ptr)
        // The cast of value runs after the clear. If value is null, or does not implement both
        // ObjectScope and ObjectConverter, the cast throws and the property is left as an empty
        // dictionary.
        SdkUtils.createDictionary(obj.mediator, obj.owner, dictionary, false, false)
            .putAll((value as ObjectScope as ObjectConverter).asDictionary(), updatePolicy, cache)
    }
}
