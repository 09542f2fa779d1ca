// The native pointer accessor of LongPointerWrapper is internal to the interop module.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltanor.data.entity.realm.cloudmanifest.equalizer

import io.github.xilinjia.krdb.internal.interop.realm_value_t
import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.BaseRealmEntity
import unnamed.ClassSchema
import unnamed.Errors
import unnamed.InteropUtils
import unnamed.NativeValueType
import unnamed.ObjectClassKind
import unnamed.ObjectIdentity
import unnamed.ObjectReference
import unnamed.ObjectState
import unnamed.PropertyAccessor
import unnamed.PropertyInfoFactory
import unnamed.RealmEntity
import unnamed.RealmEntityCompanion
import unnamed.RealmEntityHelper
import unnamed.RealmEntityInternal
import unnamed.SchemaClassInfo
import unnamed.SchemaCollectionType
import unnamed.SchemaKeys
import unnamed.SchemaPropertyInfo
import unnamed.SchemaPropertyType

/**
 * Realm model for one key/value label pair. Until io_realm_kotlin_objectReference is set, both
 * properties read and write their backing fields; once set, every access goes to the native
 * object.
 */
open class RealmV2EqualizerLabelName : RealmEntityInternal, RealmEntity {

    override var io_realm_kotlin_objectReference: ObjectReference? = null

    constructor()

    var key: String = ""
        get() {
            val objRef = io_realm_kotlin_objectReference ?: return field
            val propertyKey = objRef.metadata.getProperty("key").key
            val pointer = objRef.objectPointer
            val realmValue = realm_value_t()
            realmcJNI.realm_get_value(pointer.ptr, propertyKey.nativeKey, realmValue.a, realmValue)
            // A native null value yields no string
            val result = when (realmcJNI.realm_value_t_type_get(realmValue.a, realmValue) == NativeValueType.RLM_TYPE_NULL.nativeValue) {
                true -> null
                false -> realmValue
            }
            // A native null makes result null, and the unsafe cast to String then throws rather
            // than returning null, because the property type is non-null.
            return result?.let { realmcJNI.realm_value_t_string_get(it.a, it) } as String
        }
        set(value) {
            val objRef = io_realm_kotlin_objectReference
            if (objRef == null) {
                field = value
                return
            }
            val metadata = objRef.metadata
            // Checked before the primary key test, so writing through an invalid or deleted object
            // fails here even for a property that is not the key.
            objRef.checkValid()
            val propertyKey = metadata.getProperty("key").key
            val primaryKey = metadata.primaryKeyProperty?.key
            // The companion declares no primary key, so primaryKeyProperty is expected to be null
            // and this branch is not taken for this class.
            if (primaryKey != null && propertyKey == primaryKey) {
                val primaryKeyName = metadata.getPropertyByKey(primaryKey)!!.name
                Errors.fail("Cannot update primary key property '${objRef.className}.$primaryKeyName'")
                return
            }
            // The allocator holds the native copy of the string only for the duration of
            // realm_set_value; it is freed right after the call returns.
            val allocator = InteropUtils.newAllocator()
            val transport = allocator.stringTransport(value)
            // The trailing false is passed as the default-value flag, so this write is treated as
            // an explicit assignment.
            realmcJNI.realm_set_value(objRef.objectPointer.ptr, propertyKey.nativeKey, transport.a, transport, false)
            allocator.free()
        }

    var value: String = ""
        get() {
            val objRef = io_realm_kotlin_objectReference ?: return field
            val propertyKey = objRef.metadata.getProperty("value").key
            val pointer = objRef.objectPointer
            val realmValue = realm_value_t()
            realmcJNI.realm_get_value(pointer.ptr, propertyKey.nativeKey, realmValue.a, realmValue)
            // A native null value yields no string
            val result = when (realmcJNI.realm_value_t_type_get(realmValue.a, realmValue) == NativeValueType.RLM_TYPE_NULL.nativeValue) {
                true -> null
                false -> realmValue
            }
            return result?.let { realmcJNI.realm_value_t_string_get(it.a, it) } as String
        }
        set(value) {
            val objRef = io_realm_kotlin_objectReference
            if (objRef == null) {
                field = value
                return
            }
            val metadata = objRef.metadata
            objRef.checkValid()
            val propertyKey = metadata.getProperty("value").key
            val primaryKey = metadata.primaryKeyProperty?.key
            if (primaryKey != null && propertyKey == primaryKey) {
                val primaryKeyName = metadata.getPropertyByKey(primaryKey)!!.name
                Errors.fail("Cannot update primary key property '${objRef.className}.$primaryKeyName'")
                return
            }
            val allocator = InteropUtils.newAllocator()
            val transport = allocator.stringTransport(value)
            realmcJNI.realm_set_value(objRef.objectPointer.ptr, propertyKey.nativeKey, transport.a, transport, false)
            allocator.free()
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other != null && javaClass == other.javaClass) {
            val entity = other as BaseRealmEntity
            // Two managed objects are equal only if the other one is still valid and both were
            // read at the same version; copies from different versions compare unequal even when
            // they point to the same row.
            if (ObjectState.isValid(entity) && ObjectState.version(this) == ObjectState.version(entity)) {
                return ObjectIdentity.identifierOf(this) == ObjectIdentity.identifierOf(entity)
            }
        }
        // An unmanaged instance, or any other class, reaches here unless it is the same reference.
        return false
    }

    override fun hashCode(): Int = RealmEntityHelper.entityHashCode(this)

    override fun toString(): String = RealmEntityHelper.entityToString(this)

    companion object : RealmEntityCompanion {

        override val io_realm_kotlin_class = RealmV2EqualizerLabelName::class

        override val io_realm_kotlin_className: String = "RealmV2EqualizerLabelName"

        // The names here must match the strings passed to getProperty in the accessors and the
        // names listed in the schema.
        override val io_realm_kotlin_fields = mapOf(
            Pair("key", Pair(String::class, RealmV2EqualizerLabelName::key)),
            Pair("value", Pair(String::class, RealmV2EqualizerLabelName::value))
        )

        override val io_realm_kotlin_primaryKey: PropertyAccessor? = null

        override val io_realm_kotlin_classKind = ObjectClassKind.STANDARD

        override fun io_realm_kotlin_newInstance(): Any = RealmV2EqualizerLabelName()

        override fun io_realm_kotlin_schema(): Any {
            val classKey = SchemaKeys.classKey()
            // The 2L is the number of properties listed below; it has to change together with that
            // list.
            val classInfo = SchemaClassInfo("RealmV2EqualizerLabelName", "", 2L, 0L, classKey, 0)
            val properties = listOf<SchemaPropertyInfo>(
                PropertyInfoFactory.create(
                    "key",
                    SchemaPropertyType.RLM_PROPERTY_TYPE_STRING,
                    SchemaCollectionType.RLM_COLLECTION_TYPE_NONE,
                    null,
                    false,
                    false
                ),
                PropertyInfoFactory.create(
                    "value",
                    SchemaPropertyType.RLM_PROPERTY_TYPE_STRING,
                    SchemaCollectionType.RLM_COLLECTION_TYPE_NONE,
                    null,
                    false,
                    false
                )
            )
            return ClassSchema(classInfo, properties)
        }
    }
}
