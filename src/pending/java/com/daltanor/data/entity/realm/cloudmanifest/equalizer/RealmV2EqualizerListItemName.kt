package com.daltanor.data.entity.realm.cloudmanifest.equalizer

import io.github.xilinjia.krdb.internal.interop.realm_value_t
import io.github.xilinjia.krdb.internal.interop.realmcJNI
import kotlin.reflect.KClass
import kotlin.reflect.KProperty1
import unnamed.ClassKind
import unnamed.ClassSpec
import unnamed.CollectionType
import unnamed.ErrorLogger
import unnamed.NoShape
import unnamed.ObjectReferenceHolder
import unnamed.PrimaryKeyInfo
import unnamed.PropertyType
import unnamed.RealmModelObject
import unnamed.RealmObjectCompanion
import unnamed.RealmObjectHelper
import unnamed.RealmObjectInterface
import unnamed.RealmObjectReference
import unnamed.RealmValueType
import unnamed.SchemaDescriptor
import unnamed.SchemaKeys
import unnamed.ValueAllocators
import unnamed.getObjectIdentifierOrNull
import unnamed.identityOf
import unnamed.isManaged

/**
 * Realm model with two string properties, key and value. Until a managed reference is attached,
 * both live in plain backing fields; once attached, every read and write goes to the native
 * object.
 */
public open class RealmV2EqualizerListItemName :
    RealmObjectInterface,
    ObjectReferenceHolder
    {
    // Null means unmanaged. This is the single switch between the backing fields and native
    // storage in the accessors below.
    override var io_realm_kotlin_objectReference: RealmObjectReference<RealmV2EqualizerListItemName>? =
        null

    public var key: String = ""
        get() {
            // An unmanaged instance returns the backing field, which starts as an empty string.
            val objectReference = io_realm_kotlin_objectReference ?: return field
            val propertyKey = objectReference.metadata.getOrThrow("key").key
            val objectPointer = objectReference.objectPointer
            val transport = realm_value_t()
            realmcJNI.realm_get_value(objectPointer.ptr, propertyKey.key, transport.cptr, transport)
            // A stored null leaves no string to read
            val realmValue = if (realmcJNI.realm_value_t_type_get(transport.cptr, transport) == RealmValueType.RLM_TYPE_NULL.nativeValue) null else transport
            val stringValue = realmValue?.let { realmcJNI.realm_value_t_string_get(it.cptr, it) }
            // The cast to a non-null String throws if the stored value was null, so a managed row
            // is expected to hold a string here.
            return stringValue as String
        }
        set(value) {
            val objectReference = io_realm_kotlin_objectReference
            if (objectReference == null) {
                field = value
                return
            }
            val metadata = objectReference.metadata
            // Checked before any key lookup, so writing through a closed or deleted reference
            // stops here instead of reaching native code.
            objectReference.verifyValid()
            val propertyKey = metadata.getOrThrow("key").key
            val primaryKey = metadata.primaryKeyProperty?.key
            // The schema declares no primary key, so this branch does not run for this class. It
            // reports and returns without writing.
            if (primaryKey != null && propertyKey == primaryKey) {
                val primaryKeyName = metadata.get(primaryKey)!!.name
                ErrorLogger.report("Cannot update primary key property '${objectReference.className}.$primaryKeyName'")
                return
            }
            // The transport memory is owned by this allocator and released only after the native
            // write. If realm_set_value throws, free is skipped.
            val allocator = ValueAllocators.create()
            val transport = allocator.stringTransport(value)
            realmcJNI.realm_set_value(objectReference.objectPointer.ptr, propertyKey.key, transport.cptr, transport, false)
            allocator.free()
        }

    public var value: String = ""
        get() {
            // Same rule as for key: unmanaged reads return the backing field.
            val objectReference = io_realm_kotlin_objectReference ?: return field
            val propertyKey = objectReference.metadata.getOrThrow("value").key
            val objectPointer = objectReference.objectPointer
            val transport = realm_value_t()
            realmcJNI.realm_get_value(objectPointer.ptr, propertyKey.key, transport.cptr, transport)
            // A stored null leaves no string to read
            val realmValue = if (realmcJNI.realm_value_t_type_get(transport.cptr, transport) == RealmValueType.RLM_TYPE_NULL.nativeValue) null else transport
            val stringValue = realmValue?.let { realmcJNI.realm_value_t_string_get(it.cptr, it) }
            // Throws on a stored null, as the key getter does.
            return stringValue as String
        }
        set(value) {
            val objectReference = io_realm_kotlin_objectReference
            if (objectReference == null) {
                field = value
                return
            }
            val metadata = objectReference.metadata
            objectReference.verifyValid()
            val propertyKey = metadata.getOrThrow("value").key
            val primaryKey = metadata.primaryKeyProperty?.key
            if (primaryKey != null && propertyKey == primaryKey) {
                val primaryKeyName = metadata.get(primaryKey)!!.name
                ErrorLogger.report("Cannot update primary key property '${objectReference.className}.$primaryKeyName'")
                return
            }
            // The allocator must outlive the native call, because the transport points into its
            // memory.
            val allocator = ValueAllocators.create()
            val transport = allocator.stringTransport(value)
            realmcJNI.realm_set_value(objectReference.objectPointer.ptr, propertyKey.key, transport.cptr, transport, false)
            allocator.free()
        }


    // Unmanaged objects equal only themselves, and an unmanaged argument always gives false. Two
    // managed objects are equal when they share the same identity and object identifier.
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other == null || this.javaClass != other.javaClass) {
            false
        } else {
            other as RealmModelObject

            if (other.isManaged()) {
                if (this.identityOf() != other.identityOf()) {
                    return false
                }
                val p0 = getObjectIdentifierOrNull(this)
                val p1 = getObjectIdentifierOrNull(other)
                return p0 == p1
            }
            false
        }
    }

    override fun hashCode(): Int {
        return RealmObjectHelper.hashCodeOf(this)
    }

    override fun toString(): String {
        return RealmObjectHelper.toStringOf(this)
    }

    public companion object : RealmObjectCompanion {

        override val io_realm_kotlin_class: KClass<RealmV2EqualizerListItemName> = RealmV2EqualizerListItemName::class

        override fun io_realm_kotlin_newInstance(): RealmV2EqualizerListItemName {
            return RealmV2EqualizerListItemName()
        }

        override fun io_realm_kotlin_schema(
        ): SchemaDescriptor {
            // A fresh key is generated on every schema call, so it must not be cached across calls
            // as if it were stable.
            val key = SchemaKeys.generateKey()
            val props = listOf(
                (NoShape.property(RealmV2EqualizerListItemName::key.name, PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, false, false)),
                (NoShape.property(RealmV2EqualizerListItemName::value.name, PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, false, false))
            )
            // The 2L matches the two entries in props, and the 0L and empty string say there is no
            // primary key. Keep these in step with the property list.
            return SchemaDescriptor(ClassSpec("RealmV2EqualizerListItemName", "", 2L, 0L, key, 0), props)
        }

        override val io_realm_kotlin_className: String = "RealmV2EqualizerListItemName"

        override val io_realm_kotlin_classKind: ClassKind = ClassKind.STANDARD


    /**
     * No primary key, which matches the empty primary key name given in the schema.
     */
    override val io_realm_kotlin_primaryKey: PrimaryKeyInfo? = null
    override val io_realm_kotlin_fields: Map<String, Pair<KClass<*>, KProperty1<out RealmModelObject?,(Any?)?>?>> = mapOf(
        RealmV2EqualizerListItemName::key.name to Pair(
            String::class,
            RealmV2EqualizerListItemName::key 
        ),
        RealmV2EqualizerListItemName::value.name to Pair(
            String::class,
            RealmV2EqualizerListItemName::value 
        )
    )

    }
    }
