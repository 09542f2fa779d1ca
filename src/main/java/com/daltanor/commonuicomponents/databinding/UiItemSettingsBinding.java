/*
 * View binding for ui_item_settings: a ConstraintLayout root with title, subtitle and description
 * texts, a right-hand image, a switch, a button and three constraint helpers, a Barrier and two
 * Guidelines. inflate creates the tree and calls bind, which finds the nine children by id in a
 * fixed order and returns a binding holding them all, or throws a NullPointerException naming the
 * first id it could not find. No partial binding is ever returned.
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
import com.daltanor.commonuicomponent.custom.RazerButton;
import com.daltanor.commonuicomponent.custom.RazerSwitch;
import com.daltanor.commonuicomponents.R;

import androidx.viewbinding.ViewBindings;

public final class UiItemSettingsBinding implements ViewBinding {
    public final Barrier barrierEnd;
    public final RazerButton btForgot;
    public final Guideline guideLeft;
    public final Guideline guideRight;
    public final AppCompatImageView ivOptionRight;
    /**
     * Kept private and exposed through getRoot, which returns it with its ConstraintLayout type
     * rather than the plain View that the ViewBinding interface declares.
     */
    private final ConstraintLayout rootView;
    public final RazerSwitch switchRight;
    public final MaterialTextView tvSettingsDes;
    public final MaterialTextView tvSettingsSubTitle;
    public final MaterialTextView tvSettingsTitle;

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static UiItemSettingsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static UiItemSettingsBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        // Inflates against viewGroup without attaching, so the root gets layout params from the
        // parent; the addView below attaches it only when b is true.
        final View inflate = layoutInflater.inflate(R.layout.ui_item_settings, viewGroup, false);
        if (b) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    private UiItemSettingsBinding(final ConstraintLayout rootView, final Barrier barrierEnd, final RazerButton btForgot, final Guideline guideLeft, final Guideline guideRight, final AppCompatImageView ivOptionRight, final RazerSwitch switchRight, final MaterialTextView tvSettingsDes, final MaterialTextView tvSettingsSubTitle, final MaterialTextView tvSettingsTitle) {
        this.rootView = rootView;
        this.barrierEnd = barrierEnd;
        this.btForgot = btForgot;
        this.guideLeft = guideLeft;
        this.guideRight = guideRight;
        this.ivOptionRight = ivOptionRight;
        this.switchRight = switchRight;
        this.tvSettingsDes = tvSettingsDes;
        this.tvSettingsSubTitle = tvSettingsSubTitle;
        this.tvSettingsTitle = tvSettingsTitle;
    }

    public static UiItemSettingsBinding bind(View view) {
        // Lookups run in the order barrierEnd, btForgot, guideLeft, guideRight, ivOptionRight,
        // switchRight, tvSettingsDes, tvSettingsSubTitle, tvSettingsTitle, and each one first
        // stores its id so the throw below can name it. Example: if tvSettingsDes is absent, the
        // first six lookups succeed, id becomes tvSettingsDes, the lookup returns null, and the
        // last two texts are never looked up.
        int id = R.id.barrierEnd;
        final Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, id);
        if (barrier != null) {
            id = R.id.btForgot;
            final RazerButton razerButton = (RazerButton) ViewBindings.findChildViewById(view, id);
            if (razerButton != null) {
                id = R.id.guideLeft;
                final Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, id);
                if (guideline != null) {
                    id = R.id.guideRight;
                    final Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(view, id);
                    if (guideline2 != null) {
                        id = R.id.ivOptionRight;
                        final AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                        if (appCompatImageView != null) {
                            id = R.id.switchRight;
                            final RazerSwitch razerSwitch = (RazerSwitch) ViewBindings.findChildViewById(view, id);
                            if (razerSwitch != null) {
                                id = R.id.tvSettingsDes;
                                final MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(view, id);
                                if (materialTextView != null) {
                                    id = R.id.tvSettingsSubTitle;
                                    final MaterialTextView materialTextView2 = (MaterialTextView) ViewBindings.findChildViewById(view, id);
                                    if (materialTextView2 != null) {
                                        id = R.id.tvSettingsTitle;
                                        final MaterialTextView materialTextView3 = (MaterialTextView) ViewBindings.findChildViewById(view, id);
                                        if (materialTextView3 != null) {
                                            // The three texts are passed in lookup order,
                                            // description, subtitle, title, matching the
                                            // constructor's parameters; swapping them would bind
                                            // the wrong view to each field.
                                            return new UiItemSettingsBinding((ConstraintLayout)view, barrier, razerButton, guideline, guideline2, appCompatImageView, razerSwitch, materialTextView, materialTextView2, materialTextView3);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reachable after a null lookup; the message uses getResourceName, so it shows the
        // full name of that id rather than its number.
        throw new NullPointerException(("Missing required view with ID: ").concat(view.getResources().getResourceName(id)));
    }
}
