/*
 * Shows a bottom-sheet editor for the lighting modes of one or more zones and sends every edit of
 * colour, intensity, speed, brightness, direction or wave pattern to the host activity through
 * ChromaPickerCommunicator.onEffectApply. newInstance stores a ChromaConfiguration, and
 * onViewCreated resolves the selected zone, mode and colour slot from it before initCommonZone
 * builds the colour library, bottom sheet, custom keyboard, carousels and listeners. A snap in the
 * mode carousel goes through onSnapPositionUpdate to setCurrentModeProperties, which redraws every
 * control from the selected ChromaKitMode. A snap in the zone carousel goes through onZoneSnap and
 * changeConfigurationAndInit. Handlers change the mode objects inside chromaConfigData in place,
 * and the whole configuration goes back through onClose on back press or stop; public methods let
 * the host push device-side changes in.
 */
package com.dorlaren.view.fragments

import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.dorlaren.R
import com.daltanor.commonuicomponent.helper.GridSpacingFixedSizeItemDecoration
import com.daltanor.commonuicomponent.helper.HorizotalItemDecoration
import com.dorlaren.helper.InputFilterMinMax
import com.dorlaren.helper.OnSnapPositionChangeListener
import com.dorlaren.helper.SnapOnScrollListener
import com.dorlaren.helper.TrashDragListner
import com.dorlaren.helper.cubicPath
import com.dorlaren.model.ChromaConfiguration
import com.dorlaren.model.ChromaKitMode
import com.dorlaren.model.ChromaNotificationProperty
import com.dorlaren.model.ChromaZone
import com.dorlaren.model.properties.ChromaDirection
import com.dorlaren.model.properties.ChromaModeProperty
import com.dorlaren.model.properties.ChromaProperty
import com.dorlaren.model.properties.ColorPattern
import com.dorlaren.model.properties.WavePatterns
import com.dorlaren.utils.ColorUtilsKt.HUE_COLORS_INT
import com.dorlaren.utils.attachSnapHelperWithListener
import com.dorlaren.utils.UtilsKt.getHexString
import com.dorlaren.utils.getSnapPosition
import com.dorlaren.view.adapters.ChromaModeCarouselAdapter
import com.dorlaren.view.adapters.ChromaSupportedEffectAdapter
import com.dorlaren.view.adapters.LibraryColorAdapter
import com.dorlaren.view.adapters.PatternAdapter
import com.dorlaren.view.custom.BrightnessSeekBar
import com.dorlaren.view.custom.DottedSeekBar
import com.dorlaren.view.custom.HorizontalCarouselRecyclerView
import com.dorlaren.view.custom.KeyboardV4
import com.dorlaren.view.custom.NestedBottomScrollView
import com.dorlaren.view.custom.ZoneRecyclerView
import com.dorlaren.view.hue.MultiHuePicker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.slider.Slider
import com.google.android.material.textview.MaterialTextView
import timber.log.Timber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.ArrayList
import kotlin.math.pow
import kotlin.math.round
import kotlin.math.roundToInt
import kotlin.math.sqrt

/**
 * The layout is inflated by the Fragment constructor. Build instances through newInstance, because
 * with a null chromaConfigData onViewCreated sets up nothing beyond the bottom-sheet behavior.
 */
class ChromaPickerFragment : Fragment(R.layout.ck_fragment_chroma_picker) {
    /**
     * Set to true only by the back handler. onStop then skips its own onClose, so the
     * configuration is not reported twice.
     */
    private var onBackPress: Boolean = false
    /**
     * Index into the list of enabled zones from getFilteredZoneList, which can differ from a
     * position in the full chromaZoneList once zones are disabled.
     */
    private var selectedZoneIndex: Int = 0
    private var selectedChromaMode: ChromaKitMode? = null
    /**
     * Position of selectedChromaMode inside the selected zone's chromaModeList. The mode snap
     * listener compares new snap positions against it to decide whether anything changed.
     */
    private var selectedModeIndex = 0
    /**
     * Colour slot inside the selected mode's colors and intensities. Slot 1 is treated as the
     * second colour, the only one that can be muted.
     */
    private var selectedColorIndex = 0
    private var selectedChromaZone: ChromaZone? = null
    private var chromaConfigData: ChromaConfiguration? = null
    /**
     * Assigned in onViewCreated. Every method that reads it, including snap handlers and
     * onScrollSizeChange, must run after that.
     */
    private lateinit var behavior: BottomSheetBehavior<NestedScrollView>
    private var colorAdapter: LibraryColorAdapter? = null
    private var patternAdapter: PatternAdapter? = null
    /**
     * Set by changeSelectedChromaMode. While it is true, initCommonZone skips setBottomSheet, so
     * the peek height is not reconfigured.
     */
    private var isFromUpdate = false
    /**
     * Set by chromaDisable and cleared by chromaEnable. While it is true, changeSelectedChromaMode
     * stores the new mode but does not redraw or scroll.
     */
    private var isPortDisabled: Boolean = false
    /**
     * Screen diagonal in inches from calculateScreenSize. setBottomSheet compares it with
     * _minScreenInches to choose the peek height.
     */
    private var screenInches: Double = 5.0
    /**
     * Threshold below which the small peek height is used. setBottomSheet raises it to 5.8 when
     * more than one zone is enabled.
     */
    private var _minScreenInches: Double = 5.65
    /**
     * Created in setUpKeyBoard. The back handler asks it whether it is showing before treating
     * back as a close.
     */
    private lateinit var customKeyBoard: KeyboardV4
    /**
     * Decimal channel strings of the last colour shown by setRGBValues. onEnterListener uses them
     * when a field is left empty, and resetHexValues restores them as hints.
     */
    private var r = ""
    private var g = ""
    private var b = ""
    /**
     * Last position reported by the mode snap listener. It is logged only and does not gate any
     * decision.
     */
    private var snapPositionMode: Int = -1
    /**
     * Last zone position handled by onZoneSnap. The starting value of -1 makes the first real zone
     * snap always count as a change.
     */
    private var snapPositionZone: Int = -1//useful to avoid multi pos sap call
    private val snapHelperChromaMode: SnapHelper = LinearSnapHelper()
    /**
     * Tapping a mode card only scrolls the carousel to it. The snap listener then applies the mode
     * once scrolling settles.
     */
    private val chromaModeAdapter by lazy {
        ChromaModeCarouselAdapter { _, position ->
            requireView().findViewById<HorizontalCarouselRecyclerView>(R.id.rvChromaModes).smoothScrollToPosition(position)
        }
    }
    /**
     * Computed in changeConfigurationAndInit: true when the mode carousel was resting on the old
     * selectedModeIndex before the mode list was swapped.
     */
    private var sameSnapPos: Boolean = false

    private val snapHelperEffects = LinearSnapHelper()
    /**
     * Tapping a zone card only scrolls the zone carousel. onZoneSnap runs from the scroll-snap
     * callback once the position actually changes.
     */
    private val chromaSupportedEffectsAdapter by lazy {
        ChromaSupportedEffectAdapter { _, position ->
            requireView().findViewById<ZoneRecyclerView>(R.id.rvSupportedEffects).smoothScrollToPosition(position)
        }
    }
    /**
     * Set in onAttach and cleared in onDetach, so every call goes through ?. and does nothing
     * while detached.
     */
    private var communicator: ChromaPickerCommunicator? = null
    /**
     * Registered in onResume and removed in onPause, so only one back callback exists while the
     * fragment is resumed.
     */
    private var backPressedCallback: OnBackPressedCallback? = null
    /**
     * Built in setLibraryItems and reused by libClickListener.onAdd to bring the colour grid back
     * to position 0 after an insert.
     */
    private lateinit var smoothScroller: LinearSmoothScroller

    /**
     * The host activity must implement ChromaPickerCommunicator; the unchecked cast throws
     * ClassCastException otherwise. A non-Activity context leaves communicator null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Activity) communicator = context as ChromaPickerCommunicator
    }

    override fun onDetach() {
        super.onDetach()
        communicator = null
    }

    companion object {
        /**
         * The configuration and zone index are kept only in fields, not in fragment arguments. A
         * fragment recreated by the framework therefore starts with a null chromaConfigData, and
         * onViewCreated builds no UI.
         */
        fun newInstance(chromaConfigList: ChromaConfiguration): ChromaPickerFragment {
            return ChromaPickerFragment().apply {
                selectedZoneIndex = chromaConfigList.selectedZoneIndex
                this.chromaConfigData = chromaConfigList
            }
        }
    }

    /**
     * Returns the same object the fragment edits in place, so callers see every change made by the
     * handlers so far.
     */
    fun getAllChromaConfigData() = chromaConfigData

    /**
     * Order matters here. calculateScreenSize must run before setBottomSheet reads screenInches,
     * and behavior must be assigned before initCommonZone or any snap handler touches it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        calculateScreenSize()
        behavior = BottomSheetBehavior.from(requireView().findViewById<NestedBottomScrollView>(R.id.nsBottom))
        // hasVariableData is false when there is no configuration or the selected zone has no mode
        // list; in that case the sheet stays unpopulated.
        val hasVariableData = chromaConfigData?.run {
            initVariableData(this)
        } ?: false
        if (hasVariableData) {
            fillUI()
            initCommonZone()
        }
    }

    /**
     * Reports the configuration when the fragment stops for any reason other than the back press,
     * which has already called onClose itself.
     */
    override fun onStop() {
        super.onStop()
        Timber.d("onStop onStop ${onBackPress}")
        if (!onBackPress) {
            getAllChromaConfigData()?.run {
                communicator?.onClose(this)
            }
        }
    }

    /**
     * Diagonal = sqrt(widthInches² + heightInches²). For example, 1080×2340 px at 420 dpi gives
     * 2.571 × 5.571 in, about 6.14 in. Without an activity the metrics stay zero, 0/0f gives NaN,
     * and NaN fails the later "less than" test, so the larger peek height is chosen.
     */
    private fun calculateScreenSize() {
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        val widthPixels = displayMetrics.widthPixels
        val heightPixels = displayMetrics.heightPixels
        val widthInches = widthPixels / displayMetrics.xdpi
        val heightInches = heightPixels / displayMetrics.ydpi
        screenInches =
            sqrt(widthInches.toDouble().pow(2.0) + heightInches.toDouble().pow(2.0))
        Timber.d("screenInches $screenInches")
    }

    /**
     * Returns true only when the zone has a mode list. It then loads the zone's stored mode index,
     * that mode, and the mode's stored colour slot. The zone is looked up with the field's current
     * selectedZoneIndex; only afterwards is the field copied from chromaConfig. An index past the
     * enabled-zone count throws IndexOutOfBoundsException.
     */
    private fun initVariableData(chromaConfig: ChromaConfiguration): Boolean {
        val zoneList = getFilteredZoneList(chromaConfig)

        selectedChromaZone = zoneList[selectedZoneIndex]
        selectedZoneIndex = chromaConfig.selectedZoneIndex
        selectedChromaZone?.chromaModeList?.run {
            selectedModeIndex = selectedChromaZone!!.selectedModeIndex
            selectedChromaMode = this[selectedModeIndex]
            selectedColorIndex = this[selectedModeIndex].selectedColorPosition
            return true
        }
        return false
    }

    /**
     * Builds a new list on each call, keeping only zones with isEnabled set. Positions in it shift
     * whenever a zone is enabled or disabled.
     */
    private fun getFilteredZoneList(chromaConfig: ChromaConfiguration): List<ChromaZone> =
        chromaConfig.chromaZoneList.filter { it.isEnabled }

    /**
     * The coroutine only hops from the IO dispatcher to Main. The gradient is therefore applied on
     * the main thread, after onViewCreated has returned.
     */
    private fun fillUI() {
        GlobalScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                setGradiantBackground()
            }
        }
    }

    /**
     * Vertical two-stop gradient from the light start colour to the light end colour, set as the
     * image of the rounded top background.
     */
    private fun setGradiantBackground() {
        requireView().run {
            val gd: GradientDrawable = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(
                    ContextCompat.getColor(context, R.color.startLightGradiantColor),
                    ContextCompat.getColor(context, R.color.endLightGradiantColor)
                )
            )
            findViewById<ShapeableImageView>(R.id.cvTopRoundedBG).setImageDrawable(gd)
        }
    }

    /**
     * setLibraryItems must come first, because colorAdapter and smoothScroller are used by
     * listeners attached later. initSnapAdapters must precede initSupportedView, which fills the
     * mode adapter through setCurrentModes.
     */
    private fun initCommonZone() {
        setLibraryItems(true, false)
        if (isFromUpdate.not()) {
            setBottomSheet()
            isFromUpdate = false
        }
        setUpKeyBoard(requireView().findViewById<CoordinatorLayout>(R.id.clParentFragment))
        initSnapAdapters()
        initSupportedView()
        initListeners()
    }

    /**
     * Turning isFitToContents off lets the Material bottom sheet use its half-expanded state,
     * whose ratio setBehaviourOffset sets. Example: a 5.7-inch screen with two enabled zones is
     * below the raised 5.8 threshold and gets the 56dp peek; with one zone it gets 131dp.
     */
    private fun setBottomSheet() {
        behavior.isFitToContents = false
        if (getFilteredZoneList(chromaConfigData!!).size > 1) {
            _minScreenInches = 5.8
        }
        behavior.setPeekHeight(
            if (screenInches < _minScreenInches) resources.getDimensionPixelSize(R.dimen._56dp)
            else resources.getDimensionPixelSize(R.dimen._131dp)
        )
        // Each layout change of the sheet content recomputes expandedOffset through
        // onScrollSizeChange.
        requireView().findViewById<NestedBottomScrollView>(R.id.nsBottom)
            ?.setOnNestedLayoutChange { size -> onScrollSizeChange(size) }
    }

    /**
     * The zone count here comes from the full chromaZoneList, disabled zones included, while
     * setBottomSheet counts only enabled zones.
     */
    private fun initSnapAdapters() {

        val zoneListSize = chromaConfigData?.run { chromaZoneList?.size ?: 0 } ?: 0

        // The multi-colour button always shows a left-to-right gradient through HUE_COLORS_INT,
        // whatever mode is selected.
        val defaultColor = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            HUE_COLORS_INT
        )

        requireView().findViewById<ShapeableImageView>(R.id.ivMultiColor)
            .setImageDrawable(defaultColor)

        requireView().findViewById<HorizontalCarouselRecyclerView>(R.id.rvChromaModes)
            .initialize(chromaModeAdapter)


        requireView().findViewById<HorizontalCarouselRecyclerView>(R.id.rvChromaModes)
            .attachSnapHelperWithListener(
                snapHelperChromaMode,
                SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL_STATE_IDLE,
                object : OnSnapPositionChangeListener {
                    // Fires when scrolling goes idle. A snap to the already-selected index is
                    // ignored, so a programmatic scroll back to the current mode does not reapply
                    // it; changeConfigurationAndInit covers that case with sameSnapPos.
                    override fun onSnapPositionChange(position: Int) {
                        val valueChanged = selectedModeIndex != position
                        Timber.d("testing rvChromaModes.onScrollSnap  $position  $valueChanged   prev $snapPositionMode")
                        snapPositionMode = position
                        if (valueChanged)
                            onSnapPositionUpdate(position)
                    }
                }
            )

        // The zone carousel and its snap handling exist only when there is more than one zone;
        // otherwise initSupportedView hides the carousel.
        if (zoneListSize > 1) {
            requireView().findViewById<ZoneRecyclerView>(R.id.rvSupportedEffects)
                .initialize(chromaSupportedEffectsAdapter)
            snapHelperEffects.attachToRecyclerView(requireView().findViewById<ZoneRecyclerView>(R.id.rvSupportedEffects))

            requireView().findViewById<ZoneRecyclerView>(R.id.rvSupportedEffects)
                .setOnScrollSnap {
                    // The snap position is compared with snapPositionZone, not selectedZoneIndex,
                    // so settling twice on the same zone does not reload it.
                    val snapPosition = snapHelperEffects.getSnapPosition(it)
                    val valueChanged = snapPositionZone != snapPosition
                    Timber.d("testing rvSupportedEffects.onScrollSnap  $snapPosition  $valueChanged")
                    if (valueChanged)
                        onZoneSnap(snapPosition)

                }

        }
    }

    /**
     * With several zones, the adapter gets the full zone list and the carousel jumps to
     * selectedZoneIndex after layout through post. With one zone, the zone carousel is hidden and
     * the modes are loaded directly. In a notification host, the mode carousel and name are hidden
     * instead and the slide-in is skipped.
     */
    private fun initSupportedView() {
        val zoneListSize = chromaConfigData?.run { chromaZoneList?.size ?: 0 } ?: 0
        if (zoneListSize > 1) {
            chromaSupportedEffectsAdapter.setItems(chromaConfigData!!.chromaZoneList)
            requireView().findViewById<ZoneRecyclerView>(R.id.rvSupportedEffects).post {
                requireView().findViewById<ZoneRecyclerView>(R.id.rvSupportedEffects)
                    .scrollToPosition(selectedZoneIndex)
            }
        } else {
            requireView().findViewById<ZoneRecyclerView>(R.id.rvSupportedEffects)
                .let {
                    it.visibility = View.GONE
                }//not visible
            // Returning here skips both slide-up animations, which would otherwise set the
            // just-hidden carousel and title back to VISIBLE.
            if (communicator?.isForNotification() == true) {
                setNotificationUI()
                return
            }
            chromaConfigData?.apply {
                setConfigurationAndInit(this)
            }

        }

        // The carousel starts 20 ms in and runs 680 ms, while the title starts at 50 ms and runs
        // 650 ms, so both finish at 700 ms with the title slightly behind.
        slideUp(
            requireView().findViewById<HorizontalCarouselRecyclerView>(R.id.rvChromaModes),
            delay = 20, duration = 680
        )

        slideUp(
            requireView().findViewById<MaterialTextView>(R.id.tvChromaModeName),
            delay = 50, duration = 650
        )
    }

    /**
     * Moves the view from 500 px below its place up to its laid-out position. fillAfter keeps the
     * end state, and delay becomes the start offset in milliseconds. The defaults give a 500 ms
     * animation with no delay.
     */
    private fun slideUp(view: View, duration: Int = 500, delay: Int = 0) {
        view.visibility = View.VISIBLE
        val animation: Animation = TranslateAnimation(0f, 0f, 500f, 0f)
        animation.duration = duration.toLong()
        animation.fillAfter = true
        animation.startOffset = delay.toLong()
        animation.interpolator = cubicPath
        view.startAnimation(animation)
    }

    /**
     * Reloads zone, mode and colour indices from the configuration and, when the zone has modes,
     * fills and scrolls the mode carousel.
     */
    private fun setConfigurationAndInit(chromaConfig: ChromaConfiguration) {
        Timber.d("testing setConfigurationAndInit $selectedModeIndex")
        if (initVariableData(chromaConfig)) {
            setCurrentModes()
        }
    }

    /**
     * Attached to the colour library only while user-colour mode is on. setSelectionModeProperties
     * swaps it for null otherwise, so library taps then do nothing.
     */
    private val libClickListener = object : LibraryColorAdapter.OnItemClickListener {
        override fun onAudio(position: Int) {}
        // Hands the tapped library colour to the multi-hue picker as separate red, green and blue
        // channels.
        override fun onClick(color: Int, position: Int) {

            requireView().findViewById<MultiHuePicker>(R.id.multiColorPicker).applyRgbColor(
                Color.red(color),
                Color.green(color),
                Color.blue(color)
            )

        }

        // Starts a system drag with empty clip data and the item view as local state, then reveals
        // the trash area. TrashDragListner in initListeners removes the item from the adapter on
        // drop.
        override fun onLongClick(view: View) {

            val dragShadowBuilder: View.DragShadowBuilder = View.DragShadowBuilder(view)
            val dragData = ClipData.newPlainText("", "")
            view.startDragAndDrop(dragData, dragShadowBuilder, view, 0)

            val trashLayout = requireView().findViewById<LinearLayout>(R.id.trashLayout)
            trashLayout.visibility = View.VISIBLE
        }

        // Adds the picker's current colour to the library and smooth-scrolls the grid to position
        // 0, where smoothScroller snaps the item to the top edge. Any exception ends the call
        // silently.
        override fun onAdd(position: Int) {
            try {
                val currentColor =
                    requireView().findViewById<MultiHuePicker>(R.id.multiColorPicker).currentColor
                colorAdapter?.insert(currentColor)
                smoothScroller.targetPosition = 0
                requireView().findViewById<RecyclerView>(R.id.rvColors).layoutManager?.startSmoothScroll(
                    smoothScroller
                )
            } catch (e: Exception) {
            }
        }

        // Muting applies only to the second colour slot, and only once. Editing that slot again in
        // onColorChangeListener or onIntensityListener clears the flag.
        override fun onMute(position: Int) {
            if (selectedColorIndex == 1 && selectedChromaMode != null &&
                selectedChromaMode?.isSecondColorIsMuted == false
            ) {
                selectedChromaMode?.isSecondColorIsMuted = true
                requireView().findViewById<MultiHuePicker>(R.id.multiColorPicker)
                    .setMuteSecondColorThumb(true)
            }
        }
    }

    /**
     * The grid has 8 columns. The decoration gets the screen width minus 2 × 32dp, e.g. 1080 px at
     * density 2.625 gives 1080 − 168 = 912 px. For notifications the first cell spans two columns
     * and the cap drops from 16 to 15, so both layouts fill 16 cells, two rows of eight. A null
     * commonLibColorList throws at the !!.
     */
    private fun setLibraryItems(noPadding: Boolean, isForNotification: Boolean) {
        smoothScroller =
            object : LinearSmoothScroller(context) {
                override fun getVerticalSnapPreference(): Int {
                    return SNAP_TO_START
                }
            }
        val metrics = resources.displayMetrics
        val totalWhiteSpace = (metrics.widthPixels - resources.getDimension(R.dimen._32dp) * 2)
        val mLayoutManager = GridLayoutManager(context, 8)
        requireView().findViewById<RecyclerView>(R.id.rvColors).addItemDecoration(
            GridSpacingFixedSizeItemDecoration(
                totalWhiteSpace.toInt(),
                8,
                resources.getDimensionPixelSize(R.dimen._26dp),
                resources.getDimensionPixelSize(R.dimen._10dp)
            )
        )
        if (isForNotification) {
            mLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int = if (position == 0) 2 else 1
            }
        }
        val maxItemCount = if (isForNotification) 15 else 16
        colorAdapter =
            LibraryColorAdapter(
                requireContext(), chromaConfigData?.commonLibColorList!!, maxItemCount, noPadding,
                isForNotification
            )

        requireView().findViewById<RecyclerView>(R.id.rvColors).layoutManager = mLayoutManager
        requireView().findViewById<RecyclerView>(R.id.rvColors).adapter = colorAdapter
        colorAdapter?.setClickListener(libClickListener)
    }

    /**
     * Seek bar and slider handlers act only when isUser is true. Progress set in code by
     * setProperties, onPropertyChange or setBrightness is therefore not sent back to the host.
     */
    private fun initListeners() {
        //multi color hue result
        requireView().findViewById<MultiHuePicker>(R.id.multiColorPicker)
            .setColorChangeListener { color, progress, position, isDisableWithChroma ->
                onColorChangeListener(color, progress, position, isDisableWithChroma)
            }
        requireView().findViewById<MultiHuePicker>(R.id.multiColorPicker)
            .setColorIntensityOnRGB { colorIntensity ->
                onColorChangeRGBIntensityListener(colorIntensity)
            }
        //intensity seek bar listener
        requireView().findViewById<BrightnessSeekBar>(R.id.sbIntensity)
            .setIntensitySeekBar { color, progress ->
                onIntensityListener(color, progress)
            }
        //speed seek bar listener
        requireView().findViewById<DottedSeekBar>(R.id.speedSeekBar)
            .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                // Haptic feedback fires on every user step of the three-position speed bar before
                // the new value is stored and applied.
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, isUser: Boolean) {
                    if (isUser) {
                        requireView().findViewById<DottedSeekBar>(R.id.speedSeekBar)
                            .performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                        onSpeedChangeListener(
                            progress = progress,
                            maxProgress = seekBar!!.max
                        )
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {}
                override fun onStopTrackingTouch(seekBar: SeekBar?) {}
            })
        requireView().findViewById<DottedSeekBar>(R.id.speedSeekBar5)
            .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                // Same as the three-step speed bar, but for the five-step SPEED_5 property.
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, isUser: Boolean) {
                    if (isUser) {
                        requireView().findViewById<DottedSeekBar>(R.id.speedSeekBar5)
                            .performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                        onSpeedChangeListener5(
                            progress = progress,
                            maxProgress = seekBar!!.max
                        )
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {}
                override fun onStopTrackingTouch(seekBar: SeekBar?) {}
            })

        //brightness level
        requireView().findViewById<Slider>(R.id.brightnessSeekBar)
            .also { magneticBar ->
                magneticBar.addOnChangeListener { _, value, isUser ->
                    if (isUser) {
                        requireView().findViewById<Slider>(R.id.brightnessSeekBar)
                            .performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                        onBrightnessChangeListener(value)
                    }
                }
            }

        //pulse speed seek bar listener
        requireView().findViewById<DottedSeekBar>(R.id.pulseSpeedSeekBar)
            .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                // Pulse speed uses the same three-step mapping as speed, through
                // onPulseSpeedListener.
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, isUser: Boolean) {
                    if (isUser) {
                        requireView().findViewById<DottedSeekBar>(R.id.pulseSpeedSeekBar)
                            .performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                        onPulseSpeedListener(progress)
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {}
                override fun onStopTrackingTouch(seekBar: SeekBar?) {}
            })
        //handle trash
        val trashIcon = R.drawable.ck_ic_trash
        // The same trash drawable is passed for both states. A drop on the trash layout removes an
        // item from colorAdapter.
        requireView().findViewById<LinearLayout>(R.id.trashLayout).setOnDragListener(
            TrashDragListner(trashIcon, trashIcon, object : TrashDragListner.DropListener {
                override fun onDroped() {
                    colorAdapter?.remove()
                }
            })
        )
        //end handle trash
        setClickListeners()
    }

    /**
     * The two colour-source buttons each act only when switching away from the current state, so
     * repeated taps on the active one do nothing.
     */
    private fun setClickListeners() {
        // Switching to firmware colours clears the picker, resets the pinned line to the neutral
        // colour, and sends the mode so the device leaves user colours.
        requireView().findViewById<ShapeableImageView>(R.id.ivMultiColor).setOnClickListener {
            selectedChromaMode?.let { mode ->
                if (mode.isUserColorModeActivated) {
                    mode.isUserColorModeActivated = false
                    setSelectionModeProperties(false)
                    setPinnedLineBgColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.ck_colorWhite5
                        )
                    )
                    setColorList(intArrayOf(), intArrayOf())
                    requireView().findViewById<ShapeableImageView>(R.id.ivMultiColor)
                        .performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                    communicator?.onEffectApply(
                        mode,
                        selectedChromaZone!!.zoneIndexId
                    )
                }
            }
        }
        // Switching to user colours reloads the mode's colours, intensities and mute state into
        // the picker. No onEffectApply is made here; the flag reaches the host with the next call
        // that passes the mode. colors[selectedColorIndex] throws if the mode has no colours.
        requireView().findViewById<ShapeableImageView>(R.id.ivColorStatic).setOnClickListener {
            selectedChromaMode?.let { mode ->
                if (!mode.isUserColorModeActivated) {
                    mode.isUserColorModeActivated = true
                    setSelectionModeProperties(true)
                    setColorList(mode.colors.toIntArray(), mode.intensities.toIntArray())
                    requireView().findViewById<MultiHuePicker>(R.id.multiColorPicker)
                        .setMuteSecondColorThumb(mode.isSecondColorIsMuted)
                    setPinnedLineBgColor(mode.colors[selectedColorIndex])
                    requireView().findViewById<ShapeableImageView>(R.id.ivColorStatic)
                        .performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                }
            }
        }
        // Each direction button writes its ChromaDirection into the mode's first direction
        // property and applies the mode.
        requireView().findViewById<AppCompatImageView>(R.id.ivDirectionIn).setOnClickListener {
            setDirectionFromClick(ChromaDirection.IN)
        }
        requireView().findViewById<AppCompatImageView>(R.id.ivDirectionOut).setOnClickListener {
            setDirectionFromClick(ChromaDirection.OUT)
        }
        requireView().findViewById<AppCompatImageView>(R.id.ivDirectionOutLeft).setOnClickListener {
            setDirectionFromClick(ChromaDirection.LEFT_TO_RIGHT)
        }
        requireView().findViewById<AppCompatImageView>(R.id.ivDirectionRight).setOnClickListener {
            setDirectionFromClick(ChromaDirection.RIGHT_TO_LEFT)
        }
    }

    /**
     * expandedOffset = screen height − content height, so a fully expanded sheet stops with its
     * content just fitting. Example: 2340 px screen and 900 px content give an offset of 1440 px
     * from the top.
     */
    private fun onScrollSizeChange(size: Int) {
        behavior.expandedOffset = resources.displayMetrics.heightPixels - size
        Timber.d("nsBottom ${requireView().findViewById<NestedBottomScrollView>(R.id.nsBottom).getChildAt(
            0
        ).height} ${behavior.expandedOffset}  ${behavior.state}  size $size ")
    }

    private fun disableIntensity() {
        requireView().findViewById<BrightnessSeekBar>(R.id.sbIntensity).disable()
    }

    private fun enableIntensity() {
        requireView().findViewById<BrightnessSeekBar>(R.id.sbIntensity).enable()
    }

    /**
     * Writes into the selected mode's intensities at pos without a bounds check; an index past the
     * list throws.
     */
    private fun setIntensity(intensity: Int, pos: Int) {
        selectedChromaMode?.run {
            intensities[pos] = intensity
        }
    }

    /**
     * The slider works in steps of 0..10, and the label shows step × 10 as a percentage. The
     * device value comes from getBrightness, e.g. step 7 gives 70 for maxValue 100 and 107 for
     * maxValue 60. Only the selected mode is sent to the host.
     */
    private fun onBrightnessChangeListener(brightness: Float) {
        selectedChromaMode?.apply {
            modeProperties.firstOrNull { prop -> prop.id == ChromaProperty.BRIGHTNESS }?.let {
                val value = getBrightness(it.maxValue, brightness)
                it.value =
                    value
                Timber.d("[onBrightnessChangeListener] CHROMA Brightness -> maxBrightness value: ${it.value}")
                requireView().findViewById<AppCompatTextView>(R.id.tvBrightnessLevel).text =
                    resources.getString(
                        R.string.ck_include_percentage,
                        (brightness * 10).toInt()
                    )
                communicator?.onEffectApply(
                    this,
                    selectedChromaZone!!.zoneIndexId
                )
            }

            // The same brightness is then written into every mode of the zone, so switching modes
            // keeps the level the user chose.
            selectedChromaZone?.chromaModeList?.forEach { mode ->
                mode.modeProperties
                    .firstOrNull { prop -> prop.id == ChromaProperty.BRIGHTNESS }?.let {
                        it.value = getBrightness(it.maxValue, brightness)
                    }
            }
        }
    }

    /**
     * position is the picker's colour slot and becomes selectedColorIndex. The colour, hex and RGB
     * fields, intensity gradient, static button and pinned line are all refreshed. The host is
     * called only when the picker reports isDisableWithChroma as true.
     */
    private fun onColorChangeListener(
        color: Int,
        progress: Int,
        position: Int,
        isDisableWithChroma: Boolean
    ) {
        selectedColorIndex = position
        selectedChromaMode?.apply {
            // Editing the muted second colour unmutes it: the picker restores the slot's stored
            // intensity and the mute thumb is cleared.
            if (selectedColorIndex == 1 && isSecondColorIsMuted) {
                setIntensity(this.intensities[selectedColorIndex], selectedColorIndex)
                requireView().findViewById<MultiHuePicker>(R.id.multiColorPicker)
                    .revokeMute(this.intensities[selectedColorIndex])
                requireView().findViewById<MultiHuePicker>(R.id.multiColorPicker)
                    ?.setMuteSecondColorThumb(false)
                isSecondColorIsMuted = false
            }
            // The library's mute action is offered only while slot 1 is selected; each flag change
            // happens only on a transition, not on every callback.
            colorAdapter?.apply {
                if (selectedColorIndex == 1 && !enableMute) {
                    colorAdapter?.enableMute = true
                }
                if (selectedColorIndex != 1 && enableMute) {
                    colorAdapter?.enableMute = false
                }
            }
            setSelectedColor(this, position, color)
            setRGBValues(color)
            requireView().findViewById<BrightnessSeekBar>(R.id.sbIntensity)
                .setBackgroundColorGradient(progress, this.intensities[position])

            setStaticColor(color)
            if (isDisableWithChroma) {
                communicator?.onEffectApply(
                    this,
                    selectedChromaZone!!.zoneIndexId
                )
            }
        }
    }

    /**
     * Stores the new intensity for the current slot before redrawing, so setSelectedColor and the
     * host see the updated value. Touching the intensity of a muted second colour unmutes it.
     */
    private fun onIntensityListener(color: Int, progress: Int) {
        setIntensity(progress, selectedColorIndex)
        selectedChromaMode?.apply {
            if (selectedColorIndex == 1 && isSecondColorIsMuted) {
                requireView().findViewById<MultiHuePicker>(R.id.multiColorPicker)
                    ?.setMuteSecondColorThumb(false)
                isSecondColorIsMuted = false
            }
            setSelectedColor(this, selectedColorIndex, color)

            setRGBValues(color)
            requireView().findViewById<MultiHuePicker>(R.id.multiColorPicker)
                .onSliderChanged(progress)
            setStaticColor(color)
            communicator?.onEffectApply(
                this,
                selectedChromaZone!!.zoneIndexId
            )
        }
    }

    /**
     * The new zone index is written to the adapter, the field and the configuration before the
     * zone is reloaded. snapPositionZone is updated last, so a later snap to the same position is
     * ignored. The index is a position in the enabled-zone list.
     */
    private fun onZoneSnap(snapPosition: Int) {
        chromaSupportedEffectsAdapter.changeSelectedPosition(snapPosition)
        selectedZoneIndex = snapPosition
        chromaConfigData?.selectedZoneIndex = snapPosition
        chromaConfigData?.let {
            selectedChromaZone = getFilteredZoneList(it)[selectedZoneIndex]
            changeConfigurationAndInit(selectedChromaZone!!)
        }
        snapPositionZone = snapPosition
    }

    /**
     * A new callback is registered on each resume and removed in onPause. Back first closes the
     * custom keyboard if it is open. Otherwise the configuration is reported, the callback is
     * disabled so the activity's own onBackPressed is not caught again, and the screen fades out
     * over 100 ms. With a null configuration the press is consumed with no effect.
     */
    override fun onResume() {
        super.onResume()

        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (customKeyBoard.isShowing()) {
                        customKeyBoard.hideCustomKeyboard()
                    } else {
                        onBackPress = true
                        chromaConfigData?.let { configuration ->
                            communicator?.onClose(configuration)
                            isEnabled = false
                            ViewCompat.animate(
                                requireView().findViewById<CoordinatorLayout>(R.id.clParentFragment)
                            )
                                .alpha(0f)
                                .setDuration(100L)
                                .start()
                            activity?.onBackPressed()
                        }
                    }
                }
            }.also { backPressedCallback = it })

    }

    /**
     * Removing the callback here stops back presses from being caught while another screen is in
     * front.
     */
    override fun onPause() {
        super.onPause()
        Timber.d("onPause onPause $onBackPress")
        backPressedCallback?.remove()
        backPressedCallback = null

    }

    /**
     * Records whether the carousel rests at the old index before the list changes. In that case a
     * snap to the new index may never be reported, so the mode is applied directly. Example: old
     * index 2, carousel resting at 2, new zone's stored index 0 gives sameSnapPos true, and
     * onSnapPositionUpdate(0) runs at once.
     */
    private fun changeConfigurationAndInit(selectedChromaZone: ChromaZone) {
        //first get position before data set changed
        val previousSelectedIndex = selectedModeIndex
        sameSnapPos =
            previousSelectedIndex == snapHelperChromaMode.getSnapPosition(
                requireView().findViewById<HorizontalCarouselRecyclerView>(R.id.rvChromaModes)
            )
        selectedModeIndex = selectedChromaZone.selectedModeIndex
        selectedChromaMode = selectedChromaZone.chromaModeList[selectedChromaZone.selectedModeIndex]
        selectedColorIndex =
            selectedChromaZone.chromaModeList[selectedChromaZone.selectedModeIndex].selectedColorPosition
        Timber.d("testing changeConfigurationAndInit $selectedChromaZone")
        setCurrentModes()
        //second update selected mode
        if (sameSnapPos) {
            onSnapPositionUpdate(selectedModeIndex)
        }
    }

    /**
     * Collapses the sheet, stores the index as the zone's selected mode, loads that mode and its
     * colour slot, redraws every control and sends the mode. An index outside chromaModeList
     * throws.
     */
    private fun onSnapPositionUpdate(snapPosition: Int) {
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        selectedChromaZone?.selectedModeIndex = snapPosition
        selectedChromaZone?.chromaModeList?.run {
            selectedChromaMode = this[snapPosition]
            selectedModeIndex = snapPosition
            selectedColorIndex = this[snapPosition].selectedColorPosition
            Timber.d("testing modePositionChangeListener chromaModeList onSnapPositionChange $snapPosition")
            setCurrentModeProperties()

            communicator?.onEffectApply(
                selectedChromaMode!!,
                selectedChromaZone!!.zoneIndexId
            )
        }
    }

    /**
     * The three-step bar value is scaled to 0..255 with rangingValueFromZero(2, 255, …): 0 → 0, 1
     * → 127.5 → 128, and 2 → 255.
     */
    private fun onSpeedChangeListener(progress: Int, maxProgress: Int) {
        selectedChromaMode?.apply {
            modeProperties.firstOrNull { it.id == ChromaProperty.SPEED }?.let {
                it.value = rangingValueFromZero(2, 255, progress)
            }
            requireView().findViewById<AppCompatTextView>(R.id.tvSpeedLevel).text =
                getLevelText(progress)

            communicator?.onEffectApply(
                this,
                selectedChromaZone!!.zoneIndexId
            )
        }
    }

    /**
     * The five-step bar maps 0..4 to 0..255: 1 → 63.75 → 64, 2 → 128, 3 → 191.25 → 191, and 4 →
     * 255.
     */
    private fun onSpeedChangeListener5(progress: Int, maxProgress: Int) {
        selectedChromaMode?.apply {
            modeProperties.firstOrNull { it.id == ChromaProperty.SPEED_5 }?.let {
                it.value = rangingValueFromZero(4, 255, progress)
            }
            requireView().findViewById<AppCompatTextView>(R.id.tvSpeedLevel5).text =
                getLevelText5(progress)

            communicator?.onEffectApply(
                this,
                selectedChromaZone!!.zoneIndexId
            )
        }
    }

    /**
     * Same 0..2 to 0..255 mapping as speed. Here the label is updated after the host is notified
     * rather than before.
     */
    private fun onPulseSpeedListener(progress: Int) {
        selectedChromaMode?.apply {
            modeProperties.firstOrNull { it.id == ChromaProperty.PULSESPEED }?.let {
                it.value = rangingValueFromZero(2, 255, progress)
            }
            communicator?.onEffectApply(
                this,
                selectedChromaZone!!.zoneIndexId
            )
            requireView().findViewById<AppCompatTextView>(R.id.tvPulseSpeedLevel).text =
                getLevelText(progress)
        }
    }

    // maps a value from the 0..x range onto the 0..y range
    private fun rangingValueFromZero(x: Int, y: Int, value: Int) =
        ((value * y).toFloat() / x).roundToInt()

    /**
     * Converts a device value to a 0..10 slider step. When maxValue is 60 the value is capped at
     * 153 and divided by 153; otherwise it is divided by maxValue. kotlin.math.round rounds halves
     * to even, so 45 of 100 gives 4.5 → 4, shown as 40%. A result of 0 is raised to 1, so the
     * slider never shows zero. Any exception is logged and the remaining views keep their old
     * state.
     */
    private fun setBrightness(property: ChromaModeProperty?) {
        try {
            property?.also { modeProperty ->
                var percent =
                    if (modeProperty.maxValue == 60)
                        round((if (modeProperty.value > 153) 153 else modeProperty.value) / 153.0 * 10).toFloat()
                    else
                        round(modeProperty.value.toFloat() / modeProperty.maxValue * 10).toFloat()
                if (percent == 0f) {
                    percent += 1
                }
                requireView().findViewById<Slider>(R.id.brightnessSeekBar).value = percent
                requireView().findViewById<AppCompatTextView>(R.id.tvBrightnessLevel).text =
                    resources.getString(
                        R.string.ck_include_percentage,
                        (percent * 10).toInt()
                    )

                requireView().findViewById<AppCompatTextView>(R.id.tvBrightness).text =
                    modeProperty.modeName
                requireView().findViewById<AppCompatTextView>(R.id.tvBrightness).contentDescription =
                    modeProperty.modeName
                requireView().findViewById<AppCompatTextView>(R.id.tvBrightness).contentDescription =
                    modeProperty.modeName
            }
        } catch (e: Exception) {
            Timber.d("[setBrightness] Error: ${e.message}")
        }
    }

    /**
     * Redraws every control from selectedChromaMode. The picker gets the mode's colours only in
     * user-colour mode and is cleared otherwise. The intensity bar shows the current slot's
     * intensity, then selection mode, pinned line and property groups follow.
     * intensities[selectedColorIndex] throws if the slot is past the list.
     */
    private fun setCurrentModeProperties() {

        Timber.d("testing setCurrentModeProperties}")
        selectedChromaMode?.apply {
            requireView().findViewById<MaterialTextView>(R.id.tvChromaModeName).text =
                chromaName
            requireView().findViewById<MaterialTextView>(R.id.tvChromaModeName).contentDescription =
                chromaName
            if (isUserColorModeActivated) {
                setColorList(
                    colors.toIntArray(),
                    intensities.toIntArray()
                )
            } else {
                setColorList(intArrayOf(), intArrayOf())
            }
            requireView().findViewById<MultiHuePicker>(R.id.multiColorPicker)
                .setMuteSecondColorThumb(isSecondColorIsMuted)
            if (intensities.isNotEmpty()) {
                requireView().findViewById<BrightnessSeekBar>(R.id.sbIntensity)
                    .apply { progress = intensities[selectedColorIndex] }
            }
            setNotification(notificationData)
            setSelectionMode(this)
            if (isUserColorModeActivated && colors.size >= 1) {
                setPinnedLineBgColor(colors[selectedColorIndex])
            } else {
                setPinnedLineBgColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.ck_colorWhite5
                    )
                )
            }
            setProperties(this)
            requireView().performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        }
    }

    /**
     * After replacing the adapter list, the jump to the stored mode is posted so it runs after the
     * new items are laid out. scrollToPosition does not animate, so the carousel appears already
     * on the selected mode.
     */
    private fun setCurrentModes() {
        chromaModeAdapter.apply {
            updateList(selectedChromaZone!!.chromaModeList)
        }
        requireView().findViewById<HorizontalCarouselRecyclerView>(R.id.rvChromaModes)
            .post {
                requireView().findViewById<HorizontalCarouselRecyclerView>(R.id.rvChromaModes)
                    ?.apply {
                        layoutManager?.scrollToPosition(selectedModeIndex)
                    }
            }
        Timber.d("testing setCurrentModes sameSnapPos $sameSnapPos  pos $selectedModeIndex")
    }

    /**
     * Only a non-null notification property is forwarded to the host; null leaves the host's
     * notification state alone.
     */
    private fun setNotification(notificationData: ChromaNotificationProperty?) {
        notificationData?.let { communicator?.setNotification(it) }
    }

    /**
     * A mode with wave patterns shows only the pattern list: intensity is disabled, the colour
     * buttons and hex group are hidden, and the method returns before any colour control is
     * touched. Otherwise colour controls are enabled only when user colours are both supported and
     * active. Intensity is forced to 255 when the mode has no colours or uses firmware colours.
     */
    private fun setSelectionMode(chromaKitMode: ChromaKitMode) {
        if (chromaKitMode.supportedWavePatterns != null) {
            disableIntensity()
            requireView().findViewById<ShapeableImageView>(R.id.ivColorStatic).visibility = View.GONE
            requireView().findViewById<ShapeableImageView>(R.id.ivMultiColor).visibility = View.GONE
            requireView().findViewById<Group>(R.id.groupColorHex).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.rvPatternList).visibility = View.VISIBLE
            setPatternAdapter(chromaKitMode.supportedWavePatterns!!)
            return
        }
        requireView().findViewById<RecyclerView>(R.id.rvPatternList).visibility = View.GONE
        setFirmwareColorsButton(chromaKitMode.hasFirmwareColor)
        setUserColorButton(
            chromaKitMode.hasUserSelection,
            if (chromaKitMode.hasUserSelection) chromaKitMode.colors[selectedColorIndex] else Color.WHITE
        )
        setSelectionModeProperties(chromaKitMode.isUserColorModeActivated && chromaKitMode.hasUserSelection)
        if (chromaKitMode.colors.size == 0 || !chromaKitMode.isUserColorModeActivated) {
            requireView().findViewById<BrightnessSeekBar>(R.id.sbIntensity).progress = 255
        }
    }

    /**
     * The active source button is drawn at full size with a white stroke and the inactive one at
     * 95% with a black stroke. The hex field and library are dimmed to 0.3 alpha and made inert
     * outside user-colour mode.
     */
    private fun setSelectionModeProperties(isUserColorMode: Boolean) {
        if (isUserColorMode) {
            enableIntensity()
        } else {
            disableIntensity()
        }
        requireView().findViewById<ShapeableImageView>(R.id.ivColorStatic).animate()
            .scaleX(if (isUserColorMode) 1f else .95f)
            .scaleY(if (isUserColorMode) 1f else .95f)
            .duration = 50L
        requireView().findViewById<ShapeableImageView>(R.id.ivColorStatic).strokeColor =
            if (isUserColorMode) ColorStateList.valueOf(Color.WHITE) else ColorStateList.valueOf(Color.BLACK)
        requireView().findViewById<ShapeableImageView>(R.id.ivMultiColor).animate()
            .scaleX(if (isUserColorMode) .95f else 1f)
            .scaleY(if (isUserColorMode) .95f else 1f)
            .duration = 50L
        requireView().findViewById<ShapeableImageView>(R.id.ivMultiColor).strokeColor =
            if (isUserColorMode) ColorStateList.valueOf(Color.BLACK) else ColorStateList.valueOf(Color.WHITE)
        requireView().findViewById<Group>(R.id.groupColorHex).visibility =
            if (isUserColorMode) View.VISIBLE else View.INVISIBLE
        requireView().findViewById<MaterialCardView>(R.id.mcHexText).alpha =
            if (isUserColorMode) 1f else 0.3f
        requireView().findViewById<RecyclerView>(R.id.rvColors).alpha =
            if (isUserColorMode) 1f else 0.3f
        requireView().findViewById<AppCompatTextView>(R.id.etHexText).isEnabled = isUserColorMode
        requireView().findViewById<RecyclerView>(R.id.rvColors).isEnabled = isUserColorMode
        colorAdapter?.setClickListener(if (isUserColorMode) libClickListener else null)
    }

    /**
     * Tints the user-colour button, sets its hex content description, and recolours the pinned
     * line and top background to match.
     */
    private fun setStaticColor(color: Int) {
        requireView().findViewById<ShapeableImageView>(R.id.ivColorStatic).imageTintList =
            ColorStateList.valueOf(color)
        requireView().findViewById<ShapeableImageView>(R.id.ivColorStatic).contentDescription =
            getHexString(color)
        setPinnedLineBgColor(color)
    }

    /**
     * Non-user modes still get the tint, white from setSelectionMode, but the button is then
     * hidden with GONE.
     */
    private fun setUserColorButton(hasUserSelection: Boolean, color: Int) {
        requireView().findViewById<ShapeableImageView>(R.id.ivColorStatic).imageTintList =
            ColorStateList.valueOf(color)
        requireView().findViewById<ShapeableImageView>(R.id.ivColorStatic).contentDescription =
            getHexString(color)
        if (hasUserSelection) {
            requireView().findViewById<ShapeableImageView>(R.id.ivColorStatic).visibility =
                View.VISIBLE
            requireView().findViewById<ShapeableImageView>(R.id.ivColorStatic).let {
                it.alpha = 1f
                it.strokeWidth = 2f
            }
        } else {
            requireView().findViewById<ShapeableImageView>(R.id.ivColorStatic).visibility =
                View.GONE
        }
    }

    /**
     * The list, layout manager and spacing decoration are built once on first use. Later calls
     * only swap the patterns, so decorations do not pile up.
     */
    private fun setPatternAdapter(patterns: WavePatterns) {
        patternAdapter?.let {
            patternAdapter?.updatePattern(patterns)
        } ?: run {
            requireView().findViewById<RecyclerView>(R.id.rvPatternList).apply {
                layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                addItemDecoration(
                    HorizotalItemDecoration(
                        resources.getDimensionPixelSize(R.dimen._8dp)
                    )
                )
                patternAdapter = PatternAdapter(requireContext(), patterns)
                requireView().findViewById<RecyclerView>(R.id.rvPatternList).adapter = patternAdapter
                patternAdapter?.itemClick = { item, position ->
                    onPatternSelected(item, position)
                }
            }
        }
    }

    /**
     * Stores the tapped pattern on the mode's wave patterns and sends the mode; nothing happens
     * when no mode is selected.
     */
    private fun onPatternSelected(item: ColorPattern, position: Int) {
        selectedChromaMode?.apply {
            supportedWavePatterns?.selectedPattern = item
            communicator?.onEffectApply(
                this,
                selectedChromaZone!!.zoneIndexId
            )
        }
    }

    /**
     * Each control group is shown only when the mode has the matching property. Device values
     * 0..255 map back to bar steps, e.g. rangingValueFromZero(255, 2, v): 63 → 0.49 → 0, 128 →
     * 1.004 → 1, and 200 → 1.57 → 2. Direction rows follow the first kind found: DIRECTION_ALL
     * shows both rows, DIRECTION_LEFT only the left/right row, DIRECTION_IN_OUT only the in/out
     * row, and none hides all.
     */
    private fun setProperties(chromaProperty: ChromaKitMode) {

        //speed
        val speedProperty =
            chromaProperty.modeProperties.firstOrNull { it.id == ChromaProperty.SPEED }
        requireView().findViewById<Group>(R.id.groupSpeed).isVisible = speedProperty != null
        speedProperty?.also {
            // The label is read back from the bar after setting it, so it matches the step the bar
            // accepted.
            requireView().findViewById<DottedSeekBar>(R.id.speedSeekBar).progress =
                rangingValueFromZero(255, 2, speedProperty.value)
            requireView().findViewById<AppCompatTextView>(R.id.tvSpeedLevel).text =
                getLevelText(requireView().findViewById<DottedSeekBar>(R.id.speedSeekBar).progress)
            requireView().findViewById<AppCompatTextView>(R.id.tvSpeed).text = speedProperty.modeName
            requireView().findViewById<AppCompatTextView>(R.id.tvSpeed).contentDescription =
                speedProperty.modeName
        }//speed

        //speed 5
        val speedProperty5 =
            chromaProperty.modeProperties.firstOrNull { it.id == ChromaProperty.SPEED_5 }
        requireView().findViewById<Group>(R.id.groupSpeed5).isVisible = speedProperty5 != null
        speedProperty5?.also {
            requireView().findViewById<DottedSeekBar>(R.id.speedSeekBar5).progress =
                rangingValueFromZero(255, 4, speedProperty5.value)
            requireView().findViewById<AppCompatTextView>(R.id.tvSpeedLevel5).text =
                getLevelText5(requireView().findViewById<DottedSeekBar>(R.id.speedSeekBar5).progress)
            requireView().findViewById<AppCompatTextView>(R.id.tvSpeed5).text = speedProperty5.modeName
            requireView().findViewById<AppCompatTextView>(R.id.tvSpeed5).contentDescription =
                speedProperty5.modeName
        }

        //pulseSpeed
        val pulseSpeedProperty =
            chromaProperty.modeProperties.firstOrNull { it.id == ChromaProperty.PULSESPEED }
        requireView().findViewById<Group>(R.id.groupPulseSpeed).isVisible =
            pulseSpeedProperty != null
        pulseSpeedProperty?.also {
            requireView().findViewById<DottedSeekBar>(R.id.pulseSpeedSeekBar).progress =
                rangingValueFromZero(255, 2, pulseSpeedProperty.value)
            requireView().findViewById<AppCompatTextView>(R.id.tvPulseSpeedLevel).text =
                getLevelText(requireView().findViewById<DottedSeekBar>(R.id.pulseSpeedSeekBar).progress)
            requireView().findViewById<AppCompatTextView>(R.id.tvPulseSpeed).text =
                pulseSpeedProperty.modeName
            requireView().findViewById<AppCompatTextView>(R.id.tvPulseSpeed).contentDescription =
                pulseSpeedProperty.modeName
        }

        //brightness
        val brightnessProperty =
            chromaProperty.modeProperties.firstOrNull { it.id == ChromaProperty.BRIGHTNESS }
        requireView().findViewById<Group>(R.id.groupBrightness).isVisible =
            brightnessProperty != null
        setBrightness(brightnessProperty)
        Timber.d("nsBottom groupBrightness ${requireView().findViewById<Group>(R.id.groupBrightness).visibility}  ${chromaProperty.colors.size} ")
        // The colour library is shown only for modes that carry colours; setBehaviourOffset reads
        // this visibility just below.
        requireView().findViewById<Group>(R.id.groupColorLib).isVisible =
            chromaProperty.colors.size != 0

        //direction
        var directionAllProperty =
            chromaProperty.modeProperties.firstOrNull { it.id == ChromaProperty.DIRECTION_ALL }
        requireView().findViewById<Group>(R.id.groupDirectionIN).isVisible =
            directionAllProperty != null
        requireView().findViewById<Group>(R.id.groupDirectionTitle).isVisible =
            directionAllProperty != null
        requireView().findViewById<Group>(R.id.groupDirectionLeft).isVisible =
            directionAllProperty != null

        directionAllProperty?.apply {
            setDirectionSelection(this)
            requireView().findViewById<AppCompatTextView>(R.id.tvDirection).text =
                this.modeName
            requireView().findViewById<AppCompatTextView>(R.id.tvDirection).contentDescription =
                this.modeName
            setDirectionIcon(directionAllProperty)
        }

        // The first block has already hidden the in/out row here, so a DIRECTION_LEFT mode shows
        // the title and left/right row only.
        if (directionAllProperty == null) {
            //only for one direction
            directionAllProperty =
                chromaProperty.modeProperties.firstOrNull { it.id == ChromaProperty.DIRECTION_LEFT }
            //for direction left
            requireView().findViewById<Group>(R.id.groupDirectionLeft).isVisible =
                directionAllProperty != null
            requireView().findViewById<Group>(R.id.groupDirectionTitle).isVisible =
                directionAllProperty != null

            directionAllProperty?.apply {
                setDirectionSelection(this)
                requireView().findViewById<AppCompatTextView>(R.id.tvDirection).text =
                    this.modeName
                requireView().findViewById<AppCompatTextView>(R.id.tvDirection).contentDescription =
                    this.modeName
                setDirectionIcon(directionAllProperty)
            }

        }
        // Reached only when neither DIRECTION_ALL nor DIRECTION_LEFT exists. The left/right row
        // was hidden by the blocks above, so only the in/out row can appear.
        if (directionAllProperty == null) {
            //only for inward outward
            directionAllProperty =
                chromaProperty.modeProperties.firstOrNull { it.id == ChromaProperty.DIRECTION_IN_OUT }
            requireView().findViewById<Group>(R.id.groupDirectionIN).isVisible =
                directionAllProperty != null
            requireView().findViewById<Group>(R.id.groupDirectionTitle).isVisible =
                directionAllProperty != null

            directionAllProperty?.apply {
                setDirectionSelection(this)
                requireView().findViewById<AppCompatTextView>(R.id.tvDirection).text =
                    this.modeName
                requireView().findViewById<AppCompatTextView>(R.id.tvDirection).contentDescription =
                    this.modeName
                setDirectionIcon(directionAllProperty)
            }

        }

        // Must run after the colour-library group's visibility has been set, because the ratio
        // depends on it.
        setBehaviourOffset()
    }

    /**
     * The half-expanded sheet covers 30% of the screen when the colour library is visible and 10%
     * otherwise.
     */
    private fun setBehaviourOffset() {

        behavior.setHalfExpandedRatio(
            if (requireView().findViewById<Group>(R.id.groupColorLib).isVisible) 0.3f else 0.1f
        )
    }

    /**
     * Selects exactly one of the four direction buttons to match the value. The label comes from
     * the tempCustomization entry with the same id when a list exists, and from the default string
     * otherwise. A list without a matching entry sets the label to null. A value matching no
     * direction leaves the previous selection unchanged.
     */
    private fun setDirectionSelection(prop: ChromaModeProperty) {
        if (prop.value == ChromaDirection.IN.value) {
            requireView().findViewById<AppCompatImageView>(R.id.ivDirectionIn).isSelected = true
            requireView().findViewById<AppCompatImageView>(R.id.ivDirectionOut).isSelected =
                false
            requireView().findViewById<AppCompatImageView>(R.id.ivDirectionOutLeft).isSelected =
                false
            requireView().findViewById<AppCompatImageView>(R.id.ivDirectionRight).isSelected =
                false
            if (prop.tempCustomization != null) {
                val customization =
                    prop.tempCustomization?.firstOrNull { it.id == ChromaDirection.IN.value }
                requireView().findViewById<AppCompatTextView>(R.id.tvDirectionMode).text =
                    customization?.selectedName
                requireView().findViewById<AppCompatTextView>(R.id.tvDirectionMode).contentDescription =
                    customization?.selectedName
            } else {
                requireView().findViewById<AppCompatTextView>(R.id.tvDirectionMode).text =
                    getString(R.string.direction_inward)
                requireView().findViewById<AppCompatTextView>(R.id.tvDirectionMode).contentDescription =
                    getString(R.string.direction_inward)
            }
            requireView().findViewById<AppCompatTextView>(R.id.tvDirectionMode).contentDescription =
                getString(R.string.direction_inward)

        } else if (prop.value == ChromaDirection.OUT.value) {
            requireView().findViewById<AppCompatImageView>(R.id.ivDirectionIn).isSelected = false
            requireView().findViewById<AppCompatImageView>(R.id.ivDirectionOut).isSelected = true
            requireView().findViewById<AppCompatImageView>(R.id.ivDirectionOutLeft).isSelected =
                false
            requireView().findViewById<AppCompatImageView>(R.id.ivDirectionRight).isSelected =
                false
            if (prop.tempCustomization != null) {
                val customization =
                    prop.tempCustomization?.firstOrNull { it.id == ChromaDirection.OUT.value }
                requireView().findViewById<AppCompatTextView>(R.id.tvDirectionMode).text =
                    customization?.selectedName
                requireView().findViewById<AppCompatTextView>(R.id.tvDirectionMode).contentDescription =
                    customization?.selectedName
            } else {
                requireView().findViewById<AppCompatTextView>(R.id.tvDirectionMode).text =
                    getString(R.string.direction_outward)
                requireView().findViewById<AppCompatTextView>(R.id.tvDirectionMode).contentDescription =
                    getString(R.string.direction_outward)
            }

        } else if (prop.value == ChromaDirection.LEFT_TO_RIGHT.value) {
            requireView().findViewById<AppCompatImageView>(R.id.ivDirectionIn).isSelected = false
            requireView().findViewById<AppCompatImageView>(R.id.ivDirectionOut).isSelected =
                false
            requireView().findViewById<AppCompatImageView>(R.id.ivDirectionOutLeft).isSelected =
                true
            requireView().findViewById<AppCompatImageView>(R.id.ivDirectionRight).isSelected =
                false
            if (prop.tempCustomization != null) {
                val customization =
                    prop.tempCustomization?.firstOrNull { it.id == ChromaDirection.LEFT_TO_RIGHT.value }
                requireView().findViewById<AppCompatTextView>(R.id.tvDirectionMode).text =
                    customization?.selectedName
                requireView().findViewById<AppCompatTextView>(R.id.tvDirectionMode).contentDescription =
                    customization?.selectedName
            } else {
                requireView().findViewById<AppCompatTextView>(R.id.tvDirectionMode).text =
                    getString(R.string.direction_left)
                requireView().findViewById<AppCompatTextView>(R.id.tvDirectionMode).contentDescription =
                    getString(R.string.direction_left)
            }
        } else if (prop.value == ChromaDirection.RIGHT_TO_LEFT.value) {
            requireView().findViewById<AppCompatImageView>(R.id.ivDirectionIn).isSelected = false
            requireView().findViewById<AppCompatImageView>(R.id.ivDirectionOut).isSelected =
                false
            requireView().findViewById<AppCompatImageView>(R.id.ivDirectionOutLeft).isSelected =
                false
            requireView().findViewById<AppCompatImageView>(R.id.ivDirectionRight).isSelected =
                true
            if (prop.tempCustomization != null) {
                val customization =
                    prop.tempCustomization?.firstOrNull { it.id == ChromaDirection.RIGHT_TO_LEFT.value }
                requireView().findViewById<AppCompatTextView>(R.id.tvDirectionMode).text =
                    customization?.selectedName
                requireView().findViewById<AppCompatTextView>(R.id.tvDirectionMode).contentDescription =
                    customization?.selectedName
            } else {
                requireView().findViewById<AppCompatTextView>(R.id.tvDirectionMode).text =
                    getString(R.string.direction_right)
                requireView().findViewById<AppCompatTextView>(R.id.tvDirectionMode).contentDescription =
                    getString(R.string.direction_right)
            }
        }
    }

    /**
     * Replaces the icon of each direction button that has a customization entry with a matching
     * id. Entries with other ids are skipped, and without a list the icons keep whatever was set
     * last.
     */
    private fun setDirectionIcon(directionAllProperty: ChromaModeProperty) {
        directionAllProperty.tempCustomization?.apply {
            this.forEach { customization ->
                if (customization.id == ChromaDirection.OUT.value) {
                    requireView().findViewById<AppCompatImageView>(R.id.ivDirectionOut)
                        .setImageResource(customization.iconDrawable)
                } else if (customization.id == ChromaDirection.IN.value) {
                    requireView().findViewById<AppCompatImageView>(R.id.ivDirectionIn)
                        .setImageResource(customization.iconDrawable)
                } else if (customization.id == ChromaDirection.LEFT_TO_RIGHT.value) {
                    requireView().findViewById<AppCompatImageView>(R.id.ivDirectionOutLeft)
                        .setImageResource(customization.iconDrawable)
                } else if (customization.id == ChromaDirection.RIGHT_TO_LEFT.value) {
                    requireView().findViewById<AppCompatImageView>(R.id.ivDirectionRight)
                        .setImageResource(customization.iconDrawable)
                }
            }
        }

    }

    private fun setDirectionFromClick(direction: ChromaDirection) {
        selectedChromaMode?.apply {
            // first direction property of any kind in the mode
            this.modeProperties.firstOrNull {
                it.id == ChromaProperty.DIRECTION_LEFT ||
                        it.id == ChromaProperty.DIRECTION_IN_OUT ||
                        it.id == ChromaProperty.DIRECTION_ALL
            }?.let {
                // The chosen value is written before setDirectionSelection, which reads it back to
                // pick the highlighted button and label.
                it.value = direction.value
                setDirectionSelection(it)
            }

            // The mode is sent even when it has no direction property, in which case nothing about
            // it has changed.
            communicator?.onEffectApply(
                selectedChromaMode!!,
                selectedChromaZone!!.zoneIndexId
            )
        }
    }

    /**
     * The picker reports intensity as a 0..1 fraction. It is truncated to 0..255, e.g. 0.5 → 127,
     * then shown on the bar and stored for the current slot.
     */
    private fun onColorChangeRGBIntensityListener(colorIntensity: Float) {
        requireView().findViewById<BrightnessSeekBar>(R.id.sbIntensity).also { slider ->
            val intensity = (colorIntensity * 255).toInt()
            slider.progress = intensity
            setIntensity(intensity, selectedColorIndex)
        }
    }

    /**
     * The pinned line is white on dark colours and black on light ones, split at luminance 0.5.
     * Pure red, luminance about 0.21, gets white. The top background takes the colour itself.
     */
    private fun setPinnedLineBgColor(color: Int) {
        requireView().findViewById<ShapeableImageView>(R.id.pinnedLine)
            .setBackgroundColor(if (ColorUtils.calculateLuminance(color) <= 0.5) Color.WHITE else Color.BLACK)
        requireView().findViewById<ShapeableImageView>(R.id.pinnedLine).contentDescription =
            getHexString(if (ColorUtils.calculateLuminance(color) <= 0.5) Color.WHITE else Color.BLACK)
        requireView().findViewById<ShapeableImageView>(R.id.cvTopRoundedBG)
            .setBackgroundColor(
                color
            )
        requireView().findViewById<ShapeableImageView>(R.id.cvTopRoundedBG).contentDescription =
            getHexString(
                color
            )

    }

    /**
     * Stores the colour in the given slot and records that slot as selected, both on the mode and
     * in selectedColorIndex.
     */
    private fun setSelectedColor(chromaKitMode: ChromaKitMode, pos: Int, color: Int) {
        chromaKitMode.apply {
            colors[pos] = color
            selectedColorPosition = pos
        }
        selectedColorIndex = pos
    }

    /**
     * Passing empty arrays clears the picker's colour thumbs. selectedColorIndex tells it which
     * thumb is active.
     */
    private fun setColorList(colors: IntArray, intensities: IntArray) {
        Timber.d("testing setColorList")
        requireView().findViewById<MultiHuePicker>(R.id.multiColorPicker)
            .setColors(colors, intensities, selectedColorIndex)
    }

    /**
     * The display field gets a white "# " prefix followed by the hex string. The editable fields
     * receive only hints, so typing starts from empty while still showing the current value. r, g
     * and b are cached for onEnterListener and resetHexValues.
     */
    private fun setRGBValues(mainColor: Int) {
        val hexColor = getHexString(mainColor)
        val hashPrefix = SpannableString("# ")
        hashPrefix.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.ck_colorWhite)),
            0, hashPrefix.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        requireView().findViewById<AppCompatTextView>(R.id.etHexText).text =
            TextUtils.concat(hashPrefix, hexColor)
        requireView().findViewById<AppCompatEditText>(R.id.etHexTextK).apply {
            hint = hexColor
        }

        r = Color.red(mainColor).toString()
        requireView().findViewById<AppCompatEditText>(R.id.etColorRK)
            .apply {
                hint = r
            }

        g = Color.green(mainColor).toString()
        requireView().findViewById<AppCompatEditText>(R.id.etColorGK)
            .apply {
                hint = g
            }

        b = Color.blue(mainColor).toString()
        requireView().findViewById<AppCompatEditText>(R.id.etColorBK)
            .apply {
                hint = b
            }

    }

    /**
     * Acts only once exactly six characters are typed and the hex field is marked selected. Each
     * pair is parsed as base 16, e.g. "FF8000" gives 255, 128 and 0, written into the R, G and B
     * fields. Those fields' watchers are detached while hex is focused, so this does not echo
     * back. Non-hex characters make Integer.valueOf throw NumberFormatException.
     */
    private var hexTextWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            s.apply {
                if (length == 6 &&
                    requireView().findViewById<AppCompatEditText>(R.id.etHexTextK).isSelected
                ) {
                    val r: Int = Integer.valueOf(subSequence(0, 2).toString(), 16)
                    val g: Int = Integer.valueOf(subSequence(2, 4).toString(), 16)
                    val b: Int = Integer.valueOf(subSequence(4, 6).toString(), 16)
                    Timber.d("[hexTextWatcher] r=$r b=$b g=$g  rgb=${Color.rgb(r, g, b)}")
                    requireView().findViewById<AppCompatEditText>(R.id.etColorRK)
                        .setText(r.toString())
                    requireView().findViewById<AppCompatEditText>(R.id.etColorGK)
                        .setText(g.toString())
                    requireView().findViewById<AppCompatEditText>(R.id.etColorBK)
                        .setText(b.toString())
                }
            }
        }

        override fun beforeTextChanged(c: CharSequence, p1: Int, p2: Int, p3: Int) {
        }

        override fun onTextChanged(c: CharSequence, p1: Int, p2: Int, p3: Int) {
        }
    }
    /**
     * Acts only while the R field is selected and not empty. Over three characters, the text is
     * cut to three, which retriggers this watcher. Otherwise the R value is combined with G and B,
     * each taken from its text, else its hint, else "0", and the resulting hex string goes into
     * the hex field.
     */
    private var rTextWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            s.apply {
                if (requireView().findViewById<AppCompatEditText>(R.id.etColorRK).isSelected &&
                    length > 0
                ) {
                    if (toString().length > 3) {
                        requireView().findViewById<AppCompatEditText>(R.id.etColorRK)
                            .setText(toString().substring(0, 3))
                    } else {
                        val r = Integer.valueOf(toString())
                        val txtB =
                            if (requireView().findViewById<AppCompatEditText>(R.id.etColorBK).text.toString()
                                    .isEmpty()
                            )
                                requireView().findViewById<AppCompatEditText>(R.id.etColorBK).hint.toString()
                            else
                                requireView().findViewById<AppCompatEditText>(R.id.etColorBK).text.toString()
                        val b = Integer.valueOf(if (txtB.isNotEmpty()) txtB else "0")
                        val txtG =
                            if (requireView().findViewById<AppCompatEditText>(R.id.etColorGK).text.toString()
                                    .isEmpty()
                            )
                                requireView().findViewById<AppCompatEditText>(R.id.etColorGK).hint.toString()
                            else
                                requireView().findViewById<AppCompatEditText>(R.id.etColorGK).text.toString()
                        val g = Integer.valueOf(if (txtG.isNotEmpty()) txtG else "0")

                        requireView().findViewById<AppCompatEditText>(R.id.etHexTextK).setText(
                            getHexString(
                                Color.rgb(
                                    r,
                                    g,
                                    b
                                )
                            )
                        )
                    }
                }
            }
        }

        override fun beforeTextChanged(c: CharSequence, p1: Int, p2: Int, p3: Int) {
        }

        override fun onTextChanged(c: CharSequence, p1: Int, p2: Int, p3: Int) {
        }
    }
    /**
     * Same steps as the R watcher with the roles swapped: G comes from this field, and R and B
     * from their text, hint or "0".
     */
    private var gTextWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            s.apply {
                if (requireView().findViewById<AppCompatEditText>(R.id.etColorGK).isSelected &&
                    length > 0
                ) {
                    if (toString().length > 3) {
                        requireView().findViewById<AppCompatEditText>(R.id.etColorGK)
                            .setText(toString().substring(0, 3))
                    } else {
                        val txtR =
                            if (requireView().findViewById<AppCompatEditText>(R.id.etColorRK).text.toString()
                                    .isEmpty()
                            )
                                requireView().findViewById<AppCompatEditText>(R.id.etColorRK).hint.toString()
                            else
                                requireView().findViewById<AppCompatEditText>(R.id.etColorRK).text.toString()
                        val r = Integer.valueOf(if (txtR.isNotEmpty()) txtR else "0")
                        val txtB =
                            if (requireView().findViewById<AppCompatEditText>(R.id.etColorBK).text.toString()
                                    .isEmpty()
                            )
                                requireView().findViewById<AppCompatEditText>(R.id.etColorBK).hint.toString()
                            else
                                requireView().findViewById<AppCompatEditText>(R.id.etColorBK).text.toString()
                        val b = Integer.valueOf(if (txtB.isNotEmpty()) txtB else "0")
                        val g = Integer.valueOf(toString())

                        requireView().findViewById<AppCompatEditText>(R.id.etHexTextK).setText(
                            getHexString(
                                Color.rgb(
                                    r,
                                    g,
                                    b
                                )
                            )
                        )
                    }
                }
            }
        }

        override fun beforeTextChanged(c: CharSequence, p1: Int, p2: Int, p3: Int) {
        }

        override fun onTextChanged(c: CharSequence, p1: Int, p2: Int, p3: Int) {
        }
    }
    /**
     * Same steps as the R watcher, with B from this field and R and G from their text, hint or
     * "0".
     */
    private var bTextWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            s.apply {
                if (requireView().findViewById<AppCompatEditText>(R.id.etColorBK).isSelected &&
                    length > 0
                ) {
                    if (toString().length > 3) {
                        requireView().findViewById<AppCompatEditText>(R.id.etColorBK)
                            .setText(toString().substring(0, 3))
                    } else {
                        val txtR =
                            if (requireView().findViewById<AppCompatEditText>(R.id.etColorRK).text.toString()
                                    .isEmpty()
                            )
                                requireView().findViewById<AppCompatEditText>(R.id.etColorRK).hint.toString()
                            else
                                requireView().findViewById<AppCompatEditText>(R.id.etColorRK).text.toString()
                        val r = Integer.valueOf(if (txtR.isNotEmpty()) txtR else "0")
                        val txtG =
                            if (requireView().findViewById<AppCompatEditText>(R.id.etColorGK).text.toString()
                                    .isEmpty()
                            )
                                requireView().findViewById<AppCompatEditText>(R.id.etColorGK).hint.toString()
                            else
                                requireView().findViewById<AppCompatEditText>(R.id.etColorGK).text.toString()
                        val g = Integer.valueOf(if (txtG.isNotEmpty()) txtG else "0")
                        val b = Integer.valueOf(toString())

                        requireView().findViewById<AppCompatEditText>(R.id.etHexTextK).setText(
                            getHexString(
                                Color.rgb(
                                    r,
                                    g,
                                    b
                                )
                            )
                        )
                    }
                }
            }
        }

        override fun beforeTextChanged(c: CharSequence, p1: Int, p2: Int, p3: Int) {
        }

        override fun onTextChanged(c: CharSequence, p1: Int, p2: Int, p3: Int) {
        }
    }

    /**
     * Detaches all four watchers so that later setText calls on these fields cannot trigger
     * cross-updates.
     */
    private fun removeTextWatcher() {
        requireView().findViewById<AppCompatEditText>(R.id.etHexTextK)
            .removeTextChangedListener(hexTextWatcher)
        requireView().findViewById<AppCompatEditText>(R.id.etColorRK)
            .removeTextChangedListener(rTextWatcher)
        requireView().findViewById<AppCompatEditText>(R.id.etColorBK)
            .removeTextChangedListener(bTextWatcher)
        requireView().findViewById<AppCompatEditText>(R.id.etColorGK)
            .removeTextChangedListener(gTextWatcher)
    }

    /**
     * The custom keyboard replaces the system keyboard: showSoftInputOnFocus is off and the raw
     * input type is plain text. The channel fields are bounded to 0..255 by InputFilterMinMax.
     * Focusing a field attaches only that field's watcher, opens the keyboard and toggles the
     * rowDisable overlay; Enter runs onEnterListener.
     */
    private fun setUpKeyBoard(coordinatorLayout: View) {
        customKeyBoard = KeyboardV4(requireActivity(), coordinatorLayout)
        customKeyBoard.enterListener = { onEnterListener() }
        requireView().findViewById<AppCompatEditText>(R.id.etColorRK).run {
            filters = arrayOf<InputFilter>(InputFilterMinMax(0F, 255F))
        }
        requireView().findViewById<AppCompatEditText>(R.id.etColorBK).run {
            filters = arrayOf<InputFilter>(InputFilterMinMax(0F, 255F))
        }
        requireView().findViewById<AppCompatEditText>(R.id.etColorGK).run {
            filters = arrayOf<InputFilter>(InputFilterMinMax(0F, 255F))
        }

        requireView().findViewById<AppCompatEditText>(R.id.etHexTextK)
            .setRawInputType(InputType.TYPE_CLASS_TEXT)
        requireView().findViewById<AppCompatEditText>(R.id.etHexTextK).showSoftInputOnFocus =
            false
        requireView().findViewById<AppCompatEditText>(R.id.etColorRK)
            .setRawInputType(InputType.TYPE_CLASS_TEXT)
        requireView().findViewById<AppCompatEditText>(R.id.etColorRK).showSoftInputOnFocus =
            false
        requireView().findViewById<AppCompatEditText>(R.id.etColorGK)
            .setRawInputType(InputType.TYPE_CLASS_TEXT)
        requireView().findViewById<AppCompatEditText>(R.id.etColorGK).showSoftInputOnFocus =
            false
        requireView().findViewById<AppCompatEditText>(R.id.etColorBK)
            .setRawInputType(InputType.TYPE_CLASS_TEXT)
        requireView().findViewById<AppCompatEditText>(R.id.etColorBK).showSoftInputOnFocus =
            false

        // Tapping the hex card clears all four fields and restores their hints before focusing the
        // hex field, so editing starts empty.
        requireView().findViewById<MaterialCardView>(R.id.mcHexText).setOnClickListener {
            resetHexValues()
            requireView().findViewById<AppCompatEditText>(R.id.etHexTextK).requestFocus()
        }
        requireView().findViewById<LinearLayout>(R.id.llHex).setOnClickListener {
            requireView().findViewById<AppCompatEditText>(R.id.etHexTextK).requestFocus()
        }
        requireView().findViewById<AppCompatEditText>(R.id.etHexTextK)
            .setOnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    requireView().findViewById<View>(R.id.rowDisable).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.llHex).isSelected = true
                    customKeyBoard.showCustomKeyboard(view)
                    setTextWatcher(1)
                }
            }

        requireView().findViewById<AppCompatEditText>(R.id.etColorRK)
            .setOnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    setTextWatcher(2)
                    requireView().findViewById<View>(R.id.rowDisable).visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.llHex).isSelected = false
                    customKeyBoard.showCustomKeyboard(view)
                }
            }

        requireView().findViewById<AppCompatEditText>(R.id.etColorGK)
            .setOnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    setTextWatcher(3)
                    requireView().findViewById<LinearLayout>(R.id.llHex).isSelected = false
                    requireView().findViewById<View>(R.id.rowDisable).visibility = View.VISIBLE
                    customKeyBoard.showCustomKeyboard(view)
                }
            }

        requireView().findViewById<AppCompatEditText>(R.id.etColorBK)
            .setOnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    requireView().findViewById<LinearLayout>(R.id.llHex).isSelected = false
                    setTextWatcher(4)
                    requireView().findViewById<View>(R.id.rowDisable).visibility = View.VISIBLE
                    customKeyBoard.showCustomKeyboard(view)
                }
            }
    }

    /**
     * 1 = hex, 2 = red, 3 = green, 4 = blue: only the focused field's watcher stays attached, so a
     * watcher writing into another field cannot start a chain of updates. Any other value attaches
     * all four.
     */
    private fun setTextWatcher(type: Int) {
        when (type) {
            1 -> {
                requireView().findViewById<AppCompatEditText>(R.id.etHexTextK)
                    .addTextChangedListener(
                        hexTextWatcher
                    )
                requireView().findViewById<AppCompatEditText>(R.id.etColorRK)
                    .removeTextChangedListener(rTextWatcher)
                requireView().findViewById<AppCompatEditText>(R.id.etColorBK)
                    .removeTextChangedListener(bTextWatcher)
                requireView().findViewById<AppCompatEditText>(R.id.etColorGK)
                    .removeTextChangedListener(gTextWatcher)
            }
            2 -> {
                requireView().findViewById<AppCompatEditText>(R.id.etHexTextK)
                    .removeTextChangedListener(
                        hexTextWatcher
                    )
                requireView().findViewById<AppCompatEditText>(R.id.etColorRK)
                    .addTextChangedListener(rTextWatcher)
                requireView().findViewById<AppCompatEditText>(R.id.etColorBK)
                    .removeTextChangedListener(bTextWatcher)
                requireView().findViewById<AppCompatEditText>(R.id.etColorGK)
                    .removeTextChangedListener(gTextWatcher)
            }
            3 -> {
                requireView().findViewById<AppCompatEditText>(R.id.etHexTextK)
                    .removeTextChangedListener(
                        hexTextWatcher
                    )
                requireView().findViewById<AppCompatEditText>(R.id.etColorRK)
                    .removeTextChangedListener(rTextWatcher)
                requireView().findViewById<AppCompatEditText>(R.id.etColorGK)
                    .addTextChangedListener(gTextWatcher)
                requireView().findViewById<AppCompatEditText>(R.id.etColorBK)
                    .removeTextChangedListener(bTextWatcher)
            }
            4 -> {
                requireView().findViewById<AppCompatEditText>(R.id.etHexTextK)
                    .removeTextChangedListener(
                        hexTextWatcher
                    )
                requireView().findViewById<AppCompatEditText>(R.id.etColorRK)
                    .removeTextChangedListener(rTextWatcher)
                requireView().findViewById<AppCompatEditText>(R.id.etColorBK)
                    .removeTextChangedListener(bTextWatcher)
                requireView().findViewById<AppCompatEditText>(R.id.etColorBK)
                    .addTextChangedListener(bTextWatcher)
            }
            else -> {
                requireView().findViewById<AppCompatEditText>(R.id.etHexTextK)
                    .addTextChangedListener(hexTextWatcher)
                requireView().findViewById<AppCompatEditText>(R.id.etColorBK)
                    .addTextChangedListener(bTextWatcher)
                requireView().findViewById<AppCompatEditText>(R.id.etColorGK)
                    .addTextChangedListener(gTextWatcher)
                requireView().findViewById<AppCompatEditText>(R.id.etColorRK)
                    .addTextChangedListener(rTextWatcher)
            }
        }
    }

    /**
     * Collapses the sheet and detaches the watchers first. Each channel uses its typed text or,
     * when empty, the cached value from setRGBValues. The colour goes to the picker only when all
     * three are present and a mode is selected.
     */
    private fun onEnterListener() {
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        removeTextWatcher()
        val red =
            if (requireView().findViewById<AppCompatEditText>(R.id.etColorRK)?.text.toString().isNotEmpty())
                requireView().findViewById<AppCompatEditText>(R.id.etColorRK)?.text.toString()
            else r
        val green =
            if (requireView().findViewById<AppCompatEditText>(R.id.etColorGK)?.text.toString().isNotEmpty())
                requireView().findViewById<AppCompatEditText>(R.id.etColorGK)?.text.toString()
            else g
        val blue =
            if (requireView().findViewById<AppCompatEditText>(R.id.etColorBK)?.text.toString().isNotEmpty())
                requireView().findViewById<AppCompatEditText>(R.id.etColorBK)?.text.toString()
            else b
        if (red.isNotEmpty() && green.isNotEmpty() && blue.isNotEmpty() && selectedChromaMode != null) {
            Timber.d("[onEnterListener] ${Color.rgb(red.toInt(), green.toInt(), blue.toInt())}")
            requireView().findViewById<MultiHuePicker>(R.id.multiColorPicker)
                .applyRgbColor(red.toInt(), green.toInt(), blue.toInt())
        }
        requireView().performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
    }

    /**
     * The hex hint keeps everything after the first character of etHexText, which setRGBValues
     * fills as "# " plus the hex string. The channel hints come from the cached r, g and b.
     */
    private fun resetHexValues() {
        requireView().findViewById<AppCompatEditText>(R.id.etHexTextK).setText(null)
        requireView().findViewById<AppCompatEditText>(R.id.etColorRK).setText(null)
        requireView().findViewById<AppCompatEditText>(R.id.etColorGK).setText(null)
        requireView().findViewById<AppCompatEditText>(R.id.etColorBK).setText(null)
        requireView().findViewById<AppCompatEditText>(R.id.etHexTextK).hint =
            requireView().findViewById<AppCompatTextView>(R.id.etHexText).text.subSequence(
                1,
                requireView().findViewById<AppCompatTextView>(R.id.etHexText).text.length
            )

        requireView().findViewById<AppCompatEditText>(R.id.etColorRK).hint = this.r
        requireView().findViewById<AppCompatEditText>(R.id.etColorGK).hint = this.g
        requireView().findViewById<AppCompatEditText>(R.id.etColorBK).hint = this.b
    }

    /**
     * Converts a 0..10 slider step to a device value. maxValue 100 gives step × 10, truncated.
     * maxValue 60 scales against 153, e.g. 7 → 107. Other maxima scale against maxValue, e.g. step
     * 5 of 200 → 100.
     */
    private fun getBrightness(maxValue: Int, progress: Float) =
        when (maxValue) {
            100 -> {
                (progress * 10f).toInt()
            }
            60 -> {
                ((progress / 10.0f) * 153.0).roundToInt()
            }
            else -> {
                ((progress / 10.0f) * maxValue).roundToInt()
            }
        }.apply {
            Timber.d("[getBrightness] CHROMA Brightness -> maxBrightness: $maxValue | progress: $progress | value: $this")
        }

    /**
     * Called by the host with zone ids to hide and show in the zone carousel. The current zone's
     * title is captured first, then the selection is restored by title. If the selected zone was
     * hidden, position 1 is chosen when more than one zone is enabled and 0 otherwise. The zone is
     * then reloaded after layout.
     */
    fun showOrHideZones(
        removeIndexes: ArrayList<Int>,
        addIndexes: ArrayList<Int>
    ) {
        var selectedZoneRemoved = false

        // When no zone is enabled, the first zone in the full list supplies the title, so the
        // lookup below does not index an empty list.
        val previousZoneTitle = if (getFilteredZoneList(chromaConfigData!!).isEmpty()) {
            chromaConfigData!!.chromaZoneList[0].title
        } else {
            getFilteredZoneList(chromaConfigData!!)[selectedZoneIndex].title
        }

        Timber.d("testing showOrHideZones  selectedZoneIndex $selectedZoneIndex")

        removeIndexes.forEach { zoneIdIndex ->
            run {
                chromaSupportedEffectsAdapter.hidePosition(zoneIdIndex)
                Timber.d("testing showOrHideZones  removeIndexes $zoneIdIndex ")
                // Hidden ids are compared with zoneIndexId, the zone's own id, not with its
                // position in either list.
                if (zoneIdIndex == selectedChromaZone!!.zoneIndexId) {
                    selectedZoneRemoved = true
                }
            }

        }

        addIndexes.forEach { zoneIdIndex ->
            run {
                chromaSupportedEffectsAdapter.enablePosition(zoneIdIndex)
                Timber.d("testing showOrHideZones  addIndexes $zoneIdIndex  ")

            }
        }
        if (!selectedZoneRemoved) {
            selectedZoneIndex = getFilteredZoneList(chromaConfigData!!)
                .indexOfFirst { it.title == previousZoneTitle }
            // A title missing from the enabled list falls back to the first enabled zone.
            if (selectedZoneIndex == -1) {
                selectedZoneIndex = 0
            }
        } else {
            selectedZoneIndex = if (getFilteredZoneList(chromaConfigData!!).size <= 1) {
                0
            } else {
                1
            }
        }

        Timber.d("testing showOrHideZones  $selectedZoneIndex  $previousZoneTitle")

        // Posting defers the scroll and reload until the zone carousel has laid out its changed
        // items. onZoneSnap runs directly rather than waiting for the snap callback.
        requireView().findViewById<ZoneRecyclerView>(R.id.rvSupportedEffects).post {
            requireView().findViewById<ZoneRecyclerView>(R.id.rvSupportedEffects)
                .smoothScrollToPosition(selectedZoneIndex)
            onZoneSnap(selectedZoneIndex)
        }

    }

    /**
     * INVISIBLE keeps the carousel and title in the layout, so the controls below them do not
     * shift up.
     */
    private fun setNotificationUI() {
        requireView().findViewById<MaterialTextView>(R.id.tvChromaModeName).visibility =
            View.INVISIBLE
        requireView().findViewById<HorizontalCarouselRecyclerView>(R.id.rvChromaModes).visibility =
            View.INVISIBLE
    }

    /**
     * Shown at full opacity with a 2px stroke when the mode supports firmware colours; otherwise
     * removed from the layout with GONE.
     */
    private fun setFirmwareColorsButton(hasFirmwareColor: Boolean) {
        if (hasFirmwareColor) {
            requireView().findViewById<ShapeableImageView>(R.id.ivMultiColor).visibility =
                View.VISIBLE
            requireView().findViewById<ShapeableImageView>(R.id.ivMultiColor).let {
                it.alpha = 1f
                it.strokeWidth = 2f
            }
        } else {
            requireView().findViewById<ShapeableImageView>(R.id.ivMultiColor).visibility =
                View.GONE
        }
    }

    /**
     * Maps the three-step bar 0, 1, 2 to slow, medium, fast. Any other value yields null, which
     * clears the label.
     */
    private fun getLevelText(progress: Int) =
        when (progress) {
            0 -> {
                getString(R.string.ck_level_slow)
            }
            1 -> {
                getString(R.string.ck_level_medium)
            }
            2 -> {
                getString(R.string.ck_level_fast)
            }
            else -> null
        }

    /**
     * Maps the five-step bar 0..4 to slow, slow-medium, medium, fast-medium and fast. Other values
     * yield null.
     */
    private fun getLevelText5(progress: Int) =
        when (progress) {
            0 -> {
                getString(R.string.ck_level_slow)
            }
            1 -> {
                getString(R.string.ck_level_slow_medium)
            }
            2 -> {
                getString(R.string.ck_level_medium)
            }
            3 -> {
                getString(R.string.ck_level_fast_medium)
            }
            4 -> {
                getString(R.string.ck_level_fast)
            }
            else -> null
        }

    /**
     * Replaces every mode with the same modeId in all zones, disabled ones included, then returns
     * early while the port is disabled. If the new mode is the selected one, it is redrawn and
     * applied directly, because the carousel would not report a new snap. Otherwise the carousel
     * scrolls and the snap listener applies it. Exceptions are dropped.
     */
    fun changeSelectedChromaMode(newMode: ChromaKitMode) {
        isFromUpdate = true
        chromaConfigData?.run {
            chromaZoneList?.forEach { zone ->
                zone.chromaModeList.forEachIndexed { index, mode ->
                    if (mode.modeId == newMode.modeId) {
                        zone.chromaModeList[index] = newMode
                    }
                }
            }
        }
        try {
            if (isPortDisabled) return
            chromaConfigData?.let { configuration ->
                val zone = getFilteredZoneList(configuration)[configuration.selectedZoneIndex]
                // indexOf uses equals, so this finds the object just stored in the list; -1 means
                // the mode is not in the selected enabled zone.
                val chromaModeIndex = zone.chromaModeList.indexOf(newMode)

                if (chromaModeIndex == selectedModeIndex) {
                    onSnapPositionUpdate(chromaModeIndex)
                } else {
                    requireView().findViewById<HorizontalCarouselRecyclerView>(R.id.rvChromaModes).smoothScrollToPosition(chromaModeIndex)
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * zoneIndex is a position in the full chromaZoneList. A reported 0 becomes 26, and the raw
     * value is written into BRIGHTNESS for every mode of that zone. The slider is redrawn only
     * when that zone and its stored mode are on screen; e.g. 0 → 26 with maxValue 100 gives
     * round(2.6) = 3, shown as 30%.
     */
    fun onDeviceBrightnessChange(zoneIndex: Int, value: Int) {
        val defaultBrightness = 26
        val brightVal = if (value == 0)
            defaultBrightness
        else value
        val zoneSelectedModeIndex =
            chromaConfigData?.chromaZoneList?.get(zoneIndex)?.selectedModeIndex ?: 0

        chromaConfigData?.apply {
            chromaZoneList?.run {
                chromaZoneList[zoneIndex]?.run {
                    chromaModeList.run {
                        forEach { chromaKitMode ->
                            chromaKitMode.modeProperties
                                .firstOrNull { prop -> prop.id == ChromaProperty.BRIGHTNESS }?.also {
                                    it.value = brightVal
                                }
                        }
                    }
                }
            }
        }

        if (selectedZoneIndex == zoneIndex && selectedModeIndex == zoneSelectedModeIndex) {
            setBrightness(
                selectedChromaZone?.chromaModeList
                    ?.get(selectedModeIndex)
                    ?.modeProperties
                    ?.firstOrNull { prop -> prop.id == ChromaProperty.BRIGHTNESS }
            )
        }
    }

    /**
     * Copies the reported value into the matching property of every mode in the zone. Only
     * brightness, speed, five-step speed and pulse speed are redrawn, and only when the zone and
     * its stored mode are the ones on screen; other properties are stored silently.
     */
    fun onPropertyChange(zoneIndex: Int, chromaProperty: ChromaModeProperty) {
        val zoneSelectedModeIndex =
            chromaConfigData?.chromaZoneList?.get(zoneIndex)?.selectedModeIndex ?: 0

        chromaConfigData?.apply {
            chromaZoneList?.run {
                chromaZoneList[zoneIndex]?.run {
                    chromaModeList.run {
                        forEach { chromaKitMode ->
                            chromaKitMode.modeProperties
                                .firstOrNull { it.id == chromaProperty.id }?.also {
                                    it.value = chromaProperty.value
                                }
                        }
                    }
                }
            }
        }

        if (selectedZoneIndex == zoneIndex && selectedModeIndex == zoneSelectedModeIndex) {
            val prop = selectedChromaZone?.chromaModeList
                ?.get(selectedModeIndex)
                ?.modeProperties
                ?.firstOrNull { it.id == chromaProperty.id }

            prop?.apply {
                when (id) {
                    ChromaProperty.BRIGHTNESS -> {
                        setBrightness(prop)
                    }
                    ChromaProperty.SPEED -> {
                        requireView().findViewById<DottedSeekBar>(R.id.speedSeekBar)
                            .apply {
                                progress = rangingValueFromZero(255, 2, prop.value)
                            }
                        requireView().findViewById<AppCompatTextView>(R.id.tvSpeedLevel).text =
                            getLevelText(
                                requireView().findViewById<DottedSeekBar>(R.id.speedSeekBar)
                                    .progress
                            )
                    }
                    ChromaProperty.SPEED_5 -> {
                        requireView().findViewById<DottedSeekBar>(R.id.speedSeekBar5)
                            .apply {
                                progress = rangingValueFromZero(255, 4, prop.value)
                            }
                        requireView().findViewById<AppCompatTextView>(R.id.tvSpeedLevel5).text =
                            getLevelText5(
                                requireView().findViewById<DottedSeekBar>(R.id.speedSeekBar5)
                                    .progress
                            )
                    }
                    ChromaProperty.PULSESPEED -> {
                        requireView().findViewById<DottedSeekBar>(R.id.pulseSpeedSeekBar)
                            .apply {
                                progress = rangingValueFromZero(255, 2, prop.value)
                            }
                        requireView().findViewById<AppCompatTextView>(R.id.tvPulseSpeedLevel).text =
                            getLevelText(
                                requireView().findViewById<DottedSeekBar>(R.id.pulseSpeedSeekBar)
                                    .progress
                            )
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * INVISIBLE plus zero alpha keeps layout positions while hiding the carousels and title. The
     * picker, hex card, colour buttons and intensity are disabled or dimmed, and the pinned line
     * is reset to neutral. isPortDisabled then blocks changeSelectedChromaMode from redrawing.
     */
    fun chromaDisable() {
        isPortDisabled = true
        requireView().findViewById<ZoneRecyclerView>(R.id.rvSupportedEffects)
            .apply {
                visibility = View.INVISIBLE
                alpha = 0f
            }
        requireView().findViewById<HorizontalCarouselRecyclerView>(R.id.rvChromaModes)
            .apply {
                visibility = View.INVISIBLE
                alpha = 0f
            }
        requireView().findViewById<MaterialTextView>(R.id.tvChromaModeName).apply {
            visibility = View.INVISIBLE
            alpha = 0f
        }
        requireView().findViewById<MultiHuePicker>(R.id.multiColorPicker)
            .setDisableWithChroma(true)
        requireView().findViewById<MaterialCardView>(R.id.mcHexText).visibility = View.INVISIBLE
        requireView().findViewById<ShapeableImageView>(R.id.ivMultiColor).alpha = 0.3f
        requireView().findViewById<ShapeableImageView>(R.id.ivColorStatic).alpha = 0.3f
        disableIntensity()

        setPinnedLineBgColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.ck_colorWhite5
            )
        )
    }

    /**
     * Restores visibility and alpha of the carousels and title and re-enables the picker. The hex
     * card returns only in user-colour mode.
     */
    fun chromaEnable() {
        isPortDisabled = false
        requireView().findViewById<ShapeableImageView>(R.id.ivMultiColor).alpha = 1f
        requireView().findViewById<ShapeableImageView>(R.id.ivColorStatic).alpha = 1f
        requireView().findViewById<ZoneRecyclerView>(R.id.rvSupportedEffects)
            .apply {
                visibility = View.VISIBLE
            }
        requireView().findViewById<HorizontalCarouselRecyclerView>(R.id.rvChromaModes)
            .apply {
                visibility = View.VISIBLE
            }
        requireView().findViewById<MaterialTextView>(R.id.tvChromaModeName).apply {
            visibility = View.VISIBLE
            alpha = 1f
        }
        requireView().findViewById<ZoneRecyclerView>(R.id.rvSupportedEffects).alpha = 1f
        requireView().findViewById<HorizontalCarouselRecyclerView>(R.id.rvChromaModes).alpha = 1f
        requireView().findViewById<MultiHuePicker>(R.id.multiColorPicker)
            .setDisableWithChroma(false)
        requireView().findViewById<MaterialCardView>(R.id.mcHexText).visibility =
            if (selectedChromaMode?.isUserColorModeActivated == true) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Hides only the zone carousel; the mode controls stay as they are.
     */
    fun chromaGlitterInitDisable() {
        requireView().findViewById<ZoneRecyclerView>(R.id.rvSupportedEffects)
            .apply {
                visibility = View.INVISIBLE
            }
    }

}
