/*
 * Extends Cache over RealmV2EqualizerList entities with lookups per device key at three levels:
 * the nullable list model, one nullable item chosen by Int id, and a non-null item list. It also
 * adds per-key eviction and a read-only item list property.
 */
package com.daltanor.domain.repository.disk

import com.daltanor.common.core.functional.Cache
import com.daltanor.data.entity.realm.cloudmanifest.equalizer.RealmV2EqualizerList
import com.daltanor.domain.model.cloudmanifest.CloudV2EqualizerList
import com.daltanor.domain.model.cloudmanifest.CloudV2EqualizerListItem

interface CloudV2EqualizerListDiskCache : Cache<RealmV2EqualizerList> {
    fun get(deviceKey: String): CloudV2EqualizerList?
    fun getItem(deviceKey: String, id: Int): CloudV2EqualizerListItem?
    fun getList(deviceKey: String): List<CloudV2EqualizerListItem>
    fun evict(deviceKey: String)
    val list : List<CloudV2EqualizerListItem>
}
