package com.daltanor.audiocompanion.ui.view

import com.daltanor.commonbluetooth.base.BaseView

/** A screen that refreshes the cloud device manifest and shows how the refresh went. */
interface ManifestView : BaseView {
    fun onGetManifestUpdateInit()
    fun onGetManifestUpdateSuccess()
    fun onGetManifestUpdateError()
}
