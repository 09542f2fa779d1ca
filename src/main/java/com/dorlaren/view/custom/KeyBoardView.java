/*
 * A KeyboardView that paints icon drawables over the delete and done keys after the framework has
 * drawn every key. Each icon is stretched to the full rectangle of its key, and all other keys
 * keep the default rendering.
 */
package com.dorlaren.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

import org.jetbrains.annotations.NotNull;

import com.dorlaren.R;

public class KeyBoardView extends KeyboardView {

    public KeyBoardView(@NotNull Context context, @NotNull AttributeSet attrs) {
        super(context, attrs);
    }

    // Draws custom icons over the delete (-5) and done (-4) keys
    @Override
    public final void onDraw(@NotNull Canvas canvas) {
        super.onDraw(canvas);
        Keyboard keyboard = this.getKeyboard();
        for (Keyboard.Key key : keyboard.getKeys()) {
            // Only a key's first code decides whether it gets an icon.
            int code = key.codes[0];
            Drawable icon;
            if (code != Keyboard.KEYCODE_DELETE) {
                if (code != Keyboard.KEYCODE_DONE) {
                    continue;
                }
                // The drawable is loaded again on every draw pass, so its bounds are set fresh
                // each time.
                icon = this.getContext().getDrawable(R.drawable.ck_ic_numpad_done);
                // The icon fills the key rectangle. For example, a key at x 10, y 20 with size
                // 100×50 gets bounds (10, 20, 110, 70).
                icon.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                icon.draw(canvas);
                continue;
            }

            icon = this.getContext().getDrawable(R.drawable.ck_ic_numpad_delete);
            icon.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
            icon.draw(canvas);
        }

    }
}
