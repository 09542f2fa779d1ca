/*
 * A device command that carries a float value for a feature index, with equality based on both
 * fields.
 */
package unnamed;

public final class SetVolume extends DeviceCommand
{
    public final int featureIndex;
    public final float value;
    
    public SetVolume(final float value, final int featureIndex) {
        this.featureIndex = featureIndex;
        this.value = value;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SetVolume)) {
            return false;
        }
        final SetVolume setVolume = (SetVolume)o;
        // Float.compare treats NaN as equal to NaN and tells 0.0f from -0.0f, unlike ==. This
        // keeps equals consistent with Float.hashCode.
        return this.featureIndex == setVolume.featureIndex && Float.compare(this.value, setVolume.value) == 0;
    }
    
    @Override
    public final int hashCode() {
        return Float.hashCode(this.value) + Integer.hashCode(this.featureIndex) * 31;
    }
    
    @Override
    public final String toString() {
        return "SetVolume(featureIndex=" + this.featureIndex + ", value=" + this.value + ")";
    }
}
