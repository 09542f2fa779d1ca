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

    // The override, when set, wins over the stored flag.
    public boolean isEnabled() {
        Boolean override = (Boolean) this.overrideValue;
        if (override == null) {
            return this.enabled;
        }
        return override;
    }
}
