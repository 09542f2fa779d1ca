/*
 * Grey button built from the cux_v2_cv_grey_button layout, which provides a label, a progress
 * spinner and an optional scalable background. Each constructor calls init, which reads attributes
 * from the CuxV2AccentedButton styleable, inflates the layout through initView, finds the child
 * views and saves the first child's background. showProgress disables the button, shows the
 * spinner in place of the label and clears that background. reset brings back the label, the saved
 * drawable and the enabled state. The setters update mText and the text view together.
 */
package com.tallavik.android.ui.components;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.tallavik.android.ui.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class CuxV2GreyButton extends FrameLayout {
    MaterialProgressBar progress;
    ViewGroup parent;
    AppCompatTextView mTextView;
    View backgroundToAnimate;
    /**
     * First child's background as it was after inflation; it is kept so reset can undo the
     * transparent background set by showProgress.
     */
    Drawable lastBgDrawable;

    /**
     * Holds the label as a plain String, so any spans set through setText(SpannableString) are not
     * visible through getText.
     */
    private String mText;
    private int mTextColor = Color.WHITE;
    private float mTextSize = 0;
    private boolean previousEnabledStated = false;

    public CuxV2GreyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public void setText(SpannableString s) {
        mText = s.toString();
        if (mTextView != null)
            mTextView.setText(s);
    }

    public void setText(String s) {
        mText = s;
        if (mTextView != null)
            mTextView.setText(s);
    }

    public CuxV2GreyButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    public CuxV2GreyButton(Context context) {
        super(context);
        init(null, 0);
    }

    private void init(AttributeSet attrs, int defStyle) {

        // Load attributes
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.CuxV2AccentedButton, defStyle, 0);

        mText = a.getString(
                R.styleable.CuxV2AccentedButton_text);
        // Keeps white as the default if the attribute is not set.
        mTextColor = a.getColor(
                R.styleable.CuxV2AccentedButton_textColor,
                mTextColor);
        // Use getDimensionPixelSize or getDimensionPixelOffset when dealing with
        // values that should fall on pixel boundaries.
        mTextSize = a.getDimension(
                R.styleable.CuxV2AccentedButton_textSize,
                0);
        // A size that is zero or absent is replaced by 16, and because it is later set with
        // COMPLEX_UNIT_PX this is 16 pixels.
        if (mTextSize == 0) mTextSize = 16f;

        // This has to be read before recycle, because the array cannot be used after it is
        // returned.
        final boolean forceCaps = a.getBoolean(R.styleable.CuxV2AccentedButton_textBigCaps, false);
        a.recycle();

        // The layout has to be inflated first, or none of the ids looked up below would exist.
        initView();


        // Stays null if the layout lacks this id, a case the animate methods check for.
        backgroundToAnimate = findViewById(R.id.backgroundToAnimate);

        progress = parent.findViewById(R.id.progress);
        mTextView = parent.findViewById(R.id.textView);
        // A button that starts disabled gets the same 0.5 alpha that setEnabled(false) gives.
        if(!isEnabled()){
            setAlpha(0.5f);
        }
        mTextView.setAllCaps(forceCaps);
        mTextView.setText(mText);
        mTextView.setTextColor(mTextColor);
        // Pixel unit matches getDimension, which has already converted the XML size; for example,
        // 14sp at a scale of 2.0 becomes 28px.
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);

        // Captured once; a drawable already saved is left alone.
        if(lastBgDrawable==null) {
            lastBgDrawable = parent.getChildAt(0).getBackground();
        }
    }

    /**
     * Stretches the background's width from 0.5 to 1 about its horizontal centre while its height
     * is unchanged; for example, a 300px view grows from 150px to 300px after waiting startOffset
     * ms.
     */
    public void animateGrowBackground(long duration, long startOffset) {
        if (backgroundToAnimate != null) {
            Animation scale = new ScaleAnimation(.5f, 1f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scale.setStartOffset(startOffset);
            scale.setDuration(duration);
            Interpolator interpolator = new AccelerateDecelerateInterpolator();
            scale.setInterpolator(interpolator);
            backgroundToAnimate.startAnimation(scale);
        }
    }

    /**
     * Narrows the width from 1 to 0.5 about the centre. With fillAfter left false by default, the
     * view returns to full width once the animation ends.
     */
    public void animateShrinkBackground(long duration, long startOffset) {
        if (backgroundToAnimate != null) {
            Animation scale = new ScaleAnimation(1f, .5f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scale.setStartOffset(startOffset);
            scale.setDuration(duration);
            Interpolator interpolator = new AccelerateDecelerateInterpolator();
            scale.setInterpolator(interpolator);
            backgroundToAnimate.startAnimation(scale);
        }
    }

    public String getText() {
        return mText;
    }

    public void initView() {
        // Because the root is non-null, the layout is attached to this view and the call returns
        // this view itself, so parent.getChildAt(0) is the layout's first child.
        parent = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.cux_v2_cv_grey_button, this);
    }

    /**
     * Reverses showProgress by enabling the button, hiding the spinner, showing the label and
     * restoring the background saved in init.
     */
    public void reset() {
        setEnabled(true);
        progress.setVisibility(GONE);
        mTextView.setVisibility(VISIBLE);
        parent.getChildAt(0).setBackground(lastBgDrawable);
    }

    /**
     * Sets alpha to 0.5 when disabled or 1 when enabled, and mirrors the state onto the text view,
     * whose listener then stops receiving clicks while disabled.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        if(!enabled){
            setAlpha(0.5f);
        }
        else{
            setAlpha(1f);
        }

        mTextView.setEnabled(enabled);

    }

    /**
     * Clicks are taken from the text view, not from this FrameLayout, so only touches on the label
     * area reach the listener.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        mTextView.setOnClickListener(l);
    }

    public void setText(int resId) {
        mText = getContext().getString(resId);
        if (mTextView != null)
            mTextView.setText(mText);
    }

    public void setTextColor(int mTextColor) {
        this.mTextColor = mTextColor;
        if (mTextView != null)
            mTextView.setTextColor(mTextColor);
    }

    /**
     * Unlike init, which sets the size in pixels, this uses TextView.setTextSize(float), which
     * reads the value as sp.
     */
    public void setTextSize(float mTextSize) {
        this.mTextSize = mTextSize;
        if (mTextView != null)
            mTextView.setTextSize(mTextSize);
    }

    /**
     * The label is made INVISIBLE rather than GONE so its space stays reserved and the button
     * keeps its size. The first child's background is set to transparent until reset.
     */
    public void showProgress() {
        previousEnabledStated = isEnabled();
        setEnabled(false);
        progress.setVisibility(VISIBLE);
        mTextView.setVisibility(INVISIBLE);
        parent.getChildAt(0).setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Turns the spinner white by replacing its progress tint list.
     */
    public void whiteProgress() {
        progress.setProgressTintList(ColorStateList.valueOf(Color.WHITE));
    }
}
