/*
 * Presenter that lets its view read, add and remove Bluetooth devices through SharedResourceUtil,
 * and it passes its context to every call.
 */
package com.daltanor.commonbluetooth.base.bluetooth

import android.accounts.Account
import android.content.Context
import com.daltanor.commonbluetooth.base.BasePresenter
import com.daltanor.commonbluetooth.base.bluetooth.view.ShareBluetoothResourceView
import com.daltanor.commonbluetooth.base.model.RazerBluetoothDevice
import com.daltanor.commonbluetooth.base.model.SharedResourceUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ShareBluetoothDevicesPresenter(val mContext: Context, view: ShareBluetoothResourceView) :
    BasePresenter<ShareBluetoothResourceView>(view) {

    private fun getAccountByAddress(address: String): Account? {
        return SharedResourceUtil.getAccountByAddress(mContext, address)
    }

    // Returns the saved Bluetooth devices
    suspend fun getCurrentSavedBluetoothDevices(): MutableList<RazerBluetoothDevice> {
        // This is a suspend function, so it can only be called from a coroutine.
        return SharedResourceUtil.getList(mContext)
    }

    // Saves a newly added Bluetooth device
    fun saveBluetoothDevice(device: RazerBluetoothDevice) {
        // The save runs in a coroutine on the main dispatcher, and this method returns before the
        // save finishes. Exceptions are caught inside the coroutine, so the caller gets no result
        // and no error.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                SharedResourceUtil.saveBluetoothDevice(mContext, device)
            } catch (e: Exception) {
            }
        }
    }

    // Removes a saved Bluetooth device by its address
    fun removeByAddress(address: String) {
        // Unlike saveBluetoothDevice, this runs at once on the caller's thread. Exceptions are
        // caught here, and nothing is returned.
        try {
            SharedResourceUtil.removeByAddress(mContext, address)
        } catch (e: Exception) {
        }

    }
}
