/*
 * Specialises Cache to RealmCloudUnsupportedDevicesEntity values, and its empty body adds nothing
 * beyond Cache.
 */
package com.daltanor.domain.repository.disk

import com.daltanor.common.core.functional.Cache
import com.daltanor.data.entity.realm.cloudmanifest.RealmCloudUnsupportedDevicesEntity

interface CloudUnsupportedDeviceListDiskCache : Cache<RealmCloudUnsupportedDevicesEntity> {

}
