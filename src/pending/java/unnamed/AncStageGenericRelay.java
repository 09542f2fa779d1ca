/*
 * Sends a single opcode-90 command carrying subCommand, then checks and decodes the reply in one
 * of five ways chosen by variant, passing the decoded values on through settings. placeCommand
 * puts one FotaFlags packet on cmdQueue and stores the same packet in pendingMap under logTag.
 * handleResponse fetches that packet by logTag and marks it Success or NotSend, updating
 * respSuccess and statusCode alongside. So placeCommand must run before handleResponse, and
 * subCommand must stay unchanged between the two calls, because most variants compare the reply
 * against it.
 */
package unnamed;

import com.lorvevel.liblogger.LorvevelLogger;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The variant picks both the request layout and how the reply is parsed.
 */
public final class AncStageGenericRelay extends AncStage {
    /**
     * Narrowed to a byte when the request is built, so only its low eight bits are sent; for
     * example, 300 goes out as 44. It is a public, non-final field, so callers set it after
     * construction and before placeCommand.
     */
    public int subCommand;
    /**
     * Fixed at construction. Values 0 to 3 pick a specific branch in both methods, and any other
     * value falls to the default branches.
     */
    public final int variant;

    public AncStageGenericRelay(AdvancedStageManager ctx, int variant) {
        super(ctx);
        this.variant = variant;
    }

    @Override
    public final void placeCommand() {
        // Variants 0, 1 and 3 send the one-byte payload [subCommand], while variant 2 and the
        // default send [0x00, subCommand]. Because the pending entry is keyed only by logTag,
        // calling this again before the reply arrives replaces the earlier packet in pendingMap.
        switch (variant) {
            case 0 -> {
                byte[] data1 = new byte[]{(byte) subCommand};
                // expectedClass is given to the packet and is also the value handleResponse
                // requires for type, so both sides of the exchange use the same class value.
                FotaFlags packet1 = new FotaFlags((byte) 90, data1, expectedClass);
                cmdQueue.offer(packet1);
                pendingMap.put(logTag, packet1);
            }
            case 1 -> {
                byte[] data2 = new byte[]{(byte) subCommand};
                FotaFlags packet2 = new FotaFlags((byte) 90, data2, expectedClass);
                cmdQueue.offer(packet2);
                pendingMap.put(logTag, packet2);
            }
            case 2 -> {
                byte[] data3 = new byte[]{0x00, (byte) subCommand};
                FotaFlags packet3 = new FotaFlags((byte) 90, data3, expectedClass);
                cmdQueue.offer(packet3);
                pendingMap.put(logTag, packet3);
            }
            case 3 -> {
                byte[] data4 = new byte[]{(byte) subCommand};
                FotaFlags packet4 = new FotaFlags((byte) 90, data4, expectedClass);
                cmdQueue.offer(packet4);
                pendingMap.put(logTag, packet4);
            }
            default -> {
                byte[] data5 = new byte[]{0x00, (byte) subCommand};
                FotaFlags packet5 = new FotaFlags((byte) 90, data5, expectedClass);
                cmdQueue.offer(packet5);
                pendingMap.put(logTag, packet5);
            }
        }
    }

    @Override
    public final void handleResponse(int type, byte[] packet, byte status, int subcmd) {
        switch (variant) {
            case 0 -> {
                ChipMessageUtils.logBytes(packet, "", new StringBuilder("resp packet: "), logger, logTag);
                // The cast assumes placeCommand has already stored a FotaFlags under logTag. Every
                // branch sets a status on this object, so it has to be present.
                FotaFlags cmd1 = (FotaFlags) pendingMap.get(logTag);
                // Replies for variants 0 and 1 must be at least 17 bytes and echo subCommand at
                // byte 7.
                if (type == expectedClass && packet.length >= 17 && packet[7] == subCommand) {
                    // Each pair is combined with the higher index passed first, and the result is
                    // divided by 100. Example: a raw 2345 becomes 23.45.
                    double temp1 = (double) ByteUtil.toShort(packet[9], packet[8]) / 100.0;
                    double temp2 = (double) ByteUtil.toShort(packet[11], packet[10]) / 100.0;
                    // Byte 12 is passed on unchanged as the state. The two short values read next
                    // are not divided by 100, unlike the temperatures.
                    byte state1 = packet[12];
                    short percent1 = ByteUtil.toShort(packet[14], packet[13]);
                    short percent2 = ByteUtil.toShort(packet[16], packet[15]);
                    EnvironmentDetectionData envData1 =
                            new EnvironmentDetectionData(state1, temp1, temp2, percent1, percent2);
                    // A non-zero status only marks the command NotSend; respSuccess and statusCode
                    // keep their previous values.
                    if (status == 0) {
                        cmd1.status = CommandStatus.Success;
                        respSuccess = true;
                        statusCode = 0;
                        settings.notifyEnvironmentDetectionInfo(envData1);
                    } else cmd1.status = CommandStatus.NotSend;
                } else {
                    respSuccess = false;
                    statusCode = -1;
                    cmd1.status = CommandStatus.NotSend;
                }
            }
            // Checks and decodes exactly as variant 0 does, including leaving respSuccess and
            // statusCode unchanged when status is non-zero.
            case 1 -> {
                ChipMessageUtils.logBytes(packet, "", new StringBuilder("resp packet: "), logger, logTag);
                FotaFlags cmd2 = (FotaFlags) pendingMap.get(logTag);
                if (type == expectedClass && packet.length >= 17 && packet[7] == subCommand) {
                    double temp1 = (double) ByteUtil.toShort(packet[9], packet[8]) / 100.0;
                    double temp2 = (double) ByteUtil.toShort(packet[11], packet[10]) / 100.0;
                    byte state2 = packet[12];
                    short percent3 = ByteUtil.toShort(packet[14], packet[13]);
                    short percent4 = ByteUtil.toShort(packet[16], packet[15]);
                    EnvironmentDetectionData envData2 =
                            new EnvironmentDetectionData(state2, temp1, temp2, percent3, percent4);
                    if (status == 0) {
                        cmd2.status = CommandStatus.Success;
                        respSuccess = true;
                        statusCode = 0;
                        settings.notifyEnvironmentDetectionInfo(envData2);
                    } else {
                        cmd2.status = CommandStatus.NotSend;
                    }
                } else {
                    respSuccess = false;
                    statusCode = -1;
                    cmd2.status = CommandStatus.NotSend;
                }
            }
            case 2 -> {
                ChipMessageUtils.logBytes(packet, "", new StringBuilder("resp packet: "), logger, logTag);
                FotaFlags cmd3 = (FotaFlags) pendingMap.get(logTag);
                // Variant 2 expects byte 7 to be 0x00 instead of an echo, and it reports bytes 6
                // and 8.
                if (type == expectedClass && packet.length >= 9 && packet[7] == 0x00) {
                    cmd3.status = CommandStatus.Success;
                    respSuccess = true;
                    statusCode = 0;
                    // The status argument is not checked here. Any reply that passes the length
                    // and byte-7 test counts as success.
                    settings.notifyWindDetectionStatus(packet[6], packet[8]);
                } else {
                    respSuccess = false;
                    statusCode = -1;
                    cmd3.status = CommandStatus.NotSend;
                }
            }
            case 3 -> {
                ChipMessageUtils.logBytes(packet, "", new StringBuilder("resp packet: "), logger, logTag);
                FotaFlags cmd4 = (FotaFlags) pendingMap.get(logTag);
                // Needs at least 13 bytes. Listeners receive bytes 8, 9 and 12 with byte 6 as the
                // mode, and null listener entries are skipped.
                if (type == expectedClass && packet.length >= 13 && packet[7] == subCommand) {
                    // Bytes 10 and 11 are skipped, so listeners get a three-byte array made from
                    // positions 8, 9 and 12.
                    byte[] realData = new byte[]{packet[8], packet[9], packet[12]};
                    cmd4.status = CommandStatus.Success;
                    respSuccess = true;
                    statusCode = 0;
                    AncListenerManager manager = settings;
                    byte mode = packet[6];
                    manager.logger.d("LorvevelAncListenerMgr", "notifyWindInfo");
                    // Calls the listeners directly instead of going through a notify helper on
                    // settings. The callbacks run in the order that listeners.values() iterates.
                    for (AncListener listener : (Collection<AncListener>) manager.listeners.values()) {
                        if (listener != null) {
                            listener.onWindInfo(mode, realData);
                        }
                    }
                } else {
                    respSuccess = false;
                    statusCode = -1;
                    cmd4.status = CommandStatus.NotSend;
                }
            }
            default -> {
                ChipMessageUtils.logBytes(packet, "", new StringBuilder("resp packet: "), logger, logTag);
                FotaFlags cmd5 = (FotaFlags) pendingMap.get(logTag);
                // Accepts a reply by the same test as variant 2: at least 9 bytes with 0x00 at
                // byte 7, with no echo of subCommand.
                if (type == expectedClass && packet.length >= 9 && packet[7] == 0x00) {
                    cmd5.status = CommandStatus.Success;
                    respSuccess = true;
                    statusCode = 0;
                    // On status 0 the requested subCommand is reported; otherwise the device's
                    // byte 8 is reported.
                    if (status == 0) {
                        settings.notifyWindDetectionStatus(packet[6], (byte) subCommand);
                    } else settings.notifyWindDetectionStatus(packet[6], packet[8]);
                } else {
                    // As in every other branch, a rejected reply sets respSuccess to false and
                    // statusCode to -1, and marks the pending packet NotSend.
                    respSuccess = false;
                    statusCode = -1;
                    cmd5.status = CommandStatus.NotSend;
                }
            }
        }
    }
}
