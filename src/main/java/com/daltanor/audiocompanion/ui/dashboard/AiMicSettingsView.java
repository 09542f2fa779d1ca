/*
 * Delivers AI mic settings to a view, once when they are ready and again when one is selected, and
 * lets callers borrow the view's FragmentManager.
 */
package com.daltanor.audiocompanion.ui.dashboard;

import androidx.fragment.app.FragmentManager;

import com.daltanor.audiocompanion.model.AIMicSettings;
import com.daltanor.audiocompanion.ui.base.AudioDeviceView;

public interface AiMicSettingsView extends AudioDeviceView {

    void onAiMicSettingsReady(AIMicSettings scanlistObject);

    void onAiMicSelected(AIMicSettings scanlistObject);

    FragmentManager useFragmentManager();

}
