/*
 * Callbacks a search-result row's host implements to receive the devices behind a tapped row, or
 * an error title and description when the tapped row reports a problem.
 */
package com.daltanor.audiocompanion.ui.search;

import com.daltanor.audiocompanion.model.devices.AudioDevice;
import com.daltanor.commonbluetooth.base.BaseView;

import java.util.List;

public interface SearchListItemView extends BaseView {
    void onSearchListItemClick(List<? extends AudioDevice> list);

    void onSearchListItemErrorClick(String title, String description);
}
