/*
 * Declares no members of its own; it only extends TagBase.
 */
package unnamed;

public interface Tag extends TagBase {
}
