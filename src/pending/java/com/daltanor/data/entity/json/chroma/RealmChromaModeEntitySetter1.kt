/*
 * Callable that stores one realm_value_t into the property identified by key on the native object
 * behind obj.
 */
package com.daltanor.data.entity.json.chroma

import io.github.xilinjia.krdb.internal.interop.realm_value_t
import io.github.xilinjia.krdb.internal.interop.realmc
import unnamed.RealmObjectReference
import unnamed.RealmValueHolder

// Writes a plain native value into the object's property.
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
class RealmChromaModeEntitySetter1(
    private val obj: RealmObjectReference<RealmChromaModeEntity>,
    private val key: Long,
) : ((RealmValueHolder) -> Unit) {
    /**
     * Unwraps the holder and delegates to the raw overload, so both entry points share one write
     * path.
     */
    override fun invoke(value: RealmValueHolder) {
        invoke(value.value)
    }

    fun invoke(realmValue: realm_value_t) {
        realmc.realm_set_value(obj.objectPointer.ptr, key, realmValue, false)
    }
}
