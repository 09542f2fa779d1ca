/*
 * Edit text that reports two events to an optional PasteListener: the delete key pressed while the
 * field is already empty, tagged with the public index field, and text pasted from the context
 * menu. The owner sets index and the listener. Without a listener, the delete key on an empty
 * field is still consumed and paste still works as usual.
 */
package com.tallavik.android.ui.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class PastableAppCompatEditText extends AppCompatEditText {

    public PastableAppCompatEditText(Context context) {
        super(context);
    }

    public PastableAppCompatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PastableAppCompatEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    private PasteListener mPasteListener;
    /**
     * Set by the owner and passed back unchanged in onDeletePressAndEmpty.
     */
    public int index;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int len = getText().toString().length();

        switch (keyCode) {
            case KeyEvent.KEYCODE_DEL:
                // Only an empty field is intercepted; returning true consumes the key so super
                // never sees it, while a field with text deletes as usual.
                if (len == 0) {
                    if(mPasteListener!=null) {
                        mPasteListener.onDeletePressAndEmpty(index);
                    }
                    return true;
                }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Super runs first, so the platform pastes into this field before the listener is told.
        boolean consumed = super.onTextContextMenuItem(id);
        if (id != android.R.id.paste) {
            return consumed;
        }
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first clip item and turns it into text; a SpannableString or String is passed
        // on as plain text, and other CharSequence types are not reported.
        ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
        if (item.coerceToText(getContext()) instanceof SpannableString) {
            SpannableString string = (SpannableString) item.coerceToText(getContext());
            if(mPasteListener!=null) {
                mPasteListener.onPaste(string.toString());
            }
        } else if (item.coerceToText(getContext()) instanceof String) {
            String string = (String) item.coerceToText(getContext());
            if(mPasteListener!=null) {
                mPasteListener.onPaste(string);
            }
        }
        // The paste id is reported as handled whatever super returned.
        return true;
    }

    public void setPasteListener(PasteListener pasteListener){
        this.mPasteListener = pasteListener;
    }

    public interface PasteListener{
        void onDeletePressAndEmpty(int index);
        void onPaste(String text);
    }

}
