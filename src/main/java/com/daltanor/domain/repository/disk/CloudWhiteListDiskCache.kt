/*
 * Specialises Cache to RealmCloudWhiteListEntity values and declares no extra members of its own.
 */
package com.daltanor.domain.repository.disk

import com.daltanor.common.core.functional.Cache
import com.daltanor.data.entity.realm.cloudmanifest.RealmCloudWhiteListEntity

interface CloudWhiteListDiskCache : Cache<RealmCloudWhiteListEntity> {
}
