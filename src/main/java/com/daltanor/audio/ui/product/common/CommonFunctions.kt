/*
 * Helpers that turn product image and edition data into plain strings for the UI, falling back to
 * empty strings when the input is not the expected variant.
 */
package com.daltanor.audio.ui.product.common

import com.daltanor.common.utils.LocaleUtils
import com.daltanor.device.model.ProductImage
import com.daltanor.domain.model.cloudmanifest.EditionData
import com.daltanor.domain.model.cloudmanifest.EditionType
import com.daltanor.domain.repository.disk.CloudDeviceDiskCache

fun getPairProductImageUrls(productImage: ProductImage): Pair<String, String> {
    // Only TWS products yield left and right URLs; any other variant gives two empty strings.
    return when (productImage) {
        is ProductImage.TWS -> Pair(productImage.leftImageUrl, productImage.rightImageUrl)
        else -> Pair("", "")
    }
}

/**
 * Color hex values go into the first list; image URLs go into the second list.
 */
fun getProductEditionColors(editionData: List<EditionData>): Pair<ArrayList<String>, ArrayList<String>> {
    val editionColors = arrayListOf<String>()
    val editionColorImgPaths = arrayListOf<String>()
    // Colors and URLs keep input order; an empty input yields two empty lists.
    editionData.forEach { data ->
        when (val type = data.editionType) {
            is EditionType.Color -> editionColors.add(type.hexColor)
            is EditionType.URL -> editionColorImgPaths.add(type.url)
        }
    }
    return Pair(editionColors, editionColorImgPaths)
}

fun getProductDetail(
    cloudDeviceDiskCache: CloudDeviceDiskCache,
    localeUtils: LocaleUtils,
    deviceKeyValue: String
): Pair<String, String> {
    val (name, edition) = cloudDeviceDiskCache.getDevice(deviceKeyValue).getNameAndEdition(localeUtils)
    // A missing edition becomes an empty string, so callers always get two non-null strings.
    return Pair(name, edition ?: "")
}

fun getProductImageUrl(productImage: ProductImage): String =
    if (productImage is ProductImage.Single) productImage.imageUrl else ""
