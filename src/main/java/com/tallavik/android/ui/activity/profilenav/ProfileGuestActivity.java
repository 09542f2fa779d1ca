package com.tallavik.android.ui.activity.profilenav;

/**
 * The profile screen of a guest (cux_activity_profile_guest): like the signed-in profile it draws
 * its own app bar, and offers to upgrade to an account.
 */
public abstract class ProfileGuestActivity extends ProfileNavActivity {
}
