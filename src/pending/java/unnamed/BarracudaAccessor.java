/*
 * Wraps one of seven static delegate accessors on BarracudaDeviceManager as a no-argument Kotlin
 * function. The accessor is picked by an integer variant fixed at construction. Calling invoke
 * passes the stored manager to that accessor and returns its result unchanged.
 */
package unnamed;

import com.daltanor.device.manager.impl.barracuda.t2.BarracudaDeviceManager;

import kotlin.jvm.functions.Function0;

public final class BarracudaAccessor implements Function0 {
    public final int variant;
    public final BarracudaDeviceManager manager;

    public BarracudaAccessor(BarracudaDeviceManager manager, int variant) {
        this.variant = variant;
        this.manager = manager;
    }

    @Override  // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch(this.variant) {
            case 0: {
                return BarracudaDeviceManager.firstDelegate(this.manager);
            }
            case 1: {
                return BarracudaDeviceManager.secondDelegate(this.manager);
            }
            case 2: {
                return BarracudaDeviceManager.thirdDelegate(this.manager);
            }
            case 3: {
                return BarracudaDeviceManager.fourthDelegate(this.manager);
            }
            case 4: {
                return BarracudaDeviceManager.fifthDelegate(this.manager);
            }
            case 5: {
                return BarracudaDeviceManager.sixthDelegate(this.manager);
            }
            // Any variant outside 0 through 5, negative values included, lands on the seventh
            // accessor, so no variant value makes invoke throw here.
            default: {
                return BarracudaDeviceManager.seventhDelegate(this.manager);
            }
        }
    }
}
