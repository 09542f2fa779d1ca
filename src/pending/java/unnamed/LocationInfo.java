/*
 * Mutable integer location with a validity check and a debug string.
 */
package unnamed;

public final class LocationInfo {
    public int location;

    public LocationInfo(int location) {
        this.location = location;
    }

    public final boolean isValid() {
        // 0x80000000 is Integer.MIN_VALUE, the invalid marker; every other value, 0 included,
        // counts as valid.
        return this.location != 0x80000000;
    }

    @Override
    public String toString() {
        return super.toString() + "{ location = " + this.location + " }";
    }
}
