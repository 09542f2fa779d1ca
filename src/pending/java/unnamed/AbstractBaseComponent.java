/*
 * Abstract base type that adds no members to ViewUtils.
 */
package unnamed;

public abstract class AbstractBaseComponent extends ViewUtils
{
}
