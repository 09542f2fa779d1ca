/*
 * Gives a view the mic side tone state: enabled, how many levels, and whether supported.
 */
package com.daltanor.audiocompanion.ui.dashboard;

import com.daltanor.audiocompanion.ui.base.AudioDeviceView;

public interface MicSideToneSettingsView extends AudioDeviceView {


    void onMicSideToneReady(boolean enable, int numLevels, boolean supported);
}
