/*
 * A RelativeLayout that paints a device image and a round logo with a coloured glow, surrounds the
 * logo with pulsing ripple ImageViews, and spawns one-shot expanding CircleView ripples on
 * request. The constructor reads styled attributes and builds rippleAmount ripple views, each with
 * staggered scale and alpha animators gathered into one AnimatorSet. startRippleAnimation and
 * stopRippleAnimation drive that set. onMeasure records the size and positions the ripples, onDraw
 * paints the device and glow, and dispatchDraw paints the logo above the children. Touches on the
 * logo area are forwarded to the onActionDown/onActionUP callbacks, and cleanup cancels and
 * detaches the animators.
 */
package com.daltanor.audiocompanion.ui.ui

import androidx.core.content.ContextCompat
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import android.util.Property
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.widget.ImageViewCompat
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.customviews.CircleView
import com.daltanor.audiocompanion.customviews.RippleView
import java.util.concurrent.ThreadLocalRandom

/**
 * The AttributeSet must be non-null; it is kept so newRipple can pass it on to each CircleView it
 * creates.
 */
class RazerT1Tutorial(context: Context, private val attrs: AttributeSet) : RelativeLayout(context, attrs) {

    /**
     * Set once by onMeasure while it is still zero, then reused by onDraw as the top margin for
     * the ripple views.
     */
    private var rippleTopMargin = 0
    private val rippleViewList: ArrayList<ImageView> = arrayListOf()
    /**
     * One LayoutParams object shared by every ripple ImageView, so changing a field here moves all
     * of them at once.
     */
    private var rippleParams: LayoutParams? = null

    private var animationRunning = false
    /**
     * Applied to each ripple view when it is created and applied again by setGlowColor and
     * setRippleVisibility.
     */
    private var rippleVisibility = GONE
    private var animatorSet: AnimatorSet? = null
    private var animatorList: ArrayList<Animator>? = null
    private var mWidth = 0
    private var mHeight = 0
    /**
     * Added to the logo's half-width to get the glow circle radius; a negative value makes the
     * glow smaller than the logo.
     */
    private var elevatedGlowRadius = 12
    private var glowPaint: Paint
    private val blurMaskFilter: BlurMaskFilter
    private var rippleColor = 0
    private var touchRippleColor = 0
    private var rippleStrokeWidth = 0f
    private var rippleRadius = 0f
    private var touchRippleStrokeWidth = 0f
    private var rippleDurationTime = 0
    private var rippleAmount = 0
    private var rippleScale = 0f
    private var rippleType = 0
    private var touchRippleRadius = 0f
    /**
     * Default grow factor for touch ripples, also used as the default scale in provideAnimator.
     */
    private val DEFAULT_RIPPLE_SCALE = 4f
    private val DEFAULT_FILL_TYPE = RippleView.Companion.FillStyle.STROKE.type
    /**
     * Bounds for the random touch-ripple duration in milliseconds, used when duration holds
     * NO_RIPPLE_DURATION.
     */
    private val MIN_RIPPLE_DURATION = 400
    private val MAX_RIPPLE_DURATION = 1000
    private val NO_RIPPLE_DURATION = -1
    private val DEFAULT_RIPPLE_COUNT = 6
    private val DEFAULT_DURATION_TIME = 3000
    private val DEFAULT_SCALE = 6f
    private var touchRippleType: Int = 0
    private var touchRippleScale = 4f
    /**
     * NO_RIPPLE_DURATION (-1) means each newRipple call picks a random duration.
     */
    private var duration = -1
    private var rippleDelay = 0
    private var isTouchEnabled = false
    private var isAutoTouchActivated = false
    /**
     * Added before the sum is halved, so the logo moves down by half this amount (80 px for 160).
     */
    private var adjustMarginTop = 160
    private var adjustMarginRight = 140
    /**
     * When true, onDraw skips the device bitmap but still draws the glow.
     */
    private var fromServer = false
    private var isForT1 = true
    private var isForAnzu = false

    var showThs = false

    var rippleTouchView: ImageView? = null

    /**
     * The logo bitmap; its width is used for both sides of the logo square in every position
     * calculation.
     */
    private var bmp: Bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_tutorial_device_logo)
    private var bmHeadset = BitmapFactory.decodeResource(getResources(), R.drawable.ic_tutorial_device)

    init {

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RazerT1Tutorial)

        rippleColor = typedArray.getColor(
            R.styleable.RazerT1Tutorial_rtb_color,
            context.resources.getColor(R.color.colorAccent)
        )

        rippleStrokeWidth = typedArray.getDimension(
            R.styleable.RazerT1Tutorial_rtb_strokeWidth,
            resources.getDimension(R.dimen.rippleStrokeWidth)
        )

        rippleRadius = typedArray.getDimension(
            R.styleable.RazerT1Tutorial_rtb_radius,
            resources.getDimension(R.dimen.rippleRadius)
        )

        rippleDurationTime = typedArray.getInt(
            R.styleable.RazerT1Tutorial_rtb_duration,
            DEFAULT_DURATION_TIME
        )

        rippleAmount = typedArray.getInt(R.styleable.RazerT1Tutorial_rtb_rippleAmount, DEFAULT_RIPPLE_COUNT)
        rippleScale = typedArray.getFloat(R.styleable.RazerT1Tutorial_rtb_scale, DEFAULT_SCALE)
        rippleType = typedArray.getInt(R.styleable.RazerT1Tutorial_rtb_type, DEFAULT_FILL_TYPE)

        touchRippleRadius = typedArray.getDimension(
            R.styleable.RazerT1Tutorial_rtv_radius,
            resources.getDimension((R.dimen.rippleRadius))
        )
        touchRippleStrokeWidth = typedArray.getDimension(
            R.styleable.RazerT1Tutorial_rtv_strokeWidth,
            resources.getDimension((R.dimen.rippleStrokeWidth))
        )
        // The touch ripple colour falls back to the ring colour when the attribute is absent.
        touchRippleColor = typedArray.getColor(R.styleable.RazerT1Tutorial_rtv_color, rippleColor)
        touchRippleType = typedArray.getInt(R.styleable.RazerT1Tutorial_rtv_type, DEFAULT_FILL_TYPE)
        touchRippleScale =
            typedArray.getFloat(R.styleable.RazerT1Tutorial_rtv_scale, DEFAULT_RIPPLE_SCALE)
        duration = typedArray.getInteger(R.styleable.RazerT1Tutorial_rtv_duration, NO_RIPPLE_DURATION)

        typedArray.recycle()
        // Spreads the ripple starts evenly over one cycle, so rippleAmount must be non-zero; with
        // the defaults, 3000 / 6 gives a 500 ms stagger.
        rippleDelay = rippleDurationTime / rippleAmount

        glowPaint = Paint()
        glowPaint.color = Color.parseColor("#ffff3643")
        glowPaint.isAntiAlias = true
        // OUTER blur draws only the halo outside the circle edge, with a blur radius of 45.
        blurMaskFilter = BlurMaskFilter(45f, BlurMaskFilter.Blur.OUTER)
        // Each ripple view is 24 px wider than the logo; for example, a 200 px logo gives 224 px
        // ripple views.
        val rippleDiameter = (bmp.width + 24)
        rippleParams = LayoutParams(rippleDiameter, rippleDiameter)
        animatorSet = AnimatorSet()
        animatorSet!!.interpolator = LinearInterpolator()

        animatorList = ArrayList()

        // The glow starts in the ripple colour, replacing the colour set above.
        glowPaint.color = rippleColor

        // A ViewGroup skips onDraw by default; this call is needed for the device image and glow
        // to be painted.
        setWillNotDraw(false)

        for (i in 0 until rippleAmount) {
            val rippleView = ImageView(context)
            rippleView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bg_round_plain_white))
            rippleView.visibility = rippleVisibility
            ImageViewCompat.setImageTintList(rippleView, ColorStateList.valueOf(rippleColor))
            this.addView(rippleView, rippleParams)
            rippleViewList.add(rippleView)
            // The property names are resolved to the view's setScaleX, setScaleY and setAlpha
            // setters by ObjectAnimator.
            val scaleXAnimator = ObjectAnimator.ofFloat(rippleView, "ScaleX", 1.0f, rippleScale)
            scaleXAnimator.repeatCount = ObjectAnimator.INFINITE
            scaleXAnimator.repeatMode = ObjectAnimator.RESTART
            // Ripple i waits i * rippleDelay before its first cycle; with a 500 ms delay the sixth
            // ripple starts at 2500 ms, and each then repeats forever.
            scaleXAnimator.startDelay = (i * rippleDelay).toLong()
            scaleXAnimator.duration = rippleDurationTime.toLong()
            animatorList?.add(scaleXAnimator)

            val scaleYAnimator = ObjectAnimator.ofFloat(rippleView, "ScaleY", 1.0f, rippleScale)
            scaleYAnimator.repeatCount = ObjectAnimator.INFINITE
            scaleYAnimator.repeatMode = ObjectAnimator.RESTART
            scaleYAnimator.startDelay = (i * rippleDelay).toLong()
            scaleYAnimator.duration = rippleDurationTime.toLong()
            animatorList?.add(scaleYAnimator)

            // Each ring fades from 0.3 to fully transparent while it grows to rippleScale.
            val alphaAnimator =
                ObjectAnimator.ofFloat(rippleView, "Alpha", 0.3f, 0.2f, 0.1f, 0.0f)
            alphaAnimator.repeatCount = ObjectAnimator.INFINITE
            alphaAnimator.repeatMode = ObjectAnimator.RESTART
            alphaAnimator.startDelay = (i * rippleDelay).toLong()
            alphaAnimator.duration = rippleDurationTime.toLong()
            animatorList?.add(alphaAnimator)

        }
        // All three animators of every ripple run in this one set, so starting or ending the set
        // controls the whole ring.
        animatorSet!!.playTogether(animatorList)
        // Makes dispatchDraw paint the logo bitmap; setForAnzu clears it.
        showThs = true
    }

    /**
     * With isError set, the glow radius becomes half the logo width minus 45; for a 200 px logo
     * that is 55 px instead of 112 px.
     */
    fun setElevatedGlowRadiusAnzu(isError: Boolean)
    {
        elevatedGlowRadius = if(isError) -45 else 12
    }

    /**
     * Switches to the Anzu device image and layout offsets and hides the logo. Going to GONE and
     * back to VISIBLE requests a new layout, so onMeasure reapplies the ripple params using the
     * Anzu branch.
     */
    fun setForAnzu()
    {
        bmHeadset = BitmapFactory.decodeResource(getResources(), R.drawable.ic_tutorial_device_anzu)
        adjustMarginTop = 325
        adjustMarginRight = 0;
        isForT1 = false
        isForAnzu = true
        visibility = GONE;
        visibility = VISIBLE;
        showThs = false
        invalidate()
    }
    
    /**
     * Hit area for the logo, built on the first touch and then kept; later margin changes do not
     * move it.
     */
    private var rectLogo: Rect? = null

    var onActionDown: ((MotionEvent) -> Unit)? = null
    var onActionUP: ((MotionEvent) -> Unit)? = null

    /**
     * Runs after the children are drawn, so the logo appears on top of the ripple views. For
     * example, a 1080 px width and a 200 px logo give a left edge of 440.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val marginLeftForHeadset: Int = (mWidth - bmp.width) shr 1
        val marginTopForHeadset: Int = ((mHeight - bmHeadset.height) + adjustMarginTop) shr 1
        if (showThs)
            canvas.drawBitmap(
                bmp,
                marginLeftForHeadset.toFloat(),
                marginTopForHeadset.toFloat(),
                null
            )
    }

    fun isRippleAnimationRunning(): Boolean {
        return animationRunning
    }

    /**
     * A non-zero argument replaces the stored duration for this call and for later calls. Any
     * exception while creating or adding the view is swallowed, so no ripple appears.
     */
    fun newRipple(newtDuration: Int) {
        try {
            val circleView = CircleView(
                context, attrs,
                rippleColor, rippleType,
                touchRippleStrokeWidth
            )
            circleView.visibility = VISIBLE

            // The circle is placed exactly over the logo square, using the same formula as
            // dispatchDraw.
            val layoutParams = this.getCircleViewLayoutParams()
            this.addView(circleView, layoutParams)

            if (newtDuration != 0) duration = newtDuration;
            val animationDuration = if (duration == NO_RIPPLE_DURATION) {
                randomAnimationDuration
            } else {
                duration
            }

            // The CircleView removes itself through provideAnimator's end listener once its
            // animations finish.
            generateRipple(animationDuration, circleView).start()
        } catch (e: Exception) {
        }
    }

    /**
     * Cancels every child of the ring set, zeroes its duration, and detaches its target and
     * listeners, then does the same for the set and for animatorList. The ripple views are not
     * removed, and startRippleAnimation's flag is not reset.
     */
    fun cleanup() {

        Log.e("leak", "starting cleanup")

        if (animatorSet != null) {
            if (animatorSet!!.childAnimations != null) {
                var anim: Animator

                for (animator in animatorSet!!.childAnimations) {
                    try {
                        anim = animator
                        anim.setTarget(null)
                        anim.cancel()
                        anim.duration = 0
                        anim.removeAllListeners()
                        Log.e("leak", "animator leak1")
                    } catch (e: Exception) {
                    }
                }
                // The set is detached only after its children, and only when childAnimations was
                // non-null.
                animatorSet!!.setTarget(null)

                animatorSet!!.removeAllListeners()
                animatorSet!!.duration = 0
                animatorSet!!.cancel()
            }
        }

        // animatorList holds the same ring animators that were passed to the set, so they are
        // cancelled a second time here.
        if((animatorList == null).not()) {
            if ((animatorList!!.isEmpty()).not()) {

                for (animator2 in animatorList!!) {
                    try {
                        animator2.setTarget(null)
                        animator2.cancel()
                        animator2.duration = 0
                        animator2.removeAllListeners()

                        Log.e("leak", "animator leak2 cleanup")

                    } catch (e: Exception) {
                    }
                }

            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)


        // Because shr binds looser than minus, this computes (mWidth - image width -
        // adjustMarginRight) / 2; for example, (1080 - 600 - 140) / 2 gives 170.
        val marginLeftForAnzuImage: Int = (mWidth - bmHeadset.width) - adjustMarginRight shr 1
        val marginRightForAnzuImage: Int = (mHeight - bmHeadset.height) / 2

        val marginLeftForHeadset: Int = (mWidth - bmp.width) shr 1
        val marginTopForHeadset: Int = ((mHeight - bmHeadset.height) + adjustMarginTop) shr 1

        if(!fromServer)
        canvas.drawBitmap(
            bmHeadset,
            marginLeftForAnzuImage.toFloat(),
            marginRightForAnzuImage.toFloat(),
            null
        )

        glowPaint.maskFilter = (null)
        // A solid disc behind the logo whose radius is the half-width plus elevatedGlowRadius,
        // centred on the logo square.
        canvas.drawCircle(
            marginLeftForHeadset.toFloat() + ((bmp.width / 2f)), marginTopForHeadset.toFloat() + (
                    (bmp.width / 2f)
                    ),
            ((bmp.width / 2f) + elevatedGlowRadius), glowPaint
        )

        // The same circle drawn again with the OUTER blur, which adds a soft halo outside the
        // solid disc.
        glowPaint.maskFilter = (blurMaskFilter)
        canvas.drawCircle(
            marginLeftForHeadset.toFloat() + ((bmp.width / 2f)), marginTopForHeadset.toFloat() + (
                    (bmp.width / 2f)
                    ),
            ((bmp.width / 2f) + elevatedGlowRadius), glowPaint
        )

        // Ten pixels left of the logo's left edge.
        val marginLeftForRipple = (mWidth - bmp.width shr 1) - 10

        // This only changes fields of the shared params and does not request a layout; the new
        // margins apply at the next layout pass. The Anzu layout keeps the values set in
        // onMeasure.
        if (rippleParams != null && !isForAnzu) {
            rippleParams!!.leftMargin = (marginLeftForRipple)
        }

        if (rippleParams != null && !isForAnzu) {
            rippleParams!!.topMargin = (rippleTopMargin)
        }
    }

    /**
     * The size is taken straight from the measure specs, so every position below relies on their
     * size parts.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        mWidth = View.MeasureSpec.getSize(widthMeasureSpec)
        mHeight = View.MeasureSpec.getSize(heightMeasureSpec)
        val marginLeft: Int = (mWidth - bmp.width) shr 1
        val marginTop: Int = ((mHeight - bmHeadset.height) + adjustMarginTop) shr 1


        for (rippleView in rippleViewList) {
            val incrementLeftMarginUsingThis = 12
            if (isForAnzu) {
                // For Anzu the ring shrinks by 90 px and shifts by 45 px to stay centred on the
                // logo; for example, a 200 px logo gives a 110 px ring at marginLeft + 45.
                rippleParams?.width = bmp.width - 90;
                rippleParams?.height = bmp.width - 90;
                rippleParams?.leftMargin = (marginLeft + 45)
                rippleParams?.topMargin = (marginTop - 32)
            } else {
                rippleParams?.leftMargin = (marginLeft - incrementLeftMarginUsingThis)
                // The top margin is fixed on the first measure only, 90 px above the logo top, and
                // later measures keep it.
                if (rippleTopMargin == 0) {
                    rippleTopMargin = (marginTop - 90)
                    rippleParams?.topMargin = (rippleTopMargin)
                }

            }


            rippleView.layoutParams = rippleParams
        }
    }

    /**
     * Returns a square the size of the logo, placed at the logo's top-left corner as computed in
     * dispatchDraw.
     */
    private fun getCircleViewLayoutParams(): LayoutParams {
        val marginLeft: Int = (mWidth - bmp.width)
        val marginLeftAndTop: Int = marginLeft shr 1
        val marginTop: Int = ((mHeight - bmHeadset.height) + adjustMarginTop)
        val adjustedMarginTop: Int = marginTop shr 1
        val layoutParams = LayoutParams(bmp.width, bmp.width)
        layoutParams.leftMargin = (marginLeftAndTop)
        layoutParams.topMargin = (adjustedMarginTop)
        return layoutParams
    }

    /**
     * Returns a duration from 400 (inclusive) up to 1000 (exclusive) milliseconds, chosen again on
     * every read.
     */
    private val randomAnimationDuration: Int
        private get() = ThreadLocalRandom.current()
            .nextInt(MIN_RIPPLE_DURATION, MAX_RIPPLE_DURATION)

    /**
     * Animates the given property from 2 to scale, or from 2 to 0 for ALPHA, with easing at both
     * ends. Each animator removes the view from this layout when it ends, so the view goes once
     * the first of its animators finishes.
     */
    private fun provideAnimator(
        circleView: View,
        property: Property<View, Float>,
        duration: Int,
        scale: Float = DEFAULT_RIPPLE_SCALE
    ): ObjectAnimator {
        val animator = ObjectAnimator.ofFloat(
            circleView, property,
            2f, if (property == View.ALPHA) 0f else scale
        )
        animator.duration = duration.toLong()
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                removeView(circleView)
            }

            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        return animator
    }

    /**
     * Builds one set that scales, fades and thins a touch ripple together over the same duration.
     */
    private fun generateRipple(duration: Int, target: CircleView): AnimatorSet {
        val animatorList: ArrayList<Animator> = ArrayList()
        animatorList.add(provideAnimator(target, View.SCALE_X, duration, touchRippleScale))
        animatorList.add(provideAnimator(target, View.SCALE_Y, duration, touchRippleScale))
        animatorList.add(provideAnimator(target, View.ALPHA, duration))
        //gradual stroke width dilution
        val strokeWidthAnimator = ObjectAnimator.ofFloat(
            target, "strokeWidth",
            touchRippleStrokeWidth,
            (touchRippleStrokeWidth * 0.999).toFloat(),
            (touchRippleStrokeWidth * 0.95).toFloat(),
            (touchRippleStrokeWidth * 0.85).toFloat(),
            (touchRippleStrokeWidth * 0.8).toFloat(),
            (touchRippleStrokeWidth * 0.75).toFloat(),
            (touchRippleStrokeWidth * 0.7).toFloat(),
            (touchRippleStrokeWidth * 0.65).toFloat(),
            (touchRippleStrokeWidth * 0.6).toFloat(),
            (touchRippleStrokeWidth * 0.5).toFloat(),
            (touchRippleStrokeWidth * 0.4).toFloat(),
            (touchRippleStrokeWidth * 0.3).toFloat(),
            (touchRippleStrokeWidth * 0.2).toFloat()

        )
        strokeWidthAnimator.duration = duration.toLong()
        strokeWidthAnimator.interpolator = LinearInterpolator()
        animatorList.add(strokeWidthAnimator)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(animatorList)
        return animatorSet
    }

    /**
     * Every event is consumed, so touches never reach views behind this layout.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {

        // Built from the measured size at the first touch; for example, with a 200 px logo the hit
        // area is a 200 × 200 square at the logo position.
        if (rectLogo == null) {
            val marginLeftForHeadset: Int = (mWidth - bmp.width) shr 1
            val marginTopForHeadset: Int = ((mHeight - bmHeadset.height) + adjustMarginTop) shr 1

            rectLogo = Rect(
                marginLeftForHeadset,
                marginTopForHeadset,
                marginLeftForHeadset + bmp.width,
                marginTopForHeadset + bmp.width
            )
        }

        Log.e("onTouchEvent ", " onTouchEvent " + isAutoTouchActivated)
        // While touch is disabled, events are swallowed without firing any callbacks.
        if (!isTouchEnabled) return true

        val eventAction = event.action
        when (eventAction) {
            MotionEvent.ACTION_DOWN -> {

                // && binds tighter than ||, so auto-touch mode fires the callback wherever the
                // touch lands, while normal mode requires a hit inside the logo.
                if(rectLogo?.contains(event.x.toInt(), event.y.toInt()) == true && isTouchEnabled || isAutoTouchActivated )
                {
                    // isTouchEnabled is passed back in, so touch stays on, and the glow returns to
                    // the ring colour.
                    setGlowColor(rippleColor, isTouchEnabled)

                    onActionDown?.invoke(event)
                }
            }
            MotionEvent.ACTION_UP -> {
                if(rectLogo?.contains(event.x.toInt(), event.y.toInt()) == true && isTouchEnabled || isAutoTouchActivated )
                {
                    // The up callback follows the same hit rule as the down callback but does not
                    // change the glow.
                    onActionUP?.invoke(event)
                }
            }
        }
        return true
    }

    /**
     * Restores the ring colour and turns touch input back on.
     */
    fun resetRipple()
    {
        setGlowColor(rippleColor, true)
    }

    /**
     * Enables or disables auto-touch mode, in which callbacks fire for any touch position. The log
     * shows the value before the change.
     */
    fun setTouchable(value:Boolean)
    {
        Log.e("onTouchEvent ", " setTouchable " + isAutoTouchActivated)
        isAutoTouchActivated = value
    }

    fun setTouchEnabled(value:Boolean)
    {
        Log.e("onTouchEvent ", " setTouchable " + isAutoTouchActivated)
        isTouchEnabled = value
    }

    /**
     * The default false turns touch off, so a recolour without the second argument also blocks
     * input until touch is enabled again.
     */
    fun setGlowColor(value:Int, isTouchable:Boolean = false)
    {
        isTouchEnabled = isTouchable
        Log.e("onTouchEvent ", " setGlowColor " + isAutoTouchActivated)
        glowPaint.color = value

        // Re-tints every ripple view and reapplies the stored visibility.
        for(item in rippleViewList) {
            item.visibility =  rippleVisibility
            item.imageTintList = ColorStateList.valueOf(value)
        }

        Log.e("onTouchEvent ", " isRippleAnimationRunning " + isRippleAnimationRunning())
        invalidate()
        Log.e("onTouchEvent ", " isRippleAnimationRunning " + isRippleAnimationRunning())
    }

    fun setRippleVisibility(value:Int)
    {
        rippleVisibility = value

        for(item in rippleViewList) {
            item.visibility =  rippleVisibility
        }
    }

    /**
     * The flag stops the set from being restarted while it is already running.
     */
    fun startRippleAnimation() {
        if (!isRippleAnimationRunning()) {
            animatorSet?.start()
            animationRunning = true
        }
    }

    /**
     * Ends the set only when the flag says it is running, then clears the flag so it can be
     * started again.
     */
    fun stopRippleAnimation() {
        if (isRippleAnimationRunning()) {
            animatorSet?.end()
            animationRunning = false
        }
    }
}
