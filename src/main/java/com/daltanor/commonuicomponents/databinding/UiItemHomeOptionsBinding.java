/*
 * View binding for ui_item_home_options: a MaterialCardView root containing an option title and
 * description, left and right images, an option button, a switch and two ConstraintLayout helpers,
 * a Barrier and a Guideline. inflate produces the tree and hands it to bind, which resolves the
 * eight children by id one at a time and constructs the binding only when every lookup succeeded;
 * otherwise it throws a NullPointerException naming the first id not found.
 */
package com.daltanor.commonuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.daltanor.commonuicomponent.custom.RazerButton;
import com.daltanor.commonuicomponent.custom.RazerSwitch;
import com.daltanor.commonuicomponents.R;

import androidx.viewbinding.ViewBindings;

public final class UiItemHomeOptionsBinding implements ViewBinding {
    /**
     * Barrier and Guideline are layout helpers, but they are views with ids, so bind looks them up
     * and requires them like any other child.
     */
    public final Barrier barrierEnd;
    public final RazerButton btOption;
    public final Guideline guideForText;
    public final AppCompatImageView ivOptionLeft;
    public final AppCompatImageView ivOptionRight;
    private final MaterialCardView rootView;
    public final RazerSwitch switchRight;
    public final MaterialTextView tvOptionDescription;
    public final MaterialTextView tvOptionTitle;

    @Override
    public MaterialCardView getRoot() {
        return this.rootView;
    }

    /**
     * Shorthand for inflating without a parent and without attaching.
     */
    public static UiItemHomeOptionsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static UiItemHomeOptionsBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        // The inflater gets the parent only to build layout params and never attaches to it,
        // leaving that to the conditional addView below.
        final View inflate = layoutInflater.inflate(R.layout.ui_item_home_options, viewGroup, false);
        if (b) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    private UiItemHomeOptionsBinding(final MaterialCardView rootView, final Barrier barrierEnd, final RazerButton btOption, final Guideline guideForText, final AppCompatImageView ivOptionLeft, final AppCompatImageView ivOptionRight, final RazerSwitch switchRight, final MaterialTextView tvOptionDescription, final MaterialTextView tvOptionTitle) {
        this.rootView = rootView;
        this.barrierEnd = barrierEnd;
        this.btOption = btOption;
        this.guideForText = guideForText;
        this.ivOptionLeft = ivOptionLeft;
        this.ivOptionRight = ivOptionRight;
        this.switchRight = switchRight;
        this.tvOptionDescription = tvOptionDescription;
        this.tvOptionTitle = tvOptionTitle;
    }

    public static UiItemHomeOptionsBinding bind(View view) {
        // Every lookup reassigns id first; if one returns null, control falls through the nested
        // ifs to the throw with id still set to that child. Example: a layout without switchRight
        // passes the first five checks, then fails with switchRight's name, and
        // tvOptionDescription and tvOptionTitle are never checked.
        int id = R.id.barrierEnd;
        final Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, id);
        if (barrier != null) {
            id = R.id.btOption;
            RazerButton razerButton = (RazerButton) ViewBindings.findChildViewById(view, id);
            if (razerButton != null) {
                id = R.id.guideForText;
                final Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, id);
                if (guideline != null) {
                    id = R.id.ivOptionLeft;
                    final AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                    if (appCompatImageView != null) {
                        id = R.id.ivOptionRight;
                        final AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                        if (appCompatImageView2 != null) {
                            id = R.id.switchRight;
                            final RazerSwitch razerSwitch = (RazerSwitch) ViewBindings.findChildViewById(view, id);
                            if (razerSwitch != null) {
                                id = R.id.tvOptionDescription;
                                final MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(view, id);
                                if (materialTextView != null) {
                                    id = R.id.tvOptionTitle;
                                    final MaterialTextView materialTextView2 = (MaterialTextView) ViewBindings.findChildViewById(view, id);
                                    if (materialTextView2 != null) {
                                        // The root is cast to MaterialCardView only after all
                                        // eight children were found.
                                        return new UiItemHomeOptionsBinding((MaterialCardView)view, barrier, razerButton, guideline, appCompatImageView, appCompatImageView2, razerSwitch, materialTextView, materialTextView2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        throw new NullPointerException(("Missing required view with ID: ").concat(view.getResources().getResourceName(id)));
    }
}
