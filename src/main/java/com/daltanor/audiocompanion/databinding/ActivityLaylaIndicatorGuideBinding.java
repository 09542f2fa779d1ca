/*
 * Binds the activity_layla_indicator_guide layout: a divider, an included toolbar, a linear
 * layout, a scroll view and a RecyclerView. Inflation produces the root, then bind resolves the
 * children in name order and wraps the included toolbar in a LayoutToolbarBasicBinding. The
 * private constructor stores everything in final fields. The first required view not found ends
 * bind with a NullPointerException that names its id.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltanor.audiocompanion.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityLaylaIndicatorGuideBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View divider;

    /**
     * A nested binding rather than a View. The toolbar's children are reached through it.
     */
    @NonNull
    public final LayoutToolbarBasicBinding incToolbar;

    @NonNull
    public final LinearLayoutCompat indicatorLinearLayout;

    @NonNull
    public final NestedScrollView nsFeatures;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public static ActivityLaylaIndicatorGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent. Inflation never attaches, so bind always gets
     * the layout's root.
     */
    @NonNull
    public static ActivityLaylaIndicatorGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_layla_indicator_guide, parent, false);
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

    private ActivityLaylaIndicatorGuideBinding(@NonNull ConstraintLayout rootView,
            @NonNull View divider, @NonNull LayoutToolbarBasicBinding incToolbar,
            @NonNull LinearLayoutCompat indicatorLinearLayout,
            @NonNull NestedScrollView nsFeatures, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.divider = divider;
        this.incToolbar = incToolbar;
        this.indicatorLinearLayout = indicatorLinearLayout;
        this.nsFeatures = nsFeatures;
        this.recyclerView = recyclerView;
    }

    /**
     * Lookups stop at the first null. If divider is absent, the toolbar and later views are never
     * searched, and the message names divider.
     */
    @NonNull
    public static ActivityLaylaIndicatorGuideBinding bind(@NonNull View rootView) {
        // On the first missing view, leaves the block and reports that view's id.
        int id;
        missingId: {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.incToolbar;
            View incToolbar = ViewBindings.findChildViewById(rootView, id);
            if (incToolbar == null) {
                break missingId;
            }
            // Built from the included view before the remaining lookups. The field stores this
            // binding, not the view.
            LayoutToolbarBasicBinding binding_incToolbar = LayoutToolbarBasicBinding.bind(incToolbar);

            id = R.id.indicatorLinearLayout;
            LinearLayoutCompat indicatorLinearLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (indicatorLinearLayout == null) {
                break missingId;
            }

            id = R.id.nsFeatures;
            NestedScrollView nsFeatures = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (nsFeatures == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            return new ActivityLaylaIndicatorGuideBinding((ConstraintLayout) rootView, divider,
                    binding_incToolbar, indicatorLinearLayout, nsFeatures, recyclerView);
        }
        // id holds the lookup that failed, and it becomes the resource name in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
