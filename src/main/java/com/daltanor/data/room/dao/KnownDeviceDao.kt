/*
 * Declares Room queries for the known_device table: listing, lookup by id, by selection flag or by
 * classic MAC address, upserts, single-column updates and deletes. Selection is an is_selected
 * flag on each row, and nothing here limits it to one row. Making one device the only selected one
 * takes deselectAll followed by updateSelection.
 */
package com.daltanor.data.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.daltanor.data.room.entity.RoomKnownDeviceEntity

@Dao
interface KnownDeviceDao {

    /**
     * The most recently updated devices come first.
     */
    @Query("SELECT * FROM known_device ORDER BY updated_at DESC")
    suspend fun getAll(): List<RoomKnownDeviceEntity>

    /**
     * If several rows have the flag set, LIMIT 1 returns just one of them, with no defined order.
     */
    @Query("SELECT * FROM known_device WHERE is_selected = 1 LIMIT 1")
    suspend fun getSelected(): RoomKnownDeviceEntity?

    @Query("SELECT * FROM known_device WHERE id = :id")
    suspend fun getById(id: Long): RoomKnownDeviceEntity?

    @Query("SELECT * FROM known_device WHERE classic_mac_address = :address LIMIT 1")
    suspend fun getByClassicMac(address: String): RoomKnownDeviceEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: RoomKnownDeviceEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(entities: List<RoomKnownDeviceEntity>)

    /**
     * Matches the entity by its primary key; if no row has that key, nothing changes.
     */
    @Update
    suspend fun update(entity: RoomKnownDeviceEntity)

    @Query("UPDATE known_device SET is_selected = 0 WHERE is_selected = 1")
    suspend fun deselectAll()

    @Query("UPDATE known_device SET is_selected = :isSelected WHERE id = :id")
    suspend fun updateSelection(id: Long, isSelected: Boolean)

    @Query("UPDATE known_device SET classic_mac_address = :address WHERE id = :id")
    suspend fun updateClassicMacAddress(id: Long, address: String)

    @Query("UPDATE known_device SET device_name = :name WHERE id = :id")
    suspend fun updateDeviceName(id: Long, name: String)

    @Query("UPDATE known_device SET last_connected_timestamp = :timestamp WHERE id = :id")
    suspend fun updateLastConnectedTimestamp(id: Long, timestamp: Long)

    @Query("DELETE FROM known_device WHERE id = :id")
    suspend fun deleteById(id: Long)

    @Query("DELETE FROM known_device")
    suspend fun deleteAll()
}
