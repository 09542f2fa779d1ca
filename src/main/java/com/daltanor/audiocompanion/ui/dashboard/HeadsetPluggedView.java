/*
 * Tells a view whether a headset is plugged in, as a boolean.
 */
package com.daltanor.audiocompanion.ui.dashboard;

import com.daltanor.audiocompanion.ui.base.AudioDeviceView;

public interface HeadsetPluggedView extends AudioDeviceView {



    void headsetPlugged(boolean plugged);

}
