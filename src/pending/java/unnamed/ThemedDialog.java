/*
 * Creates a plain Android Dialog styled by the theme resource id passed in.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

public final class ThemedDialog extends Dialog {
  public ThemedDialog(final Context context, final int themeResId) {
    super(context, themeResId);
  }
}
