/*
 * Abstract subclass of ViewUtils that declares no members of its own.
 */
package unnamed;

public abstract class BaseTask extends ViewUtils {
}
