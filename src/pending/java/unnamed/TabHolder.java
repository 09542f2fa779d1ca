/*
 * A plain holder for one tab's icon, text, description, position, custom view, owning TabLayout
 * and badge, with no behavior of its own.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

public final class TabHolder {
  public Drawable icon;
  public CharSequence text;
  public CharSequence contentDescription;
  public int position;
  public View customView;
  public TabLayout parentTabLayout;
  public TabBadge badge;
}
