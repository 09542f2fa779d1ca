/*
 * Immutable record of a semantics node with its depth, its viewport bounds in the window and its
 * layout coordinates. Only toString is overridden, so equals and hashCode stay identity-based.
 */
package unnamed;

import androidx.compose.ui.semantics.SemanticsNode;

public final class ScrollCaptureCandidate {
    public final SemanticsNode node;
    public final bu5 coordinates;
    public final int depth;
    public final ny3 viewportBoundsInWindow;

    /**
     * Depth comes second and coordinates last in the constructor, unlike the order that toString
     * prints.
     */
    public ScrollCaptureCandidate(SemanticsNode semanticsNode, int n, ny3 viewportBounds, bu5 layoutCoordinates) {
        this.node = semanticsNode;
        this.depth = n;
        this.viewportBoundsInWindow = viewportBounds;
        this.coordinates = layoutCoordinates;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ScrollCaptureCandidate(node=");
        stringBuilder.append(this.node);
        stringBuilder.append(", depth=");
        stringBuilder.append(this.depth);
        stringBuilder.append(", viewportBoundsInWindow=");
        stringBuilder.append(this.viewportBoundsInWindow);
        stringBuilder.append(", coordinates=");
        stringBuilder.append(this.coordinates);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
