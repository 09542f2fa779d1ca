/*
 * Chooses the first pairing screen and turns the fragments' button callbacks into navigation. On
 * first creation only, the launching intent's hasKnownDevice flag decides whether the search
 * fragment or the landing fragment fills the container. The landing fragment's button later swaps
 * in the search fragment. Leaving for device selection or scanning finishes this activity, while
 * the toolbar menu opens settings on top of it.
 */
package com.daltanor.audiocompanion.ui.scan_connect_pair

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commit

import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.databinding.ActivityPairingAddBinding
import com.daltanor.audiocompanion.ui.device_selection.DeviceSelectionActivity
import com.daltanor.audiocompanion.ui.settings.SettingsActivity

class PairingAddActivity : AppCompatActivity(), PairingAddFragment.PairingAddFragmentListener,
    PairingAddLandingFragment.PairingAddLandingFragmentListener {
    companion object {
        const val ARG_HAS_KNOWN_DEVICE = "hasKnownDevice"
    }

    private var hasKnownDevice = true

    private lateinit var binding: ActivityPairingAddBinding

    private var pairingAddFragment: PairingAddLandingFragment? = null
    private var pairingSearchFragment: PairingAddFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPairingAddBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The flag stays true when the intent has no extras, but becomes false when extras exist
        // without the key. So a bare launch shows the search fragment, and a launch with unrelated
        // extras shows the landing fragment.
        intent?.extras?.let { bundle ->
            hasKnownDevice = bundle.getBoolean(ARG_HAS_KNOWN_DEVICE, false)
        }

        // The toolbar is set up on every creation because the content view is inflated anew each
        // time.
        setUpToolbar()
        if (savedInstanceState == null) {
            setupView()
        }
    }


    // region private method

    private fun onMenuSelected() {
        val intent = Intent(this, SettingsActivity::class.java)
        startActivity(intent)
    }

    private fun setUpToolbar() {
        setSupportActionBar(binding.incToolbar.toolbar)
        binding.incToolbar.incNormal.ivHeader.setImageResource(R.drawable.ic_audio_name)
        binding.incToolbar.incNormal.startEmptyView.visibility = View.VISIBLE
    }

    private fun setupView() {
        if (hasKnownDevice) {
            showPairingAdd()
        } else {
            showPairingAddLanding()
        }
    }
    // endregion

    // region fragment

    private fun showPairingAdd() {
        pairingSearchFragment = PairingAddFragment.newInstance()
        val bundle = Bundle()
        pairingSearchFragment?.arguments = bundle

        // Runs only on first creation or from the landing screen, so a fragment restored by the
        // system on recreation is kept.
        supportFragmentManager.commit {
            replace(
                com.daltanor.wifiscreen.R.id.container,
                pairingSearchFragment!!,
                PairingAddFragment.javaClass.name
            )
        }

    }

    private fun showPairingAddLanding() {
        pairingAddFragment = PairingAddLandingFragment.newInstance()
        val bundle = Bundle()
        pairingAddFragment?.arguments = bundle
        supportFragmentManager.commit {
            replace(
                com.daltanor.wifiscreen.R.id.container,
                pairingAddFragment!!,
                PairingAddLandingFragment.javaClass.name
            )
        }
    }

    // endregion

    // region PairingAddFragmentListener

    override fun onAddDeviceList() {
        val intent = Intent(this, DeviceSelectionActivity::class.java)
        startActivity(intent)
        // finish removes this screen from the back stack, so Back from device selection does not
        // come back here.
        finish()
    }

    override fun onAddSearchDevice() {
        val intent = Intent(this, ScanDeviceActivity::class.java)
        startActivity(intent)
        finish()
    }

    override fun onAddLandingDevices() {
        // Replaces the landing fragment in the same container. No back stack entry is added, so
        // Back leaves the activity instead of returning to the landing screen.
        showPairingAdd()
    }

    // endregion

    // region menu callback

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_settings, menu)
        // Returning true makes the inflated menu show.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_settings -> {
                onMenuSelected()
            }
        }
        // Settings is opened, but the result still comes from super, so this method does not
        // itself report the click as consumed.
        return super.onOptionsItemSelected(item)
    }

    // endregion
}
