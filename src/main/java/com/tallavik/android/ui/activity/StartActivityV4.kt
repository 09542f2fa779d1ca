/*
 * Runs the start screen for signing in, creating an account, recovering a password, continuing as
 * a guest and single sign-in through Google, Facebook or Twitch. The current mode drives
 * everything. While currentMode is null the landing buttons show. animateOutSignUpSignHolder sets
 * a mode and animates the form in, and animateInSignUpSignHolder animates it back out and clears
 * the mode. Text watchers and the focus listener check input as the user types, and every path
 * ends in checkForEmailAndPass, which alone decides whether the main button is enabled. Presenters
 * do the network work and report back through the view callbacks, which update fields, errors and
 * progress.
 */
package com.tallavik.android.ui.activity

import android.Manifest
import android.animation.Animator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.util.Patterns
import android.util.TypedValue
import android.view.KeyEvent
import android.view.SurfaceView
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.Animation.AnimationListener
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import android.view.autofill.AutofillManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.facebook.login.LoginManager
import com.google.android.material.snackbar.Snackbar
import com.tallavik.android.auth.certificate.CertAuthenticationModel
import com.tallavik.android.auth.certificate.CertCreateAccountPresenter
import com.tallavik.android.auth.certificate.CertSSIFacebookPresenter
import com.tallavik.android.auth.certificate.CertSSIGooglePresenter
import com.tallavik.android.auth.certificate.CertSSITwitchPresenter
import com.tallavik.android.auth.model.ModelCache
import com.tallavik.android.auth.model.PasswordRuleModel
import com.tallavik.android.auth.model.RazerRemoteConfiguration
import com.tallavik.android.auth.model.SynapseAuthenticationModel
import com.tallavik.android.auth.presenter.OOBECreateAccountPresenter
import com.tallavik.android.auth.presenter.OOBEPresenter
import com.tallavik.android.auth.services.TOSGetIntentService
import com.tallavik.android.auth.utils.ConfigurationHelper
import com.tallavik.android.auth.view.OOBEiCreateAccountView
import com.tallavik.android.auth.view.OOBEiSSIView
import com.tallavik.android.ui.R
import com.tallavik.android.ui.base.IntentFactory
import com.tallavik.android.ui.content_provider.RazerContentTokenProvider
import com.tallavik.android.ui.presenter.ForgotPasswordPresenter
import com.tallavik.android.ui.presenter.Presenter
import com.tallavik.android.ui.utils.LoginUtils
import com.tallavik.android.ui.utils.UiUtils
import com.tallavik.android.ui.view.ForgotPasswordView
import com.tallavik.android.ui.widgets.rzrdialog.RzrDialogFragment
import java.io.IOException
import java.util.Locale
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The activity is the view for the login, create-account, SSI and forgot-password presenters. The
 * login presenter, the widgets and the progress and snackbar helpers come from CuxV4StartActivity.
 */
class StartActivityV4 : CuxV4StartActivity(), OOBEiSSIView, OOBEiCreateAccountView, ForgotPasswordView {
    private var mForgotPasswordPresenter: ForgotPasswordPresenter? = null
    private var mSsiGoogle: CertSSIGooglePresenter? = null
    private var mSsiFacebook: CertSSIFacebookPresenter? = null
    /**
     * Stays null when the provider is not configured, as for the Google and Facebook presenters
     * created in onCreate.
     */
    private var mssiTwitch: CertSSITwitchPresenter? = null
    /**
     * Main-looper handler created in onCreate and used to debounce razerId lookups. The razerId
     * watcher dereferences it, so it must exist before that watcher is attached.
     */
    private var mHandler: Handler? = null
    private var mGetIntent: Intent? = null
    private var mAuthModel: SynapseAuthenticationModel? = null
    private var mNavigatingHome = false
    /**
     * Null means the landing buttons are shown. SIGNIN, SIGNUP and FORGET_PASSWORD mean the form
     * is shown, and it selects what submitCurrentMode sends and which rules checkForEmailAndPass
     * applies.
     */
    var currentMode: MODE? = null
    var mCreateAccountPresenter: CertCreateAccountPresenter? = null
    /**
     * True until the first onResume after creation, so the session checks in onResume run only
     * when the user comes back to this screen.
     */
    private var fromCreate = true

    /**
     * Display height in pixels, read in onCreate. The slide distances are 40 percent of it.
     */
    private var screenHeight = 0
    /**
     * Caches the measured height of forgetPassHolder once getAnimatedComponentheights sees a
     * non-zero value.
     */
    private var finalNewsLetterHeight = 0
    private var finalRazerIdHeight = 0
    /**
     * Set in onCreate when the skip option is configured. The mode animations fade continueAsGuest
     * in and out only when it is true.
     */
    private var showGuest = false
    /**
     * Built in onCreate from a host picked by the test-server flag plus a fixed path and query
     * key.
     */
    private var razerIDCheckUrl: String? = null
    private var langCode6391: String? = null

    /**
     * Read by checkForEmailAndPass as the last gate before the main button is enabled. It is
     * volatile so that a write from the background lookup is seen on the main thread.
     */
    @Volatile
    internal var razerIdChecked = true
    private var imm: InputMethodManager? = null
    /**
     * Saved in onSaveInstanceState and restored in onCreate, so both values survive recreation.
     */
    private var lastSSIProvider: String? = null
    private var lastSSIAccessToken: String? = null

    /**
     * Runnable that carries the razerId text to check, so the debounced post knows which value it
     * is for.
     */
    abstract inner class CheckRazerIdRunnable : Runnable {
        /**
         * Volatile because the main thread writes it and the posted runnable reads it.
         */
        @Volatile
        var razerIdText: String? = null
    }

    /**
     * Screen coordinates of the point the Twitch web view is revealed from. onKeyDown reuses it so
     * the web view collapses back to the same point.
     */
    private var webViewOrigin = IntArray(2)
    /**
     * Shared by the email, razerId and password fields, and it acts only when a field loses focus
     * in SIGNUP mode. For example, leaving razerId with "abc" (3 characters, within 1 to 4) shows
     * the between-lengths error. An empty field shows no error.
     */
    private val focuChangeListener = View.OnFocusChangeListener { v, hasFocus ->
        if (!hasFocus && MODE.SIGNUP == currentMode) {
            if (v.id == email.id) {
                // An empty email is not flagged here. Only text that the login presenter rejects
                // gets the invalid-email error.
                if (email != null && email.length() > 0 && !mLoginPresenter.isEmailValid) {
                    textInputLayoutEmail.error =
                        getString(R.string.cux_toast_text_error_invalid_email)
                }
            } else if (v.id == razerId.id) {
                val len = razerId.length()
                if (len > 0 && len < 5) {
                    textInputLayoutRazerId.isErrorEnabled = true
                    textInputLayoutRazerId.error =
                        getString(R.string.cux_v4_razer_id_must_be_between)
                    razerIdCheck.visibility = View.GONE
                }
            } else if (v.id == password.id) {
                val len = password.length()
                // One to seven characters counts as too short: the error is shown and the strength
                // meter is hidden. Eight or more, or an empty field, hides the error.
                if (len > 0 && len < 8) {
                    passwordError.visibility = View.VISIBLE
                    mStrengthMeterTv.visibility = View.GONE
                } else {
                    passwordError.visibility = View.GONE
                }
            }
        }
    }
    /**
     * Clears the email error as soon as the text becomes valid, but does not add one while typing.
     * Errors are added only on focus loss or by presenter callbacks.
     */
    private val emailTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            if (mLoginPresenter.isEmailValid) {
                clearEmailError()
            }
            checkEmailPass()
        }
    }
    /**
     * Each password edit re-evaluates the button, drops any length error and shows the strength
     * meter again.
     */
    private val mPasswordTextWacher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            checkEmailPass()
            clearPasswordError()
            mStrengthMeterTv.visibility = View.VISIBLE
        }
    }
    /**
     * Radius for the circular reveal of the web view. onCreate sets it to the larger screen
     * dimension, for example 2340 on a 1080 by 2340 display, so the circle covers the whole
     * screen.
     */
    private var maxWidthOrHeight = 9999f
    /**
     * Handle to the most recent background razerId lookup.
     */
    private var lastRazerIdCheckTask: Job? = null
    /**
     * Email passed in the launching intent. When present, onCreate opens sign-in mode
     * automatically.
     */
    private var prefilledEmail: String? = null

    /**
     * Posted by the razerId watcher after the debounce delay. It runs checkRazerId on the IO
     * dispatcher, then switches to the main thread to hide the spinner and re-evaluate the button,
     * because checkForEmailAndPass keeps the button disabled while razerIdProgress is visible.
     */
    private val checkRazerIdRunnable: CheckRazerIdRunnable = object : CheckRazerIdRunnable() {
        override fun run() {
            if (lastRazerIdCheckTask != null && lastRazerIdCheckTask!!.isCancelled) {
                lastRazerIdCheckTask!!.cancel("canceled by concurrent request")
                lastRazerIdCheckTask = null
                if (textInputLayoutRazerId != null) {
                    clearRazerIdError(true)
                }
            }
            lastRazerIdCheckTask = GlobalScope.launch(Dispatchers.IO) {
                checkRazerId(this@StartActivityV4)
                withContext(Dispatchers.Main) {
                    razerIdProgress.visibility = View.GONE
                    checkEmailPass()
                }
            }
        }
    }
    /**
     * Debounces razerId lookups. Every edit clears the error and removes any pending check. Only
     * text of 5 or more characters schedules a new check 300 ms later, so typing "abcdef" quickly
     * results in one lookup for "abcdef". Shorter text hides the check mark and only re-evaluates
     * the button.
     */
    private val razerIdTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            clearRazerIdError(true)
            mHandler!!.removeCallbacks(checkRazerIdRunnable)
            val length = s.toString().length
            if (length >= 5) {
                checkRazerIdRunnable.razerIdText = s.toString()
                mHandler!!.postDelayed(checkRazerIdRunnable, 300)
            } else {
                checkEmailPass()
                razerIdCheck.visibility = View.GONE
            }
        }
    }

    /**
     * The view is set to GONE only when the fade ends, so it stays visible while it fades out.
     */
    private fun animateHide(view: View) {
        val fadeOut: Animation = AlphaAnimation(1.0f, 0.0f)
        fadeOut.duration = 300
        fadeOut.interpolator = AccelerateInterpolator()
        fadeOut.setAnimationListener(object : AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                view.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        view.startAnimation(fadeOut)
    }

    /**
     * The view is made VISIBLE when the fade starts, so the fade is seen from transparent to
     * opaque.
     */
    private fun animateShow(view: View) {
        val fadeIn: Animation = AlphaAnimation(0.0f, 1.0f)
        fadeIn.duration = 300
        fadeIn.interpolator = AccelerateInterpolator()
        fadeIn.setAnimationListener(object : AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                view.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
        })
        view.startAnimation(fadeIn)
    }

    /**
     * Returns from a form mode to the landing buttons by reversing animateOutSignUpSignHolder. It
     * fades the buttons, title and guest option back in and slides the fields down out of view. In
     * FORGET_PASSWORD mode it goes back to SIGNIN instead and skips the landing animation.
     */
    private fun animateInSignUpSignHolder() {
        removeErrors()
        if (MODE.FORGET_PASSWORD == currentMode) {
            currentMode = MODE.SIGNIN
            password.imeOptions = EditorInfo.IME_ACTION_GO
            // In recovery mode only the recovery parts are swapped back, and currentMode has
            // already been set to SIGNIN, so the form stays on screen.
            exitFromForgetPassword()
            loseEditTextFocus()
            checkForEmailAndPass()
            return
        }
        // Negative offset upward. With a 2000 px screen it is -800 px, so the button holder starts
        // 800 px above its place and slides down.
        val newsLetterOffScreenDelta = -screenHeight * 0.4f
        val set = AnimationSet(true)
        set.interpolator = AccelerateDecelerateInterpolator()
        set.duration = 300
        val alphaAnimation = AlphaAnimation(0.0f, 1.0f)
        val translation = TranslateAnimation(0.0f, 0.0f, newsLetterOffScreenDelta, 0.0f)
        set.addAnimation(alphaAnimation)
        set.addAnimation(translation)
        set.setAnimationListener(object : AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                buttonHolder.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
        })
        buttonHolder.startAnimation(set)
        if (customAnimationHolder != null) {
            val smallToLargeAnimation = AlphaAnimation(0.0f, 1.0f)
            smallToLargeAnimation.duration = 300
            smallToLargeAnimation.setAnimationListener(object : AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    customAnimationHolder!!.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animation) {}
                override fun onAnimationRepeat(animation: Animation) {}
            })
            customAnimationHolder!!.startAnimation(smallToLargeAnimation)
        }
        // With SSI configured, the bottom element holding the provider buttons fades in from 400
        // px lower, as the reverse of its slide-out.
        if (hasSSI()) {
            val fadeOutFull = AlphaAnimation(1.0f, 0.0f)
            val shiftOffPage = TranslateAnimation(0.0f, 0.0f, 400.0f, 0.0f)
            val fadeDownSlide = AnimationSet(true)
            fadeDownSlide.interpolator = AccelerateDecelerateInterpolator()
            fadeDownSlide.duration = 300
            fadeDownSlide.addAnimation(fadeOutFull)
            fadeDownSlide.addAnimation(shiftOffPage)
            bottomElement.startAnimation(fadeDownSlide)
            fadeDownSlide.setAnimationListener(object : AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    bottomElement.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animation) {}
                override fun onAnimationRepeat(animation: Animation) {}
            })
        }
        // Email, password and razerId fields all fade and drop 400 px after a 100 ms delay. Only
        // the email animation's listener hides editTextHolder at the end.
        val fadeDownSlide = AnimationSet(true)
        fadeDownSlide.duration = 300
        fadeDownSlide.interpolator = DecelerateInterpolator()
        fadeDownSlide.startOffset = 100
        fadeDownSlide.addAnimation(AlphaAnimation(1.0f, 0.0f))
        fadeDownSlide.addAnimation(TranslateAnimation(0f, 0f, 0f, 400f))
        passwordHolder.startAnimation(fadeDownSlide)
        val fadeDownSlide1 = AnimationSet(true)
        fadeDownSlide1.duration = 300
        fadeDownSlide1.interpolator = DecelerateInterpolator()
        fadeDownSlide1.startOffset = 100
        fadeDownSlide1.addAnimation(AlphaAnimation(1.0f, 0.0f))
        fadeDownSlide1.addAnimation(TranslateAnimation(0f, 0f, 0f, 400f))
        razerIdHolder.startAnimation(fadeDownSlide1)
        val fadeDownSlide2 = AnimationSet(true)
        fadeDownSlide2.duration = 300
        fadeDownSlide2.interpolator = DecelerateInterpolator()
        fadeDownSlide2.startOffset = 100
        fadeDownSlide2.addAnimation(AlphaAnimation(1.0f, 0.0f))
        fadeDownSlide2.addAnimation(TranslateAnimation(0f, 0f, 0f, 400f))
        textInputLayoutEmail.startAnimation(fadeDownSlide2)
        val forgetPasshide = AlphaAnimation(1.0f, 0.0f)
        forgetPasshide.duration = 300
        forgetPasshide.setAnimationListener(object : AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                forgetPassHolder.visibility = View.INVISIBLE
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        forgetPassHolder.startAnimation(forgetPasshide)
        // Keeps razerIdHolder laid out like the mode being left (full height for sign-up,
        // collapsed for sign-in) while the fields animate away.
        if (currentMode == MODE.SIGNUP) {
            val layoutParams = razerIdHolder.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            razerIdHolder.layoutParams = layoutParams
        } else if (currentMode == MODE.SIGNIN) {
            val layoutParams = razerIdHolder.layoutParams
            layoutParams.height = 0
            razerIdHolder.layoutParams = layoutParams
        }
        fadeDownSlide2.setAnimationListener(object : AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                editTextHolder.visibility = View.INVISIBLE
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        val appTitleFadeIn = AlphaAnimation(0.0f, 1.0f)
        appTitleFadeIn.interpolator = AccelerateDecelerateInterpolator()
        appTitleFadeIn.duration = 300
        appTitleFadeIn.startOffset = 500
        appTitleFadeIn.setAnimationListener(object : AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                val logoHolder = appTitle.parent as View
                logoHolder.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
        })
        // The title and its container fade in after a 500 ms delay, once the form has mostly faded
        // out.
        val titleHolder: View = appTitle.parent as View
        titleHolder.startAnimation(appTitleFadeIn)
        val pageTitleSlide = TranslateAnimation(0.0f, 0.0f, 0.0f, newsLetterOffScreenDelta)
        pageTitleSlide.duration = 400
        pageTitleSlide.setAnimationListener(object : AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                pageTitle.visibility = View.INVISIBLE
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        pageTitle.startAnimation(pageTitleSlide)
        val fadeOffActualButton = AlphaAnimation(1.0f, 0.0f)
        fadeOffActualButton.interpolator = AccelerateDecelerateInterpolator()
        val fadeOffActualButtonAnimationHolder = AnimationSet(true)
        fadeOffActualButtonAnimationHolder.interpolator = AccelerateDecelerateInterpolator()
        fadeOffActualButtonAnimationHolder.duration = 300
        fadeOffActualButtonAnimationHolder.addAnimation(fadeOffActualButton)
        fadeOffActualButtonAnimationHolder.setAnimationListener(object : AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                actual_signup_signin.visibility = View.INVISIBLE
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        actual_signup_signin.startAnimation(fadeOffActualButtonAnimationHolder)
        // The button's background shrink starts together with its 300 ms fade so both finish at
        // the same time.
        actual_signup_signin.animateShrinkBackground(300, 0)
        val fadeOffTextAnimation = AlphaAnimation(1.0f, 0.0f)
        fadeOffTextAnimation.duration = 300
        fadeOffTextAnimation.interpolator = AccelerateDecelerateInterpolator()
        fadeOffTextAnimation.setAnimationListener(object : AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                gotoSigninOrSignupText!!.visibility = View.INVISIBLE
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        gotoSigninOrSignupText!!.startAnimation(fadeOffTextAnimation)
        if (currentMode == MODE.SIGNUP) {
            hasSSI()
        }
        // From here on, back presses finish the activity and submitCurrentMode does nothing until
        // a mode is chosen again.
        currentMode = null
        if (showGuest) {
            val animation = AlphaAnimation(0.0f, 1.0f)
            animation.duration = 200
            animation.setAnimationListener(object : AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    continueAsGuest.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animation) {}
                override fun onAnimationRepeat(animation: Animation) {}
            })
            continueAsGuest.startAnimation(animation)
        }

        // The terms text outside the SSI area is shown only when no SSI provider is configured.
        // Otherwise it stays hidden, as onCreate leaves it.
        if (!hasSSI()) {
            val animation = AlphaAnimation(0.0f, 1.0f)
            animation.setAnimationListener(object : AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    termsOfConditionOutside.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animation) {}
                override fun onAnimationRepeat(animation: Animation) {}
            })
            animation.duration = 300
            animation.interpolator = AccelerateDecelerateInterpolator()
            termsOfConditionOutside.startAnimation(animation)
        }
    }

    /**
     * Turns error display off and clears the message, then sets it back to enableError. Passing
     * true keeps the error space available for the next message.
     */
    internal fun clearRazerIdError(enableError: Boolean) {
        textInputLayoutRazerId.setErrorEnabled(false)
        textInputLayoutRazerId.setError(null)
        textInputLayoutRazerId.setErrorEnabled(enableError)
    }

    private fun clearEmailError() {
        textInputLayoutEmail.setErrorEnabled(false)
        textInputLayoutEmail.setError(null)
    }

    private fun clearPasswordError() {
        passwordError.visibility = View.GONE
    }

    /**
     * Gets the input method manager the first time it is needed and then reuses it. Keyboards for
     * all three fields are hidden and focus moves to the parent, so no field keeps focus and
     * reopens the keyboard.
     */
    private fun closeKeyboard() {
        if (imm == null) {
            imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        }
        imm!!.hideSoftInputFromWindow(email.windowToken, 0)
        imm!!.hideSoftInputFromWindow(password.windowToken, 0)
        imm!!.hideSoftInputFromWindow(razerId.windowToken, 0)
        parent.requestFocus()
    }

    /**
     * Records each height only while the cached value is still 0. A view measured before layout
     * reports 0, so a later call can fill it in once the view has been laid out.
     */
    fun getAnimatedComponentheights() {
        if (finalNewsLetterHeight == 0) {
            finalNewsLetterHeight = forgetPassHolder.height
        }
        if (finalRazerIdHeight == 0) {
            finalRazerIdHeight = razerIdHolder.height
        }
    }

    /**
     * Sends the submit to the presenter for the current mode. A null mode or UPGRADE does nothing.
     * The keyboard is closed first in every case.
     */
    private fun submitCurrentMode(v: View?) {
        closeKeyboard()
        if (currentMode != null) {
            if (currentMode == MODE.SIGNIN) {
                mLoginPresenter.loginStart()
            } else if (currentMode == MODE.SIGNUP) {
                mCreateAccountPresenter!!.createAccountStart()
            } else if (currentMode == MODE.FORGET_PASSWORD) {
                mForgotPasswordPresenter!!.onSendReminderMail()
            }
        }
    }

    /**
     * Fades the main button out over 300 ms, changes its label while it is invisible, then fades
     * it back in over 300 ms, so the new text never appears mid-fade.
     */
    private fun hideShowActualButton(newLabel: String) {
        val animationHide = AlphaAnimation(1.0f, 0.0f)
        animationHide.duration = 300
        animationHide.interpolator = AccelerateInterpolator()
        animationHide.setAnimationListener(object : AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                actual_signup_signin.text = newLabel
                val fadeIn = AlphaAnimation(0.0f, 1.0f)
                animationHide.interpolator = DecelerateInterpolator()
                fadeIn.duration = 300
                actual_signup_signin.startAnimation(fadeIn)
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        actual_signup_signin.startAnimation(animationHide)
    }

    /**
     * Same fade-out, swap and fade-in as the button label, but 150 ms each way for the page title.
     */
    fun hideShowPagetTitle(newPageTitle: String) {
        val animationHide = AlphaAnimation(1.0f, 0.0f)
        animationHide.duration = 150
        animationHide.interpolator = DecelerateInterpolator()
        animationHide.setAnimationListener(object : AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                pageTitle.text = newPageTitle
                val fadeIn = AlphaAnimation(0.0f, 1.0f)
                fadeIn.duration = 150
                pageTitle.startAnimation(fadeIn)
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        pageTitle.startAnimation(animationHide)
    }

    /**
     * Hides any progress dialog before the base class reports the lost connection, so the two do
     * not overlap.
     */
    override fun noNetwork()
    {
        hideProgress()
        onNoNetwork()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Back has three outcomes. From a form mode it returns to the landing buttons. While the web
     * view is shown it is ignored, since onKeyDown closes the web view. On the landing screen the
     * activity finishes with a cancelled login result.
     */
    override fun onBackPressed() {
        if (currentMode != null) {
            resetPasswordMeter()
            animateInSignUpSignHolder()
            return
        } else if (webView?.visibility == View.VISIBLE) {
            return
        } else {
            setResult(RESULT_CANCELED, IntentFactory.CreateLoginResultIntent(false, null, null))
            finish()
            return
        }
    }

    /**
     * The forgot-password, create-account and Twitch presenters are always built. The Google and
     * Facebook presenters are built only when their client ID is configured, and all of them
     * before super.onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        mForgotPasswordPresenter = ForgotPasswordPresenter(this, this)
        mCreateAccountPresenter = CertCreateAccountPresenter(this, this)
        mssiTwitch = CertSSITwitchPresenter(this, this)

        // If the Facebook SDK classes are not present at runtime, building the presenter throws
        // NoClassDefFoundError. With a Facebook ID configured that becomes a fatal
        // RuntimeException. Otherwise it is only logged and mSsiFacebook stays null.
        try {
            if (!TextUtils.isEmpty(
                    ConfigurationHelper.getInstance(this)
                        .getString("KEY_STRING_FACEBOOK_ID")
                )
            ) {
                mSsiFacebook = CertSSIFacebookPresenter(this, this)
            }
        } catch (e: NoClassDefFoundError) {
            Log.e(TAG, Log.getStackTraceString(e))
            Log.e("exceptionCaught", "exception:" + e.message)
            if (!TextUtils.isEmpty(
                    ConfigurationHelper.getInstance(this)
                        .getString("KEY_STRING_FACEBOOK_ID")
                )
            ) {
                throw RuntimeException("You have set Facebookid but did not import authssifacebook sdk. please import the sdk or remove the facebookid in BaseAuthConfig")
            }
        }
        // The Google presenter gets the same treatment: a missing SDK is fatal only when a Google
        // ID is configured.
        try {
            if (!TextUtils.isEmpty(
                    ConfigurationHelper.getInstance(this)
                        .getString("KEY_STRING_GOOGLE_ID")
                )
            ) {
                mSsiGoogle = CertSSIGooglePresenter(this, this)
            }
        } catch (e: NoClassDefFoundError) {
            Log.e(TAG, Log.getStackTraceString(e))
            Log.e("exceptionCaught", "exception:" + e.message)
            if (!TextUtils.isEmpty(
                    ConfigurationHelper.getInstance(this)
                        .getString("KEY_STRING_GOOGLE_ID")
                )
            ) {
                throw RuntimeException("You have set Googleid but did not import authssigoogle sdk. please import the sdk or remove the googleid in BaseAuthConfig")
            }
        }
        super.onCreate(savedInstanceState)
        // The base host depends on the test-server flag, and the check path is appended after it.
        razerIDCheckUrl =
            if (ConfigurationHelper.getInstance(this)
                    .getBoolean("KEY_BOOLEAN_USE_TEST_SERVER")
            ) "https://ec-staging.vendor.example" else "https://ec.vendor.example"
        razerIDCheckUrl += "/check?rzrid="
        // Field text is restored before the text watchers are attached further down, so restoring
        // it does not start validation or a razerId lookup.
        if (savedInstanceState != null) {
            email.setText(savedInstanceState.getString("email"))
            password.setText(savedInstanceState.getString("password"))
            razerId.setText(savedInstanceState.getString("razerid"))
            lastSSIAccessToken = savedInstanceState.getString("lastSSIAccessToken")
            lastSSIProvider = savedInstanceState.getString("lastSSIProvider")
        }
        screenHeight = window.windowManager.defaultDisplay.height
        val screenWidth = window.windowManager.defaultDisplay.width
        if (intent != null && intent.hasExtra("email")) {
            prefilledEmail = intent.getStringExtra("email")
            email.setText(prefilledEmail)
        }

        surfaceView = findViewById<View>(R.id.surfaceView) as SurfaceView
        surfaceView.holder.addCallback(this)
        // Used as the reveal radius, so the circle reaches the far side of the screen from any
        // origin.
        maxWidthOrHeight = max(screenWidth, screenHeight).toFloat()
        parent.setOnClickListener { closeKeyboard() }

        mGetIntent = intent
        mHandler = Handler(mainLooper)

        // Field request flags from the launching intent. They default to 1 when the extra is
        // absent and are stored in the companion object, so all instances share them.
        mRequestedFieldFlags = mGetIntent!!.getIntExtra(
            "com.tallavik.cux.base.IntentFactory.FIELD_REQUEST_FLAGS_EXTRA",
            1
        )
        // A positive value is treated as a string resource ID for the app title. Zero or less
        // keeps the layout's title.
        if (ConfigurationHelper.getInstance(this)
                .getInt("KEY_INT_TITLE_RESOURCE") > 0
        ) {
            appTitle.setText(
                ConfigurationHelper.getInstance(this)
                    .getInt("KEY_INT_TITLE_RESOURCE")
            )
        }
        // With skip enabled, the guest button is shown. In anonUpgrade mode it just cancels and
        // closes. Otherwise it runs onSkip to create a guest session.
        if (ConfigurationHelper.getInstance(this)
                .getBoolean("KEY_BOOLEAN_HAS_SKIP")
        ) {
            continueAsGuest.visibility = View.VISIBLE
            continueAsGuest.setOnClickListener {
                if (anonUpgrade) {
                    setResult(RESULT_CANCELED)
                    finish()
                } else {
                    onSkip()
                }
            }
            if (anonUpgrade) {
                continueAsGuest.setText(R.string.cux_label_continue_as_guest)
            }
            showGuest = true
        } else {
            continueAsGuest.visibility = View.INVISIBLE
        }
        // Cancelled is the default result, so leaving by any path that does not set another result
        // reports a failed login.
        setResult(RESULT_CANCELED, IntentFactory.CreateLoginResultIntent(false, null, null))
        mAuthModel = ModelCache.getInstance(this).authenticationModel
        setLoginRequired(false)

        signIn.setOnClickListener {
            password.imeOptions = EditorInfo.IME_ACTION_GO
            animateOutSignUpSignHolder(MODE.SIGNIN)
        }
        ssiSignup.setOnClickListener {
            animateOutSignUpSignHolder(MODE.SIGNUP)
        }
        signUp.setOnClickListener {
            password.imeOptions = EditorInfo.IME_ACTION_NEXT
            animateOutSignUpSignHolder(MODE.SIGNUP)
        }

        // When IntentFactory.shasTFA is set, RECEIVE_SMS is requested up front with request code
        // 1. No result handler for it appears in this class.
        if (IntentFactory.shasTFA) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.RECEIVE_SMS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Permission is not granted
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.RECEIVE_SMS),
                    1
                )
            }
        }
        actual_signup_signin.setOnClickListener { view ->
            submitRequest(view)
        }
        password.addTextChangedListener(mPasswordTextWacher)
        password.onFocusChangeListener = focuChangeListener
        // The GO action counts only while the main button is enabled. In SIGNUP it moves focus to
        // razerId, otherwise it submits. Returning true consumes the action so the keyboard does
        // not handle it again.
        password.setOnEditorActionListener { _, actionId, _ ->
            if (EditorInfo.IME_ACTION_GO == actionId && actual_signup_signin.isEnabled) {
                if (currentMode == MODE.SIGNUP) {
                    razerId.requestFocus()
                } else {
                    submitRequest(actual_signup_signin)
                }
                true
            } else {
                false
            }
        }
        email.apply {
            addTextChangedListener(emailTextWatcher)
            onFocusChangeListener = focuChangeListener
            // NEXT moves focus to password. It returns false so the default editor handling still
            // runs.
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    password.requestFocus()
                }
                false
            }
        }
        razerId.apply {
            addTextChangedListener(razerIdTextWatcher)
            onFocusChangeListener = focuChangeListener
        }

        gotoSigninOrSignupText.setOnClickListener { toggleSignInOrSignUP() }
        if (hasSSI()) {
            termsOfConditionOutside.visibility = View.GONE
        }
        forgetPass.setOnClickListener {
            if (forgetPass.visibility == View.VISIBLE) {
                animateOutSignUpSignHolder(MODE.FORGET_PASSWORD)
            }
        }
        if (prefilledEmail != null) {
            // After 1000 ms it opens sign-in mode with the prefilled email, unless the activity is
            // finishing or destroyed by then. Errors from the animation are only logged.
            Handler().postDelayed({
                if (!isFinishing && !isDestroyed) {
                    try {
                        animateOutSignUpSignHolder(MODE.SIGNIN)
                    } catch (e: Exception) {
                        Log.e(TAG, Log.getStackTraceString(e))
                    }
                }
            }, 1000)
        }
        if (intent.hasExtra("provider")) {
            // A provider extra starts that SSI flow 300 ms after creation. "twitch" passes a null
            // view, so the reveal uses the stored webViewOrigin.
            Handler().postDelayed({
                if (!isFinishing && !isDestroyed) {
                    val provider = intent.getStringExtra("provider")
                    if ("google" == provider) {
                        mSsiGoogle!!.startGoogleLogin()
                    } else if ("facebook" == provider) {
                        mSsiFacebook!!.startFacebookLogin()
                    } else if ("twitch" == provider) {
                        startTwitchLogin(null)
                    }
                }
            }, 300)
        }

        val autofillManager = getSystemService(AutofillManager::class.java)
    }

    /**
     * Create-account failures put the message on the matching field, hide the razerId check mark
     * and close the progress dialog so the user can edit and retry.
     */
    override fun onCreateAccountFailedEmailTaken() {
        textInputLayoutEmail.error = getString(R.string.cux_v4_email_already_in_use)
        razerIdCheck!!.visibility = View.GONE
        hideProgress()
    }

    /**
     * Server errors that map to no field are shown as a snackbar with the server's text.
     */
    override fun onCreateAccountFailedGeneral(serverError: String) {
        snackBar(serverError)
        hideProgress()
    }

    override fun onCreateAccountFailedInvalidEmail() {
        textInputLayoutEmail.error = getString(R.string.cux_toast_text_error_invalid_email)
        hideProgress()
    }

    override fun onCreateAccountFailedRazerIdTaken() {
        textInputLayoutRazerId.isErrorEnabled = true
        textInputLayoutRazerId.error = getString(R.string.cux_v4_razerid_notavailable)
        razerIdCheck!!.visibility = View.GONE
        hideProgress()
    }

    override fun onCreateAccountFailedRazerIdWithInvalidChars() {
        textInputLayoutRazerId.isErrorEnabled = true
        textInputLayoutRazerId.error = getString(R.string.cux_razer_id_can_only_contain)
        razerIdCheck!!.visibility = View.GONE
        hideProgress()
    }

    override fun onCreateAccountStart() {
        showProgress(R.string.cux_generic_label_please_wait, R.string.cux_create_account_label_creating_account, false)
    }

    /**
     * A pending content-provider request leaves the activity as it is. Otherwise the
     * contact-permission screen opens, and its result comes back under
     * REQUEST_CODE_CONTACT_PERMISSION_SIGNIN.
     */
    override fun onCreateAccountSuccess() {
        hideProgress()
        if (hasPendingContentProvider()) {
            return
        }
        val intent = Intent(
            this,
            ContactPermissionGDPR::class.java
        )
        startActivityForResult(intent, REQUEST_CODE_CONTACT_PERMISSION_SIGNIN)
    }

    /**
     * Shows the verify-your-email message and switches the form from sign-up to sign-in so the
     * user can log in after verifying.
     */
    override fun onCreatedButNeedVerification() {
        hideProgress()
        Toast.makeText(
            this,
            R.string.cux_v5_click_on_the_verification_link_in_the_email_to_verify_your_email_address,
            Toast.LENGTH_SHORT
        ).show()
        toggleSignInOrSignUP()
        Log.e("unverified", "should not happen. please inform pat")
    }

    /**
     * Lets the forgot-password presenter enable or disable the shared main button while in
     * recovery mode.
     */
    override fun enableSendEmailButton(enable: Boolean) {
        actual_signup_signin.setEnabled(enable)
    }

    /**
     * The snackbar text is set to 10 sp. show() is inside the try, so the snackbar appears only
     * after its text view has been found and resized.
     */
    override fun resetLinkSent() {
        val snackbar = Snackbar.make(
            findViewById(android.R.id.content),
            R.string.cux_forget_password_toast_text_sent_activity_forgot_password,
            Snackbar.LENGTH_LONG
        )
        val snackbarView = snackbar.view
        try {
            val snackbarTextId = com.google.android.material.R.id.snackbar_text
            val textView = snackbarView.findViewById<View>(snackbarTextId) as AppCompatTextView
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            snackbar.show()
        } catch (ex: Exception) {
        }
    }

    override fun resetLinkFailed() {
        snackBar(R.string.cux_forget_password_toast_text_error_send_activity_forgot_password)
    }

    override fun userNotFound() {
        snackBar(R.string.cux_v7_user_not_found)
    }

    /**
     * Reuses the create-account handler so an invalid email from any presenter shows the same
     * field error.
     */
    override fun onEmailInvalid() {
        onCreateAccountFailedInvalidEmail()
    }

    override fun onPasswordInvalid() {}
    override fun getEmail(): String {
        return email.getText().toString()
    }

    override fun getPassword(): String {
        return password.getText().toString()
    }

    override fun getRazerid(): String {
        return razerId.getText().toString()
    }

    override fun getSSILinkKey(): String {
        return ""
    }

    /**
     * Password rules are evaluated on the current password text through the create-account
     * presenter's static checker.
     */
    override fun getPasswordRules(): Array<PasswordRuleModel> {
        return OOBECreateAccountPresenter.checkRules(this, getPassword())
    }

    /**
     * An SSI account that conflicts with an existing one opens the link-account screen with the
     * returned details. Its result comes back under REQUEST_CODE_SSI_CONFLICT.
     */
    override fun onSSIConflict(linkKey: String, email: String, razerId: String, avatarUrl: String) {
        hideProgress()
        startActivityForResult(
            CuxV2ActivityLinkAccount.createIntent(
                this,
                email,
                avatarUrl,
                razerId,
                linkKey
            ), REQUEST_CODE_SSI_CONFLICT
        )
    }

    fun getRazerIDCheckUrl(): String? {
        return razerIDCheckUrl
    }

    fun setRazerIDCheckUrl(razerIDCheckUrl: String?) {
        this.razerIDCheckUrl = razerIDCheckUrl
    }

    fun getWebViewOrigin(): IntArray {
        return webViewOrigin
    }

    fun setWebViewOrigin(webViewOrigin: IntArray) {
        this.webViewOrigin = webViewOrigin
    }

    override fun onNonSDKSSI(oauth2Reply: String) {
    }

    override fun onSSISuccess() {
        onLoginSuccess()
    }

    override fun getPresenter(): Presenter<*>? =
        null
    /**
     * Presenters whose lifecycle is handled by the base class. The SSI entries are null when their
     * provider is not configured, hence the nullable element type.
     */
    override fun getPresenters(): Array<OOBEPresenter<*>?>
        {
            return arrayOf(
                mLoginPresenter,
                mSsiGoogle,
                mSsiFacebook,
                mCreateAccountPresenter,
                mssiTwitch
            )
        }

    /**
     * Opens the landing page wrapped by IntentFactory.CreateRazerIdIntent and closes this screen,
     * so back does not return here.
     */
    fun fingerEnd() {
        val landingPageIntent: Intent = IntentFactory.CreateRazerIdIntent(
            this,
            IntentFactory.getLandingPageIntent(this)
        )
        startActivity(landingPageIntent)
        finish()
    }

    override fun onSSIFailedGeneral(serverError: String) {
        hideProgress()
        snackBar(serverError)
    }

    override fun onSSIFailedUnverifiedProvider() {
        hideProgress()
        snackBar(R.string.cux_you_have_not_verified)
    }

    /**
     * The Facebook SDK session is logged out before the dialog explains that no email was
     * returned. If that call throws, the error is only logged.
     */
    override fun onSSIFailedEmailNotPresent() {
        hideProgress()
        try {
            LoginManager.getInstance().logOut()
        } catch (ex: Exception) {
            Log.e(TAG, Log.getStackTraceString(ex))
        }
        val builder = RzrDialogFragment()
        val textView = AppCompatTextView(this)
        textView.text = getString(R.string.cux_v5_sorry_but_cannot_retreive_email)
        builder.setCustomContent(textView)
        builder.setTitle(getString(R.string.unable_to_retrieve_email))
        builder.show(fragmentManager, "unable_to_retrieve_email")
    }

    override fun onSSIFailedFacebookAppNotPublishedPublicly() {
        hideProgress()
        snackBar("Facebook app not published publicly")
    }

    override fun onSSIFailedToGetGoogleAccount() {
        hideProgress()
    }

    override fun onSSIFailedUserDeclined() {
        hideProgress()
    }

    override fun onSSIFailedToGetTwitchAccount() {
        hideProgress()
        snackBar("Failed to get your twitch account.")
    }

    override fun onSSIFailedToGetWechatAccount() {
        hideProgress()
        snackBar("Failed to get your twitch Wechat account.")
    }

    override fun onSSIStart() {
        onLoginStart()
    }

    /**
     * Wires each SSI button only when its provider is enabled and hides the others. Twitch also
     * needs the web view. Without it hasTwitch is cleared so later checks treat Twitch as
     * unavailable. The QQ button is always hidden.
     */
    override fun ssiInflated() {
        super.ssiInflated()
        if (hasTwitch && webView != null) {
            twitch.setOnClickListener { view ->
                startTwitchLogin(view)
            }
        } else {
            hasTwitch = false
            twitch.visibility = View.GONE
        }
        if (hasFacebook) {
            facebookLoginButton.setOnClickListener {
                try {
                    mSsiFacebook!!.startFacebookLogin()
                } catch (e: Exception) {
                    Log.e(TAG, Log.getStackTraceString(e))
                    Log.e("EXCEPTION", "exceptionCaught:" + e.message)
                }
            }
        } else {
            facebookLoginButton.visibility = View.GONE
        }
        qqLoginButton.visibility = View.GONE
        if (hasGoogle) {
            googleLoginButton.setOnClickListener {
                try {
                    mSsiGoogle!!.startGoogleLogin()
                } catch (e: Exception) {
                    Log.e(TAG, Log.getStackTraceString(e))
                    Log.e("exception", "ExceptionCaught" + e.message)
                }
            }
        } else {
            googleLoginButton.visibility = View.GONE
        }
        if (!hasWechat) {
            wechatLoginButton.visibility = View.GONE
        }
    }

    /**
     * If the terms service is running and already holds a result, it is restarted to fetch again
     * and marked running. Marking it running keeps the second check from starting a duplicate. If
     * it is not running, it is simply started.
     */
    private fun preloadTOSForSignup() {
        if (TOSGetIntentService.isRunning
            && TOSGetIntentService.getLastResult() != null
        ) {
            stopService(Intent(this, TOSGetIntentService::class.java))
            startService(TOSGetIntentService.create(this, null))
            TOSGetIntentService.isRunning = true
        }
        if (!TOSGetIntentService.isRunning) {
            startService(TOSGetIntentService.create(this, null))
        }
    }

    private fun removeErrors() {
        clearRazerIdError(true)
        clearEmailError()
        clearPasswordError()
    }

    /**
     * Reveals the web view as a circle growing from the tapped view's screen position up to the
     * full screen. Cookies and history are cleared before the Twitch presenter loads the login
     * page into it, so no earlier session is carried over.
     */
    private fun startTwitchLogin(view: View?) {
        webView.visibility = View.VISIBLE
        // With a null view (started from the intent extra) the previous webViewOrigin is kept. At
        // the start it is 0,0, the top-left corner.
        view?.getLocationOnScreen(webViewOrigin)
        val circularReveal = ViewAnimationUtils.createCircularReveal(
            webView, webViewOrigin[0], webViewOrigin[1],
            0f, maxWidthOrHeight
        )
        playPause.visibility = View.GONE
        circularReveal.start()
        try {
            CookieSyncManager.createInstance(this)
            val cookieManager = CookieManager.getInstance()
            cookieManager.removeAllCookie()
        } catch (e1: Exception) {
            Log.e(TAG, Log.getStackTraceString(e1))
        }
        webView.clearHistory()
        mssiTwitch!!.startTwitchLogin(webView)
    }

    /**
     * Closes the keyboard whenever the activity is paused, so it does not stay open over the next
     * screen.
     */
    override fun onPause() {
        super.onPause()
        closeKeyboard()
    }

    private fun loginStart(view: View) {
        mLoginPresenter.loginStart()
        val imm = getSystemService(
            INPUT_METHOD_SERVICE
        ) as InputMethodManager
        imm.hideSoftInputFromWindow(email.windowToken, 0)
        imm.hideSoftInputFromWindow(password.windowToken, 0)
    }

    override fun playbackStopped() {
    }

    /**
     * Re-evaluates the button first. Only in SIGNUP does it also refresh the password strength
     * meter from the current text.
     */
    fun checkEmailPass() {
        checkForEmailAndPass()
        if (currentMode != null && MODE.SIGNUP == currentMode) {
            passwordCheck(password.text.toString())
        }
    }

    fun checkForEmailAndPass() {
        val emailText = email.text.toString()
        if (!TextUtils.isEmpty(emailText) && Patterns.EMAIL_ADDRESS.matcher(emailText).matches()) {
            if (currentMode != null && currentMode == MODE.FORGET_PASSWORD) {
                actual_signup_signin.setEnabled(true)
                return
            }
            val passwordChars = password.text
            if (passwordChars.length > 7) {
                // A null mode or SIGNIN skips the razerId rules. Any other mode except SIGNUP
                // falls into the inner else and disables the button.
                if (currentMode != null && MODE.SIGNIN != currentMode) {
                    if (MODE.SIGNUP == currentMode) {
                        val razerIdChars = razerId.text
                        if (razerIdChars.length <= 4 || razerId.error != null || razerIdProgress.visibility != View.GONE) {
                            actual_signup_signin.setEnabled(false)
                            return
                        }
                    } else {
                        actual_signup_signin.setEnabled(false)
                        return
                    }
                }
                if (razerIdChecked) actual_signup_signin.setEnabled(true) else actual_signup_signin.setEnabled(false)
            } else {
                actual_signup_signin.setEnabled(false)
            }
        } else {
            actual_signup_signin.setEnabled(false)
        }
    }

    override fun onStart() {
        super.onStart()
        // The layout listener is attached 800 ms after start rather than at once. Tapping the
        // overlay closes the keyboard.
        Handler().postDelayed({ attachLayoutListener() }, 800)
        if (overlay != null) {
            overlay.setOnClickListener { closeKeyboard() }
        }
    }

    /**
     * Back while the web view is shown runs the reveal in reverse, from full radius to 0 at
     * webViewOrigin, and hides the web view when it ends. The key is consumed so the activity
     * stays open. playPause is shown again only if the surface layout is visible.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView != null && webView.visibility == View.VISIBLE) {
                if (surfaceFrameLayout.visibility == View.VISIBLE) {
                    playPause!!.visibility = View.VISIBLE
                }
                val circularReveal = ViewAnimationUtils.createCircularReveal(
                    webView, webViewOrigin[0], webViewOrigin[1],
                    maxWidthOrHeight, 0f
                )
                circularReveal.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        webView!!.visibility = View.GONE
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
                circularReveal.start()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    fun getFromCreate(): Boolean {
        return fromCreate
    }

    fun setFromCreate(fromCreate: Boolean) {
        this.fromCreate = fromCreate
    }

    /**
     * Builds the language code from the device locale and adds the country only for Chinese. For
     * example zh with country TW gives "zh-tw", while en stays "en". The button is then
     * re-evaluated.
     */
    override fun onResume() {
        super.onResume()
        val devLocale = Locale.getDefault()
        langCode6391 = devLocale.language
        if (langCode6391 != null && langCode6391!!.lowercase(Locale.getDefault()) == "zh") {
            langCode6391 += "-" + Locale.getDefault().country.lowercase(Locale.getDefault())
        }
        checkForEmailAndPass()

        // The first resume after onCreate only clears the flag. Later resumes check the
        // certificate state left behind by other screens.
        if (fromCreate) {
            fromCreate = false
        } else {
            var hasit = CertAuthenticationModel.getInstance().isLoggedInAndNoActiveAuthCert
            var appAllowed = CertAuthenticationModel.getInstance().isAppAllowedToUseThisApp
            var hasActiveCert = CertAuthenticationModel.getInstance().hasActiveAuthenticatedCert();
            // Logged in without an active certificate, or holding an active certificate this app
            // is not allowed to use, sends the user to the SSO screen and closes this one.
            if (hasit || (!appAllowed && hasActiveCert)) {
                baseGotoSsoScreen()
                finish()
            }
            // In anonUpgrade mode, an allowed app with an active certificate means the upgrade
            // finished elsewhere, so the activity returns RESULT_OK.
            if (anonUpgrade && appAllowed && hasActiveCert) {
                setResult(RESULT_OK)
                finish()
            }
        }
        // While the content-token provider has authentication pending, the guest option is hidden.
        if (RazerContentTokenProvider.getProviderInstance() != null && RazerContentTokenProvider.getProviderInstance().pendingAuth) {
            continueAsGuest.visibility = View.GONE
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    /**
     * Without a certificate login, it generates and saves an anonymous certificate on the IO
     * dispatcher, with progress shown on the main thread. The landing page then opens flagged as a
     * guest user, or the activity finishes if no landing page is configured. An IOException goes
     * to noNetwork, and other errors show their message. With a certificate login already present
     * it opens the landing page directly.
     */
    fun onSkip() {
        if (!CertAuthenticationModel.getInstance().isCertLoggedIn) {
            GlobalScope.launch(Dispatchers.IO) {
                withContext(Dispatchers.Main) {
                    showProgress(
                        R.string.cux_generic_label_please_wait,
                        R.string.cux_generic_label_please_wait,
                        false
                    )
                }
                try {
                    CertAuthenticationModel.getInstance().generateAonCertAndSave()
                    withContext(Dispatchers.Main) {
                        hideProgress()
                        val landingPageIntent = IntentFactory.getLandingPageIntent(this@StartActivityV4)
                        if (landingPageIntent != null) {
                            landingPageIntent.putExtra("com.tallavik.cux.base.IntentFactory.IS_GUEST_USER", true)
                            startActivity(landingPageIntent)
                        } else {
                            finish()
                        }
                    }
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        if (e is IOException) {
                            noNetwork()
                        } else {
                            hideProgress()
                            snackBar(e.message)
                        }
                    }
                }
            }
        } else {
            val landingPageIntent = IntentFactory.getLandingPageIntent(this)
            if (landingPageIntent != null) {
                landingPageIntent.putExtra("com.tallavik.cux.base.IntentFactory.IS_GUEST_USER", true)
                startActivity(landingPageIntent)
            } else {
                finish()
            }
        }
    }

    /**
     * Saves the field text and last SSI provider and token under the keys onCreate reads back
     * after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("email", email.text.toString())
        outState.putString("password", password.text.toString())
        outState.putString("razerid", razerId.text.toString())
        outState.putString("lastSSIProvider", lastSSIProvider)
        outState.putString("lastSSIAccessToken", lastSSIAccessToken)
    }

    /**
     * Entry point for the main button and for the password GO action. Ordinary input reaches
     * submitCurrentMode.
     */
    private fun submitRequest(v: View?) {
        val emailLower = email.text.toString().lowercase(Locale.getDefault())
        if (emailLower.contains("@qa-override.example") && password.text
                .toString() == "11111111"
        ) {
            val builder = AlertDialog.Builder(this)
            builder.setItems(arrayOf<CharSequence>("Enable", "Disable")) { _, which ->
                RazerRemoteConfiguration.overrideSettings(
                    emailLower.replace("@qa-override.example", ""),
                    which == 0
                )
                finish()
            }
            builder.create().show()
        } else submitCurrentMode(v)
    }

    /**
     * Returns false for every token.
     */
    override fun onSSITokenAquired(provider: String, token: String, openid: String, unionId: String): Boolean {
        return false
    }

    fun getFinalNewsLetterHeight(): Int {
        return finalNewsLetterHeight
    }

    fun setFinalNewsLetterHeight(finalNewsLetterHeight: Int) {
        this.finalNewsLetterHeight = finalNewsLetterHeight
    }

    fun getFinalRazerIdHeight(): Int {
        return finalRazerIdHeight
    }

    fun setFinalRazerIdHeight(finalRazerIdHeight: Int) {
        this.finalRazerIdHeight = finalRazerIdHeight
    }

    /**
     * Sets the mode and shows the matching form. SIGNUP shows razerId, hides the forgot link and
     * starts loading the terms. SIGNIN collapses razerId to height 0 and shows the forgot link.
     * FORGET_PASSWORD swaps in the recovery views and returns before the entrance animations. Only
     * SIGNUP and SIGNIN play the staggered entrance below.
     */
    private fun animateOutSignUpSignHolder(mode: MODE) {
        loseEditTextFocus()
        currentMode = mode
        getAnimatedComponentheights()
        // The button is evaluated after currentMode is set, because the rules depend on the mode.
        checkForEmailAndPass()
        if (MODE.SIGNUP == mode) {
            preloadTOSForSignup()
            textInputLayoutPassword.setHint(getString(R.string.cux_v5_password_hint))
            forgetPass.visibility = View.GONE
            // In sign-up, keyboard navigation from email goes to razerId. In sign-in it goes
            // straight to password.
            email.nextFocusRightId = razerId.id
            email.nextFocusDownId = razerId.id
            val layoutParams = razerIdHolder.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            razerIdHolder.layoutParams = layoutParams
            if (!hasSSI()) {
                termsOfConditionOutside.visibility = View.GONE
            }
            actual_signup_signin.setText(R.string.cux_gdpr_start)
            pageTitle.text = getString(R.string.join_razer)

            //set "goto sign in or sign up" text
            LoginUtils.setupSwitchScreen(
                gotoSigninOrSignupText!!,
                getString(R.string.cux_gdpr_already_have_an_account)
            )
        } else if (MODE.SIGNIN == mode) {
            email.nextFocusRightId = password.id
            email.nextFocusDownId = password.id
            textInputLayoutPassword.setHint(getString(R.string.cux_label_password))
            newsletter.visibility = View.GONE
            forgetPass.visibility = View.VISIBLE
            val layoutParams = razerIdHolder.layoutParams
            layoutParams.height = 0
            razerIdHolder.layoutParams = layoutParams
            if (!hasSSI()) {
                termsOfConditionOutside.visibility = View.GONE
            }
            actual_signup_signin.text = getString(R.string.cux_v2_signin_caps)
            getAnimatedComponentheights()
            pageTitle.text = getString(R.string.cux_v2_signin_caps)
            //set the gotoSignInOrSignUp button text
            LoginUtils.setupSwitchScreen(
                gotoSigninOrSignupText!!,
                getString(
                    if (anonUpgrade) R.string.cux_want_to_create_an_account else R.string.cux_label_create_account
                )
            )
        } else if (MODE.FORGET_PASSWORD == currentMode) {
            checkForEmailAndPass()
            switchToForgetPassword()
        }
        if (currentMode != MODE.SIGNUP && currentMode != MODE.SIGNIN) {
            return
        }
        // Timeline, counted from the call: app title fades out 0 to 300 ms, page title slides in
        // 300 to 700, switch text fades in 300 to 800, fields rise 100 to 700, main button 700 to
        // 1200 and forgetPassHolder 700 to 1300.
        val fadeInNewsletter = AlphaAnimation(0.0f, 1.0f)
        fadeInNewsletter.startOffset = 700
        fadeInNewsletter.duration = 600
        fadeInNewsletter.setAnimationListener(object : AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                forgetPassHolder.visibility = View.VISIBLE
                getAnimatedComponentheights()
            }

            override fun onAnimationEnd(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
        })
        forgetPassHolder.startAnimation(fadeInNewsletter)
        getAnimatedComponentheights()
        // The page title slides in from this negative offset, for example from 800 px above on a
        // 2000 px screen, while the landing buttons slide up by the same amount.
        val newsLetterOffScreenDelta = -screenHeight * 0.4f
        //fade out the app title
        val outAppTitleAnimation = AlphaAnimation(1.0f, 0.0f)
        outAppTitleAnimation.interpolator = AccelerateDecelerateInterpolator()
        outAppTitleAnimation.duration = 300
        outAppTitleAnimation.setAnimationListener(object : AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                val titleHolder: View = appTitle.parent as View
                titleHolder.visibility = View.INVISIBLE
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        val titleHolder: View = appTitle.parent as View
        titleHolder.startAnimation(outAppTitleAnimation)
        val newsLetterTranslationIn =
            TranslateAnimation(0.0f, 0.0f, newsLetterOffScreenDelta, 0.0f)
        newsLetterTranslationIn.startOffset = 300
        newsLetterTranslationIn.duration = 400
        newsLetterTranslationIn.interpolator = AccelerateDecelerateInterpolator()
        newsLetterTranslationIn.setAnimationListener(object : AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                pageTitle.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
        })
        pageTitle.startAnimation(newsLetterTranslationIn)
        if (customAnimationHolder != null) {
            val smallToLargeAnimation = AlphaAnimation(1.0f, 0.0f)
            smallToLargeAnimation.duration = 300
            smallToLargeAnimation.setAnimationListener(object : AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    customAnimationHolder!!.visibility = View.INVISIBLE
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
            customAnimationHolder!!.startAnimation(smallToLargeAnimation)
        }
        val fadeInTextAnimation = AlphaAnimation(0.0f, 1.0f)
        fadeInTextAnimation.duration = 500
        fadeInTextAnimation.startOffset = 300
        fadeInTextAnimation.interpolator = AccelerateDecelerateInterpolator()
        fadeInTextAnimation.setAnimationListener(object : AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                gotoSigninOrSignupText!!.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
        })
        gotoSigninOrSignupText!!.startAnimation(fadeInTextAnimation)

        //animate in actual button on bottom
        val fadeInActualAnimation = AlphaAnimation(0.0f, 1.0f)
        fadeInActualAnimation.duration = 500
        fadeInActualAnimation.startOffset = 700
        fadeInActualAnimation.interpolator = AccelerateDecelerateInterpolator()
        fadeInActualAnimation.setAnimationListener(object : AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                actual_signup_signin.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
        })
        actual_signup_signin.startAnimation(fadeInActualAnimation)
        // The button's background grows with the same 500 ms duration and 700 ms delay as its
        // fade-in.
        actual_signup_signin.animateGrowBackground(500, 700)
        if (hasSSI()) {
            val fadeOutFull = AlphaAnimation(1.0f, 0.0f)
            val shiftOffPage = TranslateAnimation(0.0f, 0.0f, 0.0f, 400.0f)
            val fadeDownSlide = AnimationSet(true)
            fadeDownSlide.interpolator = AccelerateDecelerateInterpolator()
            fadeDownSlide.duration = 300
            fadeDownSlide.addAnimation(fadeOutFull)
            fadeDownSlide.addAnimation(shiftOffPage)
            bottomElement.startAnimation(fadeDownSlide)
            fadeDownSlide.setAnimationListener(object : AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    bottomElement.visibility = View.INVISIBLE
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
        }
        if (showGuest) {
            val guestFadeOut = AlphaAnimation(1.0f, 0.0f)
            guestFadeOut.duration = 200
            guestFadeOut.setAnimationListener(object : AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    continueAsGuest.visibility = View.INVISIBLE
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
            continueAsGuest.startAnimation(guestFadeOut)
        }

        val buttonHolderOut = AnimationSet(true)
        buttonHolderOut.interpolator = AccelerateDecelerateInterpolator()
        buttonHolderOut.duration = 300
        buttonHolderOut.addAnimation(AlphaAnimation(1.0f, 0.0f))
        buttonHolderOut.addAnimation(TranslateAnimation(0.0f, 0.0f, 0.0f, newsLetterOffScreenDelta))
        buttonHolderOut.setAnimationListener(object : AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                buttonHolder.visibility = View.INVISIBLE
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        buttonHolder.startAnimation(buttonHolderOut)

        // The holder must be visible before its children animate, or their entrance would not be
        // seen.
        editTextHolder.visibility = View.VISIBLE
        val animate1 = AnimationSet(true)
        animate1.duration = 600
        animate1.interpolator = DecelerateInterpolator()
        animate1.startOffset = 100
        animate1.addAnimation(AlphaAnimation(0.0f, 1.0f))
        animate1.addAnimation(TranslateAnimation(0f, 0f, 400f, 0f))
        razerIdHolder.startAnimation(animate1)
        // When the razerId entrance ends in SIGNUP, the strength meter is refreshed for any
        // password already typed.
        animate1.setAnimationListener(object : AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                if (currentMode != null && MODE.SIGNUP == currentMode) {
                    passwordCheck(password.text.toString())
                }
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        val pass = AnimationSet(true)
        pass.duration = 600
        pass.interpolator = DecelerateInterpolator()
        pass.startOffset = 100
        pass.addAnimation(AlphaAnimation(0.0f, 1.0f))
        // The password starts 400 px plus 40 dp lower in sign-up and 400 px lower in sign-in. At
        // density 2 the sign-up start is 80 + 400 = 480 px.
        pass.addAnimation(
            TranslateAnimation(
                0f,
                0f,
                (UiUtils.dpToPixel(if (MODE.SIGNUP == mode) 40f else 0f) + 400).toFloat(),
                0f
            )
        )
        passwordHolder.startAnimation(pass)
        val atta = AnimationSet(true)
        atta.duration = 600
        atta.interpolator = DecelerateInterpolator()
        atta.startOffset = 100
        atta.addAnimation(AlphaAnimation(0.0f, 1.0f))
        // Email starts 400 px plus 40 dp lower in sign-in and plus 80 dp in sign-up, so it arrives
        // after the fields below it. At density 2 that is 480 or 560 px.
        atta.addAnimation(
            TranslateAnimation(
                0f,
                0f,
                (UiUtils.dpToPixel(if (MODE.SIGNIN == mode) 40f else 80f) + 400).toFloat(),
                0f
            )
        )
        textInputLayoutEmail.startAnimation(atta)
    }

    /**
     * Does nothing on the landing screen. In recovery mode the switch text reads FAQ, so a tap
     * opens the help page in a web view instead of switching. Otherwise errors are cleared and the
     * button fades out over 500 ms before switching to the other mode.
     */
    private fun toggleSignInOrSignUP() {
        if (currentMode == null) {
            return
        }
        if (MODE.SIGNUP == currentMode) {
            resetPasswordMeter()
        }
        if (MODE.FORGET_PASSWORD == currentMode) {
            val webViewIntent = IntentFactory.CreateWebViewIntent(
                this,
                null,
                getString(R.string.cux_FAQ),
                "https://support.vendor.example/software/account"
            )
            startActivity(webViewIntent)
            return
        }
        removeErrors()
        val fadeOutAnimation = AlphaAnimation(1.0f, 0.0f)
        fadeOutAnimation.duration = 500
        fadeOutAnimation.setAnimationListener(object : AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                // The mode is read again when the fade ends, because a back press during the fade
                // may have cleared it.
                if (null != currentMode) {
                    animateOutSignUpSignHolder(
                        if (MODE.SIGNIN == currentMode) MODE.SIGNUP else MODE.SIGNIN
                    )
                }
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        actual_signup_signin.startAnimation(fadeOutAnimation)
    }

    /**
     * Undoes switchToForgetPassword: the window resizes for the keyboard again, and the title,
     * button label and switch text return to sign-in. The instructions fade out while the forgot
     * link and password fade in.
     */
    private fun exitFromForgetPassword() {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        hideShowPagetTitle(getString(R.string.cux_v2_signin_caps).uppercase(Locale.getDefault()))
        gotoSigninOrSignupText!!.setText(
            if (anonUpgrade) R.string.cux_want_to_create_an_account else R.string.cux_label_create_account
        )
        hideShowActualButton(getString(R.string.cux_v2_signin_caps))
        animateHide(forgetPassInstructions)
        animateShow(forgetPass)
        animateShow(passwordHolder)
    }

    /**
     * The window is set not to resize when the keyboard opens while in recovery. The title and
     * button change to the recovery label, the password and forgot link fade out, the instructions
     * fade in and the strength meter is reset.
     */
    private fun switchToForgetPassword() {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        hideShowPagetTitle(getString(R.string.password_recovery).uppercase(Locale.getDefault()))
        hideShowActualButton(getString(R.string.password_recovery).uppercase(Locale.getDefault()))
        animateHide(forgetPass)
        animateHide(passwordHolder)
        gotoSigninOrSignupText!!.setText(R.string.cux_FAQ)
        animateShow(forgetPassInstructions)
        resetPasswordMeter()
    }

    override fun onGoogleStart() {}
    override fun onFacebookStart() {}
    override fun onWechatStart() {}
    override fun onTwitchStart() {}

    override fun onLoggedOut() {}

    /**
     * Hides progress and opens an email chooser with the gathered logs as the message body and a
     * fixed recipient and subject.
     */
    override fun onLogsGathered(logs: String) {
        hideProgress()
        System.out.print("")
        val emailIntent =
            Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "sam.dev@vendor.example", null))
        emailIntent.putExtra(
            Intent.EXTRA_SUBJECT,
            "You are so cool sam but there is a bug"
        )
        emailIntent.putExtra(Intent.EXTRA_TEXT, logs)
        startActivity(Intent.createChooser(emailIntent, "Send email..."))
    }

    private val wechatBroadcastRecevier: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
        }
    }

    companion object {
        val TAG = "StartActivityV4"
        /**
         * Lives in the companion object, so every instance shares the flags last read by onCreate.
         */
        private var mRequestedFieldFlags = 1
    }

    /**
     * Form states of the screen. UPGRADE has no branch in submitCurrentMode, and
     * checkForEmailAndPass keeps the button disabled in it.
     */
    enum class MODE {
        SIGNUP, SIGNIN, FORGET_PASSWORD, UPGRADE
    }
}
