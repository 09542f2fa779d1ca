/*
 * Acts as a child context that forwards most requests to its owner's parent: content setting,
 * lookups, scheduling, resolution and target release. It also keeps some per-child state of its
 * own. It raises and lowers the owner's child count and records registered composers in a SlotSet.
 * It also collects the sets passed to registerSet, from which composer keys are removed when those
 * composers leave. clearComposers removes each held composer's key from each collected set and
 * then empties the SlotSet. The content slot comes lazily from an initial slot and a singleton.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

import kotlin.jvm.functions.Function2;

public final class CoroutineContextImpl extends ParentContext {
  public final ComposerImpl owner;
  
  public final long id;
  
  public final boolean primaryFlag;
  
  public final boolean secondaryFlag;
  
  public final SlotSet composers;
  
  public final LazyState lazyValue;
  
  public HashSet keys;
  
  public CoroutineContextImpl(ComposerImpl paramComposerImpl, long paramLong, boolean paramBoolean1, boolean paramBoolean2, ContextSettings settings) {
    this.owner = paramComposerImpl;
    this.id = paramLong;
    this.primaryFlag = paramBoolean1;
    this.secondaryFlag = paramBoolean2;
    SlotSet sharedSet = SetDefaults.SHARED;
    this.composers = new SlotSet();
    ComposerContentSlot composerContentSlot = ComposerContentSlot.INITIAL;
    SwitchableSingleton switchableSingleton = SwitchableSingleton.DEFAULT;
    // Created once per context; getContentSlot reads the value through this LazyState on each
    // call.
    this.lazyValue = new LazyState(composerContentSlot, switchableSingleton);
  }
  
  @Override
  public final void setContent(ContentTarget target, Function2 content) {
    this.owner.parent.setContent(target, content);
  }
  
  @Override
  public final ContentResult setContentWithChanges(ContentTarget target, ChangeTracker changes, Function2 content) {
    return this.owner.parent.setContentWithChanges(target, changes, content);
  }
  
  @Override
  public final void decrementChildCount() {
    // Child counts live on the owner, so this context and its owner see the same number.
    this.owner.childCount--;
  }
  
  @Override
  public final boolean isActive() {
    return this.owner.parent.isActive();
  }
  
  @Override
  public final boolean isPrimaryEnabled() {
    return this.primaryFlag;
  }
  
  @Override
  public final boolean isSecondaryEnabled() {
    return this.secondaryFlag;
  }
  
  @Override
  public final long getId() {
    return this.id;
  }
  
  @Override
  public final Disposable2 getHolder() {
    return this.owner.holder;
  }
  
  @Override
  public final ComposerContentSlot getContentSlot() {
    return (ComposerContentSlot)this.lazyValue.getValue();
  }
  
  @Override
  public final ContextValue getContextValue() {
    return this.owner.parent.getContextValue();
  }
  
  @Override
  public final boolean isAvailable() {
    return this.owner.parent.isAvailable();
  }
  
  /**
   * The owner's holder is invalidated in the parent before the given target.
   */
  @Override
  public final void invalidate(ContentTarget target) {
    ComposerImpl composerImpl = this.owner;
    composerImpl.parent.invalidate(composerImpl.holder);
    composerImpl.parent.invalidate(target);
  }
  
  @Override
  public final LookupValue lookup(LookupKey key) {
    return this.owner.parent.lookup(key);
  }
  
  @Override
  public final ContentResult updateContent(ContentTarget target, ChangeTracker changes, ContentResult result) {
    return this.owner.parent.updateContent(target, changes, result);
  }
  
  @Override
  public final void registerSet(Set paramSet) {
    // The set of sets is created on first use, so keys stays null until a set is registered.
    HashSet hashSet = this.keys;
    if (hashSet == null) {
      hashSet = new HashSet();
      this.keys = hashSet;
    } 
    hashSet.add(paramSet);
  }
  
  @Override
  public final void registerComposer(ComposerImpl paramComposerImpl) {
    this.composers.add(paramComposerImpl);
  }
  
  @Override
  public final void scheduleScope(ScopeUpdateScope paramScopeUpdateScope) {
    this.owner.parent.scheduleScope(paramScopeUpdateScope);
  }
  
  @Override
  public final void unregisterTarget(ContentTarget target) {
    this.owner.parent.unregisterTarget(target);
  }
  
  @Override
  public final ResolveResult resolve(ResolveRequest request) {
    return this.owner.parent.resolve(request);
  }
  
  @Override
  public final void incrementChildCount() {
    this.owner.childCount++;
  }
  
  @Override
  public final void unregisterComposer(ComposerImpl paramComposerImpl) {
    // If any sets are registered, each loses the composer's key. The getClass call then throws for
    // a null composer, so the null check below only matters when no set was registered.
    HashSet hashSet = this.keys;
    if (hashSet != null) {
      for (Set set : (HashSet<Set>)hashSet) {
        paramComposerImpl.getClass();
        set.remove(paramComposerImpl.getKey());
      } 
    } 
    if (paramComposerImpl != null)
      this.composers.remove(paramComposerImpl); 
  }
  
  @Override
  public final void releaseTarget(ContentTarget target) {
    this.owner.parent.releaseTarget(target);
  }
  
  public final void clearComposers() {
    SlotSet slotSet = this.composers;
    // The metadata scan runs only when keys is non-null, but the set is cleared either way.
    if (slotSet.isNotEmpty()) {
      HashSet hashSet = this.keys;
      if (hashSet != null) {
        Object[] arrayOfObject = slotSet.elements;
        long[] arrayOfLong = slotSet.metadata;
        // j indexes the last metadata word the scan reads; words 0 to j are visited in order.
        int j = arrayOfLong.length - 2;
        if (j >= 0) {
          int i = 0;
          while (true) {
            long l1 = arrayOfLong[i];
            // each metadata word covers 8 slots; groups without any occupied slot are skipped
            if ((~l1 << 7 & l1 & 0x8080808080808080L) != -9187201950435737472L) {
              // Gives the number of slots to read in this word. While i is below j, ~(i - j) is
              // non-negative and its top bit is 0, so m is 8. When i equals j, ~0 is -1, the shift
              // yields 1 and m is 7.
              int m = 8 - (~(i - j) >>> 31);
              for (int k = 0; k < m; k++) {
                // A low byte below 128 has its high bit clear, which marks an occupied slot.
                if ((0xFFL & l1) < 128L) {
                  // Word i covers slots 8i to 8i+7. For example, i = 2 and k = 3 read element 19.
                  ComposerImpl composerImpl = (ComposerImpl)arrayOfObject[(i << 3) + k];
                  for (Set set : (HashSet<Set>)hashSet) {
                    set.remove(composerImpl.getKey());
                  } 
                } 
                // Shifts the next slot's byte into the low position.
                l1 >>= 8;
              } 
              // Only the last word gives m below 8, so the loop ends after scanning it.
              if (m != 8)
                break; 
            } 
            if (i == j)
              break; 
            i++;
          } 
        } 
      } 
      slotSet.clear();
    } 
  }
}
