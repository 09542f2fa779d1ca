@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltanor.data.entity.realm.cloudmanifest

import io.github.xilinjia.krdb.internal.interop.realm_value_t
import io.github.xilinjia.krdb.internal.interop.realmcJNI
import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty1
import unnamed.AllocationScopes
import unnamed.ClassDefinition
import unnamed.ClassKind
import unnamed.CollectionType
import unnamed.ErrorLogger
import unnamed.HashCodeUtils
import unnamed.NativeLibraryInfo
import unnamed.NoShape
import unnamed.ObjectReferenceHolder
import unnamed.PrimaryKeyInfo
import unnamed.PrimaryKeyProperty
import unnamed.PropertyType
import unnamed.RealmModel
import unnamed.RealmModelCompanion
import unnamed.RealmModelObject
import unnamed.RealmObjectReference
import unnamed.RealmObjects
import unnamed.SchemaDefinition
import unnamed.SchemaVersions
import unnamed.UpdatePolicy
import unnamed.ValueType
import unnamed.getObjectIdentifierOrNull

/**
 * Embedded Realm model with two optional string fields. Each accessor reads its Kotlin backing
 * field until an object reference is attached, then goes through the native object instead.
 */
open class RealmExtraUrlsEntity : RealmModel, ObjectReferenceHolder {
    override var io_realm_kotlin_objectReference: RealmObjectReference<*>? = null

    /**
     * Schema metadata for this class. The field map, the class name and the property definitions
     * below must all use the same names, "eqList" and "eqLabel".
     */
    companion object : RealmModelCompanion {
        override val io_realm_kotlin_class: KClass<RealmExtraUrlsEntity> = RealmExtraUrlsEntity::class
        override val io_realm_kotlin_className: String = "RealmExtraUrlsEntity"
        override val io_realm_kotlin_fields: Map<String, Pair<KClass<*>, KMutableProperty1<RealmExtraUrlsEntity, *>>> = mapOf(
            Pair("eqList", Pair(String::class, RealmExtraUrlsEntity::eqList)),
            Pair("eqLabel", Pair(String::class, RealmExtraUrlsEntity::eqLabel)))
        /**
         * Embedded classes have no primary key, so the primary-key guard in each setter never
         * fires for this class.
         */
        override val io_realm_kotlin_primaryKey: PrimaryKeyInfo? = null
        override val io_realm_kotlin_classKind: ClassKind = ClassKind.EMBEDDED

        override fun io_realm_kotlin_newInstance(): Any {
            return RealmExtraUrlsEntity()
        }

        override fun io_realm_kotlin_schema(): Any {
            // Two properties are declared, matching the 2L count in the class definition. Both are
            // nullable strings that are not collections.
            return SchemaDefinition(
                ClassDefinition("RealmExtraUrlsEntity",
                            "",
            2L,
            0L,
            SchemaVersions.current(),
            1),
            listOf(
            NoShape.createProperty("eqList",
            PropertyType.RLM_PROPERTY_TYPE_STRING,
            CollectionType.RLM_COLLECTION_TYPE_NONE,
            null,
            true,
            false),
            NoShape.createProperty("eqLabel",
            PropertyType.RLM_PROPERTY_TYPE_STRING,
            CollectionType.RLM_COLLECTION_TYPE_NONE,
            null,
            true,
            false))
            )
        }
    }

    /**
     * While unmanaged, the value lives only in the backing field. Once managed, the backing field
     * is ignored, and the value it held is not read back.
     */
    var eqList: String? = null
        get() {
            val objRef = io_realm_kotlin_objectReference
            return if (objRef == null) {
                field
            } else {
                // getOrThrow fails if the attached schema has no "eqList" property, so renaming
                // the property in only one place breaks reads at runtime.
                val propertyInfo = objRef.metadata.getOrThrow("eqList")
                val propertyKey = propertyInfo.key
                val realmReference = objRef.objectPointer
                val realmValue = realm_value_t()
                val pointer = realmReference.ptr
                // Touching this ensures the native library is loaded before any realmcJNI call.
                NativeLibraryInfo.initialized
                // realmValue is filled in place by the native call. It must be inspected for its
                // type before the string is extracted.
                realmcJNI.realm_get_value(pointer, propertyKey, realmValue.a, realmValue)
                // A NULL-typed value means the property holds no string
                val isNull = realmcJNI.realm_value_t_type_get(realmValue.a, realmValue) == ValueType.RLM_TYPE_NULL.nativeValue
                val result: realm_value_t? = when (isNull) {
                    true -> null
                    false -> realmValue
                }
                if (result != null) {
                    val string: String = realmcJNI.realm_value_t_string_get(result.a, result)
                    string
                } else {
                    null
                }
            }
        }
        set(value) {
            val objRef = io_realm_kotlin_objectReference
            if (objRef == null) {
                field = value
            } else {
                val realmObjectReference: RealmObjectReference<RealmExtraUrlsEntity> = objRef as RealmObjectReference<RealmExtraUrlsEntity>
                val realmReference = realmObjectReference.objectPointer
                val classInfo = realmObjectReference.metadata
                // Validity is checked before any native access, so a deleted or closed object
                // fails here rather than in native code.
                realmObjectReference.checkValid()
                val propertyInfo = classInfo.getOrThrow("eqList")
                val propertyKey = propertyInfo.key
                val primaryKey = classInfo.primaryKeyProperty?.let { PrimaryKeyProperty(it.key) }

                // Primary-key columns cannot be changed after creation, so such a write is
                // reported instead of being performed.
                if (primaryKey != null && PrimaryKeyProperty.matches(propertyKey, primaryKey)) {
                    val keyColumnInfo = classInfo.get(primaryKey.key)
                    val columnName = keyColumnInfo.name

                    ErrorLogger.report("Cannot update primary key property '${realmObjectReference.className}.${columnName}'")
                } else {
                    val updatePolicy = UpdatePolicy.ERROR
                    // The scope owns the native transport memory for the value. It is freed only
                    // after realm_set_value has consumed it.
                    val scope = AllocationScopes.create()
                    // Null is written as an explicit null transport, which clears the stored
                    // string.
                    if (value == null) {
                        val realmValue = scope.nullTransport()
                        val pointer = realmReference.ptr
                        NativeLibraryInfo.initialized
                        realmcJNI.realm_set_value(pointer, propertyKey, realmValue.a, realmValue, false)
                    } else {
                        val realmValue = scope.stringTransport(value)
                        val pointer = realmReference.ptr
                        NativeLibraryInfo.initialized
                        realmcJNI.realm_set_value(pointer, propertyKey, realmValue.a, realmValue, false)
                    }
                    // If realm_set_value throws, this line is skipped and the scope is not freed.
                    scope.free()
                }
            }
        }

    /**
     * Same storage rules as eqList: the backing field is used only while unmanaged.
     */
    var eqLabel: String? = null
        get() {
            val objRef = io_realm_kotlin_objectReference
            return if (objRef == null) {
                field
            } else {
                // The lookup is by the literal "eqLabel", which must match the schema name
                // declared in the companion.
                val propertyInfo = objRef.metadata.getOrThrow("eqLabel")
                val propertyKey = propertyInfo.key
                val realmReference = objRef.objectPointer
                val realmValue = realm_value_t()
                val pointer = realmReference.ptr
                NativeLibraryInfo.initialized
                realmcJNI.realm_get_value(pointer, propertyKey, realmValue.a, realmValue)
                // A NULL-typed value means the property holds no string
                val isNull = realmcJNI.realm_value_t_type_get(realmValue.a, realmValue) == ValueType.RLM_TYPE_NULL.nativeValue
                val result: realm_value_t? = when (isNull) {
                    true -> null
                    false -> realmValue
                }
                if (result != null) {
                    val string: String = realmcJNI.realm_value_t_string_get(result.a, result)
                    string
                } else {
                    null
                }
            }
        }
        set(value) {
            val objRef = io_realm_kotlin_objectReference
            if (objRef == null) {
                field = value
            } else {
                val realmObjectReference: RealmObjectReference<RealmExtraUrlsEntity> = objRef as RealmObjectReference<RealmExtraUrlsEntity>
                val realmReference = realmObjectReference.objectPointer
                val classInfo = realmObjectReference.metadata
                // Fails before touching native memory if the object is no longer valid.
                realmObjectReference.checkValid()
                val propertyInfo = classInfo.getOrThrow("eqLabel")
                val propertyKey = propertyInfo.key
                val primaryKey = classInfo.primaryKeyProperty?.let { PrimaryKeyProperty(it.key) }

                if (primaryKey != null && PrimaryKeyProperty.matches(propertyKey, primaryKey)) {
                    val keyColumnInfo = classInfo.get(primaryKey.key)
                    val columnName = keyColumnInfo.name

                    ErrorLogger.report("Cannot update primary key property '${realmObjectReference.className}.${columnName}'")
                } else {
                    val updatePolicy = UpdatePolicy.ERROR
                    // Allocations made for the value must stay alive until the native set call
                    // returns.
                    val scope = AllocationScopes.create()
                    if (value == null) {
                        val realmValue = scope.nullTransport()
                        val pointer = realmReference.ptr
                        NativeLibraryInfo.initialized
                        realmcJNI.realm_set_value(pointer, propertyKey, realmValue.a, realmValue, false)
                    } else {
                        val realmValue = scope.stringTransport(value)
                        val pointer = realmReference.ptr
                        NativeLibraryInfo.initialized
                        realmcJNI.realm_set_value(pointer, propertyKey, realmValue.a, realmValue, false)
                    }
                    scope.free()
                }
            }
        }

    /**
     * Equality requires the same class, a valid other object, the same version and the same object
     * identifier. Unmanaged instances are equal only to themselves.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as RealmModelObject
        if (!RealmObjects.isValid(other)) return false
        // The same row seen at two different versions is not equal.
        if (RealmObjects.version(this) != RealmObjects.version(other)) return false
        return getObjectIdentifierOrNull(this) == getObjectIdentifierOrNull(other)
    }
    override fun hashCode(): Int = HashCodeUtils.hashCodeOf(this)
    /**
     * Reading the fields here goes through the getters, so a managed object hits native storage.
     */
    override fun toString(): String = "RealmExtraUrlsEntity\n\t(eqList=${eqList}, eqLabel=${eqLabel}\n)\n"
}
