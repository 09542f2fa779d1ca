/*
 * Marker interface: it adds no methods to AudioDeviceView.
 */
package com.daltanor.audiocompanion.ui.remote;

import com.daltanor.audiocompanion.ui.base.AudioDeviceView;

public interface VolumeControlsView extends AudioDeviceView {
}
