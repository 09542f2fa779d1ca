/*
 * Identifies a ClassLoader as a key while holding it only weakly, with its identity hash cached at
 * construction. Two keys are equal when both refer to the same loader object.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakClassLoaderKey {
  public final WeakReference loaderRef;
  
  public final int identityHash;
  
  public WeakClassLoaderKey(ClassLoader paramClassLoader) {
    this.loaderRef = new WeakReference(paramClassLoader);
    this.identityHash = System.identityHashCode(paramClassLoader);
  }
  
  @Override
  public final boolean equals(Object paramObject) {
    // After both loaders are collected, both get() calls return null, so any two cleared keys
    // compare equal.
    return (paramObject instanceof WeakClassLoaderKey && this.loaderRef.get() == ((WeakClassLoaderKey)paramObject).loaderRef.get());
  }
  
  @Override
  public final int hashCode() {
    // The hash is fixed at construction, so it stays the same after the loader is collected.
    return this.identityHash;
  }
  
  @Override
  public final String toString() {
    ClassLoader classLoader = (ClassLoader)this.loaderRef.get();
    if (classLoader != null) {
      String str = classLoader.toString();
      if (str != null)
        return str; 
    } 
    // Used both when the loader has been collected and when its toString returns null.
    return "<null>";
  }
}
