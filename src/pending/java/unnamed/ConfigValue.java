package unnamed;

public final class ConfigValue {
    public final Object key;
    public Object overrideValue;
    public long timestamp;
    public boolean enabled;

    public ConfigValue(boolean z, String str) {
        this.enabled = z;
        this.key = str;
    }

    public ConfigValue(ConfigSource source, ConfigOverride override, long j) {
        this.key = source;
        this.overrideValue = override;
        this.timestamp = j;
        this.enabled = true;
    }

    // A Boolean override, when set, wins over the stored flag; the source constructor's override
    // object is no flag, so the stored flag holds there.
    public boolean isEnabled() {
        Boolean override = this.overrideValue instanceof Boolean ? (Boolean) this.overrideValue : null;
        if (override == null) {
            return this.enabled;
        }
        return override;
    }
}
