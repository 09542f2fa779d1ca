/*
 * Holds scanning UI state in LiveData that survives configuration changes. scanningState carries
 * an integer code (1 started, 0 stopped, -1 timeout, 2 onboarding), and hasPairingInstructions
 * carries a Boolean that starts false. Each state change writes its code to scanningState and
 * mirrors it in prevScanValue. Started and stopped are ignored while isOnPause is true, but
 * timeout and onboarding are always applied.
 */
package com.daltanor.audiocompanion.ui.scan_connect_pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class ViewModelScanningConnecting extends ViewModel {
    private boolean isOnPause;
    private final MutableLiveData hasPairingInstructions = new MutableLiveData(Boolean.FALSE);
    private final MutableLiveData scanningState = new MutableLiveData();
    private int prevScanValue;

    public ViewModelScanningConnecting() {
        // Publishes the initial prevScanValue of 0, so observers see the stopped code before any
        // call.
        this.scanningState.setValue(this.prevScanValue);
    }

    public final MutableLiveData getHasPairingInstructions() {
        return this.hasPairingInstructions;
    }

    public final int getPrevScanValue() {
        return this.prevScanValue;
    }

    public final MutableLiveData getScanningState() {
        return this.scanningState;
    }

    public final void hidePairingInstructions() {
        this.hasPairingInstructions.setValue(Boolean.FALSE);
    }

    public final boolean isOnPause() {
        return this.isOnPause;
    }

    public final void scanningConnectingStarted() {
        if (isOnPause()) {
            return;
        }
        // setValue delivers synchronously and must run on the main thread.
        this.scanningState.setValue(1);
        this.prevScanValue = 1;
    }

    public final void scanningConnectingStopped() {
        if (isOnPause()) {
            return;
        }
        this.scanningState.setValue(0);
        this.prevScanValue = 0;
        // After the synchronous setValue(0), postValue queues a second 0 for the main thread, so
        // observers are notified again with the same code.
        this.scanningState.postValue(0);
    }

    /**
     * Unlike started and stopped, this runs even while paused.
     */
    public final void scanningConnectionTimeout() {
        this.scanningState.setValue(-1);
        this.prevScanValue = -1;
    }

    public final void setOnPause(boolean isOnPause) {
        this.isOnPause = isOnPause;
    }

    public final void setPrevScanValue(int prevScanValue) {
        this.prevScanValue = prevScanValue;
    }

    public final void showOnBoarding() {
        this.scanningState.setValue(2);
        this.prevScanValue = 2;
        this.scanningState.postValue(2);
    }

    public final void showPairingInstructions() {
        this.hasPairingInstructions.setValue(Boolean.TRUE);
    }
}
