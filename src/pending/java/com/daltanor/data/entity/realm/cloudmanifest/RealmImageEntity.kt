package com.daltanor.data.entity.realm.cloudmanifest

import io.github.xilinjia.krdb.internal.interop.LongPointerWrapper
import io.github.xilinjia.krdb.internal.interop.realm_value_t
import io.github.xilinjia.krdb.internal.interop.realmcJNI

import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty1

import unnamed.ChangedFlags
import unnamed.ClassInfo
import unnamed.ClassKind
import unnamed.CollectionType
import unnamed.ErrorLogger
import unnamed.KeyFactory
import unnamed.ManagedRealmObject
import unnamed.NativeLibraryInfo
import unnamed.NativeScopes
import unnamed.NativeValueScope
import unnamed.ObjectReferenceHolder
import unnamed.PrimaryKeyDescriptor
import unnamed.PrimaryKeyValue
import unnamed.PropertyDefs
import unnamed.PropertyInfo
import unnamed.PropertyType
import unnamed.RealmModelObject
import unnamed.RealmObjectCompanion
import unnamed.RealmObjectCopier
import unnamed.RealmObjectHelper
import unnamed.RealmObjectReference
import unnamed.RealmSchema
import unnamed.RealmValueType
import unnamed.Table
import unnamed.UnreachableCode
import unnamed.UpdatePolicy
import unnamed.getObjectByKey
import unnamed.getObjectIdentifierOrNull

// Unmanaged instances keep their values in the backing fields; managed ones read and write the native object.
open class RealmImageEntity : ManagedRealmObject, ObjectReferenceHolder {
    /**
     * Two instances of the same class are equal only when the other one is managed, both share the
     * same identity and both resolve to the same object identifier. Two distinct unmanaged
     * instances are never equal, even when every field matches.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // javaClass is compared exactly, so an instance of a subclass never equals a
        // RealmImageEntity.
        if (other != null && javaClass == other.javaClass) {
            val tmp0 = other as RealmModelObject
            if (ChangedFlags.isManaged(tmp0) && ChangedFlags.identityOf(this) == ChangedFlags.identityOf(tmp0)) {
                return getObjectIdentifierOrNull(this) == getObjectIdentifierOrNull(tmp0)
            }
        }
        return false
    }

    /**
     * This is null while the object is unmanaged. Every accessor then reads or writes its backing
     * field instead of the native object.
     */
    override var io_realm_kotlin_objectReference: RealmObjectReference<RealmImageEntity>? = null

    var productListImage: String? = null
        get() {
            val objectReference = io_realm_kotlin_objectReference
            if (objectReference == null) {
                return field
            }
            // The column key is looked up by name on every read, so this string must match both
            // the schema entry and the key in the fields map.
            val key: Long = objectReference.table.getProperty("productListImage").key
            val pointer: LongPointerWrapper = objectReference.objectPointer
            val value: realm_value_t = realm_value_t()
            val ptr: Long = pointer.`getPtr$cinterop_release`()
            val loaded: Int = NativeLibraryInfo.loaded
            // realm_get_value fills the transport value in place. Its type tag decides below
            // whether a string is read out.
            realmcJNI.realm_get_value(ptr, key, value.a, value)
            // 1 when the stored value is null, 0 when it holds a string
            val nullState: Int =
                if (realmcJNI.realm_value_t_type_get(value.a, value) == RealmValueType.RLM_TYPE_NULL.nativeValue) 1 else 0
            // nullState is only ever 0 or 1, so the middle branch is never taken.
            val result: realm_value_t?
            if (nullState == 1) {
                result = null
            } else if (nullState != 0) {
                UnreachableCode.fail()
                return null
            } else {
                result = value
            }
            // A null column yields null. Otherwise the string is read from the same transport
            // value.
            return if (result != null) realmcJNI.realm_value_t_string_get(result.a, result) else null
        }
        set(value) {
            val objectReference = io_realm_kotlin_objectReference
            if (objectReference == null) {
                field = value
                return
            }
            val pointer: LongPointerWrapper = objectReference.objectPointer
            val table: Table = objectReference.table
            // Validity is checked before the column key is resolved or anything is written.
            objectReference.checkValid()
            val key: Long = table.getProperty("productListImage").key
            // A PrimaryKeyValue is built only when the table reports a primary key. Without one,
            // the guard below is skipped.
            val primaryKey: PropertyInfo? = table.primaryKey
            val primaryKeyValue: PrimaryKeyValue? =
                if (primaryKey != null) PrimaryKeyValue(primaryKey.key) else null
            // If the table has a primary key and this column is that key, the write is refused.
            // The error is logged, nothing is thrown, and the stored value stays as it was.
            if (primaryKeyValue != null && PrimaryKeyValue.matches(key, primaryKeyValue)) {
                val pkProperty: PropertyInfo = table.getPropertyByKey(primaryKeyValue.key)
                ErrorLogger.log(
                    "Cannot update primary key property '" + objectReference.className + "." + pkProperty.name + "'"
                )
                return
            }
            val updatePolicy: UpdatePolicy = UpdatePolicy.ERROR
            // Native transport values are built inside this scope and released by close after the
            // write.
            val scope: NativeValueScope = NativeScopes.open()
            // Null is written as a native null, which the getter maps back to null.
            if (value == null) {
                val transport: realm_value_t = scope.nullValue()
                val ptr: Long = pointer.`getPtr$cinterop_release`()
                val loaded: Int = NativeLibraryInfo.loaded
                realmcJNI.realm_set_value(ptr, key, transport.a, transport, false)
            } else {
                // Any non-null string is wrapped in the scope as a string value before the write.
                val transport: realm_value_t = scope.stringValue(value)
                val ptr: Long = pointer.`getPtr$cinterop_release`()
                val loaded: Int = NativeLibraryInfo.loaded
                realmcJNI.realm_set_value(ptr, key, transport.a, transport, false)
            }
            scope.close()
        }
    /**
     * This uses the same accessor pattern as productListImage. Only the name string differs, and
     * it must stay in step with the schema.
     */
    var icProductImage: String? = null
        get() {
            val objectReference = io_realm_kotlin_objectReference
            if (objectReference == null) {
                return field
            }
            val key: Long = objectReference.table.getProperty("icProductImage").key
            val pointer: LongPointerWrapper = objectReference.objectPointer
            val value: realm_value_t = realm_value_t()
            val ptr: Long = pointer.`getPtr$cinterop_release`()
            val loaded: Int = NativeLibraryInfo.loaded
            realmcJNI.realm_get_value(ptr, key, value.a, value)
            val nullState: Int =
                if (realmcJNI.realm_value_t_type_get(value.a, value) == RealmValueType.RLM_TYPE_NULL.nativeValue) 1 else 0
            val result: realm_value_t?
            if (nullState == 1) {
                result = null
            } else if (nullState != 0) {
                UnreachableCode.fail()
                return null
            } else {
                result = value
            }
            return if (result != null) realmcJNI.realm_value_t_string_get(result.a, result) else null
        }
        set(value) {
            val objectReference = io_realm_kotlin_objectReference
            if (objectReference == null) {
                field = value
                return
            }
            val pointer: LongPointerWrapper = objectReference.objectPointer
            val table: Table = objectReference.table
            objectReference.checkValid()
            val key: Long = table.getProperty("icProductImage").key
            val primaryKey: PropertyInfo? = table.primaryKey
            val primaryKeyValue: PrimaryKeyValue? =
                if (primaryKey != null) PrimaryKeyValue(primaryKey.key) else null
            if (primaryKeyValue != null && PrimaryKeyValue.matches(key, primaryKeyValue)) {
                val pkProperty: PropertyInfo = table.getPropertyByKey(primaryKeyValue.key)
                ErrorLogger.log(
                    "Cannot update primary key property '" + objectReference.className + "." + pkProperty.name + "'"
                )
                return
            }
            val updatePolicy: UpdatePolicy = UpdatePolicy.ERROR
            // Both branches write through the same scope, which is closed once the write returns.
            val scope: NativeValueScope = NativeScopes.open()
            if (value == null) {
                val transport: realm_value_t = scope.nullValue()
                val ptr: Long = pointer.`getPtr$cinterop_release`()
                val loaded: Int = NativeLibraryInfo.loaded
                realmcJNI.realm_set_value(ptr, key, transport.a, transport, false)
            } else {
                val transport: realm_value_t = scope.stringValue(value)
                val ptr: Long = pointer.`getPtr$cinterop_release`()
                val loaded: Int = NativeLibraryInfo.loaded
                realmcJNI.realm_set_value(ptr, key, transport.a, transport, false)
            }
            scope.close()
        }
    /**
     * This is the same read and write pattern as the properties above, keyed by the name
     * "productImageLeft".
     */
    var productImageLeft: String? = null
        get() {
            val objectReference = io_realm_kotlin_objectReference
            if (objectReference == null) {
                return field
            }
            val key: Long = objectReference.table.getProperty("productImageLeft").key
            val pointer: LongPointerWrapper = objectReference.objectPointer
            val value: realm_value_t = realm_value_t()
            val ptr: Long = pointer.`getPtr$cinterop_release`()
            val loaded: Int = NativeLibraryInfo.loaded
            realmcJNI.realm_get_value(ptr, key, value.a, value)
            val nullState: Int =
                if (realmcJNI.realm_value_t_type_get(value.a, value) == RealmValueType.RLM_TYPE_NULL.nativeValue) 1 else 0
            val result: realm_value_t?
            if (nullState == 1) {
                result = null
            } else if (nullState != 0) {
                UnreachableCode.fail()
                return null
            } else {
                result = value
            }
            return if (result != null) realmcJNI.realm_value_t_string_get(result.a, result) else null
        }
        set(value) {
            val objectReference = io_realm_kotlin_objectReference
            if (objectReference == null) {
                field = value
                return
            }
            val pointer: LongPointerWrapper = objectReference.objectPointer
            val table: Table = objectReference.table
            objectReference.checkValid()
            val key: Long = table.getProperty("productImageLeft").key
            val primaryKey: PropertyInfo? = table.primaryKey
            val primaryKeyValue: PrimaryKeyValue? =
                if (primaryKey != null) PrimaryKeyValue(primaryKey.key) else null
            if (primaryKeyValue != null && PrimaryKeyValue.matches(key, primaryKeyValue)) {
                val pkProperty: PropertyInfo = table.getPropertyByKey(primaryKeyValue.key)
                ErrorLogger.log(
                    "Cannot update primary key property '" + objectReference.className + "." + pkProperty.name + "'"
                )
                return
            }
            val updatePolicy: UpdatePolicy = UpdatePolicy.ERROR
            val scope: NativeValueScope = NativeScopes.open()
            if (value == null) {
                val transport: realm_value_t = scope.nullValue()
                val ptr: Long = pointer.`getPtr$cinterop_release`()
                val loaded: Int = NativeLibraryInfo.loaded
                realmcJNI.realm_set_value(ptr, key, transport.a, transport, false)
            } else {
                val transport: realm_value_t = scope.stringValue(value)
                val ptr: Long = pointer.`getPtr$cinterop_release`()
                val loaded: Int = NativeLibraryInfo.loaded
                realmcJNI.realm_set_value(ptr, key, transport.a, transport, false)
            }
            scope.close()
        }
    /**
     * This is the same pattern, keyed by "productImageRight". A null assignment stores a native
     * null.
     */
    var productImageRight: String? = null
        get() {
            val objectReference = io_realm_kotlin_objectReference
            if (objectReference == null) {
                return field
            }
            val key: Long = objectReference.table.getProperty("productImageRight").key
            val pointer: LongPointerWrapper = objectReference.objectPointer
            val value: realm_value_t = realm_value_t()
            val ptr: Long = pointer.`getPtr$cinterop_release`()
            val loaded: Int = NativeLibraryInfo.loaded
            realmcJNI.realm_get_value(ptr, key, value.a, value)
            val nullState: Int =
                if (realmcJNI.realm_value_t_type_get(value.a, value) == RealmValueType.RLM_TYPE_NULL.nativeValue) 1 else 0
            val result: realm_value_t?
            if (nullState == 1) {
                result = null
            } else if (nullState != 0) {
                UnreachableCode.fail()
                return null
            } else {
                result = value
            }
            return if (result != null) realmcJNI.realm_value_t_string_get(result.a, result) else null
        }
        set(value) {
            val objectReference = io_realm_kotlin_objectReference
            if (objectReference == null) {
                field = value
                return
            }
            val pointer: LongPointerWrapper = objectReference.objectPointer
            val table: Table = objectReference.table
            objectReference.checkValid()
            val key: Long = table.getProperty("productImageRight").key
            val primaryKey: PropertyInfo? = table.primaryKey
            val primaryKeyValue: PrimaryKeyValue? =
                if (primaryKey != null) PrimaryKeyValue(primaryKey.key) else null
            if (primaryKeyValue != null && PrimaryKeyValue.matches(key, primaryKeyValue)) {
                val pkProperty: PropertyInfo = table.getPropertyByKey(primaryKeyValue.key)
                ErrorLogger.log(
                    "Cannot update primary key property '" + objectReference.className + "." + pkProperty.name + "'"
                )
                return
            }
            val updatePolicy: UpdatePolicy = UpdatePolicy.ERROR
            val scope: NativeValueScope = NativeScopes.open()
            if (value == null) {
                val transport: realm_value_t = scope.nullValue()
                val ptr: Long = pointer.`getPtr$cinterop_release`()
                val loaded: Int = NativeLibraryInfo.loaded
                realmcJNI.realm_set_value(ptr, key, transport.a, transport, false)
            } else {
                val transport: realm_value_t = scope.stringValue(value)
                val ptr: Long = pointer.`getPtr$cinterop_release`()
                val loaded: Int = NativeLibraryInfo.loaded
                realmcJNI.realm_set_value(ptr, key, transport.a, transport, false)
            }
            scope.close()
        }
    /**
     * This is the same pattern, keyed by "productImageLeftBack". Writes on a managed object are
     * refused only if this column is the primary key.
     */
    var productImageLeftBack: String? = null
        get() {
            val objectReference = io_realm_kotlin_objectReference
            if (objectReference == null) {
                return field
            }
            val key: Long = objectReference.table.getProperty("productImageLeftBack").key
            val pointer: LongPointerWrapper = objectReference.objectPointer
            val value: realm_value_t = realm_value_t()
            val ptr: Long = pointer.`getPtr$cinterop_release`()
            val loaded: Int = NativeLibraryInfo.loaded
            realmcJNI.realm_get_value(ptr, key, value.a, value)
            val nullState: Int =
                if (realmcJNI.realm_value_t_type_get(value.a, value) == RealmValueType.RLM_TYPE_NULL.nativeValue) 1 else 0
            val result: realm_value_t?
            if (nullState == 1) {
                result = null
            } else if (nullState != 0) {
                UnreachableCode.fail()
                return null
            } else {
                result = value
            }
            return if (result != null) realmcJNI.realm_value_t_string_get(result.a, result) else null
        }
        set(value) {
            val objectReference = io_realm_kotlin_objectReference
            if (objectReference == null) {
                field = value
                return
            }
            val pointer: LongPointerWrapper = objectReference.objectPointer
            val table: Table = objectReference.table
            objectReference.checkValid()
            val key: Long = table.getProperty("productImageLeftBack").key
            val primaryKey: PropertyInfo? = table.primaryKey
            val primaryKeyValue: PrimaryKeyValue? =
                if (primaryKey != null) PrimaryKeyValue(primaryKey.key) else null
            if (primaryKeyValue != null && PrimaryKeyValue.matches(key, primaryKeyValue)) {
                val pkProperty: PropertyInfo = table.getPropertyByKey(primaryKeyValue.key)
                ErrorLogger.log(
                    "Cannot update primary key property '" + objectReference.className + "." + pkProperty.name + "'"
                )
                return
            }
            val updatePolicy: UpdatePolicy = UpdatePolicy.ERROR
            val scope: NativeValueScope = NativeScopes.open()
            if (value == null) {
                val transport: realm_value_t = scope.nullValue()
                val ptr: Long = pointer.`getPtr$cinterop_release`()
                val loaded: Int = NativeLibraryInfo.loaded
                realmcJNI.realm_set_value(ptr, key, transport.a, transport, false)
            } else {
                val transport: realm_value_t = scope.stringValue(value)
                val ptr: Long = pointer.`getPtr$cinterop_release`()
                val loaded: Int = NativeLibraryInfo.loaded
                realmcJNI.realm_set_value(ptr, key, transport.a, transport, false)
            }
            scope.close()
        }
    /**
     * This is the same pattern, keyed by "productImageRightBack". An unmanaged instance keeps the
     * value in its backing field.
     */
    var productImageRightBack: String? = null
        get() {
            val objectReference = io_realm_kotlin_objectReference
            if (objectReference == null) {
                return field
            }
            val key: Long = objectReference.table.getProperty("productImageRightBack").key
            val pointer: LongPointerWrapper = objectReference.objectPointer
            val value: realm_value_t = realm_value_t()
            val ptr: Long = pointer.`getPtr$cinterop_release`()
            val loaded: Int = NativeLibraryInfo.loaded
            realmcJNI.realm_get_value(ptr, key, value.a, value)
            val nullState: Int =
                if (realmcJNI.realm_value_t_type_get(value.a, value) == RealmValueType.RLM_TYPE_NULL.nativeValue) 1 else 0
            val result: realm_value_t?
            if (nullState == 1) {
                result = null
            } else if (nullState != 0) {
                UnreachableCode.fail()
                return null
            } else {
                result = value
            }
            return if (result != null) realmcJNI.realm_value_t_string_get(result.a, result) else null
        }
        set(value) {
            val objectReference = io_realm_kotlin_objectReference
            if (objectReference == null) {
                field = value
                return
            }
            val pointer: LongPointerWrapper = objectReference.objectPointer
            val table: Table = objectReference.table
            objectReference.checkValid()
            val key: Long = table.getProperty("productImageRightBack").key
            val primaryKey: PropertyInfo? = table.primaryKey
            val primaryKeyValue: PrimaryKeyValue? =
                if (primaryKey != null) PrimaryKeyValue(primaryKey.key) else null
            if (primaryKeyValue != null && PrimaryKeyValue.matches(key, primaryKeyValue)) {
                val pkProperty: PropertyInfo = table.getPropertyByKey(primaryKeyValue.key)
                ErrorLogger.log(
                    "Cannot update primary key property '" + objectReference.className + "." + pkProperty.name + "'"
                )
                return
            }
            val updatePolicy: UpdatePolicy = UpdatePolicy.ERROR
            val scope: NativeValueScope = NativeScopes.open()
            if (value == null) {
                val transport: realm_value_t = scope.nullValue()
                val ptr: Long = pointer.`getPtr$cinterop_release`()
                val loaded: Int = NativeLibraryInfo.loaded
                realmcJNI.realm_set_value(ptr, key, transport.a, transport, false)
            } else {
                val transport: realm_value_t = scope.stringValue(value)
                val ptr: Long = pointer.`getPtr$cinterop_release`()
                val loaded: Int = NativeLibraryInfo.loaded
                realmcJNI.realm_set_value(ptr, key, transport.a, transport, false)
            }
            scope.close()
        }
    /**
     * This is the same pattern, keyed by "editionImage". It is the last property that toString
     * prints.
     */
    var editionImage: String? = null
        get() {
            val objectReference = io_realm_kotlin_objectReference
            if (objectReference == null) {
                return field
            }
            val key: Long = objectReference.table.getProperty("editionImage").key
            val pointer: LongPointerWrapper = objectReference.objectPointer
            val value: realm_value_t = realm_value_t()
            val ptr: Long = pointer.`getPtr$cinterop_release`()
            val loaded: Int = NativeLibraryInfo.loaded
            realmcJNI.realm_get_value(ptr, key, value.a, value)
            val nullState: Int =
                if (realmcJNI.realm_value_t_type_get(value.a, value) == RealmValueType.RLM_TYPE_NULL.nativeValue) 1 else 0
            val result: realm_value_t?
            if (nullState == 1) {
                result = null
            } else if (nullState != 0) {
                UnreachableCode.fail()
                return null
            } else {
                result = value
            }
            return if (result != null) realmcJNI.realm_value_t_string_get(result.a, result) else null
        }
        set(value) {
            val objectReference = io_realm_kotlin_objectReference
            if (objectReference == null) {
                field = value
                return
            }
            val pointer: LongPointerWrapper = objectReference.objectPointer
            val table: Table = objectReference.table
            objectReference.checkValid()
            val key: Long = table.getProperty("editionImage").key
            val primaryKey: PropertyInfo? = table.primaryKey
            val primaryKeyValue: PrimaryKeyValue? =
                if (primaryKey != null) PrimaryKeyValue(primaryKey.key) else null
            if (primaryKeyValue != null && PrimaryKeyValue.matches(key, primaryKeyValue)) {
                val pkProperty: PropertyInfo = table.getPropertyByKey(primaryKeyValue.key)
                ErrorLogger.log(
                    "Cannot update primary key property '" + objectReference.className + "." + pkProperty.name + "'"
                )
                return
            }
            val updatePolicy: UpdatePolicy = UpdatePolicy.ERROR
            val scope: NativeValueScope = NativeScopes.open()
            if (value == null) {
                val transport: realm_value_t = scope.nullValue()
                val ptr: Long = pointer.`getPtr$cinterop_release`()
                val loaded: Int = NativeLibraryInfo.loaded
                realmcJNI.realm_set_value(ptr, key, transport.a, transport, false)
            } else {
                val transport: realm_value_t = scope.stringValue(value)
                val ptr: Long = pointer.`getPtr$cinterop_release`()
                val loaded: Int = NativeLibraryInfo.loaded
                realmcJNI.realm_set_value(ptr, key, transport.a, transport, false)
            }
            scope.close()
        }
    /**
     * This is the same pattern, keyed by "knownDeviceLinearImage". It is not included in toString.
     */
    var knownDeviceLinearImage: String? = null
        get() {
            val objectReference = io_realm_kotlin_objectReference
            if (objectReference == null) {
                return field
            }
            val key: Long = objectReference.table.getProperty("knownDeviceLinearImage").key
            val pointer: LongPointerWrapper = objectReference.objectPointer
            val value: realm_value_t = realm_value_t()
            val ptr: Long = pointer.`getPtr$cinterop_release`()
            val loaded: Int = NativeLibraryInfo.loaded
            realmcJNI.realm_get_value(ptr, key, value.a, value)
            val nullState: Int =
                if (realmcJNI.realm_value_t_type_get(value.a, value) == RealmValueType.RLM_TYPE_NULL.nativeValue) 1 else 0
            val result: realm_value_t?
            if (nullState == 1) {
                result = null
            } else if (nullState != 0) {
                UnreachableCode.fail()
                return null
            } else {
                result = value
            }
            return if (result != null) realmcJNI.realm_value_t_string_get(result.a, result) else null
        }
        set(value) {
            val objectReference = io_realm_kotlin_objectReference
            if (objectReference == null) {
                field = value
                return
            }
            val pointer: LongPointerWrapper = objectReference.objectPointer
            val table: Table = objectReference.table
            objectReference.checkValid()
            val key: Long = table.getProperty("knownDeviceLinearImage").key
            val primaryKey: PropertyInfo? = table.primaryKey
            val primaryKeyValue: PrimaryKeyValue? =
                if (primaryKey != null) PrimaryKeyValue(primaryKey.key) else null
            if (primaryKeyValue != null && PrimaryKeyValue.matches(key, primaryKeyValue)) {
                val pkProperty: PropertyInfo = table.getPropertyByKey(primaryKeyValue.key)
                ErrorLogger.log(
                    "Cannot update primary key property '" + objectReference.className + "." + pkProperty.name + "'"
                )
                return
            }
            val updatePolicy: UpdatePolicy = UpdatePolicy.ERROR
            val scope: NativeValueScope = NativeScopes.open()
            if (value == null) {
                val transport: realm_value_t = scope.nullValue()
                val ptr: Long = pointer.`getPtr$cinterop_release`()
                val loaded: Int = NativeLibraryInfo.loaded
                realmcJNI.realm_set_value(ptr, key, transport.a, transport, false)
            } else {
                val transport: realm_value_t = scope.stringValue(value)
                val ptr: Long = pointer.`getPtr$cinterop_release`()
                val loaded: Int = NativeLibraryInfo.loaded
                realmcJNI.realm_set_value(ptr, key, transport.a, transport, false)
            }
            scope.close()
        }
    /**
     * This is the same pattern, keyed by "knownDeviceGridImage". It is not included in toString.
     */
    var knownDeviceGridImage: String? = null
        get() {
            val objectReference = io_realm_kotlin_objectReference
            if (objectReference == null) {
                return field
            }
            val key: Long = objectReference.table.getProperty("knownDeviceGridImage").key
            val pointer: LongPointerWrapper = objectReference.objectPointer
            val value: realm_value_t = realm_value_t()
            val ptr: Long = pointer.`getPtr$cinterop_release`()
            val loaded: Int = NativeLibraryInfo.loaded
            realmcJNI.realm_get_value(ptr, key, value.a, value)
            val nullState: Int =
                if (realmcJNI.realm_value_t_type_get(value.a, value) == RealmValueType.RLM_TYPE_NULL.nativeValue) 1 else 0
            val result: realm_value_t?
            if (nullState == 1) {
                result = null
            } else if (nullState != 0) {
                UnreachableCode.fail()
                return null
            } else {
                result = value
            }
            return if (result != null) realmcJNI.realm_value_t_string_get(result.a, result) else null
        }
        set(value) {
            val objectReference = io_realm_kotlin_objectReference
            if (objectReference == null) {
                field = value
                return
            }
            val pointer: LongPointerWrapper = objectReference.objectPointer
            val table: Table = objectReference.table
            objectReference.checkValid()
            val key: Long = table.getProperty("knownDeviceGridImage").key
            val primaryKey: PropertyInfo? = table.primaryKey
            val primaryKeyValue: PrimaryKeyValue? =
                if (primaryKey != null) PrimaryKeyValue(primaryKey.key) else null
            if (primaryKeyValue != null && PrimaryKeyValue.matches(key, primaryKeyValue)) {
                val pkProperty: PropertyInfo = table.getPropertyByKey(primaryKeyValue.key)
                ErrorLogger.log(
                    "Cannot update primary key property '" + objectReference.className + "." + pkProperty.name + "'"
                )
                return
            }
            val updatePolicy: UpdatePolicy = UpdatePolicy.ERROR
            val scope: NativeValueScope = NativeScopes.open()
            if (value == null) {
                val transport: realm_value_t = scope.nullValue()
                val ptr: Long = pointer.`getPtr$cinterop_release`()
                val loaded: Int = NativeLibraryInfo.loaded
                realmcJNI.realm_set_value(ptr, key, transport.a, transport, false)
            } else {
                val transport: realm_value_t = scope.stringValue(value)
                val ptr: Long = pointer.`getPtr$cinterop_release`()
                val loaded: Int = NativeLibraryInfo.loaded
                realmcJNI.realm_set_value(ptr, key, transport.a, transport, false)
            }
            scope.close()
        }
    /**
     * This is the same pattern, keyed by "deviceInfoImage". It is the last string property in the
     * schema list.
     */
    var deviceInfoImage: String? = null
        get() {
            val objectReference = io_realm_kotlin_objectReference
            if (objectReference == null) {
                return field
            }
            val key: Long = objectReference.table.getProperty("deviceInfoImage").key
            val pointer: LongPointerWrapper = objectReference.objectPointer
            val value: realm_value_t = realm_value_t()
            val ptr: Long = pointer.`getPtr$cinterop_release`()
            val loaded: Int = NativeLibraryInfo.loaded
            realmcJNI.realm_get_value(ptr, key, value.a, value)
            val nullState: Int =
                if (realmcJNI.realm_value_t_type_get(value.a, value) == RealmValueType.RLM_TYPE_NULL.nativeValue) 1 else 0
            val result: realm_value_t?
            if (nullState == 1) {
                result = null
            } else if (nullState != 0) {
                UnreachableCode.fail()
                return null
            } else {
                result = value
            }
            return if (result != null) realmcJNI.realm_value_t_string_get(result.a, result) else null
        }
        set(value) {
            val objectReference = io_realm_kotlin_objectReference
            if (objectReference == null) {
                field = value
                return
            }
            val pointer: LongPointerWrapper = objectReference.objectPointer
            val table: Table = objectReference.table
            objectReference.checkValid()
            val key: Long = table.getProperty("deviceInfoImage").key
            val primaryKey: PropertyInfo? = table.primaryKey
            val primaryKeyValue: PrimaryKeyValue? =
                if (primaryKey != null) PrimaryKeyValue(primaryKey.key) else null
            if (primaryKeyValue != null && PrimaryKeyValue.matches(key, primaryKeyValue)) {
                val pkProperty: PropertyInfo = table.getPropertyByKey(primaryKeyValue.key)
                ErrorLogger.log(
                    "Cannot update primary key property '" + objectReference.className + "." + pkProperty.name + "'"
                )
                return
            }
            val updatePolicy: UpdatePolicy = UpdatePolicy.ERROR
            val scope: NativeValueScope = NativeScopes.open()
            if (value == null) {
                val transport: realm_value_t = scope.nullValue()
                val ptr: Long = pointer.`getPtr$cinterop_release`()
                val loaded: Int = NativeLibraryInfo.loaded
                realmcJNI.realm_set_value(ptr, key, transport.a, transport, false)
            } else {
                val transport: realm_value_t = scope.stringValue(value)
                val ptr: Long = pointer.`getPtr$cinterop_release`()
                val loaded: Int = NativeLibraryInfo.loaded
                realmcJNI.realm_set_value(ptr, key, transport.a, transport, false)
            }
            scope.close()
        }
    /**
     * This is a link to a RealmDeviceEntity. Managed reads return an object resolved through this
     * object's mediator and realm, or null when no link is stored.
     */
    var realmDeviceEntity: RealmDeviceEntity? = null
        get() {
            val objectReference = io_realm_kotlin_objectReference
            if (objectReference == null) {
                return field
            }
            val pointer: LongPointerWrapper = objectReference.objectPointer
            // This getter checks the object's validity before it reads the column.
            objectReference.checkValid()
            val key: Long = objectReference.table.getProperty("realmDeviceEntity").key
            val value: realm_value_t = realm_value_t()
            val ptr: Long = pointer.`getPtr$cinterop_release`()
            val loaded: Int = NativeLibraryInfo.loaded
            realmcJNI.realm_get_value(ptr, key, value.a, value)
            val result: ObjectReferenceHolder?
            if (realmcJNI.realm_value_t_type_get(value.a, value) == RealmValueType.RLM_TYPE_NULL.nativeValue) {
                result = null
            } else {
                // The link is read again into a fresh transport value. KeyFactory.linkOf turns it
                // into the key passed to getObjectByKey.
                val linkValue: realm_value_t = realm_value_t()
                realmcJNI.realm_get_value(pointer.`getPtr$cinterop_release`(), key, linkValue.a, linkValue)
                result = getObjectByKey(
                    KeyFactory.linkOf(linkValue),
                    RealmDeviceEntity::class,
                    objectReference.mediator,
                    objectReference.realm
                )
            }
            return result as RealmDeviceEntity?
        }
        set(value) {
            // Holds the object whose reference ends up stored. It starts as the passed value and
            // is replaced by the imported copy when that value is unmanaged.
            var imported: RealmModelObject? = value
            val objectReference = io_realm_kotlin_objectReference
            // An unmanaged owner stores the passed object itself, managed or not, with no import
            // and no realm check.
            if (objectReference == null) {
                field = value
                return
            }
            val updatePolicy: UpdatePolicy = UpdatePolicy.ALL
            // This cache lives only for this one assignment and is handed to the copier.
            val cache: MutableMap<Any, Any> = LinkedHashMap()
            objectReference.checkValid()
            val propertyKey: Long = objectReference.table.getProperty("realmDeviceEntity").key
            // Validity is checked again right before the mediator and realm are read from the
            // reference.
            objectReference.checkValid()
            val mediator = objectReference.mediator
            val realm = objectReference.realm
            // There are three cases. A managed value from this realm is linked as it is, a managed
            // value from another realm is refused, and an unmanaged value is first copied into
            // this realm.
            if (value != null) {
                val valueReference = value.io_realm_kotlin_objectReference
                if (valueReference != null) {
                    // A managed value tied to a different realm instance is not linked. The
                    // message is logged, nothing is thrown and the current link is left unchanged.
                    if (valueReference.realm != realm) {
                        ErrorLogger.log(
                            """
                            Cannot import an outdated object. Use findLatest(object) to find an
                            up-to-date version of the object in the given context before importing
                            it.
                            """.trimIndent()
                        )
                        return
                    }
                } else {
                    // The unmanaged value is copied into the realm with UpdatePolicy.ALL. The link
                    // is then made to the reference of the returned object, not to the instance
                    // that was passed in.
                    imported = RealmObjectCopier.copyOrImport(
                        mediator,
                        realm.getRealmHandle(),
                        value,
                        updatePolicy,
                        cache
                    )
                }
            } else {
                imported = null
            }
            // When imported is null the new reference is null, so assigning null clears the link.
            val newReference =
                if (imported != null) (imported as ObjectReferenceHolder).io_realm_kotlin_objectReference else null
            val scope: NativeValueScope = NativeValueScope(14)
            val transport: realm_value_t = scope.objectValue(newReference)
            val ptr: Long = objectReference.objectPointer.`getPtr$cinterop_release`()
            val loaded: Int = NativeLibraryInfo.loaded
            // The write goes through the owning object's pointer, using the column key of
            // realmDeviceEntity resolved above.
            realmcJNI.realm_set_value(ptr, propertyKey, transport.a, transport, false)
            scope.close()
        }

    /**
     * The hash code comes from RealmObjectHelper rather than from the field values.
     */
    override fun hashCode(): Int {
        return RealmObjectHelper.computeHashCode(this)
    }

    /**
     * This reads through the accessors, so on a managed object each listed field is fetched
     * natively. Only the first seven string properties are printed, and the label leaves out the
     * Realm prefix.
     */
    override fun toString(): String {
        return "ImageEntity\n" +
                "\t(productListImage=" +
                productListImage + ", \n" +
                "\ticProductImage=" + icProductImage + ", \n" +
                "\tproductImageLeft=" + productImageLeft + ", \n" +
                "\tproductImageRight=" + productImageRight + ", \n" +
                "\tproductImageLeftBack=" + productImageLeftBack + ", \n" +
                "\tproductImageRightBack=" + productImageRightBack + ", \n" +
                "\teditionImage=" + editionImage +
                " , \n)\n"
    }

    /**
     * This is the schema metadata for the class. The names here must match the name strings used
     * in the accessors.
     */
    companion object : RealmObjectCompanion {
        /**
         * No primary key is declared, consistent with the embedded class kind below.
         */
        override val io_realm_kotlin_primaryKey: PrimaryKeyDescriptor? = null

        override val io_realm_kotlin_class: KClass<RealmImageEntity> = RealmImageEntity::class

        /**
         * This must equal the class name passed to ClassInfo in the schema.
         */
        override val io_realm_kotlin_className: String = "RealmImageEntity"

        /**
         * This maps each schema property name to its Kotlin type and accessor. realmDeviceEntity
         * is the only entry that is not a string.
         */
        override val io_realm_kotlin_fields: Map<String, Pair<KClass<*>, KMutableProperty1<RealmImageEntity, *>>> =
            mapOf(
                "productListImage" to (String::class to RealmImageEntity::productListImage),
                "icProductImage" to (String::class to RealmImageEntity::icProductImage),
                "productImageLeft" to (String::class to RealmImageEntity::productImageLeft),
                "productImageRight" to (String::class to RealmImageEntity::productImageRight),
                "productImageLeftBack" to (String::class to RealmImageEntity::productImageLeftBack),
                "productImageRightBack" to (String::class to RealmImageEntity::productImageRightBack),
                "editionImage" to (String::class to RealmImageEntity::editionImage),
                "knownDeviceLinearImage" to (String::class to RealmImageEntity::knownDeviceLinearImage),
                "knownDeviceGridImage" to (String::class to RealmImageEntity::knownDeviceGridImage),
                "deviceInfoImage" to (String::class to RealmImageEntity::deviceInfoImage),
                "realmDeviceEntity" to (RealmDeviceEntity::class to RealmImageEntity::realmDeviceEntity)
            )

        /**
         * The class is embedded, so instances belong to a parent object rather than standing
         * alone.
         */
        override val io_realm_kotlin_classKind: ClassKind = ClassKind.EMBEDDED

        /**
         * This returns an unmanaged instance whose properties are all null.
         */
        override fun io_realm_kotlin_newInstance(): Any {
            return RealmImageEntity()
        }

        /**
         * This builds the schema from ten string properties and one object link, in the same order
         * as the fields map.
         */
        override fun io_realm_kotlin_schema(): Any {
            val classKey: Long = KeyFactory.defaultClassKey()
            val classInfo = ClassInfo("RealmImageEntity", "", 11L, 0L, classKey, 1)
            val stringType: PropertyType = PropertyType.RLM_PROPERTY_TYPE_STRING
            val collectionType: CollectionType = CollectionType.RLM_COLLECTION_TYPE_NONE
            // Adding or renaming a property means changing this list, the fields map and the
            // accessor's name string together.
            val properties = listOf(
                PropertyDefs.create("productListImage", stringType, collectionType, null, true, false),
                PropertyDefs.create("icProductImage", stringType, collectionType, null, true, false),
                PropertyDefs.create("productImageLeft", stringType, collectionType, null, true, false),
                PropertyDefs.create("productImageRight", stringType, collectionType, null, true, false),
                PropertyDefs.create("productImageLeftBack", stringType, collectionType, null, true, false),
                PropertyDefs.create("productImageRightBack", stringType, collectionType, null, true, false),
                PropertyDefs.create("editionImage", stringType, collectionType, null, true, false),
                PropertyDefs.create("knownDeviceLinearImage", stringType, collectionType, null, true, false),
                PropertyDefs.create("knownDeviceGridImage", stringType, collectionType, null, true, false),
                PropertyDefs.create("deviceInfoImage", stringType, collectionType, null, true, false),
                PropertyDefs.create(
                    "realmDeviceEntity",
                    PropertyType.RLM_PROPERTY_TYPE_OBJECT,
                    collectionType,
                    RealmDeviceEntity::class,
                    true,
                    false
                )
            )
            return RealmSchema(classInfo, properties)
        }
    }
}
