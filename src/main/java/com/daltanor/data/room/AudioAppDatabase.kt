/*
 * Declares the Room database that holds known device records and a keyed JSON cache, at schema
 * version 3 with an exported schema.
 */
package com.daltanor.data.room

import androidx.room.Database
import androidx.room.RoomDatabase
import com.daltanor.data.room.dao.JsonCacheDao
import com.daltanor.data.room.dao.KnownDeviceDao
import com.daltanor.data.room.entity.RoomJsonCacheEntity
import com.daltanor.data.room.entity.RoomKnownDeviceEntity

/**
 * AudioApp Room Database.
 */
@Database(
    entities = [
        RoomKnownDeviceEntity::class,
        RoomJsonCacheEntity::class
    ],
    version = 3,
    exportSchema = true
)
abstract class AudioAppDatabase : RoomDatabase() {
    /**
     * AudioAppDatabase_Impl implements this, creating each DAO once on its first call.
     */
    abstract fun knownDeviceDao(): KnownDeviceDao
    abstract fun jsonCacheDao(): JsonCacheDao
}
