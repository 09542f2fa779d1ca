package com.daltanor.audiocompanion.ui.help

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.databinding.ActivityNoInternetBinding
import com.daltanor.audiocompanion.ui.splash.SplashActivity

/** Shown when the start needs the cloud and it cannot be reached; Retry starts the app again. */
class NoInternetActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityNoInternetBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.retryButton.setText(getString(R.string.retry))
        binding.retryButton.setOnClickListener {
            startActivity(Intent(this, SplashActivity::class.java))
            finish()
        }
    }
}
