/*
 * Stand-in for the Actions "Bluz" OTA SDK's name reader of "ACTT" firmware files (not served by any registry):
 * the members that OtaManager calls.
 */
package unnamed;

import java.io.File;

public final class FirmwareNameReader {
    public static volatile FirmwareNameReader instance;

    /** The firmware's name: the file's name without its extension. */
    public static String readName(String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }
}
