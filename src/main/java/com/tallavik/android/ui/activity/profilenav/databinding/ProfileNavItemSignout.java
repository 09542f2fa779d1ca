package com.tallavik.android.ui.activity.profilenav.databinding;

import android.content.Context;
import android.view.View;

/** The sign-out row at the foot of the profile menu (cux_profile_nav_item_signout). */
public class ProfileNavItemSignout extends ProfileNavItem {
    public ProfileNavItemSignout(Context context, int title, View.OnClickListener onClick) {
        super(context, title, 0, onClick);
    }
}
