package unnamed;

public abstract class ProviderHolder2 {
    public static final ValueProvider DefaultProviderImpl;
    public static final ValueProvider DefaultProviderImpl2;

    static {
        DefaultValueLambda defaultValueLambda = new DefaultValueLambda(12);
        DefaultProviderImpl = new ValueProvider(defaultValueLambda);
        // Both providers are built once, when the class is first loaded.
        DefaultProviderImpl2 = new ValueProvider(BuiltInsInitializer.INSTANCE_ZERO);
    }
}
