package com.daltanor.data.util

import android.content.Context
import android.text.TextUtils
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.utils.getTempProdUrl
import com.daltanor.domain.model.cloudmanifest.CloudDevice
import kotlinx.coroutines.withContext
import coil.request.CachePolicy
import coil.ImageLoader
import coil.request.ImageRequest
import timber.log.Timber

class ImageDownloader(
    private val context: Context,
    private val imageLoader: ImageLoader,
    private val appEnvironment: String,
    private val coroutineScopes: CoroutineScopes
) {

    /**
     * Saves image onto cache.
     */
    private suspend fun cacheImages(imageLoader: ImageLoader, url: String) {
        // Runs in the IO scope's context. withContext returns only once execute has finished, so
        // the images load one after another.
        withContext(coroutineScopes.io.coroutineContext) {
            val urlProcessed = url.getTempProdUrl(appEnvironment)

            val request = ImageRequest.Builder(context = context)
                .data(urlProcessed)
                .diskCachePolicy(CachePolicy.ENABLED)
                .memoryCachePolicy(CachePolicy.ENABLED)
                .networkCachePolicy(CachePolicy.ENABLED)
                .build()

            // The result is ignored because the request is made only to fill the caches.
            imageLoader.execute(request)
        }
    }

    /**
     * Saves image onto cache.
     */
    suspend fun saveImageToCache(cloudDevice: CloudDevice) {
        Timber.d("Downloading Images")

        val urls = arrayListOf<String?>().apply {
            addAll(
                elements = listOf<String?>(
                    cloudDevice.images.icProductImage,
                    cloudDevice.images.productImageLeft,
                    cloudDevice.images.productImageRight,
                    cloudDevice.images.productListImage,
                    cloudDevice.images.productImageLeftBack,
                    cloudDevice.images.productImageRightBack,
                    cloudDevice.images.deviceInfoImage,
                    cloudDevice.images.knownDeviceGridImage,
                    cloudDevice.images.knownDeviceLinearImage,
                    cloudDevice.images.editionImage?.let { image ->
                        if (image.startsWith("http")) {
                            // Only values starting with "http" are kept; any other edition image
                            // becomes null and is removed by filterNotNull below.
                            image
                        } else {
                            null    // editionImage may not be a URL
                        }
                    }
                )
            )

            if (!TextUtils.isEmpty(cloudDevice.copyright?.copyrightImage)) {
                add(element = cloudDevice.copyright?.copyrightImage)
            }
        }

        // List order is preserved, and duplicates are not removed, so a URL that appears in two
        // fields is requested twice.
        urls.filterNotNull().filter { it.isNotEmpty() }.forEach { link ->
            cacheImages(imageLoader = imageLoader, url = link)
        }
    }
}
