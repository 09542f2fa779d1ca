/*
 * Base activity that forwards its lifecycle callbacks and activity results to the presenters
 * returned by getPresenters. Each callback runs the superclass first and then notifies the
 * presenters, except onDestroy, which notifies them before the superclass. getPresenters is called
 * again on every callback, so a subclass may return a different array over time. A null array and
 * null entries are skipped.
 */
package com.tallavik.android.auth.activity.base;

import android.content.Intent;
import android.os.Bundle;

import com.tallavik.android.auth.presenter.OOBECommonPresenter;
import com.tallavik.android.auth.presenter.OOBEPresenter;

import androidx.appcompat.app.AppCompatActivity;

public abstract class StatefulBaseActivity extends AppCompatActivity {

    /**
     * Internal codes that sendState maps to one presenter method each. Their values matter only
     * inside this class.
     */
    private static final int STATE_ON_CREATE = 0;
    private static final int STATE_ON_START = 1;
    private static final int STATE_ON_RESUME = 2;
    private static final int STATE_ON_PAUSE = 3;
    private static final int STATE_ON_STOP = 4;
    private static final int STATE_ON_DESTROY = 5;

    /**
     * May return null or contain null entries, and the dispatch methods below tolerate both.
     */
    public abstract OOBEPresenter[] getPresenters();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        sendOnActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sendState(STATE_ON_CREATE);
    }

    @Override
    public void onStart() {
        super.onStart();
        sendState(STATE_ON_START);
    }

    @Override
    public void onResume() {
        super.onResume();
        sendState(STATE_ON_RESUME);
    }

    @Override
    public void onPause() {
        super.onPause();
        sendState(STATE_ON_PAUSE);
    }

    @Override
    public void onStop() {
        super.onStop();
        sendState(STATE_ON_STOP);
    }

    @Override
    public void onDestroy() {
        // Presenters get onDestroy while the activity is still intact, before the superclass
        // destroys it.
        sendState(STATE_ON_DESTROY);
        super.onDestroy();
    }

    /**
     * Dispatches the given lifecycle state to every non-null presenter.
     */
    private void sendState(int state) {
        OOBEPresenter[] oobePresenters = getPresenters();
        if (oobePresenters == null || oobePresenters.length == 0) {
            return;
        }
        // Presenters are notified in array order. A state code with no matching case calls
        // nothing.
        for (OOBEPresenter presenter : oobePresenters) {
            if (presenter != null) {
                switch (state) {
                    case STATE_ON_CREATE:
                        presenter.onCreate();
                        break;
                    case STATE_ON_DESTROY:
                        presenter.onDestroy();
                        break;
                    case STATE_ON_PAUSE:
                        presenter.onPause();
                        break;
                    case STATE_ON_RESUME:
                        presenter.onResume();
                        break;
                    case STATE_ON_START:
                        presenter.onStart();
                        break;
                    case STATE_ON_STOP:
                        presenter.onStop();
                        break;
                }
            }
        }
    }

    /**
     * For the terms request with more than one presenter, the result goes to a single presenter.
     * In every other case it goes to each non-null presenter in turn.
     */
    private void sendOnActivityResult(int requestCode, int resultCode, Intent data) {
        OOBEPresenter[] oobePresenters = getPresenters();
        if (oobePresenters == null) {
            return;
        }
        OOBEPresenter oobePresenter = null;
        // Because the comparison below uses >=, a later presenter wins a tie. For timestamps 100,
        // 250 and 250, the third presenter gets the result. If all timestamps are zero, the last
        // non-null presenter is chosen, and a presenter with a negative timestamp is never picked.
        long largestExecuteTimeStamp = 0L;
        for (OOBEPresenter presenter : oobePresenters) {
            if (presenter == null)
                continue;

            // For request 115 with several presenters, only the one with the latest sign-in gets the result
            if (requestCode == OOBECommonPresenter.TOS_REQUEST_CODE && oobePresenters.length != 1)
            {
                long lastTimeStamp = presenter.getLastSigninExecute();
                if (lastTimeStamp >= largestExecuteTimeStamp)
                {
                    largestExecuteTimeStamp = lastTimeStamp;
                    oobePresenter = presenter;
                }
            }
            else
                presenter.onActivityResult(requestCode, resultCode, data);

        }
        // Stays null when the single-presenter path was taken, when every presenter is null, or
        // when all timestamps are negative.
        if (oobePresenter != null)
        {
            oobePresenter.onActivityResult(requestCode, resultCode, data);
        }
    }

}
