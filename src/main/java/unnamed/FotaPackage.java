package unnamed;

/**
 * Which group of later FOTA stages a finished stage asks to rebuild the stage queue with (None
 * keeps the queue as it is).
 */
public enum FotaPackage {
    None,
    All_stages,
    Compare_stages,
    Erase_stages,
    Program_stages,
    CompareErase_stages,
    Client_Erase_stages,
    WritePartnerStateCheckIntegrity_stages,
    Sinlge_StateUpdate_stages
}
