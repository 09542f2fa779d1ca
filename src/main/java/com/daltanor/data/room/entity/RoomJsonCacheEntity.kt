/*
 * Holds one cached JSON string per unique key. updatedAt defaults to the current epoch
 * milliseconds when the entity is built.
 */
package com.daltanor.data.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "json_cache",
)
data class RoomJsonCacheEntity(
    @PrimaryKey @ColumnInfo(name = "cache_key") val cacheKey: String,
    @ColumnInfo(name = "json_data") val jsonData: String,
    @ColumnInfo(name = "updated_at") val updatedAt: Long = System.currentTimeMillis(),
)
