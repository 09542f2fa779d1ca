package com.daltanor.data.entity.realm.layla

import io.github.xilinjia.krdb.internal.interop.realm_value_t
import io.github.xilinjia.krdb.internal.interop.realmcJNI
import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty1
import unnamed.AnyValue
import unnamed.BaseObject
import unnamed.ClassDescriptor
import unnamed.ClassKeys
import unnamed.ClassKind
import unnamed.ClassSchema
import unnamed.CompanionLookup
import unnamed.Failures
import unnamed.InteropUtil
import unnamed.ListFactory
import unnamed.ManagedList
import unnamed.ModelCompanion
import unnamed.ModelHelper
import unnamed.NativeCollectionType
import unnamed.NativeLibs
import unnamed.NativePropertyType
import unnamed.NativeValueType
import unnamed.ObjectIdentity
import unnamed.ObjectList
import unnamed.ObjectRef
import unnamed.ObjectReferenceHolder
import unnamed.ObjectState
import unnamed.PersistedObject
import unnamed.PropertyFactory
import unnamed.ValueCategory
import unnamed.WritePolicy

open class RealmLaylaLinkedDeviceInfoRealmObject : PersistedObject, ObjectReferenceHolder {
    override var io_realm_kotlin_objectReference: ObjectRef? = null

    // Unmanaged instances keep their values in the backing fields; managed ones read and write through the native object.
    var isUsingDefaultSettings: Boolean = false
        get() {
            val ref = io_realm_kotlin_objectReference ?: return field
            // The column key is resolved by name on every access, so this string must match the
            // name registered in the schema.
            val key = ref.metadata.propertyByName("isUsingDefaultSettings").key
            val objectPointer = ref.objectPointer
            val struct = realm_value_t()
            val objectPtr = objectPointer.`getPtr$cinterop_release`()
            NativeLibs.initMarker
            // Every realmcJNI call here is preceded by a read of NativeLibs.initMarker. Keep that
            // pairing when adding native calls.
            realmcJNI.realm_get_value(objectPtr, key.value, struct.swigCPtr, struct)
            val isNull = realmcJNI.realm_value_t_type_get(struct.swigCPtr, struct) == NativeValueType.RLM_TYPE_NULL.nativeValue
            // A stored value of type RLM_TYPE_NULL maps to null, and any other type is read from
            // the struct.
            val result = when (isNull) {
                true -> null
                false -> struct
            }
            // A null stored value makes the expression before !! null, so reading throws
            // NullPointerException rather than returning false.
            return (if (result != null) realmcJNI.realm_value_t__boolean_get(result.swigCPtr, result) else null)!!
        }
        set(value) {
            val ref = io_realm_kotlin_objectReference
            if (ref == null) {
                field = value
                return
            }
            val metadata = ref.metadata
            val objectPointer = ref.objectPointer
            val boxed: Any = value
            // Validity is checked before the key lookup and before the allocator is created. If
            // the check fails, no native buffers are left to free.
            ref.checkValid()
            val key = metadata.propertyByName("isUsingDefaultSettings").key
            val primaryKey = metadata.primaryKeyProperty?.key
            // Writes to the primary key property are refused. This class declares no primary key,
            // so the guard only matters if the schema gains one. If raise returns, the value is
            // left unchanged.
            if (primaryKey != null && key == primaryKey) {
                val name = metadata.propertyByKey(primaryKey)!!.name
                Failures.raise("Cannot update primary key property '${ref.className}.$name'")
                return
            }
            val updatePolicy = WritePolicy.ERROR
            val allocator = InteropUtil.newAllocator()
            if (boxed is ByteArray) {
                val struct = allocator.binaryValue(boxed)
                val objectPtr = objectPointer.`getPtr$cinterop_release`()
                NativeLibs.initMarker
                realmcJNI.realm_set_value(objectPtr, key.value, struct.swigCPtr, struct, false)
            } else {
                val struct = allocator.booleanValue(boxed as Boolean)
                val objectPtr = objectPointer.`getPtr$cinterop_release`()
                NativeLibs.initMarker
                realmcJNI.realm_set_value(objectPtr, key.value, struct.swigCPtr, struct, false)
            }
            // Buffers from this allocator back the struct passed to realm_set_value. They are
            // released only after the call, so the struct must not be used past this point.
            allocator.free()
        }

    var profileId: Int = 0
        get() {
            val ref = io_realm_kotlin_objectReference ?: return field
            val key = ref.metadata.propertyByName("profileId").key
            val objectPointer = ref.objectPointer
            val struct = realm_value_t()
            val objectPtr = objectPointer.`getPtr$cinterop_release`()
            NativeLibs.initMarker
            realmcJNI.realm_get_value(objectPtr, key.value, struct.swigCPtr, struct)
            val isNull = realmcJNI.realm_value_t_type_get(struct.swigCPtr, struct) == NativeValueType.RLM_TYPE_NULL.nativeValue
            val result = when (isNull) {
                true -> null
                false -> struct
            }
            val longValue = if (result != null) realmcJNI.realm_value_t_integer_get(result.swigCPtr, result) else null
            // The stored integer is a 64-bit Long and toInt() keeps only the low 32 bits, so a
            // stored 4294967297 reads back as 1. A null stored value reaches the !! and throws
            // NullPointerException instead of yielding a default.
            return longValue?.toInt()!!
        }
        set(value) {
            val ref = io_realm_kotlin_objectReference
            if (ref == null) {
                field = value
                return
            }
            val metadata = ref.metadata
            val objectPointer = ref.objectPointer
            // The Int is widened to Long because the native slot is written with longValue and
            // read back with realm_value_t_integer_get. Every Int fits, so this step loses
            // nothing.
            val boxed: Any = value.toLong()
            ref.checkValid()
            val key = metadata.propertyByName("profileId").key
            val primaryKey = metadata.primaryKeyProperty?.key
            if (primaryKey != null && key == primaryKey) {
                val name = metadata.propertyByKey(primaryKey)!!.name
                Failures.raise("Cannot update primary key property '${ref.className}.$name'")
                return
            }
            val updatePolicy = WritePolicy.ERROR
            val allocator = InteropUtil.newAllocator()
            if (boxed is ByteArray) {
                val struct = allocator.binaryValue(boxed)
                val objectPtr = objectPointer.`getPtr$cinterop_release`()
                NativeLibs.initMarker
                realmcJNI.realm_set_value(objectPtr, key.value, struct.swigCPtr, struct, false)
            } else {
                val struct = allocator.longValue(boxed as Long)
                val objectPtr = objectPointer.`getPtr$cinterop_release`()
                NativeLibs.initMarker
                realmcJNI.realm_set_value(objectPtr, key.value, struct.swigCPtr, struct, false)
            }
            allocator.free()
        }

    /**
     * The empty list only holds elements while the object is unmanaged.
     */
    var deviceName: ObjectList<RealmKeyValuePairRealmObject> = ListFactory.newList()
        get() {
            // An unmanaged instance returns its own list. Once managed, each read returns a list
            // backed by the stored column, and the backing field is no longer consulted.
            val ref = io_realm_kotlin_objectReference ?: return field
            val elementClass = RealmKeyValuePairRealmObject::class
            val companion = CompanionLookup.companionOf(elementClass)
            val category = if (companion == null) {
                if (elementClass == AnyValue::class) ValueCategory.REALM_ANY else ValueCategory.PRIMITIVE
            } else {
                // The element class's companion decides how list items are stored. Embedded
                // classes are stored as embedded objects and standard classes as links. A class
                // without a companion is AnyValue or a primitive.
                if (companion.io_realm_kotlin_classKind == ClassKind.EMBEDDED) ValueCategory.EMBEDDED_OBJECT else ValueCategory.REALM_OBJECT
            }
            return ModelHelper.getList(ref, ref.metadata.propertyByName("deviceName"), elementClass, category, false)
        }
        set(value) {
            val ref = io_realm_kotlin_objectReference
            if (ref == null) {
                field = value
                return
            }
            // Lists are written with WritePolicy.ALL, unlike the scalar setters. One cache is
            // created per assignment and shared by every element inserted in that insertAll call.
            val updatePolicy = WritePolicy.ALL
            val cache = LinkedHashMap<Any?, Any?>()
            val elementClass = RealmKeyValuePairRealmObject::class
            val companion = CompanionLookup.companionOf(elementClass)
            val category = if (companion == null) {
                if (elementClass == AnyValue::class) ValueCategory.REALM_ANY else ValueCategory.PRIMITIVE
            } else {
                if (companion.io_realm_kotlin_classKind == ClassKind.EMBEDDED) ValueCategory.EMBEDDED_OBJECT else ValueCategory.REALM_OBJECT
            }
            val managedList = ModelHelper.getList(ref, ref.metadata.propertyByName("deviceName"), elementClass, category, false)
            // Assigning the list to itself is a no-op.
            if (value is ManagedList<*>) {
                val targetPointer = managedList.nativePointer
                val sourcePointer = value.nativePointer
                val listPtr = InteropUtil.nativeHandle(targetPointer, sourcePointer)
                val sourcePtr = sourcePointer.`getPtr$cinterop_release`()
                NativeLibs.initMarker
                if (realmcJNI.realm_equals(listPtr, sourcePtr)) {
                    return
                }
            }
            // The target list is cleared before inserting, so the self-assignment check above must
            // stay ahead of this line. Without it, assigning the managed list to itself would
            // empty the source before it is read, and the property would end up empty.
            managedList.clear()
            // After clear() the current size is 0, so the elements are appended from index 0 in
            // the order the source yields them.
            managedList.operator.insertAll(managedList.currentSize(), value, updatePolicy, cache)
        }

    var supportedActions: ObjectList<RealmSupportedActionRealmObject> = ListFactory.newList()
        get() {
            val ref = io_realm_kotlin_objectReference ?: return field
            val elementClass = RealmSupportedActionRealmObject::class
            val companion = CompanionLookup.companionOf(elementClass)
            val category = if (companion == null) {
                if (elementClass == AnyValue::class) ValueCategory.REALM_ANY else ValueCategory.PRIMITIVE
            } else {
                if (companion.io_realm_kotlin_classKind == ClassKind.EMBEDDED) ValueCategory.EMBEDDED_OBJECT else ValueCategory.REALM_OBJECT
            }
            return ModelHelper.getList(ref, ref.metadata.propertyByName("supportedActions"), elementClass, category, false)
        }
        set(value) {
            val ref = io_realm_kotlin_objectReference
            if (ref == null) {
                field = value
                return
            }
            val updatePolicy = WritePolicy.ALL
            val cache = LinkedHashMap<Any?, Any?>()
            val elementClass = RealmSupportedActionRealmObject::class
            val companion = CompanionLookup.companionOf(elementClass)
            val category = if (companion == null) {
                if (elementClass == AnyValue::class) ValueCategory.REALM_ANY else ValueCategory.PRIMITIVE
            } else {
                if (companion.io_realm_kotlin_classKind == ClassKind.EMBEDDED) ValueCategory.EMBEDDED_OBJECT else ValueCategory.REALM_OBJECT
            }
            val managedList = ModelHelper.getList(ref, ref.metadata.propertyByName("supportedActions"), elementClass, category, false)
            // Assigning the list to itself is a no-op.
            if (value is ManagedList<*>) {
                val targetPointer = managedList.nativePointer
                val sourcePointer = value.nativePointer
                val listPtr = InteropUtil.nativeHandle(targetPointer, sourcePointer)
                val sourcePtr = sourcePointer.`getPtr$cinterop_release`()
                NativeLibs.initMarker
                if (realmcJNI.realm_equals(listPtr, sourcePtr)) {
                    return
                }
            }
            managedList.clear()
            managedList.operator.insertAll(managedList.currentSize(), value, updatePolicy, cache)
        }

    /**
     * The -1 default applies only to unmanaged instances. Managed reads always return the stored
     * value.
     */
    var productType: Int = -1
        get() {
            val ref = io_realm_kotlin_objectReference ?: return field
            val key = ref.metadata.propertyByName("productType").key
            val objectPointer = ref.objectPointer
            val struct = realm_value_t()
            val objectPtr = objectPointer.`getPtr$cinterop_release`()
            NativeLibs.initMarker
            realmcJNI.realm_get_value(objectPtr, key.value, struct.swigCPtr, struct)
            val isNull = realmcJNI.realm_value_t_type_get(struct.swigCPtr, struct) == NativeValueType.RLM_TYPE_NULL.nativeValue
            val result = when (isNull) {
                true -> null
                false -> struct
            }
            val longValue = if (result != null) realmcJNI.realm_value_t_integer_get(result.swigCPtr, result) else null
            return longValue?.toInt()!!
        }
        set(value) {
            val ref = io_realm_kotlin_objectReference
            if (ref == null) {
                field = value
                return
            }
            val metadata = ref.metadata
            val objectPointer = ref.objectPointer
            val boxed: Any = value.toLong()
            ref.checkValid()
            val key = metadata.propertyByName("productType").key
            val primaryKey = metadata.primaryKeyProperty?.key
            if (primaryKey != null && key == primaryKey) {
                val name = metadata.propertyByKey(primaryKey)!!.name
                Failures.raise("Cannot update primary key property '${ref.className}.$name'")
                return
            }
            val updatePolicy = WritePolicy.ERROR
            val allocator = InteropUtil.newAllocator()
            if (boxed is ByteArray) {
                val struct = allocator.binaryValue(boxed)
                val objectPtr = objectPointer.`getPtr$cinterop_release`()
                NativeLibs.initMarker
                realmcJNI.realm_set_value(objectPtr, key.value, struct.swigCPtr, struct, false)
            } else {
                val struct = allocator.longValue(boxed as Long)
                val objectPtr = objectPointer.`getPtr$cinterop_release`()
                NativeLibs.initMarker
                realmcJNI.realm_set_value(objectPtr, key.value, struct.swigCPtr, struct, false)
            }
            allocator.free()
        }

    var editionId: Int = -1
        get() {
            val ref = io_realm_kotlin_objectReference ?: return field
            val key = ref.metadata.propertyByName("editionId").key
            val objectPointer = ref.objectPointer
            val struct = realm_value_t()
            val objectPtr = objectPointer.`getPtr$cinterop_release`()
            NativeLibs.initMarker
            realmcJNI.realm_get_value(objectPtr, key.value, struct.swigCPtr, struct)
            val isNull = realmcJNI.realm_value_t_type_get(struct.swigCPtr, struct) == NativeValueType.RLM_TYPE_NULL.nativeValue
            val result = when (isNull) {
                true -> null
                false -> struct
            }
            val longValue = if (result != null) realmcJNI.realm_value_t_integer_get(result.swigCPtr, result) else null
            return longValue?.toInt()!!
        }
        set(value) {
            val ref = io_realm_kotlin_objectReference
            if (ref == null) {
                field = value
                return
            }
            val metadata = ref.metadata
            val objectPointer = ref.objectPointer
            val boxed: Any = value.toLong()
            ref.checkValid()
            val key = metadata.propertyByName("editionId").key
            val primaryKey = metadata.primaryKeyProperty?.key
            if (primaryKey != null && key == primaryKey) {
                val name = metadata.propertyByKey(primaryKey)!!.name
                Failures.raise("Cannot update primary key property '${ref.className}.$name'")
                return
            }
            val updatePolicy = WritePolicy.ERROR
            val allocator = InteropUtil.newAllocator()
            if (boxed is ByteArray) {
                val struct = allocator.binaryValue(boxed)
                val objectPtr = objectPointer.`getPtr$cinterop_release`()
                NativeLibs.initMarker
                realmcJNI.realm_set_value(objectPtr, key.value, struct.swigCPtr, struct, false)
            } else {
                val struct = allocator.longValue(boxed as Long)
                val objectPtr = objectPointer.`getPtr$cinterop_release`()
                NativeLibs.initMarker
                realmcJNI.realm_set_value(objectPtr, key.value, struct.swigCPtr, struct, false)
            }
            allocator.free()
        }

    var modelId: Int = -1
        get() {
            val ref = io_realm_kotlin_objectReference ?: return field
            val key = ref.metadata.propertyByName("modelId").key
            val objectPointer = ref.objectPointer
            val struct = realm_value_t()
            val objectPtr = objectPointer.`getPtr$cinterop_release`()
            NativeLibs.initMarker
            realmcJNI.realm_get_value(objectPtr, key.value, struct.swigCPtr, struct)
            val isNull = realmcJNI.realm_value_t_type_get(struct.swigCPtr, struct) == NativeValueType.RLM_TYPE_NULL.nativeValue
            val result = when (isNull) {
                true -> null
                false -> struct
            }
            val longValue = if (result != null) realmcJNI.realm_value_t_integer_get(result.swigCPtr, result) else null
            return longValue?.toInt()!!
        }
        set(value) {
            val ref = io_realm_kotlin_objectReference
            if (ref == null) {
                field = value
                return
            }
            val metadata = ref.metadata
            val objectPointer = ref.objectPointer
            val boxed: Any = value.toLong()
            ref.checkValid()
            val key = metadata.propertyByName("modelId").key
            val primaryKey = metadata.primaryKeyProperty?.key
            if (primaryKey != null && key == primaryKey) {
                val name = metadata.propertyByKey(primaryKey)!!.name
                Failures.raise("Cannot update primary key property '${ref.className}.$name'")
                return
            }
            val updatePolicy = WritePolicy.ERROR
            val allocator = InteropUtil.newAllocator()
            if (boxed is ByteArray) {
                val struct = allocator.binaryValue(boxed)
                val objectPtr = objectPointer.`getPtr$cinterop_release`()
                NativeLibs.initMarker
                realmcJNI.realm_set_value(objectPtr, key.value, struct.swigCPtr, struct, false)
            } else {
                val struct = allocator.longValue(boxed as Long)
                val objectPtr = objectPointer.`getPtr$cinterop_release`()
                NativeLibs.initMarker
                realmcJNI.realm_set_value(objectPtr, key.value, struct.swigCPtr, struct, false)
            }
            allocator.free()
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other != null && javaClass == other.javaClass) {
            other as BaseObject
            // Distinct instances are equal only when they are of the same class, other is managed,
            // both report the same version and their object keys match. Two separate unmanaged
            // instances are never equal, even with identical field values.
            if (ObjectState.isManaged(other) && ObjectState.versionOf(this) == ObjectState.versionOf(other)) {
                return ObjectIdentity.keyOf(this) == ObjectIdentity.keyOf(other)
            }
        }
        return false
    }

    /**
     * Hashing is delegated to ModelHelper while equals is defined here. A change to either should
     * keep equal objects hashing alike.
     */
    override fun hashCode(): Int = ModelHelper.hashCodeOf(this)

    override fun toString(): String = ModelHelper.toStringOf(this)

    companion object : ModelCompanion {
        override val io_realm_kotlin_class: KClass<*> = RealmLaylaLinkedDeviceInfoRealmObject::class

        // This name must equal the first argument of ClassDescriptor in io_realm_kotlin_schema.
        override val io_realm_kotlin_className: String = "RealmLaylaLinkedDeviceInfoRealmObject"

        // Keys here must match the property names used in the accessors and in the schema list.
        // Their order differs from the schema order, so no code should rely on the two lining up
        // by position.
        override val io_realm_kotlin_fields: Map<String, Pair<KClass<*>, KMutableProperty1<*, *>>> = mapOf(
            "deviceName" to (RealmKeyValuePairRealmObject::class to RealmLaylaLinkedDeviceInfoRealmObject::deviceName),
            "profileId" to (Int::class to RealmLaylaLinkedDeviceInfoRealmObject::profileId),
            "supportedActions" to (RealmSupportedActionRealmObject::class to RealmLaylaLinkedDeviceInfoRealmObject::supportedActions),
            "isUsingDefaultSettings" to (Boolean::class to RealmLaylaLinkedDeviceInfoRealmObject::isUsingDefaultSettings),
            "productType" to (Int::class to RealmLaylaLinkedDeviceInfoRealmObject::productType),
            "editionId" to (Int::class to RealmLaylaLinkedDeviceInfoRealmObject::editionId),
            "modelId" to (Int::class to RealmLaylaLinkedDeviceInfoRealmObject::modelId)
        )

        // STANDARD, not EMBEDDED, so lists of this class resolve to REALM_OBJECT in the category
        // logic used by other models.
        override val io_realm_kotlin_classKind: ClassKind = ClassKind.STANDARD

        // This class has no primary key.
        override val io_realm_kotlin_primaryKey: KMutableProperty1<*, *>? = null

        // Returns an unmanaged instance holding the field defaults: false, 0, -1 for the three
        // ids, and empty lists.
        override fun io_realm_kotlin_newInstance(): Any = RealmLaylaLinkedDeviceInfoRealmObject()

        override fun io_realm_kotlin_schema(): Any {
            // The 7L equals the number of entries in properties below. Keep the two in step when a
            // property is added or removed.
            val classInfo = ClassDescriptor("RealmLaylaLinkedDeviceInfoRealmObject", "", 7L, 0L, ClassKeys.defaultKey(), 0)
            val properties = listOf(
                PropertyFactory.create("deviceName", NativePropertyType.RLM_PROPERTY_TYPE_OBJECT, NativeCollectionType.RLM_COLLECTION_TYPE_LIST, RealmKeyValuePairRealmObject::class, false, false),
                PropertyFactory.create("profileId", NativePropertyType.RLM_PROPERTY_TYPE_INT, NativeCollectionType.RLM_COLLECTION_TYPE_NONE, null, false, false),
                PropertyFactory.create("supportedActions", NativePropertyType.RLM_PROPERTY_TYPE_OBJECT, NativeCollectionType.RLM_COLLECTION_TYPE_LIST, RealmSupportedActionRealmObject::class, false, false),
                PropertyFactory.create("isUsingDefaultSettings", NativePropertyType.RLM_PROPERTY_TYPE_BOOL, NativeCollectionType.RLM_COLLECTION_TYPE_NONE, null, false, false),
                PropertyFactory.create("productType", NativePropertyType.RLM_PROPERTY_TYPE_INT, NativeCollectionType.RLM_COLLECTION_TYPE_NONE, null, false, false),
                PropertyFactory.create("editionId", NativePropertyType.RLM_PROPERTY_TYPE_INT, NativeCollectionType.RLM_COLLECTION_TYPE_NONE, null, false, false),
                PropertyFactory.create("modelId", NativePropertyType.RLM_PROPERTY_TYPE_INT, NativeCollectionType.RLM_COLLECTION_TYPE_NONE, null, false, false)
            )
            return ClassSchema(classInfo, properties)
        }
    }
}
