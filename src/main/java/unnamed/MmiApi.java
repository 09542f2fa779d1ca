package unnamed;

/**
 * The MMI manager a device control hands out (LorvevelDeviceControl.getLorvevelMmiMgr()). Nothing
 * calls a member of it, so the interface declares none.
 */
public interface MmiApi {
}
