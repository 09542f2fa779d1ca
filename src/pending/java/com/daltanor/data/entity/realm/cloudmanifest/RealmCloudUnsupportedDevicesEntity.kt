// The native pointer of LongPointerWrapper and the SWIG pointer fields are not public outside the interop module.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltanor.data.entity.realm.cloudmanifest

import io.github.xilinjia.krdb.internal.interop.realm_value_t
import io.github.xilinjia.krdb.internal.interop.realmcJNI
import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty1
import org.mongodb.kbson.BsonObjectId
import unnamed.BaseRealmObject
import unnamed.ClassInfo
import unnamed.ClassKeys
import unnamed.ClassKind
import unnamed.ClassSchema
import unnamed.CollectionOperatorType
import unnamed.CollectionType
import unnamed.ErrorHelpers
import unnamed.Interop
import unnamed.JvmAllocators
import unnamed.ManagedRealmList
import unnamed.ObjectIdentity
import unnamed.PropertyInfos
import unnamed.PropertyType
import unnamed.RealmAny
import unnamed.RealmList
import unnamed.RealmLists
import unnamed.RealmObject
import unnamed.RealmObjectCompanion
import unnamed.RealmObjectCompanions
import unnamed.RealmObjectHelper
import unnamed.RealmObjectId
import unnamed.RealmObjectInternal
import unnamed.RealmObjectReference
import unnamed.RealmObjectState
import unnamed.UpdatePolicy
import unnamed.ValueType

/**
 * Realm model class. While io_realm_kotlin_objectReference is null the object is unmanaged and
 * every property uses its backing field. Once managed, the accessors read and write the native
 * object.
 */
public open class RealmCloudUnsupportedDevicesEntity : RealmObject, RealmObjectInternal {

    /**
     * Kept in Realm as a nullable 64-bit integer. The getter narrows it with toInt and the setter
     * widens it with toLong.
     */
    var lastUpdatedTs: Int? = null
        get() {
            val objectReference: RealmObjectReference? = this.io_realm_kotlin_objectReference
            if (objectReference == null) {
                return field
            }
            val key = objectReference.metadata.getOrThrow("lastUpdatedTs").key.key
            val objectPointer = objectReference.objectPointer
            val realmValue = realm_value_t()
            realmcJNI.realm_get_value(objectPointer.ptr, key, realmValue.swigCPtr, realmValue)
            // A null column comes back as an RLM_TYPE_NULL value, which the getter maps to a
            // Kotlin null rather than reading an integer.
            val isNull = realmcJNI.realm_value_t_type_get(realmValue.swigCPtr, realmValue) ==
                ValueType.RLM_TYPE_NULL.nativeValue
            val value: realm_value_t? = if (isNull) null else realmValue
            val longValue: Long? = if (value != null) {
                realmcJNI.realm_value_t_integer_get(value.swigCPtr, value)
            } else {
                null
            }
            return longValue?.toInt()
        }
        set(value) {
            val objectReference: RealmObjectReference? = this.io_realm_kotlin_objectReference
            if (objectReference == null) {
                field = value
                return
            }
            val metadata = objectReference.metadata
            val objectPointer = objectReference.objectPointer
            val longValue: Long? = value?.toLong()
            // Fails before any native write if the object has been deleted or its realm closed.
            objectReference.checkValid()
            val key = metadata.getOrThrow("lastUpdatedTs").key
            val primaryKeyPropertyKey = metadata.primaryKeyProperty?.key
            // The schema makes _id the primary key, so this branch does not trigger for
            // lastUpdatedTs. It guards the generic rule that a primary key is never updated in
            // place.
            if (primaryKeyPropertyKey != null && key == primaryKeyPropertyKey) {
                val name = metadata.propertyByKey(primaryKeyPropertyKey)!!.name
                ErrorHelpers.fail("Cannot update primary key property '${objectReference.className}.$name'")
                return
            }
            // The transport value is allocated from this allocator and must stay alive until
            // realm_set_value returns. It is freed only after the write.
            val allocator = Interop.allocator()
            val realmValue = if (longValue == null) {
                allocator.nullTransport()
            } else {
                allocator.longTransport(longValue)
            }
            realmcJNI.realm_set_value(objectPointer.ptr, key.key, realmValue.swigCPtr, realmValue, false)
            allocator.free()
        }

    var realmUnsupportedDeviceListEntity: RealmList<RealmUnsupportedDeviceListEntity>? =
        RealmLists.realmListOf()
        get() {
            val objectReference: RealmObjectReference? = this.io_realm_kotlin_objectReference
            if (objectReference == null) {
                return field
            }
            // The element type is a Realm class, so its companion decides the operator. It is
            // EMBEDDED_OBJECT for embedded classes and REALM_OBJECT otherwise.
            val elementClass = RealmUnsupportedDeviceListEntity::class
            val elementCompanion = RealmObjectCompanions.companionOrNull(elementClass)
            val operatorType = if (elementCompanion == null) {
                if (elementClass == RealmAny::class) CollectionOperatorType.REALM_ANY else CollectionOperatorType.PRIMITIVE
            } else {
                if (elementCompanion.io_realm_kotlin_classKind == ClassKind.EMBEDDED) {
                    CollectionOperatorType.EMBEDDED_OBJECT
                } else {
                    CollectionOperatorType.REALM_OBJECT
                }
            }
            return RealmObjectHelper.getList(objectReference,
                objectReference.metadata.getOrThrow("realmUnsupportedDeviceListEntity"), elementClass,
                operatorType, false)
        }
        set(value) {
            val objectReference: RealmObjectReference? = this.io_realm_kotlin_objectReference
            if (objectReference == null) {
                field = value
                return
            }
            val updatePolicy = UpdatePolicy.ALL
            // Maps unmanaged objects to their managed copies for this one assignment. An object
            // that appears several times in the new list is only copied into the realm once.
            val cache = LinkedHashMap<RealmObjectInternal, RealmObjectInternal>()
            val elementClass = RealmUnsupportedDeviceListEntity::class
            val elementCompanion = RealmObjectCompanions.companionOrNull(elementClass)
            val operatorType = if (elementCompanion == null) {
                if (elementClass == RealmAny::class) CollectionOperatorType.REALM_ANY else CollectionOperatorType.PRIMITIVE
            } else {
                if (elementCompanion.io_realm_kotlin_classKind == ClassKind.EMBEDDED) {
                    CollectionOperatorType.EMBEDDED_OBJECT
                } else {
                    CollectionOperatorType.REALM_OBJECT
                }
            }
            val managedList = RealmObjectHelper.getList(objectReference,
                objectReference.metadata.getOrThrow("realmUnsupportedDeviceListEntity"), elementClass,
                operatorType, false)
            // Assigning the list that is already stored is a no-op
            if (value is ManagedRealmList<*>) {
                val listPointer = managedList.nativePointer
                val otherPointer = value.nativePointer
                if (realmcJNI.realm_equals(Interop.pointerOf(listPointer, otherPointer), otherPointer.ptr)) {
                    return
                }
            }
            // Assignment replaces the whole list. After clear() the size is 0, so insertAll
            // appends the new elements in their given order.
            managedList.clear()
            // With UpdatePolicy.ALL, an element whose primary key already exists overwrites the
            // stored object instead of failing.
            managedList.operator.insertAll(managedList.size, value, updatePolicy, cache)
        }

    override var io_realm_kotlin_objectReference: RealmObjectReference? = null

    var _id: BsonObjectId = BsonObjectId()
        get() {
            val objectReference: RealmObjectReference? = this.io_realm_kotlin_objectReference
            if (objectReference == null) {
                return field
            }
            val key = objectReference.metadata.getOrThrow("_id").key.key
            val objectPointer = objectReference.objectPointer
            val realmValue = realm_value_t()
            realmcJNI.realm_get_value(objectPointer.ptr, key, realmValue.swigCPtr, realmValue)
            val isNull = realmcJNI.realm_value_t_type_get(realmValue.swigCPtr, realmValue) ==
                ValueType.RLM_TYPE_NULL.nativeValue
            val value: realm_value_t? = if (isNull) null else realmValue
            val objectId: BsonObjectId? = if (value != null) {
                // An ObjectId is always 12 bytes. The native byte values are copied one by one
                // into this fixed-size array.
                val byteArray = ByteArray(12)
                val nativeObjectId = value.object_id
                val objectIdBytes = realmcJNI.realm_object_id_t_bytes_get(nativeObjectId.swigCPtr, nativeObjectId)
                objectIdBytes.mapIndexed { index, byte -> byteArray[index] = byte.toByte() }
                BsonObjectId(byteArray)
            } else {
                null
            }
            // Throws if the stored _id is null. The getter never returns null for a managed
            // object.
            return objectId!!
        }
        set(value) {
            val objectReference: RealmObjectReference? = this.io_realm_kotlin_objectReference
            if (objectReference == null) {
                field = value
                return
            }
            val metadata = objectReference.metadata
            val objectPointer = objectReference.objectPointer
            objectReference.checkValid()
            val key = metadata.getOrThrow("_id").key
            val primaryKeyPropertyKey = metadata.primaryKeyProperty?.key
            // Since _id is the primary key, assigning it on a managed object always ends in this
            // failure. It can only be set before the object is managed.
            if (primaryKeyPropertyKey != null && key == primaryKeyPropertyKey) {
                val name = metadata.propertyByKey(primaryKeyPropertyKey)!!.name
                ErrorHelpers.fail("Cannot update primary key property '${objectReference.className}.$name'")
                return
            }
            val allocator = Interop.allocator()
            // A RealmObjectId is passed through its own transport. A BsonObjectId is sent as its
            // 12 raw bytes.
            val realmValue = if ((value as Any) is RealmObjectId) {
                allocator.realmObjectIdTransport(value as RealmObjectId)
            } else {
                JvmAllocators.shared.objectIdTransport(value.toByteArray())
            }
            realmcJNI.realm_set_value(objectPointer.ptr, key.key, realmValue.swigCPtr, realmValue, false)
            allocator.free()
        }

    /**
     * Reads go through the accessors, so a managed object prints its stored values. _id is left
     * out.
     */
    override fun toString(): String =
        "RealmCloudUnsupportedDevicesEntity" + "\n\t" + "(lastUpdatedTs=" + lastUpdatedTs +
        ", " + "\n\t" + "realmUnsupportedDeviceListEntity=" + realmUnsupportedDeviceListEntity +
        ")" + "\n"

    /**
     * Two distinct instances are equal only if they are of the same class and the other is still
     * valid. Both must also be at the same realm version and point to the same stored object.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other != null && javaClass === other.javaClass) {
            val otherObject = other as BaseRealmObject
            if (RealmObjectState.isValid(otherObject) &&
                RealmObjectState.version(this) == RealmObjectState.version(otherObject)) {
                return ObjectIdentity.identifierOf(this) == ObjectIdentity.identifierOf(otherObject)
            }
        }
        return false
    }

    /**
     * Delegated so that hashCode stays consistent with the identity-based equals above.
     */
    override fun hashCode(): Int = RealmObjectHelper.realmHashCode(this)

    public companion object : RealmObjectCompanion {

        override val io_realm_kotlin_class: KClass<*> = RealmCloudUnsupportedDevicesEntity::class

        override val io_realm_kotlin_className: String = "RealmCloudUnsupportedDevicesEntity"

        // Maps each Realm property name to its Kotlin type and accessor. The names must match the
        // schema below.
        override val io_realm_kotlin_fields: Map<String, Pair<KClass<*>, KMutableProperty1<*, *>>> = mapOf(
            "_id" to (BsonObjectId::class to RealmCloudUnsupportedDevicesEntity::_id),
            "lastUpdatedTs" to (Int::class to RealmCloudUnsupportedDevicesEntity::lastUpdatedTs),
            "realmUnsupportedDeviceListEntity" to
                (RealmUnsupportedDeviceListEntity::class to RealmCloudUnsupportedDevicesEntity::realmUnsupportedDeviceListEntity)
        )

        override val io_realm_kotlin_primaryKey: KMutableProperty1<*, *> = RealmCloudUnsupportedDevicesEntity::_id

        override val io_realm_kotlin_classKind: ClassKind = ClassKind.STANDARD

        override fun io_realm_kotlin_newInstance(): Any = RealmCloudUnsupportedDevicesEntity()

        override fun io_realm_kotlin_schema(): Any {
            val classKey = ClassKeys.invalidClassKey()
            // The class is named "RealmCloudUnsupportedDevicesEntity" with "_id" as its primary
            // key and 3 properties, matching the three PropertyInfos below. The class key is left
            // invalid here.
            val classInfo = ClassInfo("RealmCloudUnsupportedDevicesEntity", "_id", 3L, 0L, classKey, 0)
            // Only lastUpdatedTs is nullable. realmUnsupportedDeviceListEntity is stored as a list
            // of links to RealmUnsupportedDeviceListEntity.
            val properties = listOf(
                PropertyInfos.create("_id", PropertyType.RLM_PROPERTY_TYPE_OBJECT_ID,
                    CollectionType.RLM_COLLECTION_TYPE_NONE, null, false, true),
                PropertyInfos.create("lastUpdatedTs", PropertyType.RLM_PROPERTY_TYPE_INT,
                    CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false),
                PropertyInfos.create("realmUnsupportedDeviceListEntity", PropertyType.RLM_PROPERTY_TYPE_OBJECT,
                    CollectionType.RLM_COLLECTION_TYPE_LIST, RealmUnsupportedDeviceListEntity::class, false, false)
            )
            return ClassSchema(classInfo, properties)
        }
    }
}
