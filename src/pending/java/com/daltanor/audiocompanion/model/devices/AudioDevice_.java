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
public final class AudioDevice_ implements EntityInfo {

    /**
     * Table name stored in the database; renaming it here without keeping the entity id makes
     * ObjectBox treat it as a different entity.
     */
    public static final String __DB_NAME = "AudioDevice";

    /**
     * Entity id 1 ties this class to the stored schema, so existing data depends on it staying
     * fixed.
     */
    public static final int __ENTITY_ID = 1;
    public static final String __ENTITY_NAME = "AudioDevice";
    public static final Class<AudioDevice> __ENTITY_CLASS = AudioDevice.class;
    /**
     * One shared cursor factory and id getter serve every box of this entity, so they must stay
     * stateless.
     */
    public static final CursorFactory __CURSOR_FACTORY = new AudioDeviceCursor.Factory();
    static final AudioDeviceIdGetter __ID_GETTER = new AudioDeviceIdGetter();
    public static final AudioDevice_ __INSTANCE =  new AudioDevice_();

    /**
     * The no-argument Property is the id property, which ObjectBox assigns on first put.
     */
    public static final Property id = new Property();

    /**
     * First number is the ordinal position in the entity; second is the stored property id, which
     * must stay unchanged for existing rows to keep their column.
     */
    public static final Property device_id = new Property(1, 2, "device_id");

    public static final Property name = new Property(2, 3, "name");

    public static final Property address = new Property(3, 4, "address");

    public static final Property productType = new Property(4, 5, "productType");

    public static final Property modelId = new Property(5, 6, "modelId");

    public static final Property editionId = new Property(6, 7, "editionId");

    public static final Property maxMtu = new Property(7, 8, "maxMtu");

    public static final Property connectionTimeout = new Property(8, 9, "connectionTimeout");

    public static final Property retries = new Property(9, 10, "retries");

    public static final Property lastRssi = new Property(10, 11, "lastRssi");

    public static final Property serviceUUID = new Property(11, 12, "serviceUUID");

    public static final Property scanningService = new Property(12, 13, "scanningService");

    public static final Property writeUuid = new Property(13, 14, "writeUuid");

    public static final Property readUuid = new Property(14, 15, "readUuid");

    public static final Property touchMapping = new Property(15, 16, "touchMapping");

    public static final Property requirePair = new Property(16, 17, "requirePair");

    public static final Property newAncDialog = new Property(17, 18, "newAncDialog");

    public static final Property isScaleUp = new Property(18, 19, "isScaleUp");

    public static final Property firmwareVersionLength = new Property(19, 20, "firmwareVersionLength");

    public static final Property isActive = new Property(20, 21, "isActive");

    public static final Property eqValue = new Property(21, 22, "eqValue");

    public static final Property serial = new Property(22, 23, "serial");

    public static final Property timeoutSettingsValue = new Property(23, 24, "timeoutSettingsValue");

    public static final Property autoPauseValue = new Property(24, 25, "autoPauseValue");

    /**
     * Stored id 59 differs from the ordinal because the ids are persistent and not renumbered; any
     * edit must keep the pairing exactly as it is.
     */
    public static final Property ancVoicePromptValue = new Property(25, 59, "ancVoicePromptValue");

    public static final Property gamingModeValue = new Property(26, 26, "gamingModeValue");

    public static final Property rangeBoosterValue = new Property(27, 27, "rangeBoosterValue");

    public static final Property ancValue = new Property(28, 28, "ancValue");

    public static final Property languageValue = new Property(29, 29, "languageValue");

    public static final Property languageValueV2 = new Property(30, 30, "languageValueV2");

    public static final Property micEqValue = new Property(31, 31, "micEqValue");

    public static final Property micAiValue = new Property(32, 32, "micAiValue");

    public static final Property sideToneStatus = new Property(33, 33, "sideToneStatus");

    public static final Property sideToneVolume = new Property(34, 34, "sideToneVolume");

    public static final Property chromaValue = new Property(35, 35, "chromaValue");

    public static final Property autoSwitchValue = new Property(36, 36, "autoSwitchValue");

    public static final Property firmwarePath = new Property(37, 37, "firmwarePath");

    public static final Property family = new Property(38, 38, "family");

    /**
     * Converter-backed properties store the converted byte form, so changing the converter changes
     * how every existing row is read.
     */
    public static final Property bandValues = new Property(39, "bandValues", "bandValues", ByteArrayTypeConverter.class, byte[].class);

    public static final Property maxBand = new Property(40, 40, "maxBand");

    public static final Property minBand = new Property(41, 41, "minBand");

    public static final Property quickSettingsValue = new Property(42, 42, "quickSettingsValue");

    /**
     * Ordinal 43 is also used by device_firmware_version below; keep both pairs as they are,
     * because changing either one affects how stored rows are read.
     */
    public static final Property isCfuUpdateSupported = new Property(43, 78, "isCfuUpdateSupported");

    public static final Property device_firmware_version = new Property(43, "device_firmware_version", "device_firmware_version", ArrayIntegerTypeConverter.class, int[].class);

    public static final Property device_ai_version = new Property(44, "device_ai_version", "device_ai_version", ArrayIntegerTypeConverter.class, int[].class);

    public static final Property scanData = new Property(45, "scanData", "scanData", ByteArrayTypeConverter.class, byte[].class);

    public static final Property touchFunction = new Property(46, "touchFunction", "touchFunction", TouchFunctionTypeConverter.class, TouchFunction.class);

    public static final Property audioStatus = new Property(47, "audioStatus", "audioStatus", ByteArrayTypeConverter.class, byte[].class);

    /**
     * From here the stored ids no longer follow the ordinals, so read each pair individually and
     * never derive one number from the other.
     */
    public static final Property isNewQuickSetting = new Property(49, 48, "isNewQuickSetting");

    public static final Property isDifferentAmbientValue = new Property(50, 49, "isDifferentAmbientValue");

    public static final Property canReadWriteOnStandbyMode = new Property(51, 61, "canReadWriteOnStandbyMode");

    public static final Property isSpeakerProduct = new Property(52, 63, "isSpeakerProduct");

    public static final Property isGlassesProduct = new Property(53, 64, "isGlassesProduct");

    public static final Property isEarbudsProduct = new Property(54, 65, "isEarbudsProduct");

    public static final Property isHeadsetProduct = new Property(55, 66, "isHeadsetProduct");

    public static final Property chromaRows = new Property(56, 50, "chromaRows");

    public static final Property chromaColumns = new Property(57, 51, "chromaColumns");

    public static final Property chromaWaveRows = new Property(58, 52, "chromaWaveRows");

    public static final Property chromaWaveColumns = new Property(59, 53, "chromaWaveColumns");

    public static final Property languageTag = new Property(60, 54, "languageTag");

    /**
     * List-typed chroma fields use converters nested in AudioDevice, so those converter classes
     * must keep their names and stay reachable from here.
     */
    public static final Property chromaZones = new Property(55, "chromaZones", "chromaZones", AudioDevice.EffectListConverter.class, List.class);

    public static final Property chromaSupportedProperties = new Property(56, "chromaSupportedProperties", "chromaSupportedProperties", AudioDevice.PropertyEffectTypeConverter.class, List.class);

    public static final Property chromaZoneBrightness = new Property(57, "chromaZoneBrightness", "chromaZoneBrightness", AudioDevice.BrightnessTypeConverter.class, List.class);

    public static final Property chromaConfig = new Property(58, "chromaConfig", "chromaConfig", AudioDevice.DataToDBConverter.class, ChromaConfiguration.class);

    /**
     * The gaps in ordinals and ids (59 to 65, 68, 77) mean nothing here can be inserted by
     * counting; new properties need fresh ids.
     */
    public static final Property timeConnected = new Property(65, 68, "timeConnected");

    public static final Property eqGroup = new Property(66, 77, "eqGroup");

    public static final Property micSideToneVolume = new Property(67, 71, "micSideToneVolume");

    public static final Property micSideToneState = new Property(68, 72, "micSideToneState");

    public static final Property micState = new Property(69, 73, "micState");

    public static final Property micEq = new Property(70, 74, "micEq");

    public static final Property micEqBands = new Property(75, "micEqBands", "micEqBands", ByteArrayTypeConverter.class, byte[].class);

    public static final Property isCollab = new Property(72, 79, "isCollab");

    public static final Property micEqMinBand = new Property(73, 76, "micEqMinBand");

    /**
     * Reads the id field directly, so AudioDevice.id must stay a field accessible from this
     * package.
     */
    public static final class AudioDeviceIdGetter implements IdGetter {
        @Override
        public long getId(Object object) {
            // The cast throws ClassCastException if ObjectBox ever passes an object that is not an
            // AudioDevice.
            return getId((AudioDevice) object);
        }

        public long getId(AudioDevice object) {
            return object.id;
        }
    }

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    /**
     * Lists every persisted property once; a property missing from this array is left out of
     * getAllProperties even when its constant is declared.
     */
    public static final Property[] __ALL_PROPERTIES = new Property[]{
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
     * Must be the same instance as id so that id lookups and property iteration agree.
     */
    public static final Property __ID_PROPERTY = id;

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

    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }


    @Override
    public IdGetter getIdGetter() {
        return __ID_GETTER;
    }
}
