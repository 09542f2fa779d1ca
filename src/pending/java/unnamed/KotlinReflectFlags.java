/*
 * Reads two system properties once, during class initialization, into boolean flags. A flag is
 * true only when its property exists and Boolean.parseBoolean accepts it: any case of "true"
 * counts, and anything else gives false. A Throwable from System.getProperty, such as a
 * SecurityException, is wrapped in FailureResult and treated like a missing property, so that flag
 * ends up false instead of failing class initialization.
 */
package unnamed;

public abstract class KotlinReflectFlags {
    public static final boolean useK1Implementation;
    public static final boolean loadMetadataDirectly;

    static {
        Object k1Property;
        Object metadataProperty;
        try {
            k1Property = System.getProperty("kotlin.reflect.jvm.useK1Implementation");
        } catch (Throwable e) {
            k1Property = new FailureResult(e);
        }
        // A failed read counts as unset.
        if (k1Property instanceof FailureResult) {
            k1Property = null;
        }
        String k1Value = (String) k1Property;
        boolean useK1 = false;
        if (k1Value != null && Boolean.parseBoolean(k1Value)) {
            useK1 = true;
        }
        useK1Implementation = useK1;
        try {
            metadataProperty = System.getProperty("kotlin.reflect.jvm.loadMetadataDirectly");
        } catch (Throwable e2) {
            metadataProperty = new FailureResult(e2);
        }
        // Same rule as the first flag, written as a single conditional expression.
        String metadataValue = (String) (metadataProperty instanceof FailureResult ? null : metadataProperty);
        boolean loadDirectly = false;
        if (metadataValue != null && Boolean.parseBoolean(metadataValue)) {
            loadDirectly = true;
        }
        loadMetadataDirectly = loadDirectly;
    }
}
