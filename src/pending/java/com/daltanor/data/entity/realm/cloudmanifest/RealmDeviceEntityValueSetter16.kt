/*
 * Replaces a dictionary property of a managed object with new contents. A new dictionary is set at
 * the key, a native handle to it is fetched and cleared, and the dictionary is wrapped as a
 * mutable managed dictionary. All entries of the stored value are then put into it. The update
 * policy and cache are passed only to putAll.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltanor.data.entity.realm.cloudmanifest

import io.github.xilinjia.krdb.internal.interop.LongPointerWrapper
import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.ManagedDictionaryFactory
import unnamed.NativeLibraryInfo
import unnamed.ObjectScope
import unnamed.ObjectScopeImpl
import unnamed.RealmObjectReference
import unnamed.UpdatePolicy

// Replaces the property with a fresh dictionary and puts all entries of the value.
class RealmDeviceEntityValueSetter16(
    private val reference: RealmObjectReference<*>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<*, *>
) : Function1<ObjectScope, Unit> {
    fun applyScope(scope: ObjectScope) {
        val objectPointer = reference.pointerWrapper.ptr
        // Static read kept for its class-initialization side effect.
        NativeLibraryInfo.loadState
        realmcJNI.realm_set_dictionary(objectPointer, key)
        val pointer = LongPointerWrapper<Any?>(
            realmcJNI.realm_get_dictionary(reference.pointerWrapper.ptr, key)
        )
        // With the dictionary cleared, the property ends up holding only the entries put below.
        realmcJNI.realm_dictionary_clear(pointer.ptr)
        val dict = ManagedDictionaryFactory.createMutableDictionary(
            reference.handler,
            reference.classInfo,
            pointer,
            false,
            false
        )
        // The map comes from the constructor's value cast to ObjectScopeImpl; the scope parameter
        // is not used.
        dict.putAll((value as ObjectScopeImpl).asMap(), updatePolicy, cache)
    }

    override fun invoke(p1: ObjectScope): Unit {
        return applyScope(p1)
    }
}
