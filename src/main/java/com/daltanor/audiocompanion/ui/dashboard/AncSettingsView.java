/*
 * Hands a view the list of ANC settings together with the one currently active, and exposes the
 * view's FragmentManager to callers.
 */
package com.daltanor.audiocompanion.ui.dashboard;

import androidx.fragment.app.FragmentManager;

import com.daltanor.audiocompanion.model.AncSettings;
import com.daltanor.audiocompanion.ui.base.AudioDeviceView;

import java.util.List;

public interface AncSettingsView extends AudioDeviceView {


    void onAncSettingsReady(List<AncSettings> settingsList, AncSettings currentMode);

    FragmentManager useFragmentManager();

}
