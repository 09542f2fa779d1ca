/*
 * Exposes location mode changes as a cold flow of enabled or disabled states, driven by a system
 * broadcast receiver. Each collector gets its own receiver, registered only when SystemUtils
 * reports location as required, and released when collection stops.
 */
package com.daltanor.common.data.repository

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import com.daltanor.common.domain.model.GPSState
import com.daltanor.common.domain.repository.GPSLocationStateRepository
import com.daltanor.common.utils.SystemUtils
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

class GPSLocationStateRepositoryImpl(
    private val context: Context,
    private val utils: SystemUtils,
) : GPSLocationStateRepository {

    override fun observe(): Flow<GPSState> = callbackFlow {
        val locationStateReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                // The state is re-read from SystemUtils rather than from the intent, and no value
                // is sent until the first mode change arrives.
                if (intent.action == LocationManager.MODE_CHANGED_ACTION) {
                    if (utils.isLocationEnabled()) {
                        // send suspends, so it runs in a coroutine of the flow's scope instead of
                        // blocking onReceive.
                        launch { send(GPSState.Enabled) }
                    } else {
                        launch { send(GPSState.Disabled) }
                    }
                }
            }
        }

        if (utils.isLocationRequired()) {
            val filter = IntentFilter()
            filter.addAction(LocationManager.MODE_CHANGED_ACTION)
            context.registerReceiver(locationStateReceiver, filter)
        }

        // Keeps the flow open until the collector cancels; the unregister check mirrors the
        // registration condition.
        awaitClose {
            if (utils.isLocationRequired()) context.unregisterReceiver(locationStateReceiver)
        }
    }
}
