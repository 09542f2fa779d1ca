package unnamed;

public abstract class LazyHolder2 {

    public static final LazyValueHolder lazy;

    static {
        lazy = ChannelFactory.lazyOf(LazyThreadSafetyMode.NONE, new NoOpLambda(17));
    }
}
