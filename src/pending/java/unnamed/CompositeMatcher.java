package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Combines several selectors; toString returns the description.
 */
public final class CompositeMatcher implements NodeSelector {
    public final String description;
    public final List<NodeSelector> selectors;

    public CompositeMatcher(final List<NodeSelector> selectors, final String description) {
        this.selectors = selectors;
        this.description = description;
        selectors.size();
        ByteCollectionsKt.distinct(selectors).size();
    }

    @Override
    public final boolean canHandle(final ConnectionTarget connectionTarget) {
        connectionTarget.getClass();
        final List<NodeSelector> list = this.selectors;
        if (!list.isEmpty()) {
            Iterator iterator;
            iterator = list.iterator();
            while (iterator.hasNext()) {
                if (!ColorMath.matches((NodeSelector) iterator.next(), connectionTarget)) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public final void collect(final ConnectionTarget connectionTarget, final ArrayList list) {
        connectionTarget.getClass();
        final List<NodeSelector> list2 = this.selectors;
        for (NodeSelector nodeSelector : list2) {
            ColorMath.collectInto(nodeSelector, connectionTarget, list);
        }
    }

    @Override
    public final Collection select(final ConnectionTarget connectionTarget, final Function1 function1) {
        connectionTarget.getClass();
        final HashSet rv;
        rv = new HashSet();
        final List<NodeSelector> list = this.selectors;
        for (NodeSelector nodeSelector : list) {
            rv.addAll(nodeSelector.select(connectionTarget, function1));
        }
        return rv;
    }

    @Override
    public final String toString() {
        return this.description;
    }
}
