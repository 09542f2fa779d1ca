/*
 * Holds no state and adds no behaviour of its own; onCleared only passes through to the androidx
 * ViewModel base class.
 */
package com.daltanor.audiocompanion.ui.device_selection;

import androidx.lifecycle.ViewModel;

public final class DeviceSelectionViewModel extends ViewModel {

    @Override
    public void onCleared() {
        super.onCleared();
    }
}
