package com.daltanor.audiocompanion.ui.dashboard

import android.content.Intent
import android.graphics.drawable.LevelListDrawable
import android.os.Handler
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.addCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.airbnb.lottie.LottieAnimationView
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.adapters.HomeOptionAdapter
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.Features
import com.daltanor.audiocompanion.model.OptionItem
import com.daltanor.audiocompanion.model.devices.AudioDevice
import com.daltanor.audiocompanion.model.devices.HammerheadT2GlassesSP
import com.daltanor.audiocompanion.presenters.AudioInputSettingsPresenter
import com.daltanor.audiocompanion.presenters.MediaControlPresenter
import com.daltanor.audiocompanion.ui.base.BaseConnectivityActivity
import com.daltanor.audiocompanion.ui.connectivity.ConnectivityView
import com.daltanor.audiocompanion.ui.dfu.DfuActivity
import com.daltanor.audiocompanion.ui.eq_settings.EqView
import com.daltanor.audiocompanion.ui.eq_settings.mic.MicEqSettingsView
import com.daltanor.audiocompanion.ui.fitTest.FitTestFragment
import com.daltanor.audiocompanion.ui.remap.RemapSupportView
import com.daltanor.audiocompanion.ui.remote.Audio3DPresetSettingsView
import com.daltanor.audiocompanion.ui.remote.AudioInputSourceSettingsView
import com.daltanor.audiocompanion.ui.remote.MediaControlsView
import com.daltanor.audiocompanion.ui.tracking.FragmentCamerTracking
import com.daltanor.audiocompanion.ui.ui.SmartLinkBottomSheet
import com.daltanor.audiocompanion.utils.C
import com.daltanor.audiocompanion.utils.VerticalItemDecoration
import com.daltanor.commonuicomponent.custom.RazerAlertDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.preference.PreferenceManager as PreferencesHelper
import java.util.ArrayList

open class DashboardActivityV2 : BaseConnectivityActivity(),
    EqView,
    BatteryView,
    TimeoutSettingsView,
    AutopauseSettingsView,
    ChromaView,
    RemapSupportView,
    ConnectivityView,
    AncSettingsView,
    GamingModeSettingsView,
    LanguageChangeView,
    ExtraFeaturesCheckView,
    FirmwareUpdateView,
    RangeBoostSettingsView,
    QuickSettingsView,
    OnboardingView,
    FitTestFragment.FitTestListener,
    LightSettingsView,
    SmartLinkBottomSheet.SmartLinkBottomSheetListener,
    ForceFwUpdateVew,
    AutoSwitchSettingsView,
    AiMicSettingsView,
    SideToneSettingsView,
    AudioInputSourceSettingsView,
    MediaControlsView,
    SoundNormalizationView,
    OutputSourceSettingsView,
    Audio3DPresetSettingsView,
    CameraTrackerView,
    HeadsetPluggedView,
    ChromaAudioReactiveView,
    LowPowerModeView,
    MicSideToneSettingsView,
    MicEqSettingsView {
    private lateinit var tracker: AppCompatImageView
    private lateinit var mediaControlPresenter: MediaControlPresenter
    private lateinit var audioInputSettingsPresenter: AudioInputSettingsPresenter
    private lateinit var layoutManger: LinearLayoutManager
    lateinit var homeOptionAdapter: HomeOptionAdapter
    private lateinit var ivHomeRightEarbud: SimpleDraweeView
    private lateinit var ivHomeLeftEarbud: SimpleDraweeView
    private var takeOverAlertDialog: RazerAlertDialog? = null
    private lateinit var clFeatures: ConstraintLayout
    private lateinit var flKnownDevices: FrameLayout
    private lateinit var lotRemote: LottieAnimationView
    private lateinit var tvFwUpdateTitle: MaterialTextView
    private lateinit var ivFwUpdate: AppCompatImageView
    private lateinit var llFirmwareUpdate: MaterialCardView
    private lateinit var shRemote: ShapeableImageView
    private lateinit var ivTooltipClose: AppCompatImageView
    private lateinit var vwHeaderInsetLeft: View
    private var fragmentTracking: FragmentCamerTracking? = null

    private lateinit var tvTooltipTitle: MaterialTextView
    private var lastFeatureSelectedBeforeTakeOver: Features? = null
    private var shouldDownloadDFUResume: Boolean = false
    private var shouldDownloadDFUFirst: Boolean = false


    /**
     * Must run after initViews, since it uses views such as rvHomeOptions, ivHeader and tracker
     * assigned there.
     */
    private fun initContent() {
        layoutManger = CrashProofLinearLayout(this)

        // Everything in this block depends on the first connected device; getDevices() must be
        // non-empty here or first() throws.
        lifecycleScope.launch(Dispatchers.Main) {
            // The glasses check comes first because the later branches cast the same device to
            // AudioDevice.
            if (getDevices().first() is HammerheadT2GlassesSP) {
                glassesAnimation()
            } else if ((getDevices().first() as AudioDevice).requirePair) {
                earbudsAnimation()
            } else {
                val isScaleUp = (getDevices().first() as AudioDevice).isScaleUp
                headSetAnimation(isScaleUp, getDevices().first() as AudioDevice)
            }

            // The adapter starts with an empty list; feature items are supplied later.
            var features = ArrayList<OptionItem>()

            rvHomeOptions.layoutManager = layoutManger
            rvHomeOptions.addItemDecoration(VerticalItemDecoration(resources.getDimensionPixelSize(R.dimen._4dp)))
            homeOptionAdapter = HomeOptionAdapter(features)
            // A failure to read the sort order of the first active device only loses the forced
            // ordering; the adapter is still attached with its default order.
            try {
                homeOptionAdapter.setForcedOrder(RazerDeviceManager.getInstance().activeAudioDevices.first().featuresSort)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            rvHomeOptions.adapter = homeOptionAdapter
            homeOptionAdapter.setOnItemDisabledClick(ItemDisabledClick(this@DashboardActivityV2))
            homeOptionAdapter.setOnItemClick(ItemClick(this@DashboardActivityV2))
            homeOptionAdapter.setOnItemSwitch(ItemSwitch(this@DashboardActivityV2))
            homeOptionAdapter.setOnButtonClick(ButtonClick(this@DashboardActivityV2))

            // Turning off change animations stops rows from flashing when a single item is updated
            // in place.
            val itemAnimator = rvHomeOptions.getItemAnimator() as SimpleItemAnimator
            itemAnimator.supportsChangeAnimations = false
        }

        ivHeader.setOnClickListener {
            // Posting only when the count is zero keeps a single pending reset per window; posting
            // on every tap would run the reset once per tap and clear the count early.
            if (clicksCount == 0) {
                resetHandler.postDelayed(resetRunnable, 5000)
            }
            clicksCount++
        }
        tracker.setOnClickListener {
            // The tracker background must be a LevelListDrawable; its current level is handed to
            // the tracking sheet so it opens in the matching state.
            val level = (tracker.background as LevelListDrawable).level
            val fragmentTracking = FragmentCamerTracking.newInstance(level, tracker)
            this.fragmentTracking = fragmentTracking
            fragmentTracking.show(supportFragmentManager, "werwer")
        }
        // Back presses on this screen never finish the activity directly; they go to the
        // known-devices view instead.
        onBackPressedDispatcher.addCallback {
            showKnownDevices()
        }
    }

    private fun initViews() {
        clDashboard = findViewById(R.id.clDashboard)
        clFeatures = findViewById(R.id.clFeatures)
        flKnownDevices = findViewById(R.id.flKnownDevices)
        tvFwUpdateTitle = findViewById(R.id.tvFwUpdateTitle)
        ivFwUpdate = findViewById(R.id.ivFwUpdate)
        llFirmwareUpdate = findViewById(R.id.llFirmwareUpdate)

        llUpdater = findViewById(R.id.llUpdater)
        rvHomeOptions = findViewById(R.id.rvHomeOptions)
        layRemote = findViewById(R.id.layRemote)
        llTooltip = findViewById(R.id.llTooltip)
        ivHeader = findViewById(R.id.ivHeader)
        tracker = findViewById(R.id.tracker)
        ivHomeFromConnecting = findViewById(R.id.ivHomeFromConnecting)
        cicrcle = findViewById(R.id.cicrcle)
        ivBatteryCircleLeft = findViewById(R.id.ivBatteryCircleLeft)
        shRemote = findViewById(R.id.shRemote)
        lotRemote = findViewById(R.id.lotRemote)

        ivHomeLeftEarbud = findViewById(R.id.ivHomeLeftEarbud)
        ivHomeRightEarbud = findViewById(R.id.ivHomeRightEarbud)
        ivBatteryCircleRight = findViewById(R.id.ivBatteryCircleRight)
        toolbar = findViewById(R.id.toolbar)
        tvTooltipTitle = findViewById(R.id.tvTooltipTitle)
        ivTooltipClose = findViewById(R.id.ivTooltipClose)
        tvHeaderText = findViewById(R.id.tvHeaderText)
        editionNameTextView = findViewById(R.id.editionNameTextView)
        vwHeaderInsetLeft = findViewById(R.id.vwHeaderInsetLeft)
    }

    /**
     * Taking over input control comes before reopening the feature that was chosen when the
     * takeover prompt appeared, so EQ or Chroma opens with control already held.
     */
    private fun onControlClicked(context: String) {
        audioInputSettingsPresenter.takeOver()
        takeOverAlertDialog?.dismissAllowingStateLoss()
        if (Features.EQ_SETTINGS == lastFeatureSelectedBeforeTakeOver) {
            gotoEq()
        } else if (Features.CHROMA_SETTINGS == lastFeatureSelectedBeforeTakeOver) {
            showChromaPicker()
        }
    }

    private fun onInstallCautionNegativeClicked(context: String) {
        llUpdater.visibility = View.VISIBLE
    }

    private fun onInstallCautionNegativeClickedMandatory(context: String) {
        gotoFamilySelection()
    }

    /**
     * When a download is still required, the download flow runs first, resuming a previous one if
     * flagged; otherwise the update screen opens directly.
     */
    private fun onInstallCautionPositiveClicked(context: String) {

        if (shouldDownloadDFUFirst) {
            startDFUDownloadActivity(shouldDownloadDFUResume)
        } else {
            startActivity(Intent(this, DfuActivity::class.java))
        }
    }

    /**
     * Hiding the remote dims the options list to 20% opacity and blocks interaction; showing
     * restores full opacity over the same 300 ms.
     */
    private fun setRemoteStateUI(show: Boolean) {
        layRemote.isSelected = !show
        val animator = rvHomeOptions.animate()
        animator.alpha(if (show) 1f else 0.2f)
        homeOptionAdapter.setIntractable(show)
        animator.duration = 300
        animator.start()
    }

    private var clicksCount = 0
    private val resetHandler = Handler()

    // More than 10 header taps within 5 seconds toggle between the staging and production backends.
    private val resetRunnable = Runnable {
        if (clicksCount > 10) {


            // The new value is the negation of the stored one, falling back to the build default
            // when nothing is stored, so each qualifying burst flips the backend choice.
            val isStaging = !PreferencesHelper.getDefaultSharedPreferences(this@DashboardActivityV2)
                .getBoolean("staging", C.isStagingDefault)
            PreferencesHelper.getDefaultSharedPreferences(this@DashboardActivityV2).edit()
                .putBoolean("staging", isStaging).apply()

            if (isStaging) {
                Toast.makeText(this, "Switching to STAGING", Toast.LENGTH_LONG).show()
            } else {
                Toast.makeText(this, "Switching to PROD", Toast.LENGTH_LONG).show()
            }
            // The switch work runs on the IO dispatcher, off the main thread; the toast above is
            // shown before it completes.
            lifecycleScope.launch(Dispatchers.IO) {
                resetStagingSwitch()
            }

            // Both branches zero the counter, so the next tap after a reset always arms a new
            // window.
            clicksCount = 0
        } else {
            clicksCount = 0
        }
    }

    /**
     * Reassigning the controller and notifying the adapter forces every row to replay the bottom
     * entry animation on the next layout pass.
     */
    private fun runLayoutAnimation(recyclerView: RecyclerView) {

        val controller: LayoutAnimationController = AnimationUtils.loadLayoutAnimation(
            getContext(),
            R.anim.layout_animation_from_bottom
        )
        recyclerView.layoutAnimation = controller
        recyclerView.adapter?.notifyDataSetChanged()
        recyclerView.scheduleLayoutAnimation()
        recyclerView.layoutAnimationListener = object : Animation.AnimationListener {

            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {

            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        }
    }

    /**
     * Same as the entry animation but using the top-anchored animation, for the list leaving.
     */
    private fun runLayoutOutAnimation(recyclerView: RecyclerView) {

        val controller: LayoutAnimationController =
            AnimationUtils.loadLayoutAnimation(getContext(), R.anim.layout_anim_from_top)
        recyclerView.layoutAnimation = controller
        recyclerView.adapter?.notifyDataSetChanged()
        recyclerView.scheduleLayoutAnimation()
        recyclerView.layoutAnimationListener = object : Animation.AnimationListener {

            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {


            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        }
    }
}
