package com.daltanor.audiocompanion.utils

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/** What a Bluetooth scan needs: the adapter on, and (Android 12 on) the scan and connect permissions. */
object PermissionHelper {
    @Suppress("DEPRECATION")
    fun isBluetoothAvailable(): Boolean = BluetoothAdapter.getDefaultAdapter()?.isEnabled == true

    fun hasScanPermission(context: Context): Boolean = granted(context, Manifest.permission.BLUETOOTH_SCAN)

    fun hasConnectPermission(context: Context): Boolean = granted(context, Manifest.permission.BLUETOOTH_CONNECT)

    private fun granted(context: Context, permission: String) =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}
