package unnamed;

/** The TX queue a stage waits in; the scheduler serves High most often. */
public enum CommandPriority {
    High,
    Middle,
    Low
}
