/*
 * Overwrites one dictionary property with new entries. The property's native dictionary is set,
 * fetched by the same key, cleared, and then filled from the constructor's value through a
 * dictionary operator's copyFrom, which receives the update policy and the cache. The ObjectScope
 * passed to invoke plays no part, and the call returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltanor.data.entity.realm.cloudmanifest

import io.github.xilinjia.krdb.internal.interop.LongPointerWrapper
import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.DictionaryOperatorFactory
import unnamed.NativeLibraryInfo
import unnamed.ObjectConverter
import unnamed.ObjectScope
import unnamed.RealmObjectReference
import unnamed.UpdatePolicy

class CategoryValueSetter4(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<Any, Any>
) : Function1<ObjectScope, Unit> {
    override fun invoke(p1: ObjectScope) {
        val pointer = obj.pointer
        val propertyKey = key
        val ptr = pointer.ptr
        // reading the native library holder makes sure it is initialised before the JNI call
        NativeLibraryInfo.loadState
        realmcJNI.realm_set_dictionary(ptr, propertyKey)
        val realmGetDictionary = realmcJNI.realm_get_dictionary(pointer.ptr, propertyKey)
        val dictionaryPointer = LongPointerWrapper<Nothing>(realmGetDictionary)
        // The clear comes before copyFrom so that the result holds the new entries and none of the
        // old ones: {a, b} replaced by {b, c} no longer has a.
        realmcJNI.realm_dictionary_clear(dictionaryPointer.ptr)
        val reference = obj
        DictionaryOperatorFactory.create(reference.handler, reference.classInfo, dictionaryPointer, false, false)
            .copyFrom((value as ObjectConverter).asDictionaryValue(), updatePolicy, cache)
    }
}
