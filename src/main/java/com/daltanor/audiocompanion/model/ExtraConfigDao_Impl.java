/*
 * Stores and reads ExtraConfig rows in a Room database through the ExtraConfigDao interface.
 * Writes go through one shared insertion adapter inside a transaction, so a save either commits
 * fully or rolls back. Reads build a pooled query, map cursor columns by name onto new ExtraConfig
 * objects, and close the cursor and release the query in finally. Every method runs synchronously
 * on the calling thread.
 */
package com.daltanor.audiocompanion.model;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityInsertionAdapter;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class ExtraConfigDao_Impl implements ExtraConfigDao {
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by both save methods; it compiles the INSERT OR
   * REPLACE statement and binds one ExtraConfig per execution.
   */
  private final EntityInsertionAdapter<ExtraConfig> __insertionAdapterOfExtraConfig;

  public ExtraConfigDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfExtraConfig = new EntityInsertionAdapter<ExtraConfig>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that saving a config which conflicts with an existing row's key
        // overwrites that row instead of failing, so save also acts as an update.
        return "INSERT OR REPLACE INTO `ExtraConfig` (`address`,`localDeviceName`,`lastControlledDevice`,`deviceTimeConnected`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExtraConfig value) {
        // Bind indexes are 1-based and must follow the column order in the statement above;
        // changing one without the other stores values in the wrong columns.
        stmt.bindString(1, value.getAddress());
        stmt.bindString(2, value.getLocalDeviceName());
        stmt.bindString(3, value.getLastControlledDevice());
        stmt.bindLong(4, value.getDeviceTimeConnected());
      }
    };
  }

  /**
   * No type converters are needed because every column maps directly to a String or a long.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void save(final ExtraConfig config) {
    // Throws if called inside a suspending transaction, because this blocking write must not run
    // on a coroutine transaction thread.
    __db.assertNotSuspendingTransaction();
    // The write commits only if setTransactionSuccessful is reached; an exception from insert
    // skips it, and endTransaction in finally then rolls back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfExtraConfig.insert(config);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveAll(final List<ExtraConfig> configs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes through one transaction, so if any row fails, none of the rows is
      // kept.
      __insertionAdapterOfExtraConfig.insert(configs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ExtraConfig> getAllConfigs() {
    final String _sql = "SELECT * FROM ExtraConfig";
    // Pooled query object with zero bind arguments; it must be released in finally so that the
    // pool gets it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false turns off copying the cursor into memory, and null means no cancellation signal is
    // used.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the SELECT * column order does not matter; a missing column
      // throws instead of reading the wrong data.
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfLocalDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "localDeviceName");
      final int _cursorIndexOfLastControlledDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "lastControlledDevice");
      final int _cursorIndexOfDeviceTimeConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceTimeConnected");
      // Sized by the row count; an empty table gives an empty list, never null.
      final List<ExtraConfig> _result = new ArrayList<ExtraConfig>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ExtraConfig _item;
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        // The address goes through the constructor and the other three columns through setters.
        _item = new ExtraConfig(_tmpAddress);
        final String _tmpLocalDeviceName;
        _tmpLocalDeviceName = _cursor.getString(_cursorIndexOfLocalDeviceName);
        _item.setLocalDeviceName(_tmpLocalDeviceName);
        final String _tmpLastControlledDevice;
        _tmpLastControlledDevice = _cursor.getString(_cursorIndexOfLastControlledDevice);
        _item.setLastControlledDevice(_tmpLastControlledDevice);
        final long _tmpDeviceTimeConnected;
        _tmpDeviceTimeConnected = _cursor.getLong(_cursorIndexOfDeviceTimeConnected);
        _item.setDeviceTimeConnected(_tmpDeviceTimeConnected);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ExtraConfig getConfigByMac(final String mac) {
    // limit 1 stops after the first match, so at most one row is read.
    final String _sql = "SELECT * From ExtraConfig where address=? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The mac argument fills the single placeholder, so the match is made on the address column.
    _statement.bindString(_argIndex, mac);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfLocalDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "localDeviceName");
      final int _cursorIndexOfLastControlledDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "lastControlledDevice");
      final int _cursorIndexOfDeviceTimeConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceTimeConnected");
      final ExtraConfig _result;
      // moveToFirst is false when no row has that address, and the method then returns null, so
      // callers must check for it.
      if(_cursor.moveToFirst()) {
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _result = new ExtraConfig(_tmpAddress);
        final String _tmpLocalDeviceName;
        _tmpLocalDeviceName = _cursor.getString(_cursorIndexOfLocalDeviceName);
        _result.setLocalDeviceName(_tmpLocalDeviceName);
        final String _tmpLastControlledDevice;
        _tmpLastControlledDevice = _cursor.getString(_cursorIndexOfLastControlledDevice);
        _result.setLastControlledDevice(_tmpLastControlledDevice);
        final long _tmpDeviceTimeConnected;
        _tmpDeviceTimeConnected = _cursor.getLong(_cursorIndexOfDeviceTimeConnected);
        _result.setDeviceTimeConnected(_tmpDeviceTimeConnected);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs on both the found and the not-found path, so neither the cursor nor the pooled query
      // leaks.
      _cursor.close();
      _statement.release();
    }
  }
}
