/*
 * Extends Cache over CustomEqualizerListEntity with a nullable CustomEqualizerList view. It also
 * offers a lookup of presets by device id, each preset being a triple of an Int, a String and an
 * Int list.
 */
package com.daltanor.domain.repository.disk

import com.daltanor.audio.cloudmanifest.CustomEqualizerListEntity
import com.daltanor.common.core.functional.Cache
import com.daltanor.domain.model.customeq.CustomEqualizerList

interface CustomEqualizerListDiskCache : Cache<CustomEqualizerListEntity> {
    fun getCustomEqualizerPresets(deviceId: String): List<Triple<Int, String, List<Int>>>
    val customEqualizerList: CustomEqualizerList?
}
