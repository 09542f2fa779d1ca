/*
 * Binds a bottom-sheet layout with a Material slider, a recycler view, two Material text views and
 * three compat text views, all inside a constraint-layout root. inflate inflates the layout
 * unattached, optionally adds it to the parent, and passes the root to bind. bind reuses the root
 * as bottomLayout, then finds the seven remaining children in a fixed order. It builds the binding
 * only if all are present, and otherwise throws with the first missing id.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;
import com.daltanor.audiocompanion.R;

import androidx.viewbinding.ViewBindings;

// Binding class for layout fragment_bottom_sheet_list_with_slider.xml
// Used to access views of the layout programmatically (e.g., findViewById)

public final class FragmentBottomSheetListWithSliderBinding {

    /**
     * This is the inflated root; bottomLayout refers to the same object, so changes through either
     * field affect one view.
     */
    private final ConstraintLayout rootView;

    public final ConstraintLayout bottomLayout;
    /**
     * This field is typed as a Material Components Slider, and bind casts the view with this id to
     * that class.
     */
    public final Slider brightnessSeekBar;
    public final AppCompatTextView featureValue;
    public final RecyclerView rvBottomSheet;
    public final MaterialTextView tvBottomDescription;
    public final MaterialTextView tvBottomTitle;
    public final AppCompatTextView tvBrightness;
    public final AppCompatTextView tvMin;

    public static FragmentBottomSheetListWithSliderBinding inflate(
            LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the caller must add the returned root to a
        // container itself.
        return inflate(inflater, null, false);
    }

    public View getRoot() {
        return rootView;
    }

    public static FragmentBottomSheetListWithSliderBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root and not the parent;
        // attaching is done explicitly below.
        View root = inflater.inflate(R.layout.fragment_bottom_sheet_list_with_slider, parent,
                false);
        // A true attachToParent requires a non-null parent, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }

    private FragmentBottomSheetListWithSliderBinding(ConstraintLayout rootView,
            ConstraintLayout bottomLayout, Slider brightnessSeekBar,
            AppCompatTextView featureValue, RecyclerView rvBottomSheet,
            MaterialTextView tvBottomDescription,
            MaterialTextView tvBottomTitle, AppCompatTextView tvBrightness,
            AppCompatTextView tvMin) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.brightnessSeekBar = brightnessSeekBar;
        this.featureValue = featureValue;
        this.rvBottomSheet = rvBottomSheet;
        this.tvBottomDescription = tvBottomDescription;
        this.tvBottomTitle = tvBottomTitle;
        this.tvBrightness = tvBrightness;
        this.tvMin = tvMin;
    }

    /**
     * The root must be a ConstraintLayout; the unguarded cast at the top of the block throws a
     * ClassCastException otherwise.
     */
    public static FragmentBottomSheetListWithSliderBinding bind(View rootView) {
        int id;
        // id is left unassigned until the first lookup. The compiler accepts this because each
        // break is preceded by an assignment to id, and only the code after a break reads it.
        missingId: {
            // The root layout doubles as the bottom layout
            ConstraintLayout bottomLayout = (ConstraintLayout) rootView;

            // The root cast above throws directly on a wrong root type instead of breaking, so id
            // is never read before its first assignment here.
            id = R.id.brightnessSeekBar;
            Slider brightnessSeekBar = (Slider) ViewBindings.findChildViewById(rootView, id);
            if (brightnessSeekBar == null) {
                break missingId;
            }

            id = R.id.featureValue;
            AppCompatTextView featureValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (featureValue == null) {
                break missingId;
            }

            id = R.id.rvBottomSheet;
            RecyclerView rvBottomSheet = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvBottomSheet == null) {
                break missingId;
            }

            id = R.id.tvBottomDescription;
            MaterialTextView tvBottomDescription = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBottomDescription == null) {
                break missingId;
            }

            id = R.id.tvBottomTitle;
            MaterialTextView tvBottomTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBottomTitle == null) {
                break missingId;
            }

            id = R.id.tvBrightness;
            AppCompatTextView tvBrightness = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBrightness == null) {
                break missingId;
            }

            id = R.id.tvMin;
            AppCompatTextView tvMin = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMin == null) {
                break missingId;
            }

            // This is reached only when all seven lookups succeed. The same root object is passed
            // twice, once as rootView and once as bottomLayout.
            return new FragmentBottomSheetListWithSliderBinding((ConstraintLayout) rootView,
                    bottomLayout, brightnessSeekBar, featureValue, rvBottomSheet,
                    tvBottomDescription, tvBottomTitle, tvBrightness, tvMin);
        }
        // If, for example, tvMin is the first missing view, id still holds its id and the message
        // ends in id/tvMin.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
