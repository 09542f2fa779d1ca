/*
 * Drives a custom on-screen keyboard for the EditTexts in a ColorPickerBinding. The constructor
 * loads the key layout, turns off key previews and registers this object to receive keys.
 * bindEditor chooses the EditText that takes input, marks its label and shows the keyboard, while
 * hide puts it away. onKey edits focusedEditor at its selection start, so bindEditor must have
 * bound an EditText before any key is pressed. focusedEditor and activeButton carry the state
 * shared across these calls.
 */
package unnamed;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.dorlaren.view.custom.KeyBoardView;

import java.util.Locale;

/**
 * Controls the visibility and behavior of a custom keyboard view (`KeyBoardView`)
 * within a color picker binding context. This class manages the keyboard's display,
 * editor associations, and key input handling.
 *
 * @see KeyboardView.OnKeyboardActionListener
 */
public final class KeyboardController implements KeyboardView.OnKeyboardActionListener {

    /**
     * Optional callback run when the -4 key is pressed, before the keyboard hides; when it is
     * null, that step is skipped.
     */
    public EnterListener onDone;
    public final FragmentActivity activity;
    public final KeyBoardView keyboardView;
    public final View openButton;
    public final ColorPickerBinding binding;
    public final ConstraintLayout keyboardContainer;
    /**
     * Target of key input: null until bindEditor receives an EditText, after which it keeps the
     * last one bound; onKey reads it directly.
     */
    public EditText focusedEditor;
    /**
     * Label currently marked selected for the bound editor; bindEditor deselects it before
     * choosing a new one.
     */
    public AppCompatTextView activeButton;

    /**
     * Constructs a `KeyboardController` with the provided activity and binding context.
     *
     * @param activity The associated `FragmentActivity`.
     * @param binding  The `ColorPickerBinding` instance containing views for hex input.
     */
    public KeyboardController(FragmentActivity activity, ColorPickerBinding binding) {
        this.activity = activity;
        this.binding = binding;
        this.keyboardView = (KeyBoardView) binding.keyboardLayout.keyboardView;
        this.keyboardContainer = (ConstraintLayout) binding.keyboardLayout.keyboardContainer;
        this.openButton = (View) binding.keyboardLayout.openButton;

        // With previews disabled no popup appears over a pressed key; registering this object
        // routes every key to onKey.
        keyboardView.setKeyboard(new Keyboard(activity, R.xml.custom_keyboard));
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(this);

        // A click on openButton hides the keyboard; showing happens only through bindEditor.
        openButton.setOnClickListener(v -> hide());
    }

    /**
     * Hides the keyboard and associated UI components.
     */
    public final void hide() {
        keyboardView.setVisibility(View.GONE);
        keyboardView.setEnabled(false);

        // Only the editor's selected state is cleared; focusedEditor stays bound, so keys still go
        // to it once the keyboard is shown again.
        if (focusedEditor != null) {
            focusedEditor.setSelected(false);
        }

        openButton.setVisibility(View.GONE);

        keyboardContainer.setVisibility(View.GONE);
    }

    /**
     * Binds an editor (`EditText`) to the keyboard controller and makes the keyboard visible.
     *
     * @param editor The `EditText` to bind.
     */
    public final void bindEditor(View editor) {
        // The previous editor is deselected even when the new view is not an EditText, in which
        // case focusedEditor keeps pointing at it.
        if (focusedEditor != null) {
            focusedEditor.setSelected(false);
        }

        // A non-EditText view leaves focusedEditor unchanged, but the keyboard is still shown
        // below.
        if (editor instanceof EditText) {
            focusedEditor = (EditText) editor;

            focusedEditor.onCreateInputConnection(new EditorInfo());

            if (focusedEditor != null) {
                focusedEditor.setSelected(true);
            }

            if (focusedEditor != null) {
                Editable text = focusedEditor.getText();
                // Puts the cursor at the end so typed keys append, for example after "FF00" at
                // index 4; null text gives 0.
                focusedEditor.setSelection(text != null ? text.length() : 0);
            }

            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

            // Hides the system soft keyboard for the editor's window so that only the custom
            // keyboard shows.
            inputMethodManager.hideSoftInputFromWindow(focusedEditor == null ? null : focusedEditor.getWindowToken(), 0);

            if (activeButton != null) {
                activeButton.setSelected(false);
            }

            if (focusedEditor != null) {
                int id = focusedEditor.getId();
                // The hex, blue and green editors each select their own label; the red editor
                // selects none and leaves activeButton on the old, now deselected label.
                if (id == R.id.editTextHex) {
                    activeButton = (AppCompatTextView) binding.keyboardLayout.hexLabel;
                    activeButton.setSelected(true);
                } else if (id == R.id.editTextBlue) {
                    activeButton = (AppCompatTextView) binding.keyboardLayout.blueLabel;
                    activeButton.setSelected(true);
                } else if (id == R.id.editTextGreen) {
                    activeButton = (AppCompatTextView) binding.keyboardLayout.greenLabel;
                    activeButton.setSelected(true);
                } else if (id == R.id.editTextRed) {
                    if (activeButton != null) {
                        activeButton.setSelected(false);
                    }
                }
            }
        }

        // Shows the same three views that hide removes and re-enables the keyboard view.
        keyboardContainer.setVisibility(View.VISIBLE);

        keyboardView.setVisibility(View.VISIBLE);

        openButton.setVisibility(View.VISIBLE);

        keyboardView.setEnabled(true);
    }

    @Override
    public final void onKey(int primaryCode, int[] keyCodes) {
        // Requires a bound editor; with focusedEditor null this line throws NullPointerException.
        Editable editable = focusedEditor.getText();

        // Edits happen at the selection start and a selected range is not replaced: in "1234" with
        // "23" selected, typing A gives "1A234".
        int start = focusedEditor.getSelectionStart();

        Logger3.instance.e("primaryCode " + primaryCode);

        switch (primaryCode) {
            case Keyboard.KEYCODE_DELETE:
                // Nothing is deleted at position 0 or when the text is null; otherwise the
                // character before the cursor goes, so "AB|C" becomes "A|C".
                if (editable != null && start > 0) {
                    editable.delete(start - 1, start);
                }
                break;

            // -4 equals Keyboard.KEYCODE_DONE; onDone runs first, then the keyboard hides.
            case -4:
                if (onDone != null) {
                    onDone.invoke();
                }
                hide();
                break;

            default:
                // Other codes are cast to a char and upper-cased with Locale.ROOT, so a key
                // sending 97 ('a') inserts "A" whatever the device locale.
                char code = (char) primaryCode;
                editable.insert(start, String.valueOf(code).toUpperCase(Locale.ROOT));
                break;
        }
    }

    /**
     * The remaining listener callbacks are empty, so presses, releases, text and swipes have no
     * effect; all input goes through onKey.
     */
    @Override
    public void onPress(int primaryCode) {

    }

    @Override
    public void onRelease(int primaryCode) {

    }

    @Override
    public void onText(CharSequence charSequence) {

    }

    @Override
    public void swipeLeft() {

    }

    @Override
    public void swipeRight() {

    }

    @Override
    public void swipeDown() {

    }

    @Override
    public void swipeUp() {

    }
}
