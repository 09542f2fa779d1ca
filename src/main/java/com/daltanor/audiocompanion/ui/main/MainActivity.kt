/*
 * Hosts the main screen: on first creation it puts a new MainFragment in the container view, and
 * it creates a MainViewModel scoped to the activity.
 */
package com.daltanor.audiocompanion.ui.main

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import com.daltanor.audiocompanion.R
import com.daltanor.commonbluetooth.base.BaseActivity
import com.daltanor.commonbluetooth.base.BasePresenter
import com.daltanor.commonbluetooth.base.BaseView

class MainActivity : BaseActivity() {

    /**
     * Returns a new empty list on each call.
     */
    override fun getPresenters(): MutableList<BasePresenter<BaseView>> {
        return ArrayList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_activity)
        val viewModel = ViewModelProvider(this).get(MainViewModel::class.java)
        // Skipped on recreation so the fragment the system restores is not replaced; commitNow
        // applies the swap before onCreate returns.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(com.daltanor.wifiscreen.R.id.container, MainFragment.newInstance())
                .commitNow()
        }
    }
}
