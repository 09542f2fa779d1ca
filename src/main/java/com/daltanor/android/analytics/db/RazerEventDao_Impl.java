/*
 * Implements the event DAO on a Room database with three writes (insert-or-replace one event,
 * delete a list of events by eventId, delete every row) and one paged read that skips a given
 * session. The writes reuse statement holders built once in the constructor. The read builds a
 * pooled query on each call. Each method hands a Callable and the caller's Continuation to
 * CoroutinesRoom, which runs the work on a database dispatcher and resumes the continuation with
 * the result. One converters instance turns the JSONObject dimensions into text on write and back
 * on read, so a stored row only reads back correctly if the two conversions mirror each other.
 */
package com.daltanor.android.analytics.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.daltanor.android.analytics.model.RazerEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import org.json.JSONObject;

import kotlin.coroutines.Continuation;
import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class RazerEventDao_Impl implements RazerEventDao {
  /**
   * Database that every statement and transaction below runs against; the adapters and the shared
   * statement are bound to this same instance.
   */
  private final RoomDatabase __db;

  /**
   * Created once per DAO; for each entity it prepares the statement from createQuery and fills it
   * through bind.
   */
  private final EntityInsertionAdapter __insertionAdapterOfRazerEvent;

  /**
   * handleMultiple runs this delete once for each element of the list it is given.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfRazerEvent;

  /**
   * Holds one reusable statement; callers must acquire it and then release it so that the next
   * caller can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllEvents;

  private final RazerAnalyticsConverters __razerAnalyticsConverters = new RazerAnalyticsConverters();

  public RazerEventDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRazerEvent = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that conflicts on a key or unique constraint is replaced instead
        // of raising an error.
        return "INSERT OR REPLACE INTO `razer_events` (`eventId`,`sessionId`,`productName`,`editionName`,`unixTimestamp`,`eventCategory`,`eventAction`,`eventValue`,`eventLabel`,`eventDimensions`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object value) {
        // Bridges the untyped adapter callback to the typed overload below; a value of any other
        // type fails with ClassCastException.
        bind(statement, (RazerEvent) value);
      }

      public void bind(SupportSQLiteStatement statement, RazerEvent value) {
        // Positions 1 to 10 follow the column list in the INSERT text, so reordering either side
        // writes values into the wrong columns.
        statement.bindString(1, value.getEventId());
        statement.bindString(2, value.getSessionId());
        statement.bindString(3, value.getProductName());
        statement.bindString(4, value.getEditionName());
        // The timestamp and eventValue are bound as 64-bit integers; eventValue is read back with
        // getInt, so only values in int range round-trip.
        statement.bindLong(5, value.getUnixTimestamp());
        statement.bindString(6, value.getEventCategory());
        statement.bindString(7, value.getEventAction());
        statement.bindLong(8, value.getEventValue());
        statement.bindString(9, value.getEventLabel());
        final String _tmp;
        // The dimensions are stored as the string the converter produces; toJSONObject in the read
        // path turns it back into an object.
        _tmp = __razerAnalyticsConverters.fromJSONObject(value.getEventDimensions());
        statement.bindString(10, _tmp);
      }
    };
    this.__deletionAdapterOfRazerEvent = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public String createQuery() {
        // Only eventId picks the row, so the other fields of the passed event do not affect which
        // row is deleted.
        return "DELETE FROM `razer_events` WHERE `eventId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object value) {
        bind(statement, (RazerEvent) value);
      }

      public void bind(SupportSQLiteStatement statement, RazerEvent value) {
        statement.bindString(1, value.getEventId());
      }
    };
    this.__preparedStmtOfDeleteAllEvents = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row in the table is removed.
        final String _query = "DELETE FROM razer_events";
        return _query;
      }
    };
  }

  @Override
  public Object insertEvent(final RazerEvent razerEvent, Continuation<? super Unit> continuation) {
    // Passing true sends the work to the database's transaction dispatcher; Unit is returned
    // through the continuation.
    return CoroutinesRoom.Companion.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // endTransaction sits in finally, so if insert throws, the transaction ends without the
        // success mark and the write is rolled back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfRazerEvent.insert(razerEvent);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteEvents(final List<RazerEvent> events, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.Companion.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All deletes share one transaction, so a failure part way through leaves every row in
          // place; an empty list commits an empty transaction.
          __deletionAdapterOfRazerEvent.handleMultiple(events);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAllEvents(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.Companion.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired outside the transaction and released in the outer finally, so
        // it is returned for reuse even when the delete or the commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllEvents.acquire();
        try {
          __db.beginTransaction();
          try {
            // The count of deleted rows is discarded.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAllEvents.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getEventsExceptSessionPaginated(String sessionId, int limit, int offset,
      Continuation<? super List<RazerEvent>> continuation) {
    // Returns rows whose sessionId differs from the argument, one page at a time; for example,
    // limit 50 and offset 100 give rows 101 to 150 of that set. With no ORDER BY, SQLite does not
    // fix the row order between pages, and rows with a NULL sessionId never match !=.
    final String _sql = "SELECT * FROM razer_events WHERE sessionId != ? LIMIT ? OFFSET ?";
    // Pooled query sized for 3 arguments; the finally block below releases it after the cursor
    // closes.
    final RoomSQLiteQuery _introspectedQuery = RoomSQLiteQuery.acquire(_sql, 3);
    // Placeholders bind in order: 1 is the session to exclude, 2 the page size, 3 the number of
    // rows to skip.
    int _argIndex = 1;
    _introspectedQuery.bindString(_argIndex, sessionId);
    _argIndex = 2;
    _introspectedQuery.bindLong(_argIndex, limit);
    _argIndex = 3;
    _introspectedQuery.bindLong(_argIndex, offset);
    // CoroutinesRoom cancels this signal if the coroutine is cancelled, which aborts the running
    // query.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // false marks a plain read, so the work runs on the query dispatcher rather than the
    // transaction dispatcher.
    return CoroutinesRoom.Companion.execute(__db, false, _cancellationSignal, new Callable<List<RazerEvent>>() {
      @Override
      public List<RazerEvent> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _introspectedQuery, false, _cancellationSignal);
        try {
          // Column indexes are looked up by name once, before the loop, so the mapping does not
          // depend on the column order of SELECT *; a missing column throws before any row is
          // read.
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
          final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
          final int _cursorIndexOfEditionName = CursorUtil.getColumnIndexOrThrow(_cursor, "editionName");
          final int _cursorIndexOfUnixTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "unixTimestamp");
          final int _cursorIndexOfEventCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "eventCategory");
          final int _cursorIndexOfEventAction = CursorUtil.getColumnIndexOrThrow(_cursor, "eventAction");
          final int _cursorIndexOfEventValue = CursorUtil.getColumnIndexOrThrow(_cursor, "eventValue");
          final int _cursorIndexOfEventLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "eventLabel");
          final int _cursorIndexOfEventDimensions = CursorUtil.getColumnIndexOrThrow(_cursor, "eventDimensions");
          // Sized from the cursor's row count; an empty page yields an empty list, not null.
          final List<RazerEvent> _result = new ArrayList<RazerEvent>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RazerEvent _item;
            final String _tmpEventId;
            _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
            final String _tmpSessionId;
            _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
            final String _tmpProductName;
            _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
            final String _tmpEditionName;
            _tmpEditionName = _cursor.getString(_cursorIndexOfEditionName);
            final long _tmpUnixTimestamp;
            _tmpUnixTimestamp = _cursor.getLong(_cursorIndexOfUnixTimestamp);
            final String _tmpEventCategory;
            _tmpEventCategory = _cursor.getString(_cursorIndexOfEventCategory);
            final String _tmpEventAction;
            _tmpEventAction = _cursor.getString(_cursorIndexOfEventAction);
            final int _tmpEventValue;
            _tmpEventValue = _cursor.getInt(_cursorIndexOfEventValue);
            final String _tmpEventLabel;
            _tmpEventLabel = _cursor.getString(_cursorIndexOfEventLabel);
            final JSONObject _tmpEventDimensions;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfEventDimensions);
            // Rebuilds the JSONObject from stored text with the same converter that wrote it.
            _tmpEventDimensions = __razerAnalyticsConverters.toJSONObject(_tmp);
            // Arguments are positional, so any change to the constructor's parameter order must be
            // matched here.
            _item = new RazerEvent(_tmpEventId,_tmpSessionId,_tmpProductName,_tmpEditionName,_tmpUnixTimestamp,_tmpEventCategory,_tmpEventAction,_tmpEventValue,_tmpEventLabel,_tmpEventDimensions);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Both calls run even if mapping a row throws; the cursor is closed before the query
          // returns to the pool.
          _cursor.close();
          _introspectedQuery.release();
        }
      }
    }, continuation);
  }

  /**
   * Each static accessor returns one private member of the given instance and creates nothing.
   */
  public static RoomDatabase getDb(RazerEventDao_Impl __impl) {
	  return __impl.__db;
  }

  public static EntityInsertionAdapter getInsertionAdapter(RazerEventDao_Impl __impl) {
	  return __impl.__insertionAdapterOfRazerEvent;
  }

  public static EntityDeletionOrUpdateAdapter getDeletionAdapter(RazerEventDao_Impl __impl) {
	  return __impl.__deletionAdapterOfRazerEvent;
  }

  public static SharedSQLiteStatement getDeleteAllStatement(RazerEventDao_Impl __impl) {
	  return __impl.__preparedStmtOfDeleteAllEvents;
  }

  public static RazerAnalyticsConverters getConverters(RazerEventDao_Impl __impl) {
	  return __impl.__razerAnalyticsConverters;
  }

  /**
   * Always returns an empty list.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
