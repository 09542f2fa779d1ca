/*
 * Tells the view whether a forced firmware update prompt should be shown.
 */
package com.daltanor.audiocompanion.ui.dashboard;

import com.daltanor.audiocompanion.ui.base.AudioDeviceView;

public interface ForceFwUpdateVew extends AudioDeviceView {
    void showForceUpdate(boolean forceUpdate);
}
