/*
 * Stores the cloud category list as one JSON row in a Room key-value table and rebuilds Realm
 * entities from it on read. setCache copies each Realm category and its strings into serializable
 * cache classes, then writes the encoded row under a fixed key. getCache reads that row and copies
 * the fields back into new Realm objects, and cloudCategoryList maps them to domain categories.
 */
package com.daltanor.data.datasource.disk

import com.daltanor.data.entity.realm.cloudmanifest.RealmCategoryEntity
import com.daltanor.data.entity.realm.cloudmanifest.RealmCategoryListEntity
import com.daltanor.data.entity.realm.cloudmanifest.RealmStringEntity
import com.daltanor.data.mapper.RealmCategoryMapper
import com.daltanor.data.room.cache.CloudCategoryCache
import com.daltanor.data.room.cache.CloudCategoryListCache
import com.daltanor.data.room.cache.CloudStringCache
import com.daltanor.data.room.dao.JsonCacheDao
import com.daltanor.data.room.entity.RoomJsonCacheEntity
import com.daltanor.domain.model.cloudmanifest.CloudCategory
import com.daltanor.domain.repository.disk.CloudDeviceCategoryDiskCache
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.coroutines.Dispatchers
import io.realm.kotlin.ext.realmListOf
import timber.log.Timber

/**
 * Room implementation of [CloudDeviceCategoryDiskCache].
 */
class CloudDeviceCategoryDiskCacheImpl(
    private val jsonCacheDao: JsonCacheDao,
    private val realmCategoryMapper: RealmCategoryMapper,
    private val json: Json
) : CloudDeviceCategoryDiskCache {

    companion object {
        /**
         * All three operations use this one key, so they all act on the same stored row.
         */
        private const val CACHE_KEY = "cloud_categories"
    }

    /**
     * Blocks the caller until the delete finishes, and getCache then returns null until setCache
     * runs again.
     */
    override fun evictCache() {
        runBlocking {
            jsonCacheDao.delete(CACHE_KEY)
        }
    }

    /**
     * The DAO read runs on the IO dispatcher, but the calling thread still waits for the result.
     * The method returns null when no row exists and when decoding fails.
     */
    override fun getCache(): RealmCategoryListEntity? = runBlocking(Dispatchers.IO) {
        val entity = jsonCacheDao.get(CACHE_KEY) ?: return@runBlocking null
        try {
            val cache = json.decodeFromString(CloudCategoryListCache.serializer(), entity.jsonData)
            RealmCategoryListEntity().apply {
                // The nested lists are rebuilt with realmListOf over spread arrays, so categories
                // and their strings keep their stored order.
                categoryEntities = realmListOf(*cache.categoryEntities.map {
                    RealmCategoryEntity().apply {
                        catId = it.catId
                        sortWeight = it.sortWeight
                        stringEntities = realmListOf(*it.stringEntities.map { s ->
                            RealmStringEntity().apply {
                                key = s.key
                                value = s.value
                                language = s.language
                                region = s.region
                            }
                        }.toTypedArray())
                    }
                }.toTypedArray())
            }
        } catch (e: Exception) {
            // Any exception thrown while decoding or building the objects is logged and becomes
            // null, so callers see a corrupt row as an empty cache.
            Timber.e(e, "Failed to deserialize cloud categories from cache")
            null
        }
    }

    /**
     * Only catId, sortWeight and four string fields are copied, and the last string field is
     * always written as null.
     */
    override suspend fun setCache(value: RealmCategoryListEntity) {
        val cache = CloudCategoryListCache(
            categoryEntities = value.categoryEntities.map { realm ->
                CloudCategoryCache(
                    catId = realm.catId,
                    sortWeight = realm.sortWeight,
                    stringEntities = realm.stringEntities.map { s ->
                        CloudStringCache(
                            key = s.key,
                            value = s.value,
                            language = s.language,
                            region = s.region,
                            null
                        )
                    }
                )
            }
        )
        val jsonStr = json.encodeToString(CloudCategoryListCache.serializer(), cache)
        jsonCacheDao.put(
            RoomJsonCacheEntity(
                cacheKey = CACHE_KEY,
                jsonData = jsonStr,
                updatedAt = System.currentTimeMillis()
            )
        )
    }

    /**
     * This is computed on every access, so each read decodes the JSON again. It yields an empty
     * list when nothing is cached or decoding fails.
     */
    override val cloudCategoryList: List<CloudCategory> get() =
        getCache()?.categoryEntities?.let {
            realmCategoryMapper.mapFromEntities(it)
        } ?: emptyList()
}
