/*
 * Callable that stores a raw realm_value_t into the property at key on obj's native object,
 * matching RealmChromaModeEntitySetter1.
 */
package com.daltanor.data.entity.json.chroma

import io.github.xilinjia.krdb.internal.interop.realm_value_t
import io.github.xilinjia.krdb.internal.interop.realmc
import unnamed.RealmObjectReference
import unnamed.RealmValueHolder

// Writes a plain native value into the object's property.
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
class RealmChromaModeEntitySetter13(
    private val obj: RealmObjectReference<RealmChromaModeEntity>,
    private val key: Long,
) : ((RealmValueHolder) -> Unit) {
    /**
     * The holder overload only unwraps value and forwards it, keeping a single native write call.
     */
    override fun invoke(value: RealmValueHolder) {
        invoke(value.value)
    }

    fun invoke(realmValue: realm_value_t) {
        realmc.realm_set_value(obj.objectPointer.ptr, key, realmValue, false)
    }
}
