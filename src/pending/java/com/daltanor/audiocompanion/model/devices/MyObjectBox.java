/*
 * Describes the database schema for the AudioDevice entity and hands it to a store builder.
 * builder() calls getModel(), which records the last-used entity, index and relation ids, declares
 * every AudioDevice property through buildEntityAudioDevice(), and serializes the result to bytes.
 * The builder is then given AudioDevice_.__INSTANCE, so the property list here and that entity
 * description have to agree.
 */
package com.daltanor.audiocompanion.model.devices;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {

    /**
     * Returns a builder that is ready to build a store; each call creates a fresh model and a
     * fresh builder.
     */
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(AudioDevice_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // The id and uid here repeat those passed to entityBuilder.id() below, because this is the
        // only entity and so the last one assigned.
        modelBuilder.lastEntityId(1, 487195652356513105L);
        // Zero ids fit the model, since it declares no indexes and no relations.
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);
        // The entity has to be declared before build(), or the serialized model would contain no
        // entities.
        buildEntityAudioDevice(modelBuilder);
        return modelBuilder.build();
    }

    private static void buildEntityAudioDevice(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("AudioDevice");
        // lastPropertyId(49, ...) repeats the id and uid of masterGuideResource, the highest
        // property id. Property ids are not in declaration order, and 10, 23 and 43 are not used
        // at all.
        entityBuilder.id(1, 487195652356513105L).lastPropertyId(49, 4032432393619583498L);
        entityBuilder.flags(1);
        // id is the only property with flag value 1, and the entity also sets flags(1) above.
        entityBuilder.property("id", 6).id(1, 2134461967180708574L).flags(1);
        entityBuilder.property("device_id", 5).id(2, 6377544016069221726L).flags(4);
        entityBuilder.property("deviceNameResource", 5).id(3, 2977738612940351425L).flags(4);
        entityBuilder.property("deviceImageResource", 5).id(4, 5155996239206319497L).flags(4);
        // deviceNameImageResource has id 48 but sits among the resource ints, so an id cannot be
        // read from a property's position in this list.
        entityBuilder.property("deviceNameImageResource", 5).id(48, 4200712403486913122L).flags(4);
        entityBuilder.property("name", 9).id(5, 6389948491628967484L);
        entityBuilder.property("address", 9).id(6, 5820127345988798975L);
        entityBuilder.property("productType", 2).id(7, 7506491586238546106L).flags(4);
        entityBuilder.property("modelId", 2).id(8, 256512672956756006L).flags(4);
        entityBuilder.property("editionId", 2).id(46, 25765102750838702L).flags(4);
        entityBuilder.property("tutorial", 9).id(9, 3924546622570846738L);
        entityBuilder.property("maxMtu", 5).id(45, 122993382218139076L).flags(4);
        entityBuilder.property("connectionTimeout", 5).id(11, 8464308777327131144L).flags(4);
        entityBuilder.property("retries", 5).id(12, 7793219122341371892L).flags(4);
        entityBuilder.property("lastRssi", 5).id(13, 4078331620540189177L).flags(4);
        entityBuilder.property("serviceUUID", 9).id(14, 7189938847295017245L);
        entityBuilder.property("scanningService", 9).id(15, 7908556627502000730L);
        entityBuilder.property("writeUuid", 9).id(16, 6056439172754191670L);
        entityBuilder.property("readUuid", 9).id(17, 2422453786354376195L);
        entityBuilder.property("touchMapping", 9).id(18, 4678535089069641101L);
        entityBuilder.property("requirePair", 1).id(19, 7774883276950493564L).flags(2);
        entityBuilder.property("firmwareVersionLength", 5).id(20, 7100186152527365139L).flags(4);
        entityBuilder.property("isActive", 1).id(21, 6654279360236981669L).flags(2);
        entityBuilder.property("eqValue", 2).id(22, 9013477693225340480L).flags(4);
        entityBuilder.property("serial", 9).id(44, 1602381703707847131L);
        entityBuilder.property("timeoutSettingsValue", 2).id(24, 3985694438171336632L).flags(4);
        entityBuilder.property("autoPauseValue", 2).id(25, 8574812300983749550L).flags(4);
        entityBuilder.property("gamingModeValue", 2).id(26, 3186425486071374786L).flags(4);
        entityBuilder.property("rangeBoosterValue", 2).id(27, 8386216470709654789L).flags(4);
        entityBuilder.property("ancValue", 2).id(28, 7171949254519048496L).flags(4);
        entityBuilder.property("languageValue", 2).id(29, 7187202160916553717L).flags(4);
        entityBuilder.property("micEqValue", 2).id(30, 7569830001455491034L).flags(4);
        entityBuilder.property("chromaValue", 2).id(42, 3290099405551220849L).flags(4);
        entityBuilder.property("faqUrl", 9).id(31, 3752622067257914441L);
        entityBuilder.property("masterGuide", 9).id(32, 3833152648129052678L);
        entityBuilder.property("masterGuideResource", 5).id(49, 4032432393619583498L).flags(4);
        entityBuilder.property("firmwarePath", 9).id(33, 7997774856795049716L);
        entityBuilder.property("family", 9).id(34, 7575456198131980837L);
        entityBuilder.property("bandValues", 9).id(35, 7946770804046004434L);
        entityBuilder.property("maxBand", 5).id(36, 466449077838687863L).flags(4);
        entityBuilder.property("minBand", 5).id(37, 5890032051280323017L).flags(4);
        entityBuilder.property("quickSettingsValue", 2).id(47, 8074683831668734599L).flags(4);
        entityBuilder.property("device_firmware_version", 9).id(38, 3863214138434667777L);
        entityBuilder.property("scanData", 9).id(39, 1334932926206447160L);
        entityBuilder.property("touchFunction", 9).id(40, 5173010968429193550L);
        entityBuilder.property("audioStatus", 9).id(41, 8045792664325567790L);
        // Closes the entity definition; modelBuilder.build() in getModel() runs only after this
        // returns.
        entityBuilder.entityDone();
    }
}
