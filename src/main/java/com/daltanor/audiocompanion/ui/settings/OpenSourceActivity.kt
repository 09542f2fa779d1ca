/*
 * Shows the open source software notice on its own screen. onCreate inflates a single-text layout,
 * then sets up the action bar, fills the text and logs one navigation analytics event, in that
 * order. Pressing home or navigating up closes the activity.
 */
package com.daltanor.audiocompanion.ui.settings

import android.os.Bundle
import android.text.Html
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.databinding.ActivityTextViewBinding
import com.daltanor.audiocompanion.utils.AnalyticsHelper

class OpenSourceActivity : AppCompatActivity() {

    private lateinit var binding: ActivityTextViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTextViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        setupView()
        AnalyticsHelper.logAnalyticsEvent("Navigation", "Navigation", 0, "OpenSourceSoftwareNoticeScreen")
    }

    /**
     * The title is the localized notice heading wrapped in a font tag, so the action bar renders
     * it in white once the HTML is parsed.
     */
    private fun setupToolbar() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.show()
        supportActionBar?.hide()
        supportActionBar?.setHomeActionContentDescription(R.string.back)
        supportActionBar?.title = Html.fromHtml(
            "<font color=\"#FFFFFF\">" + getString(R.string.open_source_software_notice) + "</font>",
            0
        )
    }

    private fun setupView() {
        // The license string is HTML, so it is parsed rather than set as plain text; append adds
        // it after any text the layout already holds.
        binding.tvText.append(Html.fromHtml(getString(com.tallavik.android.ui.R.string.cux_open_source_license), 2))
        binding.tvText.requestFocus()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home button closes the screen; any other item goes to the default handling.
        if(item.itemId == android.R.id.home){
            finish()
            return true
        }
        return  super.onOptionsItemSelected(item)
    }
    override fun onNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }
}
