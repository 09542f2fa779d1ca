/*
 * Collects items into a list: strings passed to accept, and frames added by addItem while
 * containsChild searches a ConditionNode tree for a given location. reset passes the collected
 * list to consume as a String array.
 */
package unnamed;

import java.util.ArrayList;

public abstract class SourceInfoCollector implements ComponentResult {

    public final ArrayList strings;

    /**
     * Depth-first search that returns true once locationInfo is found below element. On the way
     * back it adds one type-0 frame for each node on the path. A node whose children list is null
     * counts as a match and adds a frame with the given offset.
     */
    public boolean containsChild(int offset, ConditionNode element, Object locationInfo) {
        final ArrayList children = element.children;
        if (children == null) {
            addItem(offset, element, null);
            return true;
        }

        int size = children.size();
        for (int i = 0; i < size; i++) {
            Object obj = children.get(i);
            if (obj instanceof LocationInfo) {
                if (obj == locationInfo) {
                    addItem(0, element, obj);
                    return true;
                }
            } else if (obj instanceof ConditionNode) {
                if (containsChild(offset, (ConditionNode) obj, locationInfo)) {
                    addItem(0, element, obj);
                    return true;
                }
            } else {
                // A child that is neither LocationInfo nor ConditionNode is passed to the helper
                // with a message, and then the search returns false.
                CoroutineFlowUtils.throwIllegalStateWithValue(obj, "Unexpected child source info ");
                return false;
            }
        }
        return false;
    }
    /**
     * Only type goes into the frame; element and key are not used here.
     */
    public void addItem(int type, ConditionNode element, Object key) {
        ComposeStackTraceFrame item = new ComposeStackTraceFrame(type, null, null);
        this.strings.add(item);
    }
    public void addIfMatches(int n, final Object sharedValue, final ConditionNode value, Object o) {
        // Adds an item only when sharedValue equals the value currently held in SharedValueHolder.
        if (!EqualityUtils.areEqual(sharedValue, SharedValueHolder.sharedValue)) {
            return;
        }
        this.addItem(n, value, null);
    }

    public abstract void consume(final String[] array);

    public SourceInfoCollector(int n) {
        switch (n) {
            default: {
                this.strings = new ArrayList<String>();
                break;
            }
            case 1: {
                this.strings = new ArrayList<String>();
                break;
            }
        }
    }

    @Override
    public void accept(final Object o) {
        // Inputs that are not strings are ignored.
        if (o instanceof String) {
            this.strings.add((String) o);
        }
    }

    @Override
    public void attach(final ComponentContext context) {
    }

    @Override
    public TransitionHandler resolve(final ComponentProvider2 componentProvider2) {
        return null;
    }

    @Override
    public void wrap(final ComponentProvider2 componentProvider2, final ComponentKey componentKey) {
    }

    @Override
    public void reset() {
        // Copies the list into a new String array before handing it to consume.
        this.consume((String[]) this.strings.toArray(new String[0]));
    }
}
