/*
 * Sets and reports the checked state of a given CheckableItem.
 */
package unnamed;

public interface Checkable {
    void setChecked(CheckableItem checkableItem, boolean checked);

    boolean isChecked(CheckableItem checkableItem);
}
