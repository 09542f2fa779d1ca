package unnamed;

import java.util.Vector;

/** A ring of the last maxSize LogRecords a state machine processed; count is the total ever added. */
public final class RecordBuffer {
    public final int kind;
    public Vector<LogRecord> records = new Vector<>();
    public int maxSize = 20;
    public int oldestIndex;
    public int count;

    public RecordBuffer(int kind) {
        this.kind = kind;
    }

    public synchronized void add(LogRecord record) {
        count++;
        if (records.size() < maxSize) {
            records.add(record);
        } else {
            records.set(oldestIndex, record);
            oldestIndex = (oldestIndex + 1) % maxSize;
        }
    }
}
