/*
 * Hosts a color wheel plus one thumb per color, and keeps a list of HSV colors that lines up with
 * the thumb list by index. setColors and setColorCount rebuild both lists through clearThumbs and
 * addThumb. onPickerTouch turns touches into wheel updates. The wheel's point callback then runs
 * onColorPointListener, which rewrites the selected color, moves its thumb through moveThumb and
 * notifies the color change listener. Pressing a thumb selects it, while the slider, RGB and mute
 * methods change only the selected color's value or the second color.
 */
package com.dorlaren.view.hue;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorlaren.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import org.jetbrains.annotations.Nullable;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.dorlaren.view.hue.ColorHueWheel.ThumbPosition;

import timber.log.Timber;

import unnamed.ColorThumb;
import unnamed.ColorWheelView;

/**
 * MultiHuePicker for the color wheel
 *
 * It receives touches and animates the color wheel thumbs;
 * the position of a thumb for a given hue/saturation comes from ColorWheelView
 */
public final class MultiHuePicker extends FrameLayout {

    /**
     * Label inflated from the mute layout; it is shown while the picker has no colors and faded
     * out by setDisableWithChroma.
     */
    public final TextView label;
    /**
     * X coordinate of the last ACTION_DOWN on the picker, the origin isTap measures horizontal
     * travel from.
     */
    public float downX;
    public Function4 colorChangeListener;
    public Function1 colorIntensityListener;
    /**
     * HSV colors, one per thumb; index i here belongs to the thumb at index i in thumbs and to the
     * thumb whose tag is i.
     */
    public ArrayList colors;
    /**
     * True while the scale-up animation runs, so ACTION_UP leaves the scale-down to that
     * animator's end handler.
     */
    public boolean isAnimating;
    public int selectedIndex;
    public final ArrayList thumbs;
    public ColorThumb selectedPointer;
    public boolean isMoving;
    public final ValueAnimator scaleUpAnimator;
    /**
     * Chosen by onPickerTouch or applyRgbColor before onColorPointListener runs, and read by
     * moveThumb to decide between jumping and animating.
     */
    public TouchType interactionType;
    /**
     * Wheel alpha captured when setDisableWithChroma dims it; it starts at 1.0 so enabling without
     * a prior disable gives full opacity.
     */
    public float savedAlpha;
    /**
     * True between ACTION_DOWN and ACTION_UP or ACTION_CANCEL; the scale-up end handler starts the
     * scale-down only once this is false.
     */
    public boolean isPressing;
    public final ColorWheelView hueWheel;
    public Rect bounds;
    public final ValueAnimator scaleDownAnimator;
    public boolean isInteractive;
    public boolean isAnimationEnabled;
    public final ViewConfiguration viewConfiguration;
    public final static int DEFAULT_INDEX = 0;

    /** How the selected thumb reaches a new point: following the finger, or animated after a tap. */
    public enum TouchType { TYPE_NONE, TYPE_TAP, TYPE_MOVE }

    /**
     * Places the selected thumb at a wheel point. Nothing happens when no thumb is selected or the
     * interaction type is TYPE_NONE.
     */
    public final void moveThumb(ThumbPosition point) {
        ColorThumb pointer = this.selectedPointer;
        if (pointer != null) {
            ValueAnimator animator;

            switch (this.interactionType) {
                case TYPE_MOVE:
                    pointer.setX(point.getX());
                    pointer.setY(point.getY());
                    return;
                case TYPE_TAP:

                    // A tap glides the thumb to the new point and scales it from 1.0 to 1.35 and
                    // back to 1.0 over 200 ms. A move sets the position directly so the thumb
                    // tracks the finger without lag.
                    animator = ValueAnimator.ofPropertyValuesHolder(PropertyValuesHolder.ofFloat("x", pointer.getX(), point.getX()), PropertyValuesHolder.ofFloat("y", pointer.getY(), point.getY()), PropertyValuesHolder.ofFloat("scale", 1.0F, 1.35F, 1.0F));
                    if (animator != null) {
                        animator.setDuration(200L);
                        animator.setInterpolator(new DecelerateInterpolator());
                    }

                    if (animator != null) {
                        animator.addUpdateListener(animation -> {
                            pointer.setX((float) animation.getAnimatedValue("x"));
                            pointer.setY((float) animation.getAnimatedValue("y"));
                            float scale = (float) animation.getAnimatedValue("scale");
                            pointer.setScaleX(scale);
                            pointer.setScaleY(scale);
                        });
                    }

                    if (animator != null) {
                        animator.start();
                    }
                default:
                    break;
            }
        }


    }

    /**
     * Shared by every thumb's touch listener from addThumb; the view must be a ColorThumb whose
     * tag is its Integer index.
     */
    public static void handleThumbTouch(MultiHuePicker picker, View view, MotionEvent event) {
        // A thumb becomes selected as soon as it is pressed, not when the finger lifts.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            picker.setSelectedPointer((ColorThumb) view);
        }
    }

    /**
     * Counts a gesture as a tap while less than the tap timeout has passed since the down event
     * and the horizontal distance from downX is under the touch slop. With a slop of 8 px, a
     * finger 5 px right of downX still counts as a tap, and one 9 px away does not; vertical
     * travel is not measured.
     */
    public static final boolean isTap(MultiHuePicker picker, MotionEvent event) {
        long elapsed = event.getEventTime() - event.getDownTime();
        float distance = Math.abs(event.getX() - picker.downX);
        return elapsed < (long) ViewConfiguration.getTapTimeout() && distance < (float) picker.viewConfiguration.getScaledTouchSlop();
    }


    /**
     * Disabled means the wheel drops to 0.3 alpha and the label becomes VISIBLE (0); enabled
     * restores 1.0 alpha and sets the label to GONE (8).
     */
    private final void setDisable(boolean isDisabled) {
        if (this.hueWheel != null) {
            this.hueWheel.setAlpha(isDisabled ? 0.3F : 1.0F);
        }

        if (this.label != null) {
            this.label.setVisibility(isDisabled ? 0 : 8);
        }
    }

    /**
     * Makes a thumb the selection. Its tag, set by addThumb, must be an Integer, because the cast
     * unboxes it to become selectedIndex.
     */
    private final void setSelectedPointer(ColorThumb point) {
        int index = (int)point.getTag();
        // Only a different previous thumb loses its stroke; reselecting the same thumb keeps it.
        if (!Objects.equals(this.selectedPointer, point)) {
            ColorThumb previous = this.selectedPointer;
            if (previous != null) {
                previous.setHasStroke(false);
            }

            previous = this.selectedPointer;
            if (previous != null) {
                previous.setStrokeColor(0);
            }
        }

        this.selectedPointer = point;
        if (point != null) {
            point.setHasStroke(true);
        }

        point = this.selectedPointer;
        if (point != null) {
            point.setStrokeColor(0);
        }

        this.selectedIndex = index;
        point = this.selectedPointer;
        if (point != null) {
            // Raising the thumb to the front draws it above the other thumbs where they overlap.
            point.bringToFront();
        }


        // The listener is told the selected color with its stored value, the full-brightness thumb
        // color, the index and true; with no colors there is nothing to report.
        if (this.colors.size() > 0) {
            Function4 listener = colorChangeListener;
            if (listener != null) {
                listener.invoke(Integer.valueOf(Color.HSVToColor(((HsvColor)this.colors.get(this.selectedIndex)).hsv)), this.getThumbColor(selectedIndex), this.selectedIndex, true);
            }
        }

        point = this.selectedPointer;
        if (point != null) {
            point.performHapticFeedback(1);
        }
    }

    public final int getColorCount() {
        return this.colors.size();
    }

    /**
     * Creates the thumb for color index and adds it both as a child view and to thumbs. Letters
     * show only when more than one color exists, numbered from 1, so index 0 shows 1.
     */
    public final void addThumb(int index, HsvColor items, int multiColor) {
        final float[] hsv = items.hsv;
        final ColorThumb pointerView = new ColorThumb(Objects.requireNonNull(this.getContext()));
        boolean hasMultipleColors;

        if (multiColor > 1) {
            hasMultipleColors = true;
        } else {
            hasMultipleColors = false;
        }

        pointerView.letterIndex = index + 1;

        pointerView.showLetter = hasMultipleColors;
        pointerView.setTag(index);
        pointerView.setContentDescription(toHexString(Color.HSVToColor(hsv)));
        // Only the thumb whose index equals selectedIndex at creation gets a stroke, which is why
        // setColors sets selectedIndex before adding thumbs.
        pointerView.setHasStroke(index == this.selectedIndex);
        pointerView.setIndicatorColor(this.getThumbColor(index));
        pointerView.bringToFront();

        //set thumb size
        final ColorWheelView hueWheelView = this.hueWheel;
        ViewGroup.LayoutParams pointerLayoutParam = hueWheelView != null ? hueWheelView.getThumbLayoutParams() : null;
        pointerView.setLayoutParams(pointerLayoutParam);

        //place the thumb where its hue/saturation lies on the wheel
        if (hueWheelView != null) {
            // Positioning works by writing this color's hue and saturation into the wheel's model
            // and reading back its point. The wheel's model therefore holds the last added thumb's
            // hue and saturation afterwards.
            hueWheelView.colorModel.set(hsv[0], hsv[1]);
            final ThumbPosition thumbPosition = hueWheelView.getColorPoint();
            pointerView.setX(thumbPosition.getX());
            pointerView.setY(thumbPosition.getY());
        }

        // Returning false leaves the event to the rest of the normal touch dispatch after the
        // thumb has been selected.
        pointerView.setOnTouchListener((view, event) -> {
            handleThumbTouch(this, view, event);
            return false;
        });
        this.addView(pointerView);
        this.thumbs.add(pointerView);
    }

    /**
     * The indicator color always uses value 1.0, so a stored (120, 0.5, 0.2) is drawn as (120,
     * 0.5, 1.0); hue and saturation pass through the range helpers first.
     */
    public final int getThumbColor(int position) {
        HsvColor color = (HsvColor) this.colors.get(position);

        float hue = color.hsv[0];
        float saturation = color.hsv[1];
        float value = 1.0F;

        return Color.HSVToColor(new float[]{HsvRangeKt.ensureHueWithinRange(hue), HsvRangeKt.ensureSaturationWithinRange(saturation), HsvRangeKt.ensureValueWithinRange(value)});
    }


    /**
     * Removes every thumb view and empties both lists, then resets the selection to DEFAULT_INDEX
     * with no selected thumb. Callers rebuild the lists afterwards.
     */
    public final void clearThumbs() {
        final ArrayList thumbs = this.thumbs;
        final int thumbCount = thumbs.size();

        for (int i = 0; i < thumbCount; ++i) {
            final View v = (View)thumbs.get(i);
            this.removeView(v);
        }

        thumbs.clear();
        this.selectedIndex = DEFAULT_INDEX;
        this.selectedPointer = null;
        this.colors.clear();
        this.colors = new ArrayList();
    }

    /**
     * Rebuilds the picker from packed colors. alpha must hold at least colors.length entries and
     * selectedColor must be a valid index, or the array access or thumbs.get throws. An empty
     * colors or alpha array leaves no thumbs and the disabled look.
     */
    public final void setColors(int[] colors, int[] alpha, int selectedColor) {
        this.clearThumbs();
        if (colors.length != 0 && alpha.length != 0) {
            this.setDisable(false);
            this.selectedIndex = selectedColor;
            final int colorCount = colors.length;

            for (int i = 0; i < colorCount; ++i) {
                HsvColor colorDataItems = new HsvColor(0f, 0f, 0f);
                Color.colorToHSV(colors[i], colorDataItems.hsv);
                // The color's value is then taken from alpha instead of from its own brightness:
                // alpha 128 gives 128 / 255, about 0.502.
                colorDataItems.setValue((float)alpha[i] / 255.0F);

                this.colors.add(colorDataItems);
                this.addThumb(i, colorDataItems, colors.length);
            }

            // This assigns the selected thumb directly instead of going through
            // setSelectedPointer, so no listener call or haptic feedback happens here.
            this.selectedPointer = (ColorThumb)this.thumbs.get(this.selectedIndex);
            this.setRgb(Integer.valueOf(colors[this.selectedIndex]));
            View selected = this.selectedPointer;
            if(selected != null) {
                selected.bringToFront();
            }
        } else {
            this.setDisable(true);
        }

    }

    /**
     * Applies an RGB entry to the selected color; pure red (255, 0, 0) gives hue 0, saturation 1
     * and value 1. TYPE_TAP is set first so that any moveThumb call reached from here animates.
     */
    public final void applyRgbColor(int r, int g, int b) {
        interactionType = TouchType.TYPE_TAP;

        float h;
        final float[] hsv = new float[3];
        Color.RGBToHSV(r, g, b, hsv);
        h = hsv[0];
        float s = hsv[1];
        float v = hsv[2];
        Timber.d("[onEnterListener] h " + h + " s " + s + " v " + v);

        ((HsvColor) this.colors.get(this.selectedIndex)).setValue(hsv[2]);
        ((HsvColor) this.colors.get(this.selectedIndex)).hsv[1] = HsvRangeKt.ensureSaturationWithinRange(hsv[1]);
        ((HsvColor) this.colors.get(this.selectedIndex)).hsv[0] = HsvRangeKt.ensureHueWithinRange(hsv[0]);

        ColorWheelView hueWheelView = this.hueWheel;
        if (hueWheelView != null) {
             hueWheelView.setRgb(Color.rgb(r, g, b));
        }

        // The intensity listener receives the HSV value (0..1) of the entered color, e.g. 0.5 for
        // (128, 0, 0) rounded by RGBToHSV.
        Function1 intensityListener = colorIntensityListener;
        if (intensityListener != null) {
             intensityListener.invoke(hsv[2]);
        }

        ((ColorThumb) this.thumbs.get(this.selectedIndex)).setContentDescription(toHexString(Color.HSVToColor(((HsvColor) this.colors.get(this.selectedIndex)).hsv)));
    }
    public MultiHuePicker(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public final void setColorChangeListener(@Nullable Function4<? super Integer, ? super Integer, ? super Integer, ? super Boolean, Unit> listener) {
        this.colorChangeListener = listener;
    }

    /**
     * Rebuilds the picker with count white colors (value 1). Since clearThumbs reset selectedIndex
     * to 0, the first thumb is selected, with its stroke. All thumbs start at the same wheel
     * point; a count of 0 leaves no thumbs and no selection.
     */
    public final void setColorCount(int count) {
        this.clearThumbs();
        int index = 0;

        for (; index < count; index++) {
            final HsvColor colorDataItems = new HsvColor(0f, 0f, 1f);
            this.colors.add(colorDataItems);
            this.addThumb(index, colorDataItems, count);
        }

        if (!this.thumbs.isEmpty()) {
            this.selectedPointer = (ColorThumb) this.thumbs.get(this.selectedIndex);
        }

    }

    public final void setColorIntensityOnRGB(@Nullable Function1<? super Float, Unit> listener) {
        this.colorIntensityListener = listener;
    }
    public final int getCurrentColor() {
        // A muted second thumb reports opaque black instead of its stored color.
        return this.selectedIndex == 1 && ((ColorThumb)this.thumbs.get(this.selectedIndex)).getThumbIsMuted() ? Color.BLACK : Color.HSVToColor(((HsvColor)this.colors.get(this.selectedIndex)).hsv);
    }

    /**
     * Hides the label and every thumb by alpha only, so they keep their layout, and dims the wheel
     * to 0.3.
     */
    public final void setDisableWithChroma(boolean isDisable) {
        // remember the wheel's alpha only when dimming it, so enabling restores it
        if (isDisable) {
            this.savedAlpha = this.hueWheel != null ? this.hueWheel.getAlpha() : 1.0F;
        }

        View labelView = this.label;
        if (labelView != null) {
            labelView.setAlpha(isDisable ? 0.0F : 1.0F);
        }

        Iterator iterator = this.thumbs.iterator();

        while(iterator.hasNext()) {
            ((ColorThumb)iterator.next()).setAlpha(isDisable ? 0.0F : 1.0F);
        }

        if (this.hueWheel != null) {
            this.hueWheel.setAlpha(isDisable ? 0.3F : this.savedAlpha);
        }
    }

    @Nullable
    public final Function1<Float, Unit> getColorIntensityOnRGB() {
        return this.colorIntensityListener;
    }

    @Nullable
    public final Function4<Integer, Integer, Integer, Boolean, Unit> getColorChangeListener() {
        return this.colorChangeListener;
    }

    /**
     * Needs at least two colors. Muting the second thumb marks it, labels it MUTE for
     * accessibility, and moves the selection to the first thumb through setSelectedPointer, which
     * also fires the change listener and haptic feedback.
     */
    public final void setMuteSecondColorThumb(boolean isMuted) {
        if (this.colors.size() >= 2) {
            ColorThumb secondThumb = (ColorThumb) this.thumbs.get(1);
            secondThumb.setThumbIsMuted(isMuted);
            if (isMuted) {
                secondThumb.setContentDescription("MUTE");
            }

            if (isMuted) {
                this.selectedIndex = 0;
                this.setSelectedPointer((ColorThumb) this.thumbs.get(0));
            }
        }
    }

    @Override
    public void setVisibility(int visible) {
        // The wheel and every thumb get the same visibility value as the picker.
        super.setVisibility(visible);
        ColorWheelView hueWheelView = this.hueWheel;
        if (hueWheelView != null) {
            hueWheelView.setVisibility(visible);
        }

        Iterator iterator = this.thumbs.iterator();

        while(iterator.hasNext()) {
            ((ColorThumb)iterator.next()).setVisibility(visible);
        }

    }


    @Nullable
    public final Integer getRgb() {
        return this.hueWheel != null ? this.hueWheel.getRgb() : null;
    }

    @Nullable
    public final Rect getRect() {
        return this.bounds;
    }

    public final void setRect(@Nullable Rect rect) {
        this.bounds = rect;
    }

    // keeps the view square using the larger of the two measure specs
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int max = Math.max(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(max, max);
    }

    @Override
    public void setAlpha(float alpha) {
        super.setAlpha(alpha);
        ColorWheelView hueWheelView = this.hueWheel;
        // The wheel also gets the alpha set on the picker.
        if (hueWheelView != null) {
            hueWheelView.setAlpha(alpha);
        }

    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        ColorWheelView hueWheelView = this.hueWheel;
        // The wheel's enabled state follows the picker's; onPickerTouch also ignores touches while
        // disabled.
        if (hueWheelView != null) {
            hueWheelView.setEnabled(isEnabled);
        }

    }

    /**
     * A null rgb is ignored; otherwise the color goes to the wheel only, and the stored colors and
     * thumbs are left as they are.
     */
    public final void setRgb(@Nullable Integer rgb) {
        if (rgb != null) {
            ColorWheelView hueWheelView = this.hueWheel;
            if (hueWheelView != null) {
                hueWheelView.setRgb(rgb);
            }
        }

    }
    public MultiHuePicker(Context context) {
        this(context, null);
    }

    public MultiHuePicker(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);

        // Both lists start empty; until setColors or setColorCount runs, onPickerTouch ignores
        // every touch because colors is empty.
        this.thumbs = new ArrayList();
        this.colors = new ArrayList();
        this.interactionType = TouchType.TYPE_NONE;
        this.isAnimationEnabled = true;
        this.viewConfiguration = ViewConfiguration.get(context);
        this.isInteractive = true;

        // Scale-up grows the selected thumb from 1.0 to 1.35 over 150 ms on ACTION_DOWN.
        ValueAnimator animator = ValueAnimator.ofFloat(1.0F, 1.35F);
        if (animator != null) {
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.setDuration(150L);
            animator.addUpdateListener(animation -> scaleSelectedPointer((float) animation.getAnimatedValue()));
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    isAnimating = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    isAnimating = false;
                    // When the finger has already lifted, ACTION_UP skipped the scale-down because
                    // isAnimating was still true, so it starts here instead.
                    if (!isPressing && scaleDownAnimator != null) {
                        scaleDownAnimator.start();
                    }
                }
            });
        }
        this.scaleUpAnimator=animator;

        // Scale-down returns the thumb from 1.35 to 1.0 over 150 ms with a bounce, started by
        // ACTION_UP or by the scale-up end handler.
        ValueAnimator dAnimator = ValueAnimator.ofFloat(1.35F, 1.0F);
        if (dAnimator != null) {
            dAnimator.setInterpolator(new BounceInterpolator());
            dAnimator.setDuration(150L);
            dAnimator.addUpdateListener(animation -> scaleSelectedPointer((float) animation.getAnimatedValue()));
            dAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    isAnimating = false;
                }
            });
        }
        this.scaleDownAnimator=dAnimator;

        this.savedAlpha = 1.0F;

        View view = View.inflate(this.getContext(), R.layout.mute_layout, this);
        this.label = view.findViewById(R.id.mute_text);

        final ViewGroup.LayoutParams layout = this.label != null ? this.label.getLayoutParams() : null;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) layout;
        // Margins come from the XML padding before it is cleared below: padding of 20 on every
        // side gives start 30, top 10 and end 30.
        layoutParams.setMargins(this.getPaddingStart() + this.getPaddingStart() / 2, this.getPaddingTop() / 2, this.getPaddingEnd() + this.getPaddingEnd() / 2, 0);
        View labelView = this.label;
        if (labelView != null) {
            labelView.setLayoutParams(layoutParams);
        }

        // The padding is cleared so the wheel and thumb coordinates start at the view's edge.
        this.setPadding(0, 0, 0, 0); //reset my padding to 0

        // The wheel gets the picker's attributes. It is added after the label, so it draws above
        // the label, and thumbs added later draw above the wheel.
        this.hueWheel = new ColorWheelView(Objects.requireNonNull(this.getContext()), attrs);
        this.addView(this.hueWheel); //add color wheel view

        if (this.hueWheel != null) {
            ColorWheelView hueWheelView = this.hueWheel;

            hueWheelView.setColorPointChangeListener((point, hsvColor) -> {
                onColorPointListener(point, hsvColor);
                return Unit.INSTANCE;
            });
        }

        this.setOnTouchListener((touched, event) -> onPickerTouch(event));
    }

    /**
     * The wheel moved its colour point: the selected colour takes the point's hue and saturation
     * (keeping its value), the selected thumb moves there and the listener hears the new colour.
     */
    public final void onColorPointListener(ThumbPosition point, HsvColor hsvColor) {
        // The selected color keeps its own value: stored (200, 0.4, 0.6) and wheel (30, 0.8, 1.0)
        // become (30, 0.8, 0.6). The indicator and the second listener argument use the wheel's
        // full HSV. Any exception on this path is caught and dropped.
        try {
            float[] hsv = hsvColor.hsv;
            Timber.d("[onColorPointListener] hue " + hsv[0] + " sat " + hsv[1] + "  value " + hsv[2]);
            if (this.colors.size() != 0) {
                this.colors.set(this.selectedIndex, new HsvColor(hsv[0], hsv[1], ((HsvColor) this.colors.get(this.selectedIndex)).hsv[2]));
            }
            ColorThumb selectedThumb = this.selectedPointer;
            if (selectedThumb != null) {
                selectedThumb.setIndicatorColor(Color.HSVToColor(hsv));
                selectedThumb.setContentDescription(toHexString(Color.HSVToColor(((HsvColor) this.colors.get(this.selectedIndex)).hsv)));
            }
            this.moveThumb(point);
            Function4 listener = this.colorChangeListener;
            if (listener != null) {
                listener.invoke(Color.HSVToColor(((HsvColor) this.colors.get(this.selectedIndex)).hsv), Color.HSVToColor(hsv), this.selectedIndex, Boolean.TRUE);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * A press on the wheel grows the selected thumb; dragging moves the colour point with the
     * finger, and a short tap moves it to the tapped spot with an animation.
     */
    private boolean onPickerTouch(MotionEvent event) {
        // Returning false when not interactive, disabled, without a wheel or without colors lets
        // the touch go to other handlers.
        if (!this.isInteractive || !this.isEnabled() || this.hueWheel == null || this.colors.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.downX = event.getX();
                this.isPressing = true;
                this.isMoving = false;
                if (this.isAnimationEnabled && this.scaleUpAnimator != null) {
                    this.scaleUpAnimator.start();
                }
                // Consuming ACTION_DOWN is what makes the later move and up events arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Once a move leaves the tap limits, isMoving stays true, so the thumb keeps
                // following the finger for the rest of the gesture even if it returns near downX.
                if (this.isMoving || !isTap(this, event)) {
                    this.isMoving = true;
                    this.interactionType = TouchType.TYPE_MOVE;
                    this.hueWheel.updateFromTouch(event);
                    this.onColorPointListener(this.hueWheel.getColorPoint(), this.hueWheel.colorModel);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.isPressing = false;
                // A tap moves the point only when it lands inside the wheel's radius and no drag
                // happened; ACTION_CANCEL is treated the same way as ACTION_UP.
                if (!this.isMoving && isTap(this, event) && this.hueWheel.isWithinRadius(event.getX(), event.getY())) {
                    this.interactionType = TouchType.TYPE_TAP;
                    this.hueWheel.updateFromTouch(event);
                    this.onColorPointListener(this.hueWheel.getColorPoint(), this.hueWheel.colorModel);
                }
                this.isMoving = false;
                if (!this.isAnimating && this.scaleDownAnimator != null) {
                    this.scaleDownAnimator.start();
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * The intensity bar moved: the selected colour keeps its hue and saturation and takes the
     * intensity (0..255) as its value.
     */
    public final void onSliderChanged(int intensity) {
        // Turns a 0..255 intensity into the selected color's value, e.g. 128 becomes about 0.502.
        // The guard keeps an out-of-range selectedIndex from indexing either list.
        if (!this.colors.isEmpty() && this.selectedIndex < this.colors.size()) {
            ((HsvColor) this.colors.get(this.selectedIndex)).setValue(intensity / 255.0f);
            ((ColorThumb) this.thumbs.get(this.selectedIndex)).setContentDescription(toHexString(Color.HSVToColor(((HsvColor) this.colors.get(this.selectedIndex)).hsv)));
        }
    }

    /**
     * Un-mutes the second colour, giving it back the stored intensity (0..255).
     */
    public final void revokeMute(int intensity) {
        // Needs at least two colors; 255 restores value 1.0 and clears the mute flag on the second
        // thumb.
        if (this.colors.size() >= 2) {
            ((HsvColor) this.colors.get(1)).setValue(intensity / 255.0f);
            ((ColorThumb) this.thumbs.get(1)).setThumbIsMuted(false);
        }
    }

    /**
     * The animators scale whichever thumb is selected at each frame, so changing the selection
     * mid-animation moves the effect to the new thumb.
     */
    private void scaleSelectedPointer(float scale) {
        if (this.selectedPointer != null) {
            this.selectedPointer.setScaleX(scale);
            this.selectedPointer.setScaleY(scale);
        }
    }

    private static String toHexString(int color) {
        // The mask drops the alpha byte, so 0xFF3366CC becomes "#3366CC" and the result always has
        // six hex digits.
        return String.format("#%06X", 0xFFFFFF & color);
    }

}
