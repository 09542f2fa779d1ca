package com.tallavik.android.auth.presenter;

import android.content.Context;
import android.content.Intent;

import com.tallavik.android.auth.view.OOBEView;

/**
 * A presenter of the sign-in screens (OOBE). The screen that shows it (a StatefulBaseActivity)
 * forwards its lifecycle and activity results; lastSigninExecute marks the presenter's last sign-in
 * so that a result of request 115 goes to the latest one.
 */
public abstract class OOBEPresenter<V> {
    protected Context mContext;
    protected OOBEView mView;
    private long lastSigninExecute;

    public OOBEPresenter(Context context, OOBEView view) {
        mContext = context;
        mView = view;
    }

    @SuppressWarnings("unchecked")
    public V getView() {
        return (V) mView;
    }

    public long getLastSigninExecute() {
        return lastSigninExecute;
    }

    public void setLastSigninExecute(long lastSigninExecute) {
        this.lastSigninExecute = lastSigninExecute;
    }

    public void onCreate() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
