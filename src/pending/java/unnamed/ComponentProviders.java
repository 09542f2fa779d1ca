/*
 * A ValueEncoder subclass with fixed factory lists: an AuthInterceptor(0) then an
 * ExecutorAdapterFactory for the given executor, plus one FallbackFactory(1) as fallback.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

public final class ComponentProviders extends ValueEncoder {
    @Override // unnamed.ValueEncoder
    public final List defaultFactories(Executor executor) {
        // Arrays.asList returns a fixed-size list.
        return Arrays.asList(new AdapterFactory[]{new AuthInterceptor(0), new ExecutorAdapterFactory(executor)});
    }

    @Override // unnamed.ValueEncoder
    public final List fallbackFactories() {
        return Collections.singletonList(new FallbackFactory(1));
    }

    public ComponentProviders(int originID) {
        super(originID);
    }
}
