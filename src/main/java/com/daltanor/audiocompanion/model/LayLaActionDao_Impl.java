/*
 * Stores LaylaAction objects as rows of the LaylaAction table and rebuilds them from query
 * results, using the Room database it is given. Writes go through one insertion adapter whose bind
 * step flattens each action into ten columns. Along the way it turns the output map, the assigned
 * event and three string lists into text with Converters. Reads find those same columns by name
 * and turn the text back with the paired Converters methods. Each write runs in its own
 * transaction, and each read closes its cursor and releases its pooled query in a finally block
 * before returning.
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

public final class LayLaActionDao_Impl implements LayLaActionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LaylaAction> __insertionAdapterOfLaylaAction;

  /**
   * One Converters instance serves the instance conversions (output map and assigned event), while
   * the string-list conversions are static and are called on the class itself.
   */
  private final Converters __converters = new Converters();

  public LayLaActionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter holds one shared prepared insert that both save and saveAll reuse, and its bind
    // indices must follow the column order in createQuery.
    this.__insertionAdapterOfLaylaAction = new EntityInsertionAdapter<LaylaAction>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that clashes on a unique key such as the primary key is deleted
        // and this one is inserted in its place, so saving again with a clashing key overwrites
        // instead of failing.
        return "INSERT OR REPLACE INTO `LaylaAction` (`actionKey`,`outputString`,`assignable`,`assignedEvent`,`sortOrder`,`icon`,`icon_list`,`explicitIncludeSupportedEvents`,`explicitExcludeSupportedEvents`,`disabledFor`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LaylaAction value) {
        // bindString does not accept null, so the action key and every converted text value below
        // must be non-null; only icon and icon_list take a null path.
        stmt.bindString(1, value.getActionKey());
        final String _tmp = __converters.hashmapToString(value.getOutputString());
        stmt.bindString(2, _tmp);
        // Booleans are stored as 1 or 0, and the readers turn any non-zero value back into true.
        final int _tmp_1 = value.getAssignable() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        // The assigned event is written as text and read back with stringToLaylaEvent, so these
        // two converters must stay inverse of each other.
        final String _tmp_2 = __converters.laylaEventToString(value.getAssignedEvent());
        stmt.bindString(4, _tmp_2);
        stmt.bindLong(5, value.getSortOrder());
        // A null icon becomes SQL NULL, and the readers check isNull to restore null rather than
        // read a string.
        if (value.getIcon() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIcon());
        }
        if (value.getIcon_list() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getIcon_list());
        }
        // The three string lists use the static fromArrayList here and Converters.fromString when
        // read back, so both sides must agree on one text form.
        final String _tmp_3 = Converters.fromArrayList(value.getExplicitIncludeSupportedEvents());
        stmt.bindString(8, _tmp_3);
        final String _tmp_4 = Converters.fromArrayList(value.getExplicitExcludeSupportedEvents());
        stmt.bindString(9, _tmp_4);
        final String _tmp_5 = Converters.fromArrayList(value.getDisabledFor());
        stmt.bindString(10, _tmp_5);
      }
    };
  }

  @Override
  public void save(LaylaAction action) {
    // Room's guard for blocking calls: it throws if this method is reached from inside a
    // suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLaylaAction.insert(action);
      // The transaction is marked successful only after insert returns; if insert throws,
      // endTransaction rolls the write back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveAll(List<LaylaAction> actions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes into one transaction, so a failure on any element rolls back every row
      // of the call; an empty list writes nothing.
      __insertionAdapterOfLaylaAction.insert(actions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LaylaAction getAction(String actionKey) {
    // The key must match exactly, and limit 1 makes the query stop at the first matching row.
    final String _sql = "SELECT * FROM LaylaAction where actionKey=? limit 1";
    // The query object comes from Room's pool, sized here for one argument, and must be released
    // afterwards, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Index 1 binds the single ? in the SQL.
    _statement.bindString(_argIndex, actionKey);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the column order of SELECT * does not matter; a missing
      // column throws instead of reading the wrong one.
      final int _cursorIndexOfActionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "actionKey");
      final int _cursorIndexOfOutputString = CursorUtil.getColumnIndexOrThrow(_cursor, "outputString");
      final int _cursorIndexOfAssignable = CursorUtil.getColumnIndexOrThrow(_cursor, "assignable");
      final int _cursorIndexOfAssignedEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "assignedEvent");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfIconList = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_list");
      final int _cursorIndexOfExplicitIncludeSupportedEvents = CursorUtil.getColumnIndexOrThrow(_cursor, "explicitIncludeSupportedEvents");
      final int _cursorIndexOfExplicitExcludeSupportedEvents = CursorUtil.getColumnIndexOrThrow(_cursor, "explicitExcludeSupportedEvents");
      final int _cursorIndexOfDisabledFor = CursorUtil.getColumnIndexOrThrow(_cursor, "disabledFor");
      final LaylaAction _result;
      // When no row matches, moveToFirst is false and the method returns null rather than
      // throwing.
      if(_cursor.moveToFirst()) {
        final String _tmpActionKey;
        _tmpActionKey = _cursor.getString(_cursorIndexOfActionKey);
        // The key goes through the constructor, and every other field is set afterwards through
        // setters.
        _result = new LaylaAction(_tmpActionKey);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfOutputString);
        _result.setOutputString(__converters.fromJson(_tmp));
        final boolean _tmpAssignable;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAssignable);
        // For example, a stored 1 gives true and a stored 0 gives false.
        _tmpAssignable = _tmp_1 != 0;
        _result.setAssignable(_tmpAssignable);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfAssignedEvent);
        _result.setAssignedEvent(__converters.stringToLaylaEvent(_tmp_2));
        final int _tmpSortOrder;
        _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
        _result.setSortOrder(_tmpSortOrder);
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        _result.setIcon(_tmpIcon);
        final String _tmpIcon_list;
        if (_cursor.isNull(_cursorIndexOfIconList)) {
          _tmpIcon_list = null;
        } else {
          _tmpIcon_list = _cursor.getString(_cursorIndexOfIconList);
        }
        _result.setIcon_list(_tmpIcon_list);
        final List<String> _tmpExplicitIncludeSupportedEvents;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfExplicitIncludeSupportedEvents);
        _tmpExplicitIncludeSupportedEvents = Converters.fromString(_tmp_3);
        _result.setExplicitIncludeSupportedEvents(_tmpExplicitIncludeSupportedEvents);
        final List<String> _tmpExplicitExcludeSupportedEvents;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfExplicitExcludeSupportedEvents);
        _tmpExplicitExcludeSupportedEvents = Converters.fromString(_tmp_4);
        _result.setExplicitExcludeSupportedEvents(_tmpExplicitExcludeSupportedEvents);
        final List<String> _tmpDisabledFor;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfDisabledFor);
        _tmpDisabledFor = Converters.fromString(_tmp_5);
        _result.setDisabledFor(_tmpDisabledFor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool, on both the return path and
      // the exception path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LaylaAction> getAllActions() {
    // Rows come back in ascending sortOrder, and rows that share a sortOrder have no fixed order
    // among themselves.
    final String _sql = "SELECT * FROM LaylaAction order by sortOrder asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfActionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "actionKey");
      final int _cursorIndexOfOutputString = CursorUtil.getColumnIndexOrThrow(_cursor, "outputString");
      final int _cursorIndexOfAssignable = CursorUtil.getColumnIndexOrThrow(_cursor, "assignable");
      final int _cursorIndexOfAssignedEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "assignedEvent");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfIconList = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_list");
      final int _cursorIndexOfExplicitIncludeSupportedEvents = CursorUtil.getColumnIndexOrThrow(_cursor, "explicitIncludeSupportedEvents");
      final int _cursorIndexOfExplicitExcludeSupportedEvents = CursorUtil.getColumnIndexOrThrow(_cursor, "explicitExcludeSupportedEvents");
      final int _cursorIndexOfDisabledFor = CursorUtil.getColumnIndexOrThrow(_cursor, "disabledFor");
      // The list is sized to the row count so it does not need to grow; an empty table gives an
      // empty list, never null.
      final List<LaylaAction> _result = new ArrayList<LaylaAction>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LaylaAction _item;
        final String _tmpActionKey;
        _tmpActionKey = _cursor.getString(_cursorIndexOfActionKey);
        _item = new LaylaAction(_tmpActionKey);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfOutputString);
        _item.setOutputString(__converters.fromJson(_tmp));
        final boolean _tmpAssignable;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAssignable);
        _tmpAssignable = _tmp_1 != 0;
        _item.setAssignable(_tmpAssignable);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfAssignedEvent);
        _item.setAssignedEvent(__converters.stringToLaylaEvent(_tmp_2));
        final int _tmpSortOrder;
        _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
        _item.setSortOrder(_tmpSortOrder);
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        _item.setIcon(_tmpIcon);
        final String _tmpIcon_list;
        if (_cursor.isNull(_cursorIndexOfIconList)) {
          _tmpIcon_list = null;
        } else {
          _tmpIcon_list = _cursor.getString(_cursorIndexOfIconList);
        }
        _item.setIcon_list(_tmpIcon_list);
        final List<String> _tmpExplicitIncludeSupportedEvents;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfExplicitIncludeSupportedEvents);
        _tmpExplicitIncludeSupportedEvents = Converters.fromString(_tmp_3);
        _item.setExplicitIncludeSupportedEvents(_tmpExplicitIncludeSupportedEvents);
        final List<String> _tmpExplicitExcludeSupportedEvents;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfExplicitExcludeSupportedEvents);
        _tmpExplicitExcludeSupportedEvents = Converters.fromString(_tmp_4);
        _item.setExplicitExcludeSupportedEvents(_tmpExplicitExcludeSupportedEvents);
        final List<String> _tmpDisabledFor;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfDisabledFor);
        _tmpDisabledFor = Converters.fromString(_tmp_5);
        _item.setDisabledFor(_tmpDisabledFor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list, because this class builds its own Converters in a field instead of
   * needing converter classes supplied from outside.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
