package com.daltanor.data.room.migration

import android.app.Application
import com.daltanor.audio.AppUnderTest
import com.daltanor.common.utils.DateHelper
import com.daltanor.data.DataLayer
import com.daltanor.data.entity.realm.RealmManager
import com.daltanor.data.entity.realm.cloudmanifest.RealmKnownDeviceEntity
import kotlin.io.path.createTempDirectory
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Opens Realm, whose JVM native library exists for x86_64 only (README). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RealmToRoomMigrationTest {
    private val data = DataLayer()
    private lateinit var realmManager: RealmManager
    // Realm for the JVM keeps its files in user.dir
    private val realmDir = createTempDirectory("realm").toFile()
    private val userDir = System.getProperty("user.dir")

    @Before
    fun setUp() {
        AppUnderTest.assumeX86()
        System.setProperty("user.dir", realmDir.path)
        realmManager = RealmManager(DateHelper())
    }

    @After
    fun tearDown() {
        if (::realmManager.isInitialized) realmManager.close()
        System.setProperty("user.dir", userDir)
        realmDir.deleteRecursively()
        data.close()
    }

    @Test
    fun `known devices kept in Realm move to Room once`() = runBlocking {
        realmManager.addKnownDevice(RealmKnownDeviceEntity().apply {
            deviceManagerKey = "kraken_v3_pro"
            deviceKey = "kraken_v3_pro"
            deviceType = 1
            bleDeviceAddress = "BB:00:00:00:00:01"
            isSelected = true
            localDeviceName = "Desk headset"
        })
        val migration = RealmToRoomMigration(data.context, realmManager, data.knownDeviceDao)

        migration.migrateKnownDevicesIfNeeded()
        migration.migrateKnownDevicesIfNeeded()

        val rows = data.knownDeviceDao.getAll()
        assertEquals(listOf("Desk headset"), rows.map { it.localDeviceName })
        assertEquals("BB:00:00:00:00:01", rows.single().bleDeviceAddress)
        assertTrue(migration.isMigrationComplete())
    }
}
