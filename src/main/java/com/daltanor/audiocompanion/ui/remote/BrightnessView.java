/*
 * Device-view contract that receives the list of brightness options together with the currently
 * selected one.
 */
package com.daltanor.audiocompanion.ui.remote;

import com.daltanor.audiocompanion.model.BrightnessSettings;
import com.daltanor.audiocompanion.ui.base.AudioDeviceView;

import java.util.List;

public interface BrightnessView extends AudioDeviceView {
    void availableBrightnessSettings(List<BrightnessSettings> list, BrightnessSettings brightnessSettings);
}
