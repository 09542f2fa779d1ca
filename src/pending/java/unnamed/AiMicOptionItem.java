package unnamed;

import com.daltanor.audio.ui.components.list.ItemClickable;
import com.daltanor.audio.ui.components.list.ItemPriorityRole;
import com.daltanor.audio.ui.components.list.ItemSelectable;
import com.daltanor.audio.ui.components.list.ItemText;
import com.daltanor.audio.ui.components.list.ListItem;

import java.util.List;

/**
 * Immutable list row for one AI mic option. Support text and trailing widgets are always empty,
 * the divider is always shown, priority is always default and the row is never clickable.
 */
public final class AiMicOptionItem implements ListItem {
    public final int id;
    public final ItemText headline;
    public final ItemText supportText;
    public final List leadingWidgets;
    public final List trailingWidgets;
    public final ItemSelectable selectable;
    public final boolean hasDivider;
    public final ItemPriorityRole priorityLevel;

    public AiMicOptionItem(int id, ItemText headline, List leadingWidgets, ItemSelectable selectable) {
        this.id = id;
        this.headline = headline;
        this.supportText = new ItemText(null, 0, 0, null, 15, null);
        this.leadingWidgets = leadingWidgets;
        this.trailingWidgets = EmptyLists.INSTANCE;
        this.selectable = selectable;
        this.hasDivider = true;
        this.priorityLevel = ItemPriorityRole.Default.INSTANCE;
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(other instanceof AiMicOptionItem) {
            // Compares every stored field. Clickable is left out because it is always null.
            return this.id == ((AiMicOptionItem)other).id ? Equality.areEqual(this.headline, ((AiMicOptionItem)other).headline) && Equality.areEqual(this.supportText, ((AiMicOptionItem)other).supportText) && Equality.areEqual(this.leadingWidgets, ((AiMicOptionItem)other).leadingWidgets) && Equality.areEqual(this.trailingWidgets, ((AiMicOptionItem)other).trailingWidgets) && Equality.areEqual(this.selectable, ((AiMicOptionItem)other).selectable) && this.hasDivider == ((AiMicOptionItem)other).hasDivider && Equality.areEqual(this.priorityLevel, ((AiMicOptionItem)other).priorityLevel) : false;
        }
        return false;
    }

    @Override  // com.daltanor.audio.ui.components.list.ListItem
    public ItemClickable getClickable() {
        return null;
    }

    @Override  // com.daltanor.audio.ui.components.list.ListItem
    public boolean getHasDivider() {
        return this.hasDivider;
    }

    @Override  // com.daltanor.audio.ui.components.list.ListItem
    public ItemText getHeadline() {
        return this.headline;
    }

    @Override
    public int getId() {
        return this.id;
    }

    @Override  // com.daltanor.audio.ui.components.list.ListItem
    public List getLeadingWidgets() {
        return this.leadingWidgets;
    }

    @Override  // com.daltanor.audio.ui.components.list.ListItem
    public ItemPriorityRole getPriorityLevel() {
        return this.priorityLevel;
    }

    @Override  // com.daltanor.audio.ui.components.list.ListItem
    public ItemSelectable getSelectable() {
        return this.selectable;
    }

    @Override  // com.daltanor.audio.ui.components.list.ListItem
    public ItemText getSupportText() {
        return this.supportText;
    }

    @Override  // com.daltanor.audio.ui.components.list.ListItem
    public List getTrailingWidgets() {
        return this.trailingWidgets;
    }

    @Override
    public int hashCode() {
        // The hash chains each field in declaration order with factor 31. It has to keep matching
        // equals: equal items must give the same hash.
        int idHash = Integer.hashCode(this.id) * 31;
        int headlineHash = LogUtil.hashStep(this.headline, idHash, 31);
        int listsHash = LogUtil.hashAppend(LogUtil.hashAppend(LogUtil.hashStep(this.supportText, headlineHash, 31), 31, this.leadingWidgets), 31, this.trailingWidgets);
        // 961 = 31 * 31: the always-null clickable adds nothing but one more step
        int dividerHash = LogUtil.hashAppendBoolean(LogUtil.hashStepAny(this.selectable, listsHash, 961), 31, this.hasDivider);
        // Priority is added last and without a multiplier.
        return this.priorityLevel.hashCode() + dividerHash;
    }

    @Override
    public String toString() {
        // Clickable is printed through its getter, so the output always shows null.
        return "AiMicOptionItem(id=" + this.id + ", headline=" + this.headline + ", supportText=" + this.supportText + ", leadingWidgets=" + this.leadingWidgets + ", trailingWidgets=" + this.trailingWidgets + ", selectable=" + this.selectable + ", clickable=" + this.getClickable() + ", hasDivider=" + this.hasDivider + ", priorityLevel=" + this.getPriorityLevel() + ")";
    }
}
