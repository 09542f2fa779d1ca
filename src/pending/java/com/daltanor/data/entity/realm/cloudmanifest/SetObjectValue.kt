/*
 * Stores an object into the property identified by key on the object held by obj. The value is
 * taken from the mu6 scope cast to ou6 and requested as ef0. A value that already has an object
 * reference must share obj's owner, otherwise it is rejected; one without a reference is first
 * imported through sw6.a with updatePolicy and cache. The resulting reference is converted by an
 * f97 allocator into a realm_value_t, written with realm_set_value, and E() is then called on the
 * allocator.
 */
package com.daltanor.data.entity.realm.cloudmanifest

import io.github.xilinjia.krdb.internal.interop.realm_value_t
import io.github.xilinjia.krdb.internal.interop.realmcJNI

import unnamed.aw6
import unnamed.bj9
import unnamed.ef0
import unnamed.f29
import unnamed.f97
import unnamed.mu6
import unnamed.n07
import unnamed.oo2
import unnamed.ou6
import unnamed.sw6
import unnamed.yv6

class SetObjectValue(
    private val obj: aw6,
    private val key: Long,
    private val updatePolicy: f29,
    private val cache: MutableMap<Any?, Any?>
) : Function1<mu6, Unit> {
    override fun invoke(scope: mu6) {
        val valueClass = n07.a.b(ef0::class.java)
        var value: ef0 = (scope as ou6).k(valueClass)
        obj.a()
        val mediator = obj.d
        val owner = obj.c
        val reference = (value as yv6).io_realm_kotlin_objectReference
        if (reference != null) {
            // A reference whose c is not obj.c is treated as outdated: the message goes to oo2.n
            // and is then thrown as IllegalArgumentException, so nothing is written.
            if (reference.c != owner) {
                oo2.n(
                    "Cannot import an outdated object. Use findLatest(object) to find an\n" +
                            "up-to-date version of the object in the given context before importing\n" +
                            "it."
                )
                throw IllegalArgumentException(
                    "Cannot import an outdated object. Use findLatest(object) to find an\n" +
                            "up-to-date version of the object in the given context before importing\n" +
                            "it."
                )
            }
        } else {
            // Objects without a reference are imported first.
            value = sw6.a(mediator, owner.A(), value, updatePolicy, cache)
        }

        // Read again because after an import value is the object sw6.a returned, and its
        // reference, not the original null one, is what gets written.
        val managedReference = (value as yv6).io_realm_kotlin_objectReference
        val allocator = f97(14)
        // transport.a is passed to realm_set_value together with the transport value itself.
        val transport: realm_value_t = allocator.J(managedReference)
        val objectPointer = obj.e.ptr
        bj9.a
        realmcJNI.realm_set_value(objectPointer, key, transport.a, transport, false)
        allocator.E()
    }
}
