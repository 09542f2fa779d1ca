/*
 * Zero-argument property reference whose getter object is created lazily on first use. That getter
 * is then reused by getGetter, get, invoke and getDefaultAccessor, and get calls it, so reading
 * the value always goes through the cached getter.
 */
package unnamed;

public class LazyProperty0 extends PropertyImplBase implements Property0 {

    public final LazyValue getterLazy;

    public LazyProperty0(DeclaringContainer container, PropertyDescriptor descriptor) {
        super(container, descriptor);
        // PUBLICATION mode lets concurrent first calls each run the initializer, but only one
        // resulting getter is published and returned to every later caller.
        LazyThreadSafetyMode lazyThreadSafetyMode = LazyThreadSafetyMode.PUBLICATION;
        this.getterLazy = LazyFactory.create(lazyThreadSafetyMode, new PropertyInitializer(this, 0));
        LazyFactory.create(lazyThreadSafetyMode, new PropertyInitializer(this, 1));
    }

    /**
     * Builds the property from its name, signature and a bound receiver, passing null as the
     * fourth base-class argument. The lazy setup matches the descriptor constructor.
     */
    public LazyProperty0(DeclaringContainer container, String name, String signature, Object receiver) {
        super(container, name, signature, null, receiver);
        LazyThreadSafetyMode lazyThreadSafetyMode = LazyThreadSafetyMode.PUBLICATION;
        this.getterLazy = LazyFactory.create(lazyThreadSafetyMode, new PropertyInitializer(this, 0));
        LazyFactory.create(lazyThreadSafetyMode, new PropertyInitializer(this, 1));
    }

    @Override
    public final PropertyGetter getGetter() {
        return (PropertyGetter) this.getterLazy.getValue();
    }

    @Override
    public final Object get() {
        return ((PropertyGetter) this.getterLazy.getValue()).call();
    }

    @Override
    public final Object invoke() {
        return get();
    }

    @Override
    public final AccessorBase getDefaultAccessor() {
        return (PropertyGetter) this.getterLazy.getValue();
    }
}
