/*
 * Replaces a native object's dictionary property with the entries of the constructor's value. The
 * property at key is set to a dictionary, fetched, emptied and refilled through
 * DictionaryOperator.putAll.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltanor.data.entity.realm.cloudmanifest

import io.github.xilinjia.krdb.internal.interop.LongPointerWrapper
import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.DictionaryOperator
import unnamed.MutableConverter
import unnamed.NativeLibraryInfo
import unnamed.ObjectConverter
import unnamed.RealmObjectReference
import unnamed.UpdatePolicy

class RealmImageEntitySetValue24(private val obj: RealmObjectReference<*>, private val key: Long, private val value: Any?, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<Any?, Any?>) : ((MutableConverter) -> Unit) {override fun invoke(converter: MutableConverter) {
    val map = obj.objectPointer
    val propertyKey = key
    val ptr = map.ptr
    // read only to trigger the class's static initialization
    @Suppress("UNUSED_VARIABLE") val initMarker = NativeLibraryInfo.initMarker
    realmcJNI.realm_set_dictionary(ptr, propertyKey)
    val dictionaryPointer = realmcJNI.realm_get_dictionary(map.ptr, propertyKey)
    val mutableDictionary = LongPointerWrapper<Nothing>(dictionaryPointer)
    // Emptied first so that only entries from value remain; earlier keys missing from value are
    // dropped.
    realmcJNI.realm_dictionary_clear(mutableDictionary.ptr)
    // If value is not an ObjectConverter, the cast throws after the clear and leaves the
    // dictionary empty.
    DictionaryOperator.create(obj.mediator, obj.owner, mutableDictionary, false, false).putAll((value as ObjectConverter).asDictionary(), updatePolicy, cache)
}}
