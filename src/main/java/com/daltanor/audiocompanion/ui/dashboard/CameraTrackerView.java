/*
 * Notifies a view whenever the camera tracker settings change, passing the new settings object.
 */
package com.daltanor.audiocompanion.ui.dashboard;

import com.daltanor.audiocompanion.model.CameraTrackerSettings;
import com.daltanor.audiocompanion.ui.base.AudioDeviceView;

public interface CameraTrackerView extends AudioDeviceView {

    void onTrackerChanges(CameraTrackerSettings cameraTrackerSettings);
}
