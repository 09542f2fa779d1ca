/*
 * Holds a boolean flag starting false and an integer counter starting at zero, both atomically
 * updatable, plus one shared static ObjectFactory.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class AtomicState {
    public static final ObjectFactory defaultInstance = new ObjectFactory(2);
    public final AtomicBoolean flag = new AtomicBoolean();
    public final AtomicInteger counter = new AtomicInteger();
}
