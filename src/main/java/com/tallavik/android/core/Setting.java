package com.tallavik.android.core;

/**
 * One stored setting of the settings list: its name, path, the URL of its data and when it was
 * last updated.
 */
public class Setting {
    public String Name;
    public String Path;
    public String DataUrl;
    public long Timestamp;

    public Setting() {
    }

    /** A copy of the other setting. */
    public Setting(Setting other) {
        Name = other.Name;
        Path = other.Path;
        DataUrl = other.DataUrl;
        Timestamp = other.Timestamp;
    }
}
