/*
 * Base activity for tutorial screens that gets the firmware version from a VersionPresenter and
 * hands a string to the subclass's version method. onCreate creates and stores the presenter
 * before the base class's onCreate runs, and getPresenters returns it as a one-element list. When
 * the device manager reports no connection, a fixed all-zero string replaces the reported version.
 * Dismiss callbacks from both tutorial fragment listener types finish the activity.
 */
package com.daltanor.audiocompanion.ui.tutorial;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Bundle;

import com.daltanor.audiocompanion.R;
import com.daltanor.audiocompanion.manager.RazerDeviceManager;
import com.daltanor.audiocompanion.presenters.VersionPresenter;
import com.daltanor.audiocompanion.ui.dashboard.FirmwareVersionView;
import com.daltanor.audiocompanion.ui.tutorial.firmware.TutorialFragmentFirmware;
import com.daltanor.commonbluetooth.base.BaseActivity;
import com.daltanor.commonbluetooth.base.BasePresenter;
import com.daltanor.commonbluetooth.base.BaseView;


import kotlin.text.StringsKt;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class TutorialBaseActivity extends BaseActivity implements FirmwareVersionView, T1TutorialFragment.DismissListener, TutorialFragmentFirmware.DismissListener {
    /**
     * Assigned in onCreate; reading it earlier through getVersionPresenter throws.
     */
    public VersionPresenter versionPresenter;

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public List<BasePresenter<? extends BaseView>> getPresenters() {
        return CollectionsKt.listOf(getVersionPresenter());
    }

    // Resolves the platform's internal Theme style id by reflection, falling back to the app theme.
    public final int getThemeId() {
        try {
            // Worked trace: ".R." starts at index 20, so this keeps the first 22 characters,
            // "com.android.internal.R"; the last dot is at 28, giving field name "Theme" (29 to
            // 34) and nested class "style", so the lookup targets "com.android.internal.R$style".
            String substring = "com.android.internal.R.style.Theme".substring(0, "com.android.internal.R.style.Theme".indexOf(".R.") + 2);
            int lastDot = "com.android.internal.R.style.Theme".lastIndexOf(".");
            String substring2 = "com.android.internal.R.style.Theme".substring(lastDot + 1, 34);
            String substring3 = "com.android.internal.R.style.Theme".substring(0, lastDot);
            String substring4 = substring3.substring(substring3.lastIndexOf(".") + 1, substring3.length());
            // getInt(null) reads a static field; a missing class or field, or any access failure,
            // lands in the catch.
            return Class.forName(substring + "$" + substring4).getDeclaredField(substring2).getInt(null);
        } catch (Throwable unused) {
            return R.style.AppThemeBase;
        }
    }

    public final VersionPresenter getVersionPresenter() {
        VersionPresenter versionPresenter = this.versionPresenter;
        if (versionPresenter != null) {
            return versionPresenter;
        }
        // This call always throws, so the following throw null is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("versionPresenter");
        throw null;
    }

    @Override
    public void hasPaired(boolean hasPaired) {
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Set before super.onCreate so the presenter already exists while the base class's
        // onCreate runs.
        setVersionPresenter(new VersionPresenter(this));
        super.onCreate(bundle);
    }

    @Override
    public void onDismiss() {
        finish();
    }

    @Override
    public void onVersionReady(String prettyVersion, String paddedVersion) {
        if (!RazerDeviceManager.getInstance().isConnected()) {
            version("00.00.00.00");
        } else {
            version(paddedVersion);
        }
    }

    public final void setVersionPresenter(VersionPresenter versionPresenter) {
        this.versionPresenter = versionPresenter;
    }

    public abstract void version(String versionName);
}
