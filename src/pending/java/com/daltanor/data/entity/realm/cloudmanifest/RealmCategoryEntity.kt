@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltanor.data.entity.realm.cloudmanifest

import io.github.xilinjia.krdb.internal.interop.realm_value_t
import io.github.xilinjia.krdb.internal.interop.realmcJNI
import org.mongodb.kbson.BsonObjectId
import unnamed.ClassKind
import unnamed.ClassReflection
import unnamed.CollectionElementKind
import unnamed.CollectionType
import unnamed.ErrorLogger
import unnamed.InteropUtils
import unnamed.KeyValuePair
import unnamed.ListBuilders
import unnamed.ManagedList
import unnamed.MapBuilders
import unnamed.NativeLibraryInfo
import unnamed.ObjectIdCodec
import unnamed.ObjectReferenceHolder
import unnamed.ObjectSchemaInfo
import unnamed.ObjectScope
import unnamed.PrimaryKeyProvider
import unnamed.PropertyKey
import unnamed.PropertySchemaFactory
import unnamed.PropertyType
import unnamed.RealmList
import unnamed.RealmListFactory
import unnamed.RealmMapper
import unnamed.RealmModelCompanion
import unnamed.RealmModelLookup
import unnamed.RealmModelObject
import unnamed.RealmObjectIdentity
import unnamed.RealmObjectInterface
import unnamed.RealmObjectReference
import unnamed.RealmObjectState
import unnamed.RealmValueType
import unnamed.SchemaInfo
import unnamed.SchemaVersions
import unnamed.TimestampValue
import unnamed.TypeKey
import unnamed.UpdatePolicy

/**
 * Realm model for a category. While io_realm_kotlin_objectReference is null every property reads
 * and writes its own backing field; once it is set, each access goes to the native object instead.
 */
class RealmCategoryEntity : RealmObjectInterface, ObjectReferenceHolder {
    var catId: String? = null
        get() {
            // An unmanaged object returns its backing field, so values set before the object is
            // managed stay readable.
            val objectReference = io_realm_kotlin_objectReference ?: return field
            val key = objectReference.table.column("catId").key
            val pointer = objectReference.pointer
            val nativeValue = realm_value_t()
            val ptr = pointer.ptr
            // reading the native library holder makes sure it is initialised before the JNI call
            NativeLibraryInfo.loadState
            realmcJNI.realm_get_value(ptr, key, nativeValue.a, nativeValue)
            // A native null type maps to Kotlin null; any other type is read as a string, so the
            // column must hold strings.
            val result = when (realmcJNI.realm_value_t_type_get(nativeValue.a, nativeValue) == RealmValueType.RLM_TYPE_NULL.nativeValue) {
                true -> null
                false -> nativeValue
            }
            if (result != null) {
                val string: String = realmcJNI.realm_value_t_string_get(result.a, result)
                return string
            }
            return null
        }
        set(value) {
            val objectReference = io_realm_kotlin_objectReference
            if (objectReference == null) {
                field = value
                return
            }
            val pointer = objectReference.pointer
            val table = objectReference.table
            // checkValid runs before any native access, so a write to a deleted or closed object
            // fails here rather than inside the JNI call.
            objectReference.checkValid()
            val key = table.column("catId").key
            val primaryKeyColumn = table.primaryKeyColumn
            val primaryKey = if (primaryKeyColumn != null) PropertyKey(primaryKeyColumn.key) else null
            // the primary key of a managed object cannot be changed
            if (primaryKey != null && PropertyKey.matches(key, primaryKey)) {
                val column = table.columnByKey(primaryKey.key)!!
                val name = column.name
                ErrorLogger.reportError(InteropUtils.concat("Cannot update primary key property '", objectReference.className, ".", name, "'"))
                return
            }
            // updatePolicy is set but never read in this setter; plain values are written
            // directly.
            val updatePolicy = UpdatePolicy.ERROR
            val scope = InteropUtils.newScope()
            // A null value is stored as a native null, which is allowed because the schema marks
            // catId as nullable.
            if (value == null) {
                val nativeValue = scope.nullValue()
                val ptr = pointer.ptr
                NativeLibraryInfo.loadState
                realmcJNI.realm_set_value(ptr, key, nativeValue.a, nativeValue, false)
            } else {
                val nativeValue = scope.stringValue(value)
                val ptr = pointer.ptr
                NativeLibraryInfo.loadState
                realmcJNI.realm_set_value(ptr, key, nativeValue.a, nativeValue, false)
            }
            // The scope owns the native values it created, so it is freed only after
            // realm_set_value has used them.
            scope.free()
        }

    override var io_realm_kotlin_objectReference: RealmObjectReference? = null

    var sortWeight: String? = null
        get() {
            // Same read path as catId: the backing field while unmanaged, otherwise the native
            // string or null.
            val objectReference = io_realm_kotlin_objectReference ?: return field
            val key = objectReference.table.column("sortWeight").key
            val pointer = objectReference.pointer
            val nativeValue = realm_value_t()
            val ptr = pointer.ptr
            NativeLibraryInfo.loadState
            realmcJNI.realm_get_value(ptr, key, nativeValue.a, nativeValue)
            val result = when (realmcJNI.realm_value_t_type_get(nativeValue.a, nativeValue) == RealmValueType.RLM_TYPE_NULL.nativeValue) {
                true -> null
                false -> nativeValue
            }
            if (result != null) {
                val string: String = realmcJNI.realm_value_t_string_get(result.a, result)
                return string
            }
            return null
        }
        set(value) {
            val objectReference = io_realm_kotlin_objectReference
            if (objectReference == null) {
                field = value
                return
            }
            val pointer = objectReference.pointer
            val table = objectReference.table
            objectReference.checkValid()
            val key = table.column("sortWeight").key
            val primaryKeyColumn = table.primaryKeyColumn
            val primaryKey = if (primaryKeyColumn != null) PropertyKey(primaryKeyColumn.key) else null
            // sortWeight is not the primary key, so this branch only runs if the schema's primary
            // key column changes.
            if (primaryKey != null && PropertyKey.matches(key, primaryKey)) {
                val column = table.columnByKey(primaryKey.key)!!
                val name = column.name
                ErrorLogger.reportError(InteropUtils.concat("Cannot update primary key property '", objectReference.className, ".", name, "'"))
                return
            }
            val updatePolicy = UpdatePolicy.ERROR
            val scope = InteropUtils.newScope()
            if (value == null) {
                val nativeValue = scope.nullValue()
                val ptr = pointer.ptr
                NativeLibraryInfo.loadState
                realmcJNI.realm_set_value(ptr, key, nativeValue.a, nativeValue, false)
            } else {
                val nativeValue = scope.stringValue(value)
                val ptr = pointer.ptr
                NativeLibraryInfo.loadState
                realmcJNI.realm_set_value(ptr, key, nativeValue.a, nativeValue, false)
            }
            scope.free()
        }

    var _id: BsonObjectId = BsonObjectId()
        get() {
            val objectReference = io_realm_kotlin_objectReference ?: return field
            val key = objectReference.table.column("_id").key
            val pointer = objectReference.pointer
            val nativeValue = realm_value_t()
            val ptr = pointer.ptr
            NativeLibraryInfo.loadState
            realmcJNI.realm_get_value(ptr, key, nativeValue.a, nativeValue)
            val result = when (realmcJNI.realm_value_t_type_get(nativeValue.a, nativeValue) == RealmValueType.RLM_TYPE_NULL.nativeValue) {
                true -> null
                false -> nativeValue
            }
            // _id is declared non-nullable in the schema, so a null native value is not expected
            // here and the !! throws if one appears.
            val idValue = result!!
            // An object id is 12 bytes. The native side returns them as shorts, and each short is
            // narrowed to a byte in order.
            val bytes = ByteArray(12)
            val objectId = idValue.d()
            val shorts: ShortArray = realmcJNI.realm_object_id_t_bytes_get(objectId.a, objectId)
            shorts.mapIndexed { index, element -> bytes[index] = element.toByte() }
            return BsonObjectId(bytes)
        }
        set(value) {
            val objectReference = io_realm_kotlin_objectReference
            if (objectReference == null) {
                field = value
                return
            }
            val table = objectReference.table
            val pointer = objectReference.pointer
            objectReference.checkValid()
            val key = table.column("_id").key
            val primaryKeyColumn = table.primaryKeyColumn
            val primaryKey = if (primaryKeyColumn != null) PropertyKey(primaryKeyColumn.key) else null
            // _id is the primary key, so on a managed object this branch always runs: the error is
            // reported and nothing is written.
            if (primaryKey != null && PropertyKey.matches(key, primaryKey)) {
                val column = table.columnByKey(primaryKey.key)!!
                val name = column.name
                ErrorLogger.reportError(InteropUtils.concat("Cannot update primary key property '", objectReference.className, ".", name, "'"))
                return
            }
            val updatePolicy = UpdatePolicy.ERROR
            val scope = InteropUtils.newScope()
            val rawValue: Any = value
            // value is declared as BsonObjectId, so the ByteArray and TimestampValue branches
            // cannot match, and only the object-id branch below does any work.
            if (rawValue is ByteArray) {
                val nativeValue = scope.byteArrayValue(rawValue)
                val ptr = pointer.ptr
                NativeLibraryInfo.loadState
                realmcJNI.realm_set_value(ptr, key, nativeValue.a, nativeValue, false)
            } else if (rawValue is TimestampValue) {
                val nativeValue = scope.timestampValue(rawValue)
                val ptr = pointer.ptr
                NativeLibraryInfo.loadState
                realmcJNI.realm_set_value(ptr, key, nativeValue.a, nativeValue, false)
            } else {
                val bytes = value.toByteArray()
                val nativeValue = ObjectIdCodec.transport.objectIdValue(bytes)
                val ptr = pointer.ptr
                NativeLibraryInfo.loadState
                realmcJNI.realm_set_value(ptr, key, nativeValue.a, nativeValue, false)
            }
            scope.free()
        }

    /**
     * The unmanaged default is an empty list; the getter returns a live managed list once the
     * object is managed.
     */
    var stringEntities: RealmList = RealmListFactory.create(arrayOf<RealmStringEntity>())
        get() {
            val objectReference = io_realm_kotlin_objectReference ?: return field
            val factory = ClassReflection.factory
            val elementType = factory.classOf(RealmStringEntity::class.java)
            val companion = RealmModelLookup.companionOf(elementType)
            // The element kind depends on whether the element class has a model companion.
            // RealmStringEntity is expected to resolve to REALM_OBJECT, or EMBEDDED_OBJECT if its
            // companion says it is embedded.
            val elementKind = if (companion == null) {
                if (elementType == factory.classOf(ObjectScope::class.java)) CollectionElementKind.REALM_ANY else CollectionElementKind.PRIMITIVE
            } else {
                if (companion.io_realm_kotlin_classKind == ClassKind.EMBEDDED) CollectionElementKind.EMBEDDED_OBJECT else CollectionElementKind.REALM_OBJECT
            }
            return RealmMapper.managedList(objectReference, objectReference.table.column("stringEntities"), elementType, elementKind, false)
        }
        set(value) {
            val objectReference = io_realm_kotlin_objectReference
            if (objectReference == null) {
                field = value
                return
            }
            // Inserted objects are copied with UpdatePolicy.ALL, so elements with existing primary
            // keys update the stored rows instead of failing.
            val updatePolicy = UpdatePolicy.ALL
            // The cache lets the same unmanaged object appear several times in one assignment
            // while being copied only once.
            val cache = LinkedHashMap<Any?, Any?>()
            val factory = ClassReflection.factory
            val elementType = factory.classOf(RealmStringEntity::class.java)
            val companion = RealmModelLookup.companionOf(elementType)
            val elementKind = if (companion == null) {
                if (elementType == factory.classOf(ObjectScope::class.java)) CollectionElementKind.REALM_ANY else CollectionElementKind.PRIMITIVE
            } else {
                if (companion.io_realm_kotlin_classKind == ClassKind.EMBEDDED) CollectionElementKind.EMBEDDED_OBJECT else CollectionElementKind.REALM_OBJECT
            }
            val managedList = RealmMapper.managedList(objectReference, objectReference.table.column("stringEntities"), elementType, elementKind, false)
            // assigning the list to itself leaves it untouched
            if (value is ManagedList) {
                val listPointer = managedList.nativePointer
                val otherPointer = value.nativePointer
                val pointer = InteropUtils.pointerOf(listPointer, otherPointer)
                val otherPtr = otherPointer.ptr
                NativeLibraryInfo.loadState
                if (realmcJNI.realm_equals(pointer, otherPtr)) {
                    return
                }
            }
            // Clearing first would empty the source list when it is this same list, which is why
            // the self-assignment check above comes first.
            managedList.clear()
            managedList.operator.insertAll(managedList.currentSize(), value, updatePolicy, cache)
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Equality holds only for two managed objects of the same class at the same version with
        // the same identity. Two unmanaged objects are equal only when they are the same instance.
        if (other != null && javaClass == other.javaClass) {
            val otherObject = other as RealmModelObject
            if (RealmObjectState.isManaged(otherObject) && RealmObjectState.version(this) == RealmObjectState.version(otherObject)) {
                return RealmObjectIdentity.identityOf(this) == RealmObjectIdentity.identityOf(otherObject)
            }
        }
        return false
    }

    /**
     * hashCode is delegated to the same library helper as toString, so it matches the library's
     * notion of this object.
     */
    override fun hashCode(): Int {
        return RealmMapper.hashCodeOf(this)
    }

    override fun toString(): String {
        return RealmMapper.toStringOf(this)
    }

    companion object : RealmModelCompanion {
        override val io_realm_kotlin_class: TypeKey = ClassReflection.factory.classOf(RealmCategoryEntity::class.java)
        override val io_realm_kotlin_className: String = "RealmCategoryEntity"
        override val io_realm_kotlin_fields: Map<String, KeyValuePair> = MapBuilders.mapOf(
            arrayOf(
                KeyValuePair("_id", KeyValuePair(ClassReflection.factory.classOf(BsonObjectId::class.java), RealmCategoryEntity::_id)),
                KeyValuePair("catId", KeyValuePair(ClassReflection.factory.classOf(String::class.java), RealmCategoryEntity::catId)),
                KeyValuePair("sortWeight", KeyValuePair(ClassReflection.factory.classOf(String::class.java), RealmCategoryEntity::sortWeight)),
                KeyValuePair("stringEntities", KeyValuePair(ClassReflection.factory.classOf(RealmStringEntity::class.java), RealmCategoryEntity::stringEntities))
            )
        )
        /**
         * _id is the primary key, which is why its managed setter always refuses writes.
         */
        override val io_realm_kotlin_primaryKey: PrimaryKeyProvider = RealmCategoryEntity::_id
        override val io_realm_kotlin_classKind: ClassKind = ClassKind.STANDARD

        @Suppress("LongMethod")
        override fun io_realm_kotlin_newInstance(): Any = RealmCategoryEntity()

        @Suppress("LongMethod")
        override fun io_realm_kotlin_schema(): Any {
            val classKey = SchemaVersions.nextVersion()
            // The 4L is the number of properties declared below, which is four.
            val classInfo = ObjectSchemaInfo("RealmCategoryEntity", "_id", 4L, 0L, classKey, 0)
            val objectIdType = PropertyType.RLM_PROPERTY_TYPE_OBJECT_ID
            val noCollection = CollectionType.RLM_COLLECTION_TYPE_NONE
            val stringType = PropertyType.RLM_PROPERTY_TYPE_STRING
            // The last two arguments of each property are nullable, then primary key. Only _id is
            // a primary key, and only catId and sortWeight are nullable.
            val properties = arrayOf(
                PropertySchemaFactory.createProperty("_id", objectIdType, noCollection, null, false, true),
                PropertySchemaFactory.createProperty("catId", stringType, noCollection, null, true, false),
                PropertySchemaFactory.createProperty("sortWeight", stringType, noCollection, null, true, false),
                PropertySchemaFactory.createProperty(
                    "stringEntities",
                    PropertyType.RLM_PROPERTY_TYPE_OBJECT,
                    CollectionType.RLM_COLLECTION_TYPE_LIST,
                    ClassReflection.factory.classOf(RealmStringEntity::class.java),
                    false,
                    false
                )
            )
            return SchemaInfo(classInfo, ListBuilders.asList(properties))
        }
    }
}
