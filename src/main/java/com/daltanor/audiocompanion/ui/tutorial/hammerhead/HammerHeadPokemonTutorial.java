/*
 * Activity that opens a tutorial dialog as soon as it is created and finishes when the dialog
 * reports dismissal. version() does nothing, so the tutorial shown never depends on a version
 * string.
 */
package com.daltanor.audiocompanion.ui.tutorial.hammerhead;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.daltanor.audiocompanion.R;
import com.daltanor.audiocompanion.ui.tutorial.T1TutorialFragment;
import com.daltanor.audiocompanion.ui.tutorial.TutorialBaseActivity;


public final class HammerHeadPokemonTutorial extends TutorialBaseActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_tutorial);
        // Same flow as the sibling activities in this package; only the value 6 passed here
        // differs.
        T1TutorialFragment tutorialFragment = T1TutorialFragment.Companion.newInstance(getThemeId(), true, 6);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // The dialog is attached through the fragment manager only after the content view is set.
        tutorialFragment.show(supportFragmentManager, "tutoral");
    }

    @Override
    public void onDismiss() {
        finish();
    }

    @Override
    public void version(String versionName) {
    }
}
