/*
 * A composable lambda that holds one list item's text and styling. When invoked with a Composer
 * and an Integer it renders one of three slots: index 0 the headline, 1 the body, and any other
 * value the supporting text. All three receive the same stored arguments.
 */
package unnamed;

import com.daltanor.audio.ui.components.list.ListItemKt;

import kotlin.jvm.functions.Function2;

public final class ListItemInvoker implements Function2 {
    public final int alignment;
    public final long color;
    public final String description;
    public final int fontStyle;
    public final int index;
    public final int maxLines;
    public final UiModifier modifier;
    public final String text;
    public final int textSize;

    public ListItemInvoker(UiModifier modifier, String text, int textSize, long color, int fontStyle, String description, int maxLines, int alignment, int index) {
        this.index = index;
        this.modifier = modifier;
        this.text = text;
        this.textSize = textSize;
        this.color = color;
        this.fontStyle = fontStyle;
        this.description = description;
        this.maxLines = maxLines;
        this.alignment = alignment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a Composer and obj2 an Integer; obj2 is unboxed before the call, so null
        // throws a NullPointerException.
        switch (this.index) {
            case 0:
                return ListItemKt.invokeHeadlineContent(this.modifier, this.text, this.textSize, this.color, this.fontStyle, this.description, this.maxLines, this.alignment, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return ListItemKt.invokeBodyContent(this.modifier, this.text, this.textSize, this.color, this.fontStyle, this.description, this.maxLines, this.alignment, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return ListItemKt.invokeSupportTextContent(this.modifier, this.text, this.textSize, this.color, this.fontStyle, this.description, this.maxLines, this.alignment, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
