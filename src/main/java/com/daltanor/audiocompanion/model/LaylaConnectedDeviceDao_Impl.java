/*
 * Stores and reads LaylaConnectedDevice rows in SQLite through Room. The constructor builds an
 * insert-or-replace adapter and a shared delete statement against the given database. save and
 * clearALl run those statements inside a transaction. The two queries bind one argument, find
 * every column by name and rebuild entities through the one-argument constructor plus setters.
 * savedActions passes through Converters in both directions and booleans are stored as 1 or 0.
 * Each read closes its cursor and releases its pooled query in a finally block.
 */
package com.daltanor.audiocompanion.model;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LaylaConnectedDeviceDao_Impl implements LaylaConnectedDeviceDao {
  /**
   * Database that every statement and query in this class runs against; it comes from the
   * constructor and never changes.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every save call.
   */
  private final EntityInsertionAdapter<LaylaConnectedDevice> __insertionAdapterOfLaylaConnectedDevice;

  /**
   * Turns the savedActions list into a string and back; the same instance writes and reads, so
   * both sides share one format.
   */
  private final Converters __converters = new Converters();

  /**
   * Shared delete statement that is compiled once and lent out through acquire/release, so
   * repeated clears reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearALl;

  public LaylaConnectedDeviceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLaylaConnectedDevice = new EntityInsertionAdapter<LaylaConnectedDevice>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row that clashes on a unique or primary key replaces the
        // stored row instead of failing; the fourteen placeholders map in order to bind indexes 1
        // to 14 below.
        return "INSERT OR REPLACE INTO `LaylaConnectedDevice` (`macAddress`,`id`,`orderIndex`,`laylaOwner`,`savedActions`,`productType`,`modelId`,`editionId`,`manufScanUUid`,`active`,`lastConnection`,`selected`,`deviceName`,`profile`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LaylaConnectedDevice value) {
        // macAddress and manufScanUUid are bound without a null check, so they must be non-null;
        // nullable fields such as id, laylaOwner and deviceName get an explicit SQL NULL instead.
        stmt.bindString(1, value.getMacAddress());
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getId());
        }
        stmt.bindLong(3, value.getOrderIndex());
        if (value.getLaylaOwner() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLaylaOwner());
        }
        final String _tmp;
        // The converted list is bound as text in column 5, savedActions.
        _tmp = __converters.laylaActionListToString(value.getSavedActions());
        stmt.bindString(5, _tmp);
        stmt.bindLong(6, value.getProductType());
        stmt.bindLong(7, value.getModelId());
        stmt.bindLong(8, value.getEditionId());
        stmt.bindString(9, value.getManufScanUUid());
        final int _tmp_1;
        // Booleans are stored as 1 or 0; the read paths treat any non-zero value as true.
        _tmp_1 = value.getActive() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        stmt.bindLong(11, value.getLastConnection());
        final int _tmp_2;
        _tmp_2 = value.getSelected() ? 1 : 0;
        stmt.bindLong(12, _tmp_2);
        if (value.getDeviceName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDeviceName());
        }
        stmt.bindLong(14, value.getProfile());
      }
    };
    // Deletes every row with no filter, whatever the owner.
    this.__preparedStmtOfClearALl = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LaylaConnectedDevice";
        return _query;
      }
    };
  }

  @Override
  public void save(final LaylaConnectedDevice laylaConnectedDevice) {
    // Room check that makes this blocking call fail if it runs inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // If the insert throws, for example on a null macAddress, setTransactionSuccessful is never
    // reached, so endTransaction in finally rolls back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLaylaConnectedDevice.insert(laylaConnectedDevice);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearALl() {
    __db.assertNotSuspendingTransaction();
    // The compiled statement is borrowed here; the outer finally returns it even when the delete
    // or the transaction fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearALl.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearALl.release(_stmt);
    }
  }

  @Override
  public List<LaylaConnectedDevice> getCachedConnectedDevices(final String owner) {
    // Only rows owned by the given owner are returned, sorted by ascending orderIndex; rows whose
    // laylaOwner is NULL never match, because comparing with NULL is never true.
    final String _sql = "SELECT * FROM LaylaConnectedDevice where laylaOwner=? ORDER BY orderIndex asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, owner);
    __db.assertNotSuspendingTransaction();
    // The false argument asks for no cursor copy and the null means no cancellation signal; the
    // returned cursor must be closed by this method.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by column name once before the loop, so the column order of SELECT *
      // does not matter; a missing column throws here.
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
      final int _cursorIndexOfLaylaOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "laylaOwner");
      final int _cursorIndexOfSavedActions = CursorUtil.getColumnIndexOrThrow(_cursor, "savedActions");
      final int _cursorIndexOfProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "productType");
      final int _cursorIndexOfModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "modelId");
      final int _cursorIndexOfEditionId = CursorUtil.getColumnIndexOrThrow(_cursor, "editionId");
      final int _cursorIndexOfManufScanUUid = CursorUtil.getColumnIndexOrThrow(_cursor, "manufScanUUid");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfLastConnection = CursorUtil.getColumnIndexOrThrow(_cursor, "lastConnection");
      final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
      // The row count sets the starting list capacity.
      final List<LaylaConnectedDevice> _result = new ArrayList<LaylaConnectedDevice>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LaylaConnectedDevice _item;
        final String _tmpMacAddress;
        _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
        // macAddress is the only constructor argument; every other column is applied through
        // setters.
        _item = new LaylaConnectedDevice(_tmpMacAddress);
        final Long _tmpId;
        // The null check is needed because getLong returns 0 for NULL, which would be
        // indistinguishable from a stored id of 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final int _tmpOrderIndex;
        _tmpOrderIndex = _cursor.getInt(_cursorIndexOfOrderIndex);
        _item.setOrderIndex(_tmpOrderIndex);
        final String _tmpLaylaOwner;
        if (_cursor.isNull(_cursorIndexOfLaylaOwner)) {
          _tmpLaylaOwner = null;
        } else {
          _tmpLaylaOwner = _cursor.getString(_cursorIndexOfLaylaOwner);
        }
        _item.setLaylaOwner(_tmpLaylaOwner);
        final List<LaylaAction> _tmpSavedActions;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfSavedActions);
        // Rebuilds the action list from the text written by laylaActionListToString.
        _tmpSavedActions = __converters.stringToLaylaActionList(_tmp);
        _item.setSavedActions(_tmpSavedActions);
        final int _tmpProductType;
        _tmpProductType = _cursor.getInt(_cursorIndexOfProductType);
        _item.setProductType(_tmpProductType);
        final int _tmpModelId;
        _tmpModelId = _cursor.getInt(_cursorIndexOfModelId);
        _item.setModelId(_tmpModelId);
        final int _tmpEditionId;
        _tmpEditionId = _cursor.getInt(_cursorIndexOfEditionId);
        _item.setEditionId(_tmpEditionId);
        final String _tmpManufScanUUid;
        _tmpManufScanUUid = _cursor.getString(_cursorIndexOfManufScanUUid);
        _item.setManufScanUUid(_tmpManufScanUUid);
        final boolean _tmpActive;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfActive);
        // A stored 1 becomes true and a stored 0 becomes false.
        _tmpActive = _tmp_1 != 0;
        _item.setActive(_tmpActive);
        final long _tmpLastConnection;
        _tmpLastConnection = _cursor.getLong(_cursorIndexOfLastConnection);
        _item.setLastConnection(_tmpLastConnection);
        final boolean _tmpSelected;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSelected);
        _tmpSelected = _tmp_2 != 0;
        _item.setSelected(_tmpSelected);
        final String _tmpDeviceName;
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _tmpDeviceName = null;
        } else {
          _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        _item.setDeviceName(_tmpDeviceName);
        final int _tmpProfile;
        _tmpProfile = _cursor.getInt(_cursorIndexOfProfile);
        _item.setProfile(_tmpProfile);
        _result.add(_item);
      }
      // An owner with no rows gets an empty list, not null.
      return _result;
    } finally {
      // The cursor is closed and the query returned to its pool even when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LaylaConnectedDevice getConnectedDeviceByAddress(final String macAddress) {
    // limit 1 returns at most one row, even if several rows share the address.
    final String _sql = "SELECT * FROM LaylaConnectedDevice where macAddress=? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, macAddress);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
      final int _cursorIndexOfLaylaOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "laylaOwner");
      final int _cursorIndexOfSavedActions = CursorUtil.getColumnIndexOrThrow(_cursor, "savedActions");
      final int _cursorIndexOfProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "productType");
      final int _cursorIndexOfModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "modelId");
      final int _cursorIndexOfEditionId = CursorUtil.getColumnIndexOrThrow(_cursor, "editionId");
      final int _cursorIndexOfManufScanUUid = CursorUtil.getColumnIndexOrThrow(_cursor, "manufScanUUid");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfLastConnection = CursorUtil.getColumnIndexOrThrow(_cursor, "lastConnection");
      final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
      final LaylaConnectedDevice _result;
      // moveToFirst is false when no row matches, which leads to the null branch.
      if (_cursor.moveToFirst()) {
        final String _tmpMacAddress;
        _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
        _result = new LaylaConnectedDevice(_tmpMacAddress);
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final int _tmpOrderIndex;
        _tmpOrderIndex = _cursor.getInt(_cursorIndexOfOrderIndex);
        _result.setOrderIndex(_tmpOrderIndex);
        final String _tmpLaylaOwner;
        if (_cursor.isNull(_cursorIndexOfLaylaOwner)) {
          _tmpLaylaOwner = null;
        } else {
          _tmpLaylaOwner = _cursor.getString(_cursorIndexOfLaylaOwner);
        }
        _result.setLaylaOwner(_tmpLaylaOwner);
        final List<LaylaAction> _tmpSavedActions;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfSavedActions);
        _tmpSavedActions = __converters.stringToLaylaActionList(_tmp);
        _result.setSavedActions(_tmpSavedActions);
        final int _tmpProductType;
        _tmpProductType = _cursor.getInt(_cursorIndexOfProductType);
        _result.setProductType(_tmpProductType);
        final int _tmpModelId;
        _tmpModelId = _cursor.getInt(_cursorIndexOfModelId);
        _result.setModelId(_tmpModelId);
        final int _tmpEditionId;
        _tmpEditionId = _cursor.getInt(_cursorIndexOfEditionId);
        _result.setEditionId(_tmpEditionId);
        final String _tmpManufScanUUid;
        _tmpManufScanUUid = _cursor.getString(_cursorIndexOfManufScanUUid);
        _result.setManufScanUUid(_tmpManufScanUUid);
        final boolean _tmpActive;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfActive);
        _tmpActive = _tmp_1 != 0;
        _result.setActive(_tmpActive);
        final long _tmpLastConnection;
        _tmpLastConnection = _cursor.getLong(_cursorIndexOfLastConnection);
        _result.setLastConnection(_tmpLastConnection);
        final boolean _tmpSelected;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSelected);
        _tmpSelected = _tmp_2 != 0;
        _result.setSelected(_tmpSelected);
        final String _tmpDeviceName;
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _tmpDeviceName = null;
        } else {
          _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        _result.setDeviceName(_tmpDeviceName);
        final int _tmpProfile;
        _tmpProfile = _cursor.getInt(_cursorIndexOfProfile);
        _result.setProfile(_tmpProfile);
      } else {
        // Callers must handle null for an unknown address.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because this class creates its own Converters, so no converter instances
   * need to be supplied from outside.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
