package unnamed;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Sends one DFU packet at a time; queue state is changed only while lock is held.
 */
public final class DfuPacketQueue {

    public final ArrayList pendingPackets;
    public final ReentrantLock lock;
    public final DfuCallback callback;
    public LinkedList queue;
    public byte[] currentPacket;
    public int currentLength;
    public int offset;
    public int chunkSize;
    public boolean chunkSizePending;
    public int defaultChunkSize;
    /** Set with maxPacketSize once the link's MTU is known: packets are then sliced to that size. */
    public boolean isMtuHint;
    public int maxPacketSize;

    public DfuPacketQueue(DfuCallback callback) {
        this.lock = new ReentrantLock();
        this.pendingPackets = new ArrayList();
        this.queue = new LinkedList();
        this.currentPacket = null;
        this.currentLength = 0;
        this.offset = 0;
        this.chunkSize = 240;
        this.chunkSizePending = false;
        this.defaultChunkSize = 20;
        this.queue.clear();
        this.callback = callback;
    }

    public final boolean enqueue(byte[] packet) {
        ReentrantLock lock = this.lock;
        lock.lock();
        if (this.queue == null) {
            this.queue = new LinkedList();
        }
        // With one packet already waiting, the new packet is refused and false is returned without
        // queueing.
        if (this.queue.size() == 1) {
            lock.unlock();
            return false;
        }
        this.queue.offer(packet);
        // When no packet is being sent, an accepted packet is polled straight back out and
        // started; otherwise it waits for packetSent.
        if (this.currentPacket == null) {
            startNextPacket();
        }
        lock.unlock();
        return true;
    }

    public final void startNextPacket() {
        // The queue must be non-empty: poll would return null and reading length would throw.
        byte[] poll = (byte[]) this.queue.poll();
        this.currentPacket = poll;
        this.currentLength = poll.length;
        this.offset = 0;
        // A pending chunk size change (back to defaultChunkSize, 20, from the initial 240) applies
        // only at a packet boundary, never mid-packet.
        if (this.chunkSizePending) {
            this.chunkSize = this.defaultChunkSize;
            this.chunkSizePending = false;
        }
        if (this.isMtuHint && this.maxPacketSize > 0) {
            this.chunkSize = this.maxPacketSize;
        }
        // The callback may be null; onStart runs only after offset and length are reset.
        DfuCallback dfuCallback = this.callback;
        if (dfuCallback != null) {
            dfuCallback.onStart();
        }
    }

    /** The current packet's last slice is written: the next waiting packet, if any, starts. */
    public final void packetSent() {
        ReentrantLock lock = this.lock;
        lock.lock();
        this.currentPacket = null;
        if (this.queue != null && !this.queue.isEmpty()) {
            startNextPacket();
        }
        lock.unlock();
    }
}
