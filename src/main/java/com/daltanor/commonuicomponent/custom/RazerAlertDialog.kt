/*
 * Shows an alert dialog with a title, an HTML message, a positive and a negative button and a
 * dotted progress indicator. newInstance puts the title and message into the arguments and applies
 * the RazerAlertDialog style, while the chained setters only store colors, texts and visibilities
 * in fields. onViewCreated reads the arguments and copies every stored setting onto the views
 * once, in setUpAlertView, so a setter called after the view is built has no effect until the view
 * is created again. Both click callbacks receive the dialogType string, so one listener can tell
 * several dialogs apart. showProgress and hideProgress act on the views directly and therefore
 * need a live view.
 */
package com.daltanor.commonuicomponent.custom

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.daltanor.commonuicomponent.utils.setSingleOnClickListener
import com.daltanor.commonuicomponents.R
import com.daltanor.commonuicomponents.databinding.UiFragmentDialogBinding

class RazerAlertDialog : DialogFragment() {

    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_MSG = "message"
        /**
         * This is the dialogType value passed to the click callbacks when dialogType() is never
         * called.
         */
        const val DEFAULT = "default"
        fun newInstance(title: String, message: String): RazerAlertDialog {
            val args = Bundle()
            val fragment = RazerAlertDialog()
            args.putString(KEY_TITLE, title)
            args.putString(KEY_MSG, message)
            fragment.arguments = args
            fragment.setStyle(STYLE_NORMAL, R.style.RazerAlertDialog)
            return fragment
        }
    }
    private var _binding: UiFragmentDialogBinding? = null
    private val binding get() = _binding!!
    var onPositiveClick: ((String) -> Unit)? = null
        /**
         * The renamed JVM setters keep these property setters from clashing with the
         * setOnPositiveClick and setOnNegativeClick methods below, which would otherwise compile
         * to the same signature.
         */
        @JvmName("assignOnPositiveClick") set
    var onNegativeClick: ((String) -> Unit)? = null
        @JvmName("assignOnNegativeClick") set

    /** The callers' setter form of [onPositiveClick] and [onNegativeClick]. */
    fun setOnPositiveClick(listener: (String) -> Unit) { onPositiveClick = listener }
    fun setOnNegativeClick(listener: (String) -> Unit) { onNegativeClick = listener }

    private var title: String? = ""
    private var message: String? = ""
    /**
     * These take View visibility constants and are applied in setUpAlertView; GONE on one button
     * also makes the other button wrap its content.
     */
    private var cancelVisibility = View.VISIBLE
    private var okVisibility = View.VISIBLE
    /**
     * While empty, the button keeps the text from the layout.
     */
    private var negativeTxt = ""
    private var positiveTxt = ""
    /**
     * Applied to the dotted progress view when the view is set up; it defaults to GONE, so no
     * progress shows unless requested.
     */
    private var dotProgressVisiblity  = View.GONE


    private var positiveTxtColor = Color.WHITE
    private var negativeTxtColor = Color.WHITE
    private var cardBackgroundColor = Color.WHITE
    private var titleColor = Color.BLACK
    private var messageColor = Color.BLACK
    private var negativeTintColor = Color.BLACK
    private var positiveTintColor = Color.GREEN

    /**
     * This is passed unchanged to whichever click callback fires.
     */
    private var dialogType : String = DEFAULT


    fun setDottedVisibility(visiblity : Int) : RazerAlertDialog{
        dotProgressVisiblity = visiblity
        return this
    }
    fun setNegativeButtonVisibility(visibility: Int) : RazerAlertDialog {
        cancelVisibility = visibility
        return this
    }

    fun setPositiveButtonVisibility(visibility: Int) : RazerAlertDialog {
        okVisibility = visibility
        return this
    }

    fun showProgress() {
        binding.dottedProgress.visibility = View.VISIBLE
        // INVISIBLE rather than GONE keeps the space of the buttons, so the card does not change
        // size while the progress indicator shows.
        binding.btCancel.visibility = View.INVISIBLE
        binding.btOk.visibility = View.INVISIBLE
    }

    /**
     * Both buttons become VISIBLE again, whatever visibility the setters chose.
     */
    fun hideProgress() {
        binding.dottedProgress.visibility = View.GONE
        binding.btCancel.visibility = View.VISIBLE
        binding.btOk.visibility = View.VISIBLE
    }

    fun setNegativeText(negativeTxt: String) : RazerAlertDialog {
        this.negativeTxt = negativeTxt
        return this
    }

    fun setPositiveText(positiveTxt: String) : RazerAlertDialog {
        this.positiveTxt = positiveTxt
        return this
    }

    fun setPositiveTextColor(color : Int) : RazerAlertDialog {
        this.positiveTxtColor = color
        return this
    }

    fun setNegativeTextColor(color : Int) : RazerAlertDialog {
        this.negativeTxtColor = color
        return this
    }
    fun setAlertBackgroundColor(color : Int) : RazerAlertDialog {
        this.cardBackgroundColor = color
        return this
    }
    fun setPositiveTintColor(color : Int) : RazerAlertDialog {
        this.positiveTintColor = color
        return this
    }
    fun setNegativeTintColor(color : Int) : RazerAlertDialog {
        this.negativeTintColor = color
        return this
    }
    fun setTitleTextColor(color : Int) : RazerAlertDialog {
        this.titleColor = color
        return this
    }
    fun setMessageTextColor(color : Int) : RazerAlertDialog {
        this.messageColor = color
        return this
    }
    /**
     * Unlike the other setters, this one does not return the dialog, so it cannot be chained.
     */
    fun dialogType(type : String) {
        dialogType = type
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = UiFragmentDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The title and message come from the arguments on every view creation, so they survive
        // recreation while the setter fields are read only from this instance.
        title = arguments?.getString(KEY_TITLE)
        message = arguments?.getString(KEY_MSG)

        setUpAlertView()
        // Cancel dismisses before reporting. OK does not dismiss, which leaves the caller to close
        // the dialog or to show progress while it works.
        binding.btCancel.setSingleOnClickListener {
            dismiss()
            onNegativeClick?.invoke(dialogType)

        }
        binding.btOk.setSingleOnClickListener {
            onPositiveClick?.invoke(dialogType)

        }
    }

    private fun setUpAlertView() {


        binding.alertCard.setCardBackgroundColor(cardBackgroundColor)

        binding.tvTitle.text = title
        // FROM_HTML_MODE_LEGACY renders the message as HTML, so markup in the message becomes
        // styled text.
        binding.tvMessage.text = Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY)
        if(negativeTxt.isNotEmpty()){
            binding.btCancel.text = negativeTxt
        }
        if(positiveTxt.isNotEmpty()){
            binding.btOk.text = positiveTxt
        }

        binding.dottedProgress.visibility = dotProgressVisiblity

        // A button whose partner is GONE switches to wrap-content width; for example, with cancel
        // hidden, the OK button sizes to its text.
        if(cancelVisibility == View.GONE) {
            binding.btOk.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        if(okVisibility == View.GONE) {
            binding.btCancel.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        binding.btCancel.visibility = cancelVisibility
        binding.btOk.visibility = okVisibility

        binding.tvTitle.setTextColor(titleColor)
        binding.tvMessage.setTextColor(messageColor)
        binding.btOk.setTextColor(positiveTxtColor)
        binding.btCancel.setTextColor(negativeTxtColor)

        // Each tint list is built from a single color, so pressed and disabled states share the
        // same tint.
        binding.btOk.backgroundTintList = ColorStateList.valueOf(positiveTintColor)
        binding.btCancel.backgroundTintList = ColorStateList.valueOf(negativeTintColor)
    }
}
