/*
 * Activity that picks one of two tutorial dialogs from the version string passed to version(), and
 * finishes when the dialog is dismissed. onCreate shows nothing, so no dialog appears until
 * version() is called.
 */
package com.daltanor.audiocompanion.ui.tutorial.hammerhead;

import android.os.Bundle;

import com.daltanor.audiocompanion.R;
import com.daltanor.audiocompanion.ui.tutorial.T1TutorialFragment;
import com.daltanor.audiocompanion.ui.tutorial.TutorialBaseActivity;
import com.daltanor.audiocompanion.ui.tutorial.firmware.TutorialFragmentFirmware;


public final class AnzuTutorial extends TutorialBaseActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_tutorial);
    }

    @Override
    public void onDismiss() {
        finish();
    }

    @Override
    public void version(String versionName) {
        if (versionName.compareTo("01.00.05.00") >= 0) {
            TutorialFragmentFirmware.Companion.newInstance(getThemeId(), true, 3).show(getSupportFragmentManager(), "tutoral");
        } else {
            T1TutorialFragment.Companion.newInstance(getThemeId(), true, 3).show(getSupportFragmentManager(), "tutoral");
        }
    }
}
