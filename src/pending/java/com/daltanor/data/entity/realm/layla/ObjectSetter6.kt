/*
 * Sets a single object link on a native object's column as a function of a scope. The value taken
 * from the scope is checked against the owner's class info if it has a reference, or run through
 * sw6.a if it has none, and is then written by realm_set_value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltanor.data.entity.realm.layla

import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.aw6
import unnamed.ef0
import unnamed.f29
import unnamed.f97
import unnamed.mu6
import unnamed.n07
import unnamed.oo2
import unnamed.ou6
import unnamed.sw6
import unnamed.yv6

class ObjectSetter6(
  private val obj: aw6,
  private val key: Long,
  private val updatePolicy: f29,
  private val cache: Map<*, *>,
) : Function1<Any?, Unit> {
  override fun invoke(p1: Any?) {
    invoke(p1 as mu6)
  }

  fun invoke(scope: mu6) {
    val ref = obj
    var value: ef0 = (scope as ou6).k(n07.a.b(ef0::class.java))

    ref.a()
    val mediator = ref.d
    val classInfo = ref.c

    val objRef1 = (value as yv6).io_realm_kotlin_objectReference
    if (objRef1 != null) {
      // A managed object has to come from the same realm version
      if (objRef1.c != classInfo) {
        // Throws after reporting, leaving the current link unchanged.
        oo2.n("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
        throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
      }
    } else {
      // Later steps use the reference of what sw6.a returns, not of the value read from the scope.
      value = sw6.a(mediator, classInfo.A(), value, updatePolicy, cache)
    }

    val allocator = f97(14)
    val transport = allocator.J((value as yv6).io_realm_kotlin_objectReference)
    realmcJNI.realm_set_value(
      ref.e.ptr,
      key,
      transport.a,
      transport,
      false,
    )
    // Skipped if realm_set_value throws, since it follows that call.
    allocator.E()
  }
}
