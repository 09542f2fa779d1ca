package com.daltanor.audiocompanion.recievers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.daltanor.audiocompanion.utils.AudioSharedDeviceUtil

/**
 * The headsets that the maker's apps share are kept in an account (`SharedResourceUtil`); when the
 * accounts change, the shared list is read again and the headsets this app does not know yet are
 * saved. `RazerDeviceManager` turns this receiver off while it forgets devices itself.
 */
class AccountModifyReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        AudioSharedDeviceUtil.checkForSharedResource(context, true)
    }
}
