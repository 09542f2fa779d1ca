package unnamed;

/** One processed message of a state machine: what it was and which states handled and held it. */
public final class LogRecord {
    public final int what;
    public final String handledBy;
    public final String state;
    public final String destination;

    public LogRecord(int what, String handledBy, String state, String destination) {
        this.what = what;
        this.handledBy = handledBy;
        this.state = state;
        this.destination = destination;
    }

    @Override
    public String toString() {
        return "what=" + what + " handledBy=" + handledBy + " state=" + state + " dest=" + destination;
    }
}
