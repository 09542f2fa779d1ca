/*
 * Declares no members of its own, so an implementation only has to satisfy BaseView.
 */
package com.daltanor.audiocompanion.ui.base;

import com.daltanor.commonbluetooth.base.BaseView;

public interface AudioDeviceView extends BaseView {
}
