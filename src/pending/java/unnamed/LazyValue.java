/*
 * Holds a value computed by initializer on the first getValue and published with a
 * compare-and-set, so all callers return the one stored value even if the initializer runs more
 * than once concurrently. Serialization writes a SerializedLazyValue that carries the computed
 * value, which forces initialization, and direct deserialization is refused.
 */
package unnamed;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.jvm.functions.Function0;

public final class LazyValue implements LazyAccessor, Serializable {

    // finds the value field by its name "b"
    public static final AtomicReferenceFieldUpdater valueUpdater =
        AtomicReferenceFieldUpdater.newUpdater(LazyValue.class, Object.class, "b");
    public volatile Function0 initializer;
    public volatile Object b = UninitializedValue.UNINITIALIZED;


    private final void readObject(ObjectInputStream stream) throws InvalidObjectException {
        throw new InvalidObjectException("Deserialization is supported via proxy only");
    }

    private final Object writeReplace() {
        return new SerializedLazyValue(1, getValue());
    }

    @Override
    public final Object getValue() {
        Object value = this.b;
        UninitializedValue uninitialized = UninitializedValue.UNINITIALIZED;
        if (value != uninitialized) {
            return value;
        }
        Function0 initializer = this.initializer;
        // initializer is cleared only after b is set, so a null here means the value is already
        // stored and the final read returns it.
        if (initializer != null) {
            Object invoke = initializer.invoke();
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = valueUpdater;
            do {
                if (atomicReferenceFieldUpdater.compareAndSet(this, uninitialized, invoke)) {
                    this.initializer = null;
                    return invoke;
                }
            } while (atomicReferenceFieldUpdater.get(this) == uninitialized);
        }
        return this.b;
    }

    @Override
    public final String toString() {
        boolean z = true;
        if (this.b == UninitializedValue.UNINITIALIZED) {
            z = false;
        }
        // Does not trigger initialization: getValue is reached only once a value is already
        // stored.
        return z ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
