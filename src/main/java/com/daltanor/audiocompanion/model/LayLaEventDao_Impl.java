/*
 * Stores LaylaEvent objects in the LaylaEvent table and rebuilds them from query results. The
 * insertion adapter binds nine columns per event, converting the output map, the int array command
 * and two string lists to text through Converters. The readers find the same columns by name and
 * convert them back with the paired methods. save and saveAll each wrap their insert in a
 * transaction. getAllEvents returns events in ascending sortOrder, and getEventByKey returns one
 * event or null.
 */
package com.daltanor.audiocompanion.model;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class LayLaEventDao_Impl implements LayLaEventDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LaylaEvent> __insertionAdapterOfLaylaEvent;

  /**
   * This instance handles the map and int-array conversions, while the string-list conversions are
   * static.
   */
  private final Converters __converters = new Converters();

  public LayLaEventDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLaylaEvent = new EntityInsertionAdapter<LaylaEvent>(__db) {
      @Override
      public String createQuery() {
        // The column order here differs from LaylaAction, with exclude before include and
        // selectable last. The bind indices follow this list, but the readers look columns up by
        // name, so a reorder only needs matching changes here and in bind.
        return "INSERT OR REPLACE INTO `LaylaEvent` (`eventKey`,`outputString`,`unsignedCommand`,`icon_list`,`icon_option`,`sortOrder`,`explicitExcludeSupportedEvents`,`explicitIncludeSupportedEvents`,`selectable`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LaylaEvent value) {
        // bindString rejects null, so the key and every converted text value must be non-null;
        // only icon_list and icon_option may be null.
        stmt.bindString(1, value.getEventKey());
        final String _tmp = __converters.hashmapToString(value.getOutputString());
        stmt.bindString(2, _tmp);
        // The int array command is written as text and read back through fromStringToIntarray, so
        // the two converters must stay inverse.
        final String _tmp_1 = __converters.convertToDatabaseValue(value.getUnsignedCommand());
        stmt.bindString(3, _tmp_1);
        if (value.getIcon_list() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIcon_list());
        }
        if (value.getIcon_option() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIcon_option());
        }
        stmt.bindLong(6, value.getSortOrder());
        final String _tmp_2 = Converters.fromArrayList(value.getExplicitExcludeSupportedEvents());
        stmt.bindString(7, _tmp_2);
        final String _tmp_3 = Converters.fromArrayList(value.getExplicitIncludeSupportedEvents());
        stmt.bindString(8, _tmp_3);
        // Stored as 1 for true and 0 for false, and the readers treat any non-zero value as true.
        final int _tmp_4 = value.getSelectable() ? 1 : 0;
        stmt.bindLong(9, _tmp_4);
      }
    };
  }

  @Override
  public void save(LaylaEvent action) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
      // write back.
      __insertionAdapterOfLaylaEvent.insert(action);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveAll(List<LaylaEvent> events) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction covers the whole list, so a failure on any event rolls back every event of
      // the call.
      __insertionAdapterOfLaylaEvent.insert(events);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<LaylaEvent> getAllEvents() {
    // Events come back in ascending sortOrder, and ties come back in no fixed order.
    final String _sql = "SELECT * FROM LaylaEvent order by sortOrder asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfEventKey = CursorUtil.getColumnIndexOrThrow(_cursor, "eventKey");
      final int _cursorIndexOfOutputString = CursorUtil.getColumnIndexOrThrow(_cursor, "outputString");
      final int _cursorIndexOfUnsignedCommand = CursorUtil.getColumnIndexOrThrow(_cursor, "unsignedCommand");
      final int _cursorIndexOfIconList = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_list");
      final int _cursorIndexOfIconOption = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_option");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfExplicitExcludeSupportedEvents = CursorUtil.getColumnIndexOrThrow(_cursor, "explicitExcludeSupportedEvents");
      final int _cursorIndexOfExplicitIncludeSupportedEvents = CursorUtil.getColumnIndexOrThrow(_cursor, "explicitIncludeSupportedEvents");
      final int _cursorIndexOfSelectable = CursorUtil.getColumnIndexOrThrow(_cursor, "selectable");
      // The list is sized to the row count, and an empty table yields an empty list, never null.
      final List<LaylaEvent> _result = new ArrayList<LaylaEvent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LaylaEvent _item;
        final String _tmpEventKey;
        _tmpEventKey = _cursor.getString(_cursorIndexOfEventKey);
        // The key goes through the constructor, and the remaining fields are set with setters.
        _item = new LaylaEvent(_tmpEventKey);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfOutputString);
        _item.setOutputString(__converters.fromJson(_tmp));
        final int[] _tmpUnsignedCommand;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfUnsignedCommand);
        _tmpUnsignedCommand = __converters.fromStringToIntarray(_tmp_1);
        _item.setUnsignedCommand(_tmpUnsignedCommand);
        final String _tmpIcon_list;
        // NULL icon columns are restored as null rather than read as strings.
        if (_cursor.isNull(_cursorIndexOfIconList)) {
          _tmpIcon_list = null;
        } else {
          _tmpIcon_list = _cursor.getString(_cursorIndexOfIconList);
        }
        _item.setIcon_list(_tmpIcon_list);
        final String _tmpIcon_option;
        if (_cursor.isNull(_cursorIndexOfIconOption)) {
          _tmpIcon_option = null;
        } else {
          _tmpIcon_option = _cursor.getString(_cursorIndexOfIconOption);
        }
        _item.setIcon_option(_tmpIcon_option);
        final int _tmpSortOrder;
        _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
        _item.setSortOrder(_tmpSortOrder);
        final List<String> _tmpExplicitExcludeSupportedEvents;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfExplicitExcludeSupportedEvents);
        _tmpExplicitExcludeSupportedEvents = Converters.fromString(_tmp_2);
        _item.setExplicitExcludeSupportedEvents(_tmpExplicitExcludeSupportedEvents);
        final List<String> _tmpExplicitIncludeSupportedEvents;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfExplicitIncludeSupportedEvents);
        _tmpExplicitIncludeSupportedEvents = Converters.fromString(_tmp_3);
        _item.setExplicitIncludeSupportedEvents(_tmpExplicitIncludeSupportedEvents);
        final boolean _tmpSelectable;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfSelectable);
        // For example, a stored 1 gives true and a stored 0 gives false.
        _tmpSelectable = _tmp_4 != 0;
        _item.setSelectable(_tmpSelectable);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released in finally, so neither is left open when a
      // conversion throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LaylaEvent getEventByKey(String eventKey) {
    // The key must match exactly, and the query stops at the first matching row.
    final String _sql = "SELECT * From LaylaEvent where eventKey=? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Index 1 binds the single ? in the SQL.
    _statement.bindString(_argIndex, eventKey);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfEventKey = CursorUtil.getColumnIndexOrThrow(_cursor, "eventKey");
      final int _cursorIndexOfOutputString = CursorUtil.getColumnIndexOrThrow(_cursor, "outputString");
      final int _cursorIndexOfUnsignedCommand = CursorUtil.getColumnIndexOrThrow(_cursor, "unsignedCommand");
      final int _cursorIndexOfIconList = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_list");
      final int _cursorIndexOfIconOption = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_option");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfExplicitExcludeSupportedEvents = CursorUtil.getColumnIndexOrThrow(_cursor, "explicitExcludeSupportedEvents");
      final int _cursorIndexOfExplicitIncludeSupportedEvents = CursorUtil.getColumnIndexOrThrow(_cursor, "explicitIncludeSupportedEvents");
      final int _cursorIndexOfSelectable = CursorUtil.getColumnIndexOrThrow(_cursor, "selectable");
      final LaylaEvent _result;
      // When no row matches, the method returns null, so callers must handle a missing key.
      if(_cursor.moveToFirst()) {
        final String _tmpEventKey;
        _tmpEventKey = _cursor.getString(_cursorIndexOfEventKey);
        _result = new LaylaEvent(_tmpEventKey);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfOutputString);
        _result.setOutputString(__converters.fromJson(_tmp));
        final int[] _tmpUnsignedCommand;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfUnsignedCommand);
        _tmpUnsignedCommand = __converters.fromStringToIntarray(_tmp_1);
        _result.setUnsignedCommand(_tmpUnsignedCommand);
        final String _tmpIcon_list;
        if (_cursor.isNull(_cursorIndexOfIconList)) {
          _tmpIcon_list = null;
        } else {
          _tmpIcon_list = _cursor.getString(_cursorIndexOfIconList);
        }
        _result.setIcon_list(_tmpIcon_list);
        final String _tmpIcon_option;
        if (_cursor.isNull(_cursorIndexOfIconOption)) {
          _tmpIcon_option = null;
        } else {
          _tmpIcon_option = _cursor.getString(_cursorIndexOfIconOption);
        }
        _result.setIcon_option(_tmpIcon_option);
        final int _tmpSortOrder;
        _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
        _result.setSortOrder(_tmpSortOrder);
        final List<String> _tmpExplicitExcludeSupportedEvents;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfExplicitExcludeSupportedEvents);
        _tmpExplicitExcludeSupportedEvents = Converters.fromString(_tmp_2);
        _result.setExplicitExcludeSupportedEvents(_tmpExplicitExcludeSupportedEvents);
        final List<String> _tmpExplicitIncludeSupportedEvents;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfExplicitIncludeSupportedEvents);
        _tmpExplicitIncludeSupportedEvents = Converters.fromString(_tmp_3);
        _result.setExplicitIncludeSupportedEvents(_tmpExplicitIncludeSupportedEvents);
        final boolean _tmpSelectable;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfSelectable);
        _tmpSelectable = _tmp_4 != 0;
        _result.setSelectable(_tmpSelectable);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list, because this class creates its own Converters rather than needing one
   * supplied from outside.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
