/*
 * Room database implementation that stores six tables of device, event, action, button-mapping and
 * extra configuration data in one SQLite file. createOpenHelper wires a RoomOpenHelper delegate
 * that builds the schema on an empty file and checks each on-disk table against its expected
 * columns after migration. On every open it hands the live database to the invalidation tracker
 * and to any registered callbacks. Each DAO getter builds its implementation lazily, once, passing
 * this database, so all DAOs share one open helper and one tracker. clearAllTables empties all six
 * tables in a single transaction and must not be called on the main thread.
 */
package com.daltanor.audiocompanion.model;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.room.RoomDatabase;

import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.room.migration.Migration;
import androidx.room.migration.AutoMigrationSpec;

public final class ConfigDB_Impl extends ConfigDB {
    /**
     * Each DAO field stays null until its getter first runs; volatile makes an instance written
     * under the lock visible to threads that read it on the unlocked fast path.
     */
    private volatile ExtraConfigDao _extraConfigDao;
    private volatile LayLaActionDao _layLaActionDao;
    private volatile LayLaButtonMappingDao _layLaButtonMappingDao;
    private volatile LayLaEventDao _layLaEventDao;
    private volatile LaylaConnectedDeviceDao _laylaConnectedDeviceDao;
    private volatile LaylaSupportedDeviceDao _laylaSupportedDeviceDao;

    /**
     * Deletes every row from all six tables in one transaction, so a failure part way through
     * leaves every table unchanged. The schema declares no foreign keys, so the delete order
     * carries no constraint.
     */
    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the builder allowed main-thread queries,
        // since the deletes and the vacuum can block.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `LaylaSupportedDevice`");
            db.execSQL("DELETE FROM `LaylaConnectedDevice`");
            db.execSQL("DELETE FROM `LaylaEvent`");
            db.execSQL("DELETE FROM `LaylaAction`");
            db.execSQL("DELETE FROM `LaylaButtonMapping`");
            db.execSQL("DELETE FROM `ExtraConfig`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction runs even when a delete throws; if setTransactionSuccessful was never
            // reached, it rolls every delete back.
            super.endTransaction();
            // The checkpoint's cursor is closed at once because only its side effect matters:
            // write-ahead log pages are copied into the main file. When logging is off, VACUUM
            // then rebuilds the file so pages freed by the deletes are returned.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.isWriteAheadLoggingEnabled()) {
                db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Registers the six entity tables with the tracker, with no FTS shadow tables and no views, so
     * observers of these names are told after writes to them. A table added to the schema must
     * also be named here before it can be observed.
     */
    @Override
    public InvalidationTracker createInvalidationTracker() {
        HashMap shadowTablesMap = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "LaylaSupportedDevice", "LaylaConnectedDevice", "LaylaEvent", "LaylaAction", "LaylaButtonMapping", "ExtraConfig");
    }

    /**
     * Builds the open helper: a RoomOpenHelper delegate carries the schema version and identity
     * hashes, and the SQLite factory from the builder wraps it.
     */
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 3 is the schema version; a stored file at a lower version goes through the builder's
        // migrations before onValidateSchema checks the result. The two strings passed after the
        // delegate are the identity hash, which must equal the one createAllTables writes into
        // room_master_table, and the legacy hash.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
            // Runs when the file has no schema yet, including after dropAllTables in a destructive
            // migration. Each column's type and NOT NULL flag here must match the TableInfo built
            // in onValidateSchema, or validation fails.
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `LaylaSupportedDevice` (`audioDeviceKey` TEXT NOT NULL, `scanningService` TEXT NOT NULL, `name` TEXT NOT NULL, `productImage` TEXT NOT NULL, `productHeader` TEXT NOT NULL, `enabled` INTEGER NOT NULL, `laylaMinFwVersion` TEXT NOT NULL, `configOwner` TEXT NOT NULL, `familyGroup` TEXT, `fwtype` INTEGER NOT NULL, `supportedActions` TEXT NOT NULL, `supportedEvents` TEXT NOT NULL, `productType` INTEGER NOT NULL, `modelId` INTEGER NOT NULL, `editionId` INTEGER NOT NULL, `scannedProductImage` TEXT, `scannedProductName` TEXT, `scannedProductEdition` TEXT, `supportedProductImage` TEXT, `supportedProductNameImage` TEXT, `supportedProductName` TEXT, `supportedProductEdition` TEXT, `defaultMapping` TEXT, PRIMARY KEY(`audioDeviceKey`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `LaylaConnectedDevice` (`macAddress` TEXT NOT NULL, `id` INTEGER, `orderIndex` INTEGER NOT NULL, `laylaOwner` TEXT, `savedActions` TEXT, `productType` INTEGER NOT NULL, `modelId` INTEGER NOT NULL, `editionId` INTEGER NOT NULL, `manufScanUUid` TEXT NOT NULL, `active` INTEGER NOT NULL, `lastConnection` INTEGER NOT NULL, `selected` INTEGER NOT NULL, `deviceName` TEXT, `profile` INTEGER NOT NULL, PRIMARY KEY(`macAddress`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `LaylaEvent` (`eventKey` TEXT NOT NULL, `outputString` TEXT, `unsignedCommand` TEXT, `icon_list` TEXT, `icon_option` TEXT, `sortOrder` INTEGER NOT NULL, `explicitExcludeSupportedEvents` TEXT, `explicitIncludeSupportedEvents` TEXT, `selectable` INTEGER NOT NULL, PRIMARY KEY(`eventKey`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `LaylaAction` (`actionKey` TEXT NOT NULL, `outputString` TEXT, `assignable` INTEGER NOT NULL, `assignedEvent` TEXT, `sortOrder` INTEGER NOT NULL, `icon` TEXT, `icon_list` TEXT, `explicitIncludeSupportedEvents` TEXT, `explicitExcludeSupportedEvents` TEXT, `disabledFor` TEXT, PRIMARY KEY(`actionKey`))");
                // pkey is the auto-increment primary key, so id is an ordinary NOT NULL integer
                // and several rows may hold the same id.
                db.execSQL("CREATE TABLE IF NOT EXISTS `LaylaButtonMapping` (`id` INTEGER NOT NULL, `pkey` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `press1` INTEGER NOT NULL, `press2` INTEGER NOT NULL, `press3` INTEGER NOT NULL, `pressHold` INTEGER NOT NULL, `holdRotate` INTEGER NOT NULL, `pressSource` INTEGER NOT NULL, `mode` INTEGER NOT NULL, `owner` TEXT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `ExtraConfig` (`address` TEXT NOT NULL, `localDeviceName` TEXT NOT NULL, `lastControlledDevice` TEXT NOT NULL, `deviceTimeConnected` INTEGER NOT NULL, PRIMARY KEY(`address`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the identity hash; on later opens Room compares it with the hash
                // given to the delegate and fails the open if they differ, which catches a schema
                // changed without a version bump.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '146c2bef0ac32c12c428b6d5e7274dd0')");
            }

            // Used by destructive migration: drops all six tables so createAllTables can rebuild
            // them, losing their rows.
            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `LaylaSupportedDevice`");
                db.execSQL("DROP TABLE IF EXISTS `LaylaConnectedDevice`");
                db.execSQL("DROP TABLE IF EXISTS `LaylaEvent`");
                db.execSQL("DROP TABLE IF EXISTS `LaylaAction`");
                db.execSQL("DROP TABLE IF EXISTS `LaylaButtonMapping`");
                db.execSQL("DROP TABLE IF EXISTS `ExtraConfig`");
                List list = ConfigDB_Impl.this.mCallbacks;
                if (list != null) {
                    // the callbacks' drop hook does nothing, so each one is only null-checked
                    for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) list) {
                        callback.getClass();
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                List list = ConfigDB_Impl.this.mCallbacks;
                if (list != null) {
                    // the callbacks' create hook does nothing, so each one is only null-checked
                    for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) list) {
                        callback.getClass();
                    }
                }
            }

            // Runs on every open, after creation or migration have finished.
            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase and the invalidation tracker are set before user callbacks run, so a
                // callback that queries or observes through this database finds both ready.
                ConfigDB_Impl.this.mDatabase = db;
                ConfigDB_Impl.this.internalInitInvalidationTracker(db);
                List list = ConfigDB_Impl.this.mCallbacks;
                if (list != null) {
                    for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) list) {
                        callback.onOpen(db);
                    }
                }
            }

            // Nothing has to be restored after migrations.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Room's FTS sync triggers are dropped before migration SQL runs so that migration
                // statements do not fire them.
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Compares each table's expected shape with what TableInfo.read finds in the file, one
            // table at a time, returning at the first mismatch with a message holding both forms;
            // a false result makes the open fail with that message. True is returned only when all
            // six tables match.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Each column is given as name, SQL type, NOT NULL flag, position in the primary
                // key (1 for audioDeviceKey, 0 for the rest), no default value and a final origin
                // flag; the map is sized for the 23 columns.
                HashMap _columnsLaylaSupportedDevice = new HashMap(23);
                _columnsLaylaSupportedDevice.put("audioDeviceKey", new TableInfo.Column("audioDeviceKey", "TEXT", true, 1, null, 1));
                _columnsLaylaSupportedDevice.put("scanningService", new TableInfo.Column("scanningService", "TEXT", true, 0, null, 1));
                _columnsLaylaSupportedDevice.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsLaylaSupportedDevice.put("productImage", new TableInfo.Column("productImage", "TEXT", true, 0, null, 1));
                _columnsLaylaSupportedDevice.put("productHeader", new TableInfo.Column("productHeader", "TEXT", true, 0, null, 1));
                _columnsLaylaSupportedDevice.put("enabled", new TableInfo.Column("enabled", "INTEGER", true, 0, null, 1));
                _columnsLaylaSupportedDevice.put("laylaMinFwVersion", new TableInfo.Column("laylaMinFwVersion", "TEXT", true, 0, null, 1));
                _columnsLaylaSupportedDevice.put("configOwner", new TableInfo.Column("configOwner", "TEXT", true, 0, null, 1));
                // familyGroup is nullable here, matching the missing NOT NULL in its CREATE
                // statement; changing only one side makes validation fail.
                _columnsLaylaSupportedDevice.put("familyGroup", new TableInfo.Column("familyGroup", "TEXT", false, 0, null, 1));
                _columnsLaylaSupportedDevice.put("fwtype", new TableInfo.Column("fwtype", "INTEGER", true, 0, null, 1));
                _columnsLaylaSupportedDevice.put("supportedActions", new TableInfo.Column("supportedActions", "TEXT", true, 0, null, 1));
                _columnsLaylaSupportedDevice.put("supportedEvents", new TableInfo.Column("supportedEvents", "TEXT", true, 0, null, 1));
                _columnsLaylaSupportedDevice.put("productType", new TableInfo.Column("productType", "INTEGER", true, 0, null, 1));
                _columnsLaylaSupportedDevice.put("modelId", new TableInfo.Column("modelId", "INTEGER", true, 0, null, 1));
                _columnsLaylaSupportedDevice.put("editionId", new TableInfo.Column("editionId", "INTEGER", true, 0, null, 1));
                _columnsLaylaSupportedDevice.put("scannedProductImage", new TableInfo.Column("scannedProductImage", "TEXT", false, 0, null, 1));
                _columnsLaylaSupportedDevice.put("scannedProductName", new TableInfo.Column("scannedProductName", "TEXT", false, 0, null, 1));
                _columnsLaylaSupportedDevice.put("scannedProductEdition", new TableInfo.Column("scannedProductEdition", "TEXT", false, 0, null, 1));
                _columnsLaylaSupportedDevice.put("supportedProductImage", new TableInfo.Column("supportedProductImage", "TEXT", false, 0, null, 1));
                _columnsLaylaSupportedDevice.put("supportedProductNameImage", new TableInfo.Column("supportedProductNameImage", "TEXT", false, 0, null, 1));
                _columnsLaylaSupportedDevice.put("supportedProductName", new TableInfo.Column("supportedProductName", "TEXT", false, 0, null, 1));
                _columnsLaylaSupportedDevice.put("supportedProductEdition", new TableInfo.Column("supportedProductEdition", "TEXT", false, 0, null, 1));
                _columnsLaylaSupportedDevice.put("defaultMapping", new TableInfo.Column("defaultMapping", "TEXT", false, 0, null, 1));
                // Empty foreign-key and index sets mean the file must also have no foreign keys
                // and no indices on this table to match.
                HashSet _foreignKeysLaylaSupportedDevice = new HashSet(0);
                HashSet _indicesLaylaSupportedDevice = new HashSet(0);
                TableInfo _infoLaylaSupportedDevice = new TableInfo("LaylaSupportedDevice", _columnsLaylaSupportedDevice, _foreignKeysLaylaSupportedDevice, _indicesLaylaSupportedDevice);
                TableInfo _existingLaylaSupportedDevice = TableInfo.read(db, "LaylaSupportedDevice");
                // equals compares columns, foreign keys and indices, so an extra or missing
                // column, or a changed type, nullability or primary-key position, counts as a
                // mismatch.
                if (!_infoLaylaSupportedDevice.equals(_existingLaylaSupportedDevice)) {
                    return new RoomOpenHelper.ValidationResult(false, "LaylaSupportedDevice(com.daltanor.audiocompanion.model.LaylaSupportedDevice).\n Expected:\n" + _infoLaylaSupportedDevice + "\n Found:\n" + _existingLaylaSupportedDevice);
                }
                // macAddress is the primary key here; id is a separate nullable INTEGER, so rows
                // with a null id still pass.
                HashMap _columnsLaylaConnectedDevice = new HashMap(14);
                _columnsLaylaConnectedDevice.put("macAddress", new TableInfo.Column("macAddress", "TEXT", true, 1, null, 1));
                _columnsLaylaConnectedDevice.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, 1));
                _columnsLaylaConnectedDevice.put("orderIndex", new TableInfo.Column("orderIndex", "INTEGER", true, 0, null, 1));
                _columnsLaylaConnectedDevice.put("laylaOwner", new TableInfo.Column("laylaOwner", "TEXT", false, 0, null, 1));
                _columnsLaylaConnectedDevice.put("savedActions", new TableInfo.Column("savedActions", "TEXT", false, 0, null, 1));
                _columnsLaylaConnectedDevice.put("productType", new TableInfo.Column("productType", "INTEGER", true, 0, null, 1));
                _columnsLaylaConnectedDevice.put("modelId", new TableInfo.Column("modelId", "INTEGER", true, 0, null, 1));
                _columnsLaylaConnectedDevice.put("editionId", new TableInfo.Column("editionId", "INTEGER", true, 0, null, 1));
                _columnsLaylaConnectedDevice.put("manufScanUUid", new TableInfo.Column("manufScanUUid", "TEXT", true, 0, null, 1));
                _columnsLaylaConnectedDevice.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, 1));
                _columnsLaylaConnectedDevice.put("lastConnection", new TableInfo.Column("lastConnection", "INTEGER", true, 0, null, 1));
                _columnsLaylaConnectedDevice.put("selected", new TableInfo.Column("selected", "INTEGER", true, 0, null, 1));
                _columnsLaylaConnectedDevice.put("deviceName", new TableInfo.Column("deviceName", "TEXT", false, 0, null, 1));
                _columnsLaylaConnectedDevice.put("profile", new TableInfo.Column("profile", "INTEGER", true, 0, null, 1));
                HashSet _foreignKeysLaylaConnectedDevice = new HashSet(0);
                HashSet _indicesLaylaConnectedDevice = new HashSet(0);
                TableInfo _infoLaylaConnectedDevice = new TableInfo("LaylaConnectedDevice", _columnsLaylaConnectedDevice, _foreignKeysLaylaConnectedDevice, _indicesLaylaConnectedDevice);
                TableInfo _existingLaylaConnectedDevice = TableInfo.read(db, "LaylaConnectedDevice");
                if (!_infoLaylaConnectedDevice.equals(_existingLaylaConnectedDevice)) {
                    return new RoomOpenHelper.ValidationResult(false, "LaylaConnectedDevice(com.daltanor.audiocompanion.model.LaylaConnectedDevice).\n Expected:\n" + _infoLaylaConnectedDevice + "\n Found:\n" + _existingLaylaConnectedDevice);
                }
                // eventKey is the only NOT NULL text column; sortOrder and selectable are the
                // required integers.
                HashMap _columnsLaylaEvent = new HashMap(9);
                _columnsLaylaEvent.put("eventKey", new TableInfo.Column("eventKey", "TEXT", true, 1, null, 1));
                _columnsLaylaEvent.put("outputString", new TableInfo.Column("outputString", "TEXT", false, 0, null, 1));
                _columnsLaylaEvent.put("unsignedCommand", new TableInfo.Column("unsignedCommand", "TEXT", false, 0, null, 1));
                _columnsLaylaEvent.put("icon_list", new TableInfo.Column("icon_list", "TEXT", false, 0, null, 1));
                _columnsLaylaEvent.put("icon_option", new TableInfo.Column("icon_option", "TEXT", false, 0, null, 1));
                _columnsLaylaEvent.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, null, 1));
                _columnsLaylaEvent.put("explicitExcludeSupportedEvents", new TableInfo.Column("explicitExcludeSupportedEvents", "TEXT", false, 0, null, 1));
                _columnsLaylaEvent.put("explicitIncludeSupportedEvents", new TableInfo.Column("explicitIncludeSupportedEvents", "TEXT", false, 0, null, 1));
                _columnsLaylaEvent.put("selectable", new TableInfo.Column("selectable", "INTEGER", true, 0, null, 1));
                HashSet _foreignKeysLaylaEvent = new HashSet(0);
                HashSet _indicesLaylaEvent = new HashSet(0);
                TableInfo _infoLaylaEvent = new TableInfo("LaylaEvent", _columnsLaylaEvent, _foreignKeysLaylaEvent, _indicesLaylaEvent);
                TableInfo _existingLaylaEvent = TableInfo.read(db, "LaylaEvent");
                if (!_infoLaylaEvent.equals(_existingLaylaEvent)) {
                    return new RoomOpenHelper.ValidationResult(false, "LaylaEvent(com.daltanor.audiocompanion.model.LaylaEvent).\n Expected:\n" + _infoLaylaEvent + "\n Found:\n" + _existingLaylaEvent);
                }
                // actionKey is the key; assignable and sortOrder are the only other NOT NULL
                // columns.
                HashMap _columnsLaylaAction = new HashMap(10);
                _columnsLaylaAction.put("actionKey", new TableInfo.Column("actionKey", "TEXT", true, 1, null, 1));
                _columnsLaylaAction.put("outputString", new TableInfo.Column("outputString", "TEXT", false, 0, null, 1));
                _columnsLaylaAction.put("assignable", new TableInfo.Column("assignable", "INTEGER", true, 0, null, 1));
                _columnsLaylaAction.put("assignedEvent", new TableInfo.Column("assignedEvent", "TEXT", false, 0, null, 1));
                _columnsLaylaAction.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, null, 1));
                _columnsLaylaAction.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
                _columnsLaylaAction.put("icon_list", new TableInfo.Column("icon_list", "TEXT", false, 0, null, 1));
                _columnsLaylaAction.put("explicitIncludeSupportedEvents", new TableInfo.Column("explicitIncludeSupportedEvents", "TEXT", false, 0, null, 1));
                _columnsLaylaAction.put("explicitExcludeSupportedEvents", new TableInfo.Column("explicitExcludeSupportedEvents", "TEXT", false, 0, null, 1));
                _columnsLaylaAction.put("disabledFor", new TableInfo.Column("disabledFor", "TEXT", false, 0, null, 1));
                HashSet _foreignKeysLaylaAction = new HashSet(0);
                HashSet _indicesLaylaAction = new HashSet(0);
                TableInfo _infoLaylaAction = new TableInfo("LaylaAction", _columnsLaylaAction, _foreignKeysLaylaAction, _indicesLaylaAction);
                TableInfo _existingLaylaAction = TableInfo.read(db, "LaylaAction");
                if (!_infoLaylaAction.equals(_existingLaylaAction)) {
                    return new RoomOpenHelper.ValidationResult(false, "LaylaAction(com.daltanor.audiocompanion.model.LaylaAction).\n Expected:\n" + _infoLaylaAction + "\n Found:\n" + _existingLaylaAction);
                }
                // pkey carries primary-key position 1 while id has 0, matching the AUTOINCREMENT
                // column in createAllTables.
                HashMap _columnsLaylaButtonMapping = new HashMap(10);
                _columnsLaylaButtonMapping.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
                _columnsLaylaButtonMapping.put("pkey", new TableInfo.Column("pkey", "INTEGER", true, 1, null, 1));
                _columnsLaylaButtonMapping.put("press1", new TableInfo.Column("press1", "INTEGER", true, 0, null, 1));
                _columnsLaylaButtonMapping.put("press2", new TableInfo.Column("press2", "INTEGER", true, 0, null, 1));
                _columnsLaylaButtonMapping.put("press3", new TableInfo.Column("press3", "INTEGER", true, 0, null, 1));
                _columnsLaylaButtonMapping.put("pressHold", new TableInfo.Column("pressHold", "INTEGER", true, 0, null, 1));
                _columnsLaylaButtonMapping.put("holdRotate", new TableInfo.Column("holdRotate", "INTEGER", true, 0, null, 1));
                _columnsLaylaButtonMapping.put("pressSource", new TableInfo.Column("pressSource", "INTEGER", true, 0, null, 1));
                _columnsLaylaButtonMapping.put("mode", new TableInfo.Column("mode", "INTEGER", true, 0, null, 1));
                _columnsLaylaButtonMapping.put("owner", new TableInfo.Column("owner", "TEXT", true, 0, null, 1));
                HashSet _foreignKeysLaylaButtonMapping = new HashSet(0);
                HashSet _indicesLaylaButtonMapping = new HashSet(0);
                TableInfo _infoLaylaButtonMapping = new TableInfo("LaylaButtonMapping", _columnsLaylaButtonMapping, _foreignKeysLaylaButtonMapping, _indicesLaylaButtonMapping);
                TableInfo _existingLaylaButtonMapping = TableInfo.read(db, "LaylaButtonMapping");
                if (!_infoLaylaButtonMapping.equals(_existingLaylaButtonMapping)) {
                    return new RoomOpenHelper.ValidationResult(false, "LaylaButtonMapping(com.daltanor.audiocompanion.model.LaylaButtonMapping).\n Expected:\n" + _infoLaylaButtonMapping + "\n Found:\n" + _existingLaylaButtonMapping);
                }
                // All four ExtraConfig columns are NOT NULL, keyed by address.
                HashMap _columnsExtraConfig = new HashMap(4);
                _columnsExtraConfig.put("address", new TableInfo.Column("address", "TEXT", true, 1, null, 1));
                _columnsExtraConfig.put("localDeviceName", new TableInfo.Column("localDeviceName", "TEXT", true, 0, null, 1));
                _columnsExtraConfig.put("lastControlledDevice", new TableInfo.Column("lastControlledDevice", "TEXT", true, 0, null, 1));
                _columnsExtraConfig.put("deviceTimeConnected", new TableInfo.Column("deviceTimeConnected", "INTEGER", true, 0, null, 1));
                HashSet _foreignKeysExtraConfig = new HashSet(0);
                HashSet _indicesExtraConfig = new HashSet(0);
                TableInfo _infoExtraConfig = new TableInfo("ExtraConfig", _columnsExtraConfig, _foreignKeysExtraConfig, _indicesExtraConfig);
                TableInfo _existingExtraConfig = TableInfo.read(db, "ExtraConfig");
                if (!_infoExtraConfig.equals(_existingExtraConfig)) {
                    return new RoomOpenHelper.ValidationResult(false, "ExtraConfig(com.daltanor.audiocompanion.model.ExtraConfig).\n Expected:\n" + _infoExtraConfig + "\n Found:\n" + _existingExtraConfig);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "146c2bef0ac32c12c428b6d5e7274dd0", "63045f3e145bf8290103ab8f2b84a68a");
        Context context = configuration.context;
        // Neither the no-backup directory nor data loss on recovery is requested;
        // configuration.name picks the file, and the factory from the builder creates the helper
        // that calls _openCallback.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(context, configuration.name, _openCallback, false, false);
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    /**
     * Double-checked lazy creation: the unlocked read returns an existing DAO without locking, and
     * the second check under the lock stops two threads that both saw null from building two
     * instances.
     */
    @Override
    public ExtraConfigDao extraConfigDao() {
        if (this._extraConfigDao != null) {
            return this._extraConfigDao;
        }
        synchronized (this) {
            if (this._extraConfigDao == null) {
                this._extraConfigDao = new ExtraConfigDao_Impl(this);
            }
            return this._extraConfigDao;
        }
    }

    /**
     * No automatic migrations are declared, so version changes depend on migrations or fallback
     * set on the builder.
     */
    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        List<Migration> _autoMigrations = new ArrayList<>();
        return _autoMigrations;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Empty because no automatic migration needs a spec instance.
        return new HashSet();
    }

    /**
     * Maps each of the six DAO interfaces to the converter classes its implementation asks for, so
     * Room can check when the database is built that each one was supplied.
     */
    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap _typeConvertersMap = new HashMap();
        _typeConvertersMap.put(LaylaSupportedDeviceDao.class, LaylaSupportedDeviceDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(LaylaConnectedDeviceDao.class, LaylaConnectedDeviceDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(LayLaActionDao.class, LayLaActionDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(LayLaEventDao.class, LayLaEventDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(LayLaButtonMappingDao.class, LayLaButtonMappingDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(ExtraConfigDao.class, ExtraConfigDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public LayLaActionDao layActionDao() {
        if (this._layLaActionDao != null) {
            return this._layLaActionDao;
        }
        synchronized (this) {
            if (this._layLaActionDao == null) {
                this._layLaActionDao = new LayLaActionDao_Impl(this);
            }
            return this._layLaActionDao;
        }
    }

    @Override
    public LayLaButtonMappingDao laylaButtonMappingDao() {
        if (this._layLaButtonMappingDao != null) {
            return this._layLaButtonMappingDao;
        }
        synchronized (this) {
            if (this._layLaButtonMappingDao == null) {
                this._layLaButtonMappingDao = new LayLaButtonMappingDao_Impl(this);
            }
            return this._layLaButtonMappingDao;
        }
    }

    @Override
    public LaylaConnectedDeviceDao laylaConnectedDeviceDao() {
        if (this._laylaConnectedDeviceDao != null) {
            return this._laylaConnectedDeviceDao;
        }
        synchronized (this) {
            if (this._laylaConnectedDeviceDao == null) {
                this._laylaConnectedDeviceDao = new LaylaConnectedDeviceDao_Impl(this);
            }
            return this._laylaConnectedDeviceDao;
        }
    }

    @Override
    public LayLaEventDao laylaEventDao() {
        if (this._layLaEventDao != null) {
            return this._layLaEventDao;
        }
        synchronized (this) {
            if (this._layLaEventDao == null) {
                this._layLaEventDao = new LayLaEventDao_Impl(this);
            }
            return this._layLaEventDao;
        }
    }

    @Override
    public LaylaSupportedDeviceDao laylaSupportedDeviceDao() {
        if (this._laylaSupportedDeviceDao != null) {
            return this._laylaSupportedDeviceDao;
        }
        synchronized (this) {
            if (this._laylaSupportedDeviceDao == null) {
                this._laylaSupportedDeviceDao = new LaylaSupportedDeviceDao_Impl(this);
            }
            return this._laylaSupportedDeviceDao;
        }
    }
}
