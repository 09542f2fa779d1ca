package com.tallavik.android.ui.activity.account;

import com.tallavik.android.ui.activity.ProfileBase;

/**
 * The account screen of the signed-in user. The app hands its own subclass to UiCore.init, and the
 * profile screen opens it (IntentFactory.CreateProfileNavIntent).
 */
public abstract class AccountActivity extends ProfileBase {
}
