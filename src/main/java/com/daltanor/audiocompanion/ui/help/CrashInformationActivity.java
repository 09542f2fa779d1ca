/*
 * Shows a layout inflated through its view binding whose only behaviour is a close button that
 * finishes the activity.
 */
package com.daltanor.audiocompanion.ui.help;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.daltanor.audiocompanion.databinding.ActivityCrashInformationBinding;

public final class CrashInformationActivity extends AppCompatActivity {

    private ActivityCrashInformationBinding binding;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCrashInformationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
      // No result is set before finish(), so a caller that used startActivityForResult receives
      // RESULT_CANCELED.
      binding.closeButton.setOnClickListener(view -> finish());
    }
}
