/*
 * Declares an abstract subtype of BaseHandle that adds no members.
 */
package unnamed;

public abstract class AbstractHandle extends BaseHandle {
}
