/*
 * Holds one shared SettingsEntry default, created once at class initialization.
 */
package unnamed;

public abstract class DefaultsHolder {
    public static final SettingsEntry defaultInstance = new SettingsEntry(80872791, false, new SettingsBuilder(4));
}
