/*
 * View contract notified when touch mapping is reported as supported.
 */
package com.daltanor.audiocompanion.ui.remap;

import com.daltanor.commonbluetooth.base.BaseView;

public interface RemapSupportView extends BaseView {
    void onTouchMappingSupported();
}
