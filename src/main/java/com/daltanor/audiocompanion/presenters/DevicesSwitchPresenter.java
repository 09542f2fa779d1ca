/*
 * Presenter for the main landing view that keeps its own reference to that view, returned
 * unchanged by getView.
 */
package com.daltanor.audiocompanion.presenters;

import com.daltanor.audiocompanion.ui.main_landing.MainLandingView;
import com.daltanor.commonbluetooth.base.BasePresenter;

public final class DevicesSwitchPresenter extends BasePresenter<MainLandingView> {
    private final MainLandingView view;

    public DevicesSwitchPresenter(MainLandingView view) {
        super(view);
        this.view = view;
    }

    public final MainLandingView getView() {
        return this.view;
    }
}
