/*
 * Implements AudioAppDatabase for Room, supplying three things: an open delegate that creates,
 * drops and checks the known_devices and json_cache tables, an invalidation tracker over those two
 * tables, and lazily built DAO instances. When Room opens the database, it uses the delegate's
 * version and identity hash to choose between createAllTables, migration and validation.
 * onValidateSchema compares each expected TableInfo with what SQLite reports. Both DAOs are handed
 * this same database object.
 */
package com.daltanor.data.room

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.daltanor.data.room.dao.JsonCacheDao
import com.daltanor.data.room.dao.JsonCacheDao_Impl
import com.daltanor.data.room.dao.KnownDeviceDao
import com.daltanor.data.room.dao.KnownDeviceDao_Impl
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "ACTUAL_ANNOTATIONS_NOT_MATCH_EXPECT"])
public class AudioAppDatabase_Impl : AudioAppDatabase() {
  /**
   * lazy builds the DAO on the first knownDeviceDao() call and returns that same instance
   * afterwards. The default lazy mode is synchronized, so concurrent first calls still build only
   * one DAO.
   */
  private val _knownDeviceDao: Lazy<KnownDeviceDao> = lazy(l@ {
    return@l KnownDeviceDao_Impl(this)
  })

  private val _jsonCacheDao: Lazy<JsonCacheDao> = lazy(l@ {
    return@l JsonCacheDao_Impl(this)
  })

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Version 3 matches the @Database annotation, and the first hash string is the one stored in
    // room_master_table below. A stored hash that differs tells Room the on-disk schema is not the
    // one it expects.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(3, "9ad5d25ba0647edfa32623a75a2b3091", "493f4a12581a28e88ddc9f6826b8bb7b") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // Only id is NOT NULL, with AUTOINCREMENT, so every other device column may hold NULL, and
        // onValidateSchema expects exactly that.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `known_devices` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `device_manager_key` TEXT, `device_key` TEXT, `device_type` INTEGER, `product_type` INTEGER, `product_id` INTEGER, `edition_id` INTEGER, `rssi` INTEGER, `ble_device_address` TEXT, `primary_device_address` TEXT, `classic_mac_address` TEXT, `classic_bluetooth_name` TEXT, `secondary_device_address` TEXT, `is_selected` INTEGER, `last_connected_timestamp` INTEGER, `local_device_name` TEXT)")
        // cache_key is the primary key, so there is at most one row per key, and all three columns
        // are NOT NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `json_cache` (`cache_key` TEXT NOT NULL, `json_data` TEXT NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`cache_key`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps a single row for the fixed id, so running the create step again
        // overwrites the hash rather than adding a second row.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9ad5d25ba0647edfa32623a75a2b3091')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        // Only the two entity tables are dropped; room_master_table stays.
        connection.execSQL("DROP TABLE IF EXISTS `known_devices`")
        connection.execSQL("DROP TABLE IF EXISTS `json_cache`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Registers the tracker on each opened connection so that table changes can be reported to
        // observers.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Neither table here is FTS, but this step clears any FTS sync triggers before a migration
        // runs.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        // Builds the expected shape of known_devices. Each Column gives the name, SQL type,
        // not-null flag, primary-key position and default, and only id has notNull true and
        // position 1.
        val _columnsKnownDevices: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsKnownDevices.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsKnownDevices.put("device_manager_key", TableInfo.Column("device_manager_key", "TEXT", false, 0, null, 1))
        _columnsKnownDevices.put("device_key", TableInfo.Column("device_key", "TEXT", false, 0, null, 1))
        _columnsKnownDevices.put("device_type", TableInfo.Column("device_type", "INTEGER", false, 0, null, 1))
        _columnsKnownDevices.put("product_type", TableInfo.Column("product_type", "INTEGER", false, 0, null, 1))
        _columnsKnownDevices.put("product_id", TableInfo.Column("product_id", "INTEGER", false, 0, null, 1))
        _columnsKnownDevices.put("edition_id", TableInfo.Column("edition_id", "INTEGER", false, 0, null, 1))
        _columnsKnownDevices.put("rssi", TableInfo.Column("rssi", "INTEGER", false, 0, null, 1))
        _columnsKnownDevices.put("ble_device_address", TableInfo.Column("ble_device_address", "TEXT", false, 0, null, 1))
        _columnsKnownDevices.put("primary_device_address", TableInfo.Column("primary_device_address", "TEXT", false, 0, null, 1))
        _columnsKnownDevices.put("classic_mac_address", TableInfo.Column("classic_mac_address", "TEXT", false, 0, null, 1))
        _columnsKnownDevices.put("classic_bluetooth_name", TableInfo.Column("classic_bluetooth_name", "TEXT", false, 0, null, 1))
        _columnsKnownDevices.put("secondary_device_address", TableInfo.Column("secondary_device_address", "TEXT", false, 0, null, 1))
        _columnsKnownDevices.put("is_selected", TableInfo.Column("is_selected", "INTEGER", false, 0, null, 1))
        _columnsKnownDevices.put("last_connected_timestamp", TableInfo.Column("last_connected_timestamp", "INTEGER", false, 0, null, 1))
        _columnsKnownDevices.put("local_device_name", TableInfo.Column("local_device_name", "TEXT", false, 0, null, 1))
        val _foreignKeysKnownDevices: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesKnownDevices: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoKnownDevices: TableInfo = TableInfo("known_devices", _columnsKnownDevices, _foreignKeysKnownDevices, _indicesKnownDevices)
        // read queries the live table through the connection. Any difference in columns, foreign
        // keys or indices fails validation with an Expected/Found message.
        val _existingKnownDevices: TableInfo = read(connection, "known_devices")
        if (!_infoKnownDevices.equals(_existingKnownDevices)) {
          return RoomOpenDelegate.ValidationResult(false, "known_devices(com.daltanor.data.room.entity.RoomKnownDeviceEntity).\n"
                  + " Expected:\n" + _infoKnownDevices + "\n"
                  + " Found:\n" + _existingKnownDevices)
        }
        // json_cache is checked only after known_devices passes, so a database that is wrong in
        // both tables reports only known_devices.
        val _columnsJsonCache: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsJsonCache.put("cache_key", TableInfo.Column("cache_key", "TEXT", true, 1, null, 1))
        _columnsJsonCache.put("json_data", TableInfo.Column("json_data", "TEXT", true, 0, null, 1))
        _columnsJsonCache.put("updated_at", TableInfo.Column("updated_at", "INTEGER", true, 0, null, 1))
        val _foreignKeysJsonCache: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesJsonCache: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoJsonCache: TableInfo = TableInfo("json_cache", _columnsJsonCache, _foreignKeysJsonCache, _indicesJsonCache)
        val _existingJsonCache: TableInfo = read(connection, "json_cache")
        if (!_infoJsonCache.equals(_existingJsonCache)) {
          return RoomOpenDelegate.ValidationResult(false, "json_cache(com.daltanor.data.room.entity.RoomJsonCacheEntity).\n"
                  + " Expected:\n" + _infoJsonCache + "\n"
                  + " Found:\n" + _existingJsonCache)
        }
        // Reached only when both tables match.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // There are no shadow tables or views, so invalidation is tracked directly on the two table
    // names.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "known_devices", "json_cache")
  }

  public override fun clearAllTables() {
    // Empties both entity tables but keeps the schema.
    super.performClear(false, "known_devices", "json_cache")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    // Collects each DAO's required type converters, keyed by DAO class, so that Room can check
    // they were provided.
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(KnownDeviceDao::class, KnownDeviceDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(JsonCacheDao::class, JsonCacheDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    // Both the spec set here and the migration list below are empty, so this database defines no
    // auto-migrations for any version step.
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Both accessors return the lazy values, so repeated calls give the same DAO instance.
   */
  public override fun knownDeviceDao(): KnownDeviceDao = _knownDeviceDao.value

  public override fun jsonCacheDao(): JsonCacheDao = _jsonCacheDao.value
}
