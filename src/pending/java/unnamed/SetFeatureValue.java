package unnamed;

/**
 * Action that sets a value on the feature at featureIndex; two of them are equal when both ints
 * match.
 */
public final class SetFeatureValue extends FeatureAction {
    public final int featureIndex;
    public final int value;

    public SetFeatureValue(int featureIndex, int value) {
        this.featureIndex = featureIndex;
        this.value = value;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SetFeatureValue)) {
            return false;
        }
        SetFeatureValue setFeatureValue = (SetFeatureValue) other;
        return this.featureIndex == setFeatureValue.featureIndex && this.value == setFeatureValue.value;
    }

    public final int hashCode() {
        int value2 = featureIndex;
        // Example: featureIndex 2 and value 5 give 2 * 31 + 5 = 67.
        return Integer.hashCode(this.value) + (Integer.hashCode(value2) * 31);
    }

    public final String toString() {
        int i = featureIndex;
        int i2 = value;
        StringBuilder sb = new StringBuilder();
        // The text says SetValue and not the class name.
        sb.append("SetValue(featureIndex=");
        sb.append(i);
        sb.append(", value=");
        sb.append(i2);
        sb.append(")");
        return sb.toString();
    }
}
