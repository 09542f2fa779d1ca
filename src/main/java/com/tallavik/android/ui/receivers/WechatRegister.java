/*
 * Broadcast receiver that does nothing: onReceive ignores every context and intent it gets.
 */
package com.tallavik.android.ui.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class WechatRegister extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
