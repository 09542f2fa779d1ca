/*
 * Declares Room queries over a table that maps unique string keys to JSON text. Lookups and
 * deletes work by exact key, by key prefix through LIKE with '%' appended, or on the whole table.
 */
package com.daltanor.data.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.daltanor.data.room.entity.RoomJsonCacheEntity

@Dao
interface JsonCacheDao {

    @Query("SELECT * FROM json_cache WHERE cache_key = :key")
    suspend fun get(key: String): RoomJsonCacheEntity?

    @Query("SELECT * FROM json_cache WHERE cache_key LIKE :prefix || '%'")
    suspend fun getByPrefix(prefix: String): List<RoomJsonCacheEntity>

    /**
     * Inserting a row whose cache_key already exists replaces that whole row, so put acts as an
     * upsert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun put(entity: RoomJsonCacheEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun putAll(entities: List<RoomJsonCacheEntity>)

    @Query("DELETE FROM json_cache WHERE cache_key = :key")
    suspend fun delete(key: String)

    @Query("DELETE FROM json_cache WHERE cache_key LIKE :prefix || '%'")
    suspend fun deleteByPrefix(prefix: String)

    @Query("DELETE FROM json_cache")
    suspend fun deleteAll()
}
