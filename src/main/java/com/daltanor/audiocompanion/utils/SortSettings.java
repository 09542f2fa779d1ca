/*
 * Comparator that orders SettingsData ascending by getId(), using Intrinsics.compare so no
 * subtraction can overflow.
 */
package com.daltanor.audiocompanion.utils;

import kotlin.jvm.internal.Intrinsics;

import com.daltanor.audiocompanion.model.SettingsData;


import java.util.Comparator;

public final class SortSettings implements Comparator<SettingsData> {
    @Override
    public int compare(SettingsData settingsData, SettingsData settingsData2) {
        return Intrinsics.compare(settingsData.getId(), settingsData2.getId());
    }
}
