/*
 * Declares one accessor that returns the ReferenceOwner of an implementing object.
 */
package unnamed;

public interface ReferenceSource {
    ReferenceOwner getOwner();
}
