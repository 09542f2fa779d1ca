/*
 * Interface for objects that expose one generated component as a plain Object.
 */
package unnamed;

public interface ComponentProvider {
    Object generatedComponent();
}
