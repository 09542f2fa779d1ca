/*
 * Persists known-device records in the SQLite table known_devices and maps each row to and from
 * RoomKnownDeviceEntity, column by column. Every public method hands its work to Room's
 * performSuspending with the shared RoomDatabase. Reads ask for a read-only connection without a
 * transaction, and writes ask for a writable one inside a transaction. Whole-entity inserts and
 * updates go through two adapter objects built once in the constructor, which bind all sixteen
 * columns in a fixed order. Single-column updates, deletes and queries each prepare their own SQL,
 * bind arguments by position and step the statement inside use, so the statement is closed even
 * when a step throws.
 */
package com.daltanor.data.room.dao

import com.daltanor.data.room.entity.RoomKnownDeviceEntity
import androidx.room.EntityInsertAdapter
import kotlin.reflect.KClass
import androidx.room.util.performSuspending
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteStatement
import androidx.room.RoomDatabase
import androidx.room.EntityDeleteOrUpdateAdapter

/**
 * Implements KnownDeviceDao against one RoomDatabase. The object keeps no row data between calls,
 * so every method reads or writes the database afresh, and two calls see each other's effects only
 * through the table itself.
 */
public class KnownDeviceDao_Impl : KnownDeviceDao {
  /**
   * Database handed to every performSuspending call; all connections and transactions come from
   * it.
   */
  private val __db: RoomDatabase

  /**
   * Built once in the constructor and reused by insert and insertAll, so both share the same
   * INSERT OR REPLACE statement and binding order.
   */
  private val __insertAdapterOfRoomKnownDeviceEntity: EntityInsertAdapter<RoomKnownDeviceEntity>

  /**
   * Built once in the constructor and used only by update; it binds the sixteen column values and
   * then the id again for the WHERE clause.
   */
  private val __updateAdapterOfRoomKnownDeviceEntity: EntityDeleteOrUpdateAdapter<RoomKnownDeviceEntity>
  /**
   * The adapters are anonymous objects that capture nothing but their own SQL and binding code, so
   * building them here costs nothing beyond two allocations.
   */
  public constructor(__db: RoomDatabase) {
    this.__db = __db
    // Insert adapter: createQuery supplies the SQL text and bind fills its sixteen placeholders
    // from one entity, so the two must list columns in the same order.
    this.__insertAdapterOfRoomKnownDeviceEntity = object : EntityInsertAdapter<RoomKnownDeviceEntity>() {
      // OR REPLACE means a row that clashes with an existing key or unique constraint is deleted
      // and the new one written in its place. nullif(?, 0) turns a bound id of 0 into NULL. When
      // id is an INTEGER PRIMARY KEY, SQLite then picks a fresh row id. For example, an entity
      // with id 0 gets a new id, while id 7 overwrites row 7 if it exists.
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `known_devices` (`id`,`device_manager_key`,`device_key`,`device_type`,`product_type`,`product_id`,`edition_id`,`rssi`,`ble_device_address`,`primary_device_address`,`classic_mac_address`,`classic_bluetooth_name`,`secondary_device_address`,`is_selected`,`last_connected_timestamp`,`local_device_name`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholders are 1-based and follow the column list in createQuery. Placeholder 1 is the
      // id, 2 to 13 are keys, numbers and addresses, 14 is the selection flag, 15 the timestamp
      // and 16 the local name.
      public override fun bind(statement: SQLiteStatement, entity: RoomKnownDeviceEntity) {
        // The id is always bound as a number. The SQL's nullif, not this code, decides whether 0
        // means "assign a new id".
        statement.bindLong(1, entity.id)
        // Each nullable field follows the same pattern: a Kotlin null becomes SQL NULL, and any
        // other value is bound with the matching text or integer type. The column then stays NULL
        // and is not filled with a default.
        val _tmpDeviceManagerKey: String? = entity.deviceManagerKey
        if (_tmpDeviceManagerKey == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpDeviceManagerKey)
        }
        val _tmpDeviceKey: String? = entity.deviceKey
        if (_tmpDeviceKey == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpDeviceKey)
        }
        // Int fields are widened to Long because SQLiteStatement binds only 64-bit integers. For
        // example, a deviceType of 3 is stored as the integer 3.
        val _tmpDeviceType: Int? = entity.deviceType
        if (_tmpDeviceType == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmpDeviceType.toLong())
        }
        val _tmpProductType: Int? = entity.productType
        if (_tmpProductType == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpProductType.toLong())
        }
        val _tmpProductId: Int? = entity.productId
        if (_tmpProductId == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpProductId.toLong())
        }
        val _tmpEditionId: Int? = entity.editionId
        if (_tmpEditionId == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmpEditionId.toLong())
        }
        val _tmpRssi: Int? = entity.rssi
        if (_tmpRssi == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpRssi.toLong())
        }
        val _tmpBleDeviceAddress: String? = entity.bleDeviceAddress
        if (_tmpBleDeviceAddress == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpBleDeviceAddress)
        }
        val _tmpPrimaryDeviceAddress: String? = entity.primaryDeviceAddress
        if (_tmpPrimaryDeviceAddress == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpPrimaryDeviceAddress)
        }
        val _tmpClassicMacAddress: String? = entity.classicMacAddress
        if (_tmpClassicMacAddress == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpClassicMacAddress)
        }
        val _tmpClassicBluetoothName: String? = entity.classicBluetoothName
        if (_tmpClassicBluetoothName == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpClassicBluetoothName)
        }
        val _tmpSecondaryDeviceAddress: String? = entity.secondaryDeviceAddress
        if (_tmpSecondaryDeviceAddress == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpSecondaryDeviceAddress)
        }
        // The nullable Boolean has three stored forms: true is stored as 1, false as 0 and null as
        // SQL NULL. The read paths turn any non-zero integer back into true.
        val _tmp: Int? = entity.isSelected?.let { if (it) 1 else 0 }
        if (_tmp == null) {
          statement.bindNull(14)
        } else {
          statement.bindLong(14, _tmp.toLong())
        }
        // The timestamp is already a Long and is bound unchanged. Its unit is whatever the caller
        // stored; the code applies no conversion.
        val _tmpLastConnectedTimestamp: Long? = entity.lastConnectedTimeStamp
        if (_tmpLastConnectedTimestamp == null) {
          statement.bindNull(15)
        } else {
          statement.bindLong(15, _tmpLastConnectedTimestamp)
        }
        val _tmpLocalDeviceName: String? = entity.localDeviceName
        if (_tmpLocalDeviceName == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpLocalDeviceName)
        }
      }
    }
    // Update adapter: writes every column of the row whose id matches the entity's id. OR ABORT
    // stops just this statement on a constraint violation and leaves earlier changes in the same
    // transaction in place.
    this.__updateAdapterOfRoomKnownDeviceEntity = object : EntityDeleteOrUpdateAdapter<RoomKnownDeviceEntity>() {
      public override fun createQuery(): String =
          "UPDATE OR ABORT `known_devices` SET `id` = ?,`device_manager_key` = ?,`device_key` = ?,`device_type` = ?,`product_type` = ?,`product_id` = ?,`edition_id` = ?,`rssi` = ?,`ble_device_address` = ?,`primary_device_address` = ?,`classic_mac_address` = ?,`classic_bluetooth_name` = ?,`secondary_device_address` = ?,`is_selected` = ?,`last_connected_timestamp` = ?,`local_device_name` = ? WHERE `id` = ?"

      // The first sixteen placeholders repeat the insert adapter's order exactly, so a column
      // added to one adapter has to be added to the other at the same position.
      public override fun bind(statement: SQLiteStatement, entity: RoomKnownDeviceEntity) {
        // Setting id to the same value it is matched on keeps the row's key unchanged. An entity
        // whose id has no row updates nothing and raises no error.
        statement.bindLong(1, entity.id)
        val _tmpDeviceManagerKey: String? = entity.deviceManagerKey
        if (_tmpDeviceManagerKey == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpDeviceManagerKey)
        }
        val _tmpDeviceKey: String? = entity.deviceKey
        if (_tmpDeviceKey == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpDeviceKey)
        }
        val _tmpDeviceType: Int? = entity.deviceType
        if (_tmpDeviceType == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmpDeviceType.toLong())
        }
        val _tmpProductType: Int? = entity.productType
        if (_tmpProductType == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpProductType.toLong())
        }
        val _tmpProductId: Int? = entity.productId
        if (_tmpProductId == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpProductId.toLong())
        }
        val _tmpEditionId: Int? = entity.editionId
        if (_tmpEditionId == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmpEditionId.toLong())
        }
        val _tmpRssi: Int? = entity.rssi
        if (_tmpRssi == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpRssi.toLong())
        }
        val _tmpBleDeviceAddress: String? = entity.bleDeviceAddress
        if (_tmpBleDeviceAddress == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpBleDeviceAddress)
        }
        val _tmpPrimaryDeviceAddress: String? = entity.primaryDeviceAddress
        if (_tmpPrimaryDeviceAddress == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpPrimaryDeviceAddress)
        }
        val _tmpClassicMacAddress: String? = entity.classicMacAddress
        if (_tmpClassicMacAddress == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpClassicMacAddress)
        }
        val _tmpClassicBluetoothName: String? = entity.classicBluetoothName
        if (_tmpClassicBluetoothName == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpClassicBluetoothName)
        }
        val _tmpSecondaryDeviceAddress: String? = entity.secondaryDeviceAddress
        if (_tmpSecondaryDeviceAddress == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpSecondaryDeviceAddress)
        }
        val _tmp: Int? = entity.isSelected?.let { if (it) 1 else 0 }
        if (_tmp == null) {
          statement.bindNull(14)
        } else {
          statement.bindLong(14, _tmp.toLong())
        }
        val _tmpLastConnectedTimestamp: Long? = entity.lastConnectedTimeStamp
        if (_tmpLastConnectedTimestamp == null) {
          statement.bindNull(15)
        } else {
          statement.bindLong(15, _tmpLastConnectedTimestamp)
        }
        val _tmpLocalDeviceName: String? = entity.localDeviceName
        if (_tmpLocalDeviceName == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpLocalDeviceName)
        }
        // Placeholder 17 is the WHERE id = ? argument. Without it the statement would run with the
        // WHERE value unbound, and SQLite treats unbound parameters as NULL, so no row would
        // match.
        statement.bindLong(17, entity.id)
      }
    }
  }

  /**
   * Returns the row id SQLite reports for the written row. With the nullif rule this is the newly
   * assigned id when entity.id was 0, and the entity's own id otherwise.
   */
  public override suspend fun insert(entity: RoomKnownDeviceEntity): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfRoomKnownDeviceEntity.insertAndReturnId(_connection, entity)
  }

  /**
   * Inserts the whole list inside one transaction, so the rows are committed together. Because of
   * OR REPLACE, two entities with the same non-zero id leave only the later one. An empty list
   * writes nothing.
   */
  public override suspend fun insertAll(entities: List<RoomKnownDeviceEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfRoomKnownDeviceEntity.insert(_connection, entities)
  }

  /**
   * The adapter returns a count of changed rows, but this method returns Unit, so callers cannot
   * tell whether any row matched.
   */
  public override suspend fun update(entity: RoomKnownDeviceEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfRoomKnownDeviceEntity.handle(_connection, entity)
  }

  /**
   * Removes every row. Rows inserted afterwards with id 0 still get ids from SQLite's own rule,
   * which this code does not reset.
   */
  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM known_devices"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  /**
   * An id with no row deletes nothing and does not fail.
   */
  public override suspend fun deleteById(id: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM known_devices WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.bindLong(1, id)
      _stmt.step()
    }
  }

  /**
   * Clears the flag on every row, including rows whose flag was NULL. Calling this before
   * updateSelection is how a caller can leave exactly one row marked, because updateSelection by
   * itself touches only one id.
   */
  public override suspend fun deselectAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE known_devices SET is_selected = 0"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  /**
   * Returns every row as a new list. An empty table gives an empty list, not null. The SQL has no
   * ORDER BY, so callers should not rely on the row order.
   */
  public override suspend fun getAll(): List<RoomKnownDeviceEntity> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM known_devices"
    // The statement is closed by use after the loop, so the list must be fully built before the
    // block returns.
    _connection.prepare(_sql).use { _stmt ->
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfDeviceManagerKey: Int = getColumnIndexOrThrow(_stmt, "device_manager_key")
      val _columnIndexOfDeviceKey: Int = getColumnIndexOrThrow(_stmt, "device_key")
      val _columnIndexOfDeviceType: Int = getColumnIndexOrThrow(_stmt, "device_type")
      val _columnIndexOfProductType: Int = getColumnIndexOrThrow(_stmt, "product_type")
      val _columnIndexOfProductId: Int = getColumnIndexOrThrow(_stmt, "product_id")
      val _columnIndexOfEditionId: Int = getColumnIndexOrThrow(_stmt, "edition_id")
      val _columnIndexOfRssi: Int = getColumnIndexOrThrow(_stmt, "rssi")
      val _columnIndexOfBleDeviceAddress: Int = getColumnIndexOrThrow(_stmt, "ble_device_address")
      val _columnIndexOfPrimaryDeviceAddress: Int = getColumnIndexOrThrow(_stmt, "primary_device_address")
      val _columnIndexOfClassicMacAddress: Int = getColumnIndexOrThrow(_stmt, "classic_mac_address")
      val _columnIndexOfClassicBluetoothName: Int = getColumnIndexOrThrow(_stmt, "classic_bluetooth_name")
      val _columnIndexOfSecondaryDeviceAddress: Int = getColumnIndexOrThrow(_stmt, "secondary_device_address")
      val _columnIndexOfIsSelected: Int = getColumnIndexOrThrow(_stmt, "is_selected")
      val _columnIndexOfLastConnectedTimeStamp: Int = getColumnIndexOrThrow(_stmt, "last_connected_timestamp")
      val _columnIndexOfLocalDeviceName: Int = getColumnIndexOrThrow(_stmt, "local_device_name")
      // Rows are appended in the order SQLite returns them.
      val _result: MutableList<RoomKnownDeviceEntity> = mutableListOf()
      // step returns true while another row is available and false once the result set is
      // exhausted, which ends the loop.
      while (_stmt.step()) {
        val _item: RoomKnownDeviceEntity
        val _tmpId: Long
        // The id is read without a NULL check because the entity takes a non-null Long.
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpDeviceManagerKey: String?
        if (_stmt.isNull(_columnIndexOfDeviceManagerKey)) {
          _tmpDeviceManagerKey = null
        } else {
          _tmpDeviceManagerKey = _stmt.getText(_columnIndexOfDeviceManagerKey)
        }
        val _tmpDeviceKey: String?
        if (_stmt.isNull(_columnIndexOfDeviceKey)) {
          _tmpDeviceKey = null
        } else {
          _tmpDeviceKey = _stmt.getText(_columnIndexOfDeviceKey)
        }
        val _tmpDeviceType: Int?
        if (_stmt.isNull(_columnIndexOfDeviceType)) {
          _tmpDeviceType = null
        } else {
          // Integer columns come back as Long and are narrowed to Int with toInt, which keeps the
          // low 32 bits. Values written through the adapters started as Int, so they read back
          // unchanged.
          _tmpDeviceType = _stmt.getLong(_columnIndexOfDeviceType).toInt()
        }
        val _tmpProductType: Int?
        if (_stmt.isNull(_columnIndexOfProductType)) {
          _tmpProductType = null
        } else {
          _tmpProductType = _stmt.getLong(_columnIndexOfProductType).toInt()
        }
        val _tmpProductId: Int?
        if (_stmt.isNull(_columnIndexOfProductId)) {
          _tmpProductId = null
        } else {
          _tmpProductId = _stmt.getLong(_columnIndexOfProductId).toInt()
        }
        val _tmpEditionId: Int?
        if (_stmt.isNull(_columnIndexOfEditionId)) {
          _tmpEditionId = null
        } else {
          _tmpEditionId = _stmt.getLong(_columnIndexOfEditionId).toInt()
        }
        val _tmpRssi: Int?
        if (_stmt.isNull(_columnIndexOfRssi)) {
          _tmpRssi = null
        } else {
          _tmpRssi = _stmt.getLong(_columnIndexOfRssi).toInt()
        }
        val _tmpBleDeviceAddress: String?
        if (_stmt.isNull(_columnIndexOfBleDeviceAddress)) {
          _tmpBleDeviceAddress = null
        } else {
          _tmpBleDeviceAddress = _stmt.getText(_columnIndexOfBleDeviceAddress)
        }
        val _tmpPrimaryDeviceAddress: String?
        if (_stmt.isNull(_columnIndexOfPrimaryDeviceAddress)) {
          _tmpPrimaryDeviceAddress = null
        } else {
          _tmpPrimaryDeviceAddress = _stmt.getText(_columnIndexOfPrimaryDeviceAddress)
        }
        val _tmpClassicMacAddress: String?
        if (_stmt.isNull(_columnIndexOfClassicMacAddress)) {
          _tmpClassicMacAddress = null
        } else {
          _tmpClassicMacAddress = _stmt.getText(_columnIndexOfClassicMacAddress)
        }
        val _tmpClassicBluetoothName: String?
        if (_stmt.isNull(_columnIndexOfClassicBluetoothName)) {
          _tmpClassicBluetoothName = null
        } else {
          _tmpClassicBluetoothName = _stmt.getText(_columnIndexOfClassicBluetoothName)
        }
        val _tmpSecondaryDeviceAddress: String?
        if (_stmt.isNull(_columnIndexOfSecondaryDeviceAddress)) {
          _tmpSecondaryDeviceAddress = null
        } else {
          _tmpSecondaryDeviceAddress = _stmt.getText(_columnIndexOfSecondaryDeviceAddress)
        }
        val _tmp: Int?
        if (_stmt.isNull(_columnIndexOfIsSelected)) {
          _tmp = null
        } else {
          _tmp = _stmt.getLong(_columnIndexOfIsSelected).toInt()
        }
        // Restores the three-state flag: NULL gives null, 0 gives false and any other integer
        // gives true. For example, a stored 1 or 2 both read back as true.
        val _tmpIsSelected: Boolean? = _tmp?.let { it != 0 }
        val _tmpLastConnectedTimeStamp: Long?
        if (_stmt.isNull(_columnIndexOfLastConnectedTimeStamp)) {
          _tmpLastConnectedTimeStamp = null
        } else {
          _tmpLastConnectedTimeStamp = _stmt.getLong(_columnIndexOfLastConnectedTimeStamp)
        }
        val _tmpLocalDeviceName: String?
        if (_stmt.isNull(_columnIndexOfLocalDeviceName)) {
          _tmpLocalDeviceName = null
        } else {
          _tmpLocalDeviceName = _stmt.getText(_columnIndexOfLocalDeviceName)
        }
        // The constructor arguments are positional, so their order must match the entity's
        // parameter list. Swapping two same-typed fields here would compile and silently mix up
        // values.
        _item = RoomKnownDeviceEntity(_tmpId,_tmpDeviceManagerKey,_tmpDeviceKey,_tmpDeviceType,_tmpProductType,_tmpProductId,_tmpEditionId,_tmpRssi,_tmpBleDeviceAddress,_tmpPrimaryDeviceAddress,_tmpClassicMacAddress,_tmpClassicBluetoothName,_tmpSecondaryDeviceAddress,_tmpIsSelected,_tmpLastConnectedTimeStamp,_tmpLocalDeviceName)
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * Looks up one row by primary key and returns null when no row has that id.
   */
  public override suspend fun getById(id: Long): RoomKnownDeviceEntity? = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM known_devices WHERE id = ? LIMIT 1"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.bindLong(1, id)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfDeviceManagerKey: Int = getColumnIndexOrThrow(_stmt, "device_manager_key")
      val _columnIndexOfDeviceKey: Int = getColumnIndexOrThrow(_stmt, "device_key")
      val _columnIndexOfDeviceType: Int = getColumnIndexOrThrow(_stmt, "device_type")
      val _columnIndexOfProductType: Int = getColumnIndexOrThrow(_stmt, "product_type")
      val _columnIndexOfProductId: Int = getColumnIndexOrThrow(_stmt, "product_id")
      val _columnIndexOfEditionId: Int = getColumnIndexOrThrow(_stmt, "edition_id")
      val _columnIndexOfRssi: Int = getColumnIndexOrThrow(_stmt, "rssi")
      val _columnIndexOfBleDeviceAddress: Int = getColumnIndexOrThrow(_stmt, "ble_device_address")
      val _columnIndexOfPrimaryDeviceAddress: Int = getColumnIndexOrThrow(_stmt, "primary_device_address")
      val _columnIndexOfClassicMacAddress: Int = getColumnIndexOrThrow(_stmt, "classic_mac_address")
      val _columnIndexOfClassicBluetoothName: Int = getColumnIndexOrThrow(_stmt, "classic_bluetooth_name")
      val _columnIndexOfSecondaryDeviceAddress: Int = getColumnIndexOrThrow(_stmt, "secondary_device_address")
      val _columnIndexOfIsSelected: Int = getColumnIndexOrThrow(_stmt, "is_selected")
      val _columnIndexOfLastConnectedTimeStamp: Int = getColumnIndexOrThrow(_stmt, "last_connected_timestamp")
      val _columnIndexOfLocalDeviceName: Int = getColumnIndexOrThrow(_stmt, "local_device_name")
      val _result: RoomKnownDeviceEntity?
      if (_stmt.step()) {
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpDeviceManagerKey: String?
        if (_stmt.isNull(_columnIndexOfDeviceManagerKey)) {
          _tmpDeviceManagerKey = null
        } else {
          _tmpDeviceManagerKey = _stmt.getText(_columnIndexOfDeviceManagerKey)
        }
        val _tmpDeviceKey: String?
        if (_stmt.isNull(_columnIndexOfDeviceKey)) {
          _tmpDeviceKey = null
        } else {
          _tmpDeviceKey = _stmt.getText(_columnIndexOfDeviceKey)
        }
        val _tmpDeviceType: Int?
        if (_stmt.isNull(_columnIndexOfDeviceType)) {
          _tmpDeviceType = null
        } else {
          _tmpDeviceType = _stmt.getLong(_columnIndexOfDeviceType).toInt()
        }
        val _tmpProductType: Int?
        if (_stmt.isNull(_columnIndexOfProductType)) {
          _tmpProductType = null
        } else {
          _tmpProductType = _stmt.getLong(_columnIndexOfProductType).toInt()
        }
        val _tmpProductId: Int?
        if (_stmt.isNull(_columnIndexOfProductId)) {
          _tmpProductId = null
        } else {
          _tmpProductId = _stmt.getLong(_columnIndexOfProductId).toInt()
        }
        val _tmpEditionId: Int?
        if (_stmt.isNull(_columnIndexOfEditionId)) {
          _tmpEditionId = null
        } else {
          _tmpEditionId = _stmt.getLong(_columnIndexOfEditionId).toInt()
        }
        val _tmpRssi: Int?
        if (_stmt.isNull(_columnIndexOfRssi)) {
          _tmpRssi = null
        } else {
          _tmpRssi = _stmt.getLong(_columnIndexOfRssi).toInt()
        }
        val _tmpBleDeviceAddress: String?
        if (_stmt.isNull(_columnIndexOfBleDeviceAddress)) {
          _tmpBleDeviceAddress = null
        } else {
          _tmpBleDeviceAddress = _stmt.getText(_columnIndexOfBleDeviceAddress)
        }
        val _tmpPrimaryDeviceAddress: String?
        if (_stmt.isNull(_columnIndexOfPrimaryDeviceAddress)) {
          _tmpPrimaryDeviceAddress = null
        } else {
          _tmpPrimaryDeviceAddress = _stmt.getText(_columnIndexOfPrimaryDeviceAddress)
        }
        val _tmpClassicMacAddress: String?
        if (_stmt.isNull(_columnIndexOfClassicMacAddress)) {
          _tmpClassicMacAddress = null
        } else {
          _tmpClassicMacAddress = _stmt.getText(_columnIndexOfClassicMacAddress)
        }
        val _tmpClassicBluetoothName: String?
        if (_stmt.isNull(_columnIndexOfClassicBluetoothName)) {
          _tmpClassicBluetoothName = null
        } else {
          _tmpClassicBluetoothName = _stmt.getText(_columnIndexOfClassicBluetoothName)
        }
        val _tmpSecondaryDeviceAddress: String?
        if (_stmt.isNull(_columnIndexOfSecondaryDeviceAddress)) {
          _tmpSecondaryDeviceAddress = null
        } else {
          _tmpSecondaryDeviceAddress = _stmt.getText(_columnIndexOfSecondaryDeviceAddress)
        }
        val _tmp: Int?
        if (_stmt.isNull(_columnIndexOfIsSelected)) {
          _tmp = null
        } else {
          _tmp = _stmt.getLong(_columnIndexOfIsSelected).toInt()
        }
        val _tmpIsSelected: Boolean? = _tmp?.let { it != 0 }
        val _tmpLastConnectedTimeStamp: Long?
        if (_stmt.isNull(_columnIndexOfLastConnectedTimeStamp)) {
          _tmpLastConnectedTimeStamp = null
        } else {
          _tmpLastConnectedTimeStamp = _stmt.getLong(_columnIndexOfLastConnectedTimeStamp)
        }
        val _tmpLocalDeviceName: String?
        if (_stmt.isNull(_columnIndexOfLocalDeviceName)) {
          _tmpLocalDeviceName = null
        } else {
          _tmpLocalDeviceName = _stmt.getText(_columnIndexOfLocalDeviceName)
        }
        // Column decoding repeats getAll's rules field for field, so a change to one read path has
        // to be made in all four.
        _result = RoomKnownDeviceEntity(_tmpId,_tmpDeviceManagerKey,_tmpDeviceKey,_tmpDeviceType,_tmpProductType,_tmpProductId,_tmpEditionId,_tmpRssi,_tmpBleDeviceAddress,_tmpPrimaryDeviceAddress,_tmpClassicMacAddress,_tmpClassicBluetoothName,_tmpSecondaryDeviceAddress,_tmpIsSelected,_tmpLastConnectedTimeStamp,_tmpLocalDeviceName)
      } else {
        // No matching row gives null rather than an exception.
        _result = null
      }
      _result
    }
  }

  /**
   * Returns a row whose flag is stored as exactly 1. Rows holding other non-zero values would read
   * back as true elsewhere but are not matched by this query.
   */
  public override suspend fun getSelected(): RoomKnownDeviceEntity? = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM known_devices WHERE is_selected = 1 LIMIT 1"
    _connection.prepare(_sql).use { _stmt ->
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfDeviceManagerKey: Int = getColumnIndexOrThrow(_stmt, "device_manager_key")
      val _columnIndexOfDeviceKey: Int = getColumnIndexOrThrow(_stmt, "device_key")
      val _columnIndexOfDeviceType: Int = getColumnIndexOrThrow(_stmt, "device_type")
      val _columnIndexOfProductType: Int = getColumnIndexOrThrow(_stmt, "product_type")
      val _columnIndexOfProductId: Int = getColumnIndexOrThrow(_stmt, "product_id")
      val _columnIndexOfEditionId: Int = getColumnIndexOrThrow(_stmt, "edition_id")
      val _columnIndexOfRssi: Int = getColumnIndexOrThrow(_stmt, "rssi")
      val _columnIndexOfBleDeviceAddress: Int = getColumnIndexOrThrow(_stmt, "ble_device_address")
      val _columnIndexOfPrimaryDeviceAddress: Int = getColumnIndexOrThrow(_stmt, "primary_device_address")
      val _columnIndexOfClassicMacAddress: Int = getColumnIndexOrThrow(_stmt, "classic_mac_address")
      val _columnIndexOfClassicBluetoothName: Int = getColumnIndexOrThrow(_stmt, "classic_bluetooth_name")
      val _columnIndexOfSecondaryDeviceAddress: Int = getColumnIndexOrThrow(_stmt, "secondary_device_address")
      val _columnIndexOfIsSelected: Int = getColumnIndexOrThrow(_stmt, "is_selected")
      val _columnIndexOfLastConnectedTimeStamp: Int = getColumnIndexOrThrow(_stmt, "last_connected_timestamp")
      val _columnIndexOfLocalDeviceName: Int = getColumnIndexOrThrow(_stmt, "local_device_name")
      val _result: RoomKnownDeviceEntity?
      if (_stmt.step()) {
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpDeviceManagerKey: String?
        if (_stmt.isNull(_columnIndexOfDeviceManagerKey)) {
          _tmpDeviceManagerKey = null
        } else {
          _tmpDeviceManagerKey = _stmt.getText(_columnIndexOfDeviceManagerKey)
        }
        val _tmpDeviceKey: String?
        if (_stmt.isNull(_columnIndexOfDeviceKey)) {
          _tmpDeviceKey = null
        } else {
          _tmpDeviceKey = _stmt.getText(_columnIndexOfDeviceKey)
        }
        val _tmpDeviceType: Int?
        if (_stmt.isNull(_columnIndexOfDeviceType)) {
          _tmpDeviceType = null
        } else {
          _tmpDeviceType = _stmt.getLong(_columnIndexOfDeviceType).toInt()
        }
        val _tmpProductType: Int?
        if (_stmt.isNull(_columnIndexOfProductType)) {
          _tmpProductType = null
        } else {
          _tmpProductType = _stmt.getLong(_columnIndexOfProductType).toInt()
        }
        val _tmpProductId: Int?
        if (_stmt.isNull(_columnIndexOfProductId)) {
          _tmpProductId = null
        } else {
          _tmpProductId = _stmt.getLong(_columnIndexOfProductId).toInt()
        }
        val _tmpEditionId: Int?
        if (_stmt.isNull(_columnIndexOfEditionId)) {
          _tmpEditionId = null
        } else {
          _tmpEditionId = _stmt.getLong(_columnIndexOfEditionId).toInt()
        }
        val _tmpRssi: Int?
        if (_stmt.isNull(_columnIndexOfRssi)) {
          _tmpRssi = null
        } else {
          _tmpRssi = _stmt.getLong(_columnIndexOfRssi).toInt()
        }
        val _tmpBleDeviceAddress: String?
        if (_stmt.isNull(_columnIndexOfBleDeviceAddress)) {
          _tmpBleDeviceAddress = null
        } else {
          _tmpBleDeviceAddress = _stmt.getText(_columnIndexOfBleDeviceAddress)
        }
        val _tmpPrimaryDeviceAddress: String?
        if (_stmt.isNull(_columnIndexOfPrimaryDeviceAddress)) {
          _tmpPrimaryDeviceAddress = null
        } else {
          _tmpPrimaryDeviceAddress = _stmt.getText(_columnIndexOfPrimaryDeviceAddress)
        }
        val _tmpClassicMacAddress: String?
        if (_stmt.isNull(_columnIndexOfClassicMacAddress)) {
          _tmpClassicMacAddress = null
        } else {
          _tmpClassicMacAddress = _stmt.getText(_columnIndexOfClassicMacAddress)
        }
        val _tmpClassicBluetoothName: String?
        if (_stmt.isNull(_columnIndexOfClassicBluetoothName)) {
          _tmpClassicBluetoothName = null
        } else {
          _tmpClassicBluetoothName = _stmt.getText(_columnIndexOfClassicBluetoothName)
        }
        val _tmpSecondaryDeviceAddress: String?
        if (_stmt.isNull(_columnIndexOfSecondaryDeviceAddress)) {
          _tmpSecondaryDeviceAddress = null
        } else {
          _tmpSecondaryDeviceAddress = _stmt.getText(_columnIndexOfSecondaryDeviceAddress)
        }
        val _tmp: Int?
        if (_stmt.isNull(_columnIndexOfIsSelected)) {
          _tmp = null
        } else {
          _tmp = _stmt.getLong(_columnIndexOfIsSelected).toInt()
        }
        val _tmpIsSelected: Boolean? = _tmp?.let { it != 0 }
        val _tmpLastConnectedTimeStamp: Long?
        if (_stmt.isNull(_columnIndexOfLastConnectedTimeStamp)) {
          _tmpLastConnectedTimeStamp = null
        } else {
          _tmpLastConnectedTimeStamp = _stmt.getLong(_columnIndexOfLastConnectedTimeStamp)
        }
        val _tmpLocalDeviceName: String?
        if (_stmt.isNull(_columnIndexOfLocalDeviceName)) {
          _tmpLocalDeviceName = null
        } else {
          _tmpLocalDeviceName = _stmt.getText(_columnIndexOfLocalDeviceName)
        }
        _result = RoomKnownDeviceEntity(_tmpId,_tmpDeviceManagerKey,_tmpDeviceKey,_tmpDeviceType,_tmpProductType,_tmpProductId,_tmpEditionId,_tmpRssi,_tmpBleDeviceAddress,_tmpPrimaryDeviceAddress,_tmpClassicMacAddress,_tmpClassicBluetoothName,_tmpSecondaryDeviceAddress,_tmpIsSelected,_tmpLastConnectedTimeStamp,_tmpLocalDeviceName)
      } else {
        _result = null
      }
      _result
    }
  }

  /**
   * Matches the address text exactly as stored, with SQLite's default case-sensitive comparison
   * for =. A row whose address is NULL never matches.
   */
  public override suspend fun getByClassicMac(address: String): RoomKnownDeviceEntity? = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM known_devices WHERE classic_mac_address = ? LIMIT 1"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.bindText(1, address)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfDeviceManagerKey: Int = getColumnIndexOrThrow(_stmt, "device_manager_key")
      val _columnIndexOfDeviceKey: Int = getColumnIndexOrThrow(_stmt, "device_key")
      val _columnIndexOfDeviceType: Int = getColumnIndexOrThrow(_stmt, "device_type")
      val _columnIndexOfProductType: Int = getColumnIndexOrThrow(_stmt, "product_type")
      val _columnIndexOfProductId: Int = getColumnIndexOrThrow(_stmt, "product_id")
      val _columnIndexOfEditionId: Int = getColumnIndexOrThrow(_stmt, "edition_id")
      val _columnIndexOfRssi: Int = getColumnIndexOrThrow(_stmt, "rssi")
      val _columnIndexOfBleDeviceAddress: Int = getColumnIndexOrThrow(_stmt, "ble_device_address")
      val _columnIndexOfPrimaryDeviceAddress: Int = getColumnIndexOrThrow(_stmt, "primary_device_address")
      val _columnIndexOfClassicMacAddress: Int = getColumnIndexOrThrow(_stmt, "classic_mac_address")
      val _columnIndexOfClassicBluetoothName: Int = getColumnIndexOrThrow(_stmt, "classic_bluetooth_name")
      val _columnIndexOfSecondaryDeviceAddress: Int = getColumnIndexOrThrow(_stmt, "secondary_device_address")
      val _columnIndexOfIsSelected: Int = getColumnIndexOrThrow(_stmt, "is_selected")
      val _columnIndexOfLastConnectedTimeStamp: Int = getColumnIndexOrThrow(_stmt, "last_connected_timestamp")
      val _columnIndexOfLocalDeviceName: Int = getColumnIndexOrThrow(_stmt, "local_device_name")
      val _result: RoomKnownDeviceEntity?
      if (_stmt.step()) {
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpDeviceManagerKey: String?
        if (_stmt.isNull(_columnIndexOfDeviceManagerKey)) {
          _tmpDeviceManagerKey = null
        } else {
          _tmpDeviceManagerKey = _stmt.getText(_columnIndexOfDeviceManagerKey)
        }
        val _tmpDeviceKey: String?
        if (_stmt.isNull(_columnIndexOfDeviceKey)) {
          _tmpDeviceKey = null
        } else {
          _tmpDeviceKey = _stmt.getText(_columnIndexOfDeviceKey)
        }
        val _tmpDeviceType: Int?
        if (_stmt.isNull(_columnIndexOfDeviceType)) {
          _tmpDeviceType = null
        } else {
          _tmpDeviceType = _stmt.getLong(_columnIndexOfDeviceType).toInt()
        }
        val _tmpProductType: Int?
        if (_stmt.isNull(_columnIndexOfProductType)) {
          _tmpProductType = null
        } else {
          _tmpProductType = _stmt.getLong(_columnIndexOfProductType).toInt()
        }
        val _tmpProductId: Int?
        if (_stmt.isNull(_columnIndexOfProductId)) {
          _tmpProductId = null
        } else {
          _tmpProductId = _stmt.getLong(_columnIndexOfProductId).toInt()
        }
        val _tmpEditionId: Int?
        if (_stmt.isNull(_columnIndexOfEditionId)) {
          _tmpEditionId = null
        } else {
          _tmpEditionId = _stmt.getLong(_columnIndexOfEditionId).toInt()
        }
        val _tmpRssi: Int?
        if (_stmt.isNull(_columnIndexOfRssi)) {
          _tmpRssi = null
        } else {
          _tmpRssi = _stmt.getLong(_columnIndexOfRssi).toInt()
        }
        val _tmpBleDeviceAddress: String?
        if (_stmt.isNull(_columnIndexOfBleDeviceAddress)) {
          _tmpBleDeviceAddress = null
        } else {
          _tmpBleDeviceAddress = _stmt.getText(_columnIndexOfBleDeviceAddress)
        }
        val _tmpPrimaryDeviceAddress: String?
        if (_stmt.isNull(_columnIndexOfPrimaryDeviceAddress)) {
          _tmpPrimaryDeviceAddress = null
        } else {
          _tmpPrimaryDeviceAddress = _stmt.getText(_columnIndexOfPrimaryDeviceAddress)
        }
        val _tmpClassicMacAddress: String?
        if (_stmt.isNull(_columnIndexOfClassicMacAddress)) {
          _tmpClassicMacAddress = null
        } else {
          _tmpClassicMacAddress = _stmt.getText(_columnIndexOfClassicMacAddress)
        }
        val _tmpClassicBluetoothName: String?
        if (_stmt.isNull(_columnIndexOfClassicBluetoothName)) {
          _tmpClassicBluetoothName = null
        } else {
          _tmpClassicBluetoothName = _stmt.getText(_columnIndexOfClassicBluetoothName)
        }
        val _tmpSecondaryDeviceAddress: String?
        if (_stmt.isNull(_columnIndexOfSecondaryDeviceAddress)) {
          _tmpSecondaryDeviceAddress = null
        } else {
          _tmpSecondaryDeviceAddress = _stmt.getText(_columnIndexOfSecondaryDeviceAddress)
        }
        val _tmp: Int?
        if (_stmt.isNull(_columnIndexOfIsSelected)) {
          _tmp = null
        } else {
          _tmp = _stmt.getLong(_columnIndexOfIsSelected).toInt()
        }
        val _tmpIsSelected: Boolean? = _tmp?.let { it != 0 }
        val _tmpLastConnectedTimeStamp: Long?
        if (_stmt.isNull(_columnIndexOfLastConnectedTimeStamp)) {
          _tmpLastConnectedTimeStamp = null
        } else {
          _tmpLastConnectedTimeStamp = _stmt.getLong(_columnIndexOfLastConnectedTimeStamp)
        }
        val _tmpLocalDeviceName: String?
        if (_stmt.isNull(_columnIndexOfLocalDeviceName)) {
          _tmpLocalDeviceName = null
        } else {
          _tmpLocalDeviceName = _stmt.getText(_columnIndexOfLocalDeviceName)
        }
        _result = RoomKnownDeviceEntity(_tmpId,_tmpDeviceManagerKey,_tmpDeviceKey,_tmpDeviceType,_tmpProductType,_tmpProductId,_tmpEditionId,_tmpRssi,_tmpBleDeviceAddress,_tmpPrimaryDeviceAddress,_tmpClassicMacAddress,_tmpClassicBluetoothName,_tmpSecondaryDeviceAddress,_tmpIsSelected,_tmpLastConnectedTimeStamp,_tmpLocalDeviceName)
      } else {
        _result = null
      }
      _result
    }
  }

  /**
   * Sets the flag on one row only. Other rows keep their flag, so selecting one row does not by
   * itself deselect the others.
   */
  public override suspend fun updateSelection(id: Long, isSelected: Boolean): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE known_devices SET is_selected = ? WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      val _tmp: Int = if (isSelected) 1 else 0
      _stmt.bindLong(1, _tmp.toLong())
      _stmt.bindLong(2, id)
      _stmt.step()
    }
  }

  /**
   * Writes only local_device_name and leaves the other columns untouched. An id with no row
   * changes nothing and does not fail.
   */
  public override suspend fun updateDeviceName(id: Long, name: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE known_devices SET local_device_name = ? WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.bindText(1, name)
      _stmt.bindLong(2, id)
      _stmt.step()
    }
  }

  /**
   * Replaces the stored classic address of one row. Afterwards, getByClassicMac finds that row by
   * the new value and no longer by the old one.
   */
  public override suspend fun updateClassicMacAddress(id: Long, address: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE known_devices SET classic_mac_address = ? WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.bindText(1, address)
      _stmt.bindLong(2, id)
      _stmt.step()
    }
  }

  /**
   * Stores the timestamp exactly as passed. No unit conversion is applied, and an id with no row
   * is a silent no-op.
   */
  public override suspend fun updateLastConnectedTimestamp(id: Long, timestamp: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE known_devices SET last_connected_timestamp = ? WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.bindLong(1, timestamp)
      _stmt.bindLong(2, id)
      _stmt.step()
    }
  }

  /**
   * Gives Room the list of type converters this DAO needs.
   */
  public companion object {
    /**
     * The list is empty because every field maps to a built-in SQLite type. The Boolean flag is
     * converted inline with 1/0 rather than through a converter class.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
