/*
 * A ValueHolder whose subclasses define the work that execute runs.
 */
package unnamed;

public abstract class AbstractCommand implements ValueHolder {
    public abstract void execute();
}
