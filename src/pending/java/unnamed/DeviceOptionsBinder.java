/*
 * A builder-style wrapper over DeviceOptions: each setter calls copyOnWrite first and then sets
 * the level on the wrapped instance, so the copy step always runs before any change.
 */
package unnamed;

public final class DeviceOptionsBinder extends SavedStateWrapperBase {

    public final void setFirstLevel(int i) {
        copyOnWrite();
        ((DeviceOptions) this.instance).setFirstLevel(i);
    }

    public final void setSecondLevel(int i) {
        copyOnWrite();
        ((DeviceOptions) this.instance).setSecondLevel(i);
    }

    public DeviceOptionsBinder(SavedStateHolder savedStateHolder) {
        super(savedStateHolder);
    }
}
