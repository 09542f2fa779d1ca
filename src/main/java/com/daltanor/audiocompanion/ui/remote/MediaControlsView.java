/*
 * Callbacks for the media controls screen: the available controls, per-control on/off state and
 * success, a take-over flag, and device disconnection.
 */
package com.daltanor.audiocompanion.ui.remote;

import com.daltanor.audiocompanion.model.MediaControlsSettings;
import com.daltanor.audiocompanion.ui.base.AudioDeviceView;

import java.util.List;

public interface MediaControlsView extends AudioDeviceView {
    void availableMediaControls(List<MediaControlsSettings> list);

    void onDeviceDisconnected();

    void stateOnOFF(MediaControlsSettings mediaControlsSettings, Boolean bool);

    void success(MediaControlsSettings mediaControlsSettings);

    void synapseTakeOverState(boolean takenOver);
}
