/*
 * Bound service that reacts to the app's task being swiped away. It holds no state beyond an empty
 * binder. On task removal or on destruction it asks the shared RazerDeviceManager to close every
 * open device connection.
 */
package com.daltanor.audiocompanion.services;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.daltanor.audiocompanion.manager.RazerDeviceManager;

public class TaskChecker extends Service {

    /**
     * The binder declares no methods, so bound clients get nothing beyond the connection itself.
     */
    private TaskCheckerBinder binder = new TaskCheckerBinder();

    public class TaskCheckerBinder extends Binder {

    }

    public TaskChecker() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;

    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("task remove", "task listener running");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try{
            RazerDeviceManager.getInstance().closeAllConnections();
        }catch (Exception e){
            e.printStackTrace();
        }
        Log.e("task remove", "task listener ondestroy");
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        Log.e("task remove", "task removed");
        // Connections close before stopSelf. Stopping then leads to onDestroy, which closes them a
        // second time inside a try block.
        RazerDeviceManager.getInstance().closeAllConnections();

        stopSelf();

    }
}
