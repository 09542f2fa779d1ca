/*
 * Declares three callbacks, each given the TabHolder whose tab was selected, unselected or
 * selected again.
 */
package unnamed;

public interface TabSelectionListener {

    void onTabSelected(TabHolder tab);

    void onTabUnselected(TabHolder tab);

    void onTabReselected(TabHolder tab);
}
