package com.daltanor.data.datasource.disk

import android.app.Application
import com.daltanor.data.DataLayer
import com.daltanor.data.entity.json.chroma.JsonChromaPropertyEntity
import com.dorlaren.model.ChromaConfiguration
import com.dorlaren.model.ChromaKitMode
import com.dorlaren.model.ChromaZone
import com.dorlaren.model.properties.ChromaModeProperty
import com.dorlaren.model.properties.ChromaProperty
import com.dorlaren.model.properties.ChromaPropertyLevels
import com.dorlaren.model.properties.ColorPattern
import com.dorlaren.model.properties.WavePatterns
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChromaConfigDiskCacheTest {
    private val data = DataLayer()

    @After
    fun tearDown() = data.close()

    private fun config(modeId: Int, colors: ArrayList<Int>) = ChromaConfiguration(
        arrayListOf(ChromaZone("", arrayListOf(
            ChromaKitMode(false, modeId, "Breathing", 1, 2, 3, colors, arrayListOf(214, 255),
                arrayListOf(ChromaModeProperty(ChromaProperty.BRIGHTNESS, "Brightness", 128, 255)), true),
            ChromaKitMode(false, 5, "Wave", 4, 5, 6, arrayListOf(), arrayListOf(),
                arrayListOf(ChromaModeProperty(ChromaProperty.DIRECTION_LEFT, "Direction", 1, 3)), true,
                ledBrightness = ChromaPropertyLevels.HIGH,
                supportedWavePatterns = WavePatterns(ColorPattern.PATTERN_2, arrayListOf(ColorPattern.PATTERN_1, ColorPattern.PATTERN_2))),
        ), selectedModeIndex = 1)),
        0, colors
    )

    @Test
    fun `each device's chroma config is stored under its address, read back whole and removed alone`() = runBlocking {
        val cache = data.chromaConfigDiskCache
        val headset = config(2, arrayListOf(0x44D62C, 0xFFFFFF))
        val buds = config(3, arrayListOf(0xFF0000))
        cache.setChromaConfig("AA:00:00:00:00:01", headset)
        cache.setChromaConfig("BB:00:00:00:00:01", buds)

        assertEquals(headset, cache.getChromaConfig("AA:00:00:00:00:01"))
        assertEquals(buds, cache.getChromaConfig("BB:00:00:00:00:01"))
        assertNull(cache.getChromaConfig("CC:00:00:00:00:01"))

        cache.removeChromaConfig("AA:00:00:00:00:01")
        assertNull(cache.getChromaConfig("AA:00:00:00:00:01"))
        assertEquals(buds, cache.getChromaConfig("BB:00:00:00:00:01"))
    }

    @Test
    fun `each chroma property id restores its own property`() {
        JsonChromaPropertyEntity.entries.forEach { assertEquals(it, JsonChromaPropertyEntity.fromInt(it.id)) }
    }
}
