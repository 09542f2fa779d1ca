/*
 * Writes an already converted native value straight into one field of a managed object, with no
 * conversion, no copy and no validity check of the owner at this step.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltanor.data.entity.realm.cloudmanifest

import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.RealmObjectReference
import unnamed.RealmValueHolder

/** Writes a native value into field [key] of [obj]. */
class ValueSetter61(
    private val obj: RealmObjectReference<*>,
    private val key: Long
) : Function1<RealmValueHolder, Unit> {
    public override operator fun invoke(value: RealmValueHolder) {
        obj.objectPointer.let {
            realmcJNI.realm_set_value(it.ptr, key, value.nativeValue.swigCPtr, value.nativeValue, false)
        }
    }
}
