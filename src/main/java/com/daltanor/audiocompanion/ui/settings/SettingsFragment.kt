/*
 * Builds a settings screen as a RecyclerView of SettingsData rows keyed by integer ids, plus a
 * separate device list and a disconnected banner. A few fixed rows are created first, then
 * observers on the activity-scoped SettingsViewModel add, refresh or remove the device-dependent
 * rows as values arrive. Row clicks and switch toggles are routed by id, either to new activities
 * or to the host activity through SettingsFragmentListener. The firmware state read in
 * onViewCreated is kept in two fields and later decides which firmware activity opens when
 * DeviceInfoActivity returns RESULT_OK. The adapter must exist before any observer fires, which is
 * why setup builds the default rows before it registers anything.
 */
package com.daltanor.audiocompanion.ui.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.Log
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.graphics.Typeface
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.adapters.SettingsAdapter
import com.daltanor.audiocompanion.customviews.AlertDialog
import com.daltanor.audiocompanion.databinding.FragmentSettingsBinding
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.LanguageSettings
import com.daltanor.audiocompanion.model.RangeBoosterSettings
import com.daltanor.audiocompanion.model.SettingsData
import com.daltanor.audiocompanion.model.TimeoutSettings
import com.daltanor.audiocompanion.model.devices.AudioDevice
import com.daltanor.audiocompanion.ui.device_info.DeviceInfoActivity
import com.daltanor.audiocompanion.ui.dfu.DfuActivity
import com.daltanor.audiocompanion.ui.dfu.DfuDownloadActivity
import com.daltanor.audiocompanion.ui.feedback.CSActivity
import com.daltanor.audiocompanion.ui.feedback.CSDeviceActivity
import com.daltanor.audiocompanion.ui.help.PDFViewActivity
import com.daltanor.audiocompanion.ui.help.WebActivity
import com.daltanor.audiocompanion.ui.settings.edit_name.EditNameActivity
import com.daltanor.audiocompanion.utils.AnalyticsHelper
import com.daltanor.audiocompanion.utils.SortSettings
import androidx.recyclerview.widget.DividerItemDecoration
import com.daltanor.commonuicomponent.model.SettingsDeviceData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Collections
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Hosted by an activity that must implement SettingsFragmentListener; the view model is shared
 * with that activity, so its LiveData may already hold values that are replayed as soon as the
 * observers below are registered.
 */
class SettingsFragment : Fragment() {

    private val viewModel: SettingsViewModel by activityViewModels()
    private lateinit var adapter: SettingsAdapter
    private var _binding: FragmentSettingsBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException because of the !! on the nulled backing field.
     */
    private val binding get() = _binding!!
    private var settingsFragmentListener: SettingsFragmentListener? = null
    /**
     * Set by checkForFirmwareUpdate and read when DeviceInfoActivity returns RESULT_OK, to choose
     * DfuDownloadActivity over DfuActivity.
     */
    private var shouldDownloadDFUFirst = false
    /**
     * Passed to DfuDownloadActivity as the "releaseNotes" extra; stays empty unless a connected
     * primary device reports firmware update info.
     */
    private var releaseNotes = ""

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the fragment reaches STARTED; the result is handled by handleStartForResult.
     */
    private val startForResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        handleStartForResult(result)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logs one navigation event per fragment creation, not per view recreation.
        AnalyticsHelper.logAnalyticsEvent(
            "Navigation",
            "Navigation",
            label = "SettingsScreen"
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before setup so the firmware flags are filled before the device list and its info
        // icon can be used.
        checkForFirmwareUpdate()
        setup()
        setupDisconnectedParentListener()
        // The value is cast to Boolean, so the LiveData is expected to emit non-null values here.
        viewModel.showLaylaDisconnected.observe(viewLifecycleOwner) {
            onDisconnectedVisibilityChanged(it as Boolean)
        }
        binding.laylaDisconnectedView.retry.setOnClickListener { onRetryClick(it) }
    }


    private fun checkForFirmwareUpdate() {
        // Only fills the two firmware fields when the primary device is connected and has update
        // info; otherwise they keep whatever values they already held.
        RazerDeviceManager.getInstance().primary?.let {
            // 2 = connected
            if (it.connectionStatus == 2) {
                it.firmwareUpdateInfo?.let { info ->
                    shouldDownloadDFUFirst = info.isDownloadNeeded
                    releaseNotes = info.releaseNotes
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view binding so the fragment does not hold views after they are destroyed;
        // later binding access will throw.
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // Clears the host reference; every call through the listener uses ?. and so becomes a
        // no-op after detach.
        settingsFragmentListener = null
    }

    override fun onResume() {
        super.onResume()
        // Re-arms the one-shot layout listener so the device list padding is recalculated whenever
        // the screen becomes visible again.
        setupDisconnectedParentListener()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The unchecked cast throws ClassCastException if the host context does not implement
        // SettingsFragmentListener.
        settingsFragmentListener = context as SettingsFragmentListener
    }

    /**
     * Creates the adapter and then registers the observers; update calls this again, which builds
     * a fresh adapter and registers the observers again so current values are replayed into it.
     */
    private fun setup() {
        // add adapter
        setDefaultOptions()

        //setup dynamic menu options
        viewModel.activeDevices.observe(viewLifecycleOwner) {
            // Only the first pair in this list is shown by setupActiveDevices.
            setupActiveDevices(it as MutableList<Pair<AudioDevice, AudioDevice>>)
        }

        val point = Point()
        requireActivity().windowManager.defaultDisplay.getRealSize(point)

        // Compares the real display height in pixels: a 1080x1920 screen gets zero padding on the
        // settings list, while a 1440x2560 screen keeps the padding from the layout.
        if (point.y <= 1920) {
            binding.settings.setPadding(0, 0, 0, 0)
        }

        // observe returns Unit, so the ?.let and .let chain only registers the observers one after
        // another; every registration in the chain runs.
        viewModel.masterGuideUrl.observe(viewLifecycleOwner) {
            setupMasterGuide(it as String?)
        }?.let {
            viewModel.faqUrl.observe(viewLifecycleOwner) {
                setupFaq(it as String?)
            }?.let {
                viewModel.languageSettings.observe(viewLifecycleOwner) {
                    setupPromptLanguage(it as kotlin.Pair<*, *>?)
                }.let {
                    viewModel.rangeBoosterSettings.observe(viewLifecycleOwner) {
                        setupRangeBooster(it as kotlin.Pair<*, *>?)
                    }.let {
                        viewModel.tutorialScreen.observe(viewLifecycleOwner) {
                            setupTutorial(it as String?)
                        }.let {
                            viewModel.hasFitTest.observe(viewLifecycleOwner) {
                                setupFittingTest(it as Boolean?)
                            }.let {
                                viewModel.autoPauseOn.observe(viewLifecycleOwner) {
                                    setupAutoPause(it as Boolean?)
                                }.let {
                                    viewModel.ancVoicePrompt.observe(viewLifecycleOwner) {
                                        setupAncVoicePrompt(it as Boolean?)
                                    }.let {
                                        viewModel.sleepTimeout.observe(viewLifecycleOwner) {
                                            // Cast without a null check, unlike the other
                                            // observers, so a null emission on sleepTimeout would
                                            // throw.
                                            setupAutoShutoff(it as kotlin.Pair<*, *>)
                                        }.let {
                                            viewModel.noActiveDevice.observe(viewLifecycleOwner) {
                                                handleStandbyChange(it as Boolean)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only acts when the flag is true; false leaves the rows as they are. Resetting faqUrl to a
     * default AudioDevice's value also makes the faqUrl observer call setupFaq.
     */
    private fun handleStandbyChange(noActiveDevice: Boolean) {
        if (noActiveDevice) {
            viewModel.faqUrl.value = AudioDevice().faqUrl
            // Drop every device specific option
            adapter.removeItem(201)
            adapter.removeItem(208)
            adapter.removeItem(203)
            adapter.removeItem(204)
            adapter.removeItem(205)
            adapter.removeItem(207)
            adapter.removeItem(209)
            adapter.removeItem(225)
            adapter.removeItem(206)
            adapter.removeItem(200)
            // A full refresh is issued after the batch of removals.
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Adds a one-shot listener: after the next layout pass it sets the device list bottom padding
     * from the banner height, then removes itself. For a 150 px banner at density 3.0 the padding
     * is 150 + 96 = 246 px; when the banner is not visible the padding is 0. Any exception, such
     * as binding access after onDestroyView, is only printed.
     */
    private fun setupDisconnectedParentListener() {
        try {
            binding.laylaDisconnectedView.disconnectedParent.viewTreeObserver
                .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        if (binding.laylaDisconnectedView.disconnectedParent.visibility == View.VISIBLE) {
                            val height =
                                binding.laylaDisconnectedView.disconnectedParent.height + dpToPx(
                                    requireContext(),
                                    32f
                                )
                            binding.deviceListContainer.setPadding(0, 0, 0, height)
                        } else {
                            binding.deviceListContainer.setPadding(0, 0, 0, 0)
                        }
                        binding.laylaDisconnectedView.disconnectedParent.viewTreeObserver.removeOnGlobalLayoutListener(
                            this
                        )
                    }
                })
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Both branches re-arm the layout listener so the padding follows the new visibility after the
     * layout pass that the visibility change triggers.
     */
    private fun onDisconnectedVisibilityChanged(visible: Boolean) {
        if (visible) {
            binding.laylaDisconnectedView.disconnectedParent.visibility = View.VISIBLE
            setupDisconnectedParentListener()
        } else {
            binding.laylaDisconnectedView.disconnectedParent.visibility = View.GONE
            setupDisconnectedParentListener()
        }
    }

    /**
     * Rounds to the nearest pixel, for example 32 dp at density 2.75 gives 88 px and at density
     * 3.0 gives 96 px.
     */
    fun dpToPx(context: Context, dip: Float): Int {
        val density = context.resources.displayMetrics.density
        return (dip * density).roundToInt()
    }

    private fun onRetryClick(view: View) {
        (requireActivity() as? SettingsActivity)?.checkActiveAndGoMainLanding()
    }

    /**
     * Sets up the four rows shown whatever device is present and creates the adapter that every
     * setup and handleStandbyChange call writes into; the order is decided by SortSettings.
     */
    private fun setDefaultOptions() {
        val menuItems = arrayListOf(
            SettingsData(
                223, getString(R.string.general_settings)
            ),
            SettingsData(226, getString(R.string.feedback)),
            SettingsData(
                224, getString(R.string.customer_support)
            ),
            SettingsData(228, getString(R.string.about))
        )

        Collections.sort(menuItems, SortSettings())

        binding.rvSettings.layoutManager = LinearLayoutManager(context)

        val itemDecor = DividerItemDecoration(requireContext(), RecyclerView.VERTICAL)
        ContextCompat.getDrawable(requireContext(), R.drawable.decor_settings)?.let {
            itemDecor.setDrawable(
                it
            )
        }
        binding.rvSettings.addItemDecoration(itemDecor)

        adapter = SettingsAdapter(menuItems)
        binding.rvSettings.adapter = adapter
        // Bound as function references, so clicks and toggles are dispatched by row id in
        // itemClick and itemToggle.
        adapter.onItemClick = ::itemClick
        adapter.onItemToggle = ::itemToggle
    }

    /**
     * Dispatches on the row id; ids with no branch, such as 201 or 208, do nothing on click
     * because they are handled as switches in itemToggle.
     */
    private fun itemClick(item: SettingsData) {
        when (item.id) {
            // Fit test
            205 -> {
                context?.let {
                    FirebaseAnalytics.getInstance(it).logEvent("show_fit_test", null)
                }
                settingsFragmentListener?.onFitTestClick()
            }
            // Customer support
            224 -> showCSFeedbackActivity(true)

            // Feedback
            226 -> showCSFeedbackActivity(false)

            // Master guide
            225 -> {
                context?.let {
                    FirebaseAnalytics.getInstance(it).logEvent("show_master", null)
                }
                val masterGuideIntent = Intent(context, PDFViewActivity::class.java)
                // The URL is read from the view model at click time, not from the row, so the row
                // can exist while the value is still null.
                masterGuideIntent.putExtra("url_string", viewModel.masterGuideUrl.value as String?)
                masterGuideIntent.putExtra("title", getString(R.string.master_guide))
                startActivity(masterGuideIntent)
            }

            // FAQ
            227 -> {
                context?.let {
                    FirebaseAnalytics.getInstance(it).logEvent("show_faq", null)
                }
                val faqsIntent = Intent(context, WebActivity::class.java)
                faqsIntent.putExtra("url_string", viewModel.faqUrl.value as String?)
                faqsIntent.putExtra("title", getString(R.string.faq))
                startActivity(faqsIntent)
            }

            // Tutorial
            207 -> {
                try {
                    context?.let {
                        FirebaseAnalytics.getInstance(it).logEvent("show_tutorial", null)
                    }

                    // toString on a null value gives the text "null", which fails to load as a
                    // class and is caught below, so no screen opens.
                    val c = Class.forName(viewModel.tutorialScreen.value.toString())
                    val intent = Intent(context, c)
                    startActivity(intent)
                } catch (e: ClassNotFoundException) {
                    // No tutorial screen to open
                }
            }

            // Prompt language
            206 -> {
                context?.let {
                    FirebaseAnalytics.getInstance(it).logEvent("show_prompt_language", null)
                }
                settingsFragmentListener?.onLanguageChangeClick()
            }

            // Auto shutoff
            204 -> {
                context?.let {
                    FirebaseAnalytics.getInstance(it).logEvent("show_auto_shutoff", null)
                }
                settingsFragmentListener?.onTimeoutClick()
            }

            // About
            228 -> {
                context?.let {
                    FirebaseAnalytics.getInstance(it).logEvent("show_about", null)
                }
                val aboutIntent = Intent(context, AboutActivity::class.java)
                try {
                    val pInfo = context?.packageManager
                        ?.getPackageInfo(requireContext().packageName, 0)

                    // If the package info lookup fails, the exception is printed and the About
                    // screen still opens without the "version" extra.
                    val version = pInfo!!.versionName
                    aboutIntent.putExtra("version", version)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                startActivity(aboutIntent)
            }
            // Compatibility mode
            203 -> {
                // Appends the default locale as language_country, with any hyphen replaced by an
                // underscore; for language "en" and country "US" the suffix is "en_US".
                val url =
                    "https://faq-gateway.example/prod/faq_redirect?type=hhtw_cm&locale=" +
                            (Locale.getDefault().language + "_" + Locale.getDefault().country).replace(
                                "-",
                                "_"
                            )
                context?.let {
                    FirebaseAnalytics.getInstance(it).logEvent("show_compatibility_mode", null)
                }
                val rangeBoosterIntent = Intent(context, WebActivity::class.java)
                rangeBoosterIntent.putExtra("url_string", url)
                rangeBoosterIntent.putExtra("title", getString(R.string.compatibility_mode))
                try {
                    startActivity(rangeBoosterIntent);
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }

    /**
     * Only rows 203, 201, 202 and 208 react to toggles; other ids are ignored.
     */
    private fun itemToggle(item: SettingsData, checked: Boolean) {
        // Compatibility mode is on when the range booster is off
        if (item.id == 203) {
            // Inverted: switching the row on sends false to onRangeBoosterToggle, matching
            // setupRangeBooster, which shows the switch as checked when the range booster value is
            // 0.
            settingsFragmentListener?.onRangeBoosterToggle(!checked)
        }
        if (item.id == 201) {
            settingsFragmentListener?.onAutoPauseChange(checked)
        }
        if (item.id == 202) {
            settingsFragmentListener?.onAutoSwitchListener(checked)
        }
        if (item.id == 208) {
            settingsFragmentListener?.onAncVoicePromptChange(checked)
        }
    }

    private fun setupTutorial(value: String?) {
        // A null value adds nothing and leaves any existing row in place.
        value?.let {
            adapter.addOrudpate(
                SettingsData(
                    207,
                    getString(R.string.tutorial),
                    settingsSubTitle = SpannableString(""),
                    settingsDescription = null,
                    isSwitchChecked = false,
                    isSwitchEnabled = false
                )
            )
        }
    }

    private fun setupFittingTest(hasFitTest: Boolean?) {
        // Adds the row for both true and false; only null skips it.
        hasFitTest?.let {
            adapter.addOrudpate(
                SettingsData(
                    205,
                    getString(R.string.earbud_fitting_test),
                    settingsSubTitle = SpannableString("")
                )
            )
        }
    }

    private fun setupAutoPause(autoPause: Boolean?) {
        autoPause?.let {
            // Product type 7 is an earbud
            val msgString =
                if (settingsFragmentListener?.getDevice()?.productType?.toInt() == 7) {
                    getString(R.string.auto_pause_earbud_msg)
                } else {
                    getString(R.string.auto_pause_headset_msg)
                }
            val outputStr = msgString.ifEmpty {
                getString(R.string.auto_pause_headset_msg)
            }
            adapter.addOrudpate(
                SettingsData(
                    201,
                    getString(R.string.auto_pause),
                    settingsSubTitle = SpannableString(""),
                    settingsDescription = SpannableString(outputStr),
                    settingsNavImage = 0,
                    isSwitchChecked = autoPause,
                    isSwitchEnabled = true
                )
            )
        }
    }

    private fun setupAncVoicePrompt(value: Boolean?) {
        value?.let {
            adapter.addOrudpate(
                SettingsData(
                    208,
                    getString(R.string.anc_voice_prompt),
                    settingsSubTitle = SpannableString(""),
                    settingsDescription = SpannableString(getString(R.string.anc_voice_prompt_desc)),
                    settingsNavImage = 0,
                    isSwitchChecked = value,
                    isSwitchEnabled = true
                )
            )
        }
    }

    /**
     * The parameter name does not match its contents: its first element is cast to
     * TimeoutSettings, and the row may be greyed out by isDisabledOnStandbyMode.
     */
    private fun setupAutoShutoff(languageSettings: kotlin.Pair<*, *>) {
        val settings = languageSettings.first as TimeoutSettings
        adapter.addOrudpate(
            SettingsData(
                204,
                getString(R.string.auto_shutoff),
                settingsSubTitle = SpannableString(""),
                settingsDescription = SpannableString(getString(settings.resourceShortName)),
                isDisabled = isDisabledOnStandbyMode(),
            )
        )
    }

    private fun setupRangeBooster(rangeBoosterSettingHolder: kotlin.Pair<*, *>?) {
        rangeBoosterSettingHolder?.let {
            val spannableString =
                SpannableString(getString(R.string.when_should_i_turn_this_on))
            // Underlines the whole description text.
            spannableString.setSpan(UnderlineSpan(), 0, spannableString.length, 0)

            adapter.addOrudpate(
                SettingsData(
                    203,
                    getString(R.string.compatibility_mode),
                    settingsSubTitle = SpannableString(""),
                    settingsDescription = spannableString,
                    settingsNavImage = 0,
                    isSwitchChecked = (rangeBoosterSettingHolder.first as RangeBoosterSettings).value == 0,
                    isSwitchEnabled = true
                )
            )
        }
    }

    /**
     * The description is the string resource named by the LanguageSettings in the pair's first
     * element.
     */
    private fun setupPromptLanguage(languageSettings: kotlin.Pair<*, *>?) {
        languageSettings?.let {
            val settings = languageSettings.first as LanguageSettings
            adapter.addOrudpate(
                SettingsData(
                    206,
                    getString(R.string.prompt_language),
                    settingsSubTitle = SpannableString(""),
                    settingsDescription = SpannableString(getString(settings.resourceName)),
                    isDisabled = isDisabledOnStandbyMode(),
                )
            )
        }
    }

    private fun setupFaq(faqUrl: String?) {
        // Both null and empty text remove the FAQ row; any other text adds or refreshes it.
        if (TextUtils.isEmpty(faqUrl)) {
            adapter.removeItem(227)
        } else {
            adapter.addOrudpate(
                SettingsData(
                    227,
                    getString(R.string.faq),
                    settingsSubTitle = SpannableString("")
                )
            )
        }
    }

    /**
     * The row is added or refreshed on every emission, including null, and the URL is only looked
     * up when the row is clicked.
     */
    private fun setupMasterGuide(masterGuideUrl: String?) {
        adapter.addOrudpate(
            SettingsData(
                225,
                getString(R.string.master_guide),
                settingsSubTitle = SpannableString("")
            )
        )
    }

    /**
     * Builds a three-entry list for the first active device: a title header, the status row from
     * getDeviceForSettings, then the editable local name row from getLocalDeviceName. An empty
     * list clears and hides the device view instead.
     */
    private fun setupActiveDevices(activeDevices: MutableList<Pair<AudioDevice, AudioDevice>>) {
        Log.e("device list", " activeDevices } " + activeDevices.isNotEmpty())
        val header = SettingsDeviceData(
            deviceName = null,
            title = getString(R.string.device_settings),
            isTitle = true
        )
        if (activeDevices.isNotEmpty()) {
            val list = arrayListOf<SettingsDeviceData>()
            // The row data is built on the IO dispatcher, and the view changes are switched back
            // to the main thread below.
            lifecycleScope.launch(Dispatchers.IO) {
                val data = getDeviceForSettings(activeDevices.first(), true)
                val localName = getLocalDeviceName(activeDevices.first(), true)

                list.add(0, header)
                list.add(1, data)
                list.add(2, localName)

                // These callbacks connect the device list's delete, edit and info actions to this
                // fragment.
                binding.deviceListView.onForgotClick = ::onForgotClick
                binding.deviceListView.onEditClick = ::onEditClick
                binding.deviceListView.onDeviceRightIconClick = ::onDeviceIconClick
                withContext(Dispatchers.Main) {
                    binding.deviceListView.visibility = View.VISIBLE
                    binding.deviceListView.addItems(list)
                    // Swipe is turned off, so the row actions are only reached through the icons.
                    binding.deviceListView.setEnableSwipe(false)
                }
            }

        } else {
            binding.deviceListView.removeAllViews()
            binding.deviceListView.visibility = View.GONE
        }
    }

    /**
     * Passes the download flag along, and the RESULT_OK from this launch is handled by
     * handleStartForResult.
     */
    private fun onDeviceIconClick() {
        val intent = Intent(context, DeviceInfoActivity::class.java)
        intent.putExtra("keyFwDownloadNeeded", shouldDownloadDFUFirst)
        startForResult.launch(intent)
    }

    /**
     * Ignores items that are not AudioDevice. On confirmation the row at index is removed from the
     * device view first, then the device is passed to the listener as both halves of the pair.
     */
    fun onForgotClick(item: Any, index: Int) {
        if (item is AudioDevice) {
            val title = SpannableStringBuilder(
                getString(R.string.forget_device)
                    .uppercase(Locale.getDefault())
            )
            title.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                title.length,
                SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val removeDeviceDialog =
                AlertDialog.newInstance(
                    title = title.toString(),
                    message = getString(R.string.your_are_about_to_upair, item.deviceNameForEditNameFeature)
                )
                    .setNegativeText(getString(R.string.cancel))
                    .setPositiveText(getString(R.string.disconnect))
                    .setNegativeTintColor(ContextCompat.getColor(requireContext(), R.color.colorDavyGray))
                    .setPositiveTintColor(ContextCompat.getColor(requireContext(), R.color.colorPersianRed))
                    .setTitleTextColor(ContextCompat.getColor(requireContext(), R.color.colorDarkBG))
                    .setMessageTextColor(ContextCompat.getColor(requireContext(), R.color.colorTaupeGray))
                    .setPositiveTextColor(ContextCompat.getColor(requireContext(), R.color.colorWhite))


            removeDeviceDialog.setOnPositiveClick { dialog ->
                binding.deviceListView.removeChild(index)
                settingsFragmentListener?.forget(Pair(item, item))
                AnalyticsHelper.logAnalyticsEvent(
                    "Common",
                    "RemoveDevice",
                    label = "Success"
                )
            }

            removeDeviceDialog.setOnNegativeClick { dialog ->

            }

            // The dialog is attached to the child fragment manager, so it is tied to this
            // fragment's lifecycle.
            removeDeviceDialog.show(this.childFragmentManager, "")

            AnalyticsHelper.logAnalyticsEvent(
                "Navigation",
                "Navigation",
                label = "ForgetDeviceDialog"
            )
        }
    }

    /**
     * Opens EditNameActivity with no extras; item and index are not used.
     */
    fun onEditClick(item: Any, index: Int) {
        val intent = Intent(activity, EditNameActivity::class.java)
        startActivity(intent)
    }

    /**
     * Only RESULT_OK acts: it prepares the manager for a new device, opens the download screen
     * when the firmware must be downloaded first or DfuActivity otherwise, and then finishes the
     * host activity.
     */
    private fun handleStartForResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            RazerDeviceManager.getInstance()?.prepareForAddingNewDevice()
            if (shouldDownloadDFUFirst) {
                startDFUDownloadActivity()
            } else {
                startActivity(Intent(requireActivity(), DfuActivity::class.java))
            }
            requireActivity().finish()
        }
    }

    /**
     * True only when read/write on standby is explicitly false and standby mode is explicitly
     * true; null defaults to true and false, so a missing value never disables a row.
     */
    private fun isDisabledOnStandbyMode(): Boolean {
        return !(viewModel.canReadWriteOnStandbyMode.value as Boolean? ?: true) && (viewModel.isOnStandByMode.value as Boolean?
            ?: false)
    }

    private fun startDFUDownloadActivity() {
        val intent = Intent(requireActivity(), DfuDownloadActivity::class.java)
        intent.putExtra("releaseNotes", releaseNotes)
        intent.putExtra("isResume", false)
        startActivity(intent)
    }

    /**
     * Upper-cases the manifest name and puts the edition on a second line when there is one, for
     * example "NAME\nPRO". Status text and colour use the same order of precedence: an available
     * firmware update comes first, then connected, then disconnected.
     */
    fun getDeviceForSettings(
        activeDevice: Pair<AudioDevice, AudioDevice>,
        editVisible: Boolean,
    ): SettingsDeviceData {
        val deviceName = activeDevice.first?.deviceNameFromManifest?.uppercase()
        val editionName = activeDevice.first?.editionNameFromManifest?.uppercase()
        // Add edition name on a new line if available
        val deviceNameText =
            if (!TextUtils.isEmpty(editionName)) "$deviceName\n$editionName" else deviceName
        // Check if new firmware update is available
        val isFWUpdateAvailable = activeDevice.first?.firmwareUpdateInfo != null

        val statusText =
            if (isFWUpdateAvailable) getString(R.string.firmware_update_available_small)
            else if (RazerDeviceManager.getInstance().isConnected(activeDevice.first))
                getString(R.string.connected)
            else
                getString(R.string.disconnected)

        val statusColor =
            if (isFWUpdateAvailable) "#FD8611"
            else if (RazerDeviceManager.getInstance().isConnected(activeDevice.first)) "#44D62C"
            else "#FD4949"

        return SettingsDeviceData(
            deviceName = deviceNameText,
            deviceDescription = statusText,
            device = activeDevice.first,
            isActive = editVisible,
            forgotIcon = R.drawable.ic_bin,
            deviceRightIcon = R.drawable.ic_information_white,
            deviceDescTextColor = statusColor,
        )
    }

    /**
     * Builds the second device row with the editable name and an edit icon; it has no status text.
     */
    fun getLocalDeviceName(activeDevice: Pair<AudioDevice, AudioDevice>, editVisible: Boolean): SettingsDeviceData {
        return SettingsDeviceData(
            deviceName = activeDevice.first.deviceNameForEditNameFeature,
            device = activeDevice.first,
            isActive = editVisible,
            editIcon = R.drawable.ic_edit_name
        )
    }

    /**
     * Returns "0" when deviceId is null, when its text is "null", or when noActiveDevice is true;
     * otherwise it returns the id's text, for example "12".
     */
    private fun getDeviceId(): String {
        var deviceId: String? = viewModel.deviceId.value?.toString() ?: "0"
        var result = if (deviceId != "null") deviceId else "0"

        val noActiveDevice = viewModel.noActiveDevice.value
        if (noActiveDevice == true) {
            result = "0"
        }

        return result!!
    }

    private fun showCSFeedbackActivity(isCustomerSupport: Boolean) {
        context?.let {
            if (isCustomerSupport) {
                FirebaseAnalytics.getInstance(it).logEvent("show_customer_support", null)
            } else {
                FirebaseAnalytics.getInstance(it).logEvent("show_feedback", null)
            }
        }

        // A positive id opens CSDeviceActivity; "0" opens CSActivity marked as having no connected
        // device.
        if (Integer.parseInt(getDeviceId()) > 0) {
            val csIntent = Intent(context, CSDeviceActivity::class.java)
            csIntent.putExtra("isCustomerSupport", isCustomerSupport)
            startActivity(csIntent)
            return
        }

        val csIntent = Intent(context, CSActivity::class.java)
        csIntent.putExtra("isCustomerSupport", isCustomerSupport)
        csIntent.putExtra("hasConnectedDevice", false)
        startActivity(csIntent)
    }

    /**
     * The fragment calls getDevice, forget, the four toggle callbacks, onTimeoutClick,
     * onLanguageChangeClick and onFitTestClick on this interface; the host receives every call
     * through settingsFragmentListener.
     */
    interface SettingsFragmentListener {
        /**
         * This will return the list of known device list
         */
        fun onGetKnownDevices(): List<Pair<AudioDevice?, AudioDevice?>>?

        /**
         * This will return the currently edit device
         */
        fun getDevice(): AudioDevice?

        /**
         * Forgets the given device
         */
        fun forget(device: Pair<AudioDevice?, AudioDevice?> )

        /**
         * Called with whether the range booster is enabled or not
         */
        fun onRangeBoosterToggle(isEnabled: Boolean)

        /**
         * Called with whether auto pause is on or not
         */
        fun onAutoPauseChange(isOn: Boolean)

        /**
         * Called with whether the device auto switch is on or not
         */
        fun onAutoSwitchListener(isOn: Boolean)

        /**
         * Called with whether the anc voice prompt is on or not
         */
        fun onAncVoicePromptChange(isOn: Boolean)

        /**
         * This will call once any tutorial image click
         */
        fun onTutorialClick()

        /**
         * This will call once timeout image click
         */
        fun onTimeoutClick()

        /**
         * This will call once language image click
         */
        fun onLanguageChangeClick()

        /**
         * This will call once fit test image click
         */
        fun onFitTestClick()

        /**
         * This will call once multi connect image click
         */
        fun onConnectedDevicesClick()
    }

    companion object {
        /**
         * Takes no arguments, so the fragment gets all its state from the shared view model and
         * its host.
         */
        fun newInstance(): SettingsFragment {
            return SettingsFragment()
        }
    }

    /**
     * Re-runs the whole setup, so the default rows are rebuilt and every observer is registered
     * again.
     */
    fun update() {
        setup()
    }
}
