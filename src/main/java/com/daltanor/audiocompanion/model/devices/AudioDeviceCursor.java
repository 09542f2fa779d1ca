/*
 * Writes AudioDevice objects into an ObjectBox store through a native cursor. put spreads the
 * entity's properties over a fixed sequence of static collect calls on one cursor handle. Nullable
 * objects and converted values go first, then numbers and flags, and the last call carries the
 * entity's id and returns the stored id. Each property is addressed by an id read once from the
 * AudioDevice_ metadata, and a null value is sent with id 0 so the store skips it. A nested
 * Factory lets the store build one cursor per transaction, and each cursor holds its own converter
 * instances.
 */
package com.daltanor.audiocompanion.model.devices;

import com.daltanor.audiocompanion.model.dbconverters.ArrayIntegerTypeConverter;
import com.daltanor.audiocompanion.model.dbconverters.ByteArrayTypeConverter;
import com.daltanor.audiocompanion.model.dbconverters.TouchFunctionTypeConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

/**
* Cursor class for {@link AudioDevice}.
*/
public final class AudioDeviceCursor extends Cursor<AudioDevice> {
    /**
     * Converters turn list, array and custom-typed fields into values the store can hold. put
     * calls each one only after a null check, so none of them receives a null entity value here.
     * Several share a type but are kept as separate fields, one per property.
     */
    private final ByteArrayTypeConverter bandValuesConverter = new ByteArrayTypeConverter();
    private final ArrayIntegerTypeConverter device_firmware_versionConverter = new ArrayIntegerTypeConverter();
    private final ArrayIntegerTypeConverter device_ai_versionConverter = new ArrayIntegerTypeConverter();
    private final ByteArrayTypeConverter scanDataConverter = new ByteArrayTypeConverter();
    private final TouchFunctionTypeConverter touchFunctionConverter = new TouchFunctionTypeConverter();
    private final ByteArrayTypeConverter audioStatusConverter = new ByteArrayTypeConverter();
    private final AudioDevice.EffectListConverter chromaZonesConverter = new AudioDevice.EffectListConverter();
    private final AudioDevice.PropertyEffectTypeConverter chromaSupportedPropertiesConverter = new AudioDevice.PropertyEffectTypeConverter();
    private final AudioDevice.BrightnessTypeConverter chromaZoneBrightnessConverter = new AudioDevice.BrightnessTypeConverter();
    private final AudioDevice.DataToDBConverter chromaConfigConverter = new AudioDevice.DataToDBConverter();
    private final ByteArrayTypeConverter micEqBandsConverter = new ByteArrayTypeConverter();

    /**
     * Reads the id from an entity for getId. It comes from the metadata class, so this cursor and
     * the metadata agree on which field holds the id.
     */
    private static final AudioDevice_.AudioDeviceIdGetter ID_GETTER = AudioDevice_.__ID_GETTER;

    /**
     * Property ids are copied into static finals once, at class load, so put does not look them up
     * on each call. Each must match the id the store's model gives that property, or values land
     * in the wrong property.
     */
    private static final int __ID_device_id = AudioDevice_.device_id.id;
    private static final int __ID_name = AudioDevice_.name.id;
    private static final int __ID_address = AudioDevice_.address.id;
    private static final int __ID_productType = AudioDevice_.productType.id;
    private static final int __ID_modelId = AudioDevice_.modelId.id;
    private static final int __ID_editionId = AudioDevice_.editionId.id;
    private static final int __ID_maxMtu = AudioDevice_.maxMtu.id;
    private static final int __ID_connectionTimeout = AudioDevice_.connectionTimeout.id;
    private static final int __ID_retries = AudioDevice_.retries.id;
    private static final int __ID_lastRssi = AudioDevice_.lastRssi.id;
    private static final int __ID_serviceUUID = AudioDevice_.serviceUUID.id;
    private static final int __ID_scanningService = AudioDevice_.scanningService.id;
    private static final int __ID_writeUuid = AudioDevice_.writeUuid.id;
    private static final int __ID_readUuid = AudioDevice_.readUuid.id;
    private static final int __ID_touchMapping = AudioDevice_.touchMapping.id;
    private static final int __ID_requirePair = AudioDevice_.requirePair.id;
    private static final int __ID_newAncDialog = AudioDevice_.newAncDialog.id;
    private static final int __ID_isScaleUp = AudioDevice_.isScaleUp.id;
    private static final int __ID_firmwareVersionLength = AudioDevice_.firmwareVersionLength.id;
    private static final int __ID_isActive = AudioDevice_.isActive.id;
    private static final int __ID_eqValue = AudioDevice_.eqValue.id;
    private static final int __ID_serial = AudioDevice_.serial.id;
    private static final int __ID_timeoutSettingsValue = AudioDevice_.timeoutSettingsValue.id;
    private static final int __ID_autoPauseValue = AudioDevice_.autoPauseValue.id;
    private static final int __ID_ancVoicePromptValue = AudioDevice_.ancVoicePromptValue.id;
    private static final int __ID_gamingModeValue = AudioDevice_.gamingModeValue.id;
    private static final int __ID_rangeBoosterValue = AudioDevice_.rangeBoosterValue.id;
    private static final int __ID_ancValue = AudioDevice_.ancValue.id;
    private static final int __ID_languageValue = AudioDevice_.languageValue.id;
    private static final int __ID_languageValueV2 = AudioDevice_.languageValueV2.id;
    private static final int __ID_micEqValue = AudioDevice_.micEqValue.id;
    private static final int __ID_micAiValue = AudioDevice_.micAiValue.id;
    private static final int __ID_sideToneStatus = AudioDevice_.sideToneStatus.id;
    private static final int __ID_sideToneVolume = AudioDevice_.sideToneVolume.id;
    private static final int __ID_chromaValue = AudioDevice_.chromaValue.id;
    private static final int __ID_autoSwitchValue = AudioDevice_.autoSwitchValue.id;
    private static final int __ID_firmwarePath = AudioDevice_.firmwarePath.id;
    private static final int __ID_family = AudioDevice_.family.id;
    private static final int __ID_bandValues = AudioDevice_.bandValues.id;
    private static final int __ID_maxBand = AudioDevice_.maxBand.id;
    private static final int __ID_minBand = AudioDevice_.minBand.id;
    private static final int __ID_quickSettingsValue = AudioDevice_.quickSettingsValue.id;
    private static final int __ID_isCfuUpdateSupported = AudioDevice_.isCfuUpdateSupported.id;
    private static final int __ID_device_firmware_version = AudioDevice_.device_firmware_version.id;
    private static final int __ID_device_ai_version = AudioDevice_.device_ai_version.id;
    private static final int __ID_scanData = AudioDevice_.scanData.id;
    private static final int __ID_touchFunction = AudioDevice_.touchFunction.id;
    private static final int __ID_audioStatus = AudioDevice_.audioStatus.id;
    private static final int __ID_isNewQuickSetting = AudioDevice_.isNewQuickSetting.id;
    private static final int __ID_isDifferentAmbientValue = AudioDevice_.isDifferentAmbientValue.id;
    private static final int __ID_canReadWriteOnStandbyMode = AudioDevice_.canReadWriteOnStandbyMode.id;
    private static final int __ID_isSpeakerProduct = AudioDevice_.isSpeakerProduct.id;
    private static final int __ID_isGlassesProduct = AudioDevice_.isGlassesProduct.id;
    private static final int __ID_isEarbudsProduct = AudioDevice_.isEarbudsProduct.id;
    private static final int __ID_isHeadsetProduct = AudioDevice_.isHeadsetProduct.id;
    private static final int __ID_chromaRows = AudioDevice_.chromaRows.id;
    private static final int __ID_chromaColumns = AudioDevice_.chromaColumns.id;
    private static final int __ID_chromaWaveRows = AudioDevice_.chromaWaveRows.id;
    private static final int __ID_chromaWaveColumns = AudioDevice_.chromaWaveColumns.id;
    private static final int __ID_languageTag = AudioDevice_.languageTag.id;
    private static final int __ID_chromaZones = AudioDevice_.chromaZones.id;
    private static final int __ID_chromaSupportedProperties = AudioDevice_.chromaSupportedProperties.id;
    private static final int __ID_chromaZoneBrightness = AudioDevice_.chromaZoneBrightness.id;
    private static final int __ID_chromaConfig = AudioDevice_.chromaConfig.id;
    private static final int __ID_timeConnected = AudioDevice_.timeConnected.id;
    private static final int __ID_eqGroup = AudioDevice_.eqGroup.id;
    private static final int __ID_micSideToneVolume = AudioDevice_.micSideToneVolume.id;
    private static final int __ID_micSideToneState = AudioDevice_.micSideToneState.id;
    private static final int __ID_micState = AudioDevice_.micState.id;
    private static final int __ID_micEq = AudioDevice_.micEq.id;
    private static final int __ID_micEqBands = AudioDevice_.micEqBands.id;
    private static final int __ID_isCollab = AudioDevice_.isCollab.id;
    private static final int __ID_micEqMinBand = AudioDevice_.micEqMinBand.id;

    /**
     * The base class owns the transaction and native cursor handle, and AudioDevice_.__INSTANCE
     * supplies the entity's schema to it.
     */
    public AudioDeviceCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
        super(tx, cursorHandle, AudioDevice_.__INSTANCE, boxStore);
    }

    /**
     * Delegates to the metadata getter, so the result is whatever AudioDevice's id field holds, 0
     * for an object not yet stored.
     */
    @Override
    public long getId(AudioDevice entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Every collect call targets this.cursor. Only the first call (flag 1) and the last (flag 2,
     * keyed by entity.id) carry a nonzero flag, and the calls between pass key 0 and flag 0.
     * Moving the first or last call therefore breaks the put, while the middle calls only add
     * values. Each collect variant takes a fixed number of slots per value kind, and unused slots
     * are padded with id 0 and a null or zero value.
     */
    @Override
    public long put(AudioDevice entity) {
        // A property id of 0 tells the native side to skip the value (null fields).
        // Put flags: 1 starts the multi-call put, 2 completes it.
        int __assignedId = 0;
        // Follows the same null-to-id-0 rule as the ternaries below, written as an if.
        if (entity.name != null) {
            __assignedId = __ID_name;
        }
        int __assignedId3 = entity.address != null ? __ID_address : 0;
        int __assignedId5 = entity.serviceUUID != null ? __ID_serviceUUID : 0;
        int __assignedId6 = entity.scanningService != null ? __ID_scanningService : 0;
        int __assignedId8 = entity.chromaConfig != null ? __ID_chromaConfig : 0;

        // Opens the put. The chromaConfig converter runs only when its id is nonzero. For example,
        // a null chromaConfig gives id 0 and a null value, so the converter is never called. The
        // two trailing 0, null pairs fill unused slots.
        Cursor.collect430000(this.cursor, 0, 1,
                __assignedId, entity.name,__assignedId3, entity.address,__assignedId5, entity.serviceUUID,__assignedId6, entity.scanningService,__assignedId8, __assignedId8 != 0 ? chromaConfigConverter.convertToDatabaseValue(entity.chromaConfig) : null,
                0, null, 0, null);

        int __assignedId13 = entity.writeUuid != null ? __ID_writeUuid : 0;
        int __assignedId14 = entity.readUuid != null ? __ID_readUuid : 0;
        int __assignedId15 = entity.touchMapping != null ? __ID_touchMapping : 0;
        int __assignedId21 = entity.serial != null ? __ID_serial : 0;

        // Passes key 0 and flag 0, so it only adds these four nullable fields to the put opened
        // above.
        Cursor.collect400000(this.cursor, 0, 0, __assignedId13, entity.writeUuid, __assignedId14, entity.readUuid,__assignedId15, entity.touchMapping,__assignedId21, entity.serial);

        int __assignedId24 = entity.firmwarePath != null ? __ID_firmwarePath : 0;
        int __assignedId25 = entity.family != null ? __ID_family : 0;
        int __assignedId33 = entity.bandValues != null ? __ID_bandValues : 0;
        int __assignedId62 = entity.device_firmware_version != null ? __ID_device_firmware_version : 0;

        // bandValues and device_firmware_version go through their converters only when non-null.
        // Otherwise id 0 and null are sent, and the stored object has no value for that property.
        Cursor.collect400000(this.cursor,
                0, 0, __assignedId24, entity.firmwarePath,__assignedId25, entity.family,__assignedId33, __assignedId33 != 0 ? bandValuesConverter.convertToDatabaseValue(entity.bandValues) : null,__assignedId62, __assignedId62 != 0 ? device_firmware_versionConverter.convertToDatabaseValue(entity.device_firmware_version) : null);

        int __assignedId63 = entity.device_ai_version != null ? __ID_device_ai_version : 0;
        int __assignedId70 = entity.scanData != null ? __ID_scanData : 0;
        int __assignedId74 = entity.touchFunction != null ? __ID_touchFunction : 0;
        int __assignedId76 = entity.audioStatus != null ? __ID_audioStatus : 0;

        // All four values here need a converter, and each converter call is guarded by its own id
        // test, so a null field costs no conversion.
        Cursor.collect400000(this.cursor,
                0, 0, __assignedId63, __assignedId63 != 0 ? device_ai_versionConverter.convertToDatabaseValue(entity.device_ai_version) : null,__assignedId70, __assignedId70 != 0 ? scanDataConverter.convertToDatabaseValue(entity.scanData) : null,__assignedId74, __assignedId74 != 0 ? touchFunctionConverter.convertToDatabaseValue(entity.touchFunction) : null,__assignedId76, __assignedId76 != 0 ? audioStatusConverter.convertToDatabaseValue(entity.audioStatus) : null );

        int __assignedId85 = entity.languageTag != null ? __ID_languageTag : 0;
        int __assignedId87 = entity.chromaZones != null ? __ID_chromaZones : 0;
        int __assignedId93 = entity.chromaSupportedProperties != null ? __ID_chromaSupportedProperties : 0;
        int __assignedId95 = entity.chromaZoneBrightness != null ? __ID_chromaZoneBrightness : 0;

        // languageTag is sent as is, while the three chroma properties are converted first. Each
        // follows the same rule: a null field gives id 0 and null.
        Cursor.collect400000(this.cursor,
                0, 0, __assignedId85, entity.languageTag,__assignedId87, __assignedId87 != 0 ? chromaZonesConverter.convertToDatabaseValue(entity.chromaZones) : null,__assignedId93, __assignedId93 != 0 ? chromaSupportedPropertiesConverter.convertToDatabaseValue(entity.chromaSupportedProperties) : null,__assignedId95, __assignedId95 != 0 ? chromaZoneBrightnessConverter.convertToDatabaseValue(entity.chromaZoneBrightness) : null );

        int __assignedId117 = entity.micEqBands != null ? __ID_micEqBands : 0;

        // After its four object slots, this variant takes three long, three int, one float and one
        // double pair, in that order. Here timeConnected, device_id and editionId fill the long
        // slots, and maxMtu, connectionTimeout and retries fill the int slots. micSideToneVolume
        // takes the float slot, and the double slot is left empty with 0, 0.0.
        Cursor.collect313311(this.cursor,
                0, 0, __assignedId117, __assignedId117 != 0 ? micEqBandsConverter.convertToDatabaseValue(entity.micEqBands) : null,
                0, null, 0, null, 0, null
                , __ID_timeConnected, entity.timeConnected
                , __ID_device_id, entity.device_id
                , __ID_editionId, entity.editionId
                , __ID_maxMtu, entity.maxMtu
                , __ID_connectionTimeout, entity.connectionTimeout
                , __ID_retries, entity.retries
                , __ID_micSideToneVolume, entity.micSideToneVolume
                , 0, 0.0);

        // Primitive numeric fields are sent with their real ids and no null test. A value of 0 is
        // therefore stored as 0, not skipped. The trailing 0, 0, 0, 0 leave the float and double
        // slots empty.
        Cursor.collect313311(this.cursor,
                0, 0, 0, null, 0, null, 0, null,
                0, null
                , __ID_lastRssi, entity.lastRssi
                , __ID_firmwareVersionLength, entity.firmwareVersionLength
                , __ID_ancVoicePromptValue, entity.ancVoicePromptValue
                , __ID_sideToneStatus, entity.sideToneStatus
                , __ID_sideToneVolume, entity.sideToneVolume
                , __ID_maxBand, entity.maxBand
                , 0, 0, 0, 0);

        // Uses the same layout as above: six numeric properties fill the long and int slots, and
        // the object, float and double slots stay unused.
        Cursor.collect313311(this.cursor,
                0, 0, 0, null, 0, null, 0, null, 0, null
                , __ID_minBand, entity.minBand
                , __ID_chromaRows, entity.chromaRows
                , __ID_chromaColumns, entity.chromaColumns
                , __ID_chromaWaveRows, entity.chromaWaveRows
                , __ID_chromaWaveColumns, entity.chromaWaveColumns
                , __ID_micEqMinBand, entity.micEqMinBand
                , 0, 0, 0, 0);

        // languageValueV2 and languageValue are written under separate property ids in different
        // calls, so each is stored on its own.
        Cursor.collect313311(this.cursor,
                0, 0, 0, null, 0, null, 0, null, 0, null
                , __ID_languageValueV2, entity.languageValueV2
                , __ID_productType, entity.productType
                , __ID_modelId, entity.modelId
                , __ID_eqValue, entity.eqValue
                , __ID_timeoutSettingsValue, entity.timeoutSettingsValue
                , __ID_autoPauseValue, entity.autoPauseValue
                , 0, 0, 0, 0);

        // Another six numeric settings, written unconditionally like the previous calls.
        Cursor.collect313311(this.cursor,
                0, 0, 0, null, 0, null, 0, null, 0, null
                , __ID_gamingModeValue, entity.gamingModeValue
                , __ID_rangeBoosterValue, entity.rangeBoosterValue
                , __ID_ancValue, entity.ancValue
                , __ID_languageValue, entity.languageValue
                , __ID_micEqValue, entity.micEqValue
                , __ID_micAiValue, entity.micAiValue
                , 0, 0, 0, 0
        );

        // Finishes the numeric settings before the boolean flags, which need null handling.
        Cursor.collect313311(this.cursor,
                0, 0, 0, null, 0, null, 0, null, 0, null
                , __ID_chromaValue, entity.chromaValue
                , __ID_autoSwitchValue, entity.autoSwitchValue
                , __ID_quickSettingsValue, entity.quickSettingsValue
                , __ID_eqGroup, entity.eqGroup
                , __ID_micSideToneState, entity.micSideToneState
                , __ID_micState, entity.micState
                , 0, 0, 0, 0
        );

        // These flags are nullable, so a null one is sent with id 0 and left unset, instead of
        // being stored as false.
        int __assignedId153 = entity.requirePair != null ? __ID_requirePair : 0;
        int __assignedId154 = entity.newAncDialog != null ? __ID_newAncDialog : 0;
        int __assignedId155 = entity.isScaleUp != null ? __ID_isScaleUp : 0;
        int __assignedId156 = entity.isActive != null ? __ID_isActive : 0;

        // The test on the assigned id short-circuits before the Boolean is unboxed. A null
        // requirePair thus sends id 0 and value 0 instead of throwing, while true becomes 1 and
        // false becomes 0. isCfuUpdateSupported is converted with no null test.
        Cursor.collect313311(this.cursor,
                0, 0, 0, null, 0, null, 0, null, 0, null
                , __ID_micEq, entity.micEq
                , __assignedId153, __assignedId153 != 0 && entity.requirePair ? 1 : 0
                , __assignedId154, __assignedId154 != 0 && entity.newAncDialog ? 1 : 0
                , __assignedId155, __assignedId155 != 0 && entity.isScaleUp ? 1 : 0
                , __assignedId156, __assignedId156 != 0 && entity.isActive ? 1 : 0
                , __ID_isCfuUpdateSupported, entity.isCfuUpdateSupported ? 1 : 0
                , 0, 0, 0, 0);

        int __assignedId170 = entity.isNewQuickSetting != null ? __ID_isNewQuickSetting : 0;
        int __assignedId171 = entity.isDifferentAmbientValue != null ? __ID_isDifferentAmbientValue : 0;
        int __assignedId172 = entity.canReadWriteOnStandbyMode != null ? __ID_canReadWriteOnStandbyMode : 0;

        // Uses the same guarded pattern for three nullable flags. isSpeakerProduct is sent with
        // its id on every put.
        Cursor.collect004000(this.cursor, 0, 0,
                __assignedId170, __assignedId170 != 0 && entity.isNewQuickSetting ? 1 : 0
                , __assignedId171, __assignedId171 != 0 && entity.isDifferentAmbientValue ? 1 : 0
                , __assignedId172, __assignedId172 != 0 && entity.canReadWriteOnStandbyMode ? 1 : 0
                , __ID_isSpeakerProduct, entity.isSpeakerProduct ? 1 : 0);

        // This closing call uses entity.id as the key with flag 2, which commits all collected
        // values as one object and returns its id. With entity.id 0 the store treats the object as
        // new and assigns a fresh id. A nonzero id replaces the stored object that has that id.
        long __assignedId173 = Cursor.collect004000(this.cursor,
                entity.id, 2,
                __ID_isGlassesProduct, entity.isGlassesProduct ? 1 : 0
                , __ID_isEarbudsProduct, entity.isEarbudsProduct ? 1 : 0
                , __ID_isHeadsetProduct, entity.isHeadsetProduct ? 1 : 0
                , __ID_isCollab, entity.isCollab ? 1 : 0);

        // Writing the returned id back means a second put of the same instance updates that object
        // instead of inserting another.
        entity.id = __assignedId173;
        return __assignedId173;
    }

    /**
     * Lets the box store create cursors for AudioDevice. Each call builds a new cursor bound to
     * the given transaction and handle, so converter instances are not shared between cursors.
     */
    public static final class Factory implements CursorFactory<AudioDevice> {
        @Override
        public Cursor<AudioDevice> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new AudioDeviceCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
