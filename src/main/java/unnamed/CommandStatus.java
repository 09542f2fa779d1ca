package unnamed;

/**
 * Where a queued RACE packet stands: not sent yet, sent and waiting, answered with success, or
 * answered with an error.
 */
public enum CommandStatus {
    NotSend,
    Sent,
    Success,
    Error
}
