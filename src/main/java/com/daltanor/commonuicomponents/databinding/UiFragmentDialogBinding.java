/*
 * View binding for ui_fragment_dialog, whose root is a MaterialCardView holding an alert layout
 * with title and message texts, OK and Cancel buttons and a dotted progress bar. inflate builds
 * the tree and passes it to bind, which finds each child by id in a fixed order and either returns
 * a binding with all of them or throws for the first one missing.
 */
package com.daltanor.commonuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.daltanor.commonuicomponent.custom.RazerButton;
import com.daltanor.commonuicomponent.custom.RazerDottedProgressBar;
import com.daltanor.commonuicomponents.R;

import androidx.viewbinding.ViewBindings;

public final class UiFragmentDialogBinding implements ViewBinding {
    /**
     * Same object as rootView: bind passes the root card for both, so the alert card is the root
     * itself and not a child of it.
     */
    public final MaterialCardView alertCard;
    public final RazerButton btCancel;
    public final RazerButton btOk;
    public final ConstraintLayout clAlert;
    public final RazerDottedProgressBar dottedProgress;
    private final MaterialCardView rootView;
    public final AppCompatTextView tvMessage;
    public final AppCompatTextView tvTitle;

    @Override
    public MaterialCardView getRoot() {
        return this.rootView;
    }

    /**
     * Inflating with no parent means the root's layout attributes from the XML are not turned into
     * layout params, and nothing is attached.
     */
    public static UiFragmentDialogBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static UiFragmentDialogBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        // attachToRoot is false here even when b is true, so the view is not added twice; the
        // addView call below does the attaching.
        final View inflate = layoutInflater.inflate(R.layout.ui_fragment_dialog, viewGroup, false);
        if (b) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    private UiFragmentDialogBinding(final MaterialCardView rootView, final MaterialCardView alertCard, final RazerButton btCancel, final RazerButton btOk, final ConstraintLayout clAlert, final RazerDottedProgressBar dottedProgress, final AppCompatTextView tvMessage, final AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.alertCard = alertCard;
        this.btCancel = btCancel;
        this.btOk = btOk;
        this.clAlert = clAlert;
        this.dottedProgress = dottedProgress;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }

    public static UiFragmentDialogBinding bind(View view) {
        // The root is cast before any lookup, so a root that is not a MaterialCardView throws
        // ClassCastException rather than the missing-view error.
        final MaterialCardView alertCard = (MaterialCardView) view;
        // Lookup order is btCancel, btOk, clAlert, dottedProgress, tvMessage, tvTitle, and id
        // tracks the current one so the error names it. Example: with btOk absent, the error
        // reports btOk's resource name and the later ids are not checked.
        int id = R.id.btCancel;
        final RazerButton razerButton = (RazerButton) ViewBindings.findChildViewById(view, id);
        if (razerButton != null) {
            id = R.id.btOk;
            final RazerButton razerButton2 = (RazerButton) ViewBindings.findChildViewById(view, id);
            if (razerButton2 != null) {
                id = R.id.clAlert;
                final ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                if (constraintLayout != null) {
                    id = R.id.dottedProgress;
                    final RazerDottedProgressBar razerDottedProgressBar = (RazerDottedProgressBar) ViewBindings.findChildViewById(view, id);
                    if (razerDottedProgressBar != null) {
                        id = R.id.tvMessage;
                        final AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                        if (appCompatTextView != null) {
                            id = R.id.tvTitle;
                            final AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                            if (appCompatTextView2 != null) {
                                return new UiFragmentDialogBinding(alertCard, alertCard, razerButton, razerButton2, constraintLayout, razerDottedProgressBar, appCompatTextView, appCompatTextView2);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException(("Missing required view with ID: ").concat(view.getResources().getResourceName(id)));
    }
}
