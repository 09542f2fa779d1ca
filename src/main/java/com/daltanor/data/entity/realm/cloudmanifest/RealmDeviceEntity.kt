package com.daltanor.data.entity.realm.cloudmanifest

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

import org.mongodb.kbson.BsonObjectId

open class RealmDeviceEntity : RealmObject {

    /**
     * The key defaults to a newly generated ObjectId, so each new instance gets a distinct key
     * unless another is assigned before the object is stored.
     */
    @PrimaryKey
    var _id: BsonObjectId = BsonObjectId()

    var deviceId: String? = null
    var deviceManagerKey: String? = null
    var deviceKey: String? = null
    var releaseDateTime: Long? = null
    var productType: Int? = null
    /**
     * Each link to a single nested object is null when there is no linked object.
     */
    var realmImageEntity: RealmImageEntity? = null
    var realmExtraUrlsEntity: RealmExtraUrlsEntity? = null
    /**
     * Lists start empty, never null, so callers can append without checking first.
     */
    var stringEntities: RealmList<RealmStringEntity> = realmListOf()
    var categoryId: String? = null
    var parentGroup: String? = null
    var sortWeight: String? = null
    var family: String? = null
    var primaryDisplay: Boolean? = null
    var secondaryDisplay: RealmList<String> = realmListOf()
    var scanParams: RealmList<RealmScanConfigEntity> = realmListOf()
    var realmCopyrightEntity: RealmCopyrightEntity? = null
    var firmware: RealmFirmwareEntity? = null
    var cfuNotification: Boolean? = null
    /**
     * Unlike the other flags, this one is non-nullable and defaults to false.
     */
    var overrideReleaseDateTime: Boolean = false
    var lastUpdated: Int? = null
    var minAppVersion: Int? = null
    var isPartnerProduct: Boolean? = null

    var bluetoothName: String? = null
    var isCTKDSupported: Boolean? = null

    var supportAIAssistant: Boolean? = null
    var pairingGuideType: Int? = null

    /**
     * Nested entities and lists are printed through their own toString, so this output changes if
     * those classes change.
     */
    override fun toString(): String = "RealmDeviceEntity(\n" +
            "\t_id=$_id,\n" +
            "\tdeviceId=$deviceId,\n" +
            "\tdeviceManagerKey=$deviceManagerKey,\n" +
            "\tdeviceKey=$deviceKey,\n" +
            "\treleaseDateTime=$releaseDateTime,\n" +
            "\tproductType=$productType,\n" +
            "\trealmImageEntity=$realmImageEntity,\n" +
            "\trealmExtraUrlsEntity=$realmExtraUrlsEntity,\n" +
            "\tstringEntities=$stringEntities,\n" +
            "\tcategoryId=$categoryId,\n" +
            "\tparentGroup=$parentGroup,\n" +
            "\tsortWeight=$sortWeight,\n" +
            "\tfamily=$family,\n" +
            "\tprimaryDisplay=$primaryDisplay,\n" +
            "\tsecondaryDisplay=$secondaryDisplay,\n" +
            "\tscanParams=$scanParams,\n" +
            "\trealmCopyrightEntity=$realmCopyrightEntity,\n" +
            "\tfirmware=$firmware,\n" +
            "\tcfuNotification=$cfuNotification,\n" +
            "\toverrideReleaseDateTime=$overrideReleaseDateTime,\n" +
            "\tlastUpdated=$lastUpdated,\n" +
            "\tminAppVersion=$minAppVersion,\n" +
            "\tisPartnerProduct=$isPartnerProduct,\n" +
            "\tbluetoothName=$bluetoothName,\n" +
            "\tisCTKDSupported=$isCTKDSupported,\n" +
            "\tsupportAIAssistant=$supportAIAssistant,\n" +
            "\tpairingGuideType=$pairingGuideType\n" +
            ")"
}
