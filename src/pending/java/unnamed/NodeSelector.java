package unnamed;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.jvm.functions.Function1;

/**
 * Contract for a component that tests whether it handles a kind, gathers nodes for that kind into
 * a list, or selects them by a predicate.
 */
public interface NodeSelector {
    boolean canHandle(Kind heuristic);
    void collect(Kind heuristic, ArrayList nodes);
    Collection select(Kind heuristic, Function1 predicate);
}
