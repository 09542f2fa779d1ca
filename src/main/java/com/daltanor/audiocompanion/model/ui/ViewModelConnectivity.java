/*
 * ViewModel that holds a LiveData for connection state and passes the paired-earbuds and
 * resume-connection queries straight to the device manager singleton.
 */
package com.daltanor.audiocompanion.model.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.daltanor.audiocompanion.manager.RazerDeviceManager;

public final class ViewModelConnectivity extends ViewModel {

    private MutableLiveData connectedLiveData = new MutableLiveData();

    public final MutableLiveData getConnectedLiveData() {
        return connectedLiveData;
    }

    public final boolean hasPairedEarbuds() {
        return RazerDeviceManager.getInstance().hasPairedEarbuds();
    }

    public final boolean resumeConnection() throws InterruptedException {
        return RazerDeviceManager.getInstance().resumeConnection();
    }

    /**
     * Replacing the holder leaves any observers attached to the old instance, so observe only
     * after this has been set.
     */
    public final void setConnectedLiveData(MutableLiveData connectedLiveData) {
        this.connectedLiveData = connectedLiveData;
    }
}
