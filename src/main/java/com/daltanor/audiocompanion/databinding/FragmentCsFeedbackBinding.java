/*
 * Gives typed access to a layout rooted in a NestedScrollView. It holds two text input fields, a
 * checkbox and three compat text views, and a product area made of a card, a Fresco image view, a
 * radio group, Material text views and layout containers. A progress bar sits in a linear layout.
 * inflate inflates the layout unattached, adds it to the parent only on request, and calls bind.
 * bind resolves all nineteen children in a fixed order and constructs the binding only if every
 * one is present; otherwise it throws naming the first absent id.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.daltanor.audiocompanion.R;

import androidx.viewbinding.ViewBindings;

// Binding class for layout fragment_cs_feedback.xml
// Used to access views of the layout programmatically (e.g., findViewById)

public final class FragmentCsFeedbackBinding {

    /**
     * The root is a NestedScrollView, and unlike the alert bindings no child field refers to the
     * root itself.
     */
    private final NestedScrollView rootView;

    public final MaterialCheckBox cbSendLogFiles;
    public final ConstraintLayout clProductName;
    public final MaterialCardView cvItem;
    /**
     * This field is typed as a ProgressBar, and bind casts the view with the dottedCircle id to
     * that class.
     */
    public final ProgressBar dottedCircle;
    public final TextInputEditText etFormEmail;
    public final TextInputEditText etFormMessage;
    public final FrameLayout flSendLogs;
    public final AppCompatImageView ivEditions;
    /**
     * This is a Fresco SimpleDraweeView, so the layout must declare that class for this id or the
     * cast in bind fails.
     */
    public final SimpleDraweeView ivProductImage;
    public final LinearLayoutCompat llProductColor;
    public final LinearLayout llProgress;
    public final LinearLayoutCompat llShareLogs;
    /**
     * A RadioGroup keeps at most one of its radio children checked at a time.
     */
    public final RadioGroup rgColors;
    public final AppCompatTextView tvDescriptionSendLogFiles;
    public final AppCompatTextView tvNoteSendLogFiles;
    public final MaterialTextView tvProductEdition;
    public final MaterialTextView tvProductNameText;
    public final MaterialTextView tvSelectColors;
    public final AppCompatTextView tvTitleSendLogFiles;

    public static FragmentCsFeedbackBinding inflate(LayoutInflater inflater) {
        // Passing no parent means no layout params come from a container and the root stays
        // detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    public View getRoot() {
        return rootView;
    }

    public static FragmentCsFeedbackBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the NestedScrollView root itself rather than
        // the parent.
        View root = inflater.inflate(R.layout.fragment_cs_feedback, parent, false);
        // Attaching is done by hand after inflation; a true attachToParent with a null parent
        // throws a NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public NestedScrollView getRootView() {
        return rootView;
    }

    /**
     * The constructor is private and is called only from bind after every lookup has succeeded, so
     * all nineteen public fields are non-null. Its parameters follow the same alphabetical order
     * as the fields.
     */
    private FragmentCsFeedbackBinding(NestedScrollView rootView,
            MaterialCheckBox cbSendLogFiles, ConstraintLayout clProductName,
            MaterialCardView cvItem, ProgressBar dottedCircle,
            TextInputEditText etFormEmail, TextInputEditText etFormMessage,
            FrameLayout flSendLogs, AppCompatImageView ivEditions,
            SimpleDraweeView ivProductImage, LinearLayoutCompat llProductColor,
            LinearLayout llProgress, LinearLayoutCompat llShareLogs,
            RadioGroup rgColors, AppCompatTextView tvDescriptionSendLogFiles,
            AppCompatTextView tvNoteSendLogFiles,
            MaterialTextView tvProductEdition,
            MaterialTextView tvProductNameText, MaterialTextView tvSelectColors,
            AppCompatTextView tvTitleSendLogFiles) {
        this.rootView = rootView;
        this.cbSendLogFiles = cbSendLogFiles;
        this.clProductName = clProductName;
        this.cvItem = cvItem;
        this.dottedCircle = dottedCircle;
        this.etFormEmail = etFormEmail;
        this.etFormMessage = etFormMessage;
        this.flSendLogs = flSendLogs;
        this.ivEditions = ivEditions;
        this.ivProductImage = ivProductImage;
        this.llProductColor = llProductColor;
        this.llProgress = llProgress;
        this.llShareLogs = llShareLogs;
        this.rgColors = rgColors;
        this.tvDescriptionSendLogFiles = tvDescriptionSendLogFiles;
        this.tvNoteSendLogFiles = tvNoteSendLogFiles;
        this.tvProductEdition = tvProductEdition;
        this.tvProductNameText = tvProductNameText;
        this.tvSelectColors = tvSelectColors;
        this.tvTitleSendLogFiles = tvTitleSendLogFiles;
    }

    /**
     * The lookups run in field order. A view whose id exists but whose class differs from the
     * field type throws a ClassCastException at its cast, before any later id is checked.
     */
    public static FragmentCsFeedbackBinding bind(View rootView) {
        int id;
        // Each step stores its id in id before the null check, so leaving this labeled block early
        // carries the failing id to the error code after it.
        missingId: {
            // The layout id is cb_send_log_files while the field is cbSendLogFiles. Several ids
            // here use underscores, so a text search for a field name will not find the layout id.
            id = R.id.cb_send_log_files;
            MaterialCheckBox cbSendLogFiles = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, id);
            if (cbSendLogFiles == null) {
                break missingId;
            }

            id = R.id.clProductName;
            ConstraintLayout clProductName = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clProductName == null) {
                break missingId;
            }

            id = R.id.cvItem;
            MaterialCardView cvItem = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (cvItem == null) {
                break missingId;
            }

            id = R.id.dottedCircle;
            ProgressBar dottedCircle = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (dottedCircle == null) {
                break missingId;
            }

            // The two TextInputEditText ids, et_form_email and et_form_message, use underscores
            // while their fields are camel case.
            id = R.id.et_form_email;
            TextInputEditText etFormEmail = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (etFormEmail == null) {
                break missingId;
            }

            id = R.id.et_form_message;
            TextInputEditText etFormMessage = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (etFormMessage == null) {
                break missingId;
            }

            id = R.id.fl_send_logs;
            FrameLayout flSendLogs = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flSendLogs == null) {
                break missingId;
            }

            id = R.id.ivEditions;
            AppCompatImageView ivEditions = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivEditions == null) {
                break missingId;
            }

            // The cast requires the layout to declare a SimpleDraweeView here; a plain image view
            // with this id would throw a ClassCastException.
            id = R.id.ivProductImage;
            SimpleDraweeView ivProductImage = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
            if (ivProductImage == null) {
                break missingId;
            }

            id = R.id.llProductColor;
            LinearLayoutCompat llProductColor = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (llProductColor == null) {
                break missingId;
            }

            // llProgress is cast to a platform LinearLayout, while llProductColor and llShareLogs
            // use LinearLayoutCompat. Changing one class in the layout needs the matching cast and
            // field type here.
            id = R.id.llProgress;
            LinearLayout llProgress = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llProgress == null) {
                break missingId;
            }

            id = R.id.llShareLogs;
            LinearLayoutCompat llShareLogs = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (llShareLogs == null) {
                break missingId;
            }

            id = R.id.rgColors;
            RadioGroup rgColors = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
            if (rgColors == null) {
                break missingId;
            }

            // The log-file texts use underscore ids, and their fields, tvDescriptionSendLogFiles,
            // tvNoteSendLogFiles and tvTitleSendLogFiles, are camel case.
            id = R.id.tv_description_send_log_files;
            AppCompatTextView tvDescriptionSendLogFiles = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDescriptionSendLogFiles == null) {
                break missingId;
            }

            id = R.id.tv_note_send_log_files;
            AppCompatTextView tvNoteSendLogFiles = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNoteSendLogFiles == null) {
                break missingId;
            }

            id = R.id.tvProductEdition;
            MaterialTextView tvProductEdition = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvProductEdition == null) {
                break missingId;
            }

            id = R.id.tvProductNameText;
            MaterialTextView tvProductNameText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvProductNameText == null) {
                break missingId;
            }

            id = R.id.tv_select_colors;
            MaterialTextView tvSelectColors = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSelectColors == null) {
                break missingId;
            }

            id = R.id.tv_title_send_log_files;
            AppCompatTextView tvTitleSendLogFiles = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitleSendLogFiles == null) {
                break missingId;
            }

            // This is reached only when all nineteen lookups return views. The root is cast to
            // NestedScrollView here, so a layout with a different root class throws a
            // ClassCastException at this point.
            return new FragmentCsFeedbackBinding((NestedScrollView) rootView, cbSendLogFiles,
                    clProductName, cvItem, dottedCircle, etFormEmail, etFormMessage, flSendLogs,
                    ivEditions, ivProductImage, llProductColor, llProgress, llShareLogs, rgColors,
                    tvDescriptionSendLogFiles, tvNoteSendLogFiles, tvProductEdition,
                    tvProductNameText, tvSelectColors, tvTitleSendLogFiles);
        }
        // getResourceName returns the package:type/entry form. For example, if et_form_message is
        // the first absent view, the message ends in id/et_form_message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
