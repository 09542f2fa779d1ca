/*
 * Stand-in for the Actions "Bluz" OTA SDK's multi-part firmware map (not served by any registry): the member
 * that OtaManager reads.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class FirmwarePackage {
    public List<FirmwareEntry> entries = new ArrayList<>();
}
