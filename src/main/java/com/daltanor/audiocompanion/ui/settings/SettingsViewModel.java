/*
 * Holds settings-screen state as MutableLiveData fields, so screens can observe it and update it,
 * and because it extends ViewModel it outlives configuration changes within its owner's scope.
 * There is no logic here: every field is created empty at construction and exposed through a
 * getter, so any code holding this ViewModel can both set and observe the same values.
 */
package com.daltanor.audiocompanion.ui.settings;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class SettingsViewModel extends ViewModel {
    /**
     * Raw, untyped holders: the compiler fixes no value type, so readers must cast what they get,
     * and each holder's value stays null until something sets or posts one.
     */
    private final MutableLiveData tutorialScreen = new MutableLiveData();
    private final MutableLiveData versionLive = new MutableLiveData();
    private final MutableLiveData isUpdatedFromDevice = new MutableLiveData();
    private final MutableLiveData hasPaired = new MutableLiveData();
    private final MutableLiveData faqUrl = new MutableLiveData();
    private final MutableLiveData masterGuideUrl = new MutableLiveData();
    private final MutableLiveData deviceId = new MutableLiveData();
    private final MutableLiveData rangeBoosterSettings = new MutableLiveData();
    private final MutableLiveData languageSettings = new MutableLiveData();
    private final MutableLiveData hasFitTest = new MutableLiveData();
    private final MutableLiveData autoPauseOn = new MutableLiveData();
    private final MutableLiveData sleepTimeout = new MutableLiveData();
    private final MutableLiveData noActiveDevice = new MutableLiveData();
    private final MutableLiveData nonActiveDevices = new MutableLiveData();
    private final MutableLiveData activeDevices = new MutableLiveData();
    private final MutableLiveData autoSwitchOn = new MutableLiveData();
    private final MutableLiveData isOnStandByMode = new MutableLiveData();
    private final MutableLiveData ancVoicePrompt = new MutableLiveData();
    private final MutableLiveData canReadWriteOnStandbyMode = new MutableLiveData();
    private final MutableLiveData showLaylaDisconnected = new MutableLiveData();

    /**
     * Every getter returns the field's own instance, never a new one, so observers and writers
     * share state through the same object.
     */
    public final MutableLiveData getActiveDevices() {
        return this.activeDevices;
    }

    public final MutableLiveData getAncVoicePrompt() {
        return this.ancVoicePrompt;
    }

    public final MutableLiveData getAutoPauseOn() {
        return this.autoPauseOn;
    }

    public final MutableLiveData getAutoSwitchOn() {
        return this.autoSwitchOn;
    }

    public final MutableLiveData getCanReadWriteOnStandbyMode() {
        return this.canReadWriteOnStandbyMode;
    }

    public final MutableLiveData getDeviceId() {
        return this.deviceId;
    }

    public final MutableLiveData getFaqUrl() {
        return this.faqUrl;
    }

    public final MutableLiveData getHasFitTest() {
        return this.hasFitTest;
    }

    public final MutableLiveData getHasPaired() {
        return this.hasPaired;
    }

    public final MutableLiveData getLanguageSettings() {
        return this.languageSettings;
    }

    public final MutableLiveData getMasterGuideUrl() {
        return this.masterGuideUrl;
    }

    public final MutableLiveData getNoActiveDevice() {
        return this.noActiveDevice;
    }

    public final MutableLiveData getNonActiveDevices() {
        return this.nonActiveDevices;
    }

    public final MutableLiveData getRangeBoosterSettings() {
        return this.rangeBoosterSettings;
    }

    public final MutableLiveData getShowLaylaDisconnected() {
        return this.showLaylaDisconnected;
    }

    public final MutableLiveData getSleepTimeout() {
        return this.sleepTimeout;
    }

    public final MutableLiveData getTutorialScreen() {
        return this.tutorialScreen;
    }

    public final MutableLiveData getVersionLive() {
        return this.versionLive;
    }

    /**
     * Despite the is prefix, this and isUpdatedFromDevice return the holder, not a boolean;
     * callers read its value and cast it.
     */
    public final MutableLiveData isOnStandByMode() {
        return this.isOnStandByMode;
    }

    public final MutableLiveData isUpdatedFromDevice() {
        return this.isUpdatedFromDevice;
    }
}
