/*
 * Answers capability and permission questions from the SDK level, runtime permissions and system
 * services. Location permission counts as required only from API 23 up to API 30.
 * isLocationRequired lets a stored boolean in "<package>_preferences" override that computed
 * default. Bluetooth is reported off whenever its service or adapter cannot be obtained.
 */
package com.daltanor.common.utils

import android.Manifest
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat

class SystemUtils(private val context: Context) {
    fun isSorAbove(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
    }

    fun isMarshmallowOrAbove(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
    }

    fun isLocationPermissionGranted() = ContextCompat.checkSelfPermission(
        context,
        Manifest.permission.ACCESS_FINE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED

    /**
     * For example, API 29 gives true and API 31 gives false, because S and above are excluded.
     */
    fun isLocationPermissionRequired() = isMarshmallowOrAbove() && !isSorAbove()
    /**
     * The computed value is used only when PREFS_LOCATION_REQUIRED has never been stored.
     */
    fun isLocationRequired() = preferences.getBoolean(PREFS_LOCATION_REQUIRED, isLocationPermissionRequired())

    @RequiresApi(Build.VERSION_CODES.M)
    fun isLocationEnabled(): Boolean {
        if (!isMarshmallowOrAbove()) {
            return true
        }

        val locationManager = context.getSystemService(LocationManager::class.java)

        return LocationManagerCompat.isLocationEnabled(locationManager)
    }

    fun isBluetoothConnectPermissionGranted(): Boolean {
        // Below S, BLUETOOTH_CONNECT is not a runtime permission, so the check is skipped and the
        // result is true.
        if (isSorAbove()) {
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.BLUETOOTH_CONNECT
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }

        return true
    }

    fun isBleEnabled(): Boolean {
        // A missing service or a failed cast returns false instead of throwing.
        val bluetoothManager =
            context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
                ?: return false

        // A device with no Bluetooth adapter gives a null adapter, which counts as disabled.
        return bluetoothManager.adapter?.isEnabled ?: return false
    }

    private val preferences: SharedPreferences by lazy {
        // This file name is the one androidx's default SharedPreferences uses; it is opened on
        // first use and then reused.
        context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)
    }
}
