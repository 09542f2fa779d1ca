/*
 * Tree node covering the range start to end, with a map of children and a parent link that starts
 * as null.
 */
package unnamed;

import java.util.HashMap;

public final class TreeNode2 {
    public int start;
    public final int end;
    public final HashMap children;
    public TreeNode2 parent;

    public TreeNode2(int start, int end) {
        this.children = new HashMap(0);
        // Start equal to end is accepted; start greater than end fails through
        // Failures.illegalArgument before any field but children is set.
        if(start > end) {
            Failures.illegalArgument();
            throw null;
        }
        this.start = start;
        this.end = end;
        this.parent = null;
    }

    @Override
    public final String toString() {
        int identity = System.identityHashCode(this);
        return HashMix.describe(identity, "Node", new StringBuilder(String.valueOf(identity).length() + 4));
    }
}
