/*
 * Drives the dashboard screen for the primary audio controller held by RazerDeviceManager: it
 * flips between a connected panel and a disconnected panel, builds the option list from the
 * linked-device count the presenter reports, and sends option taps to LaylaConfigurationPresenter.
 * Bluetooth connection callbacks and lifecycle hooks both end in checkConnectionState, which reads
 * connected() and the controller's saved devices. A switch flow shares the fromSwitch flag with
 * connected(), showProgress and onDisconnected: the flag hides the connection until the next
 * disconnect callback arrives. The presenters must exist before the superclass onCreate runs, and
 * the controller must be set before any view logic runs.
 */
package com.daltanor.audiocompanion.ui.dashboard

import android.util.Log
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothManager
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textview.MaterialTextView
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.customviews.AlertDialog
import com.daltanor.audiocompanion.customviews.LottieAlertDialog
import com.daltanor.audiocompanion.customviews.RazerButton
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.Features
import com.daltanor.audiocompanion.model.LaylaConnectedDevice
import com.daltanor.audiocompanion.model.OptionItem
import com.daltanor.audiocompanion.model.devices.AudioController
import com.daltanor.audiocompanion.model.devices.AudioDevice
import com.daltanor.audiocompanion.presenters.AudioBasePresenter
import com.daltanor.audiocompanion.presenters.FirmwareUpdatePresenter
import com.daltanor.audiocompanion.presenters.LaylaConfigurationPresenter
import com.daltanor.commonbluetooth.base.BasePresenter
import com.daltanor.commonbluetooth.base.BaseView
import com.daltanor.commonbluetooth.base.ble.RazerBleConnectionListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as the presenter's scan view and as a connection listener for the active audio device's
 * adapter, registered only between onResume and onPause.
 */
class LaylaDashboardActivityV2 : DashboardActivityV2(), LaylaScanView, RazerBleConnectionListener {


    /**
     * True from switch() until onDisconnected(gatt) clears it; while it is true, connected()
     * reports false.
     */
    private var fromSwitch: Boolean = false
    /**
     * Set once the intro animation ends; onResume refreshes the connection state only after that.
     */
    private var hasAnimated: Boolean=false
    private lateinit var viewPairingInstructions: LinearLayoutCompat
    private lateinit var disconnected: LinearLayoutCompat
    private lateinit var bottomItemsOwner: LinearLayoutCompat
    private lateinit var disconnectedParent: ConstraintLayout

    /**
     * Kept so a tap on a disabled option does not stack a second snackbar on one that is still
     * showing.
     */
    private var snackBar: Snackbar? = null
    private lateinit var retry: ImageView
    private lateinit var masterMode: MaterialButton
    private lateinit var masterModeProgressBar: ProgressBar
    private lateinit var shareImageView: ImageView
    private var lastLinkedDevice: String = ""

    private lateinit var layaConfigPresenter: LaylaConfigurationPresenter
    /**
     * Set by switch() and read in checkConnectionState's second branch, which shows the audio mode
     * dialog once and then clears it.
     */
    private var showAudioModeControlDialog = false
    /**
     * Counts taps on the product image; its click listener compares it with 10.
     */
    private var magicTap = 0
    private lateinit var masterModeParent: LinearLayoutCompat
    private lateinit var laylaDashboardSpacer: View
    /**
     * Assigned in onCreate only when a primary device exists, so every method that reads it
     * depends on onCreate getting past the early return.
     */
    lateinit var  controller: AudioController
    private lateinit var  closePromptImageView: ImageView

    override fun getLayoutResourceId() = R.layout.activity_layla_dashboard_v2


    /**
     * Returns both presenters. That is why onCreate assigns them before calling the superclass.
     */
    override fun getPresenters(): List<BasePresenter<out BaseView>> {
        return listOf(layaConfigPresenter, firmwareUpdatePresenter)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both presenters are built before super.onCreate, so they are assigned by the time the
        // superclass can ask for them.
        layaConfigPresenter = LaylaConfigurationPresenter(this)
        firmwareUpdatePresenter = FirmwareUpdatePresenter(this)
        super.onCreate(savedInstanceState)

        // These view lookups come after the superclass call and depend on the layout having been
        // set by then.
        closePromptImageView=findViewById(R.id.closePromptImageView)
        masterMode = findViewById(R.id.masterMode)
        bottomItemsOwner=findViewById(R.id.bottomItemsOwner)
        disconnected=findViewById(R.id.disconnected)
        disconnectedParent=findViewById(R.id.disconnectedParent)
        viewPairingInstructions=findViewById(R.id.viewPairingInstructions)
        retry = findViewById(R.id.retry)
        masterModeParent=findViewById(R.id.masterModeParent)
        laylaDashboardSpacer=findViewById(R.id.laylaDashboardSpacer)
        shareImageView=findViewById(R.id.shareImageView)
        masterModeProgressBar=findViewById(R.id.masterModeProgressBar)
        // Both prompts are nullable properties declared outside this class, so the code reaches
        // them with safe calls.
        noLinkedDevicePrompt=findViewById(R.id.noLinkedDevicePrompt)
        cfuUpdatePrompt=findViewById(R.id.cfuUpdatePrompt)



        setSupportActionBar(toolbar)

        // With no primary device the screen goes to the main landing page and returns, leaving the
        // controller and the click listeners unset.
        if (RazerDeviceManager.getInstance().primary == null) {
            gotoMainLanding()
            return
        }
        // The cast throws if the primary device is not an AudioController.
        controller =RazerDeviceManager.getInstance().primary as AudioController
        controller.injectProductImage(ivHomeFromConnecting)

        // Ten taps on the product image trigger a factory reset
        ivHomeFromConnecting.setOnClickListener{
            // The tenth tap makes the count reach 10. That tap asks the presenter for a factory
            // reset, shows a toast, and finishAffinity closes this task's activities.
            magicTap++
            if(magicTap>=10) {
                layaConfigPresenter.factoryReset()
                Toast.makeText(this,"Factory reset",Toast.LENGTH_LONG).show()
                finishAffinity()
            }
        }

        // Ends the presenter's scan after five seconds on the IO dispatcher. Because it runs in
        // lifecycleScope, the job is cancelled if the activity is destroyed first.
        lifecycleScope.launch(Dispatchers.IO) {
           delay(5000)
           layaConfigPresenter.endScan()
        }

        closePromptImageView.setOnClickListener{
            noLinkedDevicePrompt?.visibility = View.GONE
        }

    }

    /**
     * The first connection-state check waits for the animation. Setting hasAnimated lets later
     * resumes repeat the check.
     */
    override fun animationEnd() {
        super.animationEnd()
        hasAnimated=true
        checkConnectionState()
    }

    override  fun onResume() {
        super.onResume()

        // The header name is reloaded on every resume, so a renamed device shows its new name on
        // return.
        injectHeader()
        if(hasAnimated)
            checkConnectionState()

        // Registration here and removal in onPause mean connection callbacks reach this screen
        // only while it is in the foreground.
        RazerDeviceManager.getInstance().adapterByActiveAudioDevice?.addRazerConnectionListener(this)

    }

    override  fun onPause() {
        super.onPause()
        RazerDeviceManager.getInstance().adapterByActiveAudioDevice?.removeRazerConnectionListener(this)

    }


    /**
     * Makes two separate decisions. The first is connected versus disconnected panels. The second
     * is whether the master mode row shows, which needs a connection and at least one filtered
     * saved device. For example, a connected controller with zero saved devices shows the bottom
     * items but hides the master mode row.
     */
    private fun checkConnectionState(){
        if(connected()) {
            bottomItemsOwner.visibility= View.VISIBLE

            disconnected.visibility= View.GONE
            disconnectedParent.visibility= View.GONE
        }else {
            bottomItemsOwner.visibility= View.GONE
            llUpdater.visibility=View.GONE
            disconnected.visibility= View.VISIBLE
            disconnectedParent.visibility= View.VISIBLE

            // setOnClickListener replaces any earlier listener, so running this branch again does
            // not add duplicate handlers.
            viewPairingInstructions.setOnClickListener {
               showPairingInstructionsDialog()
            }

            retry.setOnClickListener {
                gotoReconnect()
            }
        }

        if(connected()&&controller.getFilteredSavedDevices().size>0){
            masterModeParent.visibility=View.VISIBLE
            laylaDashboardSpacer.visibility=View.VISIBLE
            // Both branches refresh the link and factory reset options against connected() and
            // recompute the link text, because the saved-device count may have changed.
            homeOptionAdapter.setDisableFeature(Features.LAYLA_LINK_DEVICES, connected(), getLinkText())
            homeOptionAdapter.setDisableFeature(Features.LAYLA_FACTORY_RESET, connected(),"Factory Reset")
            checkIfRecyclerViewObstructed()
        }else{

            masterModeParent.visibility=View.GONE
            laylaDashboardSpacer.visibility=View.GONE

            // After a switch this branch is reached once fromSwitch clears, if the controller then
            // reports no connection or no saved devices; the dialog shows once per switch.
            if(showAudioModeControlDialog) {
                showConnectedDialog()
                showAudioModeControlDialog=false
            }

            homeOptionAdapter.setDisableFeature(Features.LAYLA_LINK_DEVICES, connected(), getLinkText())
            homeOptionAdapter.setDisableFeature(Features.LAYLA_FACTORY_RESET, connected(),"Factory Reset")
            checkIfRecyclerViewObstructed()
        }



    }

    // Pads the option list so that its last items are not hidden behind the bottom items
    private fun checkIfRecyclerViewObstructed() {

        // The listener runs at the next layout pass, when positions on screen are final. It
        // removes itself after one run, so each call pads the list once.
        rvHomeOptions.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val rvLocation = IntArray(2)
                rvHomeOptions.getLocationOnScreen(rvLocation)

                val bottomItemsOwnerLocation = IntArray(2)
                bottomItemsOwner.getLocationOnScreen(bottomItemsOwnerLocation)


                // Example: the list's top is at y 200 and its height is 1000, so its bottom is at
                // 1200. The bottom items start at 1000, so a bottom padding of 200 is applied. If
                // the bottom were at 900 instead, the padding is reset to 0.
                val rvBottomY = rvLocation[1] + rvHomeOptions.height
                val obstructingViewTopY = bottomItemsOwnerLocation[1]
                val visibleHeight = rvBottomY - obstructingViewTopY


                if (rvBottomY > obstructingViewTopY) {
                    rvHomeOptions.setPadding(rvHomeOptions.paddingLeft, rvHomeOptions.paddingTop, rvHomeOptions.paddingRight, visibleHeight)
                } else {
                    rvHomeOptions.setPadding(rvHomeOptions.paddingLeft, rvHomeOptions.paddingTop, rvHomeOptions.paddingRight, 0)
                }


                // With clipToPadding off, items still draw inside the padded strip and can scroll
                // clear of the bottom items.
                rvHomeOptions.clipToPadding = false


                rvHomeOptions.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    /**
     * Caps the count at 3 before picking a string. Five saved devices give 3 and the plural text,
     * one gives the singular text, and none gives the selection prompt.
     */
    private fun getLinkText(): String {
           return  if (controller.getFilteredSavedDevices().isNotEmpty()) {
                val linked = controller.getFilteredSavedDevices().size.coerceAtMost(3)
                if (linked > 1) {
                    getString(R.string.devices_linked, linked)
                } else {
                    getString(R.string.device_linked, linked)
                }
            } else {
                getString(R.string.select_device_to_control)
            }

    }

    /**
     * Ends a pending switch first by restoring the master mode button and clearing fromSwitch, so
     * connected() reads the manager again.
     */
    override fun onDisconnected(gatt: BluetoothGatt?) {
        if(fromSwitch){
            Log.d("RZR", "onDisconnected: SWITCH TO DISCONNECTED UI")
            showProgress(false)
            fromSwitch = false
        }

        // If Bluetooth is off, the manager is prepared for a new device and the screen returns to
        // the landing page. An exception from this check is caught and the state check below still
        // runs.
        try {
            if(!isBtON()) {
                RazerDeviceManager.getInstance().prepareForAddingNewDevice()
                gotoMainLanding()
                return
            }
        }catch(e:Exception){

        }

        checkConnectionState()
    }

    /**
     * This callback and the other empty ones below take no action here. Of the connection
     * callbacks, only onDisconnected(gatt) changes this screen.
     */
    override fun onServicesDiscovered() {
    }

    override fun onDisconnected() {
    }

    override fun onDisconnected(device: AudioDevice?) {
    }

    override fun onDeviceDisconnected() {
    }

    override fun onConnected(gatt: BluetoothGatt?) {
    }


    /**
     * The views are looked up on the main thread. The device name is read from the config on IO,
     * and the header is filled on Main because views may only be touched on the main thread.
     */
    private fun injectHeader() {
        val otherHeader = findViewById<AppCompatImageView>(R.id.ivHeader)
        val otherHeaderText = findViewById<MaterialTextView>(R.id.tvHeaderText)
        val otherEditionText = findViewById<MaterialTextView>(R.id.editionNameTextView)

        lifecycleScope.launch(Dispatchers.IO){
            val localDeviceName = controller.getLocalDeviceNameFromConfig()
            withContext(Dispatchers.Main) {
                controller.injectHeaderName(otherHeader,otherHeaderText,otherEditionText,localDeviceName)
            }
        }
    }

    override fun onException(e: Exception?) {
    }

    override fun onLogs(logs: String?, log: Boolean) {
    }

    override fun onMtuChange(gatt: BluetoothGatt?, mtu: Int) {
    }

    /**
     * Each feature id opens its presenter screen or action, and unknown ids are ignored. The link
     * option also hides the no-linked-device prompt first.
     */
    override fun optionClick(optionItem: OptionItem) {
        when (optionItem.id) {
            Features.LAYLA_LINK_DEVICES -> {
                if (noLinkedDevicePrompt != null && noLinkedDevicePrompt?.getVisibility() == View.VISIBLE){
                    noLinkedDevicePrompt?.visibility = View.GONE
                }
                layaConfigPresenter.gotoLinkList(this)
            }
            Features.LAYLA_INDICATOR ->
                layaConfigPresenter.gotoIndicator(this)
            Features.LAYLA_MAPPING ->
                layaConfigPresenter.gotoMapping(this)
            Features.LAYLA_FACTORY_RESET ->
                layaConfigPresenter.factoryReset()
            else -> {}

        }
    }

    /**
     * Does nothing while disconnected. For the mapping option it builds an indefinite snackbar,
     * but only when none is showing.
     */
    override fun optionDisabledClick(optionItem: OptionItem) {
        println("")
        if (!connected()) {
            return
        }
        if (optionItem.id == Features.LAYLA_MAPPING) {
            val currentSnackBar = snackBar
            if (currentSnackBar == null || !currentSnackBar.isShown) {
                val newSnackBar = Snackbar.make(context, clDashboard,
                        getString(R.string.to_remap_control_for_your_audio), Snackbar.LENGTH_INDEFINITE)
                snackBar = newSnackBar
                // The action text is a single space, and a close icon is drawn at its end, so the
                // action works as a close button that dismisses the stored snackbar.
                newSnackBar.setAction(" ") { onOptionDisabledSnackClick(this, it) }

                // Gives the snackbar rounded corners, a bold message of up to five lines and a
                // bold action.
                val snackBarLayout = snackBar?.view
                if (snackBarLayout != null) {
                    snackBarLayout.background = ResourcesCompat.getDrawable(resources, R.drawable.snackbar_round, null)
                }

                val message = snackBarLayout?.findViewById<AppCompatTextView>(com.daltanor.audiocompanion.R.id.snackbar_text)
                message?.setTypeface(message.typeface, Typeface.BOLD)
                message?.maxLines = 5

                val button = snackBarLayout?.findViewById<MaterialButton>(com.daltanor.audiocompanion.R.id.snackbar_action)
                button?.setTypeface(button.typeface, Typeface.BOLD)

                snackBarLayout?.findViewById<TextView>(com.daltanor.audiocompanion.R.id.snackbar_action)
                        ?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_close_black, 0)

                snackBar?.show()
            }
        }
    }

    // The dashboard shows no state of the presenter's scan for linked devices.
    override fun scanStarted() {}

    override fun scanEnded() {}

    override fun onNewLInkedDevices(size: Int) {

    }

    /**
     * Called with the current linked count; every option goes through addWithPriority. The link
     * option's icon depends on whether the count is zero, and mapping is enabled only when the
     * count is above zero. Enabled states use connected() at call time; checkConnectionState later
     * refreshes the link option.
     */
    override fun linkedDevices(size: Int, lastDeviceName: LaylaConnectedDevice?) {
        if (lastDeviceName!= null)
            lastLinkedDevice=lastDeviceName.deviceName!!

                val imageResourceId = if (size == 0){
                   R.drawable.link_device_ic
                }else{
                    R.drawable.link_other_device
                }

                var option = OptionItem(
                        Features.LAYLA_LINK_DEVICES, imageResourceId, getString(R.string.link_settings), getLinkText()

                )
                option.isOptionEnabled = connected()
                homeOptionAdapter.addWithPriority(option)


                // With zero linked devices the prompt shows only while connected. With any linked
                // devices the prompt is hidden, and the master mode button opens the use-it-now
                // dialog with empty text.
                if (size == 0){
                    if(connected())
                            noLinkedDevicePrompt?.visibility = View.VISIBLE
                }
                else{
                    noLinkedDevicePrompt?.visibility = View.GONE
                    masterMode.setOnClickListener { showUseItNowDialog("") }
                }

                 option = OptionItem(
                    Features.LAYLA_MAPPING, R.drawable.ic_touch, getString(R.string.remap_audio_mode),
                    getString(R.string.personalize_your_experience), isOptionEnabled = size>0)
                homeOptionAdapter.addWithPriority(option)

                option = OptionItem(
                    Features.LAYLA_INDICATOR, R.drawable.ic_indicator_guide, getString(R.string.indicator_guide),
                    getString(R.string.indicator_guide_description), isOptionEnabled = true)
                homeOptionAdapter.addWithPriority(option)

                // The factory reset option is built but not added to the list
                option = OptionItem(
                    Features.LAYLA_FACTORY_RESET, R.drawable.ic_close, "Factory Reset", "Factory Reset", isOptionEnabled = true)
                option.isOptionEnabled = connected()
    }


    /**
     * Returns false on a device with no Bluetooth adapter as well as when the adapter is disabled.
     */
    private fun isBtON():Boolean{
        val bluetoothManager: BluetoothManager = getSystemService(BluetoothManager::class.java)
        val bluetoothAdapter: BluetoothAdapter? = bluetoothManager.adapter
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled
    }

    /**
     * An information dialog that cannot be dismissed by back press. Its OK button opens the
     * use-it-now dialog, and that dialog's underlined link opens this one again, so the user can
     * move between the two.
     */
    private fun showAudioModeDialog() {

        val title =getString(R.string.understanding_audio_mode)
        val message =getString(R.string.audio_mode_description)
        val dialog = AlertDialog
                .newInstance(title, message)
                .withCustomLayout(R.layout.fragment_alert_custom_less_padding)
                .setBodyColor(ContextCompat.getColor(context, R.color.colorWhite))
                .setTitleTextColor(ContextCompat.getColor(context, R.color.colorDarkJungleGreen))
                .setMessageTextColor(ContextCompat.getColor(context, R.color.colorTaupeGray))
                .setPositiveTintColor(ContextCompat.getColor(context, R.color.colorDavyGray))
                .setPositiveTextColor(ContextCompat.getColor(context, R.color.colorWhite))
                .showNegativeButton(false)
                .setPositiveText(getString(R.string.ok))

        dialog.setOnPositiveClick { text ->
            showUseItNowDialog(text)
        }
        dialog.setCancelable(false)
        dialog.show(supportFragmentManager, "AudioModeDialog")
    }

    /**
     * Shown by checkConnectionState once after a switch; its only button is OK.
     */
    private fun showConnectedDialog() {

        val title =getString(R.string.audio_mode)
        val message =getString(R.string.audio_mode_dialog_desc)
        val dialog = AlertDialog
                .newInstance(title, message)
                .withCustomLayout(R.layout.fragment_alert_audio_mode_less_padding)
                .setBodyColor(ContextCompat.getColor(context, R.color.colorWhite))
                .setTitleTextColor(ContextCompat.getColor(context, R.color.colorDarkJungleGreen))
                .setMessageTextColor(ContextCompat.getColor(context, R.color.colorTaupeGray))
                .setPositiveTintColor(ContextCompat.getColor(context, R.color.colorDavyGray))
                .setPositiveTextColor(ContextCompat.getColor(context, R.color.colorWhite))
                .showNegativeButton(false)
                .setPositiveText(getString(R.string.ok))

        dialog.setCancelable(false)
        dialog.show(supportFragmentManager, "ConnectedDialog")
    }

    /**
     * Confirm starts the switch with the text the dialog passes back. The underline listener is
     * attached after show, and it closes this dialog before opening the audio mode explanation.
     */
    private fun showUseItNowDialog(text: String) {

        val title =getString(R.string.use_it_now)
        val message =getString(R.string.use_it_now_description)
        val dialog = LottieAlertDialog
                .newInstance(title, message,R.raw.lottie_use_it_now )
                .withCustomLayout(R.layout.fragment_alert_custom_lottie_less_padding)
                .setBodyColor(ContextCompat.getColor(context, R.color.colorWhite))
                .setTitleTextColor(ContextCompat.getColor(context, R.color.colorDarkJungleGreen))
                .setMessageTextColor(ContextCompat.getColor(context, R.color.colorTaupeGray))
                .setPositiveTintColor(ContextCompat.getColor(context, R.color.colorAccent))
                .setPositiveTextColor(ContextCompat.getColor(context, R.color.colorDarkJungleGreen))
                .setNegativeTintColor(ContextCompat.getColor(context, R.color.colorDavyGray))
                .setNegativeTextColor(ContextCompat.getColor(context, R.color.colorWhite))
                .showNegativeButton(true)
                .setPositiveText(getString(R.string.confirm))
                .setNegativeText(getString(R.string.cancel))

        dialog.setOnPositiveClick { text ->
          switch(text)

        }

        dialog.setCancelable(false)
        dialog.show(supportFragmentManager, "UseItNowDialog")

        (dialog as LottieAlertDialog).setOnUnderlineClickListener {
            dialog.dismiss()
            showAudioModeDialog()
        }
    }

    /**
     * The buttons are looked up after show() because the AppCompat dialog creates its content only
     * when shown; looking them up earlier would return null.
     */
    private fun showPairingInstructionsDialog() {
        val builder = androidx.appcompat.app.AlertDialog.Builder(this)
        builder.setView(R.layout.fragment_alert_dialog_setup_instructions)
        val dialog = builder.create()

        dialog.show()

        val firstTimeSetupButton: RazerButton? = dialog.findViewById(R.id.firstTimeSetupButton)
        firstTimeSetupButton?.let {
            it.setOnClickListener {onFirstTimeSetupClick(dialog, this, it)}
        }


        // Each button closes the dialog and opens the instructions screen with its own three
        // strings.
        val switchModesButton: RazerButton? = dialog.findViewById(R.id.switchModesButton)
        switchModesButton?.let {
            it.setOnClickListener {onSwitchingModesClick(dialog, this, it)}

        }


        val reactivatingPairingModeButton: RazerButton? = dialog.findViewById(R.id.reactivatingPairingModeButton)
        reactivatingPairingModeButton?.let {
            it.setOnClickListener {onReactivatePairingClick(dialog, this, it)}

        }

    }

    /**
     * The controller supplies the intent, and the three values go into it as extras under fixed
     * keys before the activity starts.
     */
    private fun showPairingInstructions(lottieUrl: String, pairingTitle: String, pairingInstruction: String) {

        val i = controller.pairingInstructions( this)
        i.run{
            putExtra("lottieURL",lottieUrl)
            putExtra("pairingTitle",pairingTitle)
            putExtra("pairingInstruction",pairingInstruction)
        }
        startActivity(i)

    }

    /**
     * true shows a spinner in place of the button text, disables the button and disables the link
     * option. false restores the button but leaves the link option alone; checkConnectionState,
     * which onDisconnected runs next, updates it.
     */
    private fun showProgress(inProgress: Boolean) {
        if(inProgress){

            masterMode.text = ""
            masterMode.isEnabled=false
            masterModeProgressBar.visibility=View.VISIBLE
            homeOptionAdapter.setDisableFeature(Features.LAYLA_LINK_DEVICES, false, getLinkText())
        }else{
            masterMode.text = getString(R.string.use_it_now)
            masterMode.isEnabled=true
            masterModeProgressBar.visibility=View.GONE
        }
    }

    /**
     * Order matters. Progress is shown and fromSwitch is set before the switch call, so
     * connected() already reads false. The dialog flag is set so the audio mode dialog follows.
     * Only onDisconnected(gatt) clears fromSwitch afterwards.
     */
    private fun switch(text: String) {

        Log.d("RZR", "switch: SHOW PROGRESS")
        showProgress(true)
        fromSwitch=true

        showAudioModeControlDialog = true
        lifecycleScope.launch(Dispatchers.IO){
            layaConfigPresenter.switchToMaster()
        }

    }

    /**
     * During a switch this reports false whatever the manager says, so the disconnected layout and
     * disabled options show until the disconnect callback.
     */
    fun connected(): Boolean {
        return if(fromSwitch) false else RazerDeviceManager.getInstance().isConnected()
    }

    /**
     * Shows the update prompt. Sharing the URL also dismisses the update in cfuManager and hides
     * the prompt, so it does not return for the same share.
     */
    override fun showCFUUpdateAvailableSnackBar(urlToShare: String, deviceNameFromManifest: String) {
        cfuUpdatePrompt?.visibility = View.VISIBLE
        shareImageView.setOnClickListener{
            shareUrl(urlToShare,deviceNameFromManifest)
            cfuManager.dismissUpdate()
            cfuUpdatePrompt?.visibility = View.GONE
        }
    }

    /**
     * Handlers receive the activity as v, since the lambdas that call them pass this.
     */
    companion object {
        private fun onOptionDisabledSnackClick(
            v: LaylaDashboardActivityV2,
            view: View
        ) {
            v.snackBar?.dismiss()
        }

        /**
         * Each pairing handler closes the chooser dialog, then passes three strings to
         * showPairingInstructions: a Lottie resource string first, then the title and the
         * instruction text.
         */
        private fun onFirstTimeSetupClick(dialog: androidx.appcompat.app.AlertDialog, v: LaylaDashboardActivityV2,view: View) {
            dialog.dismiss()
            val message1 =v.getString(R.string.lottie_first_time_pairing)
            val message2 =v.getString(R.string.initial_setup_via_audio_app)
            val message3 =v.getString(R.string.first_time_app_setup_instruction)
            v.showPairingInstructions(message1,message2,message3)
        }

        private fun onSwitchingModesClick(dialog: androidx.appcompat.app.AlertDialog, v: LaylaDashboardActivityV2,view: View) {
            dialog.dismiss()
            val message1 =v.getString(R.string.lottie_switching_between_modes)
            val message2 =v.getString(R.string.toggling_between_modes)
            val message3 =v.getString(R.string.switching_between_modes_instruction)
            v.showPairingInstructions(message1,message2,message3)
        }

        private fun onReactivatePairingClick(dialog: androidx.appcompat.app.AlertDialog, v: LaylaDashboardActivityV2,view: View) {
            dialog.dismiss()
            val message1 =v.getString(R.string.lottie_reactivate_pairing_mode)
            val message2 =v.getString(R.string.switching_between_apps)
            val message3 =v.getString(R.string.switching_instruction)
            v.showPairingInstructions(message1,message2,message3)
        }
    }

}
