/*
 * Subclass of HammerheadT1Tutorial whose version() ignores the version string and always shows a
 * firmware tutorial dialog created with the value 9.
 */
package com.daltanor.audiocompanion.ui.tutorial.hammerhead;

import androidx.fragment.app.DialogFragment;

import com.daltanor.audiocompanion.ui.tutorial.firmware.TutorialFragmentFirmware;


public final class HammerheadT1v2Tutorial extends HammerheadT1Tutorial {
    @Override
    public void version(String versionName) {
        // Each call creates and shows a new dialog, stored through the inherited setter first.
        setTutorialFragmentFirmware(TutorialFragmentFirmware.Companion.newInstance(getThemeId(), true, 9));
        DialogFragment tutorialFragmentFirmware = getTutorialFragmentFirmware();
        tutorialFragmentFirmware.show(getSupportFragmentManager(), "tutoral");
    }
}
