/*
 * Extends Cache over RealmV2EqualizerLabel entities. It adds a nullable CloudV2EqualizerLabel
 * lookup and an eviction, both keyed by device key, plus a read-only list of label items.
 */
package com.daltanor.domain.repository.disk

import com.daltanor.common.core.functional.Cache
import com.daltanor.data.entity.realm.cloudmanifest.equalizer.RealmV2EqualizerLabel
import com.daltanor.domain.model.cloudmanifest.CloudV2EqualizerLabel
import com.daltanor.domain.model.cloudmanifest.CloudV2EqualizerLabelItem

interface CloudV2EqualizerLabelDiskCache : Cache<RealmV2EqualizerLabel> {
    fun get(deviceKey: String): CloudV2EqualizerLabel?
    fun evict(deviceKey: String)
    val list : List<CloudV2EqualizerLabelItem>
}
