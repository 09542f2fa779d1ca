/*
 * Persists a device whitelist as one JSON entry under a fixed key. setCache copies the Realm
 * entity into serializable cache classes, encodes them and stores them with the current time.
 * getCache decodes the entry back into fresh Realm objects. Reads block on the IO dispatcher, and
 * a missing entry or a decode error gives null, with the error logged. evictCache deletes the
 * single entry.
 */
package com.daltanor.data.datasource.disk

import com.daltanor.data.entity.realm.cloudmanifest.RealmCloudWhiteListEntity
import com.daltanor.data.entity.realm.cloudmanifest.RealmDeviceListEntity
import com.daltanor.data.room.cache.CloudWhiteListCache
import com.daltanor.data.room.cache.CloudWhiteListDeviceCache
import com.daltanor.data.room.dao.JsonCacheDao
import com.daltanor.data.room.entity.RoomJsonCacheEntity
import com.daltanor.domain.repository.disk.CloudWhiteListDiskCache
import io.realm.kotlin.ext.realmListOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import timber.log.Timber

/**
 * Disk cache implementation for cloud whitelist data.
 *
 * The cloud whitelist data is stored as serialized JSON through
 * [JsonCacheDao].
 * @param jsonCacheDao Room cache DAO
 * @param json JSON serializer
 */
class CloudWhiteListDiskCacheImpl(
	private val jsonCacheDao: JsonCacheDao,
	private val json: Json
) : CloudWhiteListDiskCache {

	override suspend fun setCache(value: RealmCloudWhiteListEntity) {
		// A null device list on the Realm entity is stored as an empty list, so a round trip
		// returns an empty Realm list rather than null.
		val cloudWhiteList = CloudWhiteListCache(
			lastUpdatedTs = value.lastUpdatedTs,
			realmDeviceListEntity = value.realmDeviceListEntity?.map { realmDevice ->
				CloudWhiteListDeviceCache(
					deviceKey = realmDevice.deviceKey,
					lastUpdated = realmDevice.lastUpdated,
					minAppVersion = realmDevice.minAppVersion
				)
			}?: emptyList()
		)

		val jsonString = json.encodeToString(CloudWhiteListCache.serializer(), cloudWhiteList)
		// Unlike the equalizer cache, this entry is built with System.currentTimeMillis() as a
		// third argument alongside the key and the JSON.
		val jsonEntity = RoomJsonCacheEntity(
			CACHE_KEY,
			jsonString,
			System.currentTimeMillis()
		)
		jsonCacheDao.put(jsonEntity)
	}

	override fun getCache(): RealmCloudWhiteListEntity? = runBlocking(Dispatchers.IO) {
		jsonCacheDao.get(CACHE_KEY)?.let { jsonEntity ->
			try {
				val cloudWhiteList = json.decodeFromString(
					CloudWhiteListCache.serializer(),
					jsonEntity.jsonData
				)

				val realmEntity = RealmCloudWhiteListEntity().apply {
					lastUpdatedTs = cloudWhiteList.lastUpdatedTs
					// The mapped devices are spread into realmListOf so the field is assigned a
					// RealmList rather than a plain Kotlin list.
					realmDeviceListEntity = cloudWhiteList.realmDeviceListEntity.map { cacheDevice ->
						RealmDeviceListEntity().apply {
							deviceKey = cacheDevice.deviceKey
							lastUpdated = cacheDevice.lastUpdated
							minAppVersion = cacheDevice.minAppVersion
						}
					}.let { realmListOf(*it.toTypedArray()) }
				}
				realmEntity
			} catch (e: Exception) {
				Timber.e(e, "Failed to deserialize cloud whitelist from cache")
				null
			}
		}
	}

	/**
	 * Unlike the read, runBlocking here has no IO dispatcher, so the calling thread blocks until
	 * the delete completes.
	 */
	override fun evictCache() = runBlocking {
		jsonCacheDao.delete(CACHE_KEY)
	}

	companion object {
		private const val CACHE_KEY = "cloud_whitelist"
	}
}
