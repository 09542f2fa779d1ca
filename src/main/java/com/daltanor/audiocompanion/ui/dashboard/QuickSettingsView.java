/*
 * Callbacks for the quick settings view. One delivers the settings, the selection, the quick
 * connect hosts, and enabled and supported flags. Others report host list changes and a chosen
 * host.
 */
package com.daltanor.audiocompanion.ui.dashboard;

import androidx.fragment.app.FragmentManager;

import com.daltanor.audiocompanion.model.GamingModeSettings;
import com.daltanor.audiocompanion.model.QUICKSettings;
import com.daltanor.audiocompanion.model.QuickConnectHost;
import com.daltanor.audiocompanion.ui.base.AudioDeviceView;

import java.util.List;

public interface QuickSettingsView extends AudioDeviceView {


    void onQuickConnectHostsUpdate(List<QuickConnectHost> quickConnectHost);

    void onQuickSettingsReady(List<QUICKSettings> settings, QUICKSettings selected, List<QuickConnectHost> quickConnectHost, boolean enabled, boolean supported);

    void onQuickHostSelected(QuickConnectHost quick);

    /**
     * The update and ready callbacks take the same arguments: an info string, whether classic
     * Bluetooth is in use (as a nullable Boolean), and a gaming mode setting.
     */
    void onQuickConnectUpdate(String info, Boolean isClassicBT, GamingModeSettings gamingSetting);

    void onQuickConnectReady(String info, Boolean isClassicBT, GamingModeSettings gamingSetting);

    FragmentManager useFragmentManager();
}
