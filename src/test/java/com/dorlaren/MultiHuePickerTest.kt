package com.dorlaren

import android.app.Application
import android.graphics.Color
import androidx.test.core.app.ApplicationProvider
import com.dorlaren.view.hue.MultiHuePicker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The lighting screen's colour wheel: the colours of a mode become thumbs, and a colour typed in as
 * RGB becomes the selected thumb's colour and intensity.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MultiHuePickerTest {

    private fun picker() = MultiHuePicker(ApplicationProvider.getApplicationContext<Application>())

    @Test
    fun `an RGB entry becomes the selected colour and reports its intensity`() {
        val picker = picker()
        picker.setColors(intArrayOf(Color.RED, Color.GREEN), intArrayOf(255, 255), 1)
        var intensity = -1f
        picker.setColorIntensityOnRGB { intensity = it; Unit }

        picker.applyRgbColor(0, 0, 128)

        assertEquals(2, picker.colorCount)
        assertEquals(Color.rgb(0, 0, 128), picker.currentColor)
        assertEquals(128 / 255f, intensity, 0.01f)
    }

    @Test
    fun `the intensity bar dims the selected colour, and muting the second colour selects the first`() {
        val picker = picker()
        picker.setColors(intArrayOf(Color.WHITE, Color.BLUE), intArrayOf(255, 255), 1)

        picker.onSliderChanged(0)
        assertEquals(Color.BLACK, picker.currentColor)

        picker.setMuteSecondColorThumb(true)
        assertEquals(0, picker.selectedIndex)
        assertEquals(Color.WHITE, picker.currentColor)
    }
}
