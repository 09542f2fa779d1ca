/*
 * Builds the database schema for the two stored entities and hands it to a store builder. getModel
 * starts a ModelBuilder, records the highest entity, index and relation ids, lets the two build
 * methods add each entity and its properties, then serializes the result to bytes. builder() wraps
 * those bytes in a BoxStoreBuilder and registers the matching generated entity metadata. Every
 * entity and property is named by a small numeric id paired with a long unique id, and that
 * pairing ties the schema to the stored data.
 */
package com.daltanor.audiocompanion.model;

import com.daltanor.audiocompanion.model.devices.AudioDevice_;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * Helper class to create database and open access.
 */
public class MyObjectBox {

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // The last entity id repeats the pair given to QuickConnectHost, entity 2, which is the
        // highest entity id in use; a third entity needs its own pair here instead.
        modelBuilder.lastEntityId(2, 4325157129509981186L);
        // Zero for indexes and for relations matches the two entities below, which declare
        // neither.
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);
        // Entities are added after the last-id settings and before build(), which serializes only
        // what has been added up to that point.
        buildEntityAudioDevice(modelBuilder);
        buildEntityQuickConnectHost(modelBuilder);
        return modelBuilder.build();
    }

    /**
     * Adds AudioDevice as entity 1; each property gets a stored name, a library type code and an
     * id pair.
     */
    private static void buildEntityAudioDevice(ModelBuilder modelBuilder) {

        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("AudioDevice");
        // The last property id repeats the pair of isCollab (79), the highest property id below; a
        // new property needs an id above 79 and this line raised to match.
        entityBuilder.id(1, 7197207700126203785L)
                .lastPropertyId(79, 6540059092429365086L);
        // With this flag the library creates entities through a no-argument constructor and then
        // fills in their fields.
        entityBuilder.flags(io.objectbox.model.EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        // Properties that need flags are held in a PropertyBuilder variable so flags() can follow
        // id(); the others chain id() directly.
        ModelBuilder.PropertyBuilder idProperty = entityBuilder.property("id", 6);
        idProperty.id(1, 55017790973507023L);
        idProperty.flags(1);
        entityBuilder.property("device_id", 5).id(2, 934880494582223071L);
        entityBuilder.property("name", 9).id(3, 662781968213194602L);
        entityBuilder.property("address", 9).id(4, 2433379038638117425L);
        entityBuilder.property("productType", 2).id(5, 8798105925363790558L);
        entityBuilder.property("modelId", 2).id(6, 3798516670861288764L);
        entityBuilder.property("editionId", 5).id(7, 1008198625047914872L);
        entityBuilder.property("maxMtu", 5).id(8, 3026015638251999057L);
        entityBuilder.property("connectionTimeout", 5).id(9, 2724680767355404209L);
        entityBuilder.property("retries", 5).id(10, 6908978493267885849L);
        entityBuilder.property("lastRssi", 5).id(11, 3332159148179752502L);
        entityBuilder.property("serviceUUID", 9).id(12, 6033364126262109267L);
        entityBuilder.property("scanningService", 9).id(13, 6544328694747985112L);
        entityBuilder.property("writeUuid", 9).id(14, 1834292756318830009L);
        entityBuilder.property("readUuid", 9).id(15, 265594571895985245L);
        entityBuilder.property("touchMapping", 9).id(16, 1169968305957113338L);
        ModelBuilder.PropertyBuilder requirePairProperty = entityBuilder.property("requirePair", 1);
        requirePairProperty.id(17, 2539935717115073826L);
        requirePairProperty.flags(2);
        ModelBuilder.PropertyBuilder newAncDialogProperty = entityBuilder.property("newAncDialog", 1);
        newAncDialogProperty.id(18, 5687541953888442183L);
        newAncDialogProperty.flags(2);
        ModelBuilder.PropertyBuilder isScaleUpProperty = entityBuilder.property("isScaleUp", 1);
        isScaleUpProperty.id(19, 1273031213768400410L);
        isScaleUpProperty.flags(2);
        entityBuilder.property("firmwareVersionLength", 5).id(20, 4516035381796448039L);
        ModelBuilder.PropertyBuilder isActiveProperty = entityBuilder.property("isActive", 1);
        isActiveProperty.id(21, 8638121713798656508L);
        isActiveProperty.flags(2);
        entityBuilder.property("eqValue", 2).id(22, 9023491894788114214L);
        entityBuilder.property("serial", 9).id(23, 3392009345905762575L);
        entityBuilder.property("timeoutSettingsValue", 2).id(24, 111741930924929273L);
        entityBuilder.property("autoPauseValue", 2).id(25, 7632495373792436005L);
        // ancVoicePromptValue carries id 59 among much lower ids, so the declaration order says
        // nothing about which id is highest.
        entityBuilder.property("ancVoicePromptValue", 5).id(59, 8310328150841416874L);
        entityBuilder.property("gamingModeValue", 2).id(26, 5359030084450599900L);
        entityBuilder.property("rangeBoosterValue", 2).id(27, 3959371541494534784L);
        entityBuilder.property("ancValue", 2).id(28, 1625103056460990377L);
        entityBuilder.property("languageValue", 2).id(29, 2192521126593473690L);
        entityBuilder.property("languageValueV2", 3).id(30, 3742375855828083859L);
        entityBuilder.property("micEqValue", 2).id(31, 2775604748715960447L);
        entityBuilder.property("micAiValue", 2).id(32, 7715128488862832342L);
        entityBuilder.property("sideToneStatus", 5).id(33, 1452493514102910228L);
        entityBuilder.property("sideToneVolume", 5).id(34, 2482490050690684181L);
        entityBuilder.property("chromaValue", 2).id(35, 2323253284229748970L);
        entityBuilder.property("autoSwitchValue", 2).id(36, 6938099757620572257L);
        entityBuilder.property("firmwarePath", 9).id(37, 980988929635887215L);
        entityBuilder.property("family", 9).id(38, 3523598003730774013L);
        ModelBuilder.PropertyBuilder bandValuesProperty = entityBuilder.property("bandValues", 9);
        bandValuesProperty.id(39, 2777339299256220423L);
        bandValuesProperty.flags(2);
        entityBuilder.property("maxBand", 5).id(40, 8479492115660558227L);
        entityBuilder.property("minBand", 5).id(41, 4201877249434325371L);
        entityBuilder.property("quickSettingsValue", 2).id(42, 3884719555775552915L);
        // Ids 78 here and 79 on isCollab below are the two highest property ids in this entity.
        entityBuilder.property("isCfuUpdateSupported", 1).id(78, 5540313984690268904L);
        // The string is the stored property name, so this entry and device_id use a device_ prefix
        // while most others are camel case.
        ModelBuilder.PropertyBuilder firmwareVersionProperty = entityBuilder.property("device_firmware_version", 9);
        firmwareVersionProperty.id(43, 5572648385616876858L);
        firmwareVersionProperty.flags(2);
        ModelBuilder.PropertyBuilder aiVersionProperty = entityBuilder.property("device_ai_version", 9);
        aiVersionProperty.id(44, 7001121325552499184L);
        aiVersionProperty.flags(2);
        ModelBuilder.PropertyBuilder scanDataProperty = entityBuilder.property("scanData", 9);
        scanDataProperty.id(45, 8788086024621020832L);
        scanDataProperty.flags(2);
        ModelBuilder.PropertyBuilder touchFunctionProperty = entityBuilder.property("touchFunction", 9);
        touchFunctionProperty.id(46, 3564926469655700895L);
        touchFunctionProperty.flags(2);
        ModelBuilder.PropertyBuilder audioStatusProperty = entityBuilder.property("audioStatus", 9);
        audioStatusProperty.id(47, 4471664237084519536L);
        audioStatusProperty.flags(2);
        ModelBuilder.PropertyBuilder isNewQuickSettingProperty = entityBuilder.property("isNewQuickSetting", 1);
        isNewQuickSettingProperty.id(48, 39604936525036080L);
        isNewQuickSettingProperty.flags(2);
        ModelBuilder.PropertyBuilder isDifferentAmbientValueProperty = entityBuilder.property("isDifferentAmbientValue", 1);
        isDifferentAmbientValueProperty.id(49, 1136723363262895877L);
        isDifferentAmbientValueProperty.flags(2);
        ModelBuilder.PropertyBuilder standbyModeProperty = entityBuilder.property("canReadWriteOnStandbyMode", 1);
        standbyModeProperty.id(61, 5101418288976023983L);
        standbyModeProperty.flags(2);
        entityBuilder.property("isSpeakerProduct", 1).id(63, 5213396055792950987L);
        entityBuilder.property("isGlassesProduct", 1).id(64, 1224128709956417821L);
        entityBuilder.property("isEarbudsProduct", 1).id(65, 1779819200670583227L);
        entityBuilder.property("isHeadsetProduct", 1).id(66, 8593443782563035205L);
        entityBuilder.property("chromaRows", 5).id(50, 3256300827949265314L);
        entityBuilder.property("chromaColumns", 5).id(51, 8648489260628692752L);
        entityBuilder.property("chromaWaveRows", 5).id(52, 4836284574484974517L);
        entityBuilder.property("chromaWaveColumns", 5).id(53, 2306341899391665831L);
        entityBuilder.property("languageTag", 9).id(54, 3294886354546241078L);
        ModelBuilder.PropertyBuilder chromaZonesProperty = entityBuilder.property("chromaZones", 9);
        chromaZonesProperty.id(55, 8568512710876496836L);
        chromaZonesProperty.flags(2);
        ModelBuilder.PropertyBuilder chromaSupportedPropertiesProperty = entityBuilder.property("chromaSupportedProperties", 9);
        chromaSupportedPropertiesProperty.id(56, 8561722814597583562L);
        chromaSupportedPropertiesProperty.flags(2);
        ModelBuilder.PropertyBuilder chromaZoneBrightnessProperty = entityBuilder.property("chromaZoneBrightness", 9);
        chromaZoneBrightnessProperty.id(57, 2712390010837465971L);
        chromaZoneBrightnessProperty.flags(2);
        ModelBuilder.PropertyBuilder chromaConfigProperty = entityBuilder.property("chromaConfig", 23);
        chromaConfigProperty.id(58, 4581168489118036344L);
        chromaConfigProperty.flags(2);
        // Ids 60, 62, 67, 69 and 70 never appear in this entity, so gaps in the id sequence are
        // expected and should not be filled by guesswork.
        entityBuilder.property("timeConnected", 6).id(68, 9221766393488226019L);
        entityBuilder.property("eqGroup", 2).id(77, 868542348226232733L);
        entityBuilder.property("micSideToneVolume", 7).id(71, 6596626301938708572L);
        entityBuilder.property("micSideToneState", 2).id(72, 7879851782199574307L);
        entityBuilder.property("micState", 2).id(73, 1384379736103318648L);
        entityBuilder.property("micEq", 2).id(74, 5984772288887073819L);
        ModelBuilder.PropertyBuilder micEqBandsProperty = entityBuilder.property("micEqBands", 9);
        micEqBandsProperty.id(75, 4522304514031573291L);
        micEqBandsProperty.flags(2);
        entityBuilder.property("isCollab", 1).id(79, 6540059092429365086L);
        entityBuilder.property("micEqMinBand", 5).id(76, 6686849531697344381L);
        // Closes AudioDevice so that the next entity() call starts a new entity.
        entityBuilder.entityDone();
    }

    /**
     * Adds QuickConnectHost as entity 2 with property ids 1 to 6, a contiguous range;
     * lastPropertyId repeats the pair of macAddress, the highest.
     */
    private static void buildEntityQuickConnectHost(ModelBuilder modelBuilder) {

        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("QuickConnectHost");
        entityBuilder.id(2, 4325157129509981186L)
                .lastPropertyId(6, 3474497035723570400L);
        // QuickConnectHost declares a public no-argument constructor, and this flag depends on it.
        entityBuilder.flags(io.objectbox.model.EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        ModelBuilder.PropertyBuilder idProperty = entityBuilder.property("id", 6);
        idProperty.id(1, 2771387897341479477L);
        idProperty.flags(1);
        entityBuilder.property("type", 5).id(2, 6809702344068495650L);
        entityBuilder.property("hostName", 9).id(3, 8821561326027822178L);
        entityBuilder.property("deviceClass", 9).id(4, 6016974212515179419L);
        entityBuilder.property("deviceAddress", 9).id(5, 4780602745695038859L);
        // macAddress is a byte array on the entity but shares its type code with the text columns,
        // because QuickConnectHostCursor stores it as a String through ByteArrayTypeConverter.
        ModelBuilder.PropertyBuilder macAddressProperty = entityBuilder.property("macAddress", 9);
        macAddressProperty.id(6, 3474497035723570400L);
        macAddressProperty.flags(2);
        entityBuilder.entityDone();
    }

    /**
     * Creates a store builder with the model and all entities of this module.
     */
    public static BoxStoreBuilder builder() {
        // getModel() runs on every call, so each builder gets a freshly serialized model.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        // Register all entity types
        builder.entity(AudioDevice_.__INSTANCE);
        // These registrations mirror the two entities built in getModel; an entity added there
        // needs its generated metadata registered here as well.
        builder.entity(QuickConnectHost_.__INSTANCE);
        return builder;
    }
}
