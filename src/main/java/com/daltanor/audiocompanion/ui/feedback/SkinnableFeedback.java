/*
 * Extends the library feedback activity, and after super.onStart it sets the white back arrow, the
 * feedback title and white tab text. getTheme only delegates to the superclass.
 */
package com.daltanor.audiocompanion.ui.feedback;

import android.content.res.Resources;
import android.graphics.Color;

import com.google.android.material.tabs.TabLayout;
import com.daltanor.audiocompanion.R;
import com.tallavik.android.ui.activity.CuxV2SendFeedback;

public class SkinnableFeedback extends CuxV2SendFeedback {

    @Override
    public void onStart() {
        super.onStart();
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_arrow_white);
        getSupportActionBar().setTitle(R.string.feedback);
        ((TabLayout) findViewById(R.id.tabs)).setTabTextColors(Color.parseColor("#FFFFFF"),Color.parseColor("#FFFFFF"));
    }

    @Override
    public Resources.Theme getTheme() {
        return super.getTheme();
    }
}
