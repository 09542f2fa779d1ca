/*
 * Drives an on-screen number pad that types into whichever EditText was last passed to
 * showCustomKeyboard. The constructor finds the keyboard view, its containing layout and a back
 * layer inside the given view, and a tap on the back layer hides all three. showCustomKeyboard has
 * to run before any key press, because onKey writes into the stored EditText at its cursor. The
 * Done key runs enterListener and then hides the pad. Showing the pad for a colour field also
 * highlights that field's label TextView.
 */
package com.dorlaren.view.custom

import android.content.Context
import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import timber.log.Timber
import com.dorlaren.R
import java.util.Locale


class KeyboardV4(private val activity: FragmentActivity, val view: View) : KeyboardView.OnKeyboardActionListener {
  private var mKeyboardView: KeyBoardView
  private var editText: EditText? = null
  private var mLayout: View
  private var keyboardBackLayer: View
  /**
   * Runs on the Done key before the pad hides; when it is null, Done only hides the pad.
   */
  var enterListener: (() -> Unit)? = null
  /**
   * The label highlighted alongside the focused field; it is deselected whenever another field is
   * shown.
   */
  var selectedTextView: TextView? = null
  private lateinit var inputConnection: InputConnection


  init {
    mKeyboardView = view.findViewById<View>(R.id.keyboardView) as KeyBoardView
    mLayout = view.findViewById(R.id.keyboardLayout)
    keyboardBackLayer = view.findViewById(R.id.keyboardBackLayer)
    // Loads the number-pad layout from XML; previews are turned off so key presses show no popup.
    mKeyboardView.keyboard = Keyboard(activity, R.xml.ck_number_pad)
    mKeyboardView.isPreviewEnabled = false
    mKeyboardView.setOnKeyboardActionListener(this)
    keyboardBackLayer.setOnClickListener {
      hideCustomKeyboard()
    }
  }

  override fun onText(text: CharSequence) {
  }

  override fun swipeDown() {}
  override fun onPress(p0: Int) {}
  override fun swipeLeft() {}
  override fun swipeRight() {}
  override fun onRelease(p0: Int) {}
  override fun swipeUp() {

  }

  /**
   * Works at selectionStart and ignores any selected range. For example, with text "12" and the
   * cursor at 2, Delete removes index 1 and leaves "1". Any other code is turned into its
   * character and uppercased, so code 97 inserts "A".
   */
  override fun onKey(primaryCode: Int, keyCodes: IntArray?) {
    val editable = editText!!.text
    val start = editText!!.selectionStart
    Timber.d("primaryCode $primaryCode")

    when (primaryCode) {
      Keyboard.KEYCODE_DELETE -> {
        // With the cursor at 0 there is no character before it, so Delete does nothing.
        if (editable != null && start > 0) editable.delete(start - 1, start)
      }

      Keyboard.KEYCODE_DONE -> {
        enterListener?.invoke()
        hideCustomKeyboard()
      }

      else -> {
        editable.insert(start, primaryCode.toChar().toString().uppercase(Locale.ROOT))
      }
    }
  }

  /**
   * Hides the views but keeps the editText reference, so the next show for a non-EditText still
   * targets it.
   */
  fun hideCustomKeyboard() {
    mKeyboardView.visibility = View.GONE
    mKeyboardView.setEnabled(false)
    editText?.isSelected = false
    keyboardBackLayer.visibility = View.GONE
    mLayout.visibility = View.GONE
  }

  /**
   * Only the outer layout's visibility decides the answer.
   */
  fun isShowing(): Boolean {
    return mLayout.visibility == View.VISIBLE
  }

  fun showCustomKeyboard(v: View) {
    // Deselects the previous field before switching to the new one.
    editText?.isSelected = false
    if (v is EditText) {
      editText = v
      inputConnection = editText!!.onCreateInputConnection(EditorInfo())
      editText?.isSelected = true
      // Moves the cursor to the end so typed keys append.
      editText?.let { editText ->
        editText.setSelection(editText.text?.length ?: 0)
      }
      // Keep the system soft keyboard hidden while the custom one is shown
      (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
          .hideSoftInputFromWindow(editText?.windowToken, 0)

      // The etHexTextK branch sets no label, so selectedTextView keeps pointing at the old, now
      // deselected label.
      selectedTextView?.isSelected = false
      editText?.let { editText ->
        when (editText.id) {
          R.id.etColorRK -> {
            selectedTextView = view.findViewById<TextView>(R.id.tvColorRK)
            selectedTextView?.isSelected = true
          }

          R.id.etColorGK -> {
            selectedTextView = view.findViewById<TextView>(R.id.tvColorGK)
            selectedTextView?.isSelected = true
          }

          R.id.etColorBK -> {
            selectedTextView = view.findViewById<TextView>(R.id.tvColorBK)
            selectedTextView?.isSelected = true
          }

          R.id.etHexTextK -> {
            selectedTextView?.isSelected = false
          }
        }
      }
    }
    // Runs even when v is not an EditText, which shows the pad for the previously stored field.
    mLayout.visibility = View.VISIBLE
    mKeyboardView.visibility = View.VISIBLE
    keyboardBackLayer.visibility = View.VISIBLE
    mKeyboardView.setEnabled(true)
  }
}
