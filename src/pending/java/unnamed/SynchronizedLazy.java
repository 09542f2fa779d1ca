/*
 * Computes a value once, on first request, and caches it for every later caller. A private
 * sentinel marks a value that is not yet computed, so null can still be a cached result. A
 * lock-guarded second check ensures that, across threads, the initializer runs at most once after
 * it succeeds.
 */
package unnamed;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SynchronizedLazy implements LazyValue, Serializable {
  public Function0 initializer;
  public volatile Object cachedValue;
  public final Object lock;

  public SynchronizedLazy(Function0 initializer) {
    Intrinsics.checkNotNullParameter(initializer, "initializer");
    this.initializer = initializer;
    // Uses the sentinel rather than null, so an initializer that returns null still counts as
    // initialized.
    this.cachedValue = UninitializedMarker.INSTANCE;
    // The lock is the instance itself, so outside code that synchronizes on this object contends
    // with getValue().
    this.lock = this;
  }

  @Override
  public final Object getValue() {
    Object result = this.cachedValue;
    UninitializedMarker uninitialized = UninitializedMarker.INSTANCE;
    // Fast path: a volatile read with no locking once the value is set.
    if (result != uninitialized) {
      return (Object) result;
    } else {
      // double-checked: only the first caller under the lock runs the initializer
      synchronized (this.lock) {
        result = this.cachedValue;
        if (result == uninitialized) {
          Function0 pendingInitializer = this.initializer;
          Intrinsics.checkNotNull(pendingInitializer);
          result = pendingInitializer.invoke();
          this.cachedValue = (Object) result;
          // The initializer is dropped after use, so whatever it captured can be collected. If it
          // throws, the initializer stays and a later call tries again.
          this.initializer = null;
        }
        return result;
      }
    }
  }

  public final boolean isInitialized() {
    return this.cachedValue != UninitializedMarker.INSTANCE;
  }

  @Override
  public final String toString() {
    // The check comes first, so toString() never triggers the initializer.
    return this.isInitialized()
        ? String.valueOf(this.getValue())
        : "Lazy value not initialized yet.";
  }

  /**
   * On serialization, the value is computed if needed and written as a ValueHolder instead of this
   * object, so the lock and initializer are not written.
   */
  private final Object writeReplace() {
    return new ValueHolder(1, this.getValue());
  }
}
