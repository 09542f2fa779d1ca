/*
 * Hosts the device search list and routes each event that list reports to the next screen.
 * setupContent reads the launching intent: the pass-through extras selectedDevices and
 * isFromFamily, plus an optional list of already found devices that seeds a SearchListFragment.
 * The fragment reports back through SearchListFragmentListener. Most handlers start another
 * activity and finish this one, while the error and settings handlers leave it on the back stack.
 * scanListFragment is assigned in showSearchList, which setupContent calls after registering the
 * back callback, so it is set before that callback can run.
 */
package com.daltanor.audiocompanion.ui.search

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.databinding.ActivitySearchBinding
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.SearchDevice
import com.daltanor.audiocompanion.model.devices.AudioDevice
import com.daltanor.audiocompanion.ui.device_selection.DeviceSelectionActivity
import com.daltanor.audiocompanion.ui.main_landing.MainLandingActivity
import com.daltanor.audiocompanion.ui.scan_connect_pair.LaylaErrorOccurredActivity
import com.daltanor.audiocompanion.ui.scan_connect_pair.ScanDeviceActivity
import com.daltanor.audiocompanion.ui.scan_connect_pair.ScanPairActivity
import com.daltanor.audiocompanion.ui.settings.SettingsActivity

class SearchActivity : AppCompatActivity(), SearchListFragment.SearchListFragmentListener {
  companion object {
    const val ARG_SEARCHED_DEVICES = "searchedDevices"
  }

  private lateinit var scanListFragment: SearchListFragment
  /**
   * Carried unchanged from the launching intent into the scan and pair screens; stays null when
   * that extra is absent.
   */
  private var selectedDevices: ArrayList<SearchDevice>? = null
  private lateinit var binding: ActivitySearchBinding
  /**
   * Chooses where back navigation goes: the product list when true, the main landing screen
   * otherwise.
   */
  private var isFromFamily = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivitySearchBinding.inflate(layoutInflater)
    setContentView(binding.root)
    setupContent()
  }

  private fun setupContent() {
    selectedDevices = intent.getParcelableArrayListExtra("selectedDevices")
    isFromFamily = intent.getBooleanExtra("isFromFamily", false)

    // The search is stopped before finishing; the callback reads scanListFragment, which
    // showSearchList assigns further down in this method.
    onBackPressedDispatcher.addCallback {
      scanListFragment.stopSearch()
      Thread.sleep(500)
      finish()
    }
    // An absent extra and a null read both give an empty list; API 33 and up use the typed getter.
    val searchDevices = when {
      intent.hasExtra(ARG_SEARCHED_DEVICES) -> {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
          intent.getParcelableArrayListExtra(ARG_SEARCHED_DEVICES, SearchDevice::class.java)
        } else {
          @Suppress("DEPRECATION")
          intent.getParcelableArrayListExtra(ARG_SEARCHED_DEVICES)
        } ?: arrayListOf()
      }
      else -> {
        arrayListOf()
      }
    }
    showSearchList(searchDevices)
  }

  private fun showSearchList(searchDevices: List<SearchDevice>) {
    val fragment = supportFragmentManager.findFragmentByTag(SearchListFragment::class.java.simpleName)
    // A visible fragment already under this tag is reused as is; otherwise a fresh instance seeded
    // with searchDevices replaces whatever occupies flSearchList.
    if (fragment == null || !fragment.isVisible) {
      scanListFragment = SearchListFragment.newInstance(searchDevices)
      val transaction = supportFragmentManager.beginTransaction()
      transaction.replace(
        R.id.flSearchList,
        scanListFragment,
        SearchListFragment::class.java.simpleName
      )
      transaction.commit()
    } else {
      scanListFragment = fragment as SearchListFragment
    }
  }

  override fun onSearchListPairHidConnectShow(device: AudioDevice) {
    val intent = Intent(this, ScanPairActivity::class.java)
    val devices = ArrayList<AudioDevice>()
    // Marked as coming from a bond, then wrapped in a one-element list under data.
    device.isFromBond = true
    devices.add(device)
    intent.putParcelableArrayListExtra("data", devices)
    startActivity(intent)
    finish()
  }

  override fun onSearchListBondErrorShow(device: AudioDevice) {
    val intent = Intent(this, LaylaErrorOccurredActivity::class.java)
    intent.putExtra("data", arrayListOf(device))
    // Unlike the pairing paths this does not finish, so backing out of the error screen returns to
    // the search.
    startActivity(intent)
  }

  override fun onSearchListBtPermissionSettingsClick() {
    onSearchListSettingsClick()
  }

  override fun onSearchListItemSelected(devices: List<AudioDevice>?) {
    val intent = Intent(this, ScanPairActivity::class.java)
    // A null selection is sent as an empty list rather than omitted.
    intent.putParcelableArrayListExtra("data", ArrayList(devices ?: emptyList()))
    intent.putParcelableArrayListExtra("selectedDevices", selectedDevices)
    intent.putExtra("isFromFamily", isFromFamily)
    startActivity(intent)
    finish()
  }

  override fun onSearchListNavActionSearchClick() {
    val intent = Intent(this, ScanDeviceActivity::class.java)
    intent.putParcelableArrayListExtra("selectedDevices", selectedDevices)
    intent.putExtra("isFromFamily",isFromFamily)
    startActivity(intent)
    finish()
  }

  override fun onSearchListNavBackClick() {
    if (isFromFamily) {
      onSearchListProductListClick()
    } else {
      var showAddDevice = false
      // The add-device prompt is requested only when no non-active paired devices exist: size 0
      // gives true, size 2 gives false.
      val sizeNew = RazerDeviceManager.getInstance().nonActiveDevicesPair.size
      if (sizeNew == 0) {
        showAddDevice = true
      }
      val intent = Intent(this, MainLandingActivity::class.java)
      intent.putExtra("argShowAddDevice", showAddDevice)
      startActivity(intent)
      finish()
    }
  }

  override fun onSearchListProductListClick() {
    startActivity(Intent(this, DeviceSelectionActivity::class.java))
    finish()
  }

  override fun onSearchListSettingsClick() {
    // Opens on top without finishing, so this screen stays underneath.
    startActivity(Intent(this, SettingsActivity::class.java))
  }
}
