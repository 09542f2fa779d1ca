/*
 * Static helper that makes a RenderNode drop its display list.
 */
package unnamed;

import android.view.RenderNode;

public abstract class RenderNodeUtils {
    public static void discardDisplayList(RenderNode node) {
        node.discardDisplayList();
    }
}
