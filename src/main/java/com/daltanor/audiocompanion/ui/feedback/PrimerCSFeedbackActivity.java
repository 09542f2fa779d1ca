/*
 * Shows an intro screen ahead of the feedback or customer support form, where the
 * isCustomerSupport extra picks the title and message and the first device from RazerDeviceManager
 * supplies the header name and product image. When the intent has extras and deviceId equals "0",
 * those extras go straight to CuxPrimerCSFeedbackActivity and this activity finishes. Both buttons
 * start that same activity for a result, differing only in the showList extra. A RESULT_OK result
 * carrying isCSFeedbackSent true closes this screen as well.
 */
package com.daltanor.audiocompanion.ui.feedback;

import kotlin.collections.CollectionsKt;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.daltanor.audiocompanion.R;
import com.daltanor.audiocompanion.databinding.ActivityPrimerCsFeedbackBinding;
import com.daltanor.audiocompanion.manager.RazerDeviceManager;
import com.daltanor.audiocompanion.model.devices.AudioDevice;
import com.daltanor.audiocompanion.ui.base.BaseConnectivityActivity;
import com.daltanor.audiocompanion.utils.C;
import com.daltanor.commonbluetooth.base.BasePresenter;
import com.daltanor.commonbluetooth.base.BaseView;
import com.tallavik.android.ui.activity.CuxPrimerCSFeedbackActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class PrimerCSFeedbackActivity extends BaseConnectivityActivity {
    /**
     * Assigned in onCreate by inflating the layout; every private helper dereferences it, so they
     * may run only after that assignment.
     */
    private ActivityPrimerCsFeedbackBinding binding;
    /**
     * Read from the intent in onCreate before setUpToolbar and setupView run, since both branch on
     * it; it defaults to false, giving the feedback wording.
     */
    private boolean isCS;

    /**
     * Needs the inflated binding, because the toolbar used as the action bar comes from the
     * included toolbar layout.
     */
    private void setUpToolbar() {
        setSupportActionBar(binding.incToolbar.toolbar);

        if (this.isCS) {
            binding.incToolbar.tvTitle.setText(this.getString(R.string.customer_support));
        } else {
            binding.incToolbar.tvTitle.setText(this.getString(R.string.feedback));
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_arrow_white);
        }
    }

    private void setupView() {
        if (this.isCS) {
            binding.tvFeedbackMsg.setText(this.getString(R.string.do_you_need_help_with_the_following_device));
        } else {
            binding.tvFeedbackMsg.setText(this.getString(R.string.you_are_about_to_provide_feedback_for_the_following_product));
        }
    }

    /**
     * Reads the manager's device list twice, once to test emptiness and once to take its first
     * element, so only the first device is ever shown; with an empty list nothing is injected and
     * only a log line is written.
     */
    private void showNameImage() {
        if (!RazerDeviceManager.getInstance().getAudioDevices().isEmpty()) {
            AudioDevice device = CollectionsKt.first(RazerDeviceManager.getInstance().getAudioDevices());
            device.injectHeaderName(
                   binding.ivHeaderName, binding.tvHeaderText, binding.editionNameTextView
            );
            device.injectProductImageCSScreen(binding.ivFeedbackProductImage);
        } else {
            Log.i("PrimerCSFeedbackActivity", "device is empty");
        }
    }

    /**
     * If the launching intent had no extras, the click does nothing; otherwise all incoming extras
     * are copied, showList is added, and the request code is the one onActivityResult checks.
     */
    private void startCuxPrimerCSFeedbackActivity(boolean showList) {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            Intent intent = new Intent(this, CuxPrimerCSFeedbackActivity.class);
            intent.putExtras(extras);
            intent.putExtra("showList", showList);
            startActivityForResult(intent, PrimerCSFeedbackActivityKt.REQUEST_SENT_CS_FEEDBACK);
        }
    }

    @Override
    public List<BasePresenter<BaseView>> getPresenters() {
        return new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPrimerCsFeedbackBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        C.logAllBluetoothDevices(getApplicationContext());
        Intent intent = getIntent();
        isCS = intent.getBooleanExtra("isCustomerSupport", false);
        Bundle extras = intent.getExtras();

        // No specific device selected: hand over to the generic feedback screen
        if (extras != null) {
            // Intrinsics.areEqual handles null, so a missing deviceId does not match "0" and the
            // intro screen is shown. finish() does not leave onCreate, so the toolbar, view and
            // listeners below are still set up on the closing activity.
            String deviceID = intent.getStringExtra("deviceId");
            if (Intrinsics.areEqual(deviceID, "0")) {
                Intent intent2 = new Intent(PrimerCSFeedbackActivity.this, CuxPrimerCSFeedbackActivity.class);
                intent2.putExtras(extras);
                startActivity(intent2);
                finish();
            }
        }

        setUpToolbar();
        setupView();
        showNameImage();

        // "See all" passes showList true and "Next" passes false; the flag is the only difference
        // between the two launches.
        binding.btFeedbackSeeAll.setOnClickListener(view -> startCuxPrimerCSFeedbackActivity(true));
        binding.btFeedbackNext.setOnClickListener(view -> startCuxPrimerCSFeedbackActivity(false));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK leaves this screen open.
        if (resultCode != RESULT_OK) {
            return;
        }
        // This screen closes only when the result says the form was sent.
        if (requestCode == PrimerCSFeedbackActivityKt.REQUEST_SENT_CS_FEEDBACK) {
            if (data != null && data.getBooleanExtra("isCSFeedbackSent", false)) {
                this.finish();
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Finishes before delegating to super, so the up arrow always closes this screen whatever
        // super returns.
        finish();
        return super.onSupportNavigateUp();
    }

}
