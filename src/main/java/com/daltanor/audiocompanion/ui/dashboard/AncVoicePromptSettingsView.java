/*
 * Passes a view every ANC voice prompt option available along with the current one, so it can show
 * the choice.
 */
package com.daltanor.audiocompanion.ui.dashboard;

import com.daltanor.audiocompanion.model.AncVoicePromptSettings;
import com.daltanor.audiocompanion.ui.base.AudioDeviceView;

import java.util.List;

public interface AncVoicePromptSettingsView extends AudioDeviceView {


    void onAncVoicePromptSettingsReady(List<AncVoicePromptSettings> ancSettingsList, AncVoicePromptSettings currentanc);

}
