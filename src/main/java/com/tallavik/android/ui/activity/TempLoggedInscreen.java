/*
 * Test-only screen with a single button that logs out of the certificate-based session and then
 * closes this activity together with the activities below it in the same task.
 */
package com.tallavik.android.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.tallavik.android.auth.certificate.CertAuthenticationModel;
import com.tallavik.android.ui.R;

import androidx.appcompat.app.AppCompatActivity;

public class TempLoggedInscreen extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.temp_logged_in_screen);
        findViewById(R.id.removeCert).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logout runs in the click handler on the main thread, before finishAffinity
                // closes the task's activities.
                CertAuthenticationModel.getInstance().logout();
                finishAffinity();
            }
        });
    }
}
