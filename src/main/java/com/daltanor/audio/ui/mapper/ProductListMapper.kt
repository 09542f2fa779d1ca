/*
 * Converts cloud manifest devices into product list UI models, one model per device, keeping the
 * input order.
 */
package com.daltanor.audio.ui.mapper

import com.daltanor.audio.ui.model.ProductListUIModel
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.domain.model.cloudmanifest.CloudDevice

class ProductListMapper : OneWayMapper<CloudDevice, ProductListUIModel> {

    override fun mapFromEntities(entities: List<CloudDevice>): List<ProductListUIModel> {
        return entities.map { mapFromEntity(it) }
    }

    override fun mapFromEntity(entity: CloudDevice): ProductListUIModel {
        // Only the product-list image is taken from the device's image set.
        val productListImage = entity.images.productListImage
        val editionImage =
            if (entity.editionImages.isNotEmpty()) entity.editionImages else emptyList()
        // Arguments are positional, so their order must match the ProductListUIModel constructor's
        // parameters.
        return ProductListUIModel(
            entity.deviceKey,
            entity.parentGroup,
            productListImage,
            editionImage
        )
    }
}
