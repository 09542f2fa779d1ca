/*
 * Copies the ten stored image paths of a device entity into a domain Image field by field, and
 * maps lists element by element in order. RealmDeviceMapper calls mapFromEntity with the device's
 * image entity only after asserting it is non-null, so that path never passes a null entity here.
 */
package com.daltanor.data.mapper

import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.data.entity.realm.cloudmanifest.RealmImageEntity
import com.daltanor.domain.model.cloudmanifest.Image

class RealmImageMapper: OneWayMapper<RealmImageEntity, Image> {
    override fun mapFromEntities(entities: List<RealmImageEntity>): List<Image> {
       return entities.map { mapFromEntity(it) }
    }

    /**
     * Every missing image path becomes an empty string.
     */
    override fun mapFromEntity(entity: RealmImageEntity): Image {
        // Entity and model fields pair one to one by name, so adding an image path means changing
        // both types and this call.
        return Image(
            productListImage = entity.productListImage ?: "",
            icProductImage = entity.icProductImage ?: "",
            productImageLeft = entity.productImageLeft ?: "",
            productImageRight = entity.productImageRight ?: "",
            productImageLeftBack = entity.productImageLeftBack ?: "",
            productImageRightBack = entity.productImageRightBack ?: "",
            editionImage = entity.editionImage ?: "",
            knownDeviceLinearImage = entity.knownDeviceLinearImage ?: "",
            knownDeviceGridImage = entity.knownDeviceGridImage ?: "",
            deviceInfoImage = entity.deviceInfoImage ?: ""
        )
    }
}
