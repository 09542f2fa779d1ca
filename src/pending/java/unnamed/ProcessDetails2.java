/*
 * Immutable record of one process: its name, pid, importance and whether it is the default
 * process. Equality compares all four fields, and the hash and text form are built from the same
 * fields in declaration order.
 */
package unnamed;

public final class ProcessDetails2 {

    public final String processName;
    public final int pid;
    public final int importance;
    public final boolean isDefaultProcess;

    public ProcessDetails2(String processName, int pid, int importance, boolean isDefaultProcess) {
        this.processName = processName;
        this.pid = pid;
        this.importance = importance;
        this.isDefaultProcess = isDefaultProcess;
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ProcessDetails2) {
                ProcessDetails2 other = (ProcessDetails2) o;
                // processName is dereferenced without a null check, so a null name throws
                // NullPointerException here and in hashCode.
                if (this.processName.equals(other.processName) && this.pid == other.pid && this.importance == other.importance && this.isDefaultProcess == other.isDefaultProcess) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        int hash = this.processName.hashCode();
        // Starts from the name's hash times 31, folds in pid and then importance with
        // LogFormatter.combine, and adds the Boolean hash of isDefaultProcess last.
        int hash2 = LogFormatter.combine(this.pid, hash * 31, 31);
        return Boolean.hashCode(this.isDefaultProcess) + LogFormatter.combine(this.importance, hash2, 31);
    }

    public String toString() {
        // Writes ProcessDetails(processName=..., pid=..., importance=..., isDefaultProcess= and
        // hands the flag and the closing parenthesis to IteratorFailure.finish.
        StringBuilder sb = new StringBuilder("ProcessDetails(processName=");
        sb.append(this.processName);
        sb.append(", pid=");
        sb.append(this.pid);
        sb.append(", importance=");
        sb.append(this.importance);
        sb.append(", isDefaultProcess=");
        return IteratorFailure.finish(sb, this.isDefaultProcess, ')');
    }
}
