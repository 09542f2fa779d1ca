/*
 * Array adapter for strings that highlights the item whose text equals the config text.
 * updateTints builds two color state lists from the config; it runs in the constructor and again
 * only when called. getView gives the matching item a background in the ripple color, using those
 * lists as tint and ripple color.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public final class TintedArrayAdapter
        extends ArrayAdapter 
{
    public ColorStateList textTint;
    public ColorStateList rippleTint;
    public final TintConfig config;

    public TintedArrayAdapter(TintConfig config, Context context, int resource, String[] objects) {
        super(context, resource, objects);
        this.config = config;

        updateTints();
    }

    public final void updateTints() {
        TintConfig config = this.config;
        ColorStateList textTintList = config.textTintList;
        ColorStateList selectedTint = null;
        ColorStateList pressedTint;
        if (textTintList != null) {
            // The ripple tint uses the text tint's pressed color in the pressed state and 0 in
            // every other state.
            int[][] states = new int[2][];
            int[] colors = new int[2];
            int[] pressedState = {android.R.attr.state_pressed};
            colors[0] = textTintList.getColorForState(pressedState, 0);
            colors[1] = 0;
            states[0] = pressedState;
            states[1] = new int[0];
            pressedTint = new ColorStateList(states, colors);
        } else {
            pressedTint = null;
        }
        this.rippleTint = pressedTint;
        // The text tint exists only when both a ripple color and a text tint list are set.
        if (config.rippleColor != 0 && config.textTintList != null) {
            int[][] states = new int[3][];
            int[] colors = new int[3];
            // A negative attribute means the state must be absent, so a hover or selection counts
            // only while not pressed.
            int[] hoveredState = {android.R.attr.state_hovered, -android.R.attr.state_pressed};
            int[] selectedState = {android.R.attr.state_selected, -android.R.attr.state_pressed};
            int selectedColor = config.textTintList.getColorForState(selectedState, 0);
            int hoveredColor = config.textTintList.getColorForState(hoveredState, 0);
            // The selected and hovered colors are composited with the ripple color, and the plain
            // ripple color is the fallback. Because the first matching state set wins, selected
            // takes priority over hovered.
            colors[0] = ColorUtils2.composite(selectedColor, config.rippleColor);
            colors[1] = ColorUtils2.composite(hoveredColor, config.rippleColor);
            colors[2] = config.rippleColor;
            states[0] = selectedState;
            states[1] = hoveredState;
            states[2] = new int[0];
            selectedTint = new ColorStateList(states, colors);
        }

        this.textTint = selectedTint;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // Views that are not TextViews are returned unchanged.
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            TintConfig config = this.config;
            // The item counts as selected when its text has the same characters as the config
            // text.
            boolean isSelectedItem = config.getText().toString().contentEquals(textView.getText());
            Drawable background = null;
            // Other items, or a ripple color of 0, get a null background, which clears any
            // background left on a recycled view.
            if (isSelectedItem && config.rippleColor != 0) {
                background = new ColorDrawable(config.rippleColor);
                // Only with a ripple tint is the color drawable tinted and wrapped in a
                // RippleDrawable with no mask.
                if (this.rippleTint != null) {
                    background.setTintList(textTint);
                    background = new RippleDrawable(this.rippleTint, background, null);
                }
            }
            textView.setBackground(background);
        }

        return view;
    }
}
