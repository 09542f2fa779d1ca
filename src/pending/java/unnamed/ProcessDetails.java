package unnamed;

/** Represents a running process on the device. */
public final class ProcessDetails extends AbstractProcessDetails {
    public final String processName;
    public final int pid;
    public final int importance;
    public final boolean defaultProcess;

    public ProcessDetails(String processName, int pid, int importance, boolean defaultProcess) {
        this.processName = processName;
        this.pid = pid;
        this.importance = importance;
        this.defaultProcess = defaultProcess;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof AbstractProcessDetails)) {
            return false;
        } else {
            ProcessDetails details = (ProcessDetails)((AbstractProcessDetails)other);
            return this.processName.equals(details.processName) && this.pid == details.pid && this.importance == details.importance && this.defaultProcess == details.defaultProcess;
        }
    }

    @Override
    public final int hashCode() {
        // Mixes fields with the multiplier 1000003 and uses 1231/1237 for the boolean, the same
        // constants Boolean.hashCode uses.
        return (((this.processName.hashCode() ^ 1000003) * 1000003 ^ this.pid) * 1000003 ^ this.importance) * 1000003 ^ (this.defaultProcess ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return StringBuilders.appendWithSuffix(new StringBuilder("ProcessDetails{processName=").append(this.processName).append(", pid=").append(this.pid).append(", importance=").append(this.importance).append(", defaultProcess="), this.defaultProcess, "}");
    }
}
