/*
 * Keeps one lazily opened Realm database behind blocking insert, upsert, query and delete calls
 * for cloud device manifests, known devices, chroma settings, equalizer data and Layla remap
 * state. Every public method goes through getRealm. It opens the shared instance on first use
 * under realmLock, and after close the next call opens a new one. Writes run synchronously inside
 * writeBlocking transactions. Most upserts first look up a stored row by a natural key such as
 * deviceKey or address and copy its id onto the incoming object before copying with
 * UpdatePolicy.ALL. Known-device updates read outside the transaction and fetch the live object
 * again with findLatest inside it, while the device list readers filter and sort in memory after
 * the query.
 */
package com.daltanor.data.entity.realm

import com.daltanor.common.domain.model.DeviceManagerKey
import com.daltanor.common.utils.DateHelper
import com.daltanor.data.entity.json.chroma.RealmChromaColorListEntity
import com.daltanor.data.entity.json.chroma.RealmChromaConfigurationEntity
import com.daltanor.data.entity.json.chroma.RealmChromaModeEntity
import com.daltanor.data.entity.json.chroma.RealmChromaModePropertyEntity
import com.daltanor.data.entity.json.chroma.RealmChromaPropertyCustomizationEntity
import com.daltanor.data.entity.json.chroma.RealmChromaZoneEntity
import com.daltanor.data.entity.realm.cloudmanifest.RealmCategoryEntity
import com.daltanor.data.entity.realm.cloudmanifest.RealmCategoryListEntity
import com.daltanor.data.entity.realm.cloudmanifest.RealmCloudManifestEntity
import com.daltanor.data.entity.realm.cloudmanifest.RealmCloudUnsupportedDevicesEntity
import com.daltanor.data.entity.realm.cloudmanifest.RealmCloudWhiteListEntity
import com.daltanor.data.entity.realm.cloudmanifest.RealmCopyrightEntity
import com.daltanor.data.entity.realm.cloudmanifest.RealmDeviceEntity
import com.daltanor.data.entity.realm.cloudmanifest.RealmDeviceKeyEntity
import com.daltanor.data.entity.realm.cloudmanifest.RealmDeviceListEntity
import com.daltanor.data.entity.realm.cloudmanifest.RealmExtraUrlsEntity
import com.daltanor.data.entity.realm.cloudmanifest.RealmFirmwareEntity
import com.daltanor.data.entity.realm.cloudmanifest.RealmImageEntity
import com.daltanor.data.entity.realm.cloudmanifest.RealmKnownDeviceEntity
import com.daltanor.data.entity.realm.cloudmanifest.RealmScanConfigEntity
import com.daltanor.data.entity.realm.cloudmanifest.RealmStringEntity
import com.daltanor.data.entity.realm.cloudmanifest.RealmUnsupportedDeviceListEntity
import com.daltanor.data.entity.realm.cloudmanifest.equalizer.RealmV2EqualizerLabel
import com.daltanor.data.entity.realm.cloudmanifest.equalizer.RealmV2EqualizerLabelItem
import com.daltanor.data.entity.realm.cloudmanifest.equalizer.RealmV2EqualizerLabelName
import com.daltanor.data.entity.realm.cloudmanifest.equalizer.RealmV2EqualizerList
import com.daltanor.data.entity.realm.cloudmanifest.equalizer.RealmV2EqualizerListItem
import com.daltanor.data.entity.realm.cloudmanifest.equalizer.RealmV2EqualizerListItemName
import com.daltanor.data.entity.realm.cloudmanifest.equalizer.RealmV2EqualizerListLabel
import com.daltanor.data.entity.realm.layla.RealmKeyValuePairRealmObject
import com.daltanor.data.entity.realm.layla.RealmLaylaLinkedDeviceInfoRealmObject
import com.daltanor.data.entity.realm.layla.RealmLaylaRemapStateRealmObject
import com.daltanor.data.entity.realm.layla.RealmSupportedActionRealmObject
import com.daltanor.data.entity.realm.layla.RealmSupportedEventRealmObject

import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.query
import io.realm.kotlin.log.LogLevel
import io.realm.kotlin.log.RealmLog

import java.time.Instant
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

import timber.log.Timber

/**
 * Implements AutoCloseable, but closing only drops the current instance, and any later call on the
 * same manager opens the database again.
 */
class RealmManager constructor(
    private val dateHelper: DateHelper
) : AutoCloseable {

    /**
     * Property initializers run in declaration order, so this runs before _realm and realmLock,
     * which are declared at the end of the class. setupConfig therefore must not touch either of
     * them. Building the configuration does not open the file.
     */
    private val config: RealmConfiguration = setupConfig()

    /**
     * Plain insert with no lookup, so each call adds another row. getCategoryListEntity returns
     * whichever row firstOrNull picks from an unsorted query.
     */
    fun addCategoryList(realmCategoryListEntity: RealmCategoryListEntity) {
        getRealm().writeBlocking {
            copyToRealm(realmCategoryListEntity)
        }
    }


    fun addChromaColorList(realmChromaColorListEntity: RealmChromaColorListEntity) {
        getRealm().writeBlocking {
            // Looks up a stored list with the incoming _id. On a match the object is copied with
            // UpdatePolicy.ALL so the stored one is overwritten in place; otherwise it is
            // inserted.
            val entity = query<RealmChromaColorListEntity>("_id == $0", realmChromaColorListEntity._id)
                .find()
                .firstOrNull()
            if (entity != null) {
                realmChromaColorListEntity._id = entity._id
                copyToRealm(realmChromaColorListEntity, UpdatePolicy.ALL)
            } else {
                copyToRealm(realmChromaColorListEntity)
            }
        }
    }

    fun addChromaConfig(realmChromaConfigurationEntity: RealmChromaConfigurationEntity) {
        getRealm().writeBlocking {
            // Keeps one configuration per address. The stored _id is copied onto the incoming
            // object so UpdatePolicy.ALL overwrites that row. Saving for an address already stored
            // replaces its fields, while a new address gets a fresh insert.
            val entity = query<RealmChromaConfigurationEntity>("address == $0", realmChromaConfigurationEntity.address)
                .find()
                .firstOrNull()
            if (entity != null) {
                realmChromaConfigurationEntity._id = entity._id
                copyToRealm(realmChromaConfigurationEntity, UpdatePolicy.ALL)
            } else {
                copyToRealm(realmChromaConfigurationEntity)
            }
        }
    }


    fun addCloudDevice(cloudDevice: RealmDeviceEntity) {
        getRealm().writeBlocking {
            // Devices are matched by deviceKey, so a cloud device with a key already stored
            // replaces the stored row and keeps its _id.
            val entity = query<RealmDeviceEntity>("deviceKey == $0", cloudDevice.deviceKey)
                .find()
                .firstOrNull()
            if (entity != null) {
                cloudDevice._id = entity._id
                copyToRealm(cloudDevice, UpdatePolicy.ALL)
            } else {
                copyToRealm(cloudDevice)
            }
        }
    }

    fun addCloudDevices(cloudDevices: List<RealmDeviceEntity>) {
        // Returns before opening the realm or starting a transaction when there is nothing to
        // write.
        if (cloudDevices.isEmpty()) return
        getRealm().writeBlocking {
            // All devices go into one transaction, so a throw on any of them cancels the whole
            // batch. Each lookup also sees rows copied earlier in the same transaction. If the
            // list holds two devices with key K and none is stored, the first is inserted, and the
            // second takes its _id and overwrites it, leaving one row.
            cloudDevices.forEach { device ->
                val entity = query<RealmDeviceEntity>("deviceKey == $0", device.deviceKey)
                    .find()
                    .firstOrNull()
                if (entity != null){
                    device._id = entity._id
                    copyToRealm(device, UpdatePolicy.ALL)
                } else {
                    copyToRealm(device)
                }
            }
        }
    }

    /**
     * Plain insert, as with addCloudWhiteList. removeCloudUnknownDeviceList clears this type
     * together with RealmUnsupportedDeviceListEntity.
     */
    fun addCloudUnknowDeviceList(realmCloudUnsupportedDevicesEntity: RealmCloudUnsupportedDevicesEntity) {
        getRealm().writeBlocking {
            copyToRealm(realmCloudUnsupportedDevicesEntity)
        }
    }

    fun addCloudWhiteList(realmCloudWhiteListEntity: RealmCloudWhiteListEntity) {
        getRealm().writeBlocking {
            copyToRealm(realmCloudWhiteListEntity)
        }
    }

    /**
     * Inserts without checking for an existing device. The remove and update methods below find
     * rows only by _id.
     */
    fun addKnownDevice(realmKnownDeviceEntity: RealmKnownDeviceEntity) {
        getRealm().writeBlocking {
            copyToRealm(realmKnownDeviceEntity)
        }
    }

    fun addV2EqLabel(data: RealmV2EqualizerLabel) {
        getRealm().writeBlocking {
            // An existing label for the deviceKey switches the copy to UpdatePolicy.ALL. The log
            // lines that follow read only the incoming data and do not change what is stored.
            val entity = query<RealmV2EqualizerLabel>("deviceKey == $0", data.deviceKey)
                .find()
                .firstOrNull()

            if (entity != null) {
                copyToRealm(data, UpdatePolicy.ALL)
                Timber.d("[addV2EqLabel] DEBUG Equalizer V2: =========================================================================")
                Timber.d("[addV2EqLabel] DEBUG Equalizer V2: Label updated -> deviceKey: ${data.deviceKey} | lastUpdated: ${data.lastUpdated} | version: ${data.version}")
                Timber.d("[addV2EqLabel] DEBUG Equalizer V2: =========================================================================")
                // Logs one line per name of every label item, so 3 labels with 4 names each give
                // 12 lines.
                data.labels.forEach { label ->
                    label.names.forEach { name ->
                        Timber.d(
                            "[addV2EqLabel] DEBUG Equalizer V2: Label name -> deviceKey: ${data.deviceKey} | lastUpdated: ${data.lastUpdated} | version: ${data.version} | id: ${label.id} | name: ${name.key} | key: ${name.value}"
                        )
                    }
                }
            } else {
                Timber.d("[addV2EqLabel] DEBUG Equalizer V2: =========================================================================")
                // No existing data found, create a new entry
                data.labels.forEach { label ->
                    label.names.forEach { name ->
                        Timber.d(
                            "[addV2EqLabel] DEBUG Equalizer V2: Label name -> deviceKey: ${data.deviceKey} | lastUpdated: ${data.lastUpdated} | version: ${data.version} | id: ${label.id} | name: ${name.key} | key: ${name.value}"
                        )
                    }
                }
                // Here the logging runs before the insert, while in the update branch it runs
                // after the copy. Both branches log the incoming object, not the stored one.
                copyToRealm(data)
            }
        }
    }

    fun addV2EqList(data: RealmV2EqualizerList) {
        Timber.d("[addV2EqList] DEBUG Equalizer V2: =========================================================================")
        getRealm().writeBlocking {
            val entity = query<RealmV2EqualizerList>("deviceKey == $0", data.deviceKey)
                .find()
                .firstOrNull()

            if (entity != null) {
                // Takes the stored id so UpdatePolicy.ALL overwrites the existing list for this
                // deviceKey instead of adding a second one.
                data.id = entity.id
                copyToRealm(data, UpdatePolicy.ALL)
                Timber.d("[addV2EqList] DEBUG Equalizer V2: EQ updated for -> deviceKey: ${data.deviceKey} | lastUpdated: ${data.lastUpdated} | version: ${data.version}")
                Timber.d("[addV2EqList] DEBUG Equalizer V2: =========================================================================")
                // names[0] expects every equalizer to have at least one name. An empty names list
                // throws inside writeBlocking, which cancels the transaction and with it the copy
                // above.
                data.equalizers.forEach { equalizer ->
                    Timber.d("[addV2EqList] DEBUG Equalizer V2: EQ -> deviceKey: ${data.deviceKey} | lastUpdated: ${data.lastUpdated} | version: ${data.version} | id: ${equalizer.eqId} | name: ${equalizer.names[0]}")
                }
            } else {
                // No existing data found, create a new entry
                copyToRealm(data)
            }
        }
    }

    fun clearLaylaRemapState() {
        getRealm().writeBlocking {
            // Deletes every stored remap state, not only the one getLaylaRemapState returns.
            delete(RealmLaylaRemapStateRealmObject::class)
        }
    }

    /**
     * A second call finds _realm null and does nothing, and the next getRealm opens a new
     * instance.
     */
    override fun close() {
        _realm?.close()
        _realm = null
    }

    fun closeRealm() {
        close()
    }

    /**
     * Counts any row with that key, including rows that getDeviceList would filter out.
     */
    fun containsCloudDevice(deviceKey: String): Boolean {
        val results = getRealm().query<RealmDeviceEntity>("deviceKey == $0", deviceKey)
            .find()
        return results.isNotEmpty()
    }

    fun getCategoryListEntity(): RealmCategoryListEntity? {
        return getRealm().query<RealmCategoryListEntity>()
            .find().firstOrNull()
    }

    fun getChromaColorList(): RealmChromaColorListEntity? {
        return getRealm().query<RealmChromaColorListEntity>()
            .find().firstOrNull()
    }


    fun getChromaConfiguration(address: String): RealmChromaConfigurationEntity? {
        return getRealm().query<RealmChromaConfigurationEntity>("address == $0", address)
            .find().firstOrNull()
    }

    /**
     * Unfiltered and unsorted, unlike getDeviceList. toList puts the results into a new plain
     * list.
     */
    fun getCloudDevices(): List<RealmDeviceEntity> {
        return getRealm().query<RealmDeviceEntity>()
            .find()
            .toList()
    }

    fun getCloudUnknownDeviceList(): RealmCloudUnsupportedDevicesEntity? {
        return getRealm().query<RealmCloudUnsupportedDevicesEntity>()
            .find().firstOrNull()
    }

    fun getCloudWhiteList(): RealmCloudWhiteListEntity? {
        return getRealm().query<RealmCloudWhiteListEntity>()
            .find().firstOrNull()
    }

    /**
     * Keeps devices that have a non-empty parentGroup, a deviceManagerKey for which
     * DeviceManagerKey.fromString returns non-null, and a release date accepted by
     * releaseDateCheck. It then sorts by parentGroup and, within a group, by sortWeight, so (B,1),
     * (A,5), (A,2) come out as (A,2), (A,5), (B,1). A row with a null deviceManagerKey throws at
     * the !! and fails the whole call.
     */
    fun getDeviceList(): List<RealmDeviceEntity> {
        return getRealm().query<RealmDeviceEntity>()
            .find()
            .filter { realmDeviceEntity: RealmDeviceEntity ->
                realmDeviceEntity.parentGroup != ""
                        && DeviceManagerKey.fromString(realmDeviceEntity.deviceManagerKey!!) != null
                        && releaseDateCheck(realmDeviceEntity)

            }
            .sortedWith(
                compareBy(
                    { it.parentGroup },
                    { it.sortWeight }
                )
            )
    }

    /**
     * Uses the same filter and sort as getDeviceList, plus primaryDisplay == false. A null
     * primaryDisplay fails both this check and the one in getPrimaryDeviceList, so such a device
     * shows up only in getDeviceList.
     */
    fun getEditionDeviceList(): List<RealmDeviceEntity> {
        return getRealm().query<RealmDeviceEntity>()
            .find()
            .filter { realmDeviceEntity: RealmDeviceEntity ->
                realmDeviceEntity.parentGroup != ""
                        && DeviceManagerKey.fromString(realmDeviceEntity.deviceManagerKey!!) != null
                        && releaseDateCheck(realmDeviceEntity)
                        && realmDeviceEntity.primaryDisplay == false
            }
            .sortedWith(
                compareBy(
                    { it.parentGroup },
                    { it.sortWeight }
                )
            )
    }

    fun getKnownDevices(): List<RealmKnownDeviceEntity> {
        return getRealm().query<RealmKnownDeviceEntity>()
            .find().toList()
    }

    fun getLaylaRemapState(): RealmLaylaRemapStateRealmObject? {
        return getRealm().query<RealmLaylaRemapStateRealmObject>()
            .find().firstOrNull()
    }

    /**
     * The primaryDisplay == true counterpart of getEditionDeviceList. Together the two lists hold
     * every device getDeviceList returns, except any whose primaryDisplay is null.
     */
    fun getPrimaryDeviceList(): List<RealmDeviceEntity> {
        return getRealm().query<RealmDeviceEntity>()
            .find()
            .filter { realmDeviceEntity: RealmDeviceEntity ->
                realmDeviceEntity.parentGroup != ""
                        && DeviceManagerKey.fromString(realmDeviceEntity.deviceManagerKey!!) != null
                        && releaseDateCheck(realmDeviceEntity)
                        && realmDeviceEntity.primaryDisplay == true
            }
            .sortedWith(
                compareBy(
                    { it.parentGroup },
                    { it.sortWeight }
                )
            )
    }

    fun getV2EqLabel(deviceKey: String): RealmV2EqualizerLabel? {
        Timber.d("[getV2EqLabel] DEBUG Equalizer V2: =========================================================================")
        // With no match, the safe calls below skip logging and null is returned. Otherwise every
        // name of every label item is logged first.
        val label = getRealm().query<RealmV2EqualizerLabel>("deviceKey == $0", deviceKey)
            .find()
            .firstOrNull()
        label?.labels?.forEach { labelItem ->
            labelItem.names.forEach { item ->
                Timber.d("[getV2EqLabel] DEBUG Equalizer V2: Label -> deviceKey: ${label.deviceKey} | lastUpdated: ${label.lastUpdated} | version: ${label.version} | id: ${labelItem.id} | name: ${item.key} | key: ${item.value}")
            }
        }
        return label
    }

    /**
     * Returns a label for any deviceKey. With several stored, no sort fixes which one comes back.
     */
    fun getV2EqLabel(): RealmV2EqualizerLabel? {
        return getRealm().query<RealmV2EqualizerLabel>()
            .find()
            .firstOrNull()
    }

    fun getV2EqList(deviceKey: String): RealmV2EqualizerList? {
        return getRealm().query<RealmV2EqualizerList>("deviceKey == $0", deviceKey)
            .find()
            .firstOrNull()
    }

    /**
     * Like the no-argument getV2EqLabel, this returns the first list found for any device.
     */
    fun getV2EqList(): RealmV2EqualizerList? {
        return getRealm().query<RealmV2EqualizerList>()
            .find()
            .firstOrNull()
    }

    /**
     * True as soon as at least one white list row exists, whatever it contains.
     */
    fun isCloudWhiteListCacheExists(): Boolean {
        val results = getRealm().query<RealmCloudWhiteListEntity>().find()
        return results.isNotEmpty()
    }

    fun removeAll() {
        getRealm().writeBlocking {
            // Deletes every object of every class in the schema in one transaction. The file and
            // the open instance remain.
            deleteAll()
        }
    }

    fun removeCategoryList() {
        getRealm().writeBlocking {
            delete(query<RealmCategoryListEntity>().find())

            // Deletes every RealmCategoryEntity as well, not only the ones reachable from the
            // deleted lists.
            delete(query<RealmCategoryEntity>().find())
        }
    }

    fun removeChromaColorList() {
        getRealm().writeBlocking {
            delete(query<RealmChromaColorListEntity>().find())
        }
    }

    fun removeChromaConfiguration(address: String) {
        getRealm().writeBlocking {
            delete(query<RealmChromaConfigurationEntity>("address == $0", address).find())
        }
    }

    fun removeCloudDevice(deviceKey: String) {
        getRealm().writeBlocking {
            delete(query<RealmDeviceEntity>("deviceKey == $0", deviceKey).find())
        }
    }

    fun removeCloudUnknownDeviceList() {
        getRealm().writeBlocking {
            delete(query<RealmCloudUnsupportedDevicesEntity>().find())

            // Clears every RealmUnsupportedDeviceListEntity too, in the same transaction as the
            // parent rows.
            delete(query<RealmUnsupportedDeviceListEntity>().find())
        }
    }

    fun removeCloudWhiteList() {
        getRealm().writeBlocking {
            delete(query<RealmCloudWhiteListEntity>().find())

            // Clears every RealmDeviceListEntity as well, so the white list and its device lists
            // go together.
            delete(query<RealmDeviceListEntity>().find())
        }
    }

    fun removeKnownDevice(realmKnownDeviceEntity: RealmKnownDeviceEntity) {
        // The lookup runs outside the transaction and yields a read-only object. No device with
        // that _id means no change.
        val knownDeviceEntity = getRealm().query<RealmKnownDeviceEntity>("_id == $0", realmKnownDeviceEntity._id)
            .find().firstOrNull()

        getRealm().writeBlocking {
            if (knownDeviceEntity != null) {
                // findLatest resolves the read-only object to its live, writable version inside
                // the transaction. It returns null if the row was deleted meanwhile, and then
                // nothing is deleted.
                findLatest(knownDeviceEntity)?.let {
                    delete(it)
                }
            }
        }
    }

    /**
     * Removes only RealmV2EqualizerLabel rows for the key. The item and name types are not queried
     * here.
     */
    fun removeV2EqLabel(deviceKey: String) {
        getRealm().writeBlocking {
            delete(
                query<RealmV2EqualizerLabel>("deviceKey == $0", deviceKey)
                    .find()
            )
        }
    }

    /**
     * Clears only the label type, unlike removeV2EqList(), which also clears its nested types.
     */
    fun removeV2EqLabel() {
        getRealm().writeBlocking {
            delete(
                query<RealmV2EqualizerLabel>()
                    .find()
            )
        }
    }

    /**
     * Deletes only the list rows for that key. Item, label and item-name rows stay, unlike with
     * the no-argument overload.
     */
    fun removeV2EqList(deviceKey: String) {
        getRealm().writeBlocking {
            delete(
                query<RealmV2EqualizerList>("deviceKey == $0", deviceKey)
                    .find()
            )
        }
    }

    /**
     * Clears the list type and then every item, label and item-name row, so all four equalizer
     * list types end up empty in one transaction.
     */
    fun removeV2EqList() {
        getRealm().writeBlocking {
            delete(
                query<RealmV2EqualizerList>()
                    .find()
            )

            delete(
                query<RealmV2EqualizerListItem>()
                    .find()
            )

            delete(
                query<RealmV2EqualizerListLabel>()
                    .find()
            )

            delete(
                query<RealmV2EqualizerListItemName>()
                    .find()
            )
        }
    }

    fun saveLaylaRemapState(state: RealmLaylaRemapStateRealmObject) {
        getRealm().writeBlocking {
            // Copies with UpdatePolicy.ALL and no prior lookup, so overwriting a stored state
            // rests on the object's own primary key.
            copyToRealm(state, UpdatePolicy.ALL)
        }
    }

    fun updateClassicMacAddress(realmKnownDeviceEntity: RealmKnownDeviceEntity, address: String) {
        val knownDeviceEntity = getRealm().query<RealmKnownDeviceEntity>("_id == $0", realmKnownDeviceEntity._id)
            .find().firstOrNull()

        // Skips the write transaction when the device is missing or already has this address.
        if (knownDeviceEntity != null && knownDeviceEntity.classicMacAddress != address) {
            getRealm().writeBlocking {
                findLatest(knownDeviceEntity)?.let {
                    it.classicMacAddress = address
                }
            }
        }
    }

    fun updateDeviceName(realmKnownDeviceEntity: RealmKnownDeviceEntity, localDeviceName: String) {
        val knownDeviceEntity = getRealm().query<RealmKnownDeviceEntity>("_id == $0", realmKnownDeviceEntity._id)
            .find().firstOrNull()

        // Like updateClassicMacAddress, this writes only when the stored name differs.
        if (knownDeviceEntity != null && knownDeviceEntity.localDeviceName != localDeviceName) {
            getRealm().writeBlocking {
                findLatest(knownDeviceEntity)?.let {
                    it.localDeviceName = localDeviceName
                }
            }
        }
    }

    /**
     * Overwrites the stored device's fields from the argument, except isSelected and
     * lastConnectedTimeStamp, which come from the parameters. The _id is left as it is, and
     * nothing is written when no row has the argument's _id.
     */
    fun updateKnownDevice(
        realmKnownDeviceEntity: RealmKnownDeviceEntity,
        isSelected: Boolean,
        timeStamp: Long
    ) {
        val knownDeviceEntity = getRealm().query<RealmKnownDeviceEntity>("_id == $0", realmKnownDeviceEntity._id)
            .find().firstOrNull()

        knownDeviceEntity?.let { entity ->
            getRealm().writeBlocking {
                // findLatest returns null if the row was deleted after the read above, and then
                // the block has no effect.
                findLatest(entity)?.let {
                    it.deviceKey = realmKnownDeviceEntity.deviceKey
                    it.deviceType = realmKnownDeviceEntity.deviceType
                    it.bleDeviceAddress = realmKnownDeviceEntity.bleDeviceAddress
                    it.primaryDeviceAddress = realmKnownDeviceEntity.primaryDeviceAddress
                    it.secondaryDeviceAddress = realmKnownDeviceEntity.secondaryDeviceAddress
                    it.deviceManagerKey = realmKnownDeviceEntity.deviceManagerKey
                    it.productType = realmKnownDeviceEntity.productType
                    it.productId = realmKnownDeviceEntity.productId
                    it.editionId = realmKnownDeviceEntity.editionId
                    it.isSelected = isSelected
                    it.lastConnectedTimeStamp = timeStamp
                    it.localDeviceName = realmKnownDeviceEntity.localDeviceName
                    it.classicMacAddress = realmKnownDeviceEntity.classicMacAddress
                }
            }
        }
    }

    private fun getRealm(): Realm {
        // The null check runs outside the lock, and openRealm repeats it under realmLock so
        // concurrent first calls open only one instance. The logger registration and level setting
        // run on each call that found no instance, including after close.
        if (_realm == null) {
            openRealm()
            RealmLog.add(RealmLogger())
            RealmLog.setLevel(LogLevel.INFO)
        }
        // Relies on openRealm having set _realm just before.
        return _realm!!
    }

    private fun openRealm() {
        realmLock.withLock {
            if (_realm == null) {
                _realm = Realm.open(config)
            }
        }
    }

    // A device without a release date counts as released now.
    private fun releaseDateCheck(entity: RealmDeviceEntity): Boolean = dateHelper.releaseDateCheck(entity.releaseDateTime ?: Instant.now().epochSecond)

    /**
     * Every class the realm stores must be listed here, including nested ones such as the
     * equalizer item and name types; a class left out cannot be written or queried. The database
     * is kept in the named file in the default Realm directory.
     */
    private fun setupConfig(): RealmConfiguration = RealmConfiguration.Builder(
        schema = setOf(
            RealmCloudWhiteListEntity::class,
            RealmCloudUnsupportedDevicesEntity::class,
            RealmUnsupportedDeviceListEntity::class,
            RealmCategoryListEntity::class,
            RealmDeviceListEntity::class,
            RealmCategoryEntity::class,
            RealmCloudManifestEntity::class,
            RealmDeviceEntity::class,
            RealmDeviceKeyEntity::class,
            RealmFirmwareEntity::class,
            RealmImageEntity::class,
            RealmExtraUrlsEntity::class,
            RealmKnownDeviceEntity::class,
            RealmScanConfigEntity::class,
            RealmStringEntity::class,
            RealmLaylaRemapStateRealmObject::class,
            RealmLaylaLinkedDeviceInfoRealmObject::class,
            RealmSupportedActionRealmObject::class,
            RealmSupportedEventRealmObject::class,
            RealmKeyValuePairRealmObject::class,
            RealmCopyrightEntity::class,
            RealmChromaConfigurationEntity::class,
            RealmChromaModeEntity::class,
            RealmChromaZoneEntity::class,
            RealmChromaModePropertyEntity::class,
            RealmChromaPropertyCustomizationEntity::class,
            RealmChromaColorListEntity::class,
            RealmV2EqualizerListItemName::class,
            RealmV2EqualizerListLabel::class,
            RealmV2EqualizerListItem::class,
            RealmV2EqualizerList::class,
            RealmV2EqualizerLabelName::class,
            RealmV2EqualizerLabelItem::class,
            RealmV2EqualizerLabel::class
        )
    )
        .name("example_audio_db.realm")
        .build()

    /**
     * The shared open instance. It is null before first use and after close.
     */
    private var _realm: Realm? = null
    /**
     * Serialises openRealm so only one Realm.open runs for the shared instance.
     */
    private val realmLock = ReentrantLock()
}
