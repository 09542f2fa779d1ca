/*
 * A ViewModel holding one MutableLiveData per dashboard setting, created once in the constructor
 * and shared with observers through getters. It also holds a fromDisconnect flag, read when the
 * ViewModel is cleared to choose the argument passed to the device manager's cleanup.
 */
package com.daltanor.audiocompanion.ui.dashboard;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.daltanor.audiocompanion.manager.RazerDeviceManager;

public final class DashboardViewModel extends ViewModel {

    /**
     * Raw, untyped LiveData holders. Each is created once in the constructor and never replaced,
     * so observers attached through the getters stay valid for the ViewModel's whole life. The
     * value types are fixed only by whatever code posts to them.
     */
    private final MutableLiveData batteryLeft;
    private final MutableLiveData batteryRight;
    private final MutableLiveData eqSettings;
    private final MutableLiveData timeoutSettings;
    private final MutableLiveData autoPauseSetting;
    private final MutableLiveData chromaSettings;
    private final MutableLiveData mappingSettings;
    private final MutableLiveData ancSettings;
    private final MutableLiveData gamingModeSettings;
    private final MutableLiveData newQuickSetting;
    /**
     * Starts false. Callers must set it through setFromDisconnect before the ViewModel is cleared
     * for it to affect the cleanup call.
     */
    private boolean fromDisconnect;

    public final MutableLiveData getAncSettings() {
        return ancSettings;
    }

    public final MutableLiveData getAutoPauseSetting() {
        return autoPauseSetting;
    }

    public final MutableLiveData getBatteryLeft() {
        return batteryLeft;
    }

    public final MutableLiveData getBatteryRight() {
        return batteryRight;
    }

    public final MutableLiveData getChromaSettings() {
        return chromaSettings;
    }

    public final MutableLiveData getEqSettings() {
        return eqSettings;
    }

    public final boolean getFromDisconnect() {
        return fromDisconnect;
    }

    public final void setFromDisconnect(boolean fromDisconnect) {
        this.fromDisconnect = fromDisconnect;
    }

    public final MutableLiveData getGamingModeSettings() {
        return gamingModeSettings;
    }

    public final MutableLiveData getMappingSettings() {
        return mappingSettings;
    }

    public final MutableLiveData getNewQuickSetting() {
        return newQuickSetting;
    }

    public final MutableLiveData getTimeoutSettings() {
        return timeoutSettings;
    }

    /**
     * Run by the framework when the owning scope finishes. Any exception from cleanup is printed
     * and dropped, so clearing always completes.
     */
    @Override
    public void onCleared() {
        super.onCleared();
        Log.e("task viewmodel", "oncleared");
        try {
            // The flag is negated here. With fromDisconnect false the call is cleanup(true); after
            // setFromDisconnect(true) it becomes cleanup(false).
            RazerDeviceManager.getInstance().cleanup(!this.fromDisconnect);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public DashboardViewModel() {
        fromDisconnect = false; //we only want to do cleanup if it not from disconnected
        batteryLeft = new MutableLiveData();
        batteryRight = new MutableLiveData();
        eqSettings = new MutableLiveData();
        timeoutSettings = new MutableLiveData();
        autoPauseSetting = new MutableLiveData();
        chromaSettings = new MutableLiveData();
        mappingSettings = new MutableLiveData();
        ancSettings = new MutableLiveData();
        gamingModeSettings = new MutableLiveData();
        newQuickSetting = new MutableLiveData();
    }
}
