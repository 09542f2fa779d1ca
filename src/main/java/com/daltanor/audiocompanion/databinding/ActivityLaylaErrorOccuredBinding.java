/*
 * Binds the activity_layla_error_occured layout. An inflate method builds the root, bind resolves
 * each required child by id, and the private constructor stores them in final fields. The view
 * found under incToolbar is not stored as a View: it is wrapped in its own
 * LayoutToolbarDefaultBinding, so toolbar children are reached through that nested object. The
 * first required view that is absent stops bind with a NullPointerException naming its id.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.daltanor.audiocompanion.R;
import com.daltanor.audiocompanion.customviews.RazerButton;

import androidx.viewbinding.ViewBindings;

public final class ActivityLaylaErrorOccuredBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RazerButton btSearch;

    @NonNull
    public final CircularProgressIndicator cicrcle;

    /**
     * A child ConstraintLayout found by id. It is a different object from rootView, which is the
     * layout's root.
     */
    @NonNull
    public final ConstraintLayout holder;

    /**
     * Holds the nested binding for the included toolbar, not the included View. The toolbar's own
     * children are reached through this object's fields.
     */
    @NonNull
    public final LayoutToolbarDefaultBinding incToolbar;

    @NonNull
    public final SimpleDraweeView productImage;

    @NonNull
    public final ScrollView slProductInfo;

    @NonNull
    public final Space space1;

    /**
     * A plain View, so bind stores it without a cast.
     */
    @NonNull
    public final View spacer;

    @NonNull
    public final MaterialTextView tvSearch;

    @NonNull
    public final MaterialTextView tvSearchHint;

    @NonNull
    public final LinearLayoutCompat viewPairingInstructions;

    @NonNull
    public static ActivityLaylaErrorOccuredBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null. The inflater never attaches by itself, so
     * bind always receives the layout's own root.
     */
    @NonNull
    public static ActivityLaylaErrorOccuredBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_layla_error_occured, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Private, so it is called only from bind, after every required view has been resolved.
     */
    private ActivityLaylaErrorOccuredBinding(@NonNull ConstraintLayout rootView,
            @NonNull RazerButton btSearch, @NonNull CircularProgressIndicator cicrcle,
            @NonNull ConstraintLayout holder, @NonNull LayoutToolbarDefaultBinding incToolbar,
            @NonNull SimpleDraweeView productImage, @NonNull ScrollView slProductInfo,
            @NonNull Space space1, @NonNull View spacer, @NonNull MaterialTextView tvSearch,
            @NonNull MaterialTextView tvSearchHint,
            @NonNull LinearLayoutCompat viewPairingInstructions) {
        this.rootView = rootView;
        this.btSearch = btSearch;
        this.cicrcle = cicrcle;
        this.holder = holder;
        this.incToolbar = incToolbar;
        this.productImage = productImage;
        this.slProductInfo = slProductInfo;
        this.space1 = space1;
        this.spacer = spacer;
        this.tvSearch = tvSearch;
        this.tvSearchHint = tvSearchHint;
        this.viewPairingInstructions = viewPairingInstructions;
    }

    /**
     * Ids are tried in a fixed name order. Each result is cast and null-checked, and the first
     * null ends the block.
     */
    @NonNull
    public static ActivityLaylaErrorOccuredBinding bind(@NonNull View rootView) {
        // On the first missing view, leaves the block and reports that view's id.
        int id;
        missingId: {
            id = R.id.btSearch;
            RazerButton btSearch = (RazerButton) ViewBindings.findChildViewById(rootView, id);
            if (btSearch == null) {
                break missingId;
            }

            id = R.id.cicrcle;
            CircularProgressIndicator cicrcle = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
            if (cicrcle == null) {
                break missingId;
            }

            id = R.id.holder;
            ConstraintLayout holder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (holder == null) {
                break missingId;
            }

            id = R.id.incToolbar;
            // Looked up as a plain View, since turning it into typed fields is left to the nested
            // binding's bind.
            View incToolbar = ViewBindings.findChildViewById(rootView, id);
            if (incToolbar == null) {
                break missingId;
            }
            // Built before the remaining lookups. If the nested bind throws, that happens here,
            // before productImage and later views are checked.
            LayoutToolbarDefaultBinding binding_incToolbar = LayoutToolbarDefaultBinding.bind(incToolbar);

            id = R.id.productImage;
            SimpleDraweeView productImage = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
            if (productImage == null) {
                break missingId;
            }

            id = R.id.slProductInfo;
            ScrollView slProductInfo = (ScrollView) ViewBindings.findChildViewById(rootView, id);
            if (slProductInfo == null) {
                break missingId;
            }

            id = R.id.space1;
            Space space1 = (Space) ViewBindings.findChildViewById(rootView, id);
            if (space1 == null) {
                break missingId;
            }

            id = R.id.spacer;
            View spacer = ViewBindings.findChildViewById(rootView, id);
            if (spacer == null) {
                break missingId;
            }

            id = R.id.tvSearch;
            MaterialTextView tvSearch = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSearch == null) {
                break missingId;
            }

            id = R.id.tvSearchHint;
            MaterialTextView tvSearchHint = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSearchHint == null) {
                break missingId;
            }

            id = R.id.viewPairingInstructions;
            LinearLayoutCompat viewPairingInstructions = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (viewPairingInstructions == null) {
                break missingId;
            }

            // binding_incToolbar, not the raw included view, fills the incToolbar field.
            return new ActivityLaylaErrorOccuredBinding((ConstraintLayout) rootView, btSearch,
                    cicrcle, holder, binding_incToolbar, productImage, slProductInfo, space1,
                    spacer, tvSearch, tvSearchHint, viewPairingInstructions);
        }
        // Reached only by a break, with id still holding the failed lookup's id. That id is turned
        // into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
