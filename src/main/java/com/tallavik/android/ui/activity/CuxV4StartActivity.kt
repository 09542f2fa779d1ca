package com.tallavik.android.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.widget.EditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout
import com.nulabinc.zxcvbn.Zxcvbn
import com.tallavik.android.auth.utils.ConfigurationHelper
import com.tallavik.android.ui.R
import com.tallavik.android.ui.activity.base.BaseTFALoginActivity
import com.tallavik.android.ui.components.CuxV2AccentedButton
import com.tallavik.android.ui.components.CuxV2AccentedButtonV2

/**
 * The start screen of the sign-in flow (cux_v4_activity_start): sign in, sign up or recover a
 * password with an email, or use a social account whose id the app configured.
 */
abstract class CuxV4StartActivity : BaseTFALoginActivity() {
    protected var hasFacebook = false
    protected var hasGoogle = false
    protected var hasTwitch = false
    protected var hasWechat = false

    // views of cux_v4_activity_start whose names the sign-in contracts (getEmail, getPassword) and
    // Activity.getParent also use: members, under other JVM names
    internal val parent: View @JvmName("getParentView") get() = findViewById(R.id.parent)
    internal val email: EditText @JvmName("getEmailView") get() = findViewById(R.id.email)
    internal val password: EditText @JvmName("getPasswordView") get() = findViewById(R.id.password)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cux_v4_activity_start)
        passwordChecker = Zxcvbn()
        passwordMeter = findViewById(R.id.passwordMeter)
        mStrengthMeterTv = findViewById(R.id.mStrengthMeterTv)
        mStrengthMeterColorOrange = ContextCompat.getColor(this, android.R.color.holo_orange_dark)
        mStrengthMeterColorGreen = ContextCompat.getColor(this, android.R.color.holo_green_dark)
        val config = ConfigurationHelper.getInstance(this)
        hasFacebook = !TextUtils.isEmpty(config.getString("KEY_STRING_FACEBOOK_ID"))
        hasGoogle = !TextUtils.isEmpty(config.getString("KEY_STRING_GOOGLE_ID"))
        hasTwitch = !TextUtils.isEmpty(config.getString("KEY_STRING_TWITCH_ID"))
        hasWechat = !TextUtils.isEmpty(config.getString("KEY_STRING_WECHAT_ID"))
        if (hasSSI()) {
            bottomElement.visibility = View.VISIBLE
            ssiInflated()
        }
    }

    /** Whether the app configured a social account to sign in with; their buttons show then. */
    fun hasSSI(): Boolean = hasFacebook || hasGoogle || hasTwitch || hasWechat

    /** The social sign-in buttons are on screen: the screen wires them. */
    protected open fun ssiInflated() {}

    /** Clears the focus of the text fields, which closes their error popups and cursor. */
    protected fun loseEditTextFocus() {
        email.clearFocus()
        password.clearFocus()
        razerId.clearFocus()
        parent.requestFocus()
    }

    /** The screen resizes around the keyboard, so the submit button stays reachable. */
    protected fun attachLayoutListener() {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }
}

// the views of cux_v4_activity_start
internal val CuxV4StartActivity.overlay: View get() = findViewById(R.id.overlay)
internal val CuxV4StartActivity.surfaceFrameLayout: View get() = findViewById(R.id.surfaceFrameLayout)
internal val CuxV4StartActivity.playPause: View get() = findViewById(R.id.playPause)
internal val CuxV4StartActivity.appTitle: AppCompatTextView get() = findViewById(R.id.appTitle)
internal val CuxV4StartActivity.pageTitle: AppCompatTextView get() = findViewById(R.id.pageTitle)
internal val CuxV4StartActivity.buttonHolder: View get() = findViewById(R.id.buttonHolder)
internal val CuxV4StartActivity.signIn: View get() = findViewById(R.id.signIn)
internal val CuxV4StartActivity.signUp: View get() = findViewById(R.id.signUp)
internal val CuxV4StartActivity.editTextHolder: View get() = findViewById(R.id.editTextHolder)
internal val CuxV4StartActivity.textInputLayoutEmail: TextInputLayout get() = findViewById(R.id.textInputLayoutEmail)
internal val CuxV4StartActivity.razerIdHolder: View get() = findViewById(R.id.razerIdHolder)
internal val CuxV4StartActivity.textInputLayoutRazerId: TextInputLayout get() = findViewById(R.id.textInputLayoutRazerId)
internal val CuxV4StartActivity.razerId: EditText get() = findViewById(R.id.razerId)
internal val CuxV4StartActivity.razerIdCheck: View get() = findViewById(R.id.razerIdCheck)
internal val CuxV4StartActivity.razerIdProgress: View get() = findViewById(R.id.razerIdProgress)
internal val CuxV4StartActivity.passwordHolder: View get() = findViewById(R.id.passwordHolder)
internal val CuxV4StartActivity.textInputLayoutPassword: TextInputLayout get() = findViewById(R.id.textInputLayoutPassword)
internal val CuxV4StartActivity.passwordError: View get() = findViewById(R.id.passwordError)
internal val CuxV4StartActivity.forgetPassHolder: View get() = findViewById(R.id.forgetPassHolder)
internal val CuxV4StartActivity.forgetPass: View get() = findViewById(R.id.forgetPass)
internal val CuxV4StartActivity.newsletter: View get() = findViewById(R.id.newsletter)
internal val CuxV4StartActivity.forgetPassInstructions: View get() = findViewById(R.id.forgetPassInstructions)
internal val CuxV4StartActivity.actual_signup_signin: CuxV2AccentedButtonV2 get() = findViewById(R.id.actual_signup_signin)
internal val CuxV4StartActivity.gotoSigninOrSignupText: CuxV2AccentedButton get() = findViewById(R.id.gotoSigninOrSignupText)
internal val CuxV4StartActivity.continueAsGuest: AppCompatTextView get() = findViewById(R.id.continueAsGuest)
internal val CuxV4StartActivity.termsOfConditionOutside: View get() = findViewById(R.id.termsOfConditionOutside)
internal val CuxV4StartActivity.customAnimationHolder: View? get() = findViewById(R.id.customAnimationHolder)
internal val CuxV4StartActivity.bottomElement: View get() = findViewById(R.id.bottomElement)
internal val CuxV4StartActivity.ssiSignup: View get() = findViewById(R.id.ssiSignup)
internal val CuxV4StartActivity.facebookLoginButton: View get() = findViewById(R.id.facebookLoginButton)
internal val CuxV4StartActivity.googleLoginButton: View get() = findViewById(R.id.googleLoginButton)
internal val CuxV4StartActivity.twitch: View get() = findViewById(R.id.twitch)
internal val CuxV4StartActivity.qqLoginButton: View get() = findViewById(R.id.qqLoginButton)
internal val CuxV4StartActivity.wechatLoginButton: View get() = findViewById(R.id.wechatLoginButton)
internal val CuxV4StartActivity.webView: WebView get() = findViewById(R.id.webView)
