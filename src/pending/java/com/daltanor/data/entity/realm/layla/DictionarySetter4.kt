/*
 * Clears and refills one dictionary column of a native object when called with a scope. The column
 * is set, its dictionary is fetched by the same key and emptied, and then the entries taken from
 * value go to a converter bound to that dictionary.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltanor.data.entity.realm.layla

import io.github.xilinjia.krdb.internal.interop.LongPointerWrapper
import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.aw6
import unnamed.f29
import unnamed.mu6
import unnamed.ou6
import unnamed.rr6

class DictionarySetter4(
  private val obj: aw6,
  private val key: Long,
  private val value: Any?,
  private val updatePolicy: f29,
  private val cache: Map<*, *>,
) : Function1<Any?, Unit> {
  override fun invoke(p1: Any?) {
    invoke(p1 as mu6)
  }

  /**
   * The scope is never read; only the captured fields decide what is written.
   */
  fun invoke(scope: mu6) {
    val pointer = obj.e

    realmcJNI.realm_set_dictionary(pointer.ptr, key)

    val xs = LongPointerWrapper(
      realmcJNI.realm_get_dictionary(
        pointer.ptr,
        key
      )
    )

    // Replace the whole dictionary content with the new entries
    realmcJNI.realm_dictionary_clear(xs.ptr)
    val converter = rr6.A(
      obj.d,
      obj.c,
      xs,
      false,
      false,
    )
    converter.D((value as ou6).d(), updatePolicy, cache)
  }
}
