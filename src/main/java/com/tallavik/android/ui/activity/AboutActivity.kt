/*
 * Shows an About screen whose content comes from the launching intent's extras and from
 * ConfigurationHelper settings. onCreate sets the layout, binds the views and sets up the toolbar,
 * then fills in the title, version, subtext, logo and legal links in that order. The feedback
 * button and the legal section are hidden unless their boolean extras are true. Feedback taps go
 * to AboutPresenter, and onLoggedOut, from AboutView, opens IntentFactory's start intent and
 * finishes this screen.
 */
package com.tallavik.android.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar

import com.tallavik.android.auth.utils.ConfigurationHelper
import com.tallavik.android.ui.R
import com.tallavik.android.ui.activity.base.BaseActivity
import com.tallavik.android.ui.base.IntentFactory
import com.tallavik.android.ui.components.CuxV2AccentedButton
import com.tallavik.android.ui.presenter.AboutPresenter
import com.tallavik.android.ui.presenter.Presenter
import com.tallavik.android.ui.utils.LoginUtils
import com.tallavik.android.ui.view.AboutView

import java.util.Calendar

open class AboutActivity : BaseActivity(), AboutView, View.OnClickListener {
    private var mPresenter: AboutPresenter? = null
    private var mSendFeedback: CuxV2AccentedButton? = null
    private var softwareNotice: AppCompatTextView? = null
    private var privacyPolicy: AppCompatTextView? = null
    private var termsOfService: AppCompatTextView? = null
    private var title: AppCompatTextView? = null
    private var subtext: AppCompatTextView? = null
    private var logo: ImageView? = null
    private var version: AppCompatTextView? = null
    private var toolbar: Toolbar? = null
    private var toolbarTitle: AppCompatTextView? = null
    /**
     * Comes from the "darkTheme" extra, which defaults to true when absent, and is only passed on
     * to the terms-and-conditions setup.
     */
    private var darkTheme = false

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // layoutResource always returns -1, so the cux_activity_about layout is set.
        if (layoutResource > -1) {
            setContentView(layoutResource)
        } else {
            setContentView(R.layout.cux_activity_about)
        }
        mPresenter = AboutPresenter(this, this)
        mSendFeedback = findViewById(R.id.button_send_feedback)
        softwareNotice = findViewById(R.id.softwareNotice)
        privacyPolicy = findViewById(R.id.privacyPolicy)
        termsOfService = findViewById(R.id.termsOfService)
        title = findViewById(R.id.text_view_app_title)
        subtext = findViewById(R.id.about_subtext)
        logo = findViewById(R.id.imageView_splash_logo)
        version = findViewById(R.id.text_view_version)
        // The toolbar must be found before setupToolbar runs, because setupToolbar passes it to
        // setSupportActionBar.
        toolbar = findViewById(R.id.toolbar)
        setupToolbar()
        val intent = intent
        // Without an intent the screen closes before any view is filled, so the extras below are
        // never read from a null intent.
        if (intent == null) {
            finish()
            return
        }
        darkTheme = intent.getBooleanExtra("darkTheme", true)
        // A "title" extra takes precedence; otherwise a configured title resource id is used only
        // when it is positive; otherwise the layout's own text stays.
        if (intent.hasExtra("title")) {
            title!!.text = intent.getStringExtra("title")
        } else if (ConfigurationHelper.getInstance(this)
                .getInt("KEY_INT_TITLE_RESOURCE") > 0
        ) {
            title!!.setText(
                ConfigurationHelper.getInstance(this)
                    .getInt("KEY_INT_TITLE_RESOURCE")
            )
        }
        if (intent.hasExtra("version")) {
            version!!.text = intent.getStringExtra("version")
        }
        if (intent.hasExtra("subtext")) {
            subtext!!.text = intent.getStringExtra("subtext")
        }
        // Only a positive resource id replaces the layout's logo; 0 or a negative value leaves it
        // unchanged.
        if (ConfigurationHelper.getInstance(this)
                .getInt("KEY_INT_APP_ICON") > 0
        ) {
            logo!!.setImageResource(
                ConfigurationHelper.getInstance(this)
                    .getInt("KEY_INT_APP_ICON")
            )
        }
        // A missing "showfeedback" extra reads as false, so the button is hidden by default.
        if (!intent.getBooleanExtra("showfeedback", false)) {
            mSendFeedback!!.visibility = View.GONE
        }
        // When "showTnc" is missing or false, the view that contains softwareNotice is hidden
        // rather than softwareNotice alone.
        if (!intent.getBooleanExtra("showTnc", false)) {
            (softwareNotice!!.parent as View).visibility = View.GONE
        } else {
            val typedValue = TypedValue()
            val a = obtainStyledAttributes(
                typedValue.resourceId, intArrayOf(
                    R.color.white
                )
            )
            // The resolved color is read but not used
            a.getColor(0, Color.WHITE)
            // A transparent highlight means tapping the link text shows no colored selection
            // background.
            termsOfService!!.highlightColor = Color.TRANSPARENT
            privacyPolicy!!.highlightColor = Color.TRANSPARENT
            softwareNotice!!.highlightColor = Color.TRANSPARENT
            // The "softwareLicense" extra is passed as-is and is null when absent.
            LoginUtils.setUpTermsAndCondition(
                this,
                termsOfService, privacyPolicy, softwareNotice,
                getColor(R.color.color_fefefe),
                intent.getStringExtra("softwareLicense"),
                darkTheme
            )
        }
        // Clicks go straight to the presenter through this lambda; onClick below is not used as
        // this button's listener.
        mSendFeedback!!.setOnClickListener { v: View -> mPresenter!!.onSendFeedbackClicked(v) }
        showBackButton()
        findViewById<TextView>(R.id.tv_copyright)
            .text = getString(R.string.cux_copyright, Calendar.getInstance()[Calendar.YEAR].toString())
    }

    val layoutResource: Int
        get() = -1

    /**
     * Returns null until onCreate has created the presenter.
     */
    override fun getPresenter(): Presenter<*>? {
        return mPresenter
    }

    override fun onClick(v: View) {}
    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        toolbarTitle = findViewById(R.id.tv_toolbar_title)
        toolbarTitle!!.setText(R.string.profile_about)
    }

    override fun onLoggedOut() {
        startActivity(IntentFactory.createStartIntent(this))
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home (up) item behaves like the system back button.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }

    companion object {
        private val TAG = "AboutActivity"
    }
}
