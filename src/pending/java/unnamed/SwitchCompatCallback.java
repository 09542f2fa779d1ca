/*
 * Relays position changes and resets to a switch view held through a weak reference, so this
 * callback does not keep the view alive. Both events call the same view method, and both do
 * nothing once the view has been collected.
 */
package unnamed;

import androidx.appcompat.widget.SwitchCompat;

import java.lang.ref.WeakReference;

public final class SwitchCompatCallback extends CompoundCallback {
  public final WeakReference compatRef;

  public SwitchCompatCallback(SwitchCompat switchCompat) {
    this.compatRef = new WeakReference(switchCompat);
  }

  @Override
  public final void onPositionChanged() {
    SwitchCompat view = (SwitchCompat)this.compatRef.get();
    if (view != null) {
      view.c();
    }

  }

  @Override
  public final void onPositionReset() {
    SwitchCompat view = (SwitchCompat)this.compatRef.get();
    if (view != null) {
      view.c();
    }

  }
}
