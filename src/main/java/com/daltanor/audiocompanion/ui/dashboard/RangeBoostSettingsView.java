/*
 * Hands a view the range booster options together with the one currently applied, in a single
 * callback.
 */
package com.daltanor.audiocompanion.ui.dashboard;

import com.daltanor.audiocompanion.model.RangeBoosterSettings;
import com.daltanor.audiocompanion.ui.base.AudioDeviceView;

import java.util.List;

public interface RangeBoostSettingsView extends AudioDeviceView {


    void onRangeBoosterReady(List<RangeBoosterSettings> rangeBoosterList, RangeBoosterSettings currentRangeBooster);

}
