package unnamed;

// SKELETON
public class FirmwareUpdater {
}
