@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltanor.data.entity.realm.layla

import io.github.xilinjia.krdb.internal.interop.realm_value_t
import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.aw6
import unnamed.dv6
import unnamed.ef0
import unnamed.gd4
import unnamed.h76
import unnamed.he4
import unnamed.i81
import unnamed.j39
import unnamed.km6
import unnamed.l41
import unnamed.n07
import unnamed.n75
import unnamed.oo2
import unnamed.oo8
import unnamed.pq1
import unnamed.ps6
import unnamed.qp5
import unnamed.qv6
import unnamed.rv6
import unnamed.ul6
import unnamed.uu6
import unnamed.vu6
import unnamed.yv6
import unnamed.yz
import unnamed.z59

/**
 * A Realm model with two string columns and no primary key; while objectReference is null it is
 * unmanaged and fields hold the values, otherwise every access goes through the native object.
 */
class RealmKeyValuePairRealmObject() : qv6, yv6 {

    override var io_realm_kotlin_objectReference: aw6? = null

    var key: String = ""
        set(value) {
            when (val objRef = io_realm_kotlin_objectReference) {
                // Unmanaged object: the value lives in the backing field
                null -> {
                    field = value
                    return Unit
                }
                else -> {
                    val ref = objRef
                    // Metadata is read before the check call so the column key lookup below uses
                    // the same class description.
                    val metadata = ref.f
                    ref.a()
                    val columnKey = metadata.b("key").d
                    // The primary key column is looked up on every write; the companion declares
                    // no primary key, so this branch is taken only if the schema metadata says
                    // otherwise.
                    val primaryKeyInfo = metadata.f?.let { ul6(it.d) }
                    // The primary key of a managed object cannot be changed
                    if (primaryKeyInfo != null && ul6.a(columnKey, primaryKeyInfo)) {
                        val property = metadata.a(primaryKeyInfo.a)
                        oo2.n("Cannot update primary key property '${ref.a}.${property!!.b}'")
                        return Unit
                    }
                    // The scope owns the native string buffer; it is released only after
                    // realm_set_value, so the value stays valid during the native call.
                    val scope = qp5.f()
                    val transport = scope.M(value)
                    realmcJNI.realm_set_value(ref.e.ptr, columnKey, transport.a, transport, false)
                    scope.E()
                }
            }
        }
        get() {
            when (val objRef = io_realm_kotlin_objectReference) {
                null -> {
                    return field
                }
                else -> {
                    val ref = objRef
                    val columnKey = ref.f.b("key").d
                    val pointer = ref.e
                    val transport = realm_value_t()
                    realmcJNI.realm_get_value(pointer.ptr, columnKey, transport.a, transport)
                    // A stored null is read back as null, and the cast to String then throws
                    // instead of returning an empty string.
                    val result: String? =
                        if (realmcJNI.realm_value_t_type_get(transport.a, transport) == z59.RLM_TYPE_NULL.nativeValue) {
                            null
                        } else {
                            realmcJNI.realm_value_t_string_get(transport.a, transport)
                        }
                    // The column is declared non-nullable in the schema, so under that schema this
                    // cast does not fail.
                    return result as String
                }
            }
        }

    var value: String = ""
        set(value) {
            when (val objRef = io_realm_kotlin_objectReference) {
                // Unmanaged object: the value lives in the backing field
                null -> {
                    field = value
                    return Unit
                }
                else -> {
                    val ref = objRef
                    val metadata = ref.f
                    ref.a()
                    val columnKey = metadata.b("value").d
                    val primaryKeyInfo = metadata.f?.let { ul6(it.d) }
                    // The primary key of a managed object cannot be changed
                    if (primaryKeyInfo != null && ul6.a(columnKey, primaryKeyInfo)) {
                        val property = metadata.a(primaryKeyInfo.a)
                        oo2.n("Cannot update primary key property '${ref.a}.${property!!.b}'")
                        return Unit
                    }
                    // Same as the key setter: the scope must outlive realm_set_value and is
                    // released right after it.
                    val scope = qp5.f()
                    val transport = scope.M(value)
                    realmcJNI.realm_set_value(ref.e.ptr, columnKey, transport.a, transport, false)
                    scope.E()
                }
            }
        }
        get() {
            when (val objRef = io_realm_kotlin_objectReference) {
                null -> {
                    return field
                }
                else -> {
                    val ref = objRef
                    val columnKey = ref.f.b("value").d
                    val pointer = ref.e
                    val transport = realm_value_t()
                    realmcJNI.realm_get_value(pointer.ptr, columnKey, transport.a, transport)
                    val result: String? =
                        if (realmcJNI.realm_value_t_type_get(transport.a, transport) == z59.RLM_TYPE_NULL.nativeValue) {
                            null
                        } else {
                            realmcJNI.realm_value_t_string_get(transport.a, transport)
                        }
                    // Null from storage makes this cast throw, matching the non-nullable column.
                    return result as String
                }
            }
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other != null && javaClass == other.javaClass) {
            val otherObject = other as ef0
            // Objects are equal only when both are managed, in the same realm and at the same
            // native row; unmanaged copies never compare equal.
            if (oo8.v(otherObject) && oo8.w(this) == oo8.w(otherObject)) {
                return ps6.m(this) == ps6.m(otherObject)
            }
        }
        return false
    }

    override fun hashCode(): Int {
        // Hash and string form are delegated so that they stay consistent with the managed-object
        // equality above.
        return j39.m(this)
    }

    override fun toString(): String {
        return j39.n(this)
    }

    companion object : rv6 {
        override val io_realm_kotlin_class: gd4 = n07.a.b(RealmKeyValuePairRealmObject::class.java)
        override val io_realm_kotlin_classKind: vu6 = vu6.STANDARD
        override val io_realm_kotlin_className: String =
            "RealmKeyValuePairRealmObject"
        override val io_realm_kotlin_fields: Map<String, h76> = n75.W(
            h76("key", h76(n07.a.b(String::class.java), RealmKeyValuePairRealmObject::key)),
            h76("value", h76(n07.a.b(String::class.java), RealmKeyValuePairRealmObject::value))
        )

        override val io_realm_kotlin_primaryKey: he4? = null

        override fun io_realm_kotlin_newInstance(): Any {
            return RealmKeyValuePairRealmObject()
        }

        override fun io_realm_kotlin_schema(): Any {
            val schema = dv6.c()
            // Two properties, no computed ones, and an empty primary key name, matching the null
            // primaryKey above.
            val objectSchemaInfo = l41("RealmKeyValuePairRealmObject", "", 2L, 0L, schema, 0)
            val propertyInfo = arrayOf(
                pq1.n("key", km6.RLM_PROPERTY_TYPE_STRING, i81.RLM_COLLECTION_TYPE_NONE, null, false, false),
                pq1.n("value", km6.RLM_PROPERTY_TYPE_STRING, i81.RLM_COLLECTION_TYPE_NONE, null, false, false)
            )
            // The property array is pinned so the native side can read it while the schema is
            // built.
            val pinnedPropertyInfo = yz.D(propertyInfo)
            return uu6(objectSchemaInfo, pinnedPropertyInfo)
        }
    }
}
