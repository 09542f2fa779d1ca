/*
 * Builds a Realm image entity from a parsed JSON image record, rewriting each image URL field for
 * the environment string supplied at construction.
 */
package com.daltanor.data.mapper

import com.daltanor.audio.cloudmanifest.JsonImageEntity
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.common.utils.getTempProdUrl
import com.daltanor.data.entity.realm.cloudmanifest.RealmImageEntity

/**
 * The same appEnvironment value is applied to all ten fields, so one mapper instance serves one
 * environment.
 */
class JsonImageMapper(private val appEnvironment: String) : OneWayMapper<JsonImageEntity, RealmImageEntity> {
    override fun mapFromEntity(entity: JsonImageEntity) = RealmImageEntity().apply {
        // The safe call leaves a null JSON field null in the Realm object instead of calling
        // getTempProdUrl on it.
        productListImage = entity.productListImage?.getTempProdUrl(appEnvironment)
        icProductImage = entity.icProductImage?.getTempProdUrl(appEnvironment)
        productImageLeft = entity.productImageLeft?.getTempProdUrl(appEnvironment)
        productImageRight = entity.productImageRight?.getTempProdUrl(appEnvironment)
        productImageLeftBack = entity.productImageLeftBack?.getTempProdUrl(appEnvironment)
        productImageRightBack = entity.productImageRightBack?.getTempProdUrl(appEnvironment)
        editionImage = entity.editionImage?.getTempProdUrl(appEnvironment)
        knownDeviceLinearImage = entity.knownDeviceLinearImage?.getTempProdUrl(appEnvironment)
        knownDeviceGridImage = entity.knownDeviceGridImage?.getTempProdUrl(appEnvironment)
        deviceInfoImage = entity.deviceInfoImage?.getTempProdUrl(appEnvironment)
    }
}
