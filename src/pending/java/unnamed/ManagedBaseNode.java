/*
 * Abstract subtype of ManagedNode with no members of its own.
 */
package unnamed;

public abstract class ManagedBaseNode extends ManagedNode {}
