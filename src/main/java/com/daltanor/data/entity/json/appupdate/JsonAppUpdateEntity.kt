/*
 * Maps the update JSON keys to nullable strings for Android and iOS minimum build versions and
 * download locations; a key missing from the JSON leaves its field null.
 */
package com.daltanor.data.entity.json.appupdate

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class JsonAppUpdateEntity {
    @SerialName("min_android_build_version")
    var minAndroidBuildVersion: String? = null
    @SerialName("android_market_url")
    var androidMarketUrl: String? = null
    @SerialName("android_direct_download_url")
    var androidDirectDownloadUrl: String? = null

    @SerialName("min_ios_build_version")
    var minIosBuildVersion: String? = null
    @SerialName("ios_appstore_uri")
    var iosAppstoreUri: String? = null
    @SerialName("ios_direct_url")
    var iosDirectUrl: String? = null

    /**
     * The class is not a data class, so this gives it a readable form listing every field instead
     * of the default identity text.
     */
    override fun toString(): String {
        return "JsonAppUpdateEntity(minAndroidBuildVersion=$minAndroidBuildVersion, androidMarketUrl=$androidMarketUrl, " +
            "androidDirectDownloadUrl=$androidDirectDownloadUrl, minIosBuildVersion=$minIosBuildVersion, " +
            "iosAppstoreUri=$iosAppstoreUri, iosDirectUrl=$iosDirectUrl)"
    }
}
