/*
 * Registers a broadcast receiver whose onReceive ignores every intent it receives, so a delivered
 * broadcast changes nothing.
 */
package com.tallavik.android.ui.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

internal class WechatBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {

    }
}
