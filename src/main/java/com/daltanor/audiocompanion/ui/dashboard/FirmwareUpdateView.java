/*
 * Callbacks driving a firmware update screen: availability and release notes, transfer start and
 * float progress, and success, plus the corrupted, reconnect failure, low battery and error
 * outcomes. Two boolean queries let the caller ask the view about resume checks and language
 * change.
 */
package com.daltanor.audiocompanion.ui.dashboard;

import com.daltanor.audiocompanion.ui.base.AudioDeviceView;

public interface FirmwareUpdateView extends AudioDeviceView {
    void onFirmwareReadyToInstall(boolean updateAvailable, String newVersion);

    void languageChangeRedirected();

    boolean checkOnResume();

    boolean isLanguageChange();

    void onFirmwareUpdateStart();

    void onProgress(float progress, String to);

    void onShowStartTransfer(String name);

    void onFirmwareSuccess();
    void onCorrupted();

    void onReleaseNotes(String releaseNotes);
    void onFailedToRecon();

    void onBatteryLow();
    void onFirmwareUpdateAvailable();

    void onfirmwareUpdateError();

    void noFirmwareUpdate();
}
