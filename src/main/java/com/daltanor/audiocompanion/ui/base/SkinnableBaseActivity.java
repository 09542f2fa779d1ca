/*
 * Base activity whose instances each register a broadcast receiver in onCreate and remove it in
 * onDestroy. A "com.daltanor.audio.killme" broadcast sets imDead and finishes both this activity
 * and the activities below it that share its affinity. getThemeId returns a platform theme
 * resource id looked up by reflection, falling back to the app's base theme.
 */
package com.daltanor.audiocompanion.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.daltanor.audiocompanion.R;
import com.daltanor.commonbluetooth.base.BaseActivity;

import java.lang.reflect.Field;

public abstract class SkinnableBaseActivity extends BaseActivity {
    /**
     * Volatile, so other threads reading the flag see the value written by the receiver.
     */
    protected volatile boolean imDead = false;

    public int getThemeId() {
        try {
            // reads com.android.internal.R$style.Theme reflectively
            String apClass = "com.android.internal.R.style.Theme".substring(0, 22);
            String apStyle = "com.android.internal.R.style.Theme".substring(29, 34);
            String apStyleInnerClass = apClass + "$" + "com.android.internal.R.style".substring(23, 28);
            Class<?> resClazz = Class.forName(apStyleInnerClass);
            // Any failure here, such as a missing class or field or denied access, lands in the
            // catch and returns the fallback.
            Field declaredField = resClazz.getDeclaredField(apStyle);
            return declaredField.getInt(null);
        } catch (Throwable ignore) {
            //use the app's base theme
            return R.style.AppThemeBase;
        }
    }

    BroadcastReceiver killMe = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            imDead = true;
            try {
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // finish and finishAffinity each have their own try, so a failure in one still
                // lets the other run.
                finishAffinity();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // RECEIVER_NOT_EXPORTED limits this receiver to broadcasts sent from within the app.
        registerReceiver(killMe, new IntentFilter("com.daltanor.audio.killme"), Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // The call is caught because unregisterReceiver throws when the receiver is not
            // registered.
            unregisterReceiver(killMe);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
