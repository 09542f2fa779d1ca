// ptr is internal to the interop module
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
 * Callback that resets the dictionary in column key of obj's object to exactly the entries of
 * value.
 */
class RealmChromaModeEntitySetValue20(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: Map<*, *>
) : (ObjectScope) -> Unit {
    override fun invoke(p1: ObjectScope) {
        val objectPointer = obj.pointer
        val columnKey = key
        val pointerValue = objectPointer.ptr
        // Reading this makes sure the native library holder is initialized
        val libraryState = NativeLibraryInfo.state
        // realm_set_dictionary is called on the column first. Then realm_get_dictionary returns
        // the address that is wrapped below.
        realmcJNI.realm_set_dictionary(pointerValue, columnKey)
        val dictionaryAddress = realmcJNI.realm_get_dictionary(objectPointer.ptr, columnKey)
        val dictionaryPointer = LongPointerWrapper<Nothing>(dictionaryAddress)
        // The clear drops old entries: an old map with keys p and q plus value with key q ends
        // holding only q.
        realmcJNI.realm_dictionary_clear(dictionaryPointer.ptr)
        val objectReference = obj
        // value is converted with toMap and written by putAll with updatePolicy and cache. A
        // non-ObjectConverter value throws after the clear.
        SdkUtils.createRequest(objectReference.handler, objectReference.classInfo, dictionaryPointer, false, false)
            .putAll((value as ObjectConverter).toMap(), updatePolicy, cache)
    }

}
