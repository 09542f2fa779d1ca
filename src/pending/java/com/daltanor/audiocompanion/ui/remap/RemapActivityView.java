/*
 * Callbacks for the remap activity: a changes flag, disconnection, hiding an update, showing a
 * mapping dialog for a tap event and side, setting an icon for a remap item, and tinting the menu
 * icon. It also receives the call-function and stream-function mappings.
 */
package com.daltanor.audiocompanion.ui.remap;

import com.daltanor.audiocompanion.model.RemapDialogType;
import com.daltanor.audiocompanion.model.RemapItem;
import com.daltanor.audiocompanion.model.TapEvent;
import com.daltanor.audiocompanion.model.TapSide;
import com.daltanor.audiocompanion.model.TouchFunction;
import com.daltanor.commonbluetooth.base.BaseView;

public interface RemapActivityView extends BaseView {
    void hasChanges(boolean z);

    /**
     * Both mapping callbacks take exactly six functions followed by one boolean. Implementations
     * depend on the caller's argument order, which this contract does not name.
     */
    void onCallButtonMapping(TouchFunction.CallFunction callFunction, TouchFunction.CallFunction callFunction2, TouchFunction.CallFunction callFunction3, TouchFunction.CallFunction callFunction4, TouchFunction.CallFunction callFunction5, TouchFunction.CallFunction callFunction6, boolean z);

    void onCommonButtonMapping(TouchFunction.StreamFunction streamFunction, TouchFunction.StreamFunction streamFunction2, TouchFunction.StreamFunction streamFunction3, TouchFunction.StreamFunction streamFunction4, TouchFunction.StreamFunction streamFunction5, TouchFunction.StreamFunction streamFunction6, boolean z);

    void onDisconnected();

    void onHideUpdate();

    void onShowMappingDialog(RemapDialogType remapDialogType, int i, TapEvent tapEvent, TapSide tapSide);

    void setIcon(int i, RemapItem remapItem, RemapDialogType remapDialogType, TapEvent tapEvent, TapSide tapSide);

    void tintMenuIcon(int i);
}
