/*
 * Provides an embeddable resend-verification panel with a resend control and a progress view,
 * which the host can show or hide. The host sets the address with setEmail. Clicks go to
 * VerifyAccountPresenter, which reads emailToResend and reports back through showProgress,
 * hideProgress, verificationResent and verificationResendFailed, each shown as a visibility change
 * or a snackbar.
 */
package com.tallavik.android.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tallavik.android.ui.R;
import com.tallavik.android.ui.presenter.VerifyAccountPresenter;
import com.tallavik.android.ui.utils.UiUtils;
import com.tallavik.android.ui.view.VerifyAccountView;

import java.io.IOException;
import java.util.Locale;

import com.google.android.material.snackbar.Snackbar;

public class ResendVerificationFragment extends Fragment implements VerifyAccountView {
    /**
     * Null until setEmail is called, and that value is what the presenter resends to.
     */
    private String mEmail;
    private View parent;
    private View resend;
    private View progress;
    private VerifyAccountPresenter mVerifyAccountPresenter;

    @Override
    public void close() {

    }

    @Override
    public String emailToResend() {
        return mEmail;
    }

    /**
     * hide and show need onCreateView to have run, since parent is assigned there.
     */
    public void hide() {
        parent.setVisibility(View.GONE);
    }

    @Override
    public void hideProgress() {
        progress.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, before the view exists, so the presenter is ready for the first
        // click.
        mVerifyAccountPresenter = new VerifyAccountPresenter(getActivity(),this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        parent = inflater.inflate(R.layout.cux_verify_fragment,null,false);
        progress = parent.findViewById(R.id.progressResend);
        resend = parent.findViewById(R.id.resend);
        resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A visible progress view means a request is still pending, so further clicks are
                // ignored until hideProgress runs.
                if (progress.getVisibility() == View.VISIBLE) return;
                mVerifyAccountPresenter.onResendEmail();
            }
        });
        return parent;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public void show() {
        parent.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgress(int message, int cancelTxtRes, boolean isCancellable) {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void verificationResendFailed(Exception e) {
        // IOException is tested first here, so a network failure always gets the no-network
        // snackbar whatever its message says.
        if (e instanceof  IOException)
        {
            UiUtils.createNoNetworkSnackbarAndShow(getActivity(),parent);
        }
        else if (e.getMessage() != null && e.getMessage().equals("User is already verified."))
        {
            Locale.getDefault().getLanguage().toLowerCase();
            if (Locale.getDefault().getLanguage().toLowerCase().contains("en")) {
                Snackbar.make(parent,
                        R.string.email_has_bee_verified,
                        Snackbar.LENGTH_SHORT).show();
            }
            else
            {
                Snackbar.make(parent,
                        R.string.cux_toast_text_error_send_activity_verify_account,
                        Snackbar.LENGTH_SHORT).show();
            }
        } else {
            Snackbar.make(parent,
                    R.string.cux_toast_text_error_send_activity_verify_account,
                    Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void verificationResent() {
        // Only a snackbar confirms success; the resend control stays usable.
        Snackbar.make(parent,
                R.string.cux_toast_text_sent_activity_verify_account,
                Snackbar.LENGTH_SHORT).show();
    }

}
