/*
 * Shows a dialog telling the user that one or more features need a verified email, listing those
 * features with an okay button and a resend button. The static factory packs the features and the
 * email into the arguments bundle, and onCreateView reads them back to pick the body text and fill
 * the feature list. While resumed, the dialog binds the profile service (registering as an
 * observer once connected) and starts a background task that refreshes the user data and checks
 * whether the email is now verified; onPause unbinds, removes the observer and cancels that task.
 * Resend clicks go through VerifyAccountPresenter, which reports back through the view methods
 * here.
 */
package com.tallavik.android.ui.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tallavik.android.auth.model.ModelCache;
import com.tallavik.android.core.LoginData;
import com.tallavik.android.core.UserDataV7;
import com.tallavik.android.ui.R;
import com.tallavik.android.ui.components.CuxV2AccentedButton;
import com.tallavik.android.ui.components.CuxV2AccentedStroke3Dp;
import com.tallavik.android.ui.presenter.VerifyAccountPresenter;
import com.tallavik.android.auth.services.ProfilePubsubListener;
import com.tallavik.android.ui.utils.Constants;
import com.tallavik.android.ui.utils.UiUtils;
import com.tallavik.android.ui.view.VerifyAccountView;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import unnamed.Assertions;
import unnamed.ExceptionLogger;

public class FragmentVerifyEmailDialog extends DialogFragment implements VerifyAccountView, ProfilePubsubListener.IProfileChange {

    /**
     * A null features array triggers Assertions.fail and then returns null, so the caller gets no
     * dialog in that case. The listener is kept only in a field, not in the arguments bundle.
     */
    public static FragmentVerifyEmailDialog createInstance(FeatureItem[] features, String emails, OnConfirmListener onConfirmListener) {
        if (features == null) {
            Assertions.fail("features cant be null");
            return null;
        }
        Bundle args = new Bundle();
        FragmentVerifyEmailDialog fragmentVerifyEmailDialog = new FragmentVerifyEmailDialog();
        fragmentVerifyEmailDialog.setOnConfirmListener(onConfirmListener);
        // These keys must match the reads in onCreateView: "features" for the array and "email"
        // for the address.
        args.putParcelableArray("features", features);
        args.putString("email",emails);
        fragmentVerifyEmailDialog.setArguments(args);
        return fragmentVerifyEmailDialog;
    }

    /**
     * Every use is null-checked: with no listener the okay button does nothing and onEmailVerify
     * leaves the dialog open.
     */
    private OnConfirmListener mListener;
    private static final int TYPE_CONFIRM = 0;
    private static final int TYPE_ERROR = 1;
    private AppCompatTextView title;
    private AppCompatTextView body;
    private AppCompatTextView sent;
    private AppCompatTextView tryAgain;
    private CuxV2AccentedButton okayButton;
    private CuxV2AccentedStroke3Dp resendButton;
    private View parent;
    private RecyclerView recycler;
    /**
     * The verification check started by the latest onResume; onPause cancels it only while its
     * status is RUNNING.
     */
    private AsyncTask lastTask;
    private int type;
    private String email;
    /**
     * Starts as the cached user data in onResume and is replaced by freshly fetched data in the
     * background task; its UUID is needed for that fetch.
     */
    UserDataV7 dataV7;
    private VerifyAccountPresenter presenter;
    private CuxV2AccentedButton cancel;
    private CuxV2AccentedButton okay;

    @Override
    public void close() {

    }

    @Override
    public String emailToResend() {
        return email;
    }

    @Override
    public void hideProgress() {
        // Called by the presenter when a resend attempt ends, putting the resend button back
        // through its reset.
        resendButton.reset();
    }

    @Override
    public void onAccountDeleted() {

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A transparent window background lets the inflated layout draw its own background instead
        // of the default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.setTitle(null);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Bundle bundle = getArguments();
        email = bundle.getString("email");
        // Inflated with a null root, so the dialog width is set in onResume rather than taken from
        // the layout.
        parent = inflater.inflate(R.layout.cux_dialog_verify_email,null);
        title = parent.findViewById(R.id.title);
        body = parent.findViewById(R.id.body);
        sent = parent.findViewById(R.id.sent);
        tryAgain = parent.findViewById(R.id.tryAgain);
        okayButton = parent.findViewById(R.id.okayButton);
        okayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onOkay(FragmentVerifyEmailDialog.this);
                }
            }
        });
        resendButton = parent.findViewById(R.id.resendButton);
        resendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter is created further down in this method, before the view is
                // returned, so it exists by the time a click can arrive.
                presenter.onResendEmail();
            }
        });
        recycler = parent.findViewById(R.id.recycler);
        FeatureItem[] features;
        // If the cast fails, for example when the stored array comes back as a plain Parcelable[],
        // the list falls back to empty. With zero items, the single-feature text is shown.
        try {
            features = (FeatureItem[]) bundle.getParcelableArray("features");
        } catch (Exception e) {
            features = new FeatureItem[0];
        }
        // Two or more features get the plural wording; one or zero get the single-feature wording.
        if (features.length > 1) {
            body.setText(R.string.email_verification_is_required_if_you_want_to_use_the_following_features);
        } else {
            body.setText(R.string.this_feature_requires_email_verification);
        }
        presenter = new VerifyAccountPresenter(getActivity(),this);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter numbers rows only when the list holds more than one item.
        recycler.setAdapter(new FeatureRecycler(Arrays.asList(features)));
        return parent;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mListener != null) {
            mListener.onDismiss();
        }
    }

    /**
     * Refreshes the session token and user data on a separate thread and logs any failure there.
     * Without waiting for that thread, it notifies the listener and dismisses, but only when a
     * listener is set.
     */
    @Override
    public void onEmailVerify() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    String copSessionToken = ModelCache.getInstance(getActivity()).getAuthenticationModel().refreshAndGetCopSessionToken();
                    ModelCache.getInstance(getActivity()).getAuthenticationModel().getUserDataV7(dataV7.getUUID(), copSessionToken);
                    System.out.print("");

                } catch (Exception e) {
                    ExceptionLogger.log(e, new StringBuilder("exception:"), "exceptionCaught");
                }

            }
        }.start();
        if (mListener != null) {
            mListener.onEmailVerified();
            dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // This unbinds the connection bound in onResume, keeping each bind matched by one unbind
        // per resume/pause cycle.
        // The service may not have been created yet (the bind is asynchronous) or is gone.
        if (ProfilePubsubListener.getInstance() != null)
            ProfilePubsubListener.getInstance().removeProfileChangeObserver(FragmentVerifyEmailDialog.this);
        // Matches the bindService call in onResume, so each resume is followed by exactly one
        // unbind.
        getActivity().unbindService(mServiceConnection);
        if (lastTask != null && lastTask.getStatus().equals(AsyncTask.Status.RUNNING))
        {
            // With cancel(true) the background thread is interrupted and AsyncTask will not call
            // onPostExecute, so a check finishing after pause cannot dismiss the dialog.
            lastTask.cancel(true);
        }
    }

    @Override
    public void onProfileUpdate() {

    }

    @Override
    public void onResume() {
        // Must be read before the task below starts, because doInBackground calls getUUID on it.
        dataV7 = ModelCache.getInstance(getActivity()).getAuthenticationModel().getCachedUserData();
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        WindowManager wm = getActivity().getWindowManager();
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int realWidth = size.x;
        // Screen width minus a 32 dp margin on each side. If dpToPixel(32f) returns 96, a 1080 px
        // wide display gives 1080 - 2 * 96 = 888 px.
        params.width = realWidth - (UiUtils.dpToPixel(32f)* 2);
        getDialog().getWindow().setAttributes(params);
        super.onResume();
        Intent bindIntent = new Intent(getActivity(), ProfilePubsubListener.class);
        // BIND_AUTO_CREATE starts the service if needed; the observer is registered only later, in
        // onServiceConnected.
        getActivity().bindService(bindIntent, mServiceConnection, Context.BIND_AUTO_CREATE);

        // Refreshes the token and fetches fresh user data, storing it in dataV7 and
        // Constants.cachedAccountData. It then scans the email logins for the address passed to
        // execute. If the fetch throws, the error is logged and the scan uses the earlier dataV7.
        lastTask = new AsyncTask<String,String,Boolean>(){

            @Override
            protected Boolean doInBackground(String... profileDatas) {
                try {
                    String copSessionToken = ModelCache.getInstance(getActivity()).getAuthenticationModel().refreshAndGetCopSessionToken();
                    // If dataV7 was null, getUUID throws, the catch logs it, and the null check
                    // below returns false.
                    dataV7 = ModelCache.getInstance(getActivity()).getAuthenticationModel().getUserDataV7(dataV7.getUUID(), copSessionToken);
                    Constants.cachedAccountData = dataV7;
                    System.out.print("");

                } catch (Exception e) {
                    Log.e("exceptionCaught", "exception:" + e.getMessage());
                }

                try {
                    if (dataV7 == null)
                    {
                        return false;
                    }
                    // Any exception in this scan, such as a null email, ends in the final return
                    // false.
                    int size = dataV7.GetEmailLoginCount();
                    for (int i = 0;i < size;i++)
                    {
                        LoginData loginData = dataV7.GetEmailLogin(i);
                        if (profileDatas[0].equalsIgnoreCase(loginData.Login) && loginData.Verified)
                        {
                            return true;
                        }
                    }
                } catch (Exception e)
                {}
                return false;
            }

            @Override
            protected void onPostExecute(Boolean verified) {
                super.onPostExecute(verified);
                // Only a verified result notifies and dismisses; false leaves the dialog open
                // until the next resume runs a new check. Unlike onEmailVerify, the dismiss here
                // happens even without a listener.
                if (verified)
                {
                    if (mListener != null) {
                        mListener.onEmailVerified();
                    }
                    dismiss();
                }

            }
        };
        // The thread pool executor lets this check run without queuing behind other AsyncTasks on
        // the default serial executor.
        lastTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, email);

    }

    /**
     * Returns this so the call can be chained.
     */
    public FragmentVerifyEmailDialog setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.mListener = onConfirmListener;
        return this;
    }

    @Override
    public void showProgress(int message, int cancelTxtRes, boolean isCancellable) {

    }

    @Override
    public void verificationResendFailed(Exception e) {
        // Compares against the exact server message text. On a device language containing "en",
        // the user is told the email is already verified; other languages get the generic resend
        // error text.
        if (e.getMessage() != null && e.getMessage().equals("User is already verified."))
        {
            Locale.getDefault().getLanguage().toLowerCase();
            if (Locale.getDefault().getLanguage().toLowerCase().contains("en")) {
                Toast.makeText(getActivity(),
                        R.string.email_has_bee_verified,
                        Toast.LENGTH_SHORT).show();
            }
            else
            {
                Toast.makeText(getActivity(),
                        R.string.cux_toast_text_error_send_activity_verify_account,
                        Toast.LENGTH_SHORT).show();
            }
        } else if (e instanceof IOException) {
            // Network failures show a snackbar attached to the dialog's root view instead of a
            // toast.
            UiUtils.createNoNetworkSnackbarAndShow(getActivity(),parent);
        }
        else {
            Toast.makeText(getActivity(),
                    R.string.cux_toast_text_error_send_activity_verify_account,
                    Toast.LENGTH_SHORT).show();
        }
        // The try-again label stays for 3000 ms, then the button is reset and the label hidden.
        // The catch covers the views no longer being usable by then.
        tryAgain.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    resendButton.reset();
                    tryAgain.setVisibility(View.GONE);
                } catch (Exception e) {

                }
            }
        },3000);
    }

    @Override
    public void verificationResent() {
        // Hides the resend button and shows the sent label, so this dialog instance offers no
        // second resend.
        resendButton.setEnabled(true);
        resendButton.reset();
        sent.setVisibility(View.VISIBLE);
        resendButton.setVisibility(View.GONE);
    }

    /**
     * Observer registration follows the service binding: added when connected, removed if the
     * service disconnects. onPause also removes it.
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            ProfilePubsubListener.getInstance().addProfileChangeObserver(FragmentVerifyEmailDialog.this);

        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            ProfilePubsubListener.getInstance().removeProfileChangeObserver(FragmentVerifyEmailDialog.this);
        }
    };

    /**
     * onOkay receives the dialog because the okay button does not dismiss by itself; the
     * implementer decides whether to close it.
     */
    public interface OnConfirmListener {
        void onOkay(DialogFragment dialog);
        void onEmailVerified();
        void onDismiss();
    }

    /**
     * Parcel order is title then description, and the Parcel constructor must read them in the
     * same order.
     */
    public static class FeatureItem implements Parcelable {
        private String title;
        private String description;
        public FeatureItem(String title,String description) {
            this.title = title;
            this.description = description;
        }

        public FeatureItem(Parcel in) {
            this.title = in.readString();
            this.description = in.readString();

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(title);
            parcel.writeString(description);
        }

        public static final Creator CREATOR = new Creator() {
            @Override
            public FeatureItem[] newArray(int size) {
                // Returns a typed FeatureItem[] so that arrays built through this creator are real
                // FeatureItem arrays.
                return new FeatureItem[size];
            }

            @Override
            public FeatureItem createFromParcel(Parcel in) {
                return new FeatureItem(in);
            }
        };

    }

    public class FeatureItemVeiwHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView itemNumber;
        public AppCompatTextView itemTitle;
        public AppCompatTextView itemDescription;

        public FeatureItemVeiwHolder(View view) {
            super(view);
            itemNumber = view.findViewById(R.id.itemNumber);
            itemTitle = view.findViewById(R.id.itemTitle);
            itemDescription = view.findViewById(R.id.itemDescription);
        }

        /**
         * A null index leaves the number view with whatever the layout set, which is the case for
         * a single-item list.
         */
        public void bind(FeatureItem item,Integer index) {
            itemTitle.setText(item.title);
            itemDescription.setText(item.description);
            if (index != null) {
                itemNumber.setText(index.toString());
            }
        }
    }

    public class FeatureRecycler extends RecyclerView.Adapter<FeatureItemVeiwHolder> {

        private List<FeatureItem> items;
        public FeatureRecycler(List<FeatureItem> items) {
            this.items = items;
        }
        @Override
        public FeatureItemVeiwHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Exactly one item uses the single-item layout; any other count uses the numbered row
            // layout.
            View view = LayoutInflater.from(getActivity())
                    .inflate(items.size() == 1 ?
                            R.layout.cux_dialog_verify_email_feature_item_single : R.layout.cux_dialog_verify_email_feature_item,null);
            return new FeatureItemVeiwHolder(view);
        }

        @Override
        public void onBindViewHolder(FeatureItemVeiwHolder holder, int position) {
            // Numbers are 1-based and shown only for lists longer than one. Three features show 1,
            // 2 and 3.
            holder.bind(items.get(position),items.size() > 1 ? (position + 1) : null);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
