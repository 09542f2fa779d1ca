/*
 * Callbacks for the latest remap screen: progress show and hide, a changes flag, disconnection,
 * and the mapping list with headers.
 */
package com.daltanor.audiocompanion.ui.remap.latest;

import com.daltanor.commonbluetooth.base.BaseView;

import java.util.ArrayList;

public interface RemapLatestView extends BaseView {
    void hasChanges(boolean hasChanged);

    void hideProgress();

    void onDisconnected();

    void onMappingListWithHeader(ArrayList<RemapMultiItem> arrayList);

    void showProgress();
}
