/*
 * Links the property under $key of the object in $obj to an object extracted from the input as
 * ef0. A value with no object reference goes through sw6.a with obj.d, owner.A(), the update
 * policy and the cache, and the result replaces it. A value that already has a reference must
 * belong to the owner obj.c, or an IllegalArgumentException is thrown before writing. The final
 * reference becomes a realm value through an f97 allocator's J, is stored with realm_set_value,
 * and E is then called on that allocator.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltanor.data.entity.realm.layla

import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.aw6
import unnamed.bj9
import unnamed.ef0
import unnamed.f29
import unnamed.f97
import unnamed.mu6
import unnamed.oo2
import unnamed.ou6
import unnamed.sw6
import unnamed.yv6

class SpecialSetValue14(
    private val `$obj`: aw6<RealmLaylaLinkedDeviceInfoRealmObject>,
    private val `$key`: Long,
    private val `$updatePolicy`: f29,
    private val `$cache`: Map<Any?, Any?>
) : Function1<mu6, Unit> {
    override fun invoke(input: mu6) {
        val obj = `$obj`
        val key = `$key`
        // A non-ou6 input fails this cast before anything else runs.
        var value: ef0 = (input as ou6).k(ef0::class)
        val updatePolicy = `$updatePolicy`
        val cache = `$cache`
        obj.a()
        val mediator = obj.d
        val owner = obj.c
        val existingObjectReference = (value as yv6).io_realm_kotlin_objectReference
        // A reference reporting any owner other than obj.c, for example one obtained through a
        // different owner, is rejected here with no native write.
        if (existingObjectReference != null) {
            if (existingObjectReference.c != owner) {
                oo2.n(
                    "Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit."
                )
                throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
            }
        } else {
            value = sw6.a(mediator, owner.A(), value, updatePolicy, cache)
        }
        // Read again after the branch because sw6.a may have put a different object into value.
        val objectReference = (value as yv6).io_realm_kotlin_objectReference
        val allocator = f97(14)
        val realmValue = allocator.J(objectReference)
        val objectPtr = obj.e.ptr
        // Static read kept ahead of the native call
        bj9.a
        realmcJNI.realm_set_value(objectPtr, key, realmValue.a, realmValue, false)
        allocator.E()
    }
}
