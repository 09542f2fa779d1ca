/*
 * Holds one shared on5 instance, created when the class loads.
 */
package unnamed;

public abstract class ExtensionRegistryHolder {
    public static final on5 INSTANCE = new on5();
}
