/*
 * Holds a delegated property's value and, depending on kind, adds behavior when the value is set.
 * Kind 1 ties the value to an OptionsLock and calls CoroutineErrors.fail if the lock is set before
 * the value is stored. Kind 0 ties it to a JsonPropertyHolder and, after storing each new
 * RangedValue, writes it into that holder's JSON under the property name.
 */
package unnamed;

public final class ObservableProperty {
    public int kind;
    public Object owner;
    public Object value;

    /**
     * Leaves kind at 0 and owner null; the other two constructors set both.
     */
    public ObservableProperty(Object value) {
        this.value = value;
    }

    public ObservableProperty(JsonPropertyHolder owner, RangedValue value) {
        this(value);
        this.kind = 0;
        this.owner = owner;
    }

    public ObservableProperty(Object value, OptionsLock owner) {
        this(value);
        this.kind = 1;
        this.owner = owner;
    }

    public final void setValue(KPropertyDelegate property, Object newValue) {
        // getClass() works as a null check here: a null property throws NullPointerException
        // before the value changes.
        property.getClass();
        Object oldValue = this.value;
        Object parent = this.owner;
        int kind = this.kind;
        property.getClass();
        switch (kind) {
            case 1:
                if (((OptionsLock) parent).locked) {
                    CoroutineErrors.fail("Cannot modify readonly DescriptorRendererOptions");
                    break;
                }
                break;
        }
        this.value = newValue;
        switch (kind) {
            case 0:
                RangedValue old = (RangedValue) oldValue;
                RangedValue nv = (RangedValue) newValue;
                JsonPropertyHolder holder = (JsonPropertyHolder) parent;
                JsonObjectNode root = holder.json;
                String key = property.getName();
                nv.getClass();
                ValueEntry valueEntry = nv.value;
                String str = nv.max.text;
                ValueEntry minEntry = nv.min;
                String str2 = minEntry.text;
                JsonNode valueObj = null;
                // Bounded values are written as an object with min/max/value, plain ones directly.
                if (str2 != null || str != null) {
                    JsonObjectNode rangeObj = new JsonObjectBuilder(new char[0]);
                    if (str2 != null) {
                        rangeObj.put("min", minEntry.toJson());
                    }
                    if (str != null) {
                        rangeObj.put("max", nv.max.toJson());
                    }
                    rangeObj.put("value", valueEntry.toJson());
                    valueObj = rangeObj;
                } else {
                    valueObj = valueEntry.toJson();
                }
                root.put(key, valueObj);
                break;
            default:
                property.getClass();
                break;
        }
    }

    @Override
    public final String toString() {
        return "ObservableProperty(value=" + this.value + ")";
    }
}
