/*
 * Drives the icon and status text shown during a FingerprintManager authentication and passes the
 * outcome to a Callback after a short pause. startListening creates a new CancellationSignal and
 * starts authentication with this object receiving the framework callbacks; stopListening cancels
 * it and sets mSelfCancelled so the error that follows is ignored. Help and failed events show a
 * warning that reverts to the hint after ERROR_TIMEOUT_MILLIS. Success shows the success state and
 * calls onAuthenticated after SUCCESS_DELAY_MILLIS. An error not caused by stopListening calls
 * onError after the error timeout.
 */
package com.tallavik.android.ui.finger;

import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import com.tallavik.android.ui.R;

/**
 * Small helper class to manage text/icon around fingerprint authentication UI.
 */
public class FingerprintUiHelper extends FingerprintManager.AuthenticationCallback {

    /**
     * Serves two purposes: how long a warning stays before the hint returns, and the pause before
     * onError is called.
     */
    private static final long ERROR_TIMEOUT_MILLIS = 1600;
    /**
     * Pause between showing the success state and calling onAuthenticated, so the user sees the
     * success icon and text first.
     */
    private static final long SUCCESS_DELAY_MILLIS = 1300;
    /**
     * Null when not listening; replaced by a new signal on every startListening call.
     */
    private CancellationSignal mCancellationSignal;
    private final FingerprintManager mFingerprintManager;
    private final ImageView mIcon;
    private final AppCompatTextView mErrorTextView;
    private final Callback mCallback;
    /**
     * Set before a cancel this class starts itself, so the error callback that the cancel produces
     * neither shows text nor calls onError; cleared again in startListening.
     */
    private boolean mSelfCancelled;

    public FingerprintUiHelper(FingerprintManager fingerprintManager, ImageView icon, AppCompatTextView errorTextView, Callback callback) {
        mFingerprintManager = fingerprintManager;
        mIcon = icon;
        mErrorTextView = errorTextView;
        mCallback = callback;
    }

    /**
     * Requires both fingerprint hardware and at least one enrolled fingerprint.
     */
    public boolean isFingerprintAuthAvailable() {
        return mFingerprintManager.isHardwareDetected()
                && mFingerprintManager.hasEnrolledFingerprints();
    }

    public void startListening(FingerprintManager.CryptoObject cryptoObject) {
        // Returns without starting and without any callback, so a caller should check
        // isFingerprintAuthAvailable itself to choose a fallback.
        if (!isFingerprintAuthAvailable()) {
            return;
        }
        // A cancelled CancellationSignal stays cancelled, so each session needs a new one.
        mCancellationSignal = new CancellationSignal();
        mSelfCancelled = false;
        mFingerprintManager
                .authenticate(cryptoObject, mCancellationSignal, 0 /* flags */, this, null);
        mIcon.setImageResource(R.drawable.ic_fp_40px);
    }

    public void stopListening() {
        // The null check makes a second stopListening call, or a call before startListening, do
        // nothing.
        if (mCancellationSignal != null) {
            mSelfCancelled = true;
            mCancellationSignal.cancel();
            mCancellationSignal = null;
        }
    }

    @Override
    public void onAuthenticationError(int errMsgId, final CharSequence errString) {
        // Skips the error display when the error comes from stopListening.
        if (!mSelfCancelled) {
            showError(errString);
            mIcon.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mCallback.onError();
                }
            }, ERROR_TIMEOUT_MILLIS);
        }
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        showError(helpString);
    }

    @Override
    public void onAuthenticationFailed() {
        showError(mIcon.getResources().getString(
                R.string.fingerprint_not_recognized));
    }

    @Override
    public void onAuthenticationSucceeded(final FingerprintManager.AuthenticationResult result) {
        // Drops any pending hint reset so it cannot overwrite the success text during the delay.
        mErrorTextView.removeCallbacks(mResetErrorTextRunnable);
        mIcon.setImageResource(R.drawable.ic_fingerprint_success);
        mErrorTextView.setTextColor(
                mErrorTextView.getResources().getColor(R.color.success_color, null));
        mErrorTextView.setText(
                mErrorTextView.getResources().getString(R.string.fingerprint_success));
        mIcon.postDelayed(new Runnable() {
            @Override
            public void run() {
                mCallback.onAuthenticated(result);
            }
        }, SUCCESS_DELAY_MILLIS);
    }

    private void showError(CharSequence error) {
        mIcon.setImageResource(R.drawable.ic_fingerprint_error);
        mErrorTextView.setText(error);
        mErrorTextView.setTextColor(
                mErrorTextView.getResources().getColor(R.color.warning_color, null));
        mErrorTextView.removeCallbacks(mResetErrorTextRunnable);
        // Removing before posting restarts the timer on each new message; two failures 1000 ms
        // apart revert to the hint at 2600 ms, not 1600 ms.
        mErrorTextView.postDelayed(mResetErrorTextRunnable, ERROR_TIMEOUT_MILLIS);
    }

    /**
     * Restores the hint colour, hint text and neutral icon once a warning has timed out.
     */
    private Runnable mResetErrorTextRunnable = new Runnable() {
        @Override
        public void run() {
            mErrorTextView.setTextColor(
                    mErrorTextView.getResources().getColor(R.color.hint_color, null));
            mErrorTextView.setText(
                    mErrorTextView.getResources().getString(R.string.fingerprint_hint));
            mIcon.setImageResource(R.drawable.ic_fp_40px);
        }
    };

    public interface Callback {

        void onAuthenticated(FingerprintManager.AuthenticationResult authentication);

        void onError();
    }
}
