/*
 * Annotation descriptor for KnownAnnotations.TARGET whose value-argument map is deferred to a
 * LazyValue built from the resolver's storage manager and BuiltInsInitializer.COMPUTE_ARGUMENTS;
 * getAllValueArguments reads it through Lazies.getValue.
 */
package unnamed;

import java.util.Map;

public final class LazyValueArgumentsDescriptor extends AnnotationDescriptorBase {
    public final LazyValue valueArgumentsLazy;
    /**
     * The only reflected property entry, passed to Lazies.getValue for the allValueArguments read.
     */
    public static final ReflectedProperty[] $$delegatedProperties = new ReflectedProperty[]{ClassReflection.factory.property1(new PropertyRef(LazyValueArgumentsDescriptor.class, "allValueArguments", "getAllValueArguments()Ljava/util/Map;", 0))};

    public LazyValueArgumentsDescriptor(SourceElementRef source, LazyContext context) {
        super(context, source, KnownAnnotations.TARGET);
        StorageContext storageManager = ((ResolverComponents) context.components).storageManager;
        // getClass() throws a NullPointerException here if the storage manager is null, before the
        // LazyValue is built.
        storageManager.getClass();
        this.valueArgumentsLazy = new LazyValue(storageManager, BuiltInsInitializer.COMPUTE_ARGUMENTS);
    }

    @Override
    public final Map getAllValueArguments() {
        return (Map) Lazies.getValue(this.valueArgumentsLazy, $$delegatedProperties[0]);
    }
}
