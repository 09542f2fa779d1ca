/*
 * Weak reference registered with no queue, so the referent being cleared shows only as get
 * returning null.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class ObjectWeakReference extends WeakReference {

  public ObjectWeakReference(Object referent) {
    super(referent);
  }
}
