/*
 * Callback contract for a view that receives LanguageSettings options.
 */
package com.daltanor.audiocompanion.ui.dashboard;

import com.daltanor.audiocompanion.model.LanguageSettings;
import com.daltanor.audiocompanion.ui.base.AudioDeviceView;

import java.util.List;

public interface FirmwareCheckView extends AudioDeviceView {
    /**
     * Passes the option list and the currently active option in one call.
     */
    void onAncSettingsReady(List<LanguageSettings> ancSettings, LanguageSettings activeOption);
}
