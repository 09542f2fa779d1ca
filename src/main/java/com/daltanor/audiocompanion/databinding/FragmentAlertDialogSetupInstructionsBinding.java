/*
 * Binds an alert card layout holding a title text view, an inner constraint layout and three
 * custom buttons. inflate inflates the layout without attaching it, attaches it by hand when
 * asked, and passes the root to bind; bind also works on a root inflated elsewhere. bind checks
 * the required children one by one and either builds the binding or throws a NullPointerException
 * that names the first id it could not find.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.daltanor.audiocompanion.R;
import com.daltanor.audiocompanion.customviews.RazerButton;

import androidx.viewbinding.ViewBindings;

// Binding class for layout fragment_alert_dialog_setup_instructions.xml
// Used to access views of the layout programmatically (e.g., findViewById)

public final class FragmentAlertDialogSetupInstructionsBinding {

    /**
     * This is the root card; bind stores the same object in cvAlertBody as well.
     */
    private final CardView rootView;

    public final ConstraintLayout alertLayout;
    public final CardView cvAlertBody;
    public final RazerButton firstTimeSetupButton;
    public final RazerButton reactivatingPairingModeButton;
    public final RazerButton switchModesButton;
    public final AppCompatTextView tvTitle;

    public static FragmentAlertDialogSetupInstructionsBinding inflate(
            LayoutInflater inflater) {
        // A null parent means no parent layout params are applied and nothing is attached.
        return inflate(inflater, null, false);
    }

    public View getRoot() {
        return rootView;
    }

    public static FragmentAlertDialogSetupInstructionsBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false is passed so inflate returns the layout root itself and attaching stays under this
        // method's control. attachToParent set to true requires a non-null parent, or addView
        // throws.
        View root = inflater.inflate(R.layout.fragment_alert_dialog_setup_instructions, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public CardView getRootView() {
        return rootView;
    }

    private FragmentAlertDialogSetupInstructionsBinding(CardView rootView,
            ConstraintLayout alertLayout, CardView cvAlertBody,
            RazerButton firstTimeSetupButton,
            RazerButton reactivatingPairingModeButton,
            RazerButton switchModesButton, AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.alertLayout = alertLayout;
        this.cvAlertBody = cvAlertBody;
        this.firstTimeSetupButton = firstTimeSetupButton;
        this.reactivatingPairingModeButton = reactivatingPairingModeButton;
        this.switchModesButton = switchModesButton;
        this.tvTitle = tvTitle;
    }

    public static FragmentAlertDialogSetupInstructionsBinding bind(View rootView) {
        int id;
        // id always holds the id of the most recent lookup, so a break sends the first missing id
        // to the error message after the block.
        missingId: {
            id = R.id.alertLayout;
            ConstraintLayout alertLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (alertLayout == null) {
                break missingId;
            }

            // The root card doubles as the alert body
            CardView cvAlertBody = (CardView) rootView;

            // The root cast above runs before this lookup and is not guarded. If the root is not a
            // CardView, it throws a ClassCastException rather than reaching the missing-id report.
            id = R.id.firstTimeSetupButton;
            RazerButton firstTimeSetupButton = (RazerButton) ViewBindings.findChildViewById(rootView, id);
            if (firstTimeSetupButton == null) {
                break missingId;
            }

            id = R.id.reactivatingPairingModeButton;
            RazerButton reactivatingPairingModeButton = (RazerButton) ViewBindings.findChildViewById(rootView, id);
            if (reactivatingPairingModeButton == null) {
                break missingId;
            }

            id = R.id.switchModesButton;
            RazerButton switchModesButton = (RazerButton) ViewBindings.findChildViewById(rootView, id);
            if (switchModesButton == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // This is reached only when all four lookups returned views, so none of the fields is
            // null.
            return new FragmentAlertDialogSetupInstructionsBinding((CardView) rootView, alertLayout,
                    cvAlertBody, firstTimeSetupButton, reactivatingPairingModeButton,
                    switchModesButton, tvTitle);
        }
        // The message is built from the resource name of the id that failed, for example one
        // ending in id/switchModesButton.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
