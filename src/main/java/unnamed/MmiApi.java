package unnamed;

/**
 * The MMI manager a device control hands out (LorvevelDeviceControl.getLorvevelMmiMgr()). The
 * device controls and their MMI managers wait outside this build, and nothing calls a member of
 * it, so the interface declares none.
 */
public interface MmiApi {
}
