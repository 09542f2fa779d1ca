/*
 * Implements the JSON cache DAO directly against a RoomDatabase. Each method gets a connection
 * from performSuspending, prepares its SQL, binds arguments, steps the statement and closes it in
 * a finally block. Reads run read-only outside a transaction, and writes run writable inside one.
 * Both inserts share one adapter that fills the three columns in a fixed order, and reads map rows
 * back to RoomJsonCacheEntity by column name.
 */
package com.daltanor.data.room.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.daltanor.data.room.entity.RoomJsonCacheEntity
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "LocalVariableName")
class JsonCacheDao_Impl(
  __db: RoomDatabase,
) : JsonCacheDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfRoomJsonCacheEntity: EntityInsertAdapter<RoomJsonCacheEntity>
  init {
    this.__db = __db
    // The bind positions must match the column list in createQuery: key at 1, JSON at 2, timestamp
    // at 3. Reordering either side writes values into the wrong columns.
    this.__insertAdapterOfRoomJsonCacheEntity = object : EntityInsertAdapter<RoomJsonCacheEntity>()
        {
        protected override fun createQuery(): String =
            "INSERT OR REPLACE INTO `json_cache` (`cache_key`,`json_data`,`updated_at`) VALUES (?,?,?)"

        protected override fun bind(statement: SQLiteStatement, entity: RoomJsonCacheEntity) {
          statement.bindText(1, entity.cacheKey)
          statement.bindText(2, entity.jsonData)
          statement.bindLong(3, entity.updatedAt)
        }
      }
  }

  /**
   * Runs inside a writable transaction, so an insert that fails does not leave a partial write.
   */
  public override suspend fun put(entity: RoomJsonCacheEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfRoomJsonCacheEntity.insert(_connection, entity)
  }

  /**
   * The whole list goes in one transaction, inserted in list order. A key repeated in the list
   * keeps the last entity's values, because each later insert replaces the earlier row.
   */
  public override suspend fun putAll(entities: List<RoomJsonCacheEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfRoomJsonCacheEntity.insert(_connection, entities)
  }

  public override suspend fun get(key: String): RoomJsonCacheEntity? {
    val _sql: String = "SELECT * FROM json_cache WHERE cache_key = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, key)
        // Columns are looked up by name, not position, so the mapping does not depend on the
        // column order of SELECT *. A missing column throws.
        val _columnIndexOfCacheKey: Int = getColumnIndexOrThrow(_stmt, "cache_key")
        val _columnIndexOfJsonData: Int = getColumnIndexOrThrow(_stmt, "json_data")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        // cache_key is the primary key, so at most one row can match; no matching row gives null.
        val _result: RoomJsonCacheEntity?
        if (_stmt.step()) {
          val _tmpCacheKey: String
          _tmpCacheKey = _stmt.getText(_columnIndexOfCacheKey)
          val _tmpJsonData: String
          _tmpJsonData = _stmt.getText(_columnIndexOfJsonData)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          _result = RoomJsonCacheEntity(_tmpCacheKey,_tmpJsonData,_tmpUpdatedAt)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getByPrefix(prefix: String): List<RoomJsonCacheEntity> {
    // The prefix is joined with '%' inside SQL. For example, "user:" matches "user:1" and
    // "user:42", and an empty prefix matches every row.
    val _sql: String = "SELECT * FROM json_cache WHERE cache_key LIKE ? || '%'"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, prefix)
        val _columnIndexOfCacheKey: Int = getColumnIndexOrThrow(_stmt, "cache_key")
        val _columnIndexOfJsonData: Int = getColumnIndexOrThrow(_stmt, "json_data")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _result: MutableList<RoomJsonCacheEntity> = mutableListOf()
        // Rows are collected in whatever order SQLite returns them, since there is no ORDER BY; no
        // match gives an empty list.
        while (_stmt.step()) {
          val _item: RoomJsonCacheEntity
          val _tmpCacheKey: String
          _tmpCacheKey = _stmt.getText(_columnIndexOfCacheKey)
          val _tmpJsonData: String
          _tmpJsonData = _stmt.getText(_columnIndexOfJsonData)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          _item = RoomJsonCacheEntity(_tmpCacheKey,_tmpJsonData,_tmpUpdatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun delete(key: String) {
    val _sql: String = "DELETE FROM json_cache WHERE cache_key = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, key)
        // One step runs the DELETE; deleting a key that is not present is not an error.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteByPrefix(prefix: String) {
    // Uses the same prefix match as getByPrefix, so an empty prefix deletes every row.
    val _sql: String = "DELETE FROM json_cache WHERE cache_key LIKE ? || '%'"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, prefix)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAll() {
    val _sql: String = "DELETE FROM json_cache"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * No type converters are needed because every column is a String or a Long.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
