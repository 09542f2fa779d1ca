/*
 * Requests a password-reset email for the address the view holds and maps the outcome to view
 * callbacks. onSendReminderMail disables the button, shows progress, and registers a
 * ResetPasswordAsyncTask with the base presenter, which cancels earlier tracked tasks, before
 * running it. onPostExecute re-enables the button and hides progress before choosing which message
 * to show.
 */
package com.tallavik.android.ui.presenter;

import android.app.Activity;
import android.os.AsyncTask;

import com.tallavik.android.auth.certificate.CertAuthenticationModel;
import com.tallavik.android.auth.model.InvalidEmailException;
import com.tallavik.android.ui.R;
import com.tallavik.android.ui.view.ForgotPasswordView;

import java.io.IOException;

public class ForgotPasswordPresenter extends Presenter<ForgotPasswordView>{
    private static final String TAG = "ForgotPasswordPresenter";

    public ForgotPasswordPresenter(Activity ctx, ForgotPasswordView view){
        super(ctx, view);
    }

    public void onSendReminderMail() {
        mView.enableSendEmailButton(false);
        mView.showProgress(R.string.cux_generic_label_please_wait, 
        		R.string.cux_forget_password_label_sending_reset_email, false);
        ResetPasswordAsyncTask resetTask = 
        		registerAsyncTask(new ResetPasswordAsyncTask(), 
        		    true);
        // execute without an executor runs the task on AsyncTask's default serial executor; the
        // email is read from the view at the moment of the call.
        resetTask.execute(mView.getEmail());
    }

    public class ResetPasswordAsyncTask extends AsyncTask<String, Void, Object>
    {
        private ResetPasswordAsyncTask() {}

        @Override
        public Object doInBackground(String... params)
        {
            try 
            {
                CertAuthenticationModel model = CertAuthenticationModel.getInstance();
                return model.ResetPassword(params[0]);
            }
            catch (IOException ioe)
            {
                return ioe;
            }
            catch (InvalidEmailException iee)
            {
            	return iee;
            }
        }

        @Override
        public void onPostExecute(Object result)
        { 
            mView.enableSendEmailButton(true);
            mView.hideProgress();

    		// Any Boolean, true or false, is treated as sent. The two exceptions are the ones
    		// doInBackground returns, and any other value ends in resetLinkFailed.
    		if (result instanceof Boolean)
    		{
                mView.resetLinkSent();
    		}
    		else if (result instanceof  InvalidEmailException)
    		{
                mView.userNotFound();
    		}
    		else if (result instanceof IOException)
    		{
                mView.noNetwork();
    		}    		
    		else
    		{
                mView.resetLinkFailed();
    		}
        }
    }
}
