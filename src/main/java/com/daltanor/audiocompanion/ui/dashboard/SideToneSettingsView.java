/*
 * Gives a view the side tone level and its range as ints, and exposes a FragmentManager.
 */
package com.daltanor.audiocompanion.ui.dashboard;

import androidx.fragment.app.FragmentManager;

import com.daltanor.audiocompanion.ui.base.AudioDeviceView;

public interface SideToneSettingsView extends AudioDeviceView {


    void onSideToneReady(int level, int range);

    FragmentManager useFragmentManager();
}
