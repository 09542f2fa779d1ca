/*
 * A dialog fragment that is configured by chained setters and then shown. The factory puts the
 * title and message into the fragment arguments. onCreateView inflates either the custom layout or
 * the default one. onViewCreated reads the arguments, applies the stored labels, colours,
 * visibilities and width rules to the views, and wires both buttons to dismiss and then report the
 * dialog type string to the callbacks. The setters only store field values, so they take effect
 * only if they are called before the view is created.
 */
package com.daltanor.audiocompanion.customviews

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.utils.setSingleOnClickListener

/**
 * Open so that subclasses such as LottieAlertDialog can reuse this view setup by calling
 * super.onViewCreated.
 */
open class AlertDialog : DialogFragment() {

    /**
     * These hold View.VISIBLE or View.GONE, set by showNegativeButton and showPositiveButton and
     * copied onto the buttons in onViewCreated.
     */
    private var cancelVisibility: Int = View.VISIBLE
    private var okVisibility: Int = View.VISIBLE
    private var isShowDoNotShowAgain = false

    companion object {
        const val KEY_TITLE = "title"
        const val KEY_MSG = "message"
        /**
         * The initial dialogType, passed to both callbacks unless dialogType() replaces it.
         */
        const val DEFAULT = "default"
        /**
         * Sent to onPositiveClick in place of dialogType when the optional checkbox is shown and
         * checked.
         */
        const val DO_NOT_SHOW_AGAIN = "doNowShowAgain"

        /**
         * Title and message go into arguments rather than fields, so a recreated fragment can read
         * them again in onViewCreated.
         */
        fun newInstance(title: String, message: String): AlertDialog {
            return AlertDialog().apply {
                val args = Bundle()
                args.putString(KEY_TITLE, title)
                args.putString(KEY_MSG, message)
                arguments = args
                setStyle(STYLE_NORMAL, R.style.DialogDefault)

            }
        }
    }

    /**
     * 0 means the default fragment_alert_custom layout is used. Any other layout must contain
     * cvAlertBody, tvTitle, tvMessage, btCancel and btOk, because onViewCreated looks them up
     * without null checks.
     */
    var customLayout: Int = 0

    /**
     * Returns this so the call can be chained with the other setters.
     */
    fun withCustomLayout(@LayoutRes resLayout: Int): AlertDialog {
        customLayout = resLayout
        return this
    }

    private lateinit var rootView: View
    /**
     * These stay empty until onViewCreated overwrites them from the arguments.
     */
    private var title: String? = ""
    private var message: String? = ""
    private var negativeTxt: String = ""
    private var positiveTxt: String = ""
    private var positiveTxtColor = Color.WHITE
    private var negativeTxtColor = Color.WHITE
    private var titleColor = Color.WHITE
    private var bodyColor = Color.WHITE
    private var messageColor = Color.WHITE
    private var negativeTintColor = Color.BLACK
    private var positiveTintColor = Color.GREEN
    /**
     * Tag string echoed to both callbacks, so one listener can tell several dialogs apart.
     */
    private var dialogType = DEFAULT
    /**
     * When true, the OK button's side margins are cleared. When false, a button left alone after
     * the other is hidden shrinks to wrap its content.
     */
    private var isFullButton: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because DialogFragment adds the returned view itself.
        rootView = if (customLayout != 0) {
            inflater.inflate(customLayout, container, false)
        } else {
            inflater.inflate(R.layout.fragment_alert_custom, container, false)
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val cardBody = rootView.findViewById<CardView>(R.id.cvAlertBody)
        val title = rootView.findViewById<TextView>(R.id.tvTitle)
        val message = rootView.findViewById<TextView>(R.id.tvMessage)
        val cancel = rootView.findViewById<RazerButton>(R.id.btCancel)
        val ok = rootView.findViewById<RazerButton>(R.id.btOk)

        cardBody.setCardBackgroundColor(bodyColor)
        this.title = arguments?.getString(KEY_TITLE)
        this.message = arguments?.getString(KEY_MSG)
        title.text = this.title
        // The message is parsed as legacy HTML, so markup such as bold tags renders as styling
        // instead of literal text.
        message.text = Html.fromHtml(this.message, Html.FROM_HTML_MODE_LEGACY)
        // An empty label keeps whatever text the layout already gives the button.
        if (negativeTxt.isNotEmpty()) cancel.setText(negativeTxt)
        if (positiveTxt.isNotEmpty()) ok.setText(positiveTxt)

        if (!isFullButton) {
            // Example: with useFullButton(false) and showNegativeButton(false), cancelVisibility
            // is GONE, so OK's width becomes WRAP_CONTENT.
            if (cancelVisibility == View.GONE) ok.layoutParams.width =
                ViewGroup.LayoutParams.WRAP_CONTENT
            if (okVisibility == View.GONE) cancel.layoutParams.width =
                ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            (ok.layoutParams as ConstraintLayout.LayoutParams).apply {
                // This cast requires OK's parent to be a ConstraintLayout.
                leftMargin = 0
                rightMargin = 0
                // Reassigning the params makes the view request a new layout, so the cleared
                // margins are applied.
                ok.layoutParams = this
            }
        }

        cancel.visibility = cancelVisibility
        ok.visibility = okVisibility

        title.setTextColor(titleColor)
        message.setTextColor(messageColor)
        ok.setTextColor(positiveTxtColor)
        cancel.setTextColor(negativeTxtColor)
        // ColorStateList.valueOf gives the same tint in every state, including pressed and
        // disabled.
        ok.backgroundTintList = ColorStateList.valueOf(positiveTintColor)
        cancel.backgroundTintList = ColorStateList.valueOf(negativeTintColor)

        // The dialog is dismissed before the callback runs, so the callback can show another
        // dialog without this one still on screen.
        cancel.setSingleOnClickListener {
            dismiss()
            onNegativeClick?.invoke(dialogType)
        }

        // Nullable lookup because only some layouts include custom_checkbox. Without it, OK always
        // reports dialogType.
        val doNowShowMessageView =
            rootView.findViewById<CheckBox?>(R.id.custom_checkbox)
        ok.setSingleOnClickListener {
            dismiss()
            // A checked "do not show again" box replaces the dialog type in the callback
            if (isShowDoNotShowAgain) {
                if ((doNowShowMessageView != null) && doNowShowMessageView.isChecked) {
                    onPositiveClick?.invoke(DO_NOT_SHOW_AGAIN)
                } else {
                    onPositiveClick?.invoke(dialogType)
                }
            } else {
                onPositiveClick?.invoke(dialogType)
            }
        }
        // The checkbox is hidden unless setShowDoNotShowAgain(true) was called before the view was
        // created.
        if (doNowShowMessageView != null) {
            if (isShowDoNotShowAgain) {
                doNowShowMessageView.visibility = View.VISIBLE
            } else {
                doNowShowMessageView.visibility = View.GONE
            }
        }

    }

    /**
     * Like the other setters below, this only stores a field that onViewCreated reads, so a change
     * made after the view exists does not reach the views shown.
     */
    fun setShowDoNotShowAgain(isShowDoNotShowAgain: Boolean): AlertDialog {
        this.isShowDoNotShowAgain = isShowDoNotShowAgain
        return this
    }

    fun setTitleTextColor(@ColorInt titleColor: Int): AlertDialog {
        this.titleColor = titleColor
        return this
    }

    fun setMessageTextColor(@ColorInt messageColor: Int): AlertDialog {
        this.messageColor = messageColor
        return this
    }

    fun setPositiveText(text: String): AlertDialog {
        positiveTxt = text
        return this
    }

    fun setPositiveTextColor(@ColorInt color: Int): AlertDialog {
        positiveTxtColor = color
        return this
    }

    fun setNegativeText(text: String): AlertDialog {
        negativeTxt = text
        return this
    }

    fun setNegativeTextColor(@ColorInt color: Int): AlertDialog {
        negativeTxtColor = color
        return this
    }

    fun setNegativeTintColor(@ColorInt color: Int): AlertDialog {
        negativeTintColor = color
        return this
    }

    fun setPositiveTintColor(@ColorInt color: Int): AlertDialog {
        positiveTintColor = color
        return this
    }

    fun setBodyColor(@ColorInt bodyColor: Int): AlertDialog {
        this.bodyColor = bodyColor
        return this
    }

    /**
     * false maps to GONE rather than INVISIBLE, so the hidden button takes no space and the width
     * rules in onViewCreated can apply.
     */
    fun showPositiveButton(b: Boolean): AlertDialog {
        okVisibility = if (b) View.VISIBLE else View.GONE
        return this
    }

    fun showNegativeButton(b: Boolean): AlertDialog {
        cancelVisibility = if (b) View.VISIBLE else View.GONE
        return this
    }

    /**
     * The JvmName on each setter renames the generated JVM setter so it does not clash with the
     * explicit setOnPositiveClick and setOnNegativeClick functions below.
     */
    var onPositiveClick: ((String) -> Unit)? = null
        @JvmName("assignOnPositiveClick") set
    var onNegativeClick: ((String) -> Unit)? = null
        @JvmName("assignOnNegativeClick") set

    /** The callers' setter form of [onPositiveClick] and [onNegativeClick]. */
    fun setOnPositiveClick(listener: (String) -> Unit) { onPositiveClick = listener }
    fun setOnNegativeClick(listener: (String) -> Unit) { onNegativeClick = listener }

    /**
     * Unlike the other setters this returns Unit, so it must come last in a chain.
     */
    fun dialogType(type: String) {
        this.dialogType = type
    }

    fun useFullButton(isFullButton: Boolean): AlertDialog {
        this.isFullButton = isFullButton
        return this
    }

    override fun dismiss() {
        super.dismiss()
    }

}
