/*
 * Extends the library customer support activity only to swap the up indicator for the white back
 * arrow; getTheme just delegates to the superclass.
 */
package com.daltanor.audiocompanion.ui.feedback;

import android.content.res.Resources;

import com.daltanor.audiocompanion.R;
import com.tallavik.android.ui.activity.CustomerSupportActivity;

public class SkinnableCustomerSupport extends CustomerSupportActivity {

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart, and getSupportActionBar is used without a null check, so the
        // inherited screen must have an action bar by then.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_arrow_white);
    }

    @Override
    public Resources.Theme getTheme() {
        return super.getTheme();
    }
}
