/*
 * Persists LaylaButtonMapping rows in the LaylaButtonMapping table, each row a set of numeric
 * settings plus an owner string. One insertion adapter flattens mappings into ten columns for both
 * save and saveAll. Two shared delete statements remove the rows of one owner or every row, and
 * two queries rebuild mappings either for one owner or for the whole table. Numeric fields are
 * written as longs but read back through getShort and a cast to byte. Every write and delete runs
 * in its own transaction, and every statement or query is handed back in a finally block.
 */
package com.daltanor.audiocompanion.model;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class LayLaButtonMappingDao_Impl implements LayLaButtonMappingDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LaylaButtonMapping> __insertionAdapterOfLaylaButtonMapping;

  /**
   * These prepared delete statements are reused across calls, so each acquire must be matched by a
   * release, as the methods below do in finally.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByMac;

  private final SharedSQLiteStatement __preparedStmtOfClearALl;

  public LayLaButtonMappingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLaylaButtonMapping = new EntityInsertionAdapter<LaylaButtonMapping>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL when pkey is 0 and the bound value otherwise, so pkey 0 goes in
        // as NULL and pkey 7 as 7. OR REPLACE overwrites any row that clashes on a unique key.
        return "INSERT OR REPLACE INTO `LaylaButtonMapping` (`id`,`pkey`,`press1`,`press2`,`press3`,`pressHold`,`holdRotate`,`pressSource`,`mode`,`owner`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LaylaButtonMapping value) {
        // Binding must follow the column list: id, pkey, the seven press, hold, source and mode
        // values, and finally owner.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getPkey());
        stmt.bindLong(3, value.getPress1());
        stmt.bindLong(4, value.getPress2());
        stmt.bindLong(5, value.getPress3());
        stmt.bindLong(6, value.getPressHold());
        stmt.bindLong(7, value.getHoldRotate());
        stmt.bindLong(8, value.getPressSource());
        stmt.bindLong(9, value.getMode());
        // bindString rejects null, so every saved mapping needs a non-null owner.
        stmt.bindString(10, value.getOwner());
      }
    };
    this.__preparedStmtOfDeleteByMac = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE  FROM LaylaButtonMapping WHERE owner=?";
        return _query;
      }
    };
    this.__preparedStmtOfClearALl = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LaylaButtonMapping";
        return _query;
      }
    };
  }

  @Override
  public void save(List<LaylaButtonMapping> buttonMappings) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is inserted in one transaction, so if any row fails, none of the rows from
      // this call are kept.
      __insertionAdapterOfLaylaButtonMapping.insert(buttonMappings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveAll(List<LaylaButtonMapping> buttonMappings) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // This takes the same steps as save: one transaction over the whole list.
      __insertionAdapterOfLaylaButtonMapping.insert(buttonMappings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByMac(String owner) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared statement, so the owner argument is bound fresh on every call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByMac.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, owner);
    try {
      __db.beginTransaction();
      try {
        // This deletes every row whose owner equals the argument; having no matching rows is not
        // an error.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // The release runs even if the delete throws, so the shared statement stays usable for later
      // calls.
      __preparedStmtOfDeleteByMac.release(_stmt);
    }
  }

  @Override
  public void clearALl() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearALl.acquire();
    try {
      __db.beginTransaction();
      try {
        // This removes every row of the table inside one transaction.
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
  public List<LaylaButtonMapping> getAllButtonMappingsByMac(String owner) {
    // There is no ORDER BY, so mappings come back in whatever order SQLite returns them.
    final String _sql = "SELECT * FROM LaylaButtonMapping where owner=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, owner);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPkey = CursorUtil.getColumnIndexOrThrow(_cursor, "pkey");
      final int _cursorIndexOfPress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "press1");
      final int _cursorIndexOfPress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "press2");
      final int _cursorIndexOfPress3 = CursorUtil.getColumnIndexOrThrow(_cursor, "press3");
      final int _cursorIndexOfPressHold = CursorUtil.getColumnIndexOrThrow(_cursor, "pressHold");
      final int _cursorIndexOfHoldRotate = CursorUtil.getColumnIndexOrThrow(_cursor, "holdRotate");
      final int _cursorIndexOfPressSource = CursorUtil.getColumnIndexOrThrow(_cursor, "pressSource");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
      final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
      // An owner with no mappings gives an empty list, not null.
      final List<LaylaButtonMapping> _result = new ArrayList<LaylaButtonMapping>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LaylaButtonMapping _item;
        final byte _tmpId;
        // Each stored value is read as a short and then cast to byte, which keeps only the low 8
        // bits. A stored 5 stays 5, but a stored 200 becomes -56, so only values in -128..127 come
        // back unchanged.
        _tmpId = (byte) _cursor.getShort(_cursorIndexOfId);
        _item = new LaylaButtonMapping(_tmpId);
        final long _tmpPkey;
        // pkey is the only numeric column that is read as a full long.
        _tmpPkey = _cursor.getLong(_cursorIndexOfPkey);
        _item.setPkey(_tmpPkey);
        final byte _tmpPress1;
        _tmpPress1 = (byte) _cursor.getShort(_cursorIndexOfPress1);
        _item.setPress1(_tmpPress1);
        final byte _tmpPress2;
        _tmpPress2 = (byte) _cursor.getShort(_cursorIndexOfPress2);
        _item.setPress2(_tmpPress2);
        final byte _tmpPress3;
        _tmpPress3 = (byte) _cursor.getShort(_cursorIndexOfPress3);
        _item.setPress3(_tmpPress3);
        final byte _tmpPressHold;
        _tmpPressHold = (byte) _cursor.getShort(_cursorIndexOfPressHold);
        _item.setPressHold(_tmpPressHold);
        final byte _tmpHoldRotate;
        _tmpHoldRotate = (byte) _cursor.getShort(_cursorIndexOfHoldRotate);
        _item.setHoldRotate(_tmpHoldRotate);
        final byte _tmpPressSource;
        _tmpPressSource = (byte) _cursor.getShort(_cursorIndexOfPressSource);
        _item.setPressSource(_tmpPressSource);
        final byte _tmpMode;
        _tmpMode = (byte) _cursor.getShort(_cursorIndexOfMode);
        _item.setMode(_tmpMode);
        final String _tmpOwner;
        // owner is read without an isNull check, unlike the nullable columns in the other tables.
        _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
        _item.setOwner(_tmpOwner);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LaylaButtonMapping> getAllButtonMappings() {
    // This reads every mapping, with no owner filter and no ORDER BY.
    final String _sql = "SELECT * FROM LaylaButtonMapping";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPkey = CursorUtil.getColumnIndexOrThrow(_cursor, "pkey");
      final int _cursorIndexOfPress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "press1");
      final int _cursorIndexOfPress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "press2");
      final int _cursorIndexOfPress3 = CursorUtil.getColumnIndexOrThrow(_cursor, "press3");
      final int _cursorIndexOfPressHold = CursorUtil.getColumnIndexOrThrow(_cursor, "pressHold");
      final int _cursorIndexOfHoldRotate = CursorUtil.getColumnIndexOrThrow(_cursor, "holdRotate");
      final int _cursorIndexOfPressSource = CursorUtil.getColumnIndexOrThrow(_cursor, "pressSource");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
      final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
      final List<LaylaButtonMapping> _result = new ArrayList<LaylaButtonMapping>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LaylaButtonMapping _item;
        final byte _tmpId;
        _tmpId = (byte) _cursor.getShort(_cursorIndexOfId);
        _item = new LaylaButtonMapping(_tmpId);
        final long _tmpPkey;
        _tmpPkey = _cursor.getLong(_cursorIndexOfPkey);
        _item.setPkey(_tmpPkey);
        final byte _tmpPress1;
        _tmpPress1 = (byte) _cursor.getShort(_cursorIndexOfPress1);
        _item.setPress1(_tmpPress1);
        final byte _tmpPress2;
        _tmpPress2 = (byte) _cursor.getShort(_cursorIndexOfPress2);
        _item.setPress2(_tmpPress2);
        final byte _tmpPress3;
        _tmpPress3 = (byte) _cursor.getShort(_cursorIndexOfPress3);
        _item.setPress3(_tmpPress3);
        final byte _tmpPressHold;
        _tmpPressHold = (byte) _cursor.getShort(_cursorIndexOfPressHold);
        _item.setPressHold(_tmpPressHold);
        final byte _tmpHoldRotate;
        _tmpHoldRotate = (byte) _cursor.getShort(_cursorIndexOfHoldRotate);
        _item.setHoldRotate(_tmpHoldRotate);
        final byte _tmpPressSource;
        _tmpPressSource = (byte) _cursor.getShort(_cursorIndexOfPressSource);
        _item.setPressSource(_tmpPressSource);
        final byte _tmpMode;
        _tmpMode = (byte) _cursor.getShort(_cursorIndexOfMode);
        _item.setMode(_tmpMode);
        final String _tmpOwner;
        _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
        _item.setOwner(_tmpOwner);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list: every column here is a plain number or string, and this class holds no
   * Converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
