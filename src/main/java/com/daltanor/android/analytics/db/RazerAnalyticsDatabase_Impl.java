package com.daltanor.android.analytics.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;


/**
 * This class implements the RazerAnalyticsDatabase.
 */
@SuppressWarnings("unchecked")
public final class RazerAnalyticsDatabase_Impl extends RazerAnalyticsDatabase {

  /// The instance of RazerEventDao.
  private volatile RazerEventDao _razerEventDao;

  /**
   * Instantiates the field _razerEventDao.
   *
   * @return returns the instance of the RazerEventDao.
   */
  @Override
  public RazerEventDao razerEventDao() {
    // Fast path without locking; the field is volatile so a DAO published by another thread is
    // seen fully built.
    if (_razerEventDao != null) {
      return _razerEventDao;
    } else {
      // Double-checked locking: the second null test inside the lock keeps two racing threads from
      // each building a DAO, so one instance is ever returned.
      synchronized(this) {
        if(_razerEventDao == null) {
          _razerEventDao = new RazerEventDao_Impl(this);
        }
        return _razerEventDao;
      }
    }
  }

  /**
   * Clears all the tables of the database.
   */
  @Override
  public void clearAllTables() {
    // Deleting every row on the main thread would block the UI, so this refuses to run there.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `razer_events`");
      super.setTransactionSuccessful();
    } finally {
      // The transaction is ended before the checkpoint and VACUUM, because VACUUM cannot run
      // inside a transaction.
      super.endTransaction();
      // A full WAL checkpoint moves the deleted pages back into the main file so VACUUM can shrink
      // it; the cursor is closed at once as only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // If a caller's outer transaction is still open, VACUUM is skipped rather than failing.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Creates tracker for class RazerEvent.
   * 
   * @return returns the instance of the invalidation tracker.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Empty maps: the table has no shadow tables and no views depend on it, so only "razer_events"
    // is watched.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "razer_events");
  }

  /**
   * Creates the open helper to open the database.
   * 
   * @param config The configuration of the database.
   * 
   * @return returns the instance of the open helper.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Schema version 1; the two hashes passed below must match the hash stored in
    // room_master_table, or opening the file is treated as a schema mismatch.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      /**
       * Create all the tables.
       * 
       * @param _db The instance of the SQL database
       * 
       * @return returns none.
       */
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The column list here must stay in step with onValidateSchema; eventId is the only key,
        // so inserting a duplicate eventId conflicts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `razer_events` (`eventId` TEXT NOT NULL, `sessionId` TEXT NOT NULL, `productName` TEXT NOT NULL, `editionName` TEXT NOT NULL, `unixTimestamp` INTEGER NOT NULL, `eventCategory` TEXT NOT NULL, `eventAction` TEXT NOT NULL, `eventValue` INTEGER NOT NULL, `eventLabel` TEXT NOT NULL, `eventDimensions` TEXT NOT NULL, PRIMARY KEY(`eventId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 holds the identity hash; it has to equal the hash handed to RoomOpenHelper
        // below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6ac8c2dcdb6da4e9a9976f406ae4120d')");
      }

      /**
       * Drop table if exist.
       * 
       * @param _db The instance of the SQL database.
       * 
       * @return returns none.
       */
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `razer_events`");
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            // the callbacks have no work on a destructive migration
          }
        }
      }

      /**
       * Walks the registered callbacks when the database is created.
       * 
       * @param _db The instance of the SQL database.
       * 
       * @return returns none.
       */
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            // the callbacks have no work on creation
          }
        }
      }

      /**
       * Stores the database instance.
       * 
       * @param _db The instance of the SQL database.
       * 
       * @return returns none.
       */
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored before the tracker is set up and before callbacks run, so they
        // all see an open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onOpen(_db);
          }
        }
      }

      /**
       * Runs the pre-migration action on the database.
       * 
       * @param _db The instance of the SQL database.
       * 
       * @return returns none.
       */
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      /**
       * Empty.
       * 
       * @param _db The instance of the SQL database.
       * 
       * @return returns none.
       */
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      /**
       * Validates the database schema of the table.
       * 
       * @param _db The instance of the SQL database.
       * 
       * @return returns the result of the schema validation.
       */
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsRazerEvent = new HashMap<String, TableInfo.Column>(10);
        // The first number marks the primary key position: only eventId has 1, matching PRIMARY
        // KEY(`eventId`); every column is NOT NULL with no default.
        _columnsRazerEvent.put("eventId", new TableInfo.Column("eventId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRazerEvent.put("sessionId", new TableInfo.Column("sessionId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRazerEvent.put("productName", new TableInfo.Column("productName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRazerEvent.put("editionName", new TableInfo.Column("editionName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRazerEvent.put("unixTimestamp", new TableInfo.Column("unixTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRazerEvent.put("eventCategory", new TableInfo.Column("eventCategory", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRazerEvent.put("eventAction", new TableInfo.Column("eventAction", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRazerEvent.put("eventValue", new TableInfo.Column("eventValue", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRazerEvent.put("eventLabel", new TableInfo.Column("eventLabel", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRazerEvent.put("eventDimensions", new TableInfo.Column("eventDimensions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet _foreignKeysRazerEvent = new HashSet(0);
        final HashSet _indicesRazerEvent = new HashSet(0);
        final TableInfo _infoRazerEvent = new TableInfo("razer_events", _columnsRazerEvent, _foreignKeysRazerEvent, _indicesRazerEvent);
        final TableInfo _existingRazerEvent = TableInfo.read(_db, "razer_events");
        // Any drift between the declared and on-disk table, including an added index or changed
        // type, fails validation and the message shows both forms.
        if (!_infoRazerEvent.equals(_existingRazerEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "razer_events(com.daltanor.android.analytics.model.RazerEvent).\n"
                  + " Expected:\n" + _infoRazerEvent + "\n"
                  + " Found:\n" + _existingRazerEvent);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6ac8c2dcdb6da4e9a9976f406ae4120d", "058a273840f9a8bafc851d7943d7ecac");
    // The two false flags are passed unchanged to the helper config.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false, false);
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Returns the auto migrations of the database.
   * 
   * @return returns the list of auto migrations.
   */
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto migrations exist, so a version change beyond 1 needs a migration supplied elsewhere.
    List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  /**
   * Returns the required auto migration spec of table.
   * 
   * @return returns the set of class required auto migration specs.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Returns type converters of table.
   * 
   * @return returns the map of class and its required type converter.
   */
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO's converter list is registered so the converters it needs must be supplied when the
    // database is built.
    _typeConvertersMap.put(RazerEventDao.class, RazerEventDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
