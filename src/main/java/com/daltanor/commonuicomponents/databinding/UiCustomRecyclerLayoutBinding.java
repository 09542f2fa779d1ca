/*
 * View binding for the ui_custom_recycler_layout layout: inflate creates the view tree and bind
 * looks up its children, returning an object that holds the ConstraintLayout root, the
 * RecyclerView and nested bindings for the empty, error and progress views. bind must find every
 * required child, or no binding is made.
 */
package com.daltanor.commonuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltanor.commonuicomponents.R;

import androidx.viewbinding.ViewBindings;

public final class UiCustomRecyclerLayoutBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    /**
     * Each nested binding is built by that binding type's own bind from the child found by id, so
     * the inner views are reached through these fields.
     */
    public final UiRecyclerEmptyViewBinding customEmptyView;
    public final UiRecyclerErrorViewBinding customErrorView;
    public final UiRecyclerLoadingViewBinding customProgressView;
    public final RecyclerView customRecyclerView;

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static UiCustomRecyclerLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static UiCustomRecyclerLayoutBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        // Inflates against the parent so the root's layout params come from it, but never attaches
        // there; attaching is left to the addView below, done only when b is true.
        final View inflate = layoutInflater.inflate(R.layout.ui_custom_recycler_layout, viewGroup, false);
        if (b) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    private UiCustomRecyclerLayoutBinding(final ConstraintLayout rootView, final UiRecyclerEmptyViewBinding customEmptyView, final UiRecyclerErrorViewBinding customErrorView, final UiRecyclerLoadingViewBinding customProgressView, final RecyclerView customRecyclerView) {
        this.rootView = rootView;
        this.customEmptyView = customEmptyView;
        this.customErrorView = customErrorView;
        this.customProgressView = customProgressView;
        this.customRecyclerView = customRecyclerView;
    }

    public static UiCustomRecyclerLayoutBinding bind(final View view) {
        // id is updated before each lookup, so when a lookup returns null it still holds that
        // view's id and the exception below names the first missing view.
        int id = R.id.custom_empty_view;
        final View emptyView = ViewBindings.findChildViewById(view, id);
        if (emptyView != null) {
            final UiRecyclerEmptyViewBinding uiRecyclerEmptyViewBinding = UiRecyclerEmptyViewBinding.bind(emptyView);
            id = R.id.custom_error_view;
            final View errorView = ViewBindings.findChildViewById(view, id);
            if (errorView != null) {
                final UiRecyclerErrorViewBinding uiRecyclerErrorViewBinding = UiRecyclerErrorViewBinding.bind(errorView);
                id = R.id.custom_progress_view;
                final View progressView = ViewBindings.findChildViewById(view, id);
                if (progressView != null) {
                    final UiRecyclerLoadingViewBinding uiRecyclerLoadingViewBinding = UiRecyclerLoadingViewBinding.bind(progressView);
                    id = R.id.custom_recycler_view;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                    if (recyclerView != null) {
                        // The root is cast to ConstraintLayout, so a layout whose root is another
                        // type fails here with a ClassCastException.
                        return new UiCustomRecyclerLayoutBinding((ConstraintLayout)view, uiRecyclerEmptyViewBinding, uiRecyclerErrorViewBinding, uiRecyclerLoadingViewBinding, recyclerView);
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message carries the full resource name of
        // that id.
        throw new NullPointerException(("Missing required view with ID: ").concat(view.getResources().getResourceName(id)));
    }
}
