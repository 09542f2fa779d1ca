/*
 * A two-option toggle: a thumb half the control's width slides under the chosen option, whose
 * label is scaled to 1.2 and drawn in the theme colour while the other label is greyed. init reads
 * labels, colour and starting index from XML attributes, styles the labels at once, and waits for
 * the first layout to size the thumb and, through initView, shift it for index 1. A click on
 * either label reaches selectedButton, which animates thumb, scale and colour together after a 340
 * ms offset and then notifies the OnSelectListner set through setOnSelecListener.
 */
package com.tallavik.android.ui.components;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.tallavik.android.ui.R;

public class CuxV2SlidingToggle extends FrameLayout implements View.OnClickListener
{

    /**
     * Callback for a new selection, given 0 for the first option or 1 for the second; it is posted
     * 340 ms after the click, when the animations begin.
     */
    public interface  OnSelectListner{
        public void  onSelected(int  index);

    }

    /**
     * Highlight behind the chosen label; its width becomes half the control after the first
     * layout.
     */
    View  thumb;
    AppCompatTextView tvOption1, tvOption2;

    //sliding text 1
    private String  mOption1;


    //sliding text 2
    private String  mOption2;

    //select color
    private int mThemeColor = Color.RED;
    private OnSelectListner mOnSelectListner;

    /**
     * Any click leaves 0 or 1 here, but the XML attribute can supply any integer, and only 1
     * counts as the second option in init and initView.
     */
    private int mIndex;//selected index

    /**
     * Control width in pixels, 0 until the first global layout; the thumb is half of it and moves
     * by half of it.
     */
    private int totalWidth = 0;

    /**
     * Every constructor ends in init, so setup is the same whichever one is used.
     */
    public CuxV2SlidingToggle(Context context)
    {
        super(context);
        init(null, 0);
    }

    public CuxV2SlidingToggle(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(attrs, 0);
    }

    public CuxV2SlidingToggle(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }


    /**
     * Must set inActiveColor before the text colours at its end read it.
     */
    private void init(AttributeSet attrs, int defStyle)
    {
        // Load attributes
        final TypedArray attributes = getContext().obtainStyledAttributes(
                attrs, R.styleable.CuxV2SlidingToggle, defStyle, 0);

        mOption1 = attributes.getString(R.styleable.CuxV2SlidingToggle_option1);
        mOption2 = attributes.getString(R.styleable.CuxV2SlidingToggle_option2);
        // Without the attribute the colour is green; this always replaces the red field
        // initialiser.
        mThemeColor = attributes.getColor(R.styleable.CuxV2SlidingToggle_theme_color, Color.GREEN);

        // The initial index decides which option the thumb and text styling below start on.
        mIndex = attributes.getInt(R.styleable.CuxV2SlidingToggle_initial_index, 0);

        // The TypedArray is handed back to the framework here, so every attribute has to be read
        // before this line.
        attributes.recycle();

        // With this as root and attached, inflate adds the layout's views as children and returns
        // this control, so view is the toggle itself.
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.cux_v2_cv_toggle, this);
        thumb = view.findViewById(R.id.thumb);
        tvOption1 = view.findViewById(R.id.tvOption1);
        tvOption1.setOnClickListener(this);
        tvOption2 = view.findViewById(R.id.tvOption2);
        tvOption2.setOnClickListener(this);

        // An empty or missing attribute keeps whatever text the layout already gives the label.
        if(!TextUtils.isEmpty(mOption1))
            tvOption1.setText(mOption1);

        if(!TextUtils.isEmpty(mOption2))
            tvOption2.setText(mOption2);

        inActiveColor = Color.parseColor("#c8c7cc");

        //get layout width
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                // Removing the listener first makes the sizing run on the first layout pass only.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                FrameLayout.LayoutParams thumbParam = (FrameLayout.LayoutParams) thumb.getLayoutParams();
                totalWidth = view.getWidth();
                // For example, a 300 px toggle gets a 150 px thumb.
                thumbParam.width = totalWidth / 2;
                thumb.setLayoutParams(thumbParam);
                // Called only now because the shift for index 1 needs totalWidth.
                initView();
            }
        });

        // A zero-length scale with fill-after enlarges the selected option immediately, marking it
        // selected without visible motion.
        Animation animation = new ScaleAnimation(1f, 1.2f, 1.0f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(0);
        animation.setFillAfter(true);

        (mIndex == 1 ? tvOption2 : tvOption1).startAnimation(animation);
        // Index 1 gives the second label the theme colour; any other value gives it to the first.
        tvOption1.setTextColor(mIndex == 1 ? inActiveColor : mThemeColor);
        tvOption2.setTextColor(mIndex == 1 ? mThemeColor : inActiveColor);
    }

    /**
     * A zero-length translation with fill-after parks the thumb over the second half; index 0
     * needs nothing, as the thumb starts at the left.
     */
    private void initView()
    {
        if(mIndex == 1)
        {
            Animation animation = new TranslateAnimation(0, totalWidth / 2, 0, 0);
            animation.setDuration(0);
            animation.setFillAfter(true);
            thumb.startAnimation(animation);
        }
    }

    int  inActiveColor;

    /**
     * Returns at once when index is already selected, so repeated taps start no animation and no
     * callback. The thumb moves by half the width, e.g. 0 to 150 px on a 300 px toggle; fill-after
     * keeps it drawn there while its layout position stays put.
     */
    private void selectedButton(int index)
    {
        int buttonWidth = totalWidth / 2;

        Animation animation = null;
        // The first else binds to the inner if and the second to the outer one: index 0 with
        // mIndex 0 returns, index 0 otherwise slides left, and any other index takes the last
        // branch.
        if(index == 0)
        if(mIndex == 0)
            return;
        else
        {
            animation= new TranslateAnimation(buttonWidth, 0, 0, 0);
            // mIndex changes before the animations are built, so the branch below styles the new
            // selection.
            mIndex = 0;
        }
        else
        {
            if(mIndex == 1)
                return;
            else
            {
                animation= new TranslateAnimation(0, buttonWidth, 0, 0);
                mIndex = 1;
            }

        }

        Animation textAnimation1 = new ScaleAnimation(1f, 1.2f, 1.0f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        textAnimation1.setDuration(200);
        textAnimation1.setFillAfter(true);
        // Every part waits 340 ms and runs 200 ms, so thumb, scale and colour end together about
        // 540 ms after the tap.
        textAnimation1.setStartOffset(340);

        Animation textAnimation2 = new ScaleAnimation(1.2f, 1.0f, 1.2f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        textAnimation2.setStartOffset(340);
        textAnimation2.setDuration(200);
        textAnimation2.setFillAfter(true);


        // First option chosen: its label grows and fades from grey to the theme colour while the
        // second shrinks and fades to grey.
        if(mIndex == 0)
        {
            tvOption1.startAnimation(textAnimation1);
            tvOption2.startAnimation(textAnimation2);
            //reset text color
            ValueAnimator textColorAnim = new ValueAnimator();
            textColorAnim.setStartDelay(340);
            textColorAnim.setIntValues(mThemeColor, inActiveColor);
            // ArgbEvaluator blends each colour channel separately; interpolating the packed int
            // directly would pass through unrelated colours.
            textColorAnim.setEvaluator(new ArgbEvaluator());
            textColorAnim.setDuration(200);
            textColorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator)
                {
                    tvOption2.setTextColor((int)valueAnimator.getAnimatedValue());
                }
            });
            textColorAnim.start();

            ValueAnimator textColorAnim2 = new ValueAnimator();
            textColorAnim2.setStartDelay(340);
            textColorAnim2.setIntValues(inActiveColor, mThemeColor);
            textColorAnim2.setEvaluator(new ArgbEvaluator());
            textColorAnim2.setDuration(200);
            textColorAnim2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator)
                {
                    tvOption1.setTextColor((int)valueAnimator.getAnimatedValue());
                }
            });
            textColorAnim2.start();
        }
        else
        {
            // Mirror of the branch above: the second label grows and takes the theme colour, the
            // first shrinks and turns grey.
            tvOption1.startAnimation(textAnimation2);
            tvOption2.startAnimation(textAnimation1);
            ValueAnimator textColorAnim = new ValueAnimator();
            textColorAnim.setStartDelay(340);
            textColorAnim.setIntValues(mThemeColor, inActiveColor);
            textColorAnim.setEvaluator(new ArgbEvaluator());
            textColorAnim.setDuration(200);
            textColorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator)
                {
                    tvOption1.setTextColor((int) valueAnimator.getAnimatedValue());
                }
            });
            textColorAnim.start();

            ValueAnimator textColorAnim2 = new ValueAnimator();
            textColorAnim2.setStartDelay(340);
            textColorAnim2.setIntValues(inActiveColor, mThemeColor);
            textColorAnim2.setEvaluator(new ArgbEvaluator());
            textColorAnim2.setDuration(200);
            textColorAnim2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator)
                {
                    tvOption2.setTextColor((int) valueAnimator.getAnimatedValue());
                }
            });
            textColorAnim2.start();
        }

        animation.setDuration(200);
        animation.setStartOffset(340);
        animation.setFillAfter(true);
        animation.setInterpolator(new DecelerateInterpolator());
        thumb.startAnimation(animation);

        // The callback reports mIndex as it stands when the runnable runs.
        if(mOnSelectListner != null)
            postDelayed(new Runnable() {
                @Override
                public void run()
                {
                    mOnSelectListner.onSelected(mIndex);
                }
            }, 340);

    }

    /**
     * Already holds the new value right after a click, before any animation or callback has run.
     */
    public int getSelectedIndex()
    {
        return  mIndex;
    }

    @Override
    public void onClick(View v)
    {
        // Any view other than the first label selects the second option.
        if(v.getId() == R.id.tvOption1)
            selectedButton(0);
        else
            selectedButton(1);

    }

    public  void setOnSelecListener(OnSelectListner onSelectListner)
    {
        this.mOnSelectListner = onSelectListner;
    }

}
