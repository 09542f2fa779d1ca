/*
 * Holds the mic equalizer list plus custom band limits; by default there are ten band titles from
 * 31 to 16K, max level 10 and step 1.
 */
package com.daltanor.device.model

import com.daltanor.common.domain.model.MicEqualizer

data class V2MicEqualizerSettings(
    val list: List<MicEqualizer> = listOf(),
    val customBandMaxLevel: Int = 10,
    val customBandStep: Int = 1,
    //31 63 125 250 500 1k 2k 4k 8k 16k
    val customBandTitles: List<String> = listOf("31", "63", "125", "250", "500", "1K", "2K", "4K", "8K", "16K"),
)
