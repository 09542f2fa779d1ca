package unnamed;

public final class ValueHolder3 {
    public final BaseDeviceControl value;

    public ValueHolder3(BaseDeviceControl value) {
        this.value = value;
    }
}
