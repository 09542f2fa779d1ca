@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.daltanor.data.entity.realm.cloudmanifest

import io.github.xilinjia.krdb.internal.interop.realm_value_t
import io.github.xilinjia.krdb.internal.interop.realmcJNI
import kotlin.reflect.KClass
import unnamed.ClassKeys
import unnamed.EmbeddedModel
import unnamed.ErrorLogger
import unnamed.HashMix
import unnamed.InteropSupport
import unnamed.MutablePropertyAccessor
import unnamed.NativeCollectionType
import unnamed.NativeLibraryInfo
import unnamed.NativePropertyType
import unnamed.NativeValueType
import unnamed.NoShape
import unnamed.ObjectReferenceHolder
import unnamed.PrimaryKeyProperty
import unnamed.RealmClassKind
import unnamed.RealmClassSchema
import unnamed.RealmModelCompanion
import unnamed.RealmModelObject
import unnamed.RealmObjectReference
import unnamed.SchemaClassInfo
import unnamed.UpdatePolicy
import unnamed.getObjectIdentifierOrNull
import unnamed.isObjectValid
import unnamed.objectVersion

/**
 * Embedded model with four nullable properties; while io_realm_kotlin_objectReference is null
 * every accessor works on backing fields, and once it is set each read and write goes to the
 * native object.
 */
class RealmUnsupportedDeviceListEntity : EmbeddedModel, ObjectReferenceHolder {
  override var io_realm_kotlin_objectReference: RealmObjectReference<RealmUnsupportedDeviceListEntity>? = null


  /**
   * Reading a managed value asks the schema for the property key by name, so renaming this
   * property also requires renaming the string in the schema and in the field map.
   */
  var marketingName: String? = null
    get() {
      // Unmanaged instances keep the value in the backing field.
      val objectReference = io_realm_kotlin_objectReference ?: return field
      val propertyKey = objectReference.metadata.getProperty("marketingName").key
      val pointer = objectReference.objectPointer
      val nativeValue = realm_value_t()
      val nativePointer = pointer.ptr
      NativeLibraryInfo.status
      realmcJNI.realm_get_value(nativePointer, propertyKey.key, nativeValue.a, nativeValue)
      // A stored null comes back as a value of type RLM_TYPE_NULL rather than as a Kotlin null, so
      // the type is checked before the string is read.
      val isNull = realmcJNI.realm_value_t_type_get(nativeValue.a, nativeValue) == NativeValueType.RLM_TYPE_NULL.nativeValue
      val storedValue: realm_value_t? = if (isNull) null else nativeValue
      if (storedValue != null) {
        val text: String = realmcJNI.realm_value_t_string_get(storedValue.a, storedValue)
        return text
      }
      return null
    }
    set(value) {
      val objectReference = io_realm_kotlin_objectReference
      if (objectReference == null) {
        field = value
        return
      }
      val pointer = objectReference.objectPointer
      val metadata = objectReference.metadata
      // The validity check comes before any native write so that writing to a deleted or closed
      // object fails here instead of in native code.
      objectReference.checkValid()
      val propertyKey = metadata.getProperty("marketingName").key
      val primaryKey = metadata.primaryKeyProperty?.key
      // A managed object's primary key cannot be changed.
      if (primaryKey != null && propertyKey == primaryKey) {
        val primaryKeyName = metadata.getPropertyByKey(primaryKey)!!.name
        ErrorLogger.error(InteropSupport.concat("Cannot update primary key property '", objectReference.className, ".", primaryKeyName, "'"))
        return
      }
      val updatePolicy = UpdatePolicy.ERROR
      // The scope owns the native copies of the value and must be freed after realm_set_value, so
      // every branch below falls through to scope.free().
      val scope = InteropSupport.newValueScope()
      if (value == null) {
        val nativeValue = scope.nullValue()
        val nativePointer = pointer.ptr
        NativeLibraryInfo.status
        realmcJNI.realm_set_value(nativePointer, propertyKey.key, nativeValue.a, nativeValue, false)
      } else {
        val nativeValue = scope.stringValue(value)
        val nativePointer = pointer.ptr
        NativeLibraryInfo.status
        realmcJNI.realm_set_value(nativePointer, propertyKey.key, nativeValue.a, nativeValue, false)
      }
      scope.free()
    }

  /**
   * Follows the same managed and unmanaged rules as marketingName, looked up under the key
   * "bluetoothName".
   */
  var bluetoothName: String? = null
    get() {
      // Unmanaged instances keep the value in the backing field.
      val objectReference = io_realm_kotlin_objectReference ?: return field
      val propertyKey = objectReference.metadata.getProperty("bluetoothName").key
      val pointer = objectReference.objectPointer
      val nativeValue = realm_value_t()
      val nativePointer = pointer.ptr
      NativeLibraryInfo.status
      realmcJNI.realm_get_value(nativePointer, propertyKey.key, nativeValue.a, nativeValue)
      val isNull = realmcJNI.realm_value_t_type_get(nativeValue.a, nativeValue) == NativeValueType.RLM_TYPE_NULL.nativeValue
      val storedValue: realm_value_t? = if (isNull) null else nativeValue
      if (storedValue != null) {
        val text: String = realmcJNI.realm_value_t_string_get(storedValue.a, storedValue)
        return text
      }
      return null
    }
    set(value) {
      val objectReference = io_realm_kotlin_objectReference
      if (objectReference == null) {
        field = value
        return
      }
      val pointer = objectReference.objectPointer
      val metadata = objectReference.metadata
      objectReference.checkValid()
      val propertyKey = metadata.getProperty("bluetoothName").key
      val primaryKey = metadata.primaryKeyProperty?.key
      // A managed object's primary key cannot be changed.
      if (primaryKey != null && propertyKey == primaryKey) {
        val primaryKeyName = metadata.getPropertyByKey(primaryKey)!!.name
        ErrorLogger.error(InteropSupport.concat("Cannot update primary key property '", objectReference.className, ".", primaryKeyName, "'"))
        return
      }
      val updatePolicy = UpdatePolicy.ERROR
      val scope = InteropSupport.newValueScope()
      if (value == null) {
        val nativeValue = scope.nullValue()
        val nativePointer = pointer.ptr
        NativeLibraryInfo.status
        realmcJNI.realm_set_value(nativePointer, propertyKey.key, nativeValue.a, nativeValue, false)
      } else {
        val nativeValue = scope.stringValue(value)
        val nativePointer = pointer.ptr
        NativeLibraryInfo.status
        realmcJNI.realm_set_value(nativePointer, propertyKey.key, nativeValue.a, nativeValue, false)
      }
      scope.free()
    }
  
  /**
   * Defaults to false only while unmanaged; once managed, a property that was never set or that
   * holds a stored null reads back as null.
   */
  var synapseSupported: Boolean? = false
    get() {
      // Unmanaged instances keep the value in the backing field.
      val objectReference = io_realm_kotlin_objectReference ?: return field
      val propertyKey = objectReference.metadata.getProperty("synapseSupported").key
      val pointer = objectReference.objectPointer
      val nativeValue = realm_value_t()
      val nativePointer = pointer.ptr
      NativeLibraryInfo.status
      realmcJNI.realm_get_value(nativePointer, propertyKey.key, nativeValue.a, nativeValue)
      val isNull = realmcJNI.realm_value_t_type_get(nativeValue.a, nativeValue) == NativeValueType.RLM_TYPE_NULL.nativeValue
      val storedValue: realm_value_t? = if (isNull) null else nativeValue
      if (storedValue != null) {
        return realmcJNI.realm_value_t__boolean_get(storedValue.a, storedValue)
      }
      return null
    }
    set(value) {
      val objectReference = io_realm_kotlin_objectReference
      if (objectReference == null) {
        field = value
        return
      }
      val metadata = objectReference.metadata
      val pointer = objectReference.objectPointer
      objectReference.checkValid()
      val propertyKey = metadata.getProperty("synapseSupported").key
      val primaryKey = metadata.primaryKeyProperty?.key
      // A managed object's primary key cannot be changed.
      if (primaryKey != null && propertyKey == primaryKey) {
        val primaryKeyName = metadata.getPropertyByKey(primaryKey)!!.name
        ErrorLogger.error(InteropSupport.concat("Cannot update primary key property '", objectReference.className, ".", primaryKeyName, "'"))
        return
      }
      val updatePolicy = UpdatePolicy.ERROR
      val scope = InteropSupport.newValueScope()
      if (value == null) {
        val nativeValue = scope.nullValue()
        val nativePointer = pointer.ptr
        NativeLibraryInfo.status
        realmcJNI.realm_set_value(nativePointer, propertyKey.key, nativeValue.a, nativeValue, false)
      } else if ((value as Any) is ByteArray) {
        val nativeValue = scope.byteArrayValue((value as Any) as ByteArray)
        val nativePointer = pointer.ptr
        NativeLibraryInfo.status
        realmcJNI.realm_set_value(nativePointer, propertyKey.key, nativeValue.a, nativeValue, false)
      } else {
        val nativeValue = scope.primitiveValue(value)
        val nativePointer = pointer.ptr
        NativeLibraryInfo.status
        realmcJNI.realm_set_value(nativePointer, propertyKey.key, nativeValue.a, nativeValue, false)
      }
      scope.free()
    }

  /**
   * Follows the same rules as synapseSupported, looked up under the key "xboxSupported".
   */
  var xboxSupported: Boolean? = false
    get() {
      // Unmanaged instances keep the value in the backing field.
      val objectReference = io_realm_kotlin_objectReference ?: return field
      val propertyKey = objectReference.metadata.getProperty("xboxSupported").key
      val pointer = objectReference.objectPointer
      val nativeValue = realm_value_t()
      val nativePointer = pointer.ptr
      NativeLibraryInfo.status
      realmcJNI.realm_get_value(nativePointer, propertyKey.key, nativeValue.a, nativeValue)
      val isNull = realmcJNI.realm_value_t_type_get(nativeValue.a, nativeValue) == NativeValueType.RLM_TYPE_NULL.nativeValue
      val storedValue: realm_value_t? = if (isNull) null else nativeValue
      if (storedValue != null) {
        return realmcJNI.realm_value_t__boolean_get(storedValue.a, storedValue)
      }
      return null
    }
    set(value) {
      val objectReference = io_realm_kotlin_objectReference
      if (objectReference == null) {
        field = value
        return
      }
      val metadata = objectReference.metadata
      val pointer = objectReference.objectPointer
      objectReference.checkValid()
      val propertyKey = metadata.getProperty("xboxSupported").key
      val primaryKey = metadata.primaryKeyProperty?.key
      // A managed object's primary key cannot be changed.
      if (primaryKey != null && propertyKey == primaryKey) {
        val primaryKeyName = metadata.getPropertyByKey(primaryKey)!!.name
        ErrorLogger.error(InteropSupport.concat("Cannot update primary key property '", objectReference.className, ".", primaryKeyName, "'"))
        return
      }
      val updatePolicy = UpdatePolicy.ERROR
      val scope = InteropSupport.newValueScope()
      if (value == null) {
        val nativeValue = scope.nullValue()
        val nativePointer = pointer.ptr
        NativeLibraryInfo.status
        realmcJNI.realm_set_value(nativePointer, propertyKey.key, nativeValue.a, nativeValue, false)
      } else if ((value as Any) is ByteArray) {
        val nativeValue = scope.byteArrayValue((value as Any) as ByteArray)
        val nativePointer = pointer.ptr
        NativeLibraryInfo.status
        realmcJNI.realm_set_value(nativePointer, propertyKey.key, nativeValue.a, nativeValue, false)
      } else {
        val nativeValue = scope.primitiveValue(value)
        val nativePointer = pointer.ptr
        NativeLibraryInfo.status
        realmcJNI.realm_set_value(nativePointer, propertyKey.key, nativeValue.a, nativeValue, false)
      }
      scope.free()
    }

  /**
   * Two objects are equal only when both are valid, have the same object version and have the same
   * object identifier; an object of another class is never equal.
   */
  override fun equals(other: Any?): Boolean {
  		if (this === other) return true
  		if (other == null || this::class != other::class) return false
  		other as RealmModelObject

  		if (!isObjectValid(other)) {
  			return false
  		}

  		if (objectVersion(this) != objectVersion(other)) {
  			return false
  		}

  		return getObjectIdentifierOrNull(this) == getObjectIdentifierOrNull(other)
  	}

  	/**
  	 * The hash is taken from HashMix rather than from the four fields, so a field change does not
  	 * alter it through this method.
  	 */
  	override fun hashCode(): Int {
  		return HashMix.hashOf(this)
  	}

  	/**
  	 * Each getter is called here, so on a managed object this reads through native code and needs
  	 * a valid object.
  	 */
  	override fun toString(): String =
  		"RealmUnsupportedDeviceListEntity\n\t(marketingName=$marketingName, \n\tbluetoothName=$bluetoothName, \n\tsynapseSupported=$synapseSupported, \n\txboxSupported=$xboxSupported)\n"

  companion object: RealmModelCompanion {
    override val io_realm_kotlin_class: KClass<RealmUnsupportedDeviceListEntity> = RealmUnsupportedDeviceListEntity::class

    override val io_realm_kotlin_className: String = "RealmUnsupportedDeviceListEntity"

    /**
     * The names and types in this map must match the schema below, because accessors are found by
     * property name.
     */
    override val io_realm_kotlin_fields: Map<String, Pair<KClass<*>, MutablePropertyAccessor>> = mapOf("marketingName" to Pair(String::class, RealmUnsupportedDeviceListEntityMarketingNameProperty), "bluetoothName" to Pair(String::class, RealmUnsupportedDeviceListEntityBluetoothNameProperty), "synapseSupported" to Pair(Boolean::class, RealmUnsupportedDeviceListEntitySynapseSupportedProperty), "xboxSupported" to Pair(Boolean::class, RealmUnsupportedDeviceListEntityXboxSupportedProperty))

    /**
     * EMBEDDED means the object lives only inside a parent object, which is why
     * io_realm_kotlin_primaryKey is null.
     */
    override val io_realm_kotlin_classKind: RealmClassKind = RealmClassKind.EMBEDDED

    override val io_realm_kotlin_primaryKey: PrimaryKeyProperty? = null

    override fun io_realm_kotlin_newInstance(): Any = RealmUnsupportedDeviceListEntity()

    override fun io_realm_kotlin_schema(): Any {
      val classKey = ClassKeys.defaultKey()
      // The 4L is the number of properties in the list below and must change when a property is
      // added or removed.
      val classInfo = SchemaClassInfo("RealmUnsupportedDeviceListEntity", "", 4L, 0L, classKey, 1)
      val stringType = NativePropertyType.RLM_PROPERTY_TYPE_STRING
      val noCollection = NativeCollectionType.RLM_COLLECTION_TYPE_NONE
      val boolType = NativePropertyType.RLM_PROPERTY_TYPE_BOOL
      // Every property is created with the same flags (true, false), and all four getters treat a
      // stored null as possible.
      val properties = listOf(
        NoShape.createProperty("marketingName", stringType, noCollection, null, true, false),
        NoShape.createProperty("bluetoothName", stringType, noCollection, null, true, false),
        NoShape.createProperty("synapseSupported", boolType, noCollection, null, true, false),
        NoShape.createProperty("xboxSupported", boolType, noCollection, null, true, false),
      )
      return RealmClassSchema(classInfo, properties)
    }
  }

}
