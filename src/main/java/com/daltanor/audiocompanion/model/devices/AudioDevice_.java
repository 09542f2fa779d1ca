/*
 * Describes the AudioDevice entity to the ObjectBox database: its name, numeric id and Java class,
 * the cursor factory that reads and writes rows, how to read an object's id, and one Property per
 * persisted field. Each Property records its index in __ALL_PROPERTIES (the ordinal), its model
 * property id, its column type and, for converted fields, the converter class and the field's Java
 * type. Static fields initialise top to bottom, so __INSTANCE exists before the Property objects
 * that point at it, and every Property exists before the array and the id alias that collect them.
 */
package com.daltanor.audiocompanion.model.devices;

import com.dorlaren.model.ChromaConfiguration;
import com.daltanor.audiocompanion.model.TouchFunction;
import com.daltanor.audiocompanion.model.dbconverters.ArrayIntegerTypeConverter;
import com.daltanor.audiocompanion.model.dbconverters.ByteArrayTypeConverter;
import com.daltanor.audiocompanion.model.dbconverters.TouchFunctionTypeConverter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import java.util.List;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox entity metadata for {@link AudioDevice}.
 */
public final class AudioDevice_ implements EntityInfo<AudioDevice> {

    /**
     * getDbName returns this name while getEntityName returns __ENTITY_NAME; both hold the same
     * text, so renaming only one makes the two accessors disagree.
     */
    public static final String __DB_NAME = "AudioDevice";

    /**
     * Numeric entity id returned by getEntityId; ObjectBox matches entities by this number, so it
     * has to stay in step with the model the store was built from.
     */
    public static final int __ENTITY_ID = 1;
    public static final String __ENTITY_NAME = "AudioDevice";
    public static final Class<AudioDevice> __ENTITY_CLASS = AudioDevice.class;
    /**
     * One shared factory returned by getCursorFactory; ObjectBox calls it to create the cursor
     * that reads and writes AudioDevice rows.
     */
    public static final CursorFactory<AudioDevice> __CURSOR_FACTORY = new AudioDeviceCursor.Factory();
    /**
     * One stateless getter handed out by every getIdGetter call, so nothing is allocated per call.
     */
    static final AudioDeviceIdGetter __ID_GETTER = new AudioDeviceIdGetter();
    /**
     * Declared before the Property fields because each Property constructor receives it; static
     * initialisers run in textual order, so moving this line below them would pass null as the
     * owning entity.
     */
    public static final AudioDevice_ __INSTANCE =  new AudioDevice_();

    /**
     * The id property (virtual: ObjectBox assigns it on first put).
     */
    public static final Property<AudioDevice> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Arguments are entity info, ordinal, model property id, column type and field name; from id
     * down to micEqMinBand the ordinal rises by one per property, matching each property's slot in
     * __ALL_PROPERTIES.
     */
    public static final Property<AudioDevice> device_id = new Property<>(__INSTANCE, 1, 2, int.class, "device_id");

    public static final Property<AudioDevice> name = new Property<>(__INSTANCE, 2, 3, String.class, "name");

    public static final Property<AudioDevice> address = new Property<>(__INSTANCE, 3, 4, String.class, "address");

    public static final Property<AudioDevice> productType = new Property<>(__INSTANCE, 4, 5, byte.class, "productType");

    public static final Property<AudioDevice> modelId = new Property<>(__INSTANCE, 5, 6, byte.class, "modelId");

    public static final Property<AudioDevice> editionId = new Property<>(__INSTANCE, 6, 7, int.class, "editionId");

    public static final Property<AudioDevice> maxMtu = new Property<>(__INSTANCE, 7, 8, int.class, "maxMtu");

    public static final Property<AudioDevice> connectionTimeout = new Property<>(__INSTANCE, 8, 9, int.class, "connectionTimeout");

    public static final Property<AudioDevice> retries = new Property<>(__INSTANCE, 9, 10, int.class, "retries");

    public static final Property<AudioDevice> lastRssi = new Property<>(__INSTANCE, 10, 11, int.class, "lastRssi");

    public static final Property<AudioDevice> serviceUUID = new Property<>(__INSTANCE, 11, 12, String.class, "serviceUUID");

    public static final Property<AudioDevice> scanningService = new Property<>(__INSTANCE, 12, 13, String.class, "scanningService");

    public static final Property<AudioDevice> writeUuid = new Property<>(__INSTANCE, 13, 14, String.class, "writeUuid");

    public static final Property<AudioDevice> readUuid = new Property<>(__INSTANCE, 14, 15, String.class, "readUuid");

    public static final Property<AudioDevice> touchMapping = new Property<>(__INSTANCE, 15, 16, String.class, "touchMapping");

    public static final Property<AudioDevice> requirePair = new Property<>(__INSTANCE, 16, 17, boolean.class, "requirePair");

    public static final Property<AudioDevice> newAncDialog = new Property<>(__INSTANCE, 17, 18, boolean.class, "newAncDialog");

    public static final Property<AudioDevice> isScaleUp = new Property<>(__INSTANCE, 18, 19, boolean.class, "isScaleUp");

    public static final Property<AudioDevice> firmwareVersionLength = new Property<>(__INSTANCE, 19, 20, int.class, "firmwareVersionLength");

    public static final Property<AudioDevice> isActive = new Property<>(__INSTANCE, 20, 21, boolean.class, "isActive");

    public static final Property<AudioDevice> eqValue = new Property<>(__INSTANCE, 21, 22, byte.class, "eqValue");

    public static final Property<AudioDevice> serial = new Property<>(__INSTANCE, 22, 23, String.class, "serial");

    public static final Property<AudioDevice> timeoutSettingsValue = new Property<>(__INSTANCE, 23, 24, byte.class, "timeoutSettingsValue");

    public static final Property<AudioDevice> autoPauseValue = new Property<>(__INSTANCE, 24, 25, byte.class, "autoPauseValue");

    /**
     * Ordinal and id differ here (25 versus 59): the ordinal follows this list's order, while the
     * id is the number the model holds for the property, so renumbering either one to make them
     * match would break the array lookup or the column mapping.
     */
    public static final Property<AudioDevice> ancVoicePromptValue = new Property<>(__INSTANCE, 25, 59, int.class, "ancVoicePromptValue");

    /**
     * Ordinals and ids run level again from here (26 and 26) up to quickSettingsValue at 42.
     */
    public static final Property<AudioDevice> gamingModeValue = new Property<>(__INSTANCE, 26, 26, byte.class, "gamingModeValue");

    public static final Property<AudioDevice> rangeBoosterValue = new Property<>(__INSTANCE, 27, 27, byte.class, "rangeBoosterValue");

    public static final Property<AudioDevice> ancValue = new Property<>(__INSTANCE, 28, 28, byte.class, "ancValue");

    public static final Property<AudioDevice> languageValue = new Property<>(__INSTANCE, 29, 29, byte.class, "languageValue");

    public static final Property<AudioDevice> languageValueV2 = new Property<>(__INSTANCE, 30, 30, short.class, "languageValueV2");

    public static final Property<AudioDevice> micEqValue = new Property<>(__INSTANCE, 31, 31, byte.class, "micEqValue");

    public static final Property<AudioDevice> micAiValue = new Property<>(__INSTANCE, 32, 32, byte.class, "micAiValue");

    public static final Property<AudioDevice> sideToneStatus = new Property<>(__INSTANCE, 33, 33, int.class, "sideToneStatus");

    public static final Property<AudioDevice> sideToneVolume = new Property<>(__INSTANCE, 34, 34, int.class, "sideToneVolume");

    public static final Property<AudioDevice> chromaValue = new Property<>(__INSTANCE, 35, 35, byte.class, "chromaValue");

    public static final Property<AudioDevice> autoSwitchValue = new Property<>(__INSTANCE, 36, 36, byte.class, "autoSwitchValue");

    public static final Property<AudioDevice> firmwarePath = new Property<>(__INSTANCE, 37, 37, String.class, "firmwarePath");

    public static final Property<AudioDevice> family = new Property<>(__INSTANCE, 38, 38, String.class, "family");

    /**
     * The entity field is byte[] but the column is a String; ByteArrayTypeConverter converts
     * between them on each put and get, and the last two arguments name that converter and the
     * field's Java type.
     */
    public static final Property<AudioDevice> bandValues = new Property<>(__INSTANCE, 39, 39, String.class, "bandValues", false, "bandValues", ByteArrayTypeConverter.class, byte[].class);

    public static final Property<AudioDevice> maxBand = new Property<>(__INSTANCE, 40, 40, int.class, "maxBand");

    public static final Property<AudioDevice> minBand = new Property<>(__INSTANCE, 41, 41, int.class, "minBand");

    public static final Property<AudioDevice> quickSettingsValue = new Property<>(__INSTANCE, 42, 42, byte.class, "quickSettingsValue");

    /**
     * Ordinal 43 takes id 78, so the properties after it sit one apart: device_firmware_version
     * has ordinal 44 but id 43, and the gap holds up to isDifferentAmbientValue (50 and 49).
     */
    public static final Property<AudioDevice> isCfuUpdateSupported = new Property<>(__INSTANCE, 43, 78, boolean.class, "isCfuUpdateSupported");

    /**
     * An int[] field stored as a String through ArrayIntegerTypeConverter; device_ai_version below
     * uses the same converter.
     */
    public static final Property<AudioDevice> device_firmware_version = new Property<>(__INSTANCE, 44, 43, String.class, "device_firmware_version", false, "device_firmware_version", ArrayIntegerTypeConverter.class, int[].class);

    public static final Property<AudioDevice> device_ai_version = new Property<>(__INSTANCE, 45, 44, String.class, "device_ai_version", false, "device_ai_version", ArrayIntegerTypeConverter.class, int[].class);

    public static final Property<AudioDevice> scanData = new Property<>(__INSTANCE, 46, 45, String.class, "scanData", false, "scanData", ByteArrayTypeConverter.class, byte[].class);

    /**
     * A TouchFunction field stored as a String through TouchFunctionTypeConverter.
     */
    public static final Property<AudioDevice> touchFunction = new Property<>(__INSTANCE, 47, 46, String.class, "touchFunction", false, "touchFunction", TouchFunctionTypeConverter.class, TouchFunction.class);

    public static final Property<AudioDevice> audioStatus = new Property<>(__INSTANCE, 48, 47, String.class, "audioStatus", false, "audioStatus", ByteArrayTypeConverter.class, byte[].class);

    public static final Property<AudioDevice> isNewQuickSetting = new Property<>(__INSTANCE, 49, 48, boolean.class, "isNewQuickSetting");

    public static final Property<AudioDevice> isDifferentAmbientValue = new Property<>(__INSTANCE, 50, 49, boolean.class, "isDifferentAmbientValue");

    /**
     * Ids 60, 62, 67, 69 and 70 appear nowhere in this entity, so the ids are not dense and the
     * next unused-looking number is not necessarily free in the model.
     */
    public static final Property<AudioDevice> canReadWriteOnStandbyMode = new Property<>(__INSTANCE, 51, 61, boolean.class, "canReadWriteOnStandbyMode");

    public static final Property<AudioDevice> isSpeakerProduct = new Property<>(__INSTANCE, 52, 63, boolean.class, "isSpeakerProduct");

    public static final Property<AudioDevice> isGlassesProduct = new Property<>(__INSTANCE, 53, 64, boolean.class, "isGlassesProduct");

    public static final Property<AudioDevice> isEarbudsProduct = new Property<>(__INSTANCE, 54, 65, boolean.class, "isEarbudsProduct");

    public static final Property<AudioDevice> isHeadsetProduct = new Property<>(__INSTANCE, 55, 66, boolean.class, "isHeadsetProduct");

    /**
     * Ids fall back to 50 through 58 here after 61 to 66 above, so list order and id order are
     * independent.
     */
    public static final Property<AudioDevice> chromaRows = new Property<>(__INSTANCE, 56, 50, int.class, "chromaRows");

    public static final Property<AudioDevice> chromaColumns = new Property<>(__INSTANCE, 57, 51, int.class, "chromaColumns");

    public static final Property<AudioDevice> chromaWaveRows = new Property<>(__INSTANCE, 58, 52, int.class, "chromaWaveRows");

    public static final Property<AudioDevice> chromaWaveColumns = new Property<>(__INSTANCE, 59, 53, int.class, "chromaWaveColumns");

    public static final Property<AudioDevice> languageTag = new Property<>(__INSTANCE, 60, 54, String.class, "languageTag");

    /**
     * A List field stored as a String through AudioDevice.EffectListConverter; the custom type is
     * the raw List class, so only the converter knows the element type.
     */
    public static final Property<AudioDevice> chromaZones = new Property<>(__INSTANCE, 61, 55, String.class, "chromaZones", false, "chromaZones", AudioDevice.EffectListConverter.class, List.class);

    public static final Property<AudioDevice> chromaSupportedProperties = new Property<>(__INSTANCE, 62, 56, String.class, "chromaSupportedProperties", false, "chromaSupportedProperties", AudioDevice.PropertyEffectTypeConverter.class, List.class);

    public static final Property<AudioDevice> chromaZoneBrightness = new Property<>(__INSTANCE, 63, 57, String.class, "chromaZoneBrightness", false, "chromaZoneBrightness", AudioDevice.BrightnessTypeConverter.class, List.class);

    /**
     * Unlike the other converted properties, the column type here is byte[]: DataToDBConverter
     * turns the ChromaConfiguration into bytes and back.
     */
    public static final Property<AudioDevice> chromaConfig = new Property<>(__INSTANCE, 64, 58, byte[].class, "chromaConfig", false, "chromaConfig", AudioDevice.DataToDBConverter.class, ChromaConfiguration.class);

    public static final Property<AudioDevice> timeConnected = new Property<>(__INSTANCE, 65, 68, long.class, "timeConnected");

    public static final Property<AudioDevice> eqGroup = new Property<>(__INSTANCE, 66, 77, byte.class, "eqGroup");

    public static final Property<AudioDevice> micSideToneVolume = new Property<>(__INSTANCE, 67, 71, float.class, "micSideToneVolume");

    public static final Property<AudioDevice> micSideToneState = new Property<>(__INSTANCE, 68, 72, byte.class, "micSideToneState");

    public static final Property<AudioDevice> micState = new Property<>(__INSTANCE, 69, 73, byte.class, "micState");

    public static final Property<AudioDevice> micEq = new Property<>(__INSTANCE, 70, 74, byte.class, "micEq");

    public static final Property<AudioDevice> micEqBands = new Property<>(__INSTANCE, 71, 75, String.class, "micEqBands", false, "micEqBands", ByteArrayTypeConverter.class, byte[].class);

    public static final Property<AudioDevice> isCollab = new Property<>(__INSTANCE, 72, 79, boolean.class, "isCollab");

    /**
     * Last property, at ordinal 73, so __ALL_PROPERTIES holds 74 entries; a new property takes
     * ordinal 74 and has to be appended to that array as well.
     */
    public static final Property<AudioDevice> micEqMinBand = new Property<>(__INSTANCE, 73, 76, int.class, "micEqMinBand");

    /**
     * Reads the public id field directly rather than through a method; a null object throws
     * NullPointerException.
     */
    public static final class AudioDeviceIdGetter implements IdGetter<AudioDevice> {
        public long getId(AudioDevice object) {
            return object.id;
        }
    }

    /**
     * Returns the shared static array itself, not a copy.
     */
    @Override
    public Property<AudioDevice>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    /**
     * Entries must stay in ordinal order, since the ordinal is the index into this array (id at 0,
     * micEqMinBand at 73). The array comes after every property, so none of its slots picks up a
     * field that is still null; the suppression covers creating a raw Property[] for a generic
     * element type.
     */
    @SuppressWarnings("unchecked")
    public static final Property<AudioDevice>[] __ALL_PROPERTIES = new Property[]{
        id,
        device_id,
        name,
        address,
        productType,
        modelId,
        editionId,
        maxMtu,
        connectionTimeout,
        retries,
        lastRssi,
        serviceUUID,
        scanningService,
        writeUuid,
        readUuid,
        touchMapping,
        requirePair,
        newAncDialog,
        isScaleUp,
        firmwareVersionLength,
        isActive,
        eqValue,
        serial,
        timeoutSettingsValue,
        autoPauseValue,
        ancVoicePromptValue,
        gamingModeValue,
        rangeBoosterValue,
        ancValue,
        languageValue,
        languageValueV2,
        micEqValue,
        micAiValue,
        sideToneStatus,
        sideToneVolume,
        chromaValue,
        autoSwitchValue,
        firmwarePath,
        family,
        bandValues,
        maxBand,
        minBand,
        quickSettingsValue,
        isCfuUpdateSupported,
        device_firmware_version,
        device_ai_version,
        scanData,
        touchFunction,
        audioStatus,
        isNewQuickSetting,
        isDifferentAmbientValue,
        canReadWriteOnStandbyMode,
        isSpeakerProduct,
        isGlassesProduct,
        isEarbudsProduct,
        isHeadsetProduct,
        chromaRows,
        chromaColumns,
        chromaWaveRows,
        chromaWaveColumns,
        languageTag,
        chromaZones,
        chromaSupportedProperties,
        chromaZoneBrightness,
        chromaConfig,
        timeConnected,
        eqGroup,
        micSideToneVolume,
        micSideToneState,
        micState,
        micEq,
        micEqBands,
        isCollab,
        micEqMinBand
    };

    /**
     * Alias of id returned by getIdProperty; it is declared after id, so it never captures null.
     */
    public static final Property<AudioDevice> __ID_PROPERTY = id;

    /**
     * Returns the entity name, the same text getDbName returns for this entity.
     */
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<AudioDevice> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    public Property<AudioDevice> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<AudioDevice> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }


    /**
     * Always hands back the single AudioDeviceIdGetter created above.
     */
    @Override
    public IdGetter<AudioDevice> getIdGetter() {
        return __ID_GETTER;
    }
}
