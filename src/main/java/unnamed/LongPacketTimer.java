/*
 * Runs one of several background loops picked by kind, casting target to the type that kind
 * expects. Kinds 0 and 1 poll a manager's currentStage in 2 ms sleeps, then either flush its
 * pending commands or schedule a retry through the manager's handler or response timer. Kind 4
 * moves raw chunks from a host connection's rxBuffer into its rxParser and passes each finished
 * packet to its listeners. Any other kind reads packets from a BluetoothSppClient until an
 * IOException. stopRequested is the one piece of state shared with callers of interrupt(): it
 * means stop for kinds 0 and 1 and keep running for the rest, so the three-argument constructor
 * suits the latter.
 */
package unnamed;

import com.lorvevel.liblogger.LorvevelLogger;

import java.io.IOException;

public final class LongPacketTimer extends Thread {
    /**
     * Chosen once at construction; both interrupt() and run() switch on it, and anything other
     * than 0, 1 or 4 takes the SPP read path.
     */
    public final int kind;
    /**
     * Cast inside each branch to the type that kind needs, so a target of another type fails with
     * ClassCastException when that branch runs.
     */
    public final Object target;
    // Stop flag for the long packet timers (kinds 0-2), running flag for the RX parsing and SPP threads
    public boolean stopRequested;

    // The flag argument only selects this constructor; the thread starts with the flag set
    public LongPacketTimer(Object target, int kind, boolean marker) {
        this.kind = kind;
        this.target = target;
        stopRequested = true;
    }

    /**
     * Starts with the flag cleared, which lets the kind 0 and 1 loops run but makes the kind 4 and
     * SPP loops end on their first check.
     */
    public LongPacketTimer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
        stopRequested = false;
    }

    /**
     * Only the default branch delegates to Thread.interrupt(); the other branches log and change
     * the flag without waking the thread.
     */
    @Override
    public void interrupt() {
        // Kinds 0-2 stop by setting the flag, so such a timer can take up to one 2 ms sleep to
        // notice. Kind 4 stops by clearing the flag because its loop runs while the flag is true.
        switch (kind) {
            case 0:
                ((FotaManager2) target).logger.d("AirohaFotaMgr1568", "timer = LongPacketTimer: interrupt()");
                stopRequested = true;
                return;
            case 1:
                ((RelayFotaManager) target).logger.d("AirohaFotaMgr1568Relay", "timer = LongPacketTimer: interrupt()");
                stopRequested = true;
                return;
            case 4: {
                LorvevelHostConnection controller = (LorvevelHostConnection) target;
                controller.logger.d(controller.tag, "state = RxParsingThread: interrupt");
                stopRequested = false;
                return;
            }
            // Here the flag is left unchanged, so the SPP loop ends only when the flag is cleared
            // or a read throws an IOException.
            default:
                super.interrupt();
                return;
        }
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // Thread.run() does nothing here because neither constructor hands Thread a
                // Runnable; the same holds for the other super.run() call below.
                super.run();
                FotaManager2 packetCounter2 = (FotaManager2) target;
                LorvevelLogger log2 = packetCounter2.logger;
                log2.d("AirohaFotaMgr1568", "timer = LongPacketTimer: run()");
                // idx grows by 2 per 2 ms sleep, so it roughly counts milliseconds waited;
                // interval stays 0 unless the wait ends in the else branch.
                int idx = 0;
                int interval = 0;
                while (!stopRequested) {
                    try {
                        Thread.sleep(2L);
                    } catch (Exception e) {
                        log2.e(e);
                    }

                    // A stop seen right after the sleep returns at once, skipping both retry paths
                    // after the loop.
                    if (stopRequested) {
                        log2.d("AirohaFotaMgr1568", "timer = LongPacketTimer: return");
                        return;
                    }

                    // Losing the connection also returns without scheduling a retry.
                    if (!packetCounter2.connection.isConnected()) {
                        log2.d("AirohaFotaMgr1568", "timer = LongPacketTimer: disconnected");
                        return;
                    }

                    FotaCommand stage = packetCounter2.currentStage;
                    if (stage == null) {
                        log2.d("AirohaFotaMgr1568", "timer = LongPacketTimer: mCurrentStage is null ");
                        return;
                    }

                    // Nothing left means the loop breaks with interval 0, and since 0 >= remaining
                    // the delayed retry below is chosen.
                    if (stage.remaining <= 0) {
                        break;
                    }

                    int retryCount = packetCounter2.retryCount;
                    // Waits until idx reaches retryCount: for retryCount 10, idx goes 0, 2, 4, 6,
                    // 8, 10 over five passes and the sixth pass takes the else branch.
                    if (idx < retryCount) {
                        idx += 2;
                    } else {
                        // Free room in the long packet window: with longPacketWindow 4 and sent 1
                        // this is 3, so queued commands are flushed and the timer ends without a
                        // retry.
                        int pendingCount = packetCounter2.longPacketWindow - stage.sent;
                        if (!stage.pending.isEmpty() && pendingCount > 0) {
                            LogHelper.logValue("timer = LongPacketTimer next_pkt_cmd_count is ", pendingCount, log2, "AirohaFotaMgr1568");
                            packetCounter2.currentStage.flush();
                            log2.d("AirohaFotaMgr1568", "LongPacketTimer: return");
                            return;
                        }
                        // Reached only when remaining is above 0 and there is nothing queued or no
                        // room; interval then carries retryCount into the choice below.
                        interval = retryCount;
                        break;
                    }
                }

                if (!stopRequested) {
                    // For retryCount 10: remaining 3 gives 10 >= 3 and the delayed retry, while
                    // remaining 20 restarts the response timer instead.
                    if (interval >= packetCounter2.currentStage.remaining) {
                        log2.d("AirohaFotaMgr1568", "timer = LongPacketTimer: delay 1000 ms to retryAction");
                        // The DispatchRunnable2 carries this timer and the code 3, and runs on the
                        // manager's handler after 1000 ms.
                        packetCounter2.handler.postDelayed(new DispatchRunnable2(3, this), 1000L);
                    } else {
                        log2.d("AirohaFotaMgr1568", "timer = LongPacketTimer: startRspTimer to retry");
                        packetCounter2.startResponseTimer();
                    }
                }

                log2.d("AirohaFotaMgr1568", "timer = LongPacketTimer: stopped");
                return;
            }

            case 1: {
                // Same wait, flush and retry steps as kind 0, applied to a RelayFotaManager and
                // its log tag.
                super.run();
                RelayFotaManager packetCounter = (RelayFotaManager) target;
                LorvevelLogger log = packetCounter.logger;
                log.d("AirohaFotaMgr1568Relay", "timer = LongPacketTimer: run()");
                int idx = 0;
                int interval = 0;
                while (!stopRequested) {
                    try {
                        Thread.sleep(2L);
                    } catch (Exception e) {
                        log.e(e);
                    }

                    if (stopRequested) {
                        log.d("AirohaFotaMgr1568Relay", "timer = LongPacketTimer: return");
                        return;
                    }

                    if (!packetCounter.connection.isConnected()) {
                        log.d("AirohaFotaMgr1568Relay", "timer = LongPacketTimer: disconnected");
                        return;
                    }

                    FotaCommand step = packetCounter.currentStage;
                    if (step == null) {
                        log.d("AirohaFotaMgr1568Relay", "timer = LongPacketTimer: mCurrentStage is null ");
                        return;
                    }

                    if (step.remaining <= 0) {
                        break;
                    }

                    int retryCount = packetCounter.retryCount;
                    if (idx < retryCount) {
                        idx += 2;
                    } else {
                        int pendingCount = packetCounter.longPacketWindow - step.sent;
                        if (!step.pending.isEmpty() && pendingCount > 0) {
                            LogHelper.logValue("timer = LongPacketTimer next_pkt_cmd_count is ", pendingCount, log, "AirohaFotaMgr1568Relay");
                            packetCounter.currentStage.flush();
                            log.d("AirohaFotaMgr1568Relay", "LongPacketTimer: return");
                            return;
                        }
                        interval = retryCount;
                        break;
                    }
                }

                if (!stopRequested) {
                    if (interval >= packetCounter.currentStage.remaining) {
                        log.d("AirohaFotaMgr1568Relay", "timer = LongPacketTimer: delay 1000 ms to retryAction");
                        // The delayed retry here uses code 6 rather than 3.
                        packetCounter.handler.postDelayed(new DispatchRunnable2(6, this), 1000L);
                    } else {
                        log.d("AirohaFotaMgr1568Relay", "timer = LongPacketTimer: startRspTimer to retry");
                        packetCounter.startResponseTimer();
                    }
                }

                log.d("AirohaFotaMgr1568Relay", "timer = LongPacketTimer: stopped");
                return;
            }

            case 4: {
                // The flag works the other way here: the loops run while it is true, which the
                // three-argument constructor sets and interrupt() clears.
                LorvevelHostConnection controller = (LorvevelHostConnection) target;
                controller.logger.d(controller.tag, "state = RxParsingThread is running");
                while (stopRequested) {
                    int size;
                    synchronized (controller.rxBuffer) {
                        size = controller.rxBuffer.size();
                    }
                    // Empty buffer: poll again after 1 ms instead of entering the drain loop.
                    if (size == 0) {
                        try {
                            Thread.sleep(1L);
                        } catch (Exception e) {
                            controller.logger.e(e);
                        }
                        continue;
                    }
                    // Drains rxBuffer oldest first until it is empty, the flag clears, or the
                    // parser refuses a chunk.
                    while (stopRequested) {
                        // Any exception in a drain pass is dropped without logging, and the inner
                        // loop tries again while the flag stays set.
                        try {
                            int queued;
                            synchronized (controller.rxBuffer) {
                                queued = controller.rxBuffer.size();
                            }
                            if (queued == 0) {
                                break;
                            }
                            byte[] raw;
                            // The head is read and then removed in two locked blocks; if reading
                            // fails, raw is null but the head is still removed, so one bad entry
                            // does not stall the queue.
                            synchronized (controller.rxBuffer) {
                                try {
                                    raw = controller.rxBuffer.get(0);
                                } catch (Exception e) {
                                    controller.logger.e(e);
                                    raw = null;
                                }
                            }
                            synchronized (controller.rxBuffer) {
                                try {
                                    controller.rxBuffer.remove(0);
                                } catch (Exception e) {
                                    controller.logger.e(e);
                                }
                            }
                            // A false result from append sends control back to the outer loop,
                            // which re-checks the buffer size and, if chunks remain, drains again
                            // without sleeping.
                            if (!controller.rxParser.append(raw)) {
                                break;
                            }
                            // Hand every complete packet the parser produced to the listener
                            while (true) {
                                LorvevelPacketParser parser = controller.rxParser;
                                int packetCount;
                                synchronized (parser.packets) {
                                    packetCount = parser.packets.size();
                                }
                                if (packetCount <= 0) {
                                    break;
                                }
                                byte[] packet;
                                synchronized (parser.packets) {
                                    try {
                                        packet = parser.packets.get(0);
                                    } catch (Exception e) {
                                        ((LorvevelLogger) parser.logger).e(e);
                                        packet = null;
                                    }
                                }
                                // The packet is dispatched before removeFirstPacket(), so
                                // listeners get it while it is still the parser's head; a failed
                                // get dispatches null and still removes the entry.
                                controller.packetListeners.dispatchHostPacket(packet);
                                controller.rxParser.removeFirstPacket();
                            }
                        } catch (Exception e) {
                        }
                    }
                }
                controller.logger.d(controller.tag, "state = RxParsingThread is stopped");
                return;
            }

            default: {
                // SPP read loop: runs while the flag is true and hands each read to
                // BluetoothSppClient.readPacket.
                BluetoothSppClient spp = (BluetoothSppClient) target;
                spp.logger.d("LorvevelSPP", "state = ConnectedThread running");
                while (stopRequested) {
                    try {
                        // With no stream the loop goes straight round again, without sleeping,
                        // until a stream appears or the flag clears.
                        if (spp.inputStream != null) {
                            BluetoothSppClient.readPacket(spp);
                        }
                        continue;
                    } catch (IOException e) {
                        LorvevelLogger logger = spp.logger;
                        if (stopRequested) {
                            logger.d("LorvevelSPP", "state = Connected thread IO exec: " + e.getMessage());
                        } else {
                            logger.d("LorvevelSPP", "state = Connected thread IO exec: " + e.getMessage() + "--by user");
                        }
                        spp.handleDisconnected();
                    } catch (IndexOutOfBoundsException e) {
                        spp.logger.e(e);
                        e.printStackTrace();
                        continue;
                    } catch (Exception e) {
                        spp.logger.e(e);
                        e.printStackTrace();
                        continue;
                    }
                    // Reached only from the IOException branch, since every other path continues
                    // or leaves through the loop condition.
                    return;
                }
                spp.logger.d("LorvevelSPP", "state = ConnectedThread closed");
                return;
            }
        }
    }

}
