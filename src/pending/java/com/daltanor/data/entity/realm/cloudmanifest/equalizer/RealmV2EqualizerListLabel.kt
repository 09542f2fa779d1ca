// LongPointerWrapper.ptr is internal to the interop module
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltanor.data.entity.realm.cloudmanifest.equalizer

import io.github.xilinjia.krdb.internal.interop.realm_value_t
import io.github.xilinjia.krdb.internal.interop.realmcJNI
import unnamed.ClassKind
import unnamed.ClassSchema
import unnamed.ClassSchemaWrapper
import unnamed.CollectionElementType
import unnamed.CollectionType
import unnamed.CompanionRegistry
import unnamed.Equality
import unnamed.Failures
import unnamed.InteropUtils
import unnamed.ListBuilders
import unnamed.ManagedRealmList
import unnamed.MapBuilders
import unnamed.NativeLibraryInfo
import unnamed.ObjectConverter
import unnamed.ObjectIdentity
import unnamed.ObjectReferenceHolder
import unnamed.Pair2
import unnamed.PrimaryKeyInfo
import unnamed.PropertyInfoFactory
import unnamed.PropertyKey
import unnamed.RealmList
import unnamed.RealmLists
import unnamed.RealmModelInternal
import unnamed.RealmModelObject
import unnamed.RealmObjectCompanion
import unnamed.RealmObjectHelper
import unnamed.RealmObjectReference
import unnamed.RealmObjectState
import unnamed.RealmPropertyType
import unnamed.RealmValueType
import unnamed.ReflectionAccess
import unnamed.SchemaHash
import unnamed.TypeKey
import unnamed.UnreachableCode
import unnamed.UpdatePolicy

/**
 * Realm model with an int label id and a list of int band indexes. With no object reference it is
 * unmanaged and the backing fields hold the values; once managed, every access goes through the
 * native object.
 */
class RealmV2EqualizerListLabel: RealmModelInternal, ObjectReferenceHolder {
    override var io_realm_kotlin_objectReference: RealmObjectReference<*>? = null

    var labelId: Int = -1
        get() {
            // An unmanaged object returns its backing field, so the default -1 is seen until a
            // value is set.
            val objectReference = io_realm_kotlin_objectReference ?: return field
            val key = objectReference.metadata.propertyOrThrow("labelId").key
            val pointer = objectReference.objectPointer
            val transport = realm_value_t()
            val objectPtr = pointer.ptr
            // forces class initialization of NativeLibraryInfo
            NativeLibraryInfo.initToken
            realmcJNI.realm_get_value(objectPtr, key, transport.a, transport)
            // The null check yields only 0 or 1, so the branch on line 63 cannot be taken.
            val isNull = if (realmcJNI.realm_value_t_type_get(transport.a, transport) == RealmValueType.RLM_TYPE_NULL.nativeValue) 1 else 0
            val nullValue: Int? = null
            var result: realm_value_t? = transport
            if (isNull == 1) {
                result = null
            } else if (isNull != 0) {
                UnreachableCode.fail()
                return 0
            }
            val longValue: Long? = if (result != null) {
                // The native integer is 64-bit and toInt() keeps only the low 32 bits, so a stored
                // 4294967297 reads back as 1.
                realmcJNI.realm_value_t_integer_get(result.a, result)
            } else {
                null
            }
            // The property is non-null, so a stored null makes the nullValue!! assertion throw
            // instead of returning a value.
            return if (longValue != null) longValue.toInt() else nullValue!!
        }
        set(value) {
            val objectReference = io_realm_kotlin_objectReference
            if (objectReference == null) {
                field = value
                return
            }
            val metadata = objectReference.metadata
            val pointer = objectReference.objectPointer
            // Stored as a Long because the native integer column is 64-bit; 7 is written as 7L.
            val boxed: Any = value.toLong()
            // Checked before any native call, so an invalid or deleted object fails here rather
            // than in native code.
            objectReference.checkValid()
            val key = metadata.propertyOrThrow("labelId").key
            val primaryKeyProperty = metadata.primaryKeyProperty
            val primaryKey: PropertyKey? = if (primaryKeyProperty != null) {
                PropertyKey(primaryKeyProperty.key)
            } else {
                null
            }
            // The primary key cannot be changed after creation. The class declares no primary key,
            // so this branch only matters if the metadata reports one.
            if (primaryKey != null && PropertyKey.sameKey(key, primaryKey)) {
                val property = metadata.propertyByKey(primaryKey.key)!!
                val name = property.name
                Failures.illegalArgument(InteropUtils.concat("Cannot update primary key property '", objectReference.className, ".", name, "'"))
                return
            }
            val updatePolicy = UpdatePolicy.ERROR
            val scope = InteropUtils.newValueScope()
            // An Int boxed to Long is never a ByteArray, so only the fromValue path runs for this
            // property.
            if (boxed is ByteArray) {
                val transport = scope.fromByteArray(boxed)
                val objectPtr = pointer.ptr
                NativeLibraryInfo.initToken
                realmcJNI.realm_set_value(objectPtr, key, transport.a, transport, false)
            } else {
                val transport = scope.fromValue(boxed)
                val objectPtr = pointer.ptr
                NativeLibraryInfo.initToken
                realmcJNI.realm_set_value(objectPtr, key, transport.a, transport, false)
            }
            // Frees the native transport memory. If realm_set_value throws, this line is skipped.
            scope.free()
        }

    /**
     * Unmanaged default is an empty list; the getter below never returns this field once the
     * object is managed.
     */
    var bandIndex: RealmList<Int> = RealmLists.realmListOf(*arrayOf<Int>())
        get() {
            val objectReference = io_realm_kotlin_objectReference ?: return field
            val factory = ReflectionAccess.factory
            val elementClass = factory.classOf(Int::class.javaObjectType)
            val companion = CompanionRegistry.companionOf(elementClass)
            // Int has no companion and is not ObjectConverter, so elementType resolves to
            // PRIMITIVE.
            val elementType = if (companion == null) {
                if (elementClass == factory.classOf(ObjectConverter::class.java)) CollectionElementType.REALM_ANY else CollectionElementType.PRIMITIVE
            } else {
                if (companion.io_realm_kotlin_classKind == ClassKind.EMBEDDED) CollectionElementType.EMBEDDED_OBJECT else CollectionElementType.REALM_OBJECT
            }
            // Returns a live managed list bound to the column, not a copy; changes through it
            // write to the database.
            return RealmObjectHelper.getList(objectReference, objectReference.metadata.propertyOrThrow("bandIndex"), elementClass, elementType, false)
        }
        set(value) {
            val objectReference = io_realm_kotlin_objectReference
            if (objectReference == null) {
                field = value
                return
            }
            // UpdatePolicy.ALL only affects object elements; for plain ints insertAll copies the
            // values.
            val updatePolicy = UpdatePolicy.ALL
            val cache = LinkedHashMap<Any?, Any?>()
            val factory = ReflectionAccess.factory
            val elementClass = factory.classOf(Int::class.javaObjectType)
            val companion = CompanionRegistry.companionOf(elementClass)
            val elementType = if (companion == null) {
                if (elementClass == factory.classOf(ObjectConverter::class.java)) CollectionElementType.REALM_ANY else CollectionElementType.PRIMITIVE
            } else {
                if (companion.io_realm_kotlin_classKind == ClassKind.EMBEDDED) CollectionElementType.EMBEDDED_OBJECT else CollectionElementType.REALM_OBJECT
            }
            val list = RealmObjectHelper.getList(objectReference, objectReference.metadata.propertyOrThrow("bandIndex"), elementClass, elementType, false)
            if (value is ManagedRealmList<*>) {
                val listPointer = list.nativePointer
                val otherPointer = value.nativePointer
                val pointer = InteropUtils.pointerOf(listPointer, otherPointer)
                val otherPtr = otherPointer.ptr
                NativeLibraryInfo.initToken
                // assigning the list to itself leaves it unchanged
                if (realmcJNI.realm_equals(pointer, otherPtr)) {
                    return
                }
            }
            // Clearing first is why the self-assignment check above is needed: clearing a list and
            // then inserting from that same list would leave it empty.
            list.clear()
            // Inserting at currentSize() after the clear is inserting at index 0; the elements
            // keep their source order.
            list.operator.insertAll(list.currentSize(), value, updatePolicy, cache)
        }

    override fun equals(other: Any?): Boolean {
        val result: Boolean
        if (this === other) {
            result = true
        } else {
            if (other != null && javaClass == other.javaClass) {
                val otherObject = other as RealmModelObject
                // Two objects are equal only when both are valid and read from the same snapshot
                // version and their identifiers match. Objects from different versions are never
                // equal, even for the same row.
                if (RealmObjectState.isValid(otherObject) && RealmObjectState.version(this) === RealmObjectState.version(otherObject)) {
                    return Equality.areEqual(ObjectIdentity.getObjectIdentifierOrNull(this), ObjectIdentity.getObjectIdentifierOrNull(otherObject))
                }
            }
            result = false
        }
        return result
    }

    /**
     * Delegates to the Realm helper so hashing matches the identity-based equals.
     */
    override fun hashCode(): Int = RealmObjectHelper.realmHashCode(this)

    override fun toString(): String = RealmObjectHelper.realmToString(this)

    companion object : RealmObjectCompanion {
        public override val io_realm_kotlin_class: TypeKey = ReflectionAccess.factory.classOf(RealmV2EqualizerListLabel::class.java)
        public override val io_realm_kotlin_className: String = "RealmV2EqualizerListLabel"
        public override val io_realm_kotlin_classKind: ClassKind = ClassKind.STANDARD
        public override val io_realm_kotlin_fields: Map<String, Pair2<*, *>> = MapBuilders.mapOfPairs(
            Pair2("labelId", Pair2(ReflectionAccess.factory.classOf(Integer.TYPE), RealmV2EqualizerListLabel::labelId)),
            Pair2("bandIndex", Pair2(ReflectionAccess.factory.classOf(Integer.TYPE), RealmV2EqualizerListLabel::bandIndex))
        )
        // No primary key: rows may share a labelId, and the labelId setter's primary-key guard
        // does not reject it.
        public override val io_realm_kotlin_primaryKey: PrimaryKeyInfo? = null
        public override fun io_realm_kotlin_newInstance(): Any = RealmV2EqualizerListLabel()
        public override fun io_realm_kotlin_schema(): Any {
            val classKey = SchemaHash.classKey()
            // The count 2 must match the number of properties listed below.
            val classSchema = ClassSchema("RealmV2EqualizerListLabel", "", 2L, 0L, classKey, 0)
            val propertyType = RealmPropertyType.RLM_PROPERTY_TYPE_INT
            // Both properties share the INT type; bandIndex differs only by its list collection
            // type.
            val properties = ListBuilders.listOfArray(
                PropertyInfoFactory.create("labelId", propertyType, CollectionType.RLM_COLLECTION_TYPE_NONE, null, false, false),
                PropertyInfoFactory.create("bandIndex", propertyType, CollectionType.RLM_COLLECTION_TYPE_LIST, null, false, false)
            )
            return ClassSchemaWrapper(classSchema, properties)
        }
    }
}
