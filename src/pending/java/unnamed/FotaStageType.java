package unnamed;

/** The kind of work a FOTA stage of the 1562 family does. */
public enum FotaStageType {
    None,
    Unknown,
    GetEraseStatus,
    ComparePartition,
    ErasePartition,
    TwsErasePartition,
    WriteFlash,
    TwsWriteState
}
