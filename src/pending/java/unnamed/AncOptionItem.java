package unnamed;

import com.daltanor.audio.ui.components.list.ItemClickable;
import com.daltanor.audio.ui.components.list.ItemPriorityRole;
import com.daltanor.audio.ui.components.list.ItemSelectable;
import com.daltanor.audio.ui.components.list.ItemText;
import com.daltanor.audio.ui.components.list.ListItem;

import java.util.List;

/**
 * List row for one option. Trailing widgets, divider, priority and clickable are fixed by this
 * class, not by callers.
 */
public final class AncOptionItem implements ListItem {
    public final String disabledNote;
    public final String enabledNote;
    public final boolean hasDivider;
    public final ItemText headline;
    public final int id;
    public final List leadingWidgets;
    public final ItemPriorityRole priorityLevel;
    public final ItemSelectable selectable;
    public final String selectedNote;
    public final ItemText supportText;
    public final List trailingWidgets;

    /**
     * trailingWidgets is always empty, hasDivider always true and priorityLevel always Default.
     * Only the eight parameters vary between instances.
     */
    public AncOptionItem(int i, ItemText itemText, ItemText itemText2, List list, ItemSelectable itemSelectable, String str, String str2, String str3) {
        List list2 = EmptyList.INSTANCE;
        ItemPriorityRole.Default r0 = ItemPriorityRole.Default.INSTANCE;
        this.id = i;
        this.headline = itemText;
        this.supportText = itemText2;
        this.leadingWidgets = list;
        this.trailingWidgets = list2;
        this.selectable = itemSelectable;
        this.hasDivider = true;
        this.priorityLevel = r0;
        this.enabledNote = str;
        this.disabledNote = str2;
        this.selectedNote = str3;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same instance is equal at once. Otherwise every field is compared, the fixed ones
        // included.
        if (this != obj) {
            if (obj instanceof AncOptionItem) {
                AncOptionItem other = (AncOptionItem) obj;
                // Every field used here also feeds hashCode, so equal items hash alike.
                if (this.id == other.id && Equality.areEqual(this.headline, other.headline)
                        && Equality.areEqual(this.supportText, other.supportText)
                        && Equality.areEqual(this.leadingWidgets, other.leadingWidgets)
                        && Equality.areEqual(this.trailingWidgets, other.trailingWidgets)
                        && Equality.areEqual(this.selectable, other.selectable) && this.hasDivider == other.hasDivider
                        && Equality.areEqual(this.priorityLevel, other.priorityLevel)
                        && Equality.areEqual(this.enabledNote, other.enabledNote)
                        && Equality.areEqual(this.disabledNote, other.disabledNote)
                        && Equality.areEqual(this.selectedNote, other.selectedNote)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override // com.daltanor.audio.ui.components.list.ListItem
    public final ItemClickable getClickable() {
        // Always null; toString prints clickable=null to match.
        return null;
    }

    @Override // com.daltanor.audio.ui.components.list.ListItem
    public final boolean getHasDivider() {
        return this.hasDivider;
    }

    @Override // com.daltanor.audio.ui.components.list.ListItem
    public final ItemText getHeadline() {
        return this.headline;
    }

    @Override // com.daltanor.audio.ui.components.list.ListItem
    public final int getId() {
        return this.id;
    }

    @Override // com.daltanor.audio.ui.components.list.ListItem
    public final List getLeadingWidgets() {
        return this.leadingWidgets;
    }

    @Override // com.daltanor.audio.ui.components.list.ListItem
    public final ItemPriorityRole getPriorityLevel() {
        return this.priorityLevel;
    }

    @Override // com.daltanor.audio.ui.components.list.ListItem
    public final ItemSelectable getSelectable() {
        return this.selectable;
    }

    @Override // com.daltanor.audio.ui.components.list.ListItem
    public final ItemText getSupportText() {
        return this.supportText;
    }

    @Override // com.daltanor.audio.ui.components.list.ListItem
    public final List getTrailingWidgets() {
        return this.trailingWidgets;
    }

    /**
     * selectedNote is hashed by a direct call, so a null selectedNote makes hashCode throw.
     * priorityLevel is always the non-null Default instance.
     */
    @Override
    public final int hashCode() {
        // 961 = 31 * 31: the always-null clickable contributes no hash of its own
        return this.selectedNote.hashCode() + LogFormatter.hashString(LogFormatter.hashString((this.priorityLevel.hashCode() + LogUtil.hashBoolean(LogUtil.addHash(this.selectable, LogUtil.hashList(LogUtil.hashList(LogUtil.hashObject(this.supportText, LogUtil.hashObject(this.headline, Integer.hashCode(this.id) * 31, 31), 31), 31, this.leadingWidgets), 31, this.trailingWidgets), 961), 31, this.hasDivider)) * 31, 31, this.enabledNote), 31, this.disabledNote);
    }

    /**
     * Field order matches the constructor. clickable is written as a literal null.
     */
    @Override
    public final String toString() {
        StringBuilder builder = LogUtil.startBuilder("AncOptionItem(id=", this.id, ", headline=", this.headline, ", supportText=");
        LogUtil.appendTextAndList(builder, this.supportText, ", leadingWidgets=", this.leadingWidgets, ", trailingWidgets=");
        LogUtil.appendListAndSelectable(builder, this.trailingWidgets, ", selectable=", this.selectable, ", clickable=null, hasDivider=");
        builder.append(this.hasDivider);
        builder.append(", priorityLevel=");
        builder.append(this.priorityLevel);
        builder.append(", enabledNote=");
        LogFormatter.appendStrings(builder, this.enabledNote, ", disabledNote=", this.disabledNote, ", selectedNote=");
        return LogFormatter.appendAndBuild(builder, this.selectedNote, ")");
    }
}
