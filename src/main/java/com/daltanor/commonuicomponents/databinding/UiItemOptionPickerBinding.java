/*
 * View binding for ui_item_option_picker: its ConstraintLayout root holds a title and subtitle
 * text, a right-hand image and three constraint helpers, two Guidelines and a Barrier. bind
 * resolves those six children by id in declaration order and builds the binding only when every
 * one is present, throwing for the first missing id otherwise; the inflate overloads create the
 * tree and then delegate to bind.
 */
package com.daltanor.commonuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.daltanor.commonuicomponents.R;

import androidx.viewbinding.ViewBindings;

public final class UiItemOptionPickerBinding implements ViewBinding {
    public final Barrier barrierEnd;
    public final Guideline guideLeft;
    public final Guideline guideRight;
    public final AppCompatImageView ivOptionRight;
    private final ConstraintLayout rootView;
    public final MaterialTextView tvSettingsSubTitle;
    public final MaterialTextView tvSettingsTitle;

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * With no container, the root's layout attributes are not resolved into layout params and the
     * view is left unattached.
     */
    public static UiItemOptionPickerBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static UiItemOptionPickerBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        // Passing viewGroup lets the inflater build layout params for the root from it, while
        // attachToRoot stays false so the root is added only once, by the addView below when b is
        // true.
        final View inflate = layoutInflater.inflate(R.layout.ui_item_option_picker, viewGroup, false);
        if (b) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    private UiItemOptionPickerBinding(final ConstraintLayout rootView, final Barrier barrierEnd, final Guideline guideLeft, final Guideline guideRight, final AppCompatImageView ivOptionRight, final MaterialTextView tvSettingsSubTitle, final MaterialTextView tvSettingsTitle) {
        this.rootView = rootView;
        this.barrierEnd = barrierEnd;
        this.guideLeft = guideLeft;
        this.guideRight = guideRight;
        this.ivOptionRight = ivOptionRight;
        this.tvSettingsSubTitle = tvSettingsSubTitle;
        this.tvSettingsTitle = tvSettingsTitle;
    }

    public static UiItemOptionPickerBinding bind(View view) {
        // Lookup order here sets which id the error names: barrierEnd, guideLeft, guideRight,
        // ivOptionRight, tvSettingsSubTitle, tvSettingsTitle. If both guidelines are missing, only
        // guideLeft is reported.
        int id = R.id.barrierEnd;
        final Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, id);
        if (barrier != null) {
            id = R.id.guideLeft;
            final Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, id);
            if (guideline != null) {
                id = R.id.guideRight;
                final Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(view, id);
                if (guideline2 != null) {
                    id = R.id.ivOptionRight;
                    final AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                    if (appCompatImageView != null) {
                        id = R.id.tvSettingsSubTitle;
                        final MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(view, id);
                        if (materialTextView != null) {
                            id = R.id.tvSettingsTitle;
                            final MaterialTextView materialTextView2 = (MaterialTextView) ViewBindings.findChildViewById(view, id);
                            if (materialTextView2 != null) {
                                // The two guidelines go to the constructor in lookup order,
                                // guideLeft before guideRight, matching its parameter order.
                                return new UiItemOptionPickerBinding((ConstraintLayout) view, barrier, guideline, guideline2, appCompatImageView, materialTextView, materialTextView2);
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup, with id left at the child that was not found.
        throw new NullPointerException(("Missing required view with ID: ").concat(view.getResources().getResourceName(id)));
    }

}
