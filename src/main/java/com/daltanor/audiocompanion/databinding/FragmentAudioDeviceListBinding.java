/*
 * Binds a constraint-layout screen that contains a tab layout, a recycler view and a plain view.
 * inflate follows the same path as the other bindings: it inflates the layout unattached,
 * optionally adds it to the parent, then calls bind. bind finds the three children and throws with
 * the first missing id.
 */
package com.daltanor.audiocompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.daltanor.audiocompanion.R;

import androidx.viewbinding.ViewBindings;

// Binding class for layout fragment_audio_device_list.xml
// Used to access views of the layout programmatically (e.g., findViewById)

public final class FragmentAudioDeviceListBinding {

    private final ConstraintLayout rootView;

    public final RecyclerView rvDeviceList;
    public final TabLayout tlCategory;
    /**
     * This field is typed as a plain View, so bind applies no cast to it and any view class with
     * this id is accepted.
     */
    public final View vwBorder;

    public static FragmentAudioDeviceListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public View getRoot() {
        return rootView;
    }

    public static FragmentAudioDeviceListBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root; a true attachToParent
        // with a null parent throws at addView.
        View root = inflater.inflate(R.layout.fragment_audio_device_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }

    private FragmentAudioDeviceListBinding(ConstraintLayout rootView,
            RecyclerView rvDeviceList, TabLayout tlCategory,
            View vwBorder) {
        this.rootView = rootView;
        this.rvDeviceList = rvDeviceList;
        this.tlCategory = tlCategory;
        this.vwBorder = vwBorder;
    }

    public static FragmentAudioDeviceListBinding bind(View rootView) {
        int id;
        // The lookup order rvDeviceList, tlCategory, vwBorder decides which id is reported when
        // more than one is missing.
        missingId: {
            id = R.id.rvDeviceList;
            RecyclerView rvDeviceList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvDeviceList == null) {
                break missingId;
            }

            id = R.id.tlCategory;
            TabLayout tlCategory = (TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (tlCategory == null) {
                break missingId;
            }

            id = R.id.vwBorder;
            View vwBorder = ViewBindings.findChildViewById(rootView, id);
            if (vwBorder == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws a ClassCastException even
            // though every child was found.
            return new FragmentAudioDeviceListBinding((ConstraintLayout) rootView, rvDeviceList,
                    tlCategory, vwBorder);
        }
        // getResourceName gives the package:type/entry name, for example one ending in
        // id/tlCategory.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
