/*
 * An alert dialog that adds a Lottie animation and a message with one clickable, underlined
 * phrase. newInstance stores the raw animation resource id in the arguments beside the title and
 * message. onViewCreated first runs the base dialog setup, then loads the animation and replaces
 * the message with the use_it_now_description string, so any HTML message from the arguments is
 * overwritten. Taps on the phrase go to the listener given to setOnUnderlineClickListener.
 */
package com.daltanor.audiocompanion.customviews

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.RawRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.daltanor.audiocompanion.R

class LottieAlertDialog : AlertDialog() {

    companion object {
        private const val KEY_ANIMATION_RES = "animationRes"

        fun newInstance(title: String, message: String, @RawRes animationRes: Int): LottieAlertDialog {
            return LottieAlertDialog().apply {
                val args = Bundle().apply {
                    putString(KEY_TITLE, title)
                    putString(KEY_MSG, message)
                    putInt(KEY_ANIMATION_RES, animationRes)
                }
                arguments = args
                setStyle(STYLE_NORMAL, R.style.DialogDefault)
            }
        }
    }

    private var animationRes: Int = 0
    private var onUnderlineClickListener: (() -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // super runs first so the base class binds the title, colours and buttons before the
        // message text is replaced here.
        super.onViewCreated(view, savedInstanceState)
        // Bundle.getInt returns 0 when the key is absent.
        animationRes = arguments?.getInt(KEY_ANIMATION_RES) ?: 0

        val lottieView = view.findViewById<LottieAnimationView>(R.id.lottie_animation_view)
        lottieView.setAnimation(animationRes)

        val fullText: String = getString(R.string.use_it_now_description)
        val ss = SpannableString(fullText)

        // 点击下划线区域
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                onUnderlineClickListener?.invoke()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.setUnderlineText(true)
                // The colour and underline are applied on every draw, overriding the TextView's
                // default link styling.
                ds.setColor(ContextCompat.getColor(getContext()!!, R.color.color_888888))
            }
        }

        // 设置所有含有 span 下划线但是要指定的关键词
        val keyword = getString(R.string.underline_audio_mode)
        // This is the first case-sensitive occurrence only. For a 10-character keyword found at
        // index 20, the span covers indices 20 up to but not including 30, and EXCLUSIVE_EXCLUSIVE
        // keeps text typed at either edge out of it.
        val start = fullText.indexOf(keyword, 0, ignoreCase = false)
        ss.setSpan(
            clickableSpan,
            start,
            start + getString(R.string.underline_audio_mode).length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val tvMessage: AppCompatTextView = view.findViewById<AppCompatTextView>(R.id.tvMessage)
        tvMessage.text = ss
        // 需设置以下 code 才会生效
        tvMessage.movementMethod = LinkMovementMethod.getInstance()
    }

    fun setOnUnderlineClickListener(listener: () -> Unit) {
        onUnderlineClickListener = listener
    }
}
