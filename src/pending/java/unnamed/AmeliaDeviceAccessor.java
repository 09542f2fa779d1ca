/*
 * Wraps a device manager and a selector so that one no-argument function class can stand for nine
 * different static lookups on that manager. The selector is fixed at construction, and each invoke
 * call runs the chosen lookup again against the stored manager and returns its result as an
 * Object.
 */
package unnamed;

import com.daltanor.device.manager.impl.hammerhead.t2v2.AmeliaT2V2EditionsDeviceManager;

import kotlin.jvm.functions.Function0;

public final class AmeliaDeviceAccessor implements Function0 {
    public final int kind;
    public final AmeliaT2V2EditionsDeviceManager manager;

    public AmeliaDeviceAccessor(AmeliaT2V2EditionsDeviceManager ameliaT2V2EditionsDeviceManager, int i) {
        this.kind = i;
        this.manager = ameliaT2V2EditionsDeviceManager;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Selectors 0 through 7 map to the first through eighth lookups. Any other value,
        // including negatives and anything above 7, falls through to the ninth.
        switch (this.kind) {
            case 0:
                return AmeliaT2V2EditionsDeviceManager.firstProvidedValue(this.manager);
            case 1:
                return AmeliaT2V2EditionsDeviceManager.secondProvidedValue(this.manager);
            case 2:
                return AmeliaT2V2EditionsDeviceManager.thirdProvidedValue(this.manager);
            case 3:
                return AmeliaT2V2EditionsDeviceManager.fourthProvidedValue(this.manager);
            case 4:
                return AmeliaT2V2EditionsDeviceManager.fifthProvidedValue(this.manager);
            case 5:
                return AmeliaT2V2EditionsDeviceManager.sixthProvidedValue(this.manager);
            case 6:
                return AmeliaT2V2EditionsDeviceManager.seventhProvidedValue(this.manager);
            case 7:
                return AmeliaT2V2EditionsDeviceManager.eighthProvidedValue(this.manager);
            default:
                return AmeliaT2V2EditionsDeviceManager.ninthProvidedValue(this.manager);
        }
    }
}
