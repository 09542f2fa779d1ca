/*
 * Drives a bottom-sheet picker for a lighting effect: the user chooses a mode group, a mode within
 * it, a colour and the mode's feature values. onViewCreated does all setup only when chromaConfig
 * is already set and applyConfiguration succeeds; it picks the group and mode, builds the recycler
 * views and wires every listener. Later, onSnapPositionChanged updates currentMode, snapPosition
 * and currentSelection before it calls updateCurrentModeUi, which redraws every panel from those
 * fields. Edits are written into the config's own group and mode objects, and onStop hands that
 * same config to the listener.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import android.view.animation.TranslateAnimation

import androidx.core.view.ViewCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.l
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorlaren.helper.ChromaModeLayoutManager
import com.dorlaren.helper.SmoothLayoutManager
import com.dorlaren.helper.ZoneLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import kotlin.math.pow
import kotlin.math.rint
import kotlin.math.roundToInt
import kotlin.math.sqrt

/**
 * Picker state lives in the fields below. Many listener objects built in onViewCreated receive
 * this fragment, so these fields are shared between the fragment and those callbacks.
 */
class ColorPickerFragment : l() {

    /**
     * Built the first time a pattern mode is shown in updateCurrentModeUi, then reused for every
     * later pattern mode.
     */
    var patternAdapter: ColorPatternAdapter? = null

    /**
     * Non-null only between onCreateView and onDestroyView. The binding getter below throws a
     * NullPointerException outside that window, so view-touching methods must not run after
     * onDestroyView.
     */
    var _binding: ColorPickerBinding? = null
    val binding: ColorPickerBinding get() = _binding!!

    /**
     * When true, onStop skips the onClose callback.
     */
    var isStopping: Boolean = false
    var sameSnapPos = false

    /**
     * Set in onAttach and cleared in onDetach. Every call goes through ?., so callbacks after
     * detach do nothing.
     */
    var listener: ColorPickerListener? = null

    /**
     * Index into the filtered list of enabled groups from getSelectedModes, not into
     * config.modeGroups.
     */
    var modePosition = 0
    var chromaConfig: ChromaConfig? = null
    /**
     * Index into currentModeGroup.modes. It is kept equal to the group's currentIndex so that the
     * next applyConfiguration restores the same mode.
     */
    var snapPosition: Int = 0
    var currentMode: ChromaModeItem? = null
    var currentModeGroup: ModeGroup? = null
    lateinit var behavior: BottomSheetBehavior<*>
    var sizeHelper: ScreenSizeHelper? = null
    var colorListAdapter: ColorListAdapter? = null
    var colorPickerController: KeyboardController? = null

    /**
     * Index into the current mode's colors and intensities lists, taken from the mode's
     * colorIndex. Readers check that it is in range before they use it.
     */
    var currentSelection: Int = 0

    // Screen size detection
    var screenInches = 5.0
    /**
     * Compared with screenInches to pick the peek height and to decide whether the spiral fades on
     * scroll. onViewCreated raises it to 5.8 when more than one group is enabled.
     */
    var inchesThreshold = 5.65

    /**
     * Decimal channel values last written by updateHexHints, for example "51" for a red channel of
     * 0x33.
     */
    var redHint = ""
    var greenHint = ""
    var blueHint = ""

    var pendingModeIndex: Int = -1
    var pendingPositionIndex: Int = -1

    /**
     * One snap helper per horizontal list: this one for the mode carousel, zoneSnapHelper for the
     * group list.
     */
    val chromaSnapHelper = CenterSnapHelper()
    /**
     * Lazy, so each adapter is created on the first .value access in onViewCreated and the same
     * instance is returned afterwards.
     */
    val chromaAdapter = lazy { ChromaModeAdapter(this) }
    val zoneSnapHelper = CenterSnapHelper()
    val zoneAdapter = lazy { ZoneModeAdapter(this) }
    /**
     * The watchers are kept as fields because removeTextChangedListener in updateTextWatchers
     * needs the same instances that were added.
     */
    val colorSelectCallback = ColorSelectCallback(6, this)
    val hexWatcher = ColorTextWatcher(2, this)
    val greenWatcher = ColorTextWatcher(1, this)
    val blueWatcher = ColorTextWatcher(0, this)
    val redWatcher = ColorTextWatcher(3, this)


    /**
     * Maps a seek bar level from scaleProgress(255, 2, value) to a label. Levels outside 0..2 give
     * null, which leaves the text empty.
     */
    fun getSpeedText(level: Int) = when (level) {
        0 -> getString(R.string.speed_slow)
        1 -> getString(R.string.speed_medium)
        2 -> getString(R.string.speed_fast)
        else -> null
    }

    /**
     * Five-level version for the speed5 bar, whose progress comes from scaleProgress(255, 4,
     * value).
     */
    fun getSpeed5Text(level: Int) = when (level) {
        0 -> getString(R.string.speed_slow)
        1 -> getString(R.string.speed_medium_slow)
        2 -> getString(R.string.speed_medium)
        3 -> getString(R.string.speed_medium_fast)
        4 -> getString(R.string.speed_fast)
        else -> null
    }

    /**
     * Returns false when the chosen group has no mode list, but currentModeGroup and modePosition
     * are already updated by then. modes[snapPosition] throws if the group's stored currentIndex
     * is outside its modes.
     */
    fun applyConfiguration(config: ChromaConfig): Boolean {
        // config.selectedPosition indexes the filtered enabled list, not config.modeGroups, and an
        // out-of-range value throws.
        val modeGroup: ModeGroup? = getSelectedModes(config)[config.selectedPosition]
        currentModeGroup = modeGroup
        modePosition = config.selectedPosition
        val modes = modeGroup?.modes ?: return false
        // The group remembers its last mode index, so reopening the picker lands on the mode
        // chosen before.
        snapPosition = modeGroup.currentIndex
        currentMode = modes[snapPosition]
        currentSelection = modes[snapPosition].colorIndex
        return true
    }

    /**
     * Called with the adapter position of the mode that snapped to the centre. The position is
     * written back into the group first, and the three fields are set before updateCurrentModeUi
     * because that method reads them. The listener is notified last. When currentModeGroup is
     * null, only the behavior call runs.
     */
    fun onSnapPositionChanged(position: Int) {
        behavior.t(4)
        val modeGroup = currentModeGroup

        modeGroup?.currentIndex = position

        modeGroup?.modes?.let {
            currentMode = it[position]
            snapPosition = position
            currentSelection = it[position].colorIndex
            Logger.e("testing modePositionChangeListener chromaModeList onSnapPositionChange $position")
            updateCurrentModeUi()
            listener?.onEffectApply(currentMode!!, currentModeGroup!!.payload)
        }
    }

    /**
     * Only an Activity context is taken as the listener. The cast throws ClassCastException if
     * that activity does not implement ColorPickerListener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Activity) {
            listener = context as ColorPickerListener
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.color_picker,
            container,
            false
        ).also {
            _binding = ColorPickerBinding.bind(it)
        }
    }

    /**
     * Dropping the binding stops the fragment from holding the destroyed view hierarchy while the
     * fragment instance lives on.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onPause() {
        super.onPause()
        Logger.e("onPause onPause $isStopping")
    }

    override fun onResume() {
        super.onResume()
        activity?.onBackPressedDispatcher?.a(
            BackPressedCallback(this, 1, false),
            this
        )
    }

    /**
     * Hands back chromaConfig itself. Because onSnapPositionChanged and setModeColor change its
     * group and mode objects in place, the listener sees the latest choices unless isStopping was
     * set.
     */
    override fun onStop() {
        super.onStop()
        Logger.e("onStop onStop $isStopping")
        if (!isStopping) {
            chromaConfig?.let { listener?.onClose(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The sheet gets its insets listener before any other setup, and requestApplyInsets makes
        // the current insets reach it at once.
        ViewCompat.setOnApplyWindowInsetsListener(binding.bottomColorsSheet, WindowInsetsHandler(8))
        binding.bottomColorsSheet.requestApplyInsets()

        // Edge-to-edge: allow fragment background to show behind status bar
        activity?.window?.statusBarColor = Color.TRANSPARENT
        // Physical size comes from the default display's xdpi and ydpi, which are pixels per inch
        // on each axis.
        val metrics = DisplayMetrics().also {
            activity?.windowManager?.defaultDisplay?.getMetrics(it)
        }
        val widthPixels = metrics.widthPixels  // Screen width in pixels
        val heightPixels = metrics.heightPixels // Screen height in pixels

        val widthInches: Double = widthPixels / metrics.xdpi.toDouble()
        val heightInches: Double = heightPixels / metrics.ydpi.toDouble()

        // Example: 1080x2400 pixels at 400 dpi on both axes gives 2.7 and 6.0 inches, so the
        // diagonal is sqrt(7.29 + 36) ≈ 6.58. That is above 5.65, so the large peek height is
        // used.
        val diagonalInches = sqrt(heightInches.pow(2) + widthInches.pow(2))
        screenInches = diagonalInches
        Logger.e("screenInches $diagonalInches")

        behavior = BottomSheetBehavior.from(binding.bottomColorsSheet)

        // Everything below needs a config whose selected group has modes. Without one the sheet
        // has only its insets and behavior.
        chromaConfig?.let { config ->
            if (applyConfiguration(config)) {
                GlobalScope.launch(Dispatchers.IO) {
                    delay(300)
                }
                // Initialize screen size helper
                sizeHelper = ScreenSizeHelper(context)
                // The available grid width is the screen width minus twice the dimension padding.
                // For 1080 px and 16 px padding that is 1048, which goes to GridSpacingDecoration
                // with the cell width and height.
                val width = resources.displayMetrics.widthPixels
                val paddingPx = resources.getDimension(R.dimen.important) * 2
                val perfectWidthForFour = width - paddingPx

                // Eight columns per row. The adapter receives columns * 2 = 16.
                val columns = 8
                val layoutManager = GridLayoutManager(context, columns)
                binding.colorsRecyclerView.addItemDecoration(
                    GridSpacingDecoration(
                        perfectWidthForFour.toInt(),
                        resources.getDimensionPixelSize(R.dimen.color_grid_width),
                        resources.getDimensionPixelSize(R.dimen.color_grid_item_height),
                    )
                )

                // RecyclerView setup
                colorListAdapter = ColorListAdapter(
                    requireContext(),
                    chromaConfig?.colors!!,
                    columns * 2
                )

                binding.colorsRecyclerView.layoutManager = layoutManager
                binding.colorsRecyclerView.adapter = colorListAdapter
                // This callback is detached and reattached by setPickerEnabled, which is how grid
                // taps are ignored while the picker is disabled.
                colorListAdapter?.onColorSelected = colorSelectCallback

                behavior.p(false)

                // Must run before the peek height below is chosen, because both the peek height
                // and onScrollSizeChange read inchesThreshold.
                if (getSelectedModes(chromaConfig!!).size > 1) {
                    inchesThreshold = 5.8
                }
                // Calculate peek height based on screen size
                behavior.s(
                    if (screenInches < inchesThreshold) {
                        resources.getDimensionPixelSize(R.dimen.peek_height_small)
                    } else {
                        resources.getDimensionPixelSize(R.dimen.peek_height_large)
                    }
                )

                // Reports the sheet's scroll offset to onScrollSizeChange, which fades the spiral
                // on small screens.
                binding.bottomColorsSheet.setOnNestedLayoutChange(::onScrollSizeChange)
                // The IME insets listener is attached to the coordinator only on API level 35 and
                // above.
                if (Build.VERSION.SDK_INT >= 35) {
                    ViewCompat.setOnApplyWindowInsetsListener(
                        binding.coordinatorRoot,
                        ImeInsetsListener(2, this)
                    )
                }

                // The controller's enter action clears focus from the whole fragment view through
                // onEnterListener.
                colorPickerController =
                    KeyboardController(
                        requireActivity(),
                        binding
                    ).also {
                        it.onEnterListener = ::onEnterListener
                    }

                with(binding.hexTextViewGroup) {
                    val redField = this.redInput
                    val hexLayout = this.hexInput
                    val greenField = this.greenInput
                    val blueField = this.blueInput

                    // Add filters
                    redField.filters = arrayOf<InputFilter>(HexInputFilter())
                    blueField.filters = arrayOf<InputFilter>(HexInputFilter())
                    greenField.filters = arrayOf<InputFilter>(HexInputFilter())
                    // The hex field accepts at most 6 characters, and both AllCaps and
                    // UppercaseFilter force letters to upper case.
                    hexLayout.filters =
                        arrayOf(
                            InputFilter.LengthFilter(6),
                            InputFilter.AllCaps(),
                            UppercaseFilter()
                        )

                    // No soft keyboard for these fields (they use the custom KeyBoardView)
                    hexLayout.setRawInputType(InputType.TYPE_CLASS_TEXT)
                    hexLayout.showSoftInputOnFocus = false
                    redField.setRawInputType(InputType.TYPE_CLASS_TEXT)
                    redField.showSoftInputOnFocus = false
                    greenField.setRawInputType(InputType.TYPE_CLASS_TEXT)
                    greenField.showSoftInputOnFocus = false
                    blueField.setRawInputType(InputType.TYPE_CLASS_TEXT)
                    blueField.showSoftInputOnFocus = false

                    binding.colorCard.setOnClickListener(ColorCardClickListener(0, this@ColorPickerFragment, binding))
                    keyboardToggle.setOnClickListener(KeyboardToggleListener(2, binding))

                    // Attach only the text watcher of the focused field
                    hexLayout.setOnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) {
                            updateTextWatchers(1)
                        }
                    }

                    redField.setOnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) {
                            updateTextWatchers(2)
                        }
                    }

                    greenField.setOnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) {
                            updateTextWatchers(3)
                        }
                    }

                    blueField.setOnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) {
                            updateTextWatchers(4)
                        }
                    }
                }

                // Counts every group in the config, enabled or not. The zone list itself is filled
                // only with the enabled groups.
                val hexItemCount = chromaConfig?.modeGroups?.size ?: 0

                // A left-to-right hue gradient drawn as the backlight swatch.
                val progress = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    ColorPalette.HUE_GRADIENT
                )
                binding.selectedBacklightColor.setImageDrawable(
                    progress
                )

                binding.chromaModes.run {
                    val adapter = chromaAdapter.value
                    // FAR_ITEM_SCALE is read through the SmoothLayoutManager class rather than
                    // this instance, so setting it here also applies to the zone list's layout
                    // manager.
                    layoutManager = ChromaModeLayoutManager(context).let {
                        SmoothLayoutManager.FAR_ITEM_SCALE = 100f
                        it
                    }
                    clipToPadding = false
                    addItemDecoration(SpacingDecoration(resources.getDimensionPixelSize(R.dimen.margin_normal_one)))
                    this.adapter = adapter
                    this.adapter?.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.ALLOW
                    // With no item animator, the notify calls in refreshModes update rows without
                    // change animations.
                    itemAnimator = null

                    val policy = ScrollPolicy.NOTIFY_ON_SCROLL_STATE_IDLE
                    val scrollAction = ScrollAction(this@ColorPickerFragment)
                    // The snap helper must be attached before ScrollListener uses it to find the
                    // snapped item.
                    chromaSnapHelper.attachToRecyclerView(this)
                    addOnScrollListener(
                        ScrollListener(
                            chromaSnapHelper,
                            policy,
                            scrollAction
                        )
                    )
                }
                // The group list is configured only when there is more than one group. With one
                // group it is hidden below.
                if (hexItemCount > 1) {
                    binding.modeGroups.run {
                        val adapter = zoneAdapter.value
                        layoutManager = ZoneLayoutManager(context).let {
                            SmoothLayoutManager.FAR_ITEM_SCALE = 100f
                            it
                        }
                        addItemDecoration(SpacingDecoration(resources.getDimensionPixelSize(R.dimen.bar_scroll_side)))
                        this.adapter = adapter
                    }
                    zoneSnapHelper.attachToRecyclerView(binding.modeGroups)
                    binding.modeGroups.setOnScrollSnap(ZoneSnapListener(8, this))
                }

                val groupCount = chromaConfig?.modeGroups?.size ?: 0
                // Labelled so the notification case can skip the slide-in animations while the
                // listener wiring after this block still runs.
                run slide@{
                    // With several groups, the zone list shows only the enabled groups, and a
                    // runnable is posted to the list so it runs after the list's next layout pass.
                    if (groupCount > 1) {
                        zoneAdapter.value.run {
                            modeGroups.addAll(getSelectedModes(chromaConfig!!))
                            notifyDataSetChanged()
                        }
                        binding.modeGroups.post(ResultRunnable(this, 0))
                    } else {
                        binding.modeGroups.isVisible = false
                        if (listener?.isForNotification == true) {
                            binding.modeName.isInvisible = true
                            binding.chromaModes.isInvisible = true
                            // Skip the slide-in animation; listeners below are still set up
                            return@slide
                        }
                        chromaConfig?.let { currentConfig ->
                            Logger.e("testing setConfigurationAndInit $snapPosition")
                            if (applyConfiguration(currentConfig)) refreshModes()
                        }
                    }
                    // The mode list and its name slide up 500 px together. The name is 30 ms
                    // shorter and starts 30 ms later, so both finish at 700 ms.
                    slideIn(binding.chromaModes, 680, 20)
                    slideIn(binding.modeName, 650, 50)
                }

                binding.colorMoves.setColorChangeListener(::onColorChangeListener)
                binding.colorMoves.setColorIntensityOnRGB(::onColorChangeRGBIntensityListener)

                // Intensity changes from the spiral go to setModeColor, which stores them in the
                // current mode's intensities.
                binding.containerSpiral.setIntensitySeekBar(::onIntensityListener)

                binding.featuresPanel.run {
                    speedSeekBar.setOnSeekBarChangeListener(SpeedSeekBarListener(0, this@ColorPickerFragment))
                    speed5SeekBar.setOnSeekBarChangeListener(SpeedSeekBarListener(1, this@ColorPickerFragment))
                    brightnessSlider.addOnChangeListener(SliderListenerHolder(this@ColorPickerFragment))
                    pulseSpeedSeekBar.setOnSeekBarChangeListener(SpeedSeekBarListener(2, this@ColorPickerFragment))
                }

                // Drag events on the groups root are routed through DragHandler, which receives
                // this fragment.
                binding.groupsRoot.setOnDragListener(
                    DragListener(DragHandler(7, this))
                )

                binding.selectedBacklightColor.setOnClickListener(DirectionClickListener(this, 0))
                binding.selectedColor.setOnClickListener(DirectionClickListener(this, 1))
                with(binding.featuresPanel) {
                    directionIn.setOnClickListener(DirectionClickListener(this@ColorPickerFragment, 2))
                    directionOut.setOnClickListener(DirectionClickListener(this@ColorPickerFragment, 3))
                    directionLeftToRight.setOnClickListener(DirectionClickListener(this@ColorPickerFragment, 4))
                    directionRightToLeft.setOnClickListener(DirectionClickListener(this@ColorPickerFragment, 5))
                }
            }
        }
    }

    /**
     * Only screens smaller than inchesThreshold fade the spiral. With a 1000 px sheet, a scroll of
     * 250 gives alpha 0.75, and scrolls past the full height clamp to alpha 0. coerceAtLeast(1)
     * keeps the division defined before the sheet has been measured.
     */
    private fun onScrollSizeChange(scrollY: Int) {
        val smallerThanMax = screenInches < inchesThreshold
        if (!smallerThanMax) return
        val sheetHeight = binding.bottomColorsSheet.height.coerceAtLeast(1)
        val progress = (scrollY.toFloat() / sheetHeight).coerceIn(0f, 1f)
        binding.containerSpiral.alpha = 1f - progress
    }

    /**
     * Clearing focus from the root view takes focus off whichever hex or RGB field the custom
     * keyboard was editing.
     */
    private fun onEnterListener() {
        requireView().clearFocus()
    }

    /**
     * Only the first colour is used: it becomes the selected swatch, the preview and the hex and
     * RGB hints.
     */
    private fun onColorChangeListener(color: Int, secondColor: Int, position: Int, fromUser: Boolean) {
        updateSelectedColor(color)
        updateHexHints(color)
    }

    /**
     * Maps an intensity of 0..1 to the spiral's 0..255 scale. For example, 0.5 gives 127.5, which
     * rounds to 128.
     */
    private fun onColorChangeRGBIntensityListener(intensity: Float) {
        binding.containerSpiral.progress = (intensity * 255).roundToInt()
    }

    /**
     * The position argument becomes the index into the current mode's intensities.
     */
    private fun onIntensityListener(intensity: Int, position: Int) {
        setModeColor(intensity, position)
    }

    /**
     * Only moves the highlight: the new index is stored and the whole pattern list is rebound.
     */
    private fun onPatternSelected(pattern: ColorPattern, position: Int) {
        patternAdapter?.run {
            selectedIndex = position
            notifyDataSetChanged()
        }
    }

    /**
     * The colour view receives currentSelection so it can mark which entry is active.
     */
    fun setColorList(
        moves: IntArray,
        colorOptions: IntArray
    ) {
        Logger.e("testing setColorList")
        binding.colorMoves
            .apply {
                setColorList(
                    moves,
                    colorOptions,
                    currentSelection
                )
            }
    }

    /**
     * Redraws every panel from currentMode and currentSelection and does nothing when no mode is
     * set. Order: name and colours, then either the pattern row or the picker swatches, then the
     * preview, the feature rows and the bottom-sheet call. It ends with a haptic tick, which also
     * fires when the update comes from code rather than a touch.
     */
    fun updateCurrentModeUi() {
        Logger.e("testing setCurrentModeProperties}")
        val currentMode = this.currentMode ?: return
        val colorPattern = currentMode.colorPattern
        val name = currentMode.name

        val moves = currentMode.colors
        val colorOptions = currentMode.intensities
        binding.modeName.text = name
        binding.modeName.contentDescription = name

        // Modes without colours get empty arrays, so the colour view shows no entries.
        if (currentMode.hasColors) {
            setColorList(
                moves.toIntArray(),
                colorOptions.toIntArray()
            )
        } else {
            // Mode doesn't use colors - clear the color list
            setColorList(intArrayOf(), intArrayOf())
        }

        // Apply secondary-color mute state for this mode
        binding.colorMoves.setMuteSecondColorThumb(currentMode.muteSecondColor)

        // Skip when currentSelection is out of bounds
        val colorCount = colorOptions.size
        if (currentSelection in 0..<colorCount) {
            binding.containerSpiral.progress = colorOptions[currentSelection]
        }

        val notification = currentMode.notification
        listener?.setNotification(notification)

        val hasSelectedColor = currentMode.hasSelectedColor

        // A mode with a colorPattern replaces the picker, swatches and spiral touch with a row of
        // patterns.
        if (colorPattern != null) {
            // Pattern mode: hide pickers and selected colors, show pattern row
            binding.containerSpiral.touchEnabled = false

            binding.selectedColor.isVisible = false
            binding.selectedBacklightColor.isVisible = false
            binding.pickerGroup.isVisible = false
            binding.colorPatternRecycler.isVisible = true

            val patternList = colorPattern.patterns
            // Create and setup pattern adapter
            if (patternAdapter == null) {
                binding.colorPatternRecycler.layoutManager =
                    LinearLayoutManager(
                        requireContext(),
                        LinearLayoutManager.HORIZONTAL,
                        false
                    )
                val spacing = resources.getDimensionPixelSize(R.dimen.margin_double_plus_plus)
                binding.colorPatternRecycler.addItemDecoration(
                    SpacingDecoration().apply {
                        this.spacing = spacing
                    }
                )
                patternAdapter = ColorPatternAdapter().apply {
                    this.pattern = colorPattern
                    this.patterns = patternList
                    // indexOf gives -1 when the selected pattern is not in the list, and then no
                    // row is marked.
                    selectedIndex = patternList.indexOf(colorPattern.selected)
                }
                binding.colorPatternRecycler.adapter = patternAdapter
                patternAdapter?.onPatternSelected = ::onPatternSelected
            } else {
                patternAdapter?.run {
                    pattern = colorPattern
                    patterns = patternList
                    selectedIndex = patternList.indexOf(colorPattern.selected)
                    notifyDataSetChanged()
                }

            }
        } else {
            // Hide pattern RecyclerView
            binding.colorPatternRecycler.isVisible = false

            if (currentMode.hasBacklight) {
                binding.selectedBacklightColor.isVisible = true
                binding.selectedBacklightColor.alpha = 1f
                binding.selectedBacklightColor.strokeWidth = 2f
            } else {
                binding.selectedBacklightColor.isVisible = false
            }

            // -1 as an ARGB int is opaque white, so a mode without a usable selection shows a
            // white swatch.
            val currentColor: Int = if (hasSelectedColor && currentSelection in moves.indices) {
                moves[currentSelection]
            } else {
                -1
            }
            binding.selectedColor.run {
                imageTintList = ColorStateList.valueOf(currentColor)
                contentDescription = ColorFormat.toHex(currentColor)
            }

            if (hasSelectedColor) {
                binding.selectedColor.isVisible = true
                binding.selectedColor.alpha = 1f
                binding.selectedColor.strokeWidth = 2f
            } else {
                binding.selectedColor.isVisible = false
            }
            // The picker is interactive only when the mode has colours and a selected colour.
            // Otherwise it is hidden and the grid stops taking taps.
            setPickerEnabled(currentMode.hasColors && hasSelectedColor)

            // With no colours the intensity bar is shown full, at 255.
            if (moves.size == 0 || !currentMode.hasColors) {
                binding.containerSpiral.progress = 255
            }
        }

        // Update preview based on selected color
        if (currentMode.hasColors && currentSelection in moves.indices) {
            applyPreviewColor(moves[currentSelection])
        } else {
            applyPreviewColor(
                requireContext().getColor(
                    R.color.colorGrey
                )
            )
        }

        val modeFeatures = currentMode.features

        // Animation speed (3 levels)
        val speed = modeFeatures.firstOrNull { it.kind == FeatureKind.SPEED }
        binding.featuresPanel.speedGroup.isVisible = speed != null
        speed?.let { feature ->
            val speedLabel = feature.label

            // Maps the device value 0..255 onto levels 0..2. For example, 200 gives 400 / 255 ≈
            // 1.57, which rounds to 2, and 60 gives 120 / 255 ≈ 0.47, which rounds to 0.
            binding.featuresPanel.speedSeekBar.progress = scaleProgress(255, 2, feature.value)
            binding.featuresPanel.speedValue.text = getSpeedText(
                binding.featuresPanel.speedSeekBar.progress
            )
            binding.featuresPanel.speedLabel.text = speedLabel
            binding.featuresPanel.speedLabel.contentDescription = speedLabel
        }

        // Speed with 5 levels
        val speed5 = modeFeatures.firstOrNull { it.kind == FeatureKind.SPEED_5 }
        binding.featuresPanel.speed5Group.isVisible = speed5 != null
        speed5?.let { feature ->
            val speedLabel = feature.label

            // Same mapping onto levels 0..4. For example, 128 gives 512 / 255 ≈ 2.01, which rounds
            // to 2.
            binding.featuresPanel.speed5SeekBar.progress = scaleProgress(255, 4, feature.value)
            binding.featuresPanel.speed5Value.text = getSpeed5Text(
                binding.featuresPanel.speed5SeekBar.progress
            )
            binding.featuresPanel.speed5Label.text = speedLabel
            binding.featuresPanel.speed5Label.contentDescription = speedLabel
        }

        // Pulse speed
        val pulseSpeed = modeFeatures.firstOrNull { it.kind == FeatureKind.PULSESPEED }
        binding.featuresPanel.pulseSpeedGroup.isVisible = pulseSpeed != null
        pulseSpeed?.let { feature ->
            val speedLabel = feature.label

            // Pulse speed uses the same three levels and labels as the animation speed.
            binding.featuresPanel.pulseSpeedSeekBar.progress = scaleProgress(255, 2, feature.value)
            binding.featuresPanel.pulseSpeedValue.text = getSpeedText(
                binding.featuresPanel.pulseSpeedSeekBar.progress
            )
            binding.featuresPanel.pulseSpeedLabel.text = speedLabel
            binding.featuresPanel.pulseSpeedLabel.contentDescription = speedLabel
        }

        // Brightness, shown on a 1..10 slider
        val brightness = modeFeatures.firstOrNull { it.kind == FeatureKind.BRIGHTNESS }
        binding.featuresPanel.brightnessGroup.isVisible = brightness != null
        // Example with maxValue 255 and value 128: 128 / 255 * 10 ≈ 5.02, rint gives 5, so the
        // slider shows 5 and the text shows 50. With maxValue 60 the value is capped at 153 first,
        // so 200 becomes 153, which gives 10. toRgbChannel in the companion does the reverse
        // mapping.
        brightness?.let { feature ->
            val variant = feature.maxValue
            val brightnessLabel = feature.label

            // A maxValue of zero or below leaves the slider and its texts unchanged while the
            // group stays visible.
            if (variant > 0) {
                var rawBrightnessFloat = rint(feature.value.toFloat() / variant * 10f)
                if (variant == 60) {
                    val clamped = feature.value.coerceAtMost(153)
                    rawBrightnessFloat = rint(clamped / 153.0 * 10.0).toFloat()
                }
                // A raw value of 0 is raised to 1, so the slider never falls below its lowest
                // step.
                val nonZeroBrightness =
                    if (rawBrightnessFloat == 0f) rawBrightnessFloat + 1f else rawBrightnessFloat
                val brightnessFloat = nonZeroBrightness.roundToInt().toFloat().coerceIn(1f, 10f)
                binding.featuresPanel.brightnessSlider.value = brightnessFloat
                binding.featuresPanel.brightnessValue.text = resources.getString(
                    R.string.brightness_level_format,
                    (brightnessFloat * 10f).toInt()
                )
                binding.featuresPanel.brightnessLabel.text = brightnessLabel
                binding.featuresPanel.brightnessLabel.contentDescription = brightnessLabel
                binding.featuresPanel.brightnessLabel.contentDescription = brightnessLabel
            }
        }
        Logger.e(
            "nsBottom groupBrightness ${binding.featuresPanel.brightnessGroup.visibility}  ${moves.size} "
        )
        // The colours group follows the number of colours. The bottom-sheet call below reads this
        // visibility, so it must stay after this line.
        binding.colorsGroup.isVisible = moves.size != 0

        // Direction options
        val directionFeature = modeFeatures.firstOrNull { it.kind == FeatureKind.DIRECTION_ALL }
        binding.featuresPanel.inOutGroup.isVisible = directionFeature != null
        binding.featuresPanel.directionGroup.isVisible = directionFeature != null
        binding.featuresPanel.leftRightGroup.isVisible = directionFeature != null

        directionFeature?.let { feature ->
            val directionLabel = feature.label

            // Update direction selection based on direction value
            updateDirectionSelection(feature)

            binding.featuresPanel.directionLabel.text = directionLabel
            binding.featuresPanel.directionLabel.contentDescription = directionLabel

            applyDirectionIcons(feature)
        }

        if (directionFeature == null) {
            val leftFeature =
                modeFeatures.firstOrNull { it.kind == FeatureKind.DIRECTION_LEFT }
            binding.featuresPanel.leftRightGroup.isVisible = leftFeature != null
            binding.featuresPanel.directionGroup.isVisible = leftFeature != null
            leftFeature?.let { feature ->
                val directionLabel = feature.label

                // Update direction selection based on direction value
                updateDirectionSelection(feature)

                binding.featuresPanel.directionLabel.text = directionLabel
                binding.featuresPanel.directionLabel.contentDescription = directionLabel

                applyDirectionIcons(feature)
            }
            if (leftFeature == null) {
                val directionInOutFeature =
                    modeFeatures.firstOrNull { it.kind == FeatureKind.DIRECTION_IN_OUT }
                binding.featuresPanel.inOutGroup.isVisible = directionInOutFeature != null
                binding.featuresPanel.directionGroup.isVisible = directionInOutFeature != null
                directionInOutFeature?.let { feature ->
                    val directionInOutLabel = feature.label
                    // Update direction selection based on direction value
                    updateDirectionSelection(feature)
                    binding.featuresPanel.directionLabel.text = directionInOutLabel
                    binding.featuresPanel.directionLabel.contentDescription = directionInOutLabel
                    applyDirectionIcons(feature)
                }
            }
        }

        behavior.q(if (binding.colorsGroup.visibility == View.VISIBLE) 0.3f else 0.1f)

        requireView().performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
    }

    /**
     * Throws if currentModeGroup is null. Example of the notify path: going from 5 to 3 modes
     * reports a change for items 0..2 and a removal of items 3..4. The runnable is posted to the
     * carousel, so it runs after the carousel's next layout pass.
     */
    fun refreshModes() {
        chromaAdapter.value.run {
            val payload = currentModeGroup!!.modes
            // The first fill uses a full notify. Later fills report a change over the items both
            // lists share, and the items added or removed past them.
            if (modes.isEmpty()) {
                modes.addAll(payload)
                notifyDataSetChanged()
            } else {
                val oldCount = modes.size
                modes.clear()
                modes.addAll(payload)
                notifyItemRangeChanged(0, minOf(oldCount, modes.size))
                if (modes.size > oldCount) notifyItemRangeInserted(oldCount, modes.size - oldCount)
                if (modes.size < oldCount) notifyItemRangeRemoved(modes.size, oldCount - modes.size)
            }
        }
        binding.chromaModes.post(ResultRunnable(this, 1))

        Logger.e("testing setCurrentModes sameSnapPos $sameSnapPos  pos $snapPosition")
    }

    /**
     * Sets the icon of each button whose direction appears in the options. Buttons with no
     * matching option keep their previous icon, and null options leave all icons unchanged.
     */
    fun applyDirectionIcons(feature: FeatureItem) {
        val options = feature.options ?: return
        for (option in options) {
            val direction = option.direction
            val iconRes = option.iconRes
            when (direction) {
                Direction.OUT.value -> binding.featuresPanel.directionOut.setImageResource(iconRes)
                Direction.IN.value -> binding.featuresPanel.directionIn.setImageResource(iconRes)
                Direction.LEFT_TO_RIGHT.value -> binding.featuresPanel.directionLeftToRight.setImageResource(iconRes)
                Direction.RIGHT_TO_LEFT.value -> binding.featuresPanel.directionRightToLeft.setImageResource(iconRes)
            }
        }
    }

    /**
     * Marks exactly one of the four direction buttons as selected and writes its label. Values
     * matching none of the four directions change nothing. With options present, the label is the
     * matching option's label, or null if none matches. Without options, a string resource is
     * used.
     */
    fun updateDirectionSelection(feature: FeatureItem) {
        val value = feature.value
        val options = feature.options
        when (value) {
            Direction.IN.value -> with(binding.featuresPanel) {
                directionIn.isSelected = true
                directionOut.isSelected = false
                directionLeftToRight.isSelected = false
                directionRightToLeft.isSelected = false
                if (options != null) {
                    val option = options.firstOrNull { it.direction == Direction.IN.value }
                    directionValue.text = option?.label
                    directionValue.contentDescription = option?.label
                } else {
                    directionValue.text = getString(R.string.direction_in)
                    directionValue.contentDescription = getString(R.string.direction_in)
                }
                directionValue.contentDescription = getString(R.string.direction_in)
            }

            Direction.OUT.value -> with(binding.featuresPanel) {
                directionIn.isSelected = false
                directionOut.isSelected = true
                directionLeftToRight.isSelected = false
                directionRightToLeft.isSelected = false
                if (options != null) {
                    val option = options.firstOrNull { it.direction == Direction.OUT.value }
                    directionValue.text = option?.label
                    directionValue.contentDescription = option?.label
                } else {
                    directionValue.text = getString(R.string.direction_out)
                    directionValue.contentDescription = getString(R.string.direction_out)
                }
            }

            Direction.LEFT_TO_RIGHT.value -> with(binding.featuresPanel) {
                directionIn.isSelected = false
                directionOut.isSelected = false
                directionLeftToRight.isSelected = true
                directionRightToLeft.isSelected = false
                if (options != null) {
                    val option = options.firstOrNull { it.direction == Direction.LEFT_TO_RIGHT.value }
                    directionValue.text = option?.label
                    directionValue.contentDescription = option?.label
                } else {
                    directionValue.text = getString(R.string.direction_left_to_right)
                    directionValue.contentDescription = getString(R.string.direction_left_to_right)
                }
            }

            Direction.RIGHT_TO_LEFT.value -> with(binding.featuresPanel) {
                directionIn.isSelected = false
                directionOut.isSelected = false
                directionLeftToRight.isSelected = false
                directionRightToLeft.isSelected = true
                if (options != null) {
                    val option = options.firstOrNull { it.direction == Direction.RIGHT_TO_LEFT.value }
                    directionValue.text = option?.label
                    directionValue.contentDescription = option?.label
                } else {
                    directionValue.text = getString(R.string.direction_right_to_left)
                    directionValue.contentDescription = getString(R.string.direction_right_to_left)
                }
            }
        }
    }

    /**
     * The parameter currentSelection hides the field of the same name. The intensity is written in
     * place into the mode's list, so it reaches chromaConfig, and an index outside the list is
     * ignored.
     */
    fun setModeColor(
        global: Int,
        currentSelection: Int
    ) {
        val currentMode = this.currentMode ?: return
        currentMode.intensities.also {
            if (currentSelection in it.indices) {
                it[currentSelection] = global
            }
        }
    }

    /**
     * Chooses a contrasting backdrop: colours with luminance at or below 0.5 sit on white, lighter
     * ones on black.
     */
    fun applyPreviewColor(color: Int) {
        val luminance = ColorMath.luminance(color)
        binding.previewBackground.setBackgroundColor(if (luminance <= 0.5) Color.WHITE else Color.BLACK)
        binding.previewBackground.contentDescription =
            ColorFormat.toHex(if (ColorMath.luminance(color) <= 0.5) Color.WHITE else Color.BLACK)
        binding.previewColor.setBackgroundColor(color)
        binding.previewColor.contentDescription = ColorFormat.toHex(color)
    }

    /**
     * The hex text gets a "# " prefix in the hint colour. The RGB fields get decimal hints: for
     * 0xFF3366CC these are 51, 102 and 204.
     */
    fun updateHexHints(color: Int) {
        val hex = ColorFormat.toHex(color)
        val prefix = SpannableString("# ")
        prefix.setSpan(
            ForegroundColorSpan(requireContext().getColor(R.color.colorHint)),
            0,
            prefix.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.hexText.text = TextUtils.concat(prefix, hex)
        binding.hexTextViewGroup.hexInput.hint = hex
        redHint = Color.red(color).toString()
        binding.hexTextViewGroup.redInput.hint = redHint
        greenHint = Color.green(color).toString()
        binding.hexTextViewGroup.greenInput.hint = greenHint
        blueHint = Color.blue(color).toString()
        binding.hexTextViewGroup.blueInput.hint = blueHint
    }

    /**
     * Swaps emphasis between the two swatches. When enabled, the selected colour is full size with
     * a white stroke and the backlight swatch shrinks to 95% with a black stroke. When disabled,
     * it is the other way round. A null callback makes the colour grid ignore taps.
     */
    fun setPickerEnabled(enabled: Boolean) {
        binding.containerSpiral.touchEnabled = enabled
        binding.selectedColor.animate()
            .scaleX(if (enabled) 1f else 0.95f)
            .scaleY(if (enabled) 1f else 0.95f)
            .setDuration(50L)
        binding.selectedColor.strokeColor =
            if (enabled) ColorStateList.valueOf(Color.WHITE) else ColorStateList.valueOf(Color.BLACK)
        binding.selectedBacklightColor.animate()
            .scaleX(if (enabled) 0.95f else 1f)
            .scaleY(if (enabled) 0.95f else 1f)
            .setDuration(50L)
        binding.selectedBacklightColor.strokeColor =
            if (enabled) ColorStateList.valueOf(Color.BLACK) else ColorStateList.valueOf(Color.WHITE)
        binding.pickerGroup.visibility = if (enabled) View.VISIBLE else View.INVISIBLE
        binding.colorCard.alpha = if (enabled) 1f else 0.3f
        binding.colorsRecyclerView.alpha = if (enabled) 1f else 0.3f
        binding.hexText.isEnabled = enabled
        binding.colorsRecyclerView.isEnabled = enabled
        colorListAdapter?.onColorSelected = if (enabled) colorSelectCallback else null
    }

    /**
     * Updates only the swatch and the preview. The hex and RGB hints are set separately by
     * updateHexHints.
     */
    fun updateSelectedColor(color: Int) {
        binding.selectedColor.imageTintList = ColorStateList.valueOf(color)
        binding.selectedColor.contentDescription = ColorFormat.toHex(color)
        applyPreviewColor(color)
    }

    /**
     * Field codes 1 to 4 stand for the hex, red, green and blue inputs, matching the focus
     * listeners in onViewCreated. Each code attaches the focused field's watcher and removes the
     * others, so edits in one field are handled by that field's watcher only. Any other value
     * attaches all four.
     */
    fun updateTextWatchers(field: Int) {
        val hexInput = binding.hexTextViewGroup.hexInput
        when (field) {
            1 -> {
                hexInput.addTextChangedListener(hexWatcher)
                binding.hexTextViewGroup.redInput.removeTextChangedListener(redWatcher)
                binding.hexTextViewGroup.blueInput.removeTextChangedListener(blueWatcher)
                binding.hexTextViewGroup.greenInput.removeTextChangedListener(greenWatcher)
            }

            2 -> {
                hexInput.removeTextChangedListener(hexWatcher)
                binding.hexTextViewGroup.redInput.addTextChangedListener(redWatcher)
                binding.hexTextViewGroup.blueInput.removeTextChangedListener(blueWatcher)
                binding.hexTextViewGroup.greenInput.removeTextChangedListener(greenWatcher)
            }

            3 -> {
                hexInput.removeTextChangedListener(hexWatcher)
                binding.hexTextViewGroup.redInput.removeTextChangedListener(redWatcher)
                binding.hexTextViewGroup.greenInput.addTextChangedListener(greenWatcher)
                binding.hexTextViewGroup.blueInput.removeTextChangedListener(blueWatcher)
            }

            4 -> {
                hexInput.removeTextChangedListener(hexWatcher)
                binding.hexTextViewGroup.redInput.removeTextChangedListener(redWatcher)
                binding.hexTextViewGroup.blueInput.removeTextChangedListener(blueWatcher)
                binding.hexTextViewGroup.blueInput.addTextChangedListener(blueWatcher)
            }

            else -> {
                hexInput.addTextChangedListener(hexWatcher)
                binding.hexTextViewGroup.blueInput.addTextChangedListener(blueWatcher)
                binding.hexTextViewGroup.greenInput.addTextChangedListener(greenWatcher)
                binding.hexTextViewGroup.redInput.addTextChangedListener(redWatcher)
            }
        }
    }

    companion object {

        /**
         * Starts the view 500 px below its place and moves it up to its final position. fillAfter
         * keeps the end position once the animation finishes, and startOffset delays the start in
         * milliseconds.
         */
        fun slideIn(
            view: View,
            duration: Int,
            startOffset: Int
        ) {
            view.isVisible = true
            val slidePx = 500f
            val velocityCoefficient = 0f
            val animation = TranslateAnimation(
                velocityCoefficient,
                velocityCoefficient,
                slidePx,
                velocityCoefficient
            )
            animation.duration = duration.toLong()
            animation.fillAfter = true
            animation.startOffset = startOffset.toLong()
            val curve = AnimationCurves.SLIDE_IN
            // The four curve values are the two control points of a cubic Bezier timing curve, in
            // the order x1, y1, x2, y2.
            animation.interpolator = PathInterpolator(
                curve[0],
                curve[1],
                curve[2],
                curve[3]
            )
            view.startAnimation(animation)
        }

        /**
         * Converts a 0..10 slider value back to the device range. Range 60 uses fraction*153/10,
         * range 100 uses fraction*10 truncated, and any other range uses fraction/10*range
         * rounded. For example, 5 with range 255 gives 127.5, rounded to 128.
         */
        fun toRgbChannel(
            fraction: Float,
            brightnessVariant: Int
        ): Int = when (brightnessVariant) {
            60 -> {
                (fraction * 153.0 / 10.0).roundToInt()
            }

            // For example, with range 100 a slider value of 7 gives 70.
            100 -> {
                (fraction * 10f).toInt()
            }

            else -> {
                (fraction / 10f * brightnessVariant).roundToInt()
            }
        }

        /**
         * Returns a new list on every call, in config order. It holds the same group objects as
         * config.modeGroups, so changes made to a group reach the config.
         */
        fun getSelectedModes(w: ChromaConfig): ArrayList<ModeGroup> {
            return w.modeGroups.filterTo(ArrayList()) { it.enabled }
        }

        /**
         * Rounds to the nearest level. For example, (255, 4, 64) gives 256 / 255 ≈ 1.004, which is
         * 1, and (255, 4, 255) gives exactly 4.
         */
        fun scaleProgress(
            firmwareNewSpeed: Int,
            maxLevel: Int,
            displaySpeed: Int
        ): Int = ((displaySpeed * maxLevel).toFloat() / firmwareNewSpeed).roundToInt()
    }
}
