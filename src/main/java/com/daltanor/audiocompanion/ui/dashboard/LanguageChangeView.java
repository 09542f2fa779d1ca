/*
 * Callbacks for a language screen: the available languages with the current one, a selection, a
 * completed change, a change to install, and a disconnect during the process.
 */
package com.daltanor.audiocompanion.ui.dashboard;

import com.daltanor.audiocompanion.model.LanguageSettings;
import com.daltanor.audiocompanion.ui.base.AudioDeviceView;

import java.util.List;

public interface LanguageChangeView extends AudioDeviceView {

    void onLanguageReady(List<LanguageSettings> languageByISO, LanguageSettings language);

    void onLanguageChanged(LanguageSettings languageBySelected);

    void onLanguageChangedInstall(LanguageSettings language);
    void onLanguageChangeSelected(LanguageSettings languageByISO);

    void onDisconnected();

}
