/*
 * Tree element exposing its children and accepting a visitor; accepting may throw
 * XmlParseException.
 */
package unnamed;

import java.util.List;

public interface TreeNode {
    public abstract List getChildren();

    public abstract void accept(NodeVisitor visitor) throws XmlParseException;
}
