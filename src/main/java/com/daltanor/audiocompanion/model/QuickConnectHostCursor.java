/*
 * Writes QuickConnectHost entities through the library's cursor API. put first collects the three
 * string columns and the MAC, which ByteArrayTypeConverter turns into a String, then collects the
 * int type with the completing flag; that finishes the write and returns the id, which is stored
 * back on the entity. Property ids come from the QuickConnectHost_ metadata, and Factory creates a
 * cursor for each transaction handed to it.
 */
package com.daltanor.audiocompanion.model;

import com.daltanor.audiocompanion.model.dbconverters.ByteArrayTypeConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

public final class QuickConnectHostCursor extends Cursor<QuickConnectHost> {
    @Override
    public long getId(QuickConnectHost entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(QuickConnectHost entity) {
        String hostName = entity.getHostName();
        // A property id of 0 makes collect skip that slot, so null fields are not written.
        int __id1 = hostName != null ? __ID_hostName : 0;
        String deviceClass = entity.deviceClass;
        int __id2 = deviceClass != null ? __ID_deviceClass : 0;
        String deviceAddress = entity.deviceAddress;
        int __id3 = deviceAddress != null ? __ID_deviceAddress : 0;
        byte[] macAddress = entity.macAddress;
        int __id4 = macAddress != null ? __ID_macAddress : 0;
        String __converterValue = (macAddress != null) ? macAddressConverter.convertToDatabaseValue(macAddress) : null;

        // This call opens the put with PUT_FLAG_FIRST and the next one closes it with
        // PUT_FLAG_COMPLETE; both must run in this order for a single entity.
        collect400000(cursor, 0,
                PUT_FLAG_FIRST,
                __id1, hostName,
                __id2, deviceClass,
                __id3, deviceAddress,
                __id4, __converterValue
        );

        // Zero pairs fill the unused int slots; the returned id, newly assigned when entity.id was
        // 0, replaces entity.id.
        entity.id = collect004000(cursor, entity.id, PUT_FLAG_COMPLETE,
                __ID_type, entity.type,
                0, 0,
                0, 0,
                0, 0
        );
        return entity.id;
    }

    /**
     * Each cursor instance holds its own converter.
     */
    private final ByteArrayTypeConverter macAddressConverter = new ByteArrayTypeConverter();

    public QuickConnectHostCursor(io.objectbox.Transaction transaction, long cursor, BoxStore boxStore) {
        super(transaction, cursor, QuickConnectHost_.__INSTANCE, boxStore);
    }

    private static final QuickConnectHost_.QuickConnectHostIdGetter ID_GETTER = QuickConnectHost_.__ID_GETTER;

    private static final int __ID_type = QuickConnectHost_.type.id;
    private static final int __ID_hostName = QuickConnectHost_.hostName.id;
    private static final int __ID_deviceClass = QuickConnectHost_.deviceClass.id;
    private static final int __ID_deviceAddress = QuickConnectHost_.deviceAddress.id;
    private static final int __ID_macAddress = QuickConnectHost_.macAddress.id;

    /**
     * Creates cursors for {@link QuickConnectHost} entities.
     */
    public static final class Factory implements CursorFactory<QuickConnectHost> {
        @Override
        public io.objectbox.Cursor<QuickConnectHost> createCursor(io.objectbox.Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new QuickConnectHostCursor(tx, cursor, boxStoreForEntities);
        }
    }
}
