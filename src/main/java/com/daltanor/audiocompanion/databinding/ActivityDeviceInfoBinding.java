/*
 * Binds the activity_device_info layout. The inflate overloads inflate it and pass the root to
 * bind, which resolves each required child by id in a fixed order and gives the results to the
 * private constructor. Two children, incToolbar and llUpdaterContent, are roots of included
 * layouts. For those, a binding object of the included layout is built from the found view and
 * stored instead of the view itself. The first missing id ends binding with a NullPointerException
 * that names it, so any instance returned has every field set.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.daltanor.audiocompanion.R;
import com.daltanor.audiocompanion.customviews.RazerButton;

import androidx.viewbinding.ViewBindings;

public final class ActivityDeviceInfoBinding {
    /**
     * Root ConstraintLayout passed to bind and returned by getRoot; it is not also stored under a
     * child field.
     */
    private final ConstraintLayout rootView;

    public final RazerButton btFwCta;

    public final MaterialCardView cvFwReleaseNotes;

    public final MaterialCardView cvFwReleaseNotes1;

    public final MaterialTextView editionNameTextView;

    /**
     * Holds a nested binding, not a view: bind wraps the found toolbar view with
     * LayoutToolbarBasicBinding.bind.
     */
    public final LayoutToolbarBasicBinding incToolbar;

    public final SimpleDraweeView ivProductImage;

    public final LinearLayoutCompat llCta;

    public final LinearLayoutCompat llFwReleaseTitle;

    public final LinearLayoutCompat llProductImage;

    public final LinearLayout llProductInfo;

    public final LinearLayoutCompat llUpdater;

    /**
     * A nested LayoutUpdaterBinding built from the view with id llUpdaterContent; llUpdater above
     * is a separate LinearLayoutCompat field.
     */
    public final LayoutUpdaterBinding llUpdaterContent;

    public final MaterialTextView tvFwReleaseNotes;

    public final MaterialTextView tvFwReleaseTitle;

    public final MaterialTextView tvFwReleaseVersion;

    public final MaterialTextView tvFwVersion;

    public final MaterialTextView tvProductName;

    public final WebView wbvNotes;

    /**
     * Private; called only from bind once all lookups have passed, and stores its arguments
     * without checks.
     */
    private ActivityDeviceInfoBinding(ConstraintLayout rootView,
            RazerButton btFwCta, MaterialCardView cvFwReleaseNotes,
            MaterialCardView cvFwReleaseNotes1,
            MaterialTextView editionNameTextView,
            LayoutToolbarBasicBinding incToolbar,
            SimpleDraweeView ivProductImage, LinearLayoutCompat llCta,
            LinearLayoutCompat llFwReleaseTitle,
            LinearLayoutCompat llProductImage, LinearLayout llProductInfo,
            LinearLayoutCompat llUpdater, LayoutUpdaterBinding llUpdaterContent,
            MaterialTextView tvFwReleaseNotes,
            MaterialTextView tvFwReleaseTitle,
            MaterialTextView tvFwReleaseVersion, MaterialTextView tvFwVersion,
            MaterialTextView tvProductName, WebView wbvNotes) {
        this.rootView = rootView;
        this.btFwCta = btFwCta;
        this.cvFwReleaseNotes = cvFwReleaseNotes;
        this.cvFwReleaseNotes1 = cvFwReleaseNotes1;
        this.editionNameTextView = editionNameTextView;
        this.incToolbar = incToolbar;
        this.ivProductImage = ivProductImage;
        this.llCta = llCta;
        this.llFwReleaseTitle = llFwReleaseTitle;
        this.llProductImage = llProductImage;
        this.llProductInfo = llProductInfo;
        this.llUpdater = llUpdater;
        this.llUpdaterContent = llUpdaterContent;
        this.tvFwReleaseNotes = tvFwReleaseNotes;
        this.tvFwReleaseTitle = tvFwReleaseTitle;
        this.tvFwReleaseVersion = tvFwReleaseVersion;
        this.tvFwVersion = tvFwVersion;
        this.tvProductName = tvProductName;
        this.wbvNotes = wbvNotes;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached with no parent, the same as calling the three-argument overload with null
     * and false.
     */
    public static ActivityDeviceInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityDeviceInfoBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that bind gets the layout's own root rather than the parent.
        // Attaching, when asked for, happens through addView below.
        View root = inflater.inflate(R.layout.activity_device_info, parent, false);
        if (attachToParent) {
            // parent must be non-null here, otherwise addView is called on null and throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires rootView to be a ConstraintLayout whose descendants include every id below. A view
     * of the wrong type fails its cast with ClassCastException instead of producing the
     * missing-view message.
     */
    public static ActivityDeviceInfoBinding bind(View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Breaking out of this block skips the return and lands on the error code, with id set to
        // the lookup that failed.
        missingId: {
            id = R.id.btFwCta;
            RazerButton btFwCta = (RazerButton) ViewBindings.findChildViewById(rootView, id);
            if (btFwCta == null) {
                break missingId;
            }

            id = R.id.cvFwReleaseNotes;
            MaterialCardView cvFwReleaseNotes = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (cvFwReleaseNotes == null) {
                break missingId;
            }

            id = R.id.cvFwReleaseNotes1;
            MaterialCardView cvFwReleaseNotes1 = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (cvFwReleaseNotes1 == null) {
                break missingId;
            }

            id = R.id.editionNameTextView;
            MaterialTextView editionNameTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (editionNameTextView == null) {
                break missingId;
            }

            id = R.id.incToolbar;
            // Found as a plain View because only its presence is checked here; its children are
            // handled by the nested binding.
            View incToolbar = ViewBindings.findChildViewById(rootView, id);
            if (incToolbar == null) {
                break missingId;
            }
            // The nested binding is built right after the presence check, so a missing toolbar is
            // reported before any later lookup such as ivProductImage runs.
            LayoutToolbarBasicBinding binding_incToolbar = LayoutToolbarBasicBinding.bind(incToolbar);

            id = R.id.ivProductImage;
            SimpleDraweeView ivProductImage = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
            if (ivProductImage == null) {
                break missingId;
            }

            id = R.id.llCta;
            LinearLayoutCompat llCta = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (llCta == null) {
                break missingId;
            }

            id = R.id.llFwReleaseTitle;
            LinearLayoutCompat llFwReleaseTitle = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (llFwReleaseTitle == null) {
                break missingId;
            }

            id = R.id.llProductImage;
            LinearLayoutCompat llProductImage = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (llProductImage == null) {
                break missingId;
            }

            id = R.id.llProductInfo;
            LinearLayout llProductInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llProductInfo == null) {
                break missingId;
            }

            id = R.id.llUpdater;
            LinearLayoutCompat llUpdater = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (llUpdater == null) {
                break missingId;
            }

            id = R.id.llUpdaterContent;
            // Checked for presence only, like incToolbar, before being wrapped in its own binding.
            View llUpdaterContent = ViewBindings.findChildViewById(rootView, id);
            if (llUpdaterContent == null) {
                break missingId;
            }
            // If LayoutUpdaterBinding.bind throws, that exception leaves this method directly,
            // before tvFwReleaseNotes is checked, and not through the missing-view path below.
            LayoutUpdaterBinding binding_llUpdaterContent = LayoutUpdaterBinding.bind(llUpdaterContent);

            id = R.id.tvFwReleaseNotes;
            MaterialTextView tvFwReleaseNotes = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFwReleaseNotes == null) {
                break missingId;
            }

            id = R.id.tvFwReleaseTitle;
            MaterialTextView tvFwReleaseTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFwReleaseTitle == null) {
                break missingId;
            }

            id = R.id.tvFwReleaseVersion;
            MaterialTextView tvFwReleaseVersion = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFwReleaseVersion == null) {
                break missingId;
            }

            id = R.id.tvFwVersion;
            MaterialTextView tvFwVersion = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFwVersion == null) {
                break missingId;
            }

            id = R.id.tvProductName;
            MaterialTextView tvProductName = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvProductName == null) {
                break missingId;
            }

            // Last lookup. Example: a layout lacking only wbvNotes gets through every earlier
            // check, then breaks with id equal to R.id.wbvNotes.
            id = R.id.wbvNotes;
            WebView wbvNotes = (WebView) ViewBindings.findChildViewById(rootView, id);
            if (wbvNotes == null) {
                break missingId;
            }

            // Passes the nested bindings, not the raw included views, as incToolbar and
            // llUpdaterContent.
            return new ActivityDeviceInfoBinding((ConstraintLayout) rootView, btFwCta,
                    cvFwReleaseNotes, cvFwReleaseNotes1, editionNameTextView, binding_incToolbar,
                    ivProductImage, llCta, llFwReleaseTitle, llProductImage, llProductInfo,
                    llUpdater, binding_llUpdaterContent, tvFwReleaseNotes, tvFwReleaseTitle,
                    tvFwReleaseVersion, tvFwVersion, tvProductName, wbvNotes);
        }
        // Reached only through a break; resolves the failing id to its resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
