/*
 * Switches the start screen between sign-in and sign-up once the animation it listens to ends. It
 * writes the new mode into the activity, rewires keyboard focus and the password hint, and fades
 * the forgot-password link in or out. It also animates the razerId holder's height with a
 * ValueAnimator that reports to TapAnimationUpdater. Validation runs only after the mode has been
 * switched.
 */
package com.tallavik.android.ui.activity

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.Animation.AnimationListener
import android.view.inputmethod.EditorInfo
import com.tallavik.android.ui.R
import com.tallavik.android.ui.activity.StartActivityV4.MODE
import com.tallavik.android.ui.utils.LoginUtils
import unnamed.TapAnimationUpdater
import java.util.Locale

/**
 * Keeps no state of its own and edits the activity's fields and views directly.
 */
class ToggleSignInOrSignUpListener(private val v: StartActivityV4) :
    AnimationListener {
    override fun onAnimationStart(animation: Animation) {

    }

    override fun onAnimationEnd(animation: Animation) {

        val additionalTitleHeight = v.animatedComponentheights
        // One 300 ms animator serves both branches. Each branch only sets its range, and the
        // animator starts after the checks further down.
        val heightAnimation = ValueAnimator()
        heightAnimation.duration = 300
        heightAnimation.addUpdateListener(TapAnimationUpdater(5, v))
        // Any other mode, null included, skips both branches, yet the checks and the title fade
        // below still run.
        if (v.currentMode == MODE.SIGNUP) {
            v.currentMode = MODE.SIGNIN

            // the field that will be fetch into focus next when 'next' button clicked
            v.password.imeOptions = EditorInfo.IME_ACTION_GO
            // Sign-in shows no razerId field, so focus moves from email straight to password.
            v.email.nextFocusRightId = v.password.id
            v.email.nextFocusDownId = v.password.id
            v.textInputLayoutPassword.hint = v.getString(R.string.cux_label_password)
            val fadeInAnimation = AlphaAnimation(0.0f, 1.0f)
            fadeInAnimation.duration = 150
            // The 150 ms delay equals the length of the fade-out in the other branch.
            fadeInAnimation.startOffset = 150
            fadeInAnimation.setAnimationListener(FadeInAnimationListener(v))
            v.forgetPass.startAnimation(fadeInAnimation)

            // Collapses the holder, for example 176 → 0 over 300 ms.
            heightAnimation.setFloatValues(v.finalRazerIdHeight, 0f)
            v.actual_signup_signin.text = v.getString(R.string.cux_v2_signin_caps)
            val singininCAPS = v.getString(R.string.cux_v2_signin_caps)
            v.hideShowPagetTitle(singininCAPS)
            LoginUtils.setupSwitchScreen(
                v.gotoSigninOrSignupText, v.getString(
                    if (v.anonUpgrade) R.string.cux_want_to_create_an_account else R.string.cux_label_create_account
                )
            )
        } else if (v.currentMode == MODE.SIGNIN) {
            v.currentMode = MODE.SIGNUP
            v.password.imeOptions = EditorInfo.IME_ACTION_NEXT
            v.email.nextFocusRightId = v.razerId.id
            v.email.nextFocusDownId = v.razerId.id
            v.textInputLayoutPassword.hint = v.getString(R.string.cux_v5_password_hint)

            val calculatedtitileHeight = v.animatedComponentheights
            val fadeOutAnimation = AlphaAnimation(1.0f, 0.0f)
            fadeOutAnimation.duration = 150
            fadeOutAnimation.setAnimationListener(object : AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                }

                // The link is removed from layout only once it is fully transparent.
                override fun onAnimationEnd(animation: Animation) {
                    v.forgetPass.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation) {
                }
            })
            v.forgetPass.startAnimation(fadeOutAnimation)
            // A height that is not positive falls back to 176, giving a range of 0 → 176.
            if (v.finalRazerIdHeight > 0) heightAnimation.setFloatValues(
                0f,
                v.finalRazerIdHeight.toFloat()
            ) else heightAnimation.setFloatValues(0f, 176f)
            print("")
            v.actual_signup_signin.setText(R.string.cux_gdpr_start)
            val join_razer = v.getString(R.string.join_razer).uppercase(Locale.getDefault())
            v.hideShowPagetTitle(join_razer)
            LoginUtils.setupSwitchScreen(
                v.gotoSigninOrSignupText,
                v.getString(R.string.cux_gdpr_already_have_an_account)
            )
        }
        // Password rules are checked only once the mode is sign-up.
        if (v.currentMode != null) {
            if (v.currentMode == MODE.SIGNUP) v.passwordCheck(
                v.password.text.toString()
            )
        }
        v.checkForEmailAndPass()
        heightAnimation.start()
        // The title text fades in over 500 ms in both modes.
        val textViewfadeInAnimation = AlphaAnimation(0.0f, 1.0f)
        textViewfadeInAnimation.duration = 500
        v.actual_signup_signin.startAnimation(textViewfadeInAnimation)
    }

    override fun onAnimationRepeat(animation: Animation) {}

    companion object {
        /**
         * Truncates the animator's Float to whole pixels, so 87.6 becomes 87. Reassigning
         * layoutParams makes the holder lay out again at the new height.
         */
        fun updateRazerIdHeight(v: StartActivityV4, heightAnimation: ValueAnimator) {
            val layoutParams = v.razerIdHolder.layoutParams
            layoutParams.height = (heightAnimation.animatedValue as Float).toInt()
            v.razerIdHolder.layoutParams = layoutParams
        }
    }
}
