/*
 * Sets one property of a native object, selected by key, to the value carried by the holder passed
 * in, through a single native call.
 */
package com.daltanor.data.entity.realm.cloudmanifest

import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.RealmObjectReference
import unnamed.RealmValueHolder

class RealmDeviceEntitySetValueLambda9(
    private val obj: RealmObjectReference<*>,
    private val key: Long
      ) : (RealmValueHolder) -> Unit {
    override fun invoke(v: RealmValueHolder) {
        val propertyObj = obj
        realmcJNI.realm_set_value(propertyObj.pointer.ptr, key, v.value.a, v.value, false)
    }
}
