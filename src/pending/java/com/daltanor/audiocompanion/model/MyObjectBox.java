package com.daltanor.audiocompanion.model;

import com.daltanor.audiocompanion.model.devices.AudioDevice_;

import io.objectbox.ModelBuilder;
import io.objectbox.ModelBuilder;

import java.nio.Buffer;
import java.util.ArrayList;

import io.objectbox.ModelBuilder;

import io.objectbox.flatbuffers.FlatBufferBuilder;

/**
 * Helper class to create database and open access.
 */
public class MyObjectBox {

    /**
     * The builder fields appear to hold the last entity id and uid (2 and the QuickConnectHost
     * uid) and index and relation ids of zero; they must match the entity builders below or the
     * stored schema no longer lines up.
     */
    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        modelBuilder.c = 2;
        modelBuilder.d = 4325157129509981186L;
        Integer noId = modelBuilder.e = 0;
        Long noUid = modelBuilder.f = 0L;
        modelBuilder.g = noId;
        modelBuilder.h = noUid;
        buildEntityAudioDevice(modelBuilder);
        buildEntityQuickConnectHost(modelBuilder);

        // Serialize the model into its flat buffer form
        FlatBufferBuilder fbb = modelBuilder.a;
        int nameOffset = fbb.e("default");
        int entitiesOffset = modelBuilder.a(modelBuilder.b);
        // Field slots and their write order follow the flat buffer table layout; changing slot
        // numbers alters the serialized model.
        fbb.k(9);
        fbb.b(1, nameOffset);
        fbb.a(0, (int) 2L);
        fbb.h(8, 0);
        fbb.a.putLong(fbb.b -= 8, 1L);
        fbb.j(2);
        fbb.b(3, entitiesOffset);
        Integer lastEntityId = modelBuilder.c;
        if (lastEntityId != null) {
            fbb.d(4, ub.b_2.a(fbb, lastEntityId.intValue(), modelBuilder.d));
        }
        Integer lastIndexId = modelBuilder.e;
        if (lastIndexId != null) {
            fbb.d(5, ub.b_2.a(fbb, lastIndexId.intValue(), modelBuilder.f));
        }
        Integer lastRelationId = modelBuilder.g;
        if (lastRelationId != null) {
            fbb.d(7, ub.b_2.a(fbb, lastRelationId.intValue(), modelBuilder.h));
        }
        // The root offset is patched in last so the buffer starts at the finished model table.
        int modelOffset = fbb.f();
        fbb.h(fbb.c, 4);
        fbb.h(4, 0);
        int rootOffset = fbb.g() - modelOffset + 4;
        fbb.a.putInt(fbb.b -= 4, rootOffset);
        ((Buffer) fbb.a).position(fbb.b);
        fbb.g = true;
        return fbb.i();
    }

    /**
     * Every property is bound to a fixed id and uid; renaming a field while keeping the uid keeps
     * existing data, and a new property needs the next unused id above 79.
     */
    private static void buildEntityAudioDevice(ModelBuilder modelBuilder) {

        ModelBuilder.EntityBuilder entityBuilder = new ModelBuilder.EntityBuilder(modelBuilder, "AudioDevice");
        entityBuilder.b();
        entityBuilder.d = 1;
        entityBuilder.e = 7197207700126203785L;
        entityBuilder.b();
        // 79 with this uid matches the isCollab property, the highest property id in use.
        entityBuilder.g = 79;
        entityBuilder.i = 6540059092429365086L;
        entityBuilder.f = 1;
        ModelBuilder.PropertyBuilder idProperty = entityBuilder.g(6, "id");
        idProperty.b(1, 55017790973507023L);
        idProperty.a(1);
        entityBuilder.g(5, "device_id").b(2, 934880494582223071L);
        entityBuilder.g(9, "name").b(3, 662781968213194602L);
        entityBuilder.g(9, "address").b(4, 2433379038638117425L);
        entityBuilder.g(2, "productType").b(5, 8798105925363790558L);
        entityBuilder.g(2, "modelId").b(6, 3798516670861288764L);
        entityBuilder.g(5, "editionId").b(7, 1008198625047914872L);
        entityBuilder.g(5, "maxMtu").b(8, 3026015638251999057L);
        entityBuilder.g(5, "connectionTimeout").b(9, 2724680767355404209L);
        entityBuilder.g(5, "retries").b(10, 6908978493267885849L);
        entityBuilder.g(5, "lastRssi").b(11, 3332159148179752502L);
        entityBuilder.g(9, "serviceUUID").b(12, 6033364126262109267L);
        entityBuilder.g(9, "scanningService").b(13, 6544328694747985112L);
        entityBuilder.g(9, "writeUuid").b(14, 1834292756318830009L);
        entityBuilder.g(9, "readUuid").b(15, 265594571895985245L);
        entityBuilder.g(9, "touchMapping").b(16, 1169968305957113338L);
        ModelBuilder.PropertyBuilder requirePairProperty = entityBuilder.g(1, "requirePair");
        requirePairProperty.b(17, 2539935717115073826L);
        requirePairProperty.a(2);
        ModelBuilder.PropertyBuilder newAncDialogProperty = entityBuilder.g(1, "newAncDialog");
        newAncDialogProperty.b(18, 5687541953888442183L);
        newAncDialogProperty.a(2);
        ModelBuilder.PropertyBuilder isScaleUpProperty = entityBuilder.g(1, "isScaleUp");
        isScaleUpProperty.b(19, 1273031213768400410L);
        isScaleUpProperty.a(2);
        entityBuilder.g(5, "firmwareVersionLength").b(20, 4516035381796448039L);
        ModelBuilder.PropertyBuilder isActiveProperty = entityBuilder.g(1, "isActive");
        isActiveProperty.b(21, 8638121713798656508L);
        isActiveProperty.a(2);
        entityBuilder.g(2, "eqValue").b(22, 9023491894788114214L);
        entityBuilder.g(9, "serial").b(23, 3392009345905762575L);
        entityBuilder.g(2, "timeoutSettingsValue").b(24, 111741930924929273L);
        entityBuilder.g(2, "autoPauseValue").b(25, 7632495373792436005L);
        // Ids are not in declaration order; ancVoicePromptValue uses 59, so only id and uid
        // matter, not position.
        entityBuilder.g(5, "ancVoicePromptValue").b(59, 8310328150841416874L);
        entityBuilder.g(2, "gamingModeValue").b(26, 5359030084450599900L);
        entityBuilder.g(2, "rangeBoosterValue").b(27, 3959371541494534784L);
        entityBuilder.g(2, "ancValue").b(28, 1625103056460990377L);
        entityBuilder.g(2, "languageValue").b(29, 2192521126593473690L);
        entityBuilder.g(3, "languageValueV2").b(30, 3742375855828083859L);
        entityBuilder.g(2, "micEqValue").b(31, 2775604748715960447L);
        entityBuilder.g(2, "micAiValue").b(32, 7715128488862832342L);
        entityBuilder.g(5, "sideToneStatus").b(33, 1452493514102910228L);
        entityBuilder.g(5, "sideToneVolume").b(34, 2482490050690684181L);
        entityBuilder.g(2, "chromaValue").b(35, 2323253284229748970L);
        entityBuilder.g(2, "autoSwitchValue").b(36, 6938099757620572257L);
        entityBuilder.g(9, "firmwarePath").b(37, 980988929635887215L);
        entityBuilder.g(9, "family").b(38, 3523598003730774013L);
        ModelBuilder.PropertyBuilder bandValuesProperty = entityBuilder.g(9, "bandValues");
        bandValuesProperty.b(39, 2777339299256220423L);
        bandValuesProperty.a(2);
        entityBuilder.g(5, "maxBand").b(40, 8479492115660558227L);
        entityBuilder.g(5, "minBand").b(41, 4201877249434325371L);
        entityBuilder.g(2, "quickSettingsValue").b(42, 3884719555775552915L);
        entityBuilder.g(1, "isCfuUpdateSupported").b(78, 5540313984690268904L);
        ModelBuilder.PropertyBuilder firmwareVersionProperty = entityBuilder.g(9, "device_firmware_version");
        firmwareVersionProperty.b(43, 5572648385616876858L);
        firmwareVersionProperty.a(2);
        ModelBuilder.PropertyBuilder aiVersionProperty = entityBuilder.g(9, "device_ai_version");
        aiVersionProperty.b(44, 7001121325552499184L);
        aiVersionProperty.a(2);
        ModelBuilder.PropertyBuilder scanDataProperty = entityBuilder.g(9, "scanData");
        scanDataProperty.b(45, 8788086024621020832L);
        scanDataProperty.a(2);
        ModelBuilder.PropertyBuilder touchFunctionProperty = entityBuilder.g(9, "touchFunction");
        touchFunctionProperty.b(46, 3564926469655700895L);
        touchFunctionProperty.a(2);
        ModelBuilder.PropertyBuilder audioStatusProperty = entityBuilder.g(9, "audioStatus");
        audioStatusProperty.b(47, 4471664237084519536L);
        audioStatusProperty.a(2);
        ModelBuilder.PropertyBuilder isNewQuickSettingProperty = entityBuilder.g(1, "isNewQuickSetting");
        isNewQuickSettingProperty.b(48, 39604936525036080L);
        isNewQuickSettingProperty.a(2);
        ModelBuilder.PropertyBuilder isDifferentAmbientValueProperty = entityBuilder.g(1, "isDifferentAmbientValue");
        isDifferentAmbientValueProperty.b(49, 1136723363262895877L);
        isDifferentAmbientValueProperty.a(2);
        ModelBuilder.PropertyBuilder standbyModeProperty = entityBuilder.g(1, "canReadWriteOnStandbyMode");
        standbyModeProperty.b(61, 5101418288976023983L);
        standbyModeProperty.a(2);
        entityBuilder.g(1, "isSpeakerProduct").b(63, 5213396055792950987L);
        entityBuilder.g(1, "isGlassesProduct").b(64, 1224128709956417821L);
        entityBuilder.g(1, "isEarbudsProduct").b(65, 1779819200670583227L);
        entityBuilder.g(1, "isHeadsetProduct").b(66, 8593443782563035205L);
        entityBuilder.g(5, "chromaRows").b(50, 3256300827949265314L);
        entityBuilder.g(5, "chromaColumns").b(51, 8648489260628692752L);
        entityBuilder.g(5, "chromaWaveRows").b(52, 4836284574484974517L);
        entityBuilder.g(5, "chromaWaveColumns").b(53, 2306341899391665831L);
        entityBuilder.g(9, "languageTag").b(54, 3294886354546241078L);
        ModelBuilder.PropertyBuilder chromaZonesProperty = entityBuilder.g(9, "chromaZones");
        chromaZonesProperty.b(55, 8568512710876496836L);
        chromaZonesProperty.a(2);
        ModelBuilder.PropertyBuilder chromaSupportedPropertiesProperty = entityBuilder.g(9, "chromaSupportedProperties");
        chromaSupportedPropertiesProperty.b(56, 8561722814597583562L);
        chromaSupportedPropertiesProperty.a(2);
        ModelBuilder.PropertyBuilder chromaZoneBrightnessProperty = entityBuilder.g(9, "chromaZoneBrightness");
        chromaZoneBrightnessProperty.b(57, 2712390010837465971L);
        chromaZoneBrightnessProperty.a(2);
        ModelBuilder.PropertyBuilder chromaConfigProperty = entityBuilder.g(23, "chromaConfig");
        chromaConfigProperty.b(58, 4581168489118036344L);
        chromaConfigProperty.a(2);
        entityBuilder.g(6, "timeConnected").b(68, 9221766393488226019L);
        entityBuilder.g(2, "eqGroup").b(77, 868542348226232733L);
        entityBuilder.g(7, "micSideToneVolume").b(71, 6596626301938708572L);
        entityBuilder.g(2, "micSideToneState").b(72, 7879851782199574307L);
        entityBuilder.g(2, "micState").b(73, 1384379736103318648L);
        entityBuilder.g(2, "micEq").b(74, 5984772288887073819L);
        ModelBuilder.PropertyBuilder micEqBandsProperty = entityBuilder.g(9, "micEqBands");
        micEqBandsProperty.b(75, 4522304514031573291L);
        micEqBandsProperty.a(2);
        entityBuilder.g(1, "isCollab").b(79, 6540059092429365086L);
        entityBuilder.g(5, "micEqMinBand").b(76, 6686849531697344381L);
        entityBuilder.c();
    }

    /**
     * Last property id 6 and its uid match macAddress below.
     */
    private static void buildEntityQuickConnectHost(ModelBuilder modelBuilder) {

        ModelBuilder.EntityBuilder entityBuilder = new ModelBuilder.EntityBuilder(modelBuilder, "QuickConnectHost");
        entityBuilder.b();
        entityBuilder.d = 2;
        entityBuilder.e = 4325157129509981186L;
        entityBuilder.b();
        entityBuilder.g = 6;
        entityBuilder.i = 3474497035723570400L;
        entityBuilder.f = 1;
        ModelBuilder.PropertyBuilder idProperty = entityBuilder.g(6, "id");
        idProperty.b(1, 2771387897341479477L);
        idProperty.a(1);
        entityBuilder.g(5, "type").b(2, 6809702344068495650L);
        entityBuilder.g(9, "hostName").b(3, 8821561326027822178L);
        entityBuilder.g(9, "deviceClass").b(4, 6016974212515179419L);
        entityBuilder.g(9, "deviceAddress").b(5, 4780602745695038859L);
        ModelBuilder.PropertyBuilder macAddressProperty = entityBuilder.g(9, "macAddress");
        macAddressProperty.b(6, 3474497035723570400L);
        macAddressProperty.a(2);
        entityBuilder.c();
    }

    /**
     * Creates a store builder with the model and all entities of this module.
     */
    public static io.objectbox.b_2 builder() {
        // Entity info objects are registered in the same order as their entities are built into
        // the model.
        io.objectbox.b_2 builder = new io.objectbox.b_2(getModel());
        // Register all entity types
        AudioDevice_ audioDeviceInfo = AudioDevice_.__INSTANCE;
        ArrayList entities = builder.f;
        entities.add(audioDeviceInfo);
        entities.add(QuickConnectHost_.__INSTANCE);
        return builder;
    }
}
