/*
 * Helper view that, on each configuration change, reads the parent's background color and passes
 * any change to the shared state's listeners.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public final class BackgroundColorView extends View {

    public final BackgroundColorState colorState;
    public final ViewGroup parent;

    public BackgroundColorView(BackgroundColorState colorState, Context context, ViewGroup parent) {
        super(context);
        this.colorState = colorState;
        this.parent = parent;
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        BackgroundColorState state = this.colorState;
        ArrayList listeners = state.listeners;
        ViewGroup group = this.parent;
        // A missing background or one that is not a ColorDrawable counts as color 0, so switching
        // to an image background notifies listeners with 0.
        int color = 0;
        Drawable background = group.getBackground();
        if (background instanceof ColorDrawable) {
            color = ((ColorDrawable) background).getColor();
        }

        // Listeners fire only when the stored color actually changes, and they are called from
        // last to first.
        if (state.color != color) {
            state.color = color;

            for (int i = listeners.size() - 1; -1 < i; --i) {
                ((ColorChangeListener) listeners.get(i)).onColorChanged(color);
            }
        }

    }
}
