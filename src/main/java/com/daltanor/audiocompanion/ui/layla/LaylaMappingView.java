/*
 * Callback contract for a Layla mapping screen: it receives the event-to-button pairs with the
 * connected device and a device list, gets a switching notice, and supplies its FragmentManager.
 */
package com.daltanor.audiocompanion.ui.layla;

import androidx.fragment.app.FragmentManager;

import com.daltanor.audiocompanion.model.LaylaConnectedDevice;
import com.daltanor.audiocompanion.model.LaylaEventAndButtonPair;
import com.daltanor.audiocompanion.ui.base.AudioDeviceView;

import java.util.ArrayList;
import java.util.List;

public interface LaylaMappingView extends AudioDeviceView {
    void onMappingReady(ArrayList<LaylaEventAndButtonPair> arrayList, LaylaConnectedDevice laylaConnectedDevice, List<LaylaConnectedDevice> list);

    void switching();

    FragmentManager useFragmentManager();
}
