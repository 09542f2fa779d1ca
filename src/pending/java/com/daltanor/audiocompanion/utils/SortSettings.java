package com.daltanor.audiocompanion.utils;

import com.daltanor.audiocompanion.model.SettingsData;

import intrinsics.Intrinsics;

import java.util.Comparator;

public final class SortSettings implements Comparator<SettingsData> {
    @Override
    public int compare(SettingsData settingsData, SettingsData settingsData2) {
        Intrinsics.checkNotNullParameter("p0", settingsData);
        Intrinsics.checkNotNullParameter("p1", settingsData2);
        // Sorts settings in ascending id order, matching the ranges defined in ConstantsKt.
        return Intrinsics.compare(settingsData.getId(), settingsData2.getId());
    }
}
