/*
 * Shows a landing screen that lets the user start a device scan or open the product list, and that
 * reports when app resources could not be synced. onCreate inflates the layout, sets up the
 * toolbar, creates the manifest presenter bound to this view and wires three buttons; two of them
 * open the same scan screen. The manifest callbacks share one flag on the device manager
 * singleton. Success sets it to true, error sets it to false, and the init callback reads it to
 * decide whether to show the error bar. The snackBar field keeps the latest error bar so that a
 * touch or a later success can dismiss it.
 */
package com.daltanor.audiocompanion.ui.scan_connect_pair

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.customviews.RazerButton
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.presenters.ManifestPresenter
import com.daltanor.audiocompanion.ui.device_selection.DeviceSelectionActivity
import com.daltanor.audiocompanion.ui.settings.SettingsActivity
import com.daltanor.audiocompanion.ui.ui.UiHelper
import com.daltanor.audiocompanion.ui.view.ManifestView
import com.daltanor.commonbluetooth.base.bluetooth.custom.RippleBackground


class PairingDefaultActivity : AppCompatActivity(), ManifestView {
    /**
     * Created in onCreate and used by the Retry action of the error bar, so it is null only before
     * onCreate runs.
     */
    private var manifestPresenter: ManifestPresenter? = null
    /**
     * The latest bar built by onGetManifestUpdateError; it stays null until the first error.
     */
    var snackBar: Snackbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pairing_default)
        setUpToolbar(findViewById(R.id.toolbar))
        manifestPresenter = ManifestPresenter(this)
        findViewById<RazerButton>(R.id.btn_search).setOnClickListener { gotoAutoScanDevice() }
        findViewById<RippleBackground>(R.id.btn_pairing).setOnClickListener { gotoAutoScanDevice() }
        findViewById<RazerButton>(R.id.btn_product_list).setOnClickListener { gotoDeviceSelection() }
    }

    /**
     * Finishes this activity after starting the scan screen, so pressing Back there does not
     * return here.
     */
    private fun gotoAutoScanDevice() {
        val scanDevice =
            Intent(this, ScanDeviceActivity::class.java)
        startActivity(scanDevice)
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        finish()
    }

    /**
     * Follows the same fade-and-finish flow as the scan route, but opens device selection.
     */
    private fun gotoDeviceSelection() {
        val deviceScreen = Intent(this, DeviceSelectionActivity::class.java)
        startActivity(deviceScreen)
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        finish()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_settings, menu)
        // If the inflated menu has no such item, the ?. call skips the styling.
        menu.findItem(R.id.action_settings)?.apply {
            isVisible = true
            isEnabled = true
            icon = ContextCompat.getDrawable(this@PairingDefaultActivity, R.drawable.ic_settings_white)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Settings opens on top of this screen without finishing it, and the result of super is
        // returned in either case.
        if (item.itemId == R.id.action_settings) onMenuSelected()
        return super.onOptionsItemSelected(item)
    }

    private fun onMenuSelected() {
        startActivity(Intent(this, SettingsActivity::class.java))
    }

    private fun setUpToolbar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
        findViewById<AppCompatImageView>(R.id.ivHeader).setImageResource(R.drawable.ic_audio_name)
        findViewById<View>(R.id.startEmptyView).visibility = View.VISIBLE
    }

    /**
     * The ripple runs only while the screen is in the foreground: it starts here and stops in
     * onPause.
     */
    override fun onResume() {
        super.onResume()
        (findViewById<View>(R.id.btn_pairing) as RippleBackground).startRippleAnimation()
    }

    override fun onPause() {
        super.onPause()
        (findViewById<View>(R.id.btn_pairing) as RippleBackground).stopRippleAnimation()
    }

    /**
     * Remove snackbar if it is shown
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Only a finger-down event dismisses a visible bar; the touch is still passed on to super
        // in every case.
        if (event.action == MotionEvent.ACTION_DOWN) {
            if (snackBar != null) {
                if (snackBar!!.isShown()) {
                    snackBar!!.dismiss()
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    override fun getContext(): Context = this
    /**
     * Shows the error bar at once unless the singleton already records a success. For example, if
     * the flag is true after an earlier sync, nothing is shown.
     */
    override fun onGetManifestUpdateInit() {
        if (!RazerDeviceManager.getInstance().updatedFromServer) {
            onGetManifestUpdateError()
        }
    }

    /**
     * Removes any error bar still visible and records the sync so that the init check stays
     * silent.
     */
    override fun onGetManifestUpdateSuccess() {
        snackBar?.dismiss()
        RazerDeviceManager.getInstance().updatedFromServer = true
        Log.e(TAG, "[showManifestUpdateError] DEBUG-MANIFEST: Getting manifest update success!")
    }

    override fun onGetManifestUpdateError() {
        // The bar is anchored to the scanDeviceInstruction layout, and its Retry action asks the
        // presenter for the manifest update again.
        snackBar = UiHelper.showSnackbar(
            this,
            findViewById<ConstraintLayout>(R.id.scanDeviceInstruction),
            getString(R.string.unable_to_sync_app_resources),
            "Retry"
        ) { manifestPresenter?.getManifestUpdate() }
        snackBar?.dismiss()
        snackBar?.show()
        // Clearing the flag makes a later onGetManifestUpdateInit show the error again.
        RazerDeviceManager.getInstance().updatedFromServer = false
        Log.e(TAG, "[showManifestUpdateError] DEBUG-MANIFEST: Error while getting updates from cloud.")
    }

    companion object {
        private const val TAG = "PairingDefaultActivity"
    }
}
