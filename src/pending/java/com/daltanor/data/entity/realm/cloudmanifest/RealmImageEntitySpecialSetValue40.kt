/*
 * Resets the dictionary at one property key of a managed object and fills it with the entries of
 * the captured value. The entries go through a dictionary operator that applies the captured
 * update policy and shared cache.
 */
package com.daltanor.data.entity.realm.cloudmanifest

import io.github.xilinjia.krdb.internal.interop.LongPointerWrapper
import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.DictionaryOperatorFactory
import unnamed.MemTrackingAllocator
import unnamed.MemTrackingAllocatorImpl
import unnamed.NativeLibraryInfo
import unnamed.RealmObjectReference
import unnamed.UpdatePolicy

class RealmImageEntitySpecialSetValue40(
	private val obj: RealmObjectReference<*>,
	private val key: Long,
	private val value: Any?,
	private val updatePolicy: UpdatePolicy,
	private val cache: MutableMap<Any?, Any?>
) : (MemTrackingAllocator) -> Unit {
    override fun invoke(input: MemTrackingAllocator) {
        val initMarker = NativeLibraryInfo.initMarker
        realmcJNI.realm_set_dictionary(obj.objectPointer.ptr, key)
        LongPointerWrapper<Nothing>(realmcJNI.realm_get_dictionary(obj.objectPointer.ptr, key)).let {
            // Because the dictionary is emptied here, the final contents are exactly the captured
            // entries rather than a merge with what was stored before.
            realmcJNI.realm_dictionary_clear(it.ptr)
            DictionaryOperatorFactory.create(obj.mediator, obj.owner, it, false, false)
                .putAll((value as MemTrackingAllocatorImpl).asDictionary(), updatePolicy, cache)
        }
    }
}
