/*
 * Keeps a final TabLayout reference and a mutable pendingUpdate flag, and declares no methods
 * itself.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;

public final class TabLayoutCallback implements TabLayoutListener {
  public boolean pendingUpdate;
  public final TabLayout tabLayout;

  public TabLayoutCallback(TabLayout tabLayout) {
    this.tabLayout = tabLayout;
  }
}
