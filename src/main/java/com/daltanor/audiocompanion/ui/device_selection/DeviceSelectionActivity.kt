/*
 * Presents the product list screen and turns a product choice into a pairing flow. A
 * DeviceSelectionFragment shows the list and calls back into onListFragmentInteraction. That
 * callback stores the chosen device_id, builds the list of models to scan for, launches
 * ScanDeviceActivity with that list and logs analytics. onCreate records how many shared resources
 * exist, and onResume compares against that count to decide whether to restart from
 * SplashActivity. Tapping the toolbar title repeatedly runs a timed click counter that can switch
 * environments and exit the process. Long-pressing the title copies the manifest list to the
 * clipboard.
 */
package com.daltanor.audiocompanion.ui.device_selection

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.google.firebase.analytics.FirebaseAnalytics
import com.daltanor.android.analytics.RazerAnalyticsManager
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.databinding.DeviceSelectionActivityBinding
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.devices.AudioDevice
import com.daltanor.audiocompanion.model.devices.HammerheadT2Base
import com.daltanor.audiocompanion.model.devices.HammerheadT2GlassesRB
import com.daltanor.audiocompanion.model.devices.HammerheadT2GlassesRP
import com.daltanor.audiocompanion.model.devices.HammerheadT2GlassesSB
import com.daltanor.audiocompanion.model.devices.HammerheadT2GlassesSBExtra
import com.daltanor.audiocompanion.model.devices.HammerheadT2GlassesSP
import com.daltanor.audiocompanion.model.devices.HammerheadT2Mercury
import com.daltanor.audiocompanion.model.devices.HammerheadT2Pokemon
import com.daltanor.audiocompanion.model.devices.HammerheadT2PokemonAP
import com.daltanor.audiocompanion.model.devices.HammerheadT2PokemonUS
import com.daltanor.audiocompanion.model.devices.HammerheadT2Quartz
import com.daltanor.audiocompanion.model.devices.HelloKitty
import com.daltanor.audiocompanion.model.devices.HelloKitty2
import com.daltanor.audiocompanion.model.devices.KittyV2BTGlobal
import com.daltanor.audiocompanion.model.devices.KittyV2BTGlobalCHS
import com.daltanor.audiocompanion.model.devices.MabelT2
import com.daltanor.audiocompanion.model.devices.MabelT2Mercury
import com.daltanor.audiocompanion.model.devices.MabelT2Quartz
import com.daltanor.audiocompanion.model.devices.MabelT3Black
import com.daltanor.audiocompanion.model.devices.MabelT3Mercury
import com.daltanor.audiocompanion.model.devices.MabelT3Quartz
import com.daltanor.audiocompanion.model.devices.NoaT3Pokemon
import com.daltanor.audiocompanion.model.devices.NoaT3PokemonAP
import com.daltanor.audiocompanion.model.devices.Opus
import com.daltanor.audiocompanion.model.devices.OpusBlack
import com.daltanor.audiocompanion.model.devices.Samantha
import com.daltanor.audiocompanion.model.devices.SamanthaT2
import com.daltanor.audiocompanion.model.devices.SamanthaT2Green
import com.daltanor.audiocompanion.model.devices.SamanthaT2Lining
import com.daltanor.audiocompanion.model.devices.SamanthaT2Mercury
import com.daltanor.audiocompanion.model.devices.SamanthaT2Quartz
import com.daltanor.audiocompanion.model.devices.SimoneT2HPPs
import com.daltanor.audiocompanion.model.devices.SimoneT2HPXboxBlack
import com.daltanor.audiocompanion.model.devices.SimoneT2HPXboxMercury
import com.daltanor.audiocompanion.ui.scan_connect_pair.ScanDeviceActivity
import com.daltanor.audiocompanion.ui.search.SearchActivity
import com.daltanor.audiocompanion.ui.settings.SettingsActivity
import com.daltanor.audiocompanion.ui.splash.SplashActivity
import com.daltanor.audiocompanion.utils.AnalyticsHelper
import com.daltanor.audiocompanion.utils.AudioSharedDeviceUtil
import com.daltanor.audiocompanion.utils.C
import com.daltanor.cloudmanifest.RazerManifest
import com.daltanor.commonbluetooth.base.model.SharedResourceUtil
import com.tallavik.android.auth.certificate.CertAuthenticationModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext



import java.io.File
import androidx.preference.PreferenceManager

class DeviceSelectionActivity : AppCompatActivity(), DeviceSelectionFragment.OnListFragmentInteractionListener  {

    /**
     * Keys for the extras placed on the intent that starts ScanDeviceActivity.
     */
    companion object {
        const val ARG_IS_FROM_FAMILY = "isFromFamily"
        const val ARG_SELECTED_DEVICES = "selectedDevices"
    }

    private lateinit var binding: DeviceSelectionActivityBinding
    /**
     * Created only on a fresh start; after recreation the fragment manager restores the fragment
     * itself, so this field stays null then.
     */
    private var deviceSelectionFragment: DeviceSelectionFragment? = null
    /**
     * Snapshot of the shared-resource list size taken in onCreate; onResume compares the current
     * size against it.
     */
    var sharedProfileCount = 0

    /**
     * The clear-task and new-task flags leave SearchActivity as the only activity in a fresh task,
     * and finish() drops this screen as well.
     */
    private fun goToPairingPage() {
        val goToHomescreen = Intent(this, SearchActivity::class.java)
        goToHomescreen.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(goToHomescreen)
        finish()
    }

    private fun onMenuSelected() {
        val intent = Intent(this, SettingsActivity::class.java)
        startActivity(intent)
    }

    private fun setUpToolbar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
        // The title text is upper-cased at runtime, so the string resource can keep its normal
        // casing.
        binding.incToolbar.tvTitle.text = getString(R.string.product_list).uppercase()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_arrow_white)
    }

    /**
     * super finishes this screen the usual way, and goToPairingPage then opens SearchActivity in a
     * cleared task instead of revealing whatever was underneath.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        goToPairingPage()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsHelper.logAnalyticsEvent(
            "Navigation",
            "Navigation",
            0,
            "ProductListScreen"
        )
        // The binding must be inflated before setUpToolbar and the title listeners, because all of
        // them read views through it.
        binding = DeviceSelectionActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpToolbar(binding.incToolbar.toolbar)
        C.logAllBluetoothDevices(applicationContext)

        sharedProfileCount = SharedResourceUtil.getList(this).size
        // Adding the fragment only when there is no saved state prevents a second copy from being
        // stacked into the container after a rotation or process restore.
        if (savedInstanceState == null) {
            if (deviceSelectionFragment == null) {
                deviceSelectionFragment =
                    DeviceSelectionFragment.newInstance(1)
            }
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.container,
                    deviceSelectionFragment!!
                )
                .commit()
        }

        // The title carries two hidden gestures: taps feed the environment-switch counter and a
        // long press copies the manifest.
        binding.incToolbar.tvTitle.setOnClickListener {
            onTitleClick(this, it)
        }

        binding.incToolbar.tvTitle.setOnLongClickListener {
            onTitleLongClick(this, it)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_settings, menu)
        // The settings item stays visible but is disabled and drawn with a blank icon, so it keeps
        // its toolbar slot without showing a settings icon.
        menu.findItem(R.id.menu_settings)?.let {
            it.isVisible = true
            it.isEnabled = false
            it.icon = ContextCompat.getDrawable(this, R.drawable.ic_menu_blank)
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Saves the chosen device_id as skin_id, then builds the scan list: the selected item first,
     * followed by any sibling models added by the branches below.
     */
    override fun onListFragmentInteraction(item: AudioDevice) {
        PreferenceManager.getDefaultSharedPreferences(this).edit()
            .putInt("skin_id", item.device_id).apply()

        val tempList = ArrayList<AudioDevice>()
        tempList.add(item)

        // The `is` checks also match subclasses, so a subclass of these types picks up the same
        // sibling.
        if(item is HelloKitty){
            tempList.add(HelloKitty2())
        }
        if(item is HelloKitty2){
            tempList.add(HelloKitty())
        }
        // Comparing exact class names matches only that class, not its subclasses. For example,
        // choosing a HammerheadT2Base gives a four-entry list: the item, Mercury, Quartz and a new
        // Base. A model with no branch here is scanned for alone.
        if(item.javaClass.name == HammerheadT2Base::class.java.name){
            tempList.add(HammerheadT2Mercury())
            tempList.add(HammerheadT2Quartz())
            tempList.add(HammerheadT2Base())
        }
        if(item.javaClass.name == HammerheadT2PokemonAP::class.java.name){
            tempList.add(HammerheadT2Pokemon())
            tempList.add(HammerheadT2PokemonUS())
        }
        if(item.javaClass.name == HammerheadT2GlassesSP::class.java.name){
            tempList.add(HammerheadT2GlassesSB())
            tempList.add(HammerheadT2GlassesSBExtra())
        }
        if(item.javaClass.name == HammerheadT2GlassesRB::class.java.name){
            tempList.add(HammerheadT2GlassesRP())
            tempList.add(HammerheadT2GlassesSBExtra())
        }
        if(item is OpusBlack){
            tempList.add(Samantha())
            tempList.add(Opus())
        }
        if(item.javaClass.name == SamanthaT2Green::class.java.name){
            tempList.add(SamanthaT2Quartz())
            tempList.add(SamanthaT2Mercury())
            tempList.add(SamanthaT2())
            tempList.add(SamanthaT2Lining())
        }

        if(item.javaClass.name == SimoneT2HPXboxBlack::class.java.name){
            tempList.add(SimoneT2HPPs())
            tempList.add(SimoneT2HPXboxMercury())
        }

        if(item.javaClass.name == MabelT2::class.java.name){
            tempList.add(MabelT2())
            tempList.add(MabelT2Mercury())
            tempList.add(MabelT2Quartz())
        }

        if(item.javaClass.name == MabelT3Black::class.java.name){
            tempList.add(MabelT3Black())
            tempList.add(MabelT3Mercury())
            tempList.add(MabelT3Quartz())
        }

        if(item.javaClass.name == NoaT3Pokemon::class.java.name){
            tempList.add(NoaT3Pokemon())
            tempList.add(NoaT3PokemonAP())
        }

        if(item.javaClass.name == KittyV2BTGlobal::class.java.name){
            tempList.add(KittyV2BTGlobal())
            tempList.add(KittyV2BTGlobalCHS())
        }

        // This screen is not finished here, so it stays on the back stack under the scan screen.
        // isHome and ARG_IS_FROM_FAMILY are always true from this path.
        val intent = Intent(this, ScanDeviceActivity::class.java)
        intent.putParcelableArrayListExtra(ARG_SELECTED_DEVICES, tempList)
        intent.putExtra("isHome", true)
        intent.putExtra(ARG_IS_FROM_FAMILY, true)
        startActivity(intent)

        val bnd = Bundle()
        bnd.putString("device_name", item.name)

        // Logs the choice as an event and also overwrites a user property, so only the latest
        // selection stays attached to the user.
        FirebaseAnalytics.getInstance(this).logEvent("choose_device", bnd)
        FirebaseAnalytics.getInstance(this).setUserProperty("device_selection", "DEVICE_SELECTION:" + item.name)

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Both branches still fall through to the superclass result.
        when (item.itemId) {
            android.R.id.home -> {
                goToPairingPage()
            }
            R.id.menu_settings -> {
                onMenuSelected()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Runs on every return to this screen. A restart happens only if some audio device is active
     * and the shared-resource count has changed to a nonzero value. For example, a snapshot of 0
     * and a current count of 1 restarts the app; a current count of 0 does not.
     */
    override fun onResume() {
        super.onResume()
        AudioSharedDeviceUtil.checkForSharedResource(this, false)
        val devices = RazerDeviceManager.getInstance().activeAudioDevices
        if(devices.isNotEmpty()) {
            if(sharedProfileCount != SharedResourceUtil.getList(this).size && SharedResourceUtil.getList(this).size > 0) {
                // SplashActivity is opened in a cleared task, and finish() removes this screen, so
                // the app re-enters from its start.
                val newIntent = Intent(this, SplashActivity::class.java)
                newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(newIntent)
                finish()
            }
        }
    }

    /**
     * Tap counter for the title gesture; it is reset only by runResetClicks.
     */
    var clicksCount = 0
    /**
     * Created during construction on the main thread, so the delayed runnable later runs on that
     * same thread.
     */
    val resetHandler = Handler()
    val resetRunnable = Runnable { runResetClicks(this) }
    private fun onTitleClick(activity: DeviceSelectionActivity, view: View) {
        // Only the first tap of a burst schedules the check, which opens a 5-second window. Later
        // taps only increment the count until the runnable fires.
        if (clicksCount == 0) {
            resetHandler.postDelayed(resetRunnable, 5000)
        }
        clicksCount++
    }

    // More than 10 title taps within 5 seconds toggle between staging and production,
    // clear cached data and restart the app.
    private fun runResetClicks(activity: DeviceSelectionActivity)  {
        // The window needs at least 11 taps: a count of 10 only resets the counter.
        if (clicksCount > 10) {
            RazerManifest.getInstance().clearCache2()
            // The new value is the inverse of the stored flag, and C.isStagingDefault stands in
            // when the flag has never been written.
            val isStaging = !PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(
                "staging",
                C.isStagingDefault)
            PreferenceManager.getDefaultSharedPreferences(activity)
                .edit()
                .putBoolean("staging", isStaging)
                .apply()
            if (isStaging) {
                Toast.makeText(activity, "Switching to STAGING", Toast.LENGTH_LONG).show()
            } else {
                Toast.makeText(activity, "Switching to PROD", Toast.LENGTH_LONG).show()
            }
            // A failure in either cleanup call is only printed, so the switch and exit still go
            // ahead.
            try {
                RazerAnalyticsManager.deleteAllEvents()
                CertAuthenticationModel.getInstance().removeAnonCert()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Only subdirectories of the cache directory are deleted; plain files at its top level
            // are left. After three seconds the process is ended from the main thread.
            activity.lifecycleScope.launch(Dispatchers.IO) {
                val path = activity.cacheDir.list()
                for (fileName in path) {
                    val resetFile =
                        File(activity.cacheDir, fileName)

                    if (resetFile.isDirectory) {
                        resetFile.deleteRecursively()
                    }
                }
                delay(3000L)
                withContext(Dispatchers.Main) { System.exit(1) }
            }
            // The counter is cleared in both branches, so the next tap opens a new window.
            clicksCount = 0
        } else {
            clicksCount = 0
        }
    }

    /**
     * Returning true consumes the long press, so the ordinary click handler does not also count it
     * as a tap.
     */
    private fun onTitleLongClick(activity: DeviceSelectionActivity, view: View?): Boolean {
        val clipboard = activity.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // The clip uses the label Manifest and holds whatever text getManifestList returns.
        val clip: ClipData =
            ClipData.newPlainText(
                "Manifest",
                RazerManifest.getInstance().getManifestList()
            )
        clipboard.setPrimaryClip(clip)

        Toast.makeText(activity, "Manifest saved to clipboard", Toast.LENGTH_SHORT).show()
        return true
    }
}
