/*
 * Base activity with a navigation bar and no presenter, so BaseActivity skips all presenter
 * forwarding, and onLoggedOut does nothing.
 */
package com.tallavik.android.ui.activity.base;

import android.os.Bundle;
import android.util.Log;

import com.tallavik.android.ui.R;
import com.tallavik.android.ui.base.IntentFactory;
import com.tallavik.android.ui.presenter.Presenter;
import com.tallavik.android.ui.widgets.navbar.NavBarActions;
import com.tallavik.android.ui.widgets.navbar.RzrNavBar;

public class BaseActivityNavBar extends BaseActivity implements NavBarActions {
    protected RzrNavBar mNavBar;

    @Override
    public Presenter getPresenter() {
        return null;
    }

    @Override
    public void onLoggedOut() {

    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Built after super.onCreate; enableSearch, disableSearch and onResume depend on it
        // already being set.
        mNavBar = new RzrNavBar(this, this, R.string.cux_nav_item_home_title);

    }

    @Override
    public void onSearchClicked() {
        Log.i("SAMTEST", "onSearchClicked");
    }

    @Override
    public void onProfileClicked() {
        // The profile screen slides up from the bottom while this screen stays still.
        startActivity(IntentFactory.CreateProfileNavIntent(this));
        overridePendingTransition(R.anim.cux_slide_up_from_bottom, R.anim.cux_no_movement);
    }

    public void enableSearch() {
        mNavBar.enableSearch();
    }

    public void disableSearch() {
        mNavBar.disableSearch();
    }

    @Override
    public void onResume() {
        super.onResume();
        // reset the profile icon image
        mNavBar.profileIcon.setImageURI((String) null);
    }
}
