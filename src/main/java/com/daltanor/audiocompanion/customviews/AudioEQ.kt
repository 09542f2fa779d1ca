/*
 * Builds an equalizer as a ViewGroup with one vertical slider per band, and draws a filled
 * gradient curve and a stroked line through the slider thumbs. Each band is a SeekBar from 0 to
 * maxBandValue, and the midpoint counts as zero, so callers see signed offsets. setup() creates
 * the bands first and then full-size overlay views on top of them. onLayout then places the bands
 * and rebuilds the curve from the thumb bounds. onProgressChanged redraws the overlays on every
 * change, but it only shows the value popup and notifies onProgressChange when the user made the
 * change.
 */
package com.daltanor.audiocompanion.customviews

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Shader
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.Transformation
import android.widget.PopupWindow
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.content.ContextCompat

import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.model.devices.AudioDevice
import com.dorlaren.utils.PixelUtil.INSTANCE as PixelUtil

class AudioEQ @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ViewGroup(context, attrs, defStyleAttr, defStyleRes), SeekBar.OnSeekBarChangeListener {
    /**
     * Number of bands that setup() creates; when it is zero, setup() returns without building
     * anything.
     */
    private var bandSize: Int = 0
    /**
     * Range of every band: with 10, progress runs from 0 to 10, 5 is flat, and listeners receive
     * values from -5 to +5.
     */
    private var maxBandValue: Int = 10
    /**
     * Derived once at construction from the initial maxBandValue, which gives 5 and -5.
     */
    private var maxValue: Int = maxBandValue / 2
    private var minValue = (maxBandValue / 2) * -1
    private var progressDrawable: Int = 0
    private var thumb: Int = 0
    private var customTxtColor: Int = 0
    private var progressBgColor: Int = 0
    private var isAdjustable: Boolean = false
    private var steps: Int = 1
    private var bandConnectorColor: Int = 0
    private var shadowColor1: Int = 0
    private var shadowColor2: Int = 0
    /**
     * Default labels drawn along the top by BandNameLayout; setBands replaces them.
     */
    private var bandNames: ArrayList<String> = arrayListOf("31", "63", "125", "250", "500", "1K", "2K", "4K", "8K", "16K")
    /**
     * Read by showPopUp to format the dragged value, so it must be assigned before an adjustable
     * band is dragged.
     */
    lateinit var audioDevice: AudioDevice
    private var bandMarking: ArrayList<String> = arrayListOf("Hrz", "+9dB", "-9db")

    /**
     * Bands in creation order; each band's index is also its id and tag, and setBandLevel, the
     * popup and the callbacks rely on that.
     */
    private val bandList: ArrayList<BandView> = ArrayList(0)

    private var bandInfoLayout: BandInfoLayout? = null
    private var bandNameLayout: BandNameLayout? = null
    private var bandConnectorShadowView: BandConnectorShadowView? = null
    private var bandConnectorLayout: BandConnectorLayout? = null
    /**
     * When set, a touch down in a 20dp square just left of and below this point resets every band
     * to flat.
     */
    private var arrowTouchPointRef: Point? = null
    var onResetMiddle: (() -> Unit)? = null
    /**
     * Receives the band index (its tag) and the signed offset from the midpoint.
     */
    var onProgressChange: ((Int, Int) -> Unit)? = null
    private var seekPopUp: PopupWindow? = null
    private var bandLevels: Map<String, Int>? = null

    init {
        // Bands are only built when the view is inflated with attributes
        if (attrs != null) {
            // Attributes are read with no default style, so any attribute left unset falls back to
            // the defaults given below.
            val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.AudioEQ, 0, 0)
            bandSize = typedArray.getInteger(R.styleable.AudioEQ_bands, 5)
            progressDrawable = typedArray.getResourceId(R.styleable.AudioEQ_progressDrawable, R.drawable.audio_seekbar)
            thumb = typedArray.getResourceId(R.styleable.AudioEQ_thumb, R.drawable.audio_thumb_normal)
            // A default of -1 is opaque white as an ARGB int; shadowColor2 defaults to 0, which is
            // fully transparent.
            customTxtColor = typedArray.getColor(R.styleable.AudioEQ_customTextColor, -1)
            bandConnectorColor = typedArray.getColor(R.styleable.AudioEQ_bandConnectorColor, -1)
            shadowColor1 = typedArray.getColor(R.styleable.AudioEQ_shadowColor1, -1)
            shadowColor2 = typedArray.getColor(R.styleable.AudioEQ_shadowColor2, 0)
            // Recycled before setup() runs, since every value has already been copied into a
            // field.
            typedArray.recycle()
            setup()
        }
    }

    /**
     * Horizontal spacing between bands, which sit at multiples of it; a width of 1100 with 10
     * bands gives 100px.
     */
    private val distance: Float
        get() = width.toFloat() / (bandList.size + 1)

    /**
     * Falls back to 1000 before the view is measured, so the paddings derived from it are never
     * zero.
     */
    private val totalHeight: Int
        get() = if (height != 0) height else 1000

    /**
     * The slider track runs from topPadding down to height minus bottomPadding; a height of 1000
     * gives 100 and 340.
     */
    private val topPadding: Int
        get() = 10 * totalHeight / 100

    private val bottomPadding: Int
        get() = 34 * totalHeight / 100

    /**
     * Each band is rotated around its centre, so here it is laid out as a horizontal strip h wide
     * centred on x = padding*(k+1) and on the vertical middle; after rotation it spans the full
     * height. With w=1100, 10 bands and h=800, the first strip covers x -300..500 and turns into a
     * vertical bar at x=100.
     */
    private fun setBandsVertically(w: Int, h: Int) {
        val padding = w / (bandSize + 1)
        val heightPerBand = h / bandSize.coerceAtLeast(1)
        val end = h / 2
        var start = -h / 2 + padding
        var point = h / 2 + padding

        for (bandView in bandList) {
            val heightPerBand = PixelUtil.dpToPx(context, 20f)

            val begin = (end - heightPerBand).toInt()
            val finish = (end + heightPerBand).toInt()

            // Moves the band to the end of the child list, so it draws above the overlays added
            // later and receives touches first.
            bandView.bringToFront()
            bandView.layout(start, begin, point, finish)
            start += padding
            point += padding
        }
    }

    /**
     * Draws the flat-level line at the vertical midpoint of the track. With a height of 1000 that
     * is (1000-340-100)/2+100 = 380. The line runs from half a band spacing in from each edge, and
     * it is drawn by the shadow view only while the EQ is adjustable.
     */
    private fun setGridLine(canvas: Canvas?) {
        val distance = distance
        val paint = Paint().apply {
            color = Color.parseColor("#ff53de3c")
            strokeWidth = PixelUtil.dpToPx(context, 1f)
            style = Paint.Style.STROKE
            isAntiAlias = true
        }

        val path = Path()
        val middleHeight = totalHeight.toFloat()
        val height = middleHeight - bottomPadding - topPadding
        val y = (height / 2) + topPadding
        val x = distance / 2
        path.moveTo(0f + x, y)
        path.lineTo(width - x, y)
        canvas?.drawPath(path, paint)
    }

    /**
     * Rebuilds every child from scratch, so it can be called again through draw() or setMax;
     * clearing both the views and bandList keeps the two in step.
     */
    private fun setup() {
        if (bandSize == 0) return

        Log.e("Height ", "" + width + "bbb " + height)
        Log.e("Height ", "" + bottom + "bbb " + top)

        setWillNotDraw(false)
        removeAllViews()
        bandList.clear()

        for (index in 0 until bandSize) {
            val bandView = BandView(context)
            bandView.progressDrawable = ContextCompat.getDrawable(context, progressDrawable)
            bandView.thumb = ContextCompat.getDrawable(context, thumb)

            bandView.run {
                max = maxBandValue
                // New bands start at the flat midpoint.
                progress = maxBandValue / 2
                // The id lets setBandLevel find the band; the tag gives the band position used for
                // the popup and the callbacks.
                id = index
                tag = index
                setOnSeekBarChangeListener(this@AudioEQ)
                bandList.add(this)
                addView(this)
            }
        }

        // The overlays are added after the bands and sized to the whole view in onLayout;
        // setBandsVertically then brings the bands back in front of them.
        bandConnectorShadowView = BandConnectorShadowView(context)
        bandNameLayout = BandNameLayout(context).also {
            it.hertz = bandNames
        }
        bandInfoLayout = BandInfoLayout(context)

        addView(bandConnectorShadowView)
        addView(bandNameLayout)
        addView(bandInfoLayout)
    }

    /**
     * The popup is created on the first call and reused after that; later calls only update its
     * text, and show it again if it was hidden.
     */
    private fun showPopUp(value: Int, seekBar: SeekBar) {
        // Initialize a new layout inflater instance
        val inflater: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // Inflate a custom view using layout inflater
        val view = inflater.inflate(R.layout.layout_seek_popup, null)
        Log.e("value", "value $value")

        // Initialize a new instance of popup window
        if (seekPopUp == null) {
            seekPopUp = PopupWindow(
                    context
            ).apply {
                // Set the custom view to be displayed in the popup window
                contentView = view
            }
            seekPopUp?.width = LayoutParams.WRAP_CONTENT
            seekPopUp?.height = LayoutParams.WRAP_CONTENT

            seekPopUp?.isFocusable = true
            seekPopUp?.setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.colorTransparent))
        }

        val tvSeekValue = seekPopUp?.contentView?.findViewById<TextView>(R.id.tvSeekValue)

        // value is the signed offset; the displayed text comes from audioDevice.eqBandModifier.
        tvSeekValue!!.text = audioDevice.eqBandModifier(value).toString()

        // Center the popup over the thumb, falling back to 18dp before the content is measured
        val xOffset =
            -(seekPopUp!!.contentView.width / 2).let { if (it != 0) it else PixelUtil.dpToPx(context, 18f).toInt() }
        val yOffset = (-100)

        val distance = distance

        // Positioned only when it is not yet showing, so a drag updates the text in place. For
        // band tag 2, a spacing of 100 and a content width of 80, x = 3*100 - 40 = 260.
        if (seekPopUp?.isShowing == false) {
            seekPopUp?.showAtLocation(
                this,  // Location to display popup window
                Gravity.START,
                (((seekBar.tag as Int) + 1) * distance.toInt()) + xOffset,  // X offset
                yOffset // Y offset
            )
        }
    }

    /**
     * Rebuilds all bands, so any current levels are lost and every band returns to the midpoint.
     */
    fun draw() {
        setup()
    }

    /**
     * Compares each band's raw progress with the entry at the same index. If defaultList is
     * shorter, the index error is caught and true is returned, because every band checked up to
     * that point matched.
     */
    fun isDefault(defaultList: IntArray): Boolean {
        try {
            for ((index, bandView) in bandList.withIndex()) {
                if (bandView.progress != defaultList[index]) {
                    return false
                }
            }
        } catch (e: Exception) {
        }
        return true
    }

    /**
     * True only when every band sits at the midpoint; with no bands it is also true.
     */
    fun isFlat():Boolean{
        bandList.forEach {
            if (it.progress != maxBandValue / 2) {
                return false
            }
        }
        return true
    }

    /**
     * The left and right padding become bottom and top on screen because of the 270° rotation. The
     * curve is rebuilt only after the bands are laid out, because it reads their thumb bounds.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        bandList.forEach {
            it.setPadding(bottomPadding, 0, topPadding, 0)
        }
        setBandsVertically(width, height)
        bandConnectorShadowView?.layout(0, 0, width, height)
        bandConnectorShadowView?.draw(bandList)
        bandNameLayout?.layout(0, 0, width, height)
        bandInfoLayout?.layout(0, 0, width, height)
    }

    /**
     * Runs for programmatic and animated changes too, so the overlays follow every move.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        bandConnectorLayout?.connect(bandList)
        bandConnectorShadowView?.draw(bandList)

        // we only care about user interaction
        if (!fromUser) return

        seekBar?.let { sb ->
            val eqBand = progress - (maxBandValue / 2)
            if (isAdjustable && fromUser) {
                showPopUp(eqBand, sb)
            }

            onProgressChange?.invoke(
                sb.tag as Int, eqBand
            )
        }
    }

    /**
     * Enlarges the thumb and tints the progress white while a drag lasts; onStopTrackingTouch
     * undoes both and dismisses the popup.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        // Called when the user first touches the SeekBar
        seekBar?.let { sb ->
            sb.thumb = sb.resources.getDrawable(R.drawable.audio_thumb_large, null)
            sb.progressTintList = ColorStateList.valueOf(Color.WHITE)
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        seekPopUp?.dismiss()
        seekBar?.let { sb ->
            sb.thumb = sb.resources.getDrawable(R.drawable.audio_thumb_normal, null)
            sb.progressTintList = null
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Resetting progress in code is not reported as a user change, so onProgressChange stays
        // silent and onResetMiddle is the only signal that a reset happened.
        if (event.action == MotionEvent.ACTION_DOWN) {
            arrowTouchPointRef?.let { arrowPoint ->
                val x = event.x
                val y = event.y
                val position = 20
                // The touch x must fall within 20dp to the left of the arrow point, and y within
                // 20dp below it.
                if (arrowPoint.x > x && arrowPoint.x < x + PixelUtil.dpToPx(context, position.toFloat())) {
                    if (y > arrowPoint.y && y < arrowPoint.y + PixelUtil.dpToPx(context, position.toFloat())) {
                        bandList.forEach {
                            it.progress = maxBandValue / 2
                        }
                        onResetMiddle?.invoke()
                    }

                }

            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * Applies the new range by rebuilding every band, so all levels go back to the new midpoint.
     */
    fun setMax(max: Int) {
        maxBandValue = max
        draw()
    }

    /**
     * When not adjustable, a listener that consumes every touch stops the band from responding,
     * and the info layer is removed. Removing it before adding it again keeps exactly one copy,
     * placed on top.
     */
    fun setAdjustable(adjustable: Boolean) {
        isAdjustable = adjustable

        bandList.forEach {
            if (adjustable) {
                it.thumb = ContextCompat.getDrawable(context, R.drawable.audio_thumb_normal)
                it.setOnTouchListener(null)
                removeView(bandInfoLayout)
                addView(bandInfoLayout)
            } else {
                it.thumb = ContextCompat.getDrawable(context, R.drawable.audio_thumb)
                it.setOnTouchListener { _, _ -> true }

                removeView(bandInfoLayout)
            }
        }

        invalidate()
    }

    fun setSteps(steps: Int) {
        this.steps = steps
    }

    /**
     * Null is ignored. The new count and labels only take effect on the next setup(), for example
     * through draw().
     */
    fun setBands(bandNames: ArrayList<String>?) {
        bandNames?.let {
            this.bandSize = it.size
            this.bandNames = it
        }
    }

    /**
     * Sets every band to the midpoint in code, so onProgressChange is not called.
     */
    fun setFlat() {
        bandList.forEach {
            it.progress = maxBandValue / 2
        }
    }

    /**
     * level is a signed offset and the band is looked up by id, so an unknown id does nothing.
     * With a max of 10, a level of -3 targets progress 2, reached over 150ms when animated.
     */
    fun setBandLevel (bandId: Int, level: Float, animate: Boolean = true) {
        seekPopUp?.dismiss()
        val seekBar = bandList.firstOrNull { it.id == bandId }
        val targetLevel = maxBandValue / 2 + level
        if (animate) {
            seekBar?.let {
                val anim = ProgressBarAnimation(it, it.progress.toFloat(), targetLevel)
                anim.duration = 150
                anim.interpolator = LinearInterpolator()
                it.startAnimation(anim)
            }
        } else {
            seekBar?.let {
                it.progress = targetLevel.toInt()
            }
        }
    }

    /**
     * Sets progress on every frame, truncated to an int; going from 5 to 2, half-way gives 3.5,
     * which becomes 3. Each step triggers onProgressChanged as a non-user change, so the overlays
     * follow the animation.
     */
    inner class ProgressBarAnimation(
        private val progressBar: SeekBar?,
        private val from: Float,
        private val to: Float
    ) :
        Animation() {

        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            super.applyTransformation(interpolatedTime, t)
            val value = (from + (to - from) * interpolatedTime)
            progressBar!!.progress = value.toInt()
        }

    }

    /**
     * Rotated 270°, so the track runs upward and maximum progress sits at the top.
     */
    inner class BandView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) :
        AppCompatSeekBar(context, attrs, defStyleAttr) {
        private val VERTICAL: Float = 270f

        init {
            rotation = VERTICAL
        }
    }

    /**
     * Draws the labels with their baseline 10dp above topPadding, spaced width/(count+1); they
     * line up with the bands when the label count equals the band count.
     */
    inner class BandNameLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0,
        defStyleRes: Int = 0
    ) : View(context, attrs, defStyle, defStyleRes) {
        private val textPaint = Paint()

        init {
            textPaint.run {
                color = customTxtColor
                isAntiAlias = true
                textSize = PixelUtil.dpToPx(context, 12f)
                textAlign = Paint.Align.CENTER
            }

            draw()
        }

        private fun draw() {
            invalidate()
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            hertz?.let {
                val distance = (width) / (hertz?.size?.plus(1) ?: 3)
                var xPoint = distance
                textPaint.textAlign = Paint.Align.CENTER
                hertz!!.forEach {
                    canvas.drawText(
                        it, xPoint.toFloat(),
                            topPadding.toFloat() - PixelUtil.dpToPx(context, 10f), textPaint
                    )
                    xPoint += distance
                }
            }
        }

        var hertz: ArrayList<String>? = null

    }

    /**
     * Holds a right-aligned text paint in the custom text colour; setAdjustable adds this view
     * when adjustable and removes it otherwise.
     */
    inner class BandInfoLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0,
        defStyleRes: Int = 0
    ) : View(context, attrs, defStyle, defStyleRes) {
        private val textPaint = Paint()

        init {
            textPaint.run {
                color = customTxtColor
                isAntiAlias = true
                textSize = PixelUtil.dpToPx(context, 12f)
                textAlign = Paint.Align.RIGHT
            }

            draw()
        }

        private fun draw() {
            invalidate()
        }
    }


    /**
     * Fills the area under a curve through the thumbs with a vertical gradient from shadowColor1
     * at the top to shadowColor2 at the bottom; dispatchDraw adds the grid line after its own
     * content.
     */
    inner class BandConnectorShadowView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0,
        defStyleRes: Int = 0
    ) : View(context, attrs, defStyle, defStyleRes) {
        private var pathPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        private var path = Path()

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            canvas.drawPath(path, pathPaint)
        }

        override fun dispatchDraw(canvas: Canvas) {
            super.dispatchDraw(canvas)

            if (isAdjustable) {
                setGridLine(canvas)
            }
        }

        /**
         * Starts at the bottom-left corner, rises to the first thumb's level at x=0 and runs
         * straight to the first band. It then joins each later band with a cubic whose control
         * points share the horizontal midpoint, giving an S-shaped step, and finally closes along
         * the right edge and the bottom.
         */
        fun draw(seekBars: ArrayList<BandView>) {
            path.reset()
            val h = height.toFloat()
            var lastPoint = PointF(0f, h)
            path.moveTo(lastPoint.x, lastPoint.y)
            seekBars.forEachIndexed { index, bandView ->
                val thumbHeight = (bandView.thumb.bounds.width()) / 2
                val distance = distance
                // centerX is measured along the unrotated bar inside its left padding. Adding
                // bottomPadding and subtracting the sum from the height turns it into a screen y:
                // with a height of 1000, padding 340, centerX 200 and a 40px thumb, y =
                // 1000-540+20 = 480.
                val progress = bandView.thumb.bounds.centerX().toFloat()
                val bottomNewPadding = bottomPadding
                val prog = progress + bottomNewPadding
                val initialPoint: PointF
                if (index == 0) {
                    initialPoint = PointF(lastPoint.x, height - prog + thumbHeight)
                    path.lineTo(initialPoint.x, initialPoint.y)
                    lastPoint = PointF(distance, height - prog + thumbHeight)
                    path.lineTo(lastPoint.x, lastPoint.y)
                } else {
                    val point = PointF(
                        distance * (index + 1), height - prog + thumbHeight
                    )
                    val xMiddle = lastPoint.x + (point.x - lastPoint.x) / 2

                    path.cubicTo(xMiddle, lastPoint.y, xMiddle, point.y, point.x, point.y)
                    lastPoint = point
                }
            }

            val xPoint = (width).toFloat()

            path.lineTo(xPoint, lastPoint.y)
            path.lineTo(xPoint, h)
            path.close()
            pathPaint.shader = LinearGradient(
                0F,
                0f,
                0F,
                ((height) * 1f),
                shadowColor1,
                shadowColor2,
                Shader.TileMode.MIRROR
            )

            // Redraws with the new path; this runs from both onLayout and onProgressChanged.
            invalidate()
        }
    }

    /**
     * Strokes the same curve as the shadow view without filling it; the colour falls back to a
     * fixed green only when bandConnectorColor is 0, which is not the attribute default of -1.
     */
    inner class BandConnectorLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0,
        defStyleRes: Int = 0
    ) : View(context, attrs, defStyle, defStyleRes) {
        private var pathPaint = Paint()
        private var path = Path()

        init {
            pathPaint.run {
                color = if (bandConnectorColor == 0) Color.parseColor("#294624") else bandConnectorColor
                strokeWidth = PixelUtil.dpToPx(context, 3f)
                style = Paint.Style.STROKE
                isAntiAlias = true
            }
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            canvas.drawPath(path, pathPaint)
        }

        /**
         * Starts half a thumb height to the left of x=0 and ends one spacing past the band at
         * index bandSize-1, which lands on the right edge when bandList holds bandSize bands.
         */
        fun connect(seekBars: ArrayList<BandView>) {
            path.reset()
            var lastPoint = PointF()
            seekBars.forEachIndexed { index, bandView ->
                val thumbHeight = (bandView.thumb.bounds.width()) / 2
                val distance = distance
                val progress = bandView.thumb.bounds.centerX().toFloat()
                val bottomNewPadding = bottomPadding
                val prog = progress + bottomNewPadding
                val initialPoint: PointF
                if (index == 0) {
                    initialPoint = PointF(
                        distance, height - prog + thumbHeight
                    )
                    path.moveTo(
                        initialPoint.x - bandView.thumb.bounds.height() / 2 - distance,
                        initialPoint.y
                    )
                    path.lineTo(initialPoint.x, initialPoint.y)
                    lastPoint = initialPoint
                } else {
                    val point = PointF(
                        distance * (index + 1), height - prog + thumbHeight
                    )
                    // Because the bands are exactly one spacing apart, this is the midpoint
                    // between the two bands and matches the shadow curve.
                    val xMiddle = lastPoint.x + distance / 2
                    path.cubicTo(xMiddle, lastPoint.y, xMiddle, point.y, point.x, point.y)
                    if (index == bandSize - 1) {
                        path.lineTo(point.x + distance, point.y)
                    }
                    lastPoint = point
                }
            }
            invalidate()
        }
    }

}
