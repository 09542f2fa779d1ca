/*
 * Base activity for Bluetooth screens that handles the scan view's location callbacks. It opens
 * the system location settings when location is off and requests fine location permission, passing
 * a grant to the subclass's locationPermissionGranted. The requestingPermission flag is set before
 * the prompt and cleared when a result with the matching request code arrives, so subclasses can
 * tell whether a prompt is still pending.
 */
package com.daltanor.audiocompanion.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.daltanor.audiocompanion.ui.base.SkinnableBaseActivity;
import com.daltanor.commonbluetooth.base.bluetooth.view.BluetoothScanView;

import androidx.core.app.ActivityCompat;

public abstract class BluetoothBaseActivity extends SkinnableBaseActivity implements BluetoothScanView {

    private static final int PERMISSION_LOCATION_REQUEST_CODE = 20;
    protected boolean requestingPermission = false;

    @Override
    public void locationNotEnabled() {
        Toast.makeText(this, "enable location", Toast.LENGTH_SHORT).show();
        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    public abstract void locationPermissionGranted();

    public void locationPermissionRequried() {

        // An activity that is already finishing gets no prompt, and the flag is left unchanged.
        if (this.isFinishing()) return;

        requestingPermission = true;
        try {
            ActivityCompat.requestPermissions(BluetoothBaseActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_LOCATION_REQUEST_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The flag is cleared for any outcome of this request, granted or denied.
        if (requestCode == PERMISSION_LOCATION_REQUEST_CODE) requestingPermission = false;

        try {
            if (requestCode == PERMISSION_LOCATION_REQUEST_CODE) // Permission granted.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    locationPermissionGranted();
                    return;
                }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    public void setUpToolbar(Toolbar mToolBar) {
        setSupportActionBar(mToolBar);
    }

    public void showLocationSettings() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivity(intent);
    }
}
