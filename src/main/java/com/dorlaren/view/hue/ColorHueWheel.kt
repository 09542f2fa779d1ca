/*
 * A hue and saturation wheel view that draws a circle from three layered paints and turns touch
 * points into an HsvColor with value fixed at 1. onSizeChanged computes the centre and radius and
 * then rebuilds the shaders, which onDraw uses after rotating the canvas 90 degrees. Touches go
 * through calculateColor, which clamps the point to the rim and stores hue and saturation.
 * calculateMovingPosition maps the colour back to a thumb position. Both feed
 * colorPointChangeListener, which receives the view's own mutable hsvColor instance, so later
 * touches change the object the listener was handed.
 */
package com.dorlaren.view.hue

import android.content.Context
import android.graphics.BlendMode
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorSpace
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.SweepGradient
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import timber.log.Timber
import com.dorlaren.R
import com.dorlaren.utils.ColorUtilsKt.HUE_COLORS_INT
import com.dorlaren.utils.ColorUtilsKt.HUE_COLORS_STOP
import com.dorlaren.utils.MathUtilsKt.toDegreesRotate90
import com.dorlaren.utils.MathUtilsKt.toRadiansRotate90
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt

class ColorHueWheel @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null,
    defStyleAttr:Int=0,

    ) : View(context, attrs, defStyleAttr) {

    /**
     * Top-left corner, in view pixels, where a thumb of thumbWidth by thumbHeight should be
     * placed.
     */
    data class ThumbPosition(
        var x: Float,
        var y: Float
    )

    private var wheelCenterX: Int = 0
    private var wheelCenterY: Int = 0
    private var wheelRadius: Int = 0
    private var thumbWidth: Int = 0
    private var thumbHeight: Int = 0
    /**
     * Called with the thumb position and the shared hsvColor after each setRgb or accepted touch,
     * but not after initialPosition.
     */
    var colorPointChangeListener: ((ThumbPosition, HsvColor) -> Unit)? = null

    /**
     * Starts as white: no saturation, full value.
     */
    private val hsvColor = HsvColor(0F, 0F, 1F)

    private var huePaint: Paint? = null
    private var hueBlendPaint: Paint? = null
    private var saturationPaint: Paint? = null

    private val COLOUR_COUNT = 46
    private val colorSpace: ColorSpace = ColorSpace.get(ColorSpace.Named.SRGB)

    /**
     * The hard-coded thumb sizes are replaced by parseAttributes, which yields 0 when neither the
     * layout nor the default style sets them.
     */
    init {
        thumbWidth = 35
        thumbHeight = 45

        huePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            isDither = true
        }
        hueBlendPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {

            isDither = true
            // The blend paint reuses the hue shader, so its second pass over the first circle
            // boosts contrast: soft light on Q and later, overlay on older releases.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) blendMode = BlendMode.SOFT_LIGHT
            else xfermode = PorterDuffXfermode(PorterDuff.Mode.OVERLAY)
        }
        saturationPaint = Paint(Paint.ANTI_ALIAS_FLAG)

        parseAttributes(context, attrs)
    }

    /**
     * Value is forced to 1 because the wheel only encodes hue and saturation, so a dark input
     * comes back at full brightness.
     */
    fun setRgb(color: Int) {
        hsvColor.setRgb(color)
        hsvColor.set(value = 1f)
        fireColorListener()
    }

    fun setRgb(r: Int, g: Int, b: Int) {
        val rgb = android.graphics.Color.rgb(r, g, b)
        setRgb(rgb)
    }

    fun getRgb(): Int {
        return hsvColor.getRgb()
    }

    fun getThumbLayoutParams(): FrameLayout.LayoutParams {
        return FrameLayout.LayoutParams(thumbWidth, thumbHeight)
    }

    /**
     * Copies only hue and saturation and returns the matching thumb spot without notifying the
     * listener.
     */
    fun initialPosition(color: HsvColor): ThumbPosition {
        hsvColor.set(hue = color.hue, saturation = color.saturation, value = 1f)
        return calculateMovingPosition()
    }

    /**
     * Uses the centre and radius from the last size change, so it returns false for every point
     * except the exact centre before layout.
     */
    fun isPointInsideCircle(x: Float, y: Float): Boolean {
        return isIn3PointArea(
            x,
            y,
            wheelCenterX.toFloat(),
            wheelCenterY.toFloat(),
            wheelRadius.toFloat()
        )
    }

    override fun onDraw(canvas: Canvas) {
        Timber.d("testing onDraw")
        // Rotates around the wheel centre so the sweep gradient's zero angle moves a quarter turn.
        canvas.rotate(90F, wheelCenterX.toFloat(), wheelCenterY.toFloat())
        drawColorWheel(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        Timber.d("testing onMeasure")
        val widthMeasureSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMeasureSize = MeasureSpec.getSize(heightMeasureSpec)
        // resolveSize is given the spec's own size, so the view simply takes what the parent
        // offers and has no intrinsic size.
        val width = resolveSize(widthMeasureSize, widthMeasureSpec)
        val height = resolveSize(heightMeasureSize, heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        Timber.d("testing onSizeChanged")
        calculateDimensions()
        // Must run after calculateDimensions because both gradients are centred on the new centre
        // and the saturation array is sized by the new radius.
        computeShader()
    }

    /**
     * No inside check here: a drag that leaves the wheel is clamped to the rim by calculateColor,
     * so the thumb keeps following the edge.
     */
    fun updateColorOnMotionOnMove(event: MotionEvent) {
        calculateColor(event)
        fireColorListener()
    }

    /**
     * A tap outside the circle is ignored rather than clamped.
     */
    fun updateColorOnMotionOnTap(event: MotionEvent) {
        if (isPointInsideCircle(event.x, event.y)) {
            calculateColor(event)
            fireColorListener()
        }
    }

    private fun calculateColor(event: MotionEvent) {
        val x: Float = event.x - wheelCenterX
        val y: Float = event.y - wheelCenterY
        val radius = calculateRadius(x, y)
        val degrees = atan2(y, x)
        // With centre (100,100), radius 100 and a touch at (300,100), the clamped point is
        // (200,100), giving saturation 1. A touch at (150,100) gives 0.5 cubed, which is 0.125.
        val xClamp = wheelCenterX + radius * cos(degrees)
        val yClamp = wheelCenterY + radius * sin(degrees)
        val radians = atan2(yClamp - wheelCenterY, xClamp - wheelCenterX)
        val degreesFloat = toDegreesRotate90(radians)
        // saturation grows with the cube of the relative distance from the centre
        val sat = Math.pow(
            (hypot(xClamp - wheelCenterX, yClamp - wheelCenterY) / wheelRadius).toDouble(),
            3.0
        ).toFloat()
        // Folds negative angles into 0 to 360, so -30 becomes 330.
        val angleFinal = (degreesFloat + 360F) % 360F
        hsvColor.set(
            hue = angleFinal,
            saturation = sat,
            value = 1F
        )
    }

    private fun fireColorListener() {
        if (colorPointChangeListener != null) {
            colorPointChangeListener?.let { it(calculateMovingPosition(), hsvColor) }
        }
    }

    private fun calculateDimensions() {
        val xPadding = paddingStart + paddingEnd
        val yPadding = paddingTop + paddingBottom
        val width = width - xPadding
        val height = height - yPadding
        // For a 300 by 200 view with no padding, the centre is (150,100) and the radius is 100.
        // Padding larger than the view gives a negative radius, which is stored as 0.
        wheelCenterX = paddingStart + (width) / 2
        wheelCenterY = paddingTop + (height) / 2
        wheelRadius = ((min(width, height)) / 2).takeIf { it > 0 } ?: 0
    }

    private fun calculateRadius(x: Float, y: Float): Float {
        val touchRadius = hypot(x, y)
        return if (touchRadius > wheelRadius) wheelRadius.toFloat() else touchRadius
    }

    private fun calculateMovingPosition(): ThumbPosition {
        // inverse of the cubic saturation mapping used in calculateColor
        val saturationRadius = Math.pow(hsvColor.saturation.toDouble(), 1.0 / 3) * wheelRadius
        val radians: Float = toRadiansRotate90(hsvColor.hue)
        // Subtracting half the width centres the thumb horizontally, and subtracting the full
        // height puts its bottom edge on the colour point. The cube root turns saturation 0.125
        // into half the radius.
        val x = saturationRadius * cos(radians) + wheelCenterX - thumbWidth / 2
        val y = saturationRadius * sin(radians) + wheelCenterY - thumbHeight
        val degrees = toDegreesRotate90(radians)

        val additionalX = getAdjustOffset(degrees, saturationRadius.toFloat())
        return ThumbPosition(
            x.toFloat(),
            (y + getAdjustOffset(toDegreesRotate90(radians), saturationRadius.toFloat())).toFloat()
        )
    }

    private fun getAdjustOffset(degrees: Float, saturationRadius: Float): Double {
        // Only the outer 50 px band is nudged; edgeFactor rises linearly from 0 at 50 px inside the rim to
        // 1 at the rim.
        if(saturationRadius<wheelRadius-50f)return 0.0
        // With radius 100 and saturationRadius 80, the factor is 1 - 20/50 = 0.6, so a thumb at
        // 180 degrees moves 13.5 * 0.6 = 8.1 px down.
        val edgeFactor = 1 - (wheelRadius - saturationRadius) / 50f
        Timber.d("getAdjustOffset $saturationRadius ${wheelRadius.toFloat()}")

        Timber.d("getAdjustOffset ${edgeFactor} ${wheelRadius - saturationRadius}")
        var adjust: Double = 0.0
        // Only angles from 90 to 270 get a shift, peaking at 0.15 * 90 = 13.5 px at 180 before
        // scaling by edgeFactor; the other quadrants multiply by zero.
        if (degrees >= 0 && degrees <= 90) {
            adjust = 0.0 * (90 - degrees)
        } else if (degrees >= 90 && degrees <= 180) {
            adjust = 0.15 * (degrees - 90)
        } else if (degrees >= 180 && degrees <= 270) {
            adjust = 0.15 * (270 - degrees)
        } else if (degrees >= 270 && degrees <= 360) {
            adjust = 0.0 * (degrees - 270)
        } else {
            return 0.0
        }
        return adjust * edgeFactor
    }

    private fun isIn3PointArea(x: Float, y: Float, x0: Float, y0: Float, radius: Float): Boolean {
        // Distance equal to the radius counts as inside.
        val result = sqrt(((x - x0) * (x - x0) + (y - y0) * (y - y0)).toDouble())
        return result <= radius
    }

    private fun computeShader() {
        val colors = LongArray(COLOUR_COUNT)
        val stops = FloatArray(COLOUR_COUNT)
        for (i in 0 until COLOUR_COUNT) {
            // With 46 entries the integer step is 360/45 = 8 degrees. Entry 1 has hue 8 at stop
            // 1/45, about 0.022, and the last entry wraps back to hue 360.
            val stop = i.toFloat() / (COLOUR_COUNT - 1)
            val cur = floatArrayOf(0f, 1f, 1f)
            cur[0] = (360 / (COLOUR_COUNT - 1) * i).toFloat()
            Timber.d("colors curH ${cur[0]} stops $stop")
            // Packed as long colours tagged with sRGB, which is the form the long-array
            // SweepGradient constructor takes.
            colors[i] = Color.HSVToColor(cur).let { Color.convert(it, colorSpace) }
            stops[i] = stop

        }
        var shader:SweepGradient?=null

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                shader = SweepGradient(
                wheelCenterX.toFloat(), wheelCenterY.toFloat(),
                colors,
                stops
            )

        } else {
            shader = SweepGradient(
                wheelCenterX.toFloat(), wheelCenterY.toFloat(),
                HUE_COLORS_INT,
                HUE_COLORS_STOP
            )
        }

        huePaint?.shader = shader
        hueBlendPaint?.shader = shader

        // One colour per pixel of radius; RadialGradient requires at least two colours, so a
        // radius below 2 gets no saturation overlay.
        if (wheelRadius < 2) {
            saturationPaint?.shader = null
            return
        }
        val saturationColors = IntArray(wheelRadius)
        for (i in 0 until wheelRadius) {

            // This is i / wheelRadius. For radius 100 and i = 50, it is 0.5, so the alpha is
            // cos(π/4) * 255, about 180: opaque white at the centre fading to clear at the rim.
            val relativeDistance = 255f / wheelRadius * i / 255
            val alpha = cos(relativeDistance * PI / 2) * 255
            Timber.d("alpha $alpha ${wheelRadius}")

            saturationColors[i] = Color.argb(alpha.toInt(), 255, 255, 255)
        }

        saturationPaint?.shader = RadialGradient(
            wheelCenterX.toFloat(),
            wheelCenterY.toFloat(),
            wheelRadius.toFloat(),
            saturationColors,
            null,
            Shader.TileMode.CLAMP
        )

    }

    private fun drawColorWheel(canvas: Canvas) {
        // Drawing order matters: the hue base, then the blend pass on top of it, then the white
        // radial veil that desaturates towards the centre. The non-null assertions rely on init
        // having created all three paints.
        canvas.drawCircle(wheelCenterX.toFloat(), wheelCenterY.toFloat(), wheelRadius.toFloat(), huePaint!!)
        canvas.drawCircle(wheelCenterX.toFloat(), wheelCenterY.toFloat(), wheelRadius.toFloat(), hueBlendPaint!!)
        canvas.drawCircle(wheelCenterX.toFloat(), wheelCenterY.toFloat(), wheelRadius.toFloat(), saturationPaint!!)

    }

    private fun parseAttributes(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.ColorHueWheel, 0, R.style.ColorHueWheelDefaultStyle
        )
        thumbWidth = typedArray.getDimensionPixelSize(R.styleable.ColorHueWheel_cw_thumbWidth, 0)
        thumbHeight = typedArray.getDimensionPixelSize(R.styleable.ColorHueWheel_cw_thumbHeight, 0)
        typedArray.recycle()
    }


}
