package com.daltanor.data.datasource

import android.app.Application
import android.net.ConnectivityManager
import com.daltanor.common.core.exception.AppException
import com.daltanor.common.core.functional.Either
import com.daltanor.data.DataLayer
import com.daltanor.data.entity.realm.cloudmanifest.RealmCategoryEntity
import com.daltanor.data.entity.realm.cloudmanifest.RealmCategoryListEntity
import io.realm.kotlin.ext.realmListOf
import java.time.Instant
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataRepositoryImplTest {
    private val data = DataLayer()
    private val repository = data.dataRepository

    @After
    fun tearDown() = data.close()

    private fun minutesAgo(minutes: Long) = Instant.now().epochSecond - minutes * 60

    @Test
    fun `a download is skipped while its cache is younger than 30 minutes and redone after`() = runBlocking {
        repository.downloadAndCacheCategories()
        data.categoryDiskCache.setCache(RealmCategoryListEntity().apply {
            categoryEntities = realmListOf(RealmCategoryEntity().apply { catId = "kept" })
        })
        data.prefs.add("CATEGORIES_DOWNLOAD_TIME_KEY", minutesAgo(30))
        assertEquals(Either.Right(true), repository.downloadAndCacheCategories())
        assertEquals(listOf("kept"), data.categoryDiskCache.cloudCategoryList.map { it.catId })

        data.prefs.add("CATEGORIES_DOWNLOAD_TIME_KEY", minutesAgo(32))
        assertEquals(Either.Right(true), repository.downloadAndCacheCategories())
        assertEquals(listOf("earbuds", "headsets"), data.categoryDiskCache.cloudCategoryList.map { it.catId })
    }

    @Test
    fun `an expired whitelist fetches only the devices missing from the cache, one by one`() = runBlocking {
        repository.downloadAndCacheCloudWhitelist()
        data.cloudDeviceDiskCache.evict("kraken_v3_pro")
        data.cloudDeviceDiskCache.clear()
        assertEquals(listOf("hammerhead_t2v3", "blackshark_v3t1_pc"), data.cloudDeviceDiskCache.deviceList.map { it.deviceKey })

        data.prefs.add("MANIFEST_DOWNLOAD_TIME_KEY", minutesAgo(60))
        assertEquals(Either.Right(true), repository.downloadAndCacheCloudWhitelist())
        assertEquals(listOf("hammerhead_t2v3", "kraken_v3_pro", "blackshark_v3t1_pc"), data.cloudDeviceDiskCache.deviceList.map { it.deviceKey })
    }

    @Test
    fun `offline, a cached list counts as downloaded, a missing one fails, and the no-internet prompt shows`() = runBlocking {
        repository.downloadAndCacheCategories()
        val connectivity = data.context.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, null)

        assertEquals(Either.Right(true), repository.downloadAndCacheCategories())
        assertEquals(Either.Left(AppException.NetworkConnectionException), repository.downloadAndCacheCustomEqualizerList())
        assertTrue(repository.shouldShowInternetRequired())
    }

    @Test
    fun `a missing cloud file is a server error, not a lost connection`() = runBlocking {
        assertEquals(
            Either.Left(AppException.ServerResponseException),
            repository.downloadAndCacheV2EqManifest("hammerhead_t2v3", data.server.baseUrl + "Audio/Common/none.json")
        )
    }
}
