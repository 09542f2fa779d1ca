/*
 * Callbacks that switch on device-dependent dashboard extras, such as fit test, remote view, a
 * tutorial for a device id, or mic EQ with its settings, or remove them all.
 */
package com.daltanor.audiocompanion.ui.dashboard;

import com.daltanor.audiocompanion.model.MicSettings;
import com.daltanor.audiocompanion.ui.base.AudioDeviceView;

public interface ExtraFeaturesCheckView extends AudioDeviceView {


    void onFitTestAvailable();

    void onRemoteViewAvailable();

    void onTutorialAvailable(String deviceId);

    void onMicEqAvailable(MicSettings micSettings);

    void removeDeviceSpecificFeatures();

}
