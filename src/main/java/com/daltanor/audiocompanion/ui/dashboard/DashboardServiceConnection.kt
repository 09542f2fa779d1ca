/*
 * A ServiceConnection whose connect and disconnect callbacks both do nothing, so a bind made
 * through it keeps no reference to the returned IBinder.
 */
package com.daltanor.audiocompanion.ui.dashboard

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder

class DashboardServiceConnection : ServiceConnection {
    override fun onServiceConnected(className: ComponentName, service: IBinder) {}

    override fun onServiceDisconnected(arg0: ComponentName) {}
}
