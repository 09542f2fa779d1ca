package com.tallavik.android.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.tallavik.android.auth.model.SynapseAuthenticationModel;
import com.tallavik.android.ui.R;
import com.tallavik.android.ui.activity.base.BaseActivity;
import com.tallavik.android.ui.base.IntentFactory;
import com.tallavik.android.ui.presenter.CreateRazerIdPresenter;
import com.tallavik.android.ui.presenter.Presenter;
import com.tallavik.android.ui.view.CreateRazerIdView;

/**
 * Lets a new account choose its Razer ID and nickname (IntentFactory.CreateRazerIdIntent): the app
 * asks for the fields its field flags name (IntentFactory.getRequestedFieldFlags), or the user
 * skips to the landing page.
 */
public class CuxV2ActivityCreateRazerId extends BaseActivity implements CreateRazerIdView {
    public boolean mRazerIdEnabled;
    public boolean mNicknameEnabled;
    private CreateRazerIdPresenter mPresenter;
    private EditText razerId;
    private EditText nickname;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cux_v2_activity_create_razer_id);
        int flags = IntentFactory.getRequestedFieldFlags();
        if (flags == 0) flags = IntentFactory.FIELD_REQUEST_FLAGS_DEFAULT;
        mRazerIdEnabled = (flags & IntentFactory.REQUEST_ID) != 0;
        mNicknameEnabled = (flags & IntentFactory.REQUEST_NICKNAME) != 0;
        razerId = findViewById(R.id.razerId);
        nickname = findViewById(R.id.nickname);
        razerId.setVisibility(mRazerIdEnabled ? View.VISIBLE : View.GONE);
        nickname.setVisibility(mNicknameEnabled ? View.VISIBLE : View.GONE);
        mPresenter = new CreateRazerIdPresenter(this, this);
        findViewById(R.id.save).setOnClickListener(v -> mPresenter.onSaveId());
        findViewById(R.id.skip).setOnClickListener(v -> mPresenter.onSkipClick());
    }

    @Override
    public String getRazerId() {
        return razerId.getText().toString().trim();
    }

    @Override
    public String getRazerNickname() {
        return nickname.getText().toString().trim();
    }

    @Override
    public void saveFailed(SynapseAuthenticationModel.Status status) {
        hideProgress();
        switch (status.code) {
            case NO_NETWORK:
                snackBar(R.string.cux_no_network_connection);
                break;
            case INVALID_RAZERID_CHARS:
                snackBar(R.string.cux_razer_id_can_only_contain);
                break;
            default:
                snackBar(status.message == null || status.message.isEmpty() ? getString(R.string.cux_login_unknown_error_msg) : status.message);
        }
    }

    @Override
    public Presenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onLoggedOut() {
        finish();
    }
}
