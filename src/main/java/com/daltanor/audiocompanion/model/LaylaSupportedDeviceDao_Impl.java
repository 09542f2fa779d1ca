/*
 * Stores and loads LaylaSupportedDevice rows through Room. The constructor builds one insertion
 * adapter whose statement writes all 23 columns, turning the boolean into 0 or 1 and each list or
 * map into a string through Converters. save and saveAll run that adapter inside a transaction.
 * The three readers each take a pooled statement, look up column indexes by name and rebuild
 * entities with the same field mapping: the whole table, the first row for a fwtype, or all rows
 * for a productType, modelId and editionId triple. Each reader closes its cursor and releases its
 * statement in a finally block, and the write and read conversions must stay exact inverses for a
 * row to come back as it was saved.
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
import java.util.HashMap;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Every method runs synchronously on the calling thread and first asserts that it is not inside a
 * suspending transaction before touching the database.
 */
public final class LaylaSupportedDeviceDao_Impl implements LaylaSupportedDeviceDao {
    /**
     * The database that every query and transaction in this class goes through; it is supplied
     * once by the constructor and shared with the insertion adapter.
     */
    private final RoomDatabase __db;
    /**
     * Built once in the constructor and reused by every save and saveAll call; it holds both the
     * SQL text and the field-to-placeholder binding.
     */
    private final androidx.room.EntityInsertionAdapter<LaylaSupportedDevice> __insertionAdapterOfLaylaSupportedDevice;
    /**
     * This instance serves only the map conversions (hashmapToString on write, fromJson on read);
     * the list conversions are called as static Converters methods.
     */
    private final Converters __converters = new Converters();

    public LaylaSupportedDeviceDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        // The adapter's query text and its bind step are a pair: bind must fill exactly the 23
        // placeholders, in the same column order the query names.
        this.__insertionAdapterOfLaylaSupportedDevice = new androidx.room.EntityInsertionAdapter<LaylaSupportedDevice>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means a row that collides on a primary or unique key is deleted and
                // the new one inserted, so saving the same device again overwrites it instead of
                // failing. Column n in this list receives bind index n below, e.g. familyGroup is
                // the ninth column and is bound at index 9.
                return "INSERT OR REPLACE INTO `LaylaSupportedDevice` (`audioDeviceKey`,`scanningService`,`name`,`productImage`,`productHeader`,`enabled`,`laylaMinFwVersion`,`configOwner`,`familyGroup`,`fwtype`,`supportedActions`,`supportedEvents`,`productType`,`modelId`,`editionId`,`scannedProductImage`,`scannedProductName`,`scannedProductEdition`,`supportedProductImage`,`supportedProductNameImage`,`supportedProductName`,`supportedProductEdition`,`defaultMapping`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement _stmt,
                    final LaylaSupportedDevice entity) {
                // Indexes 1 to 5, 7 and 8 use bindString with no null check, so these getters must
                // return non-null; an Android statement throws on a null string instead of storing
                // NULL.
                _stmt.bindString(1, entity.getAudioDeviceKey());
                _stmt.bindString(2, entity.getScanningService());
                _stmt.bindString(3, entity.getName());
                _stmt.bindString(4, entity.getProductImage());
                _stmt.bindString(5, entity.getProductHeader());
                // SQLite has no boolean type, so enabled is stored as 1 for true and 0 for false.
                final int _tmp = entity.getEnabled() ? 1 : 0;
                _stmt.bindLong(6, _tmp);
                _stmt.bindString(7, entity.getLaylaMinFwVersion());
                _stmt.bindString(8, entity.getConfigOwner());
                // familyGroup may be null and is then written as SQL NULL; the readers test this
                // column with isNull and give back null.
                if (entity.getFamilyGroup() == null) {
                    _stmt.bindNull(9);
                } else {
                    _stmt.bindString(9, entity.getFamilyGroup());
                }
                // fwtype, productType, modelId and editionId are ints widened to long for
                // bindLong; the readers use getInt, so every int value survives the round trip
                // unchanged.
                _stmt.bindLong(10, entity.getFwtype());
                // Both string lists are flattened to one text value by the static fromArrayList;
                // the readers rebuild them with Converters.fromString, so those two methods must
                // remain inverses.
                final String _tmp_1 = Converters.fromArrayList(entity.getSupportedActions());
                _stmt.bindString(11, _tmp_1);
                final String _tmp_2 = Converters.fromArrayList(entity.getSupportedEvents());
                _stmt.bindString(12, _tmp_2);
                _stmt.bindLong(13, entity.getProductType());
                _stmt.bindLong(14, entity.getModelId());
                _stmt.bindLong(15, entity.getEditionId());
                // Together with familyGroup, this column and the image columns at 19 and 20 are
                // the only ones that are ever bound as NULL.
                if (entity.getScannedProductImage() == null) {
                    _stmt.bindNull(16);
                } else {
                    _stmt.bindString(16, entity.getScannedProductImage());
                }
                // Each of the four string-to-string maps is turned into text through the instance
                // method hashmapToString; on read, fromJson turns that text back into a HashMap.
                final String _tmp_3 = __converters.hashmapToString(entity.getScannedProductName());
                _stmt.bindString(17, _tmp_3);
                final String _tmp_4 = __converters.hashmapToString(entity.getScannedProductEdition());
                _stmt.bindString(18, _tmp_4);
                if (entity.getSupportedProductImage() == null) {
                    _stmt.bindNull(19);
                } else {
                    _stmt.bindString(19, entity.getSupportedProductImage());
                }
                if (entity.getSupportedProductNameImage() == null) {
                    _stmt.bindNull(20);
                } else {
                    _stmt.bindString(20, entity.getSupportedProductNameImage());
                }
                final String _tmp_5 = __converters.hashmapToString(entity.getSupportedProductName());
                _stmt.bindString(21, _tmp_5);
                final String _tmp_6 = __converters.hashmapToString(entity.getSupportedProductEdition());
                _stmt.bindString(22, _tmp_6);
                // defaultMapping is the last column and is serialised by fromListToString; the
                // readers restore it with fromJartoList and apply it through setDefaultMapping,
                // because the entity constructor does not take it.
                final String _tmp_7 = Converters.fromListToString(entity.getDefaultMapping());
                _stmt.bindString(23, _tmp_7);
            }
        };
    }

    /**
     * Returns an empty list, so no converter classes have to be supplied from outside; this class
     * creates its own Converters instance in a field.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.<Class<?>>emptyList();
    }

    @Override
    public void save(final LaylaSupportedDevice user) {
        // Fails fast if called inside a suspending transaction on this thread, before any database
        // work starts.
        __db.assertNotSuspendingTransaction();
        // If insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
        // block rolls the write back; otherwise the row is committed.
        __db.beginTransaction();
        try {
            __insertionAdapterOfLaylaSupportedDevice.insert(user);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void saveAll(final List<LaylaSupportedDevice> users) {
        __db.assertNotSuspendingTransaction();
        // All devices are written inside a single transaction, so one failing row rolls back the
        // whole list, and an empty list commits with nothing written.
        __db.beginTransaction();
        try {
            // The cast selects the adapter's Iterable insert overload, which binds and executes
            // the same statement once per element in list order.
            __insertionAdapterOfLaylaSupportedDevice.insert((Iterable) users);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<LaylaSupportedDevice> getLayLas() {
        // There is no WHERE clause, so every row is read, and with no ORDER BY the rows come back
        // in whatever order SQLite returns them.
        final String _sql = "SELECT * FROM LaylaSupportedDevice";
        // Takes a pooled query object with zero arguments; it must be released in the finally
        // block so that it can be reused.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // Runs the query with no cancellation signal; the cursor it returns is closed in the
        // finally block.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop, so that each row is
            // read by index; a missing column throws here, before any row is read.
            final int _cursorIndexOfAudioDeviceKey = CursorUtil.getColumnIndexOrThrow(_cursor, "audioDeviceKey");
            final int _cursorIndexOfScanningService = CursorUtil.getColumnIndexOrThrow(_cursor, "scanningService");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfProductImage = CursorUtil.getColumnIndexOrThrow(_cursor, "productImage");
            final int _cursorIndexOfProductHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "productHeader");
            final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
            final int _cursorIndexOfLaylaMinFwVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "laylaMinFwVersion");
            final int _cursorIndexOfConfigOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "configOwner");
            final int _cursorIndexOfFamilyGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "familyGroup");
            final int _cursorIndexOfFwtype = CursorUtil.getColumnIndexOrThrow(_cursor, "fwtype");
            final int _cursorIndexOfSupportedActions = CursorUtil.getColumnIndexOrThrow(_cursor, "supportedActions");
            final int _cursorIndexOfSupportedEvents = CursorUtil.getColumnIndexOrThrow(_cursor, "supportedEvents");
            final int _cursorIndexOfProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "productType");
            final int _cursorIndexOfModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "modelId");
            final int _cursorIndexOfEditionId = CursorUtil.getColumnIndexOrThrow(_cursor, "editionId");
            final int _cursorIndexOfScannedProductImage = CursorUtil.getColumnIndexOrThrow(_cursor, "scannedProductImage");
            final int _cursorIndexOfScannedProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "scannedProductName");
            final int _cursorIndexOfScannedProductEdition = CursorUtil.getColumnIndexOrThrow(_cursor, "scannedProductEdition");
            final int _cursorIndexOfSupportedProductImage = CursorUtil.getColumnIndexOrThrow(_cursor, "supportedProductImage");
            final int _cursorIndexOfSupportedProductNameImage = CursorUtil.getColumnIndexOrThrow(_cursor, "supportedProductNameImage");
            final int _cursorIndexOfSupportedProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "supportedProductName");
            final int _cursorIndexOfSupportedProductEdition = CursorUtil.getColumnIndexOrThrow(_cursor, "supportedProductEdition");
            final int _cursorIndexOfDefaultMapping = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultMapping");
            // Sized to the row count, so an empty table yields an empty list and never null.
            final List<LaylaSupportedDevice> _result = new ArrayList<LaylaSupportedDevice>(_cursor.getCount());
            // moveToNext starts before the first row and returns false after the last one, so the
            // loop visits each row exactly once.
            while (_cursor.moveToNext()) {
                final LaylaSupportedDevice _item;
                final String _tmpAudioDeviceKey;
                // Text columns without a NULL check are read straight into the matching
                // constructor argument.
                _tmpAudioDeviceKey = _cursor.getString(_cursorIndexOfAudioDeviceKey);
                final String _tmpScanningService;
                _tmpScanningService = _cursor.getString(_cursorIndexOfScanningService);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpProductImage;
                _tmpProductImage = _cursor.getString(_cursorIndexOfProductImage);
                final String _tmpProductHeader;
                _tmpProductHeader = _cursor.getString(_cursorIndexOfProductHeader);
                final boolean _tmpEnabled;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfEnabled);
                // Any nonzero stored value counts as enabled, e.g. 1 or 2 give true and only 0
                // gives false.
                _tmpEnabled = _tmp != 0;
                final String _tmpLaylaMinFwVersion;
                _tmpLaylaMinFwVersion = _cursor.getString(_cursorIndexOfLaylaMinFwVersion);
                final String _tmpConfigOwner;
                _tmpConfigOwner = _cursor.getString(_cursorIndexOfConfigOwner);
                final String _tmpFamilyGroup;
                // Only familyGroup and the three image columns are tested for NULL; the other text
                // columns are read directly.
                if (_cursor.isNull(_cursorIndexOfFamilyGroup)) {
                    _tmpFamilyGroup = null;
                } else {
                    _tmpFamilyGroup = _cursor.getString(_cursorIndexOfFamilyGroup);
                }
                final int _tmpFwtype;
                _tmpFwtype = _cursor.getInt(_cursorIndexOfFwtype);
                final List<String> _tmpSupportedActions;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfSupportedActions);
                // Rebuilds the List<String> from the text that fromArrayList wrote.
                _tmpSupportedActions = Converters.fromString(_tmp_1);
                final List<String> _tmpSupportedEvents;
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfSupportedEvents);
                _tmpSupportedEvents = Converters.fromString(_tmp_2);
                final int _tmpProductType;
                _tmpProductType = _cursor.getInt(_cursorIndexOfProductType);
                final int _tmpModelId;
                _tmpModelId = _cursor.getInt(_cursorIndexOfModelId);
                final int _tmpEditionId;
                _tmpEditionId = _cursor.getInt(_cursorIndexOfEditionId);
                final String _tmpScannedProductImage;
                if (_cursor.isNull(_cursorIndexOfScannedProductImage)) {
                    _tmpScannedProductImage = null;
                } else {
                    _tmpScannedProductImage = _cursor.getString(_cursorIndexOfScannedProductImage);
                }
                final HashMap<String, String> _tmpScannedProductName;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfScannedProductName);
                // Turns the text written by hashmapToString back into a HashMap, using the shared
                // Converters instance.
                _tmpScannedProductName = __converters.fromJson(_tmp_3);
                final HashMap<String, String> _tmpScannedProductEdition;
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfScannedProductEdition);
                _tmpScannedProductEdition = __converters.fromJson(_tmp_4);
                final String _tmpSupportedProductImage;
                if (_cursor.isNull(_cursorIndexOfSupportedProductImage)) {
                    _tmpSupportedProductImage = null;
                } else {
                    _tmpSupportedProductImage = _cursor.getString(_cursorIndexOfSupportedProductImage);
                }
                final String _tmpSupportedProductNameImage;
                if (_cursor.isNull(_cursorIndexOfSupportedProductNameImage)) {
                    _tmpSupportedProductNameImage = null;
                } else {
                    _tmpSupportedProductNameImage = _cursor.getString(_cursorIndexOfSupportedProductNameImage);
                }
                final HashMap<String, String> _tmpSupportedProductName;
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfSupportedProductName);
                _tmpSupportedProductName = __converters.fromJson(_tmp_5);
                final HashMap<String, String> _tmpSupportedProductEdition;
                final String _tmp_6;
                _tmp_6 = _cursor.getString(_cursorIndexOfSupportedProductEdition);
                _tmpSupportedProductEdition = __converters.fromJson(_tmp_6);
                // The constructor takes 22 values in column order but not defaultMapping, which is
                // set on the new object right after.
                _item = new LaylaSupportedDevice(_tmpAudioDeviceKey, _tmpScanningService, _tmpName, _tmpProductImage, _tmpProductHeader, _tmpEnabled, _tmpLaylaMinFwVersion, _tmpConfigOwner, _tmpFamilyGroup, _tmpFwtype, _tmpSupportedActions, _tmpSupportedEvents, _tmpProductType, _tmpModelId, _tmpEditionId, _tmpScannedProductImage, _tmpScannedProductName, _tmpScannedProductEdition, _tmpSupportedProductImage, _tmpSupportedProductNameImage, _tmpSupportedProductName, _tmpSupportedProductEdition);
                final List<LaylaButtonMapping> _tmpDefaultMapping;
                final String _tmp_7;
                _tmp_7 = _cursor.getString(_cursorIndexOfDefaultMapping);
                // Rebuilds the button mappings from the text written by fromListToString and
                // attaches them to the entity just built.
                _tmpDefaultMapping = Converters.fromJartoList(_tmp_7);
                _item.setDefaultMapping(_tmpDefaultMapping);
                // Entities are added in cursor order, so the list keeps the order in which SQLite
                // returned the rows.
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs even when a read or a conversion throws: the cursor is closed first, then the
            // statement goes back to the pool.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LaylaSupportedDevice getDeviceDefinitionByFWType(final int getFwtype) {
        // LIMIT 1 returns at most one row, and with no ORDER BY, which device comes back when
        // several share this fwtype is not defined by SQLite. The upper-case table name still
        // matches because SQLite identifiers ignore case.
        final String _sql = "SELECT * FROM LAYLASUPPORTEDDEVICE WHERE  fwtype=? limit 1 ";
        // Has one placeholder, which is filled below at index 1.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Placeholders are numbered from 1, and the int fwtype is widened to long for binding.
        _statement.bindLong(_argIndex, getFwtype);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Same name-to-index lookup as in getLayLas; a missing column throws before any row is
            // read.
            final int _cursorIndexOfAudioDeviceKey = CursorUtil.getColumnIndexOrThrow(_cursor, "audioDeviceKey");
            final int _cursorIndexOfScanningService = CursorUtil.getColumnIndexOrThrow(_cursor, "scanningService");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfProductImage = CursorUtil.getColumnIndexOrThrow(_cursor, "productImage");
            final int _cursorIndexOfProductHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "productHeader");
            final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
            final int _cursorIndexOfLaylaMinFwVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "laylaMinFwVersion");
            final int _cursorIndexOfConfigOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "configOwner");
            final int _cursorIndexOfFamilyGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "familyGroup");
            final int _cursorIndexOfFwtype = CursorUtil.getColumnIndexOrThrow(_cursor, "fwtype");
            final int _cursorIndexOfSupportedActions = CursorUtil.getColumnIndexOrThrow(_cursor, "supportedActions");
            final int _cursorIndexOfSupportedEvents = CursorUtil.getColumnIndexOrThrow(_cursor, "supportedEvents");
            final int _cursorIndexOfProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "productType");
            final int _cursorIndexOfModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "modelId");
            final int _cursorIndexOfEditionId = CursorUtil.getColumnIndexOrThrow(_cursor, "editionId");
            final int _cursorIndexOfScannedProductImage = CursorUtil.getColumnIndexOrThrow(_cursor, "scannedProductImage");
            final int _cursorIndexOfScannedProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "scannedProductName");
            final int _cursorIndexOfScannedProductEdition = CursorUtil.getColumnIndexOrThrow(_cursor, "scannedProductEdition");
            final int _cursorIndexOfSupportedProductImage = CursorUtil.getColumnIndexOrThrow(_cursor, "supportedProductImage");
            final int _cursorIndexOfSupportedProductNameImage = CursorUtil.getColumnIndexOrThrow(_cursor, "supportedProductNameImage");
            final int _cursorIndexOfSupportedProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "supportedProductName");
            final int _cursorIndexOfSupportedProductEdition = CursorUtil.getColumnIndexOrThrow(_cursor, "supportedProductEdition");
            final int _cursorIndexOfDefaultMapping = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultMapping");
            final LaylaSupportedDevice _result;
            // moveToFirst returns false when no device has this fwtype, which leads to the null
            // branch below.
            if (_cursor.moveToFirst()) {
                final String _tmpAudioDeviceKey;
                _tmpAudioDeviceKey = _cursor.getString(_cursorIndexOfAudioDeviceKey);
                final String _tmpScanningService;
                _tmpScanningService = _cursor.getString(_cursorIndexOfScanningService);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpProductImage;
                _tmpProductImage = _cursor.getString(_cursorIndexOfProductImage);
                final String _tmpProductHeader;
                _tmpProductHeader = _cursor.getString(_cursorIndexOfProductHeader);
                final boolean _tmpEnabled;
                final int _tmp;
                // Reads and converts each column exactly as getLayLas does, including the
                // nonzero-means-true rule for enabled.
                _tmp = _cursor.getInt(_cursorIndexOfEnabled);
                _tmpEnabled = _tmp != 0;
                final String _tmpLaylaMinFwVersion;
                _tmpLaylaMinFwVersion = _cursor.getString(_cursorIndexOfLaylaMinFwVersion);
                final String _tmpConfigOwner;
                _tmpConfigOwner = _cursor.getString(_cursorIndexOfConfigOwner);
                final String _tmpFamilyGroup;
                if (_cursor.isNull(_cursorIndexOfFamilyGroup)) {
                    _tmpFamilyGroup = null;
                } else {
                    _tmpFamilyGroup = _cursor.getString(_cursorIndexOfFamilyGroup);
                }
                final int _tmpFwtype;
                _tmpFwtype = _cursor.getInt(_cursorIndexOfFwtype);
                final List<String> _tmpSupportedActions;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfSupportedActions);
                _tmpSupportedActions = Converters.fromString(_tmp_1);
                final List<String> _tmpSupportedEvents;
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfSupportedEvents);
                _tmpSupportedEvents = Converters.fromString(_tmp_2);
                final int _tmpProductType;
                _tmpProductType = _cursor.getInt(_cursorIndexOfProductType);
                final int _tmpModelId;
                _tmpModelId = _cursor.getInt(_cursorIndexOfModelId);
                final int _tmpEditionId;
                _tmpEditionId = _cursor.getInt(_cursorIndexOfEditionId);
                final String _tmpScannedProductImage;
                if (_cursor.isNull(_cursorIndexOfScannedProductImage)) {
                    _tmpScannedProductImage = null;
                } else {
                    _tmpScannedProductImage = _cursor.getString(_cursorIndexOfScannedProductImage);
                }
                final HashMap<String, String> _tmpScannedProductName;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfScannedProductName);
                _tmpScannedProductName = __converters.fromJson(_tmp_3);
                final HashMap<String, String> _tmpScannedProductEdition;
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfScannedProductEdition);
                _tmpScannedProductEdition = __converters.fromJson(_tmp_4);
                final String _tmpSupportedProductImage;
                if (_cursor.isNull(_cursorIndexOfSupportedProductImage)) {
                    _tmpSupportedProductImage = null;
                } else {
                    _tmpSupportedProductImage = _cursor.getString(_cursorIndexOfSupportedProductImage);
                }
                final String _tmpSupportedProductNameImage;
                if (_cursor.isNull(_cursorIndexOfSupportedProductNameImage)) {
                    _tmpSupportedProductNameImage = null;
                } else {
                    _tmpSupportedProductNameImage = _cursor.getString(_cursorIndexOfSupportedProductNameImage);
                }
                final HashMap<String, String> _tmpSupportedProductName;
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfSupportedProductName);
                _tmpSupportedProductName = __converters.fromJson(_tmp_5);
                final HashMap<String, String> _tmpSupportedProductEdition;
                final String _tmp_6;
                _tmp_6 = _cursor.getString(_cursorIndexOfSupportedProductEdition);
                _tmpSupportedProductEdition = __converters.fromJson(_tmp_6);
                // As in the other readers, defaultMapping is not a constructor argument and is set
                // just after the object is built.
                _result = new LaylaSupportedDevice(_tmpAudioDeviceKey, _tmpScanningService, _tmpName, _tmpProductImage, _tmpProductHeader, _tmpEnabled, _tmpLaylaMinFwVersion, _tmpConfigOwner, _tmpFamilyGroup, _tmpFwtype, _tmpSupportedActions, _tmpSupportedEvents, _tmpProductType, _tmpModelId, _tmpEditionId, _tmpScannedProductImage, _tmpScannedProductName, _tmpScannedProductEdition, _tmpSupportedProductImage, _tmpSupportedProductNameImage, _tmpSupportedProductName, _tmpSupportedProductEdition);
                final List<LaylaButtonMapping> _tmpDefaultMapping;
                final String _tmp_7;
                _tmp_7 = _cursor.getString(_cursorIndexOfDefaultMapping);
                _tmpDefaultMapping = Converters.fromJartoList(_tmp_7);
                _result.setDefaultMapping(_tmpDefaultMapping);
            } else {
                // No matching row gives null, so callers must check the result before using it.
                _result = null;
            }
            return _result;
        } finally {
            // Cleanup runs on the found path, on the not-found path and on exceptions alike.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<LaylaSupportedDevice> getDeviceDefinitionByID(final int productType, final int modelId,
            final int editionId) {
        // All three ids must match. Several rows may match, so a list is returned, and it is empty
        // when none do; with no ORDER BY, the row order is whatever SQLite returns.
        final String _sql = "SELECT * FROM LAYLASUPPORTEDDEVICE WHERE  productType=? and modelId=? and editionId=?";
        // Has three placeholders, bound below in the order productType, modelId, editionId to
        // match the WHERE clause.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // Swapping these indexes would compare each value against the wrong column without any
        // error.
        _statement.bindLong(_argIndex, productType);
        _argIndex = 2;
        _statement.bindLong(_argIndex, modelId);
        _argIndex = 3;
        _statement.bindLong(_argIndex, editionId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column lookup and per-row conversion repeat those of getLayLas, so a change to the
            // table must be mirrored in all three readers and in the bind step.
            final int _cursorIndexOfAudioDeviceKey = CursorUtil.getColumnIndexOrThrow(_cursor, "audioDeviceKey");
            final int _cursorIndexOfScanningService = CursorUtil.getColumnIndexOrThrow(_cursor, "scanningService");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfProductImage = CursorUtil.getColumnIndexOrThrow(_cursor, "productImage");
            final int _cursorIndexOfProductHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "productHeader");
            final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
            final int _cursorIndexOfLaylaMinFwVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "laylaMinFwVersion");
            final int _cursorIndexOfConfigOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "configOwner");
            final int _cursorIndexOfFamilyGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "familyGroup");
            final int _cursorIndexOfFwtype = CursorUtil.getColumnIndexOrThrow(_cursor, "fwtype");
            final int _cursorIndexOfSupportedActions = CursorUtil.getColumnIndexOrThrow(_cursor, "supportedActions");
            final int _cursorIndexOfSupportedEvents = CursorUtil.getColumnIndexOrThrow(_cursor, "supportedEvents");
            final int _cursorIndexOfProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "productType");
            final int _cursorIndexOfModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "modelId");
            final int _cursorIndexOfEditionId = CursorUtil.getColumnIndexOrThrow(_cursor, "editionId");
            final int _cursorIndexOfScannedProductImage = CursorUtil.getColumnIndexOrThrow(_cursor, "scannedProductImage");
            final int _cursorIndexOfScannedProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "scannedProductName");
            final int _cursorIndexOfScannedProductEdition = CursorUtil.getColumnIndexOrThrow(_cursor, "scannedProductEdition");
            final int _cursorIndexOfSupportedProductImage = CursorUtil.getColumnIndexOrThrow(_cursor, "supportedProductImage");
            final int _cursorIndexOfSupportedProductNameImage = CursorUtil.getColumnIndexOrThrow(_cursor, "supportedProductNameImage");
            final int _cursorIndexOfSupportedProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "supportedProductName");
            final int _cursorIndexOfSupportedProductEdition = CursorUtil.getColumnIndexOrThrow(_cursor, "supportedProductEdition");
            final int _cursorIndexOfDefaultMapping = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultMapping");
            // Pre-sized to the number of matches; when nothing matches, the loop never runs and
            // the empty list is returned.
            final List<LaylaSupportedDevice> _result = new ArrayList<LaylaSupportedDevice>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final LaylaSupportedDevice _item;
                final String _tmpAudioDeviceKey;
                _tmpAudioDeviceKey = _cursor.getString(_cursorIndexOfAudioDeviceKey);
                final String _tmpScanningService;
                _tmpScanningService = _cursor.getString(_cursorIndexOfScanningService);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpProductImage;
                _tmpProductImage = _cursor.getString(_cursorIndexOfProductImage);
                final String _tmpProductHeader;
                _tmpProductHeader = _cursor.getString(_cursorIndexOfProductHeader);
                final boolean _tmpEnabled;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfEnabled);
                _tmpEnabled = _tmp != 0;
                final String _tmpLaylaMinFwVersion;
                _tmpLaylaMinFwVersion = _cursor.getString(_cursorIndexOfLaylaMinFwVersion);
                final String _tmpConfigOwner;
                _tmpConfigOwner = _cursor.getString(_cursorIndexOfConfigOwner);
                final String _tmpFamilyGroup;
                // Nullable columns are handled as in getLayLas: SQL NULL becomes a Java null.
                if (_cursor.isNull(_cursorIndexOfFamilyGroup)) {
                    _tmpFamilyGroup = null;
                } else {
                    _tmpFamilyGroup = _cursor.getString(_cursorIndexOfFamilyGroup);
                }
                final int _tmpFwtype;
                _tmpFwtype = _cursor.getInt(_cursorIndexOfFwtype);
                final List<String> _tmpSupportedActions;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfSupportedActions);
                _tmpSupportedActions = Converters.fromString(_tmp_1);
                final List<String> _tmpSupportedEvents;
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfSupportedEvents);
                _tmpSupportedEvents = Converters.fromString(_tmp_2);
                final int _tmpProductType;
                _tmpProductType = _cursor.getInt(_cursorIndexOfProductType);
                final int _tmpModelId;
                _tmpModelId = _cursor.getInt(_cursorIndexOfModelId);
                final int _tmpEditionId;
                _tmpEditionId = _cursor.getInt(_cursorIndexOfEditionId);
                final String _tmpScannedProductImage;
                if (_cursor.isNull(_cursorIndexOfScannedProductImage)) {
                    _tmpScannedProductImage = null;
                } else {
                    _tmpScannedProductImage = _cursor.getString(_cursorIndexOfScannedProductImage);
                }
                final HashMap<String, String> _tmpScannedProductName;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfScannedProductName);
                _tmpScannedProductName = __converters.fromJson(_tmp_3);
                final HashMap<String, String> _tmpScannedProductEdition;
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfScannedProductEdition);
                _tmpScannedProductEdition = __converters.fromJson(_tmp_4);
                final String _tmpSupportedProductImage;
                if (_cursor.isNull(_cursorIndexOfSupportedProductImage)) {
                    _tmpSupportedProductImage = null;
                } else {
                    _tmpSupportedProductImage = _cursor.getString(_cursorIndexOfSupportedProductImage);
                }
                final String _tmpSupportedProductNameImage;
                if (_cursor.isNull(_cursorIndexOfSupportedProductNameImage)) {
                    _tmpSupportedProductNameImage = null;
                } else {
                    _tmpSupportedProductNameImage = _cursor.getString(_cursorIndexOfSupportedProductNameImage);
                }
                final HashMap<String, String> _tmpSupportedProductName;
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfSupportedProductName);
                _tmpSupportedProductName = __converters.fromJson(_tmp_5);
                final HashMap<String, String> _tmpSupportedProductEdition;
                final String _tmp_6;
                _tmp_6 = _cursor.getString(_cursorIndexOfSupportedProductEdition);
                _tmpSupportedProductEdition = __converters.fromJson(_tmp_6);
                _item = new LaylaSupportedDevice(_tmpAudioDeviceKey, _tmpScanningService, _tmpName, _tmpProductImage, _tmpProductHeader, _tmpEnabled, _tmpLaylaMinFwVersion, _tmpConfigOwner, _tmpFamilyGroup, _tmpFwtype, _tmpSupportedActions, _tmpSupportedEvents, _tmpProductType, _tmpModelId, _tmpEditionId, _tmpScannedProductImage, _tmpScannedProductName, _tmpScannedProductEdition, _tmpSupportedProductImage, _tmpSupportedProductNameImage, _tmpSupportedProductName, _tmpSupportedProductEdition);
                final List<LaylaButtonMapping> _tmpDefaultMapping;
                final String _tmp_7;
                _tmp_7 = _cursor.getString(_cursorIndexOfDefaultMapping);
                _tmpDefaultMapping = Converters.fromJartoList(_tmp_7);
                // defaultMapping is applied after construction, as in the other two readers.
                _item.setDefaultMapping(_tmpDefaultMapping);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the statement released whether the loop completes or
            // throws.
            _cursor.close();
            _statement.release();
        }
    }
}
