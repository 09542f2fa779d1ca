/*
 * String-valued setting that keeps its current value in a volatile field and returns the third
 * constructor argument as its default.
 */
package unnamed;

public final class StringSetting extends SettingBase {
    /**
     * Volatile, so a value set on one thread is seen by readers on other threads; it stays null
     * until setValue is called.
     */
    public volatile String value;
    public final String name;

    public StringSetting(String str, StringConverter stringConverter, String str2) {
        super(str, stringConverter);
        this.name = str2;
    }

    @Override // unnamed.SettingBase
    public final Object getDefault() {
        return this.name;
    }

    /**
     * Strings need no parsing, so the input is returned unchanged.
     */
    @Override // unnamed.SettingBase
    public final Object fromString(String str) {
        return str;
    }

    @Override // unnamed.SettingBase
    public final Object cast(Object obj) {
        return (String) obj;
    }

    @Override // unnamed.SettingBase
    public final Object getValue() {
        return this.value;
    }

    @Override // unnamed.SettingBase
    public final void setValue(Object obj) {
        this.value = (String) obj;
    }
}
