/*
 * Sends a view its low power settings with support and open flags, and separately the enabled
 * state. It also exposes the view's FragmentManager.
 */
package com.daltanor.audiocompanion.ui.dashboard;

import androidx.fragment.app.FragmentManager;

import com.daltanor.audiocompanion.model.LowPowerSettings;
import com.daltanor.audiocompanion.ui.base.AudioDeviceView;

public interface LowPowerModeView extends AudioDeviceView {

    void onLowerPowerMode(LowPowerSettings lowPowerSettings, boolean supported, boolean isopen);

    void onLowPowerModeState(boolean enabled);

    FragmentManager useFragmentManager();
}
