/*
 * Describes the QuickConnectHost entity to ObjectBox: its entity id and name, six mapped
 * properties with their positions, property ids and Java types, which property is the id, and how
 * to build cursors and read ids. Static fields initialise top to bottom, so every Property is
 * built against __INSTANCE, and __ALL_PROPERTIES lists them in the same order as their position
 * argument, 0 to 5.
 */
package com.daltanor.audiocompanion.model;

import com.daltanor.audiocompanion.model.dbconverters.ByteArrayTypeConverter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class QuickConnectHost_ implements EntityInfo<QuickConnectHost> {

    public static final String __DB_NAME = "QuickConnectHost";
    public static final int __ENTITY_ID = 2;
    public static final String __ENTITY_NAME = "QuickConnectHost";
    public static final Class<QuickConnectHost> __ENTITY_CLASS = QuickConnectHost.class;

    /**
     * Declared before the properties, which name it, and before __CURSOR_FACTORY, so static initialisation runs this constructor while that
     * field is still null; getCursorFactory() reads the field only when called.
     */
    public static final QuickConnectHost_ __INSTANCE = new QuickConnectHost_();

    // Properties for referencing properties in queries, see QueryBuilder.
    public static final Property<QuickConnectHost> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * The arguments are the owning entity info, the position in __ALL_PROPERTIES, the property id,
     * the Java type and the name. The position and the id must stay in step with the entity model.
     */
    public static final Property<QuickConnectHost> type = new Property<>(__INSTANCE, 1, 2, int.class, "type");
    public static final Property<QuickConnectHost> hostName = new Property<>(__INSTANCE, 2, 3, String.class, "hostName");
    public static final Property<QuickConnectHost> deviceClass = new Property<>(__INSTANCE, 3, 4, String.class, "deviceClass");
    public static final Property<QuickConnectHost> deviceAddress = new Property<>(__INSTANCE, 4, 5, String.class, "deviceAddress");
    /**
     * Held as a String on the entity but stored as byte[]; ByteArrayTypeConverter converts between
     * the two on every read and write.
     */
    public static final Property<QuickConnectHost> macAddress = new Property<>(__INSTANCE, 5, 6, String.class, "macAddress", false, "macAddress", ByteArrayTypeConverter.class, byte[].class);
    @SuppressWarnings("unchecked")
    public static final Property<QuickConnectHost>[] __ALL_PROPERTIES = new Property[]{
        id,
        type,
        hostName,
        deviceClass,
        deviceAddress,
        macAddress
    };
    public static final Property<QuickConnectHost> __ID_PROPERTY = id;

    public Class<QuickConnectHost> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public int getEntityId() {
        // This literal duplicates __ENTITY_ID, and getEntityName and getDbName likewise duplicate
        // the name constants, so a change to one must be made in the other.
        return 2;
    }

    public String getEntityName() {
        return "QuickConnectHost";
    }

    public String getDbName() {
        return "QuickConnectHost";
    }

    public Property<QuickConnectHost>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<QuickConnectHost> getIdProperty() {
        return __ID_PROPERTY;
    }

    public CursorFactory<QuickConnectHost> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public static final CursorFactory<QuickConnectHost> __CURSOR_FACTORY = new QuickConnectHostCursor.Factory();

    static final QuickConnectHostIdGetter __ID_GETTER = new QuickConnectHostIdGetter();

    public static final class QuickConnectHostIdGetter implements IdGetter<QuickConnectHost> {
        public long getId(QuickConnectHost object) {
            // Reads the field directly, so a null object throws NullPointerException.
            return object.id;
        }
    }

    @Override
    public IdGetter<QuickConnectHost> getIdGetter() {
        return __ID_GETTER;
    }
}
