/*
 * Supplies deferred values keyed by an integer kind: each shared instance, when invoked, builds or
 * looks up one thing, such as a color, a service-loaded loader, a built-ins module or an
 * annotation argument map. The switch in invoke is the only place the kind is read, so a new
 * supplier needs both a constant and a matching case. Service lookups report an empty result
 * through CoroutineErrors.fail, with a message about stripped service files or a security manager.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.ServiceLoader;
import java.util.Set;

import kotlin.jvm.functions.Function0;

public final class BuiltInsInitializer implements Function0 {
    public static final BuiltInsInitializer INSTANCE_EIGHT;
    public static final BuiltInsInitializer INSTANCE_FIVE;
    public static final BuiltInsInitializer INSTANCE_FOUR;
    public static final BuiltInsInitializer INSTANCE_NINE;
    public static final BuiltInsInitializer INSTANCE_ONE;
    /**
     * Kind 7 is created at its declaration rather than in the static block, and its supplier
     * yields null.
     */
    public static final BuiltInsInitializer INSTANCE_SEVEN = new BuiltInsInitializer(7);
    public static final BuiltInsInitializer INSTANCE_SIX;
    public static final BuiltInsInitializer INSTANCE_THREE;
    public static final BuiltInsInitializer INSTANCE_TWO;
    public static final BuiltInsInitializer INSTANCE_ZERO;
    /**
     * Selects the branch of invoke: values 0 to 9 come from the shared instances, and 10 comes
     * from the owner constructor.
     */
    public final int kind;

    static {
        BuiltInsInitializer builtInsInitializer = new BuiltInsInitializer(0);
        INSTANCE_ZERO = builtInsInitializer;
        BuiltInsInitializer builtInsInitializer2 = new BuiltInsInitializer(1);
        INSTANCE_ONE = builtInsInitializer2;
        BuiltInsInitializer builtInsInitializer3 = new BuiltInsInitializer(2);
        INSTANCE_TWO = builtInsInitializer3;
        INSTANCE_THREE = new BuiltInsInitializer(3);
        INSTANCE_FOUR = new BuiltInsInitializer(4);
        INSTANCE_FIVE = new BuiltInsInitializer(5);
        INSTANCE_SIX = new BuiltInsInitializer(6);
        INSTANCE_EIGHT = new BuiltInsInitializer(8);
        INSTANCE_NINE = new BuiltInsInitializer(9);
    }

    public BuiltInsInitializer(int i) {
        this.kind = i;
    }

    /**
     * The owner argument is not stored, and every instance built this way has kind 10, which has
     * no case of its own and reaches the default branch of invoke.
     */
    public BuiltInsInitializer(InitializerOwner owner) {
        this.kind = 10;
    }

    @Override
    public final Object invoke() {
        // Set only when a service lookup finds something; otherwise the branch returns it
        // unchanged after the failure is reported.
        Object result = null;
        switch (this.kind) {
            case 0:
                // Each call wraps a new color built from a fixed ARGB integer.
                return new ColorValue(ColorMath.fromArgb(1308617531));
            case 1: {
                BuiltInsLoaderCompanion loaderCompanion = BuiltInsLoaderCompanion.INSTANCE;
                // Passing the interface's own class loader ties the provider search to where that
                // interface was loaded rather than to the thread context loader.
                ServiceLoader loader = ServiceLoader.load(BuiltInsLoaderService.class, BuiltInsLoaderService.class.getClassLoader());
                BuiltInsLoaderService loaderService = (BuiltInsLoaderService) ByteCollectionsKt.firstOrNull(loader);
                if (loaderService != null) {
                    result = loaderService;
                } else {
                    CoroutineErrors.fail("No BuiltInsLoader implementation was found. Please ensure that the META-INF/services/ is not stripped from your application and that the Java virtual machine is not running under a security manager");
                }
                return result;
            }
            // Kinds 2 and 3 both build a new color from the default value, so each call returns a
            // fresh object.
            case 2:
                return new ColorValue(ColorValue.DEFAULT);
            case 3:
                return new ColorValue(ColorValue.DEFAULT);
            case 4: {
                // A fresh storage manager is made per call, and initialize runs before the return,
                // so callers receive a module that has already done its setup.
                BuiltInsBase builtIns = new DefaultBuiltInsModule(new LockedStorageManager("DefaultBuiltIns"));
                builtIns.initialize();
                return builtIns;
            }
            case 5: {
                Set entries = SetRegistry.ENTRIES;
                return EmptyItems.INSTANCE;
            }
            case 6: {
                DefaultBuiltInsCompanion builtInsCompanion = DefaultBuiltInsCompanion.INSTANCE;
                // Returns the shared, lazily held module instead of building a new one as kind 4
                // does.
                return (DefaultBuiltInsModule) DefaultBuiltInsModule.LAZY_INSTANCE.getValue();
            }
            case 7:
                return null;
            case 8: {
                PropertyReference[] properties = DeprecatedAnnotationDescriptor.DELEGATED_PROPERTIES;
                // Builds a one-entry immutable map from the message argument name to a fixed text
                // constant.
                return Collections.singletonMap(AnnotationArgumentNames.MESSAGE, new StringConstant("Deprecated in Java"));
            }
            case 9: {
                MetadataExtensionsCompanion extensionsCompanion = MetadataExtensionsCompanion.INSTANCE;
                ServiceLoader loader = ServiceLoader.load(MetadataExtensionsService.class, MetadataExtensionsService.class.getClassLoader());
                List list = ByteCollectionsKt.toList(loader);
                // Unlike kind 1, every provider found is kept as a list, and only an empty list
                // counts as failure.
                if (!list.isEmpty()) {
                    result = list;
                } else {
                    CoroutineErrors.fail("No MetadataExtensions instances found in the classpath. Please ensure that the META-INF/services/ is not stripped from your application and that the Java virtual machine is not running under a security manager");
                }
                return result;
            }
            default:
                throw null;
        }
    }
}
