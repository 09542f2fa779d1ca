/*
 * Inserts a toolbar-based navigation bar at the top of an activity's window decor and sends taps
 * on its profile and search icons to a NavBarActions listener. Construction does all the work:
 * init detaches the decor's second child, inflates the nav bar, installs its toolbar as the
 * support action bar, sets the title, then re-adds the nav bar followed by the detached view. The
 * search icon can be hidden or shown later through mViewRoot, and a tap on search also opens the
 * activity's search UI.
 */
package com.tallavik.android.ui.widgets.navbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tallavik.android.ui.R;

public class RzrNavBar implements android.view.View.OnClickListener {
    ViewGroup mViewRoot;

    /**
     * Receives icon taps; if it is null, clicks do nothing.
     */
    NavBarActions mListener;
    AppCompatActivity mActivityRef;

    public SimpleDraweeView profileIcon;

    public RzrNavBar(AppCompatActivity activityRef, NavBarActions listener, String title) {
        this.mListener = listener;
        init(activityRef, title);
    }

    public RzrNavBar(AppCompatActivity activityRef, NavBarActions listener, int resTitle) {
        this.mListener = listener;
        // The title resource is resolved here, before init's null check, so this constructor needs
        // a non-null activity.
        init(activityRef, activityRef.getString(resTitle));
    }

    private void init(AppCompatActivity activityRef, String title) {
        // With a null activity nothing is inflated and mViewRoot stays null.
        if (activityRef != null) {
            this.mActivityRef = activityRef;
            // The parent of the content frame; its child at index 1 is taken as the screen's root,
            // so it needs at least two children.
            mViewRoot = (ViewGroup) activityRef.findViewById(android.R.id.content).getParent();
            android.view.View root = mViewRoot.getChildAt(1); //get the root view.
            mViewRoot.removeViewAt(1); //remove the root view.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            RelativeLayout newRoot = new RelativeLayout(activityRef);
            newRoot.setLayoutParams(params);
            // Inflating with newRoot as parent attaches the layout to it and returns newRoot, so v
            // is the RelativeLayout holding the nav bar.
            android.view.View v = LayoutInflater.from(activityRef).inflate(
                    R.layout.cux_nav_bar_view, newRoot);

            // The toolbar is found through the inflated nav bar, and setSupportActionBar only runs
            // when that finds it.
            Toolbar mToolBarNavigationBar = v.findViewById(R.id.nav_bar_toolbar);
            if (mToolBarNavigationBar != null) {
                activityRef.setSupportActionBar(mToolBarNavigationBar);
            }

            AppCompatTextView textView = v.findViewById(R.id.nav_bar_title);
            if (textView != null && title != null) {
                textView.setText(title);
            }

            // Both views are appended, so the nav bar comes first and the original root follows
            // it.
            mViewRoot.addView(v);
            mViewRoot.addView(root);

            profileIcon = (SimpleDraweeView) v.findViewById(R.id.nav_bar_profile_icon);
            if (profileIcon != null) {
                profileIcon.setOnClickListener(this);
            }

            android.view.View search = v.findViewById(R.id.nav_bar_search_icon);
            if (search != null) {
                search.setOnClickListener(this);
            }
        }
    }

    public void disableSearch() {
        // Looks the icon up under mViewRoot, so it needs an init that ran with a non-null
        // activity.
        android.view.View search = mViewRoot.findViewById(R.id.nav_bar_search_icon);
        if (search != null) {
            search.setVisibility(android.view.View.GONE);
        }
    }

    public void enableSearch() {
        android.view.View search = mViewRoot.findViewById(R.id.nav_bar_search_icon);
        if (search != null) {
            search.setVisibility(android.view.View.VISIBLE);
        }
    }

    @Override
    public void onClick(android.view.View v) {
        if (mListener != null) {
            if (v.getId() == R.id.nav_bar_profile_icon) {
                mListener.onProfileClicked();
            } else if (v.getId() == R.id.nav_bar_search_icon) {
                mListener.onSearchClicked();
                // Opens the activity's search UI with no initial query, no preselected text, no
                // app data and local rather than global search.
                mActivityRef.startSearch(null, false, null, false);
            }
        }
    }

}
