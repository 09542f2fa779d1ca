package com.tallavik.android.ui.activity.profilenav.databinding;

import android.content.Context;
import android.view.View;

/** The row of the profile menu that opens the account's website (cux_profile_nav_item_razer_id_website). */
public class ProfileNavItemRazerIdWebsite extends ProfileNavItem {
    public ProfileNavItemRazerIdWebsite(Context context, int title, int icon, View.OnClickListener onClick) {
        super(context, title, icon, onClick);
    }
}
