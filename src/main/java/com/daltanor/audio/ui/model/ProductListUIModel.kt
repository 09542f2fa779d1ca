/*
 * Holds one product entry for a list, with its edition images.
 */
package com.daltanor.audio.ui.model

import com.daltanor.domain.model.cloudmanifest.EditionData

/**
 * Only editionImages is a var, so it can be reassigned after construction.
 */
data class ProductListUIModel(
    val deviceKey: String,
    val parentGroup: String,
    val productImageURL: String,
    var editionImages: List<EditionData>
)
