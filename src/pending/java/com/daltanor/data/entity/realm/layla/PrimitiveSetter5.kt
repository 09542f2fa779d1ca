/*
 * Sets one column of a native object from a raw value: invoke unwraps a uw6, and invokeValue
 * passes the resulting realm_value_t to realm_set_value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltanor.data.entity.realm.layla

import io.github.xilinjia.krdb.internal.interop.realm_value_t
import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.aw6
import unnamed.uw6

class PrimitiveSetter5(
  private val obj: aw6,
  private val key: Long
) : Function1<Any?, Unit> {
  override fun invoke(value: Any?) {
    val rawValue = value as uw6
    invokeValue(rawValue.a)
  }

  /**
   * Callers already holding a realm_value_t can call this directly.
   */
  fun invokeValue(rawValue: realm_value_t) {
    realmcJNI.realm_set_value(
      obj.e.ptr,
      key,
      rawValue.a,
      rawValue,
      false,
    )
  }
}
