/*
 * Tells a view the current chroma state in two forms, as an effect type or as full settings, each
 * with support and enabled flags.
 */
package com.daltanor.audiocompanion.ui.dashboard;

import com.daltanor.audiocompanion.model.ChromaSettings;
import com.daltanor.audiocompanion.model.chroma.effects.ChromaEffectType;
import com.daltanor.audiocompanion.ui.base.AudioDeviceView;

public interface ChromaView extends AudioDeviceView {

    void onCurrentChromaEffect(ChromaEffectType chromaEffectType, boolean supported, boolean chromaEnabled);

    void onCurrentChromaSettings(ChromaSettings chromaSettings, boolean supported, boolean chromaEnabled);

}
