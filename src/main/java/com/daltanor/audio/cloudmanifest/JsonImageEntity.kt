package com.daltanor.audio.cloudmanifest

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every image defaults to null, so a manifest missing any key still decodes. Keys come from
 * SerialName, not property names: knownDeviceLinearImage reads known_device_horiz_image.
 */
@Serializable
class JsonImageEntity {
    //	returns an image to be used for the product list
    @SerialName("product_list_image")
    var productListImage: String? = null

    @SerialName("ic_product_image")
    var icProductImage: String? = null

    //	product image of the device (left)
    @SerialName("product_image_left")
    var productImageLeft: String? = null

    //	product image of the device (right)
    @SerialName("product_image_right")
    var productImageRight: String? = null

    //	product image of the device (Left with back)
    @SerialName("product_image_left_back")
    var productImageLeftBack: String? = null

    //	product image of the device (Right with back)
    @SerialName("product_image_right_back")
    var productImageRightBack: String? = null

    //	returns an image to be used in edition screen
    @SerialName("edition_image")
    var editionImage: String? = null

    //	horizontal image of a known device
    @SerialName("known_device_horiz_image")
    var knownDeviceLinearImage: String? = null

    //	grid image of a known device
    @SerialName("known_device_grid_image")
    var knownDeviceGridImage: String? = null;

    //	an image to represent the device, for device info page
    @SerialName("device_info_image")
    var deviceInfoImage: String? = null;

    /**
     * Prints only the first seven images. The known-device and device-info images declared after
     * editionImage do not appear in this output.
     */
    override fun toString(): String {
        return "ImageEntity\n\t" +
                "(productListImage=$productListImage, " +
                "\n\ticProductImage=$icProductImage, " +
                "\n\tproductImageLeft=$productImageLeft, " +
                "\n\tproductImageRight=$productImageRight, " +
                "\n\tproductImageLeftBack=$productImageLeftBack, " +
                "\n\tproductImageRightBack=$productImageRightBack, " +
                "\n\teditionImage=$editionImage " +
                ", \n)\n"
    }
}
