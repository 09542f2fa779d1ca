/*
 * Declares operations over a node tree whose nodes are reached through several identifier types:
 * keys, refs, handles, bindings, owners, scopes and descriptors. Most methods are queries. They
 * convert one identifier into another, navigate to parents, children, roots, depth and indices, or
 * test node states. Four void methods change the tree: detach, attach, sealNode and setOwner.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

public interface TreeOperations {
   void detach(NodeRef ref);

   void attach(NodeRef ref);

   void sealNode(NodeKey key);

   boolean matches(MatchTarget target);

   NodeRef fromDescriptor(NodeDescriptor descriptor);

   NodeDescriptor descriptorOf(NodeKey key);

   NodeKey keyOf(NodeBinding binding);

   NodeType typeOf(ChildSlot slot);

   NodeOwner ownerOf(NodeRef ref);

   NodeScope scopeOf(NodeBinding binding);

   ScopeKey scopeKeyOf(NodeBinding binding);

   /**
    * Returns a ref instead of changing the one passed in, so callers must use the returned value.
    */
   NodeRef withScope(NodeRef ref, ScopeKey scopeKey);

   NodeBinding bindingOf(BindingSource source);

   NodeBinding bindingKeyOf(NodeRef ref);

   int childCount(NodeOwner owner);

   boolean isEmpty(NodeOwner owner);

   boolean isLeaf(NodeOwner owner);

   ChildSlot childAt(NodeOwner owner, int index);

   /**
    * Returns a raw Collection, so the compiler checks no element type and callers cast the
    * elements.
    */
   Collection childrenOf(NodeOwner owner);

   boolean isOpen(NodeOwner owner);

   boolean isClosed(NodeOwner owner);

   boolean isDetached(NodeKey key);

   boolean isFrozen(NodeOwner owner);

   boolean isSealed(NodeKey key);

   boolean isRegistered(NodeBinding binding);

   boolean isAttached(NodeHandle handle);

   boolean isBound(NodeBinding binding);

   boolean isRoot(NodeKey key);

   NodeHandle nodeOf(NodeKey key);

   /**
    * flag is a plain int, so any value compiles here.
    */
   NodeHandle nodeWithFlag(NodeRef ref, int flag);

   boolean isRemoved(NodeRef ref);

   int indexOf(NodeKeys keys);

   /**
    * Also returns a raw Collection with unchecked elements.
    */
   Collection allChildren(NodeRef ref);

   NodeContext contextOf(NodeRef ref);

   NodeType propertiesOf(NodeHandle handle);

   boolean isMarked(NodeOwner owner);

   NodeOwner ownerNode(NodeKey key);

   boolean sameNode(NodeRef first, NodeRef second);

   NodeKeys keysOf(NodeRef ref);

   NodeHandle handleOf(NodeScope scope);

   boolean isSelected(NodeKey key);

   boolean isExpanded(NodeKey key);

   boolean isActive(NodeRef ref);

   boolean isEnabled(NodeRef ref);

   NodeRef lastChild(NodeKey key);

   NodeRef firstChildRef(NodeKey key);

   NodeRef rootRef(NodeKey key);

   NodeKey parentOf(NodeKey key);

   NodeKey firstChild(NodeKey key);

   int depthOf(NodeKey key);

   /**
    * Takes a raw ArrayList, so the element type is not checked at compile time.
    */
   NodeKey fromList(ArrayList list);

   NodeHandle nodeAt(NodeKey key, int index);

   NodeHandle nodeAtIndex(NodeKeys keys, int index);

   NodeKey unwrap(NodeHandle handle);

   NodeRef resolve(NodeDescriptor descriptor);

   boolean hasParent(NodeOwner owner);

   NodeRef copyOf(NodeRef ref);

   boolean sameOwner(NodeOwner first, NodeOwner second);

   boolean isPinned(NodeRef ref);

   boolean isLocked(NodeRef ref);

   void setOwner(NodeRef ref, NodeOwner owner);

   boolean containsChild(ChildSlot slot, NodeOwner owner);
}
