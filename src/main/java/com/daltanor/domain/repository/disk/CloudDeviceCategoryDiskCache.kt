/*
 * Extends Cache over a RealmCategoryListEntity and also exposes the categories as a read-only List
 * of CloudCategory domain models.
 */
package com.daltanor.domain.repository.disk

import com.daltanor.common.core.functional.Cache
import com.daltanor.data.entity.realm.cloudmanifest.RealmCategoryListEntity
import com.daltanor.domain.model.cloudmanifest.CloudCategory

interface CloudDeviceCategoryDiskCache : Cache<RealmCategoryListEntity> {
    val cloudCategoryList : List<CloudCategory>
}
