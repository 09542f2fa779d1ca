package com.daltanor.audio.ui.model

data class AboutUIModel(
    val versionName: String = "",
    val copyrightYear: String = "",
    var copyrightImage: String? = "",
    var copyrightImageHeight: Int? = null,
    var copyrightText: String? = "",
    var isDeviceConnected: Boolean = false,
    val showICPNumber: Boolean = false
)
