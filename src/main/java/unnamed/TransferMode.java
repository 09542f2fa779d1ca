package unnamed;

/** How a firmware image is sent: at full speed, in the background while audio plays, or adapting to the link. */
public enum TransferMode {
    Active,
    Background,
    Adaptive
}
