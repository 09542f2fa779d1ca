/*
 * Shows the device's certificate accounts from AccountManager, either as a RecyclerView list when
 * there are several or as a single avatar, email and nickname card when there is one. The host
 * activity must implement OnListFragmentInteractionListener and is told about taps, menu opens and
 * running out of accounts. initListWithAccounts rebuilds the list on every onResume and on
 * reloadAccounts. It relies on the adapter and views created in onCreateView, and on am and
 * mModelCache, which onCreate sets. The other public methods find the AccountManager entry that
 * matches an AccountModel, by email or by stored id user data, then select it, mark it active,
 * remove it, or deauthorize it through the authentication model.
 */
package com.tallavik.android.ui.fragment;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tallavik.android.auth.base.CommonConstants;
import com.tallavik.android.auth.certificate.CertAuthenticationModel;
import com.tallavik.android.auth.model.ModelCache;
import com.tallavik.android.auth.model.SynapseAuthenticationModel;
import com.tallavik.android.core.NotLoggedInException;
import com.tallavik.android.core.UserDataV7;
import com.tallavik.android.ui.R;
import com.tallavik.android.ui.utils.LoginUtils;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.Assertions;
import unnamed.ExceptionLogger;

/**
 A fragment representing a list of Items.
 <p/>
 Activities containing this fragment MUST implement the {@link OnListFragmentInteractionListener}
 interface.
 */
public class AccountListFragment extends Fragment {

    private static final String ARG_COLUMN_COUNT = "column-count";
    /**
     * Stays 1, giving a linear list, unless the arguments bundle supplies another count.
     */
    private int mColumnCount = 1;
    /**
     * Set in onAttach and cleared in onDetach, which is why later callers check it for null first.
     */
    private OnListFragmentInteractionListener mListener;
    RecyclerView recyclerView;
    private AccountRecyclerView adapter;
    private SimpleDraweeView singleAvatar;
    private AppCompatTextView singleEmail;
    private AppCompatTextView singleNickname;
    private View remove;
    /**
     * Despite its name, holds the authentication model taken from ModelCache; used to parse user
     * data and to deauthorize accounts.
     */
    private SynapseAuthenticationModel mModelCache;

    private AccountManager am;

    /**
     Mandatory empty constructor for the fragment manager to instantiate the
     fragment (e.g. upon screen orientation changes).
     */
    public AccountListFragment() {
    }

    /**
     * Stores the column count in the arguments bundle so the value survives when the system
     * recreates the fragment.
     */
    public static AccountListFragment newInstance(int columnCount) {
        AccountListFragment fragment = new AccountListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time if the host does not implement the listener, rather than later when
        // the listener is first used.
        if (context instanceof OnListFragmentInteractionListener) {
            mListener = (OnListFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnBackupCodeListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        am = (AccountManager) getActivity().getSystemService(Context.ACCOUNT_SERVICE);
        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
        mModelCache = ModelCache.getInstance(getContext()).getAuthenticationModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_accountitem_list, container, false);

        singleAvatar = view.findViewById(R.id.avatar);
        singleEmail = view.findViewById(R.id.email);
        singleNickname = view.findViewById(R.id.nickname);
        remove = view.findViewById(R.id.remove);
        // initListWithAccounts replaces this visibility and click handler depending on how many
        // accounts it finds.
        remove.setVisibility(View.VISIBLE);
        remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Set the adapter
        Context context = view.getContext();
        recyclerView = view.findViewById(R.id.list);
        // A count of 0 or a negative count also gives the linear layout.
        if (mColumnCount <= 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(context, mColumnCount));
        }

        // Starts empty; onResume fills it through initListWithAccounts.
        adapter = new AccountRecyclerView(new ArrayList<AccountModel>(), mListener);
        recyclerView.setAdapter(adapter);

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rebuilds on every return to the screen so accounts added or removed elsewhere show up;
        // onCreateView has already created the adapter by then.
        initListWithAccounts();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     This interface must be implemented by activities that contain this
     fragment to allow an interaction in this fragment to be communicated
     to the activity and potentially other fragments contained in that
     activity.
     */
    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(AccountModel item);

        void onListMenuOpen(View view, AccountModel item);

        void noMoreAccountsGoToSignin();

    }

    /**
     * Static entry point used by ReloadAccountsRunnable.
     */
    public static void reloadAccounts(AccountListFragment fragment) {
        fragment.initListWithAccounts();
    }

    private void initListWithAccounts() {

        // Saved before clear() so the multi-account branch can restore the selection after
        // rebuilding.
        AccountModel selected = adapter.getSelectedIAccount();

        adapter.clear();

        Account[] accountsWithCert = CertAuthenticationModel.getInstance().getAccountsWithCert();


        // With no certificate accounts the adapter is left empty and the views keep whatever
        // visibility they had.
        if (accountsWithCert.length > 0) {

            if (accountsWithCert.length > 1) {
                for (Account a : accountsWithCert) {
                    // Anonymous accounts are skipped, so the list can show fewer rows than
                    // accountsWithCert holds.
                    if (CertAuthenticationModel.isAnonAccount(am, a))
                        continue;

                    try {
                        // The certificate user data is tried first, with user_data_xml as the
                        // fallback.
                        String userDataString = am.getUserData(a, "com.tallavik.account.sso.cert.userdata");
                        if (TextUtils.isEmpty(userDataString))
                            userDataString = am.getUserData(a,
                                    "com.tallavik.account.user_data_xml");

                        UserDataV7 sUserData = mModelCache.getUserDataV7FromString(userDataString);
                        adapter.addAccount(new AccountModel(getActivity(), am, a, sUserData));
                    } catch (Exception e) {
                        ExceptionLogger.log(e, new StringBuilder("exception:"), "exceptionCaught");
                        adapter.addAccount(new AccountModel(getActivity(), am, a));
                    }
                }

                recyclerView.setVisibility(View.VISIBLE);
                singleNickname.setVisibility(View.GONE);
                singleEmail.setVisibility(View.GONE);
                singleAvatar.setVisibility(View.GONE);
                remove.setVisibility(View.GONE);
                // Restores the previous selection on the rebuilt list.
                if (selected != null)
                    adapter.setSelected(selected);
            } else {
                // Exactly one certificate account: the list is hidden and the single-account card
                // is shown instead.
                recyclerView.setVisibility(View.GONE);
                singleNickname.setVisibility(View.VISIBLE);
                singleEmail.setVisibility(View.VISIBLE);
                singleAvatar.setVisibility(View.VISIBLE);
                AccountModel model = new AccountModel(getActivity(), am, accountsWithCert[0]);

                singleNickname.setText(model.razerId);
                // Unlike the multi-account branch, this branch tries user_data_xml first and the
                // certificate user data second.
                String userDataString = am.getUserData(accountsWithCert[0],
                        "com.tallavik.account.user_data_xml");
                if (TextUtils.isEmpty(userDataString))
                    userDataString = am.getUserData(accountsWithCert[0],
                            "com.tallavik.account.sso.cert.userdata");

                UserDataV7 sUserData = mModelCache.getUserDataV7FromString(userDataString);

                // With no parsed user data, the email falls back to the model's value, which this
                // constructor takes from the account name.
                if (sUserData != null) {
                    singleEmail.setText(sUserData.GetPrimaryEmail().Login);
                    singleAvatar.setImageURI(sUserData.GetAvatarUrl());

                } else
                    singleEmail.setText(model.email);
                remove.setVisibility(View.VISIBLE);
                remove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) mListener.onListMenuOpen(v, model);
                    }
                });
                // The only account is reported to the host at once, as if the user had tapped it.
                if (mListener != null) mListener.onListFragmentInteraction(model);

            }
        } else
            System.out.print("");

    }

    /**
     * Looks for the certificate account that matches the model and deauthorizes the device and
     * account through the authentication model. It does nothing if no account matches.
     */
    public void deauthorizeAccount(AccountModel model) {
        // Proceeds only off the main thread; on the main thread it just reports through Assertions
        // and returns.
        if (!Looper.getMainLooper().getThread().equals(Thread.currentThread())) {
            Account u = null;

            for (Account a : am.getAccountsByType(
                    CommonConstants.getAccountTypeCert(getContext()))) {
                // With no sso id, the model matches an account whose name equals its email;
                // otherwise its sso id is compared with the UUID in the account's certificate user
                // data.
                if (model.razerId == null) {
                    if (a.name.equals(model.email)) {
                        u = a;
                        break;
                    }
                } else {
                    try {
                        if (model.razerId.equals(CertAuthenticationModel.getInstance()
                                .getUserDataFromAccount(a).getUUID())) {
                            u = a;
                            break;
                        }
                    } catch (NotLoggedInException e) {
                        Log.e("exceptionCaught", "exception:" + e.getMessage());
                    }
                }
            }

            if (u == null)
                return;

            mModelCache.deauthorizeDeviceAndAccount(u);
        } else
            Assertions.report("Network process. call outside the main ui. ");
    }

    /**
     * Removes the account from the list and from AccountManager.
     */

    public void remove(AccountModel model) {
        if (model == null)
            return;

        // Gathers both certificate and OAuth account types, because one user can have an entry of
        // each.
        Account[] certAccounts = am.getAccountsByType(
                CommonConstants.getAccountTypeCert(getContext()));

        Account[] oauthAccounts = am.getAccountsByType(
                CommonConstants.getAccountType(getContext()));

        ArrayList<Account> allAccounts = new ArrayList<>();

        allAccounts.addAll(Arrays.asList(certAccounts));
        allAccounts.addAll(Arrays.asList(oauthAccounts));

        int len = allAccounts.size();
        Account[] accounts = new Account[len];

        allAccounts.toArray(accounts);
        // The row leaves the adapter before the AccountManager entries are removed, so the empty
        // check below reflects this removal.
        adapter.removeAccount(model);

        for (int i = 0; i < len; i++) {
            Account a = accounts[i];
            String uuid = am.getUserData(a, "com.tallavik.account.uuid");
            String razerid = am.getUserData(a, "com.tallavik.account.sso.id");

            // Removes every account that matches on uuid, account name versus email, or sso id,
            // all ignoring case, so a user's certificate and OAuth entries can both go in one
            // call.
            if (!((model.uuid != null && uuid != null && model.uuid.compareToIgnoreCase(uuid) == 0) ||
                    (a.name != null && a.name.compareToIgnoreCase(model.email) == 0) ||
                    (model.razerId != null && razerid != null && model.razerId.compareToIgnoreCase(razerid) == 0)))
                continue;
            am.removeAccountExplicitly(a);
        }

        // An empty list sends the host back to sign-in.
        if (adapter.getItemCount() == 0 && mListener != null) {
            mListener.noMoreAccountsGoToSignin();
        }
        // len counts accounts of both types before removal. With two certificate accounts,
        // removing one and rebuilding switches the view to the single-account card.
        if (len == 2) {
            initListWithAccounts();
        }
    }

    /**
     * Marks the model as selected in the adapter and returns its certificate account: matched by
     * email when the model has no sso id, otherwise by the stored sso.id value. Returns null if
     * nothing matches.
     */
    public Account select(AccountModel model) {

        if (model == null)
            return null;

        adapter.selected(model);

        for (Account a : am.getAccountsByType(
                CommonConstants.getAccountTypeCert(getContext()))) {
            if (model.razerId == null) {
                if (a.name.equals(model.email)) {
                    return a;
                }
            } else if (model.razerId.equals(am.getUserData(a, "com.tallavik.account.sso.id"))) {
                return a;
            }
        }
        return null;
    }



    /**
     * A model with a signed certificate is looked up among certificate accounts by uuid; any other
     * model is looked up among the regular accounts by sso id. Either lookup falls back to email
     * when the id is null, and only the first match is updated.
     */
    public void setToActive(AccountModel model, boolean active) {
        if (model == null)
            return;

        if (model.signedCert != null) {
            for (Account a : am.getAccountsByType(
                    CommonConstants.getAccountTypeCert(getContext()))) {
                if (model.uuid == null) {
                    if (a.name.equals(model.email)) {
                        LoginUtils.setAccountIsActive(am, a, active, getActivity().getPackageName());
                        break;
                    }
                } else if (model.uuid.equalsIgnoreCase(am.getUserData(a, "com.tallavik.account.uuid"))) {
                    LoginUtils.setAccountIsActive(am, a, active, getActivity().getPackageName());
                    break;
                }
            }
        } else {
            for (Account a : am.getAccountsByType(
                    CommonConstants.getAccountType(getContext()))) {
                if (model.razerId == null) {
                    if (a.name.equals(model.email)) {
                        LoginUtils.setAccountIsActive(am, a, active, getActivity().getPackageName());
                        break;
                    }
                } else if (model.razerId.equals(am.getUserData(a, "com.tallavik.account.sso.id"))) {
                    LoginUtils.setAccountIsActive(am, a, active, getActivity().getPackageName());
                    break;
                }
            }
        }
    }
}
