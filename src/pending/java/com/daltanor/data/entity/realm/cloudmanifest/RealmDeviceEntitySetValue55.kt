/*
 * Overwrites a list property with the elements of the stored value. invoke calls realm_set_list on
 * the property key, fetches the list as a native pointer and clears it. It then inserts all
 * elements of the value at index 0 through a list operator built from the object's handler and
 * owner, with the stored update policy and cache. invoke returns whatever that insert returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltanor.data.entity.realm.cloudmanifest

import io.github.xilinjia.krdb.internal.interop.LongPointerWrapper
import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.ColorMath
import unnamed.ObjectConverter
import unnamed.ObjectScope
import unnamed.RealmObjectReference
import unnamed.RealmVersion
import unnamed.UpdatePolicy

class RealmDeviceEntitySetValue55(
        private val obj: RealmObjectReference<*>,
        private val key: Long,
        private val value: Any?,
        private val updatePolicy: UpdatePolicy,
        private val cache: MutableMap<Any?, Any?>
) : (ObjectScope) -> Any? {

    override fun invoke(scope: ObjectScope): Any? {
        val objectPointer = obj.objectPointer
        val objectPtr = objectPointer.ptr
        // Read only so that the class is initialised before the native call.
        RealmVersion.current
        realmcJNI.realm_set_list(objectPtr, key)
        val listNativePointer = LongPointerWrapper<Nothing>(
                realmcJNI.realm_get_list(objectPointer.ptr, key)
        )
        // Because the list is emptied here, inserting at index 0 yields only the new elements and
        // none of the old ones.
        realmcJNI.realm_list_clear(listNativePointer.ptr)
        return ColorMath.listOperator(
                obj.handler,
                obj.owner,
                listNativePointer,
                false,
                false
        ).insert(
                0,
                (value as ObjectConverter).asList(),
                updatePolicy,
                cache
        )
    }
}
