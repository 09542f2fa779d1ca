/*
 * Activity that shows a plain TutorialFragment as soon as it is created and finishes in onDismiss.
 * It declares TutorialFragment.DismissListener, and its version() does nothing.
 */
package com.daltanor.audiocompanion.ui.tutorial.hammerhead;

import android.os.Bundle;

import com.daltanor.audiocompanion.R;
import com.daltanor.audiocompanion.ui.tutorial.TutorialBaseActivity;
import com.daltanor.audiocompanion.ui.tutorial.TutorialFragment;


public final class HammerheadTutorial extends TutorialBaseActivity implements TutorialFragment.DismissListener {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_tutorial);
        new TutorialFragment().show(getSupportFragmentManager(), "tutorial");
    }

    @Override
    public void onDismiss() {
        finish();
    }

    @Override
    public void version(String versionName) {
    }
}
