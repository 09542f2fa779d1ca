/*
 * Holds one soft reference in a volatile field for cross-thread visibility.
 */
package unnamed;

import java.lang.ref.SoftReference;

public final class SoftReferenceHolder {

   public volatile SoftReference reference;
}
