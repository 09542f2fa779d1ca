/*
 * Node that holds a single class descriptor, set once at construction.
 */
package unnamed;

public final class WrappedDescriptor extends Node2 {
    public final ClassDescriptor descriptor;

    public WrappedDescriptor(ClassDescriptor classDescriptor) {
        this.descriptor = classDescriptor;
    }
}
