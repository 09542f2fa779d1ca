/*
 * Holds module data that is built lazily from the supplied module context on first access. A
 * static one-entry table describes the moduleData delegated property for reflection.
 */
package unnamed;

public abstract class ModuleDataHolder {
    public static final KPropertyDelegate[] delegatedProperties;
    public final LazyValue2 moduleData;

    static {
        delegatedProperties = new KPropertyDelegate[]{
                ClassReflection.factory
                        .property(
                                new DelegatedPropertyReference(ModuleDataHolder.class, "moduleData",
                                        "getModuleData()Lorg/jetbrains/kotlin/descriptors/runtime/components/RuntimeModuleData;",
                                        0))};

    }

    public ModuleDataHolder(ModuleContext moduleContext) {
        this.moduleData = LazyFactory.create(
                null,
                new LambdaWrapper(
                        28, moduleContext
                )
        );
    }
}
