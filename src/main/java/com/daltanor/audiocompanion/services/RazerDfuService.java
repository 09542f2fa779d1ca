/*
 * Customises the Nordic DFU library's background service for the firmware updater. The base
 * service runs the transfer, and these overrides pick the activity that a notification tap opens,
 * turn off library debug output and restyle the foreground notification.
 */
package com.daltanor.audiocompanion.services;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.daltanor.audiocompanion.ui.NotificationActivity;

import no.nordicsemi.android.dfu.DfuBaseService;

import androidx.core.app.NotificationCompat;

public class RazerDfuService  extends DfuBaseService{


        @Override
        public Class<? extends Activity> getNotificationTarget() {
            return NotificationActivity.class;
        }

        @Override
        public boolean isDebug() {
            return false;
        }

        @Override
        public void onCreate() {
            super.onCreate();
            Log.e("dfu", "nordic dfu service create");
            System.out.println();
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            super.onStartCommand(intent, flags, startId);
            // The value returned by the base class is discarded. START_NOT_STICKY stops the system
            // from recreating the service after it is killed, so an interrupted update does not
            // restart on its own.
            return START_NOT_STICKY;
        }

        @Override
        public void updateForegroundNotification(NotificationCompat.Builder foregroundNotificationBuilder) {
            // The base call runs first, so the title, text, channel and ongoing flag set below
            // replace what it put on the builder.
            super.updateForegroundNotification(foregroundNotificationBuilder);
            foregroundNotificationBuilder.setContentTitle("updating  Layla");
            foregroundNotificationBuilder.setContentText("Razer Layla updater");
            foregroundNotificationBuilder.setChannelId("razer_dfu");
            foregroundNotificationBuilder.setOngoing(true);
        }
}
