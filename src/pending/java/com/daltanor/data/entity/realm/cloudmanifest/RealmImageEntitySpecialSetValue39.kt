/*
 * Replaces the list held at one property key of a managed object with the elements of the captured
 * value. It returns whatever the list operator's insertAll yields.
 */
package com.daltanor.data.entity.realm.cloudmanifest

import io.github.xilinjia.krdb.internal.interop.LongPointerWrapper
import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.ListOperatorFactory
import unnamed.MemTrackingAllocator
import unnamed.MemTrackingAllocatorImpl
import unnamed.NativeLibraryInfo
import unnamed.RealmObjectReference
import unnamed.UpdatePolicy

class RealmImageEntitySpecialSetValue39(
	private val obj: RealmObjectReference<*>,
	private val key: Long,
	private val value: Any?,
	private val updatePolicy: UpdatePolicy,
	private val cache: MutableMap<Any?, Any?>
) : (MemTrackingAllocator) -> Any? {
    override fun invoke(input: MemTrackingAllocator): Any?{
        val initMarker = NativeLibraryInfo.initMarker
        realmcJNI.realm_set_list(obj.objectPointer.ptr, key)
        LongPointerWrapper<Nothing>(realmcJNI.realm_get_list(obj.objectPointer.ptr, key)).let {
            // Clearing before inserting at index 0 leaves the list holding exactly the new
            // elements in their given order, instead of adding them after the old ones.
            realmcJNI.realm_list_clear(it.ptr)
            return ListOperatorFactory.create(obj.mediator, obj.owner, it, false, false)
                .insertAll(0, (value as MemTrackingAllocatorImpl).asList(), updatePolicy, cache)
        }
    }
}
