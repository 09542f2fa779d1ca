/*
 * Callbacks for an action mode's lifecycle: create and prepare its menu, handle clicked items, and
 * react when it is destroyed.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuItem;

public interface ActionModeCallback {
    public boolean onActionItemClicked(ActionModeHandle mode, MenuItem item);

    public boolean onCreateActionMode(ActionModeHandle mode, Menu menu);

    public void onDestroyActionMode(ActionModeHandle mode);

    public boolean onPrepareActionMode(ActionModeHandle mode, Menu menu);
}
