/*
 * Marker interface: it adds nothing beyond AudioDeviceView.
 */
package com.daltanor.audiocompanion.ui.main_landing;

import com.daltanor.audiocompanion.ui.base.AudioDeviceView;

public interface MainLandingView extends AudioDeviceView {
}
