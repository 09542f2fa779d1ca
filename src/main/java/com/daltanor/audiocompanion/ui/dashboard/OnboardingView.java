/*
 * Onboarding view contract: it reports its current theme and FragmentManager, and it can be told
 * to start DFU.
 */
package com.daltanor.audiocompanion.ui.dashboard;

import androidx.fragment.app.FragmentManager;

import com.daltanor.audiocompanion.ui.base.AudioDeviceView;

public interface OnboardingView extends AudioDeviceView {
    int getCurrentTheme();

    FragmentManager useFragmentManager();


    void startDfu();
}
