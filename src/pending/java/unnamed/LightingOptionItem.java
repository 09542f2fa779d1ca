package unnamed;

import androidx.compose.ui.semantics.Role;

import com.daltanor.audio.ui.components.list.ItemClickable;
import com.daltanor.audio.ui.components.list.ItemPriorityRole;
import com.daltanor.audio.ui.components.list.ItemSelectable;
import com.daltanor.audio.ui.components.list.ItemText;
import com.daltanor.audio.ui.components.list.ListItem;

import java.util.List;

/**
 * Radio-style list item with an empty support text, no trailing widgets and no click handler,
 * always shown with a divider and default priority.
 */
public final class LightingOptionItem implements ListItem {
    public final int id;
    public final ItemText getHeadline;
    public final ItemText getSupportText;
    public final List getLeadingWidgets;
    /**
     * Trailing widgets are always the shared empty list.
     */
    public final List getTrailingWidgets = EmptyCollections.LIST;
    public final ItemSelectable getSelectable;
    public final boolean getHasDivider = true;
    public final ItemPriorityRole priorityLevel = ItemPriorityRole.Default.INSTANCE;

    public LightingOptionItem(int id, ItemText headline, List leadingWidgets) {
        this.id = id;
        this.getHeadline = headline;
        // The argument 15 is a defaults bitmask, so all four leading values fall back to their
        // defaults.
        this.getSupportText = new ItemText(null, 0, 0, null, 15, null);
        this.getLeadingWidgets = leadingWidgets;
        // The value 55 is a defaults bitmask that, together with the explicit radio button role,
        // marks which arguments take their defaults.
        this.getSelectable = new ItemSelectable(false, false, false,
                Role.box_impl(Role.Companion.getRadioButton_o7Vup1c()), false, 0, 55, null);
    }

    @Override
    public final ItemClickable getClickable() { return null; }

    @Override
    public final boolean getHasDivider() { return true; }

    @Override
    public final ItemText getHeadline() { return getHeadline; }

    @Override
    public final int getId() { return id; }

    @Override
    public final List getLeadingWidgets() { return getLeadingWidgets; }

    @Override
    public final ItemPriorityRole getPriorityLevel() { return ItemPriorityRole.Default.INSTANCE; }

    @Override
    public final ItemSelectable getSelectable() { return getSelectable; }

    @Override
    public final ItemText getSupportText() { return getSupportText; }

    @Override
    public final List getTrailingWidgets() { return getTrailingWidgets; }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LightingOptionItem)) return false;
        LightingOptionItem that = (LightingOptionItem) other;
        // The clickable is skipped because it is null on every instance.
        return id == that.id
                && Intrinsics.areEqual(getHeadline, that.getHeadline)
                && Intrinsics.areEqual(getSupportText, that.getSupportText)
                && Intrinsics.areEqual(getLeadingWidgets, that.getLeadingWidgets)
                && Intrinsics.areEqual(getTrailingWidgets, that.getTrailingWidgets)
                && Intrinsics.areEqual(getSelectable, that.getSelectable)
                && getHasDivider == that.getHasDivider
                && Intrinsics.areEqual(priorityLevel, that.priorityLevel);
    }

    public final int hashCode() {
        int result = Integer.hashCode(id);
        // Each field folds in as previous * 31 + hash, so field order changes the result.
        int headlineHash = LogUtil.accumulateHash(getHeadline, result * 31, 31);
        int supportHash = LogUtil.addHashCode(LogUtil.addHashCode(LogUtil.accumulateHash(getSupportText, headlineHash, 31), 31, getLeadingWidgets), 31, getTrailingWidgets);
        // 961 = 31 * 31: the always-null clickable adds nothing but one step
        return priorityLevel.hashCode() + LogUtil.addBooleanHash(LogUtil.combineHash(getSelectable, supportHash, 961), 31, getHasDivider);
    }

    public final String toString() {
        // The text for clickable is written as the literal "null" to match getClickable.
        StringBuilder sb = LogUtil.beginToString("LightingOptionItem(id=", id, ", headline=", getHeadline, ", supportText=");
        LogUtil.appendTwoFields(sb, getSupportText, ", leadingWidgets=", getLeadingWidgets, ", trailingWidgets=");
        LogUtil.appendFieldPair(sb, getTrailingWidgets, ", selectable=", getSelectable, ", clickable=null, hasDivider=");
        sb.append(getHasDivider);
        sb.append(", priorityLevel=");
        sb.append(priorityLevel);
        sb.append(")");
        return sb.toString();
    }
}
