/*
 * Holds a RealmConfigBuilder only weakly, so this holder does not keep it from garbage collection.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakHolder {
   public final WeakReference ref;

   public WeakHolder(RealmConfigBuilder realmConfigurationBuilder) {
      this.ref = new WeakReference(realmConfigurationBuilder);
   }
}
