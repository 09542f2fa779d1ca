/*
 * Builds a trie keyed by ints from a KeySequence. Each node maps a key to a child in a
 * SparseArray. insert walks or creates one child per key and stores the whole sequence at the node
 * of the last key.
 */
package unnamed;

import android.util.SparseArray;

public final class TrieNode {
  public KeySequence value;
  
  public final SparseArray children;
  
  public TrieNode(int paramInt) {
    this.children = new SparseArray(paramInt);
  }
  
  public final void insert(KeySequence sequence, int paramInt1, int paramInt2) {
    TrieNode trieNode;
    int i = sequence.keyAt(paramInt1);
    SparseArray sparseArray = this.children;
    if (sparseArray == null) {
      trieNode = null;
    } else {
      trieNode = (TrieNode)sparseArray.get(i);
    } 
    if (trieNode == null) {
      trieNode = new TrieNode(1);
      this.children.put(sequence.keyAt(paramInt1), trieNode);
    } 
    // paramInt1 is the current key index and paramInt2 the last one. Inserting indexes 0 to 2
    // walks three levels and stores the sequence on the third node.
    if (paramInt2 > paramInt1) {
      trieNode.insert(sequence, paramInt1 + 1, paramInt2);
    } else {
      trieNode.value = sequence;
    } 
  }
}
