/*
 * Function1 that forwards each argument to the callback its owner holds lazily, fetched again on
 * every invoke, and always returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LazyCallbackFunction extends CallbackBase implements Function1 {
    public final LazyOwner owner;

    public LazyCallbackFunction(LazyOwner lazyOwner) {
        this.owner = lazyOwner;
    }

    @Override
    public final Object invoke(Object object) {
        // The lazy value is cast to LazyCallbackFunction and must be one.
        LazyCallbackFunction lv = (LazyCallbackFunction) this.owner.callback.getValue();
        lv.call(object);
        return Unit.INSTANCE;
    }

    @Override
    public final Owner getOwner() {
        return this.owner;
    }
}
