/*
 * Holds, for Android and iOS each, a minimum build version string and two download location
 * strings.
 */
package com.daltanor.domain.model

data class AppUpdateManifest(
    val minAndroidBuildVersion: String,
    val androidMarketUrl: String,
    val androidDirectDownloadUrl: String,
    val minIosBuildVersion: String,
    val iosAppstoreUri: String,
    val iosDirectUrl: String
)
