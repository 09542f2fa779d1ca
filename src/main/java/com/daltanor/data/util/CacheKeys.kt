/*
 * Names cache entries such as the environment, manifests, custom equalizer and chroma effect, and
 * the download or success times tracked for them.
 */
package com.daltanor.data.util

enum class CacheKeys {
    ENVIRONMENT_KEY,
    UNIX_TIME_KEY,
    FIRMWARE_MANIFEST_KEY,
    MANIFEST_DOWNLOAD_TIME_KEY,
    APP_UPDATE_MANIFEST_DOWNLOAD_TIME_KEY,
    UNIX_TIME_DOWNLOAD_TIME_KEY,
    CUSTOM_EQ_DOWNLOAD_TIME_KEY,
    KNOWN_DEVICES_SETTINGS_VIEW_TYPE_KEY,
    CATEGORIES_DOWNLOAD_TIME_KEY,
    CUSTOM_EQUALIZER_KEY,
    CURRENT_CHROMA_EFFECT_KEY,
    CACHE_SUCCESS_TIME_KEY
}
