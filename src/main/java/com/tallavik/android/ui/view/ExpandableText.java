/*
 * Compound view that inflates a layout with a title row, an arrow and a subtext, and fills both
 * texts from XML attributes or from the setters. All three constructors go through init, which
 * must run before the setters because they use the views it looks up. Each time the subtext is
 * set, a pre-draw listener captures its first non-zero height into subtextHeight and then removes
 * itself.
 */
package com.tallavik.android.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.tallavik.android.ui.R;

public class ExpandableText extends FrameLayout {
    private AppCompatTextView title;
    private AppCompatTextView subtext;

    private android.view.View arrowGreen;
    private android.view.View titleParent;

    public String mTitle;
    public String mSubtext;

    /**
     * Height in pixels of the subtext once laid out; it stays 0 until a pre-draw pass sees a
     * non-zero height.
     */
    private double subtextHeight = 0;

    private boolean isOpen = true;

    public ExpandableText(Context context) {
        super(context);
        init(null, 0);
    }

    public ExpandableText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public ExpandableText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        LayoutInflater.from(getContext()).inflate(R.layout.cux_expandable_view, this);

        title = findViewById(R.id.title);
        arrowGreen = findViewById(R.id.arrowGreen);
        arrowGreen.setRotation(90);
        titleParent = findViewById(R.id.titleParent);
        titleParent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // Clicks on the title are consumed without any action.
            }
        });

        subtext = findViewById(R.id.subText);
        // The one-argument constructor passes null attrs with defStyle 0, so neither hasValue
        // check passes and both texts keep whatever the layout sets.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ExpandableText, defStyle, 0);
        if (a.hasValue(R.styleable.ExpandableText_title)) {
            mTitle = a.getString(R.styleable.ExpandableText_title);
            title.setText(mTitle);
        }

        if (a.hasValue(R.styleable.ExpandableText_subtext)) {
            mSubtext = a.getString(R.styleable.ExpandableText_subtext);
            subtext.setText(mSubtext);
        }

        // Returns the TypedArray to the framework; it must not be read after this.
        a.recycle();

        subtext.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The height is 0 until layout has run, so the listener stays registered and tries
                // again on the next pre-draw.
                if (subtext.getHeight() > 0) {
                    subtextHeight = subtext.getHeight();
                    subtext.getViewTreeObserver().removeOnPreDrawListener(this);
                }
                return false;
            }
        });
    }

    public void setSubtext(final String mSubtext) {
        this.mSubtext = mSubtext;
        subtext.setText(mSubtext);

        // A new listener is added on each call so the height of the new text is captured once it
        // has been laid out.
        subtext.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (subtext.getHeight() > 0) {
                    subtextHeight = subtext.getHeight();
                    subtext.getViewTreeObserver().removeOnPreDrawListener(this);
                }
                return false;
            }
        });
    }

    public void setTitle(final String mTitle) {
        this.mTitle = mTitle;
        title.setText(mTitle);
    }
}
