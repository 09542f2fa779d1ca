/*
 * Base for gradient elements of a parsed SVG tree. accept admits only SvgGradientStop children and
 * appends them in arrival order to the list that getChildren returns. Any other element is
 * rejected with an XmlParseException naming it. The href, transform, units and visible fields are
 * left for subclasses and callers to set.
 */
package unnamed;

import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.List;

public abstract class SvgGradientElement extends SvgBaseElement implements TreeNode {
    public List children = new ArrayList<>();
    public String href;
    public Matrix transform;
    public GradientMode units;
    public Boolean visible;

    @Override
    public final void accept(SvgNode elem) throws XmlParseException {
        if (elem instanceof SvgGradientStop) {
            this.children.add(elem);
            return;
        }
        StringBuilder message = new StringBuilder("Gradient elements cannot contain ");
        message.append(elem);
        message.append(" elements.");
        throw new XmlParseException(message.toString());
    }

    @Override
    public final List getChildren() {
        return this.children;
    }
}
