/*
 * Abstract subtype of ViewUtils that adds no members of its own.
 */
package unnamed;

public abstract class BaseTask2 extends ViewUtils {
}
