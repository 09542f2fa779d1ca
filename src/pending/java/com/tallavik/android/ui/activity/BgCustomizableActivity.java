package com.tallavik.android.ui.activity;

import com.tallavik.android.ui.activity.base.BaseActivity;

/**
 * A screen of the sign-in flow whose background the app sets through UiConfig (a video or slides).
 */
public abstract class BgCustomizableActivity extends BaseActivity {
}
