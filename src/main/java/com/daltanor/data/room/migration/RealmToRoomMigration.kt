/*
 * Copies known-device records from Realm into Room once and records completion as a boolean in
 * private SharedPreferences. migrateKnownDevicesIfNeeded checks that flag first, then reads every
 * device through realmManager and maps each field one-to-one into a RoomKnownDeviceEntity. It
 * inserts the whole list with a single insertAll call and only then sets the flag. An empty Realm
 * also sets the flag, while any exception leaves it unset so the next call starts over.
 */
package com.daltanor.data.room.migration

import android.content.Context
import android.content.SharedPreferences
import com.daltanor.data.entity.realm.RealmManager
import com.daltanor.data.room.dao.KnownDeviceDao
import com.daltanor.data.room.entity.RoomKnownDeviceEntity
import timber.log.Timber

class RealmToRoomMigration(
    private val context: Context,
    private val realmManager: RealmManager,
    private val knownDeviceDao: KnownDeviceDao
) {
    companion object {
        private const val PREFS_NAME = "realm_to_room_migration"
        private const val KEY_MIGRATION_COMPLETE = "known_device_migration_complete"
    }

    /**
     * Lazy, so SharedPreferences is opened on first use rather than when the class is constructed.
     */
    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    /**
     * One-time migration: copies all known devices from Realm to Room.
     */
    suspend fun migrateKnownDevicesIfNeeded() {
        if (isMigrationComplete()) {
            Timber.d("RealmToRoomMigration: Known devices migration already complete, skipping")
            return
        }

        try {
            Timber.d("RealmToRoomMigration: Starting known devices migration from Realm to Room")

            val realmDevices = realmManager.getKnownDevices()

            // With nothing to copy, the flag is still set so later calls skip reading Realm
            // altogether.
            if (realmDevices.isEmpty()) {
                Timber.d("RealmToRoomMigration: No known devices found in Realm, marking migration complete")
                markMigrationComplete()
                return
            }

            Timber.d("RealmToRoomMigration: Found ${realmDevices.size} devices to migrate")

            val roomDevices = realmDevices.map { realmDevice ->
                RoomKnownDeviceEntity(
                    deviceManagerKey = realmDevice.deviceManagerKey,
                    deviceKey = realmDevice.deviceKey,
                    deviceType = realmDevice.deviceType,
                    productType = realmDevice.productType,
                    productId = realmDevice.productId,
                    editionId = realmDevice.editionId,
                    rssi = realmDevice.rssi,
                    bleDeviceAddress = realmDevice.bleDeviceAddress,
                    primaryDeviceAddress = realmDevice.primaryDeviceAddress,
                    classicMacAddress = realmDevice.classicMacAddress,
                    classicBluetoothName = realmDevice.classicBluetoothName,
                    secondaryDeviceAddress = realmDevice.secondaryDeviceAddress,
                    isSelected = realmDevice.isSelected,
                    lastConnectedTimeStamp = realmDevice.lastConnectedTimeStamp,
                    localDeviceName = realmDevice.localDeviceName
                )
            }

            // The flag is written only after this returns, so a failure while reading, mapping or
            // inserting leaves the migration pending.
            knownDeviceDao.insertAll(roomDevices)
            Timber.d("RealmToRoomMigration: Successfully migrated ${roomDevices.size} devices to Room")

            // Mark migration as complete
            markMigrationComplete()

        } catch (e: Exception) {
            Timber.e(e, "RealmToRoomMigration: Failed to migrate known devices")
            // Don't mark as complete so it can retry next time
        }
    }

    fun isMigrationComplete(): Boolean {
        return prefs.getBoolean(KEY_MIGRATION_COMPLETE, false)
    }

    private fun markMigrationComplete() {
        // apply() writes to disk asynchronously but updates the in-memory value at once, so
        // isMigrationComplete in this process sees true immediately.
        prefs.edit().putBoolean(KEY_MIGRATION_COMPLETE, true).apply()
    }
}
