/*
 * Builds the firmware-update requests chosen by mode, queues them, and turns their replies into
 * shared FotaManager state. The constructor fixes name and the command ids from mode. send()
 * frames payload behind a one-byte length, wraps it for relay modes, offers it to outQueue and
 * records it in packetMap under name. handleResponse decodes the reply for the same mode. Replies
 * pass data between commands through fotaManager: modes 4 and 5 store pendingTagD and pendingTagE,
 * mode 6 stores notifyTag and fotaState, and mode 7 reads all of them, so its dual-mode report
 * uses whatever the earlier commands left there.
 */
package unnamed;

import com.lorvevel.liblogger.LorvevelLogger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;

public final class BufferCommand extends LorvevelCommandBase {
    /**
     * Bytes sent after the length prefix in every mode; a null payload makes send() throw
     * NullPointerException when it reads payload.length.
     */
    public final byte[] payload;
    /**
     * Selects the command the constructor sets up and the branch taken in send() and
     * handleResponse(): 0 and 1 start, 2 and 3 firmware info, 4 and 5 version, 6 and 7 state
     * query. Each odd value is the relay form of the even value before it.
     */
    public final int mode;

    /**
     * The name set here is also the key send() uses in packetMap, which handleResponse reads back
     * in modes 6 and 7.
     */
    public BufferCommand(FotaManager manager, byte[] payload, int mode) {
        super(manager);
        this.mode = mode;
        this.payload = payload;
        switch (mode) {
            // Mode 0 and any value outside 1 to 7 set up the start command; the default label
            // comes first, but Java still checks every case label before falling back to it.
            default:
                this.name = "00_FotaStart";
                this.commandId = 0x1c08;
                this.commandType = 0x5d;
                break;
            // Relay modes use the outer command id 0x0d01 and set isRelay. The direct command's id
            // and type go in the inner pair, and each inner id equals the id of the matching even
            // mode.
            case 1:
                this.name = "00_FotaStartRelay";
                this.commandId = 0x0d01;
                this.commandType = 0x5d;
                this.innerCommandId=0x1c08;
                this.innerCommandType=0x5d;
                isRelay=true;
                break;
            case 2:
                this.name = "00_GetFwInfo";
                this.commandId = 0x1c09;
                this.commandType = 0x5d;
                break;

            case 3:
                this.name = "00_GetFwInfoRelay";
                this.commandId = 0x0d01;
                this.commandType = 0x5d;
                this.innerCommandId=0x1c09;
                this.innerCommandType=0x5d;
                isRelay=true;
                break;
            case 4:
                this.name = "00_GetVersion";
                this.commandId = 0x1c07;
                this.commandType = 0x5d;
                break;
            case 5:
                this.name = "00_GetVersionRelay";
                this.commandId = 0x0d01;
                this.commandType = 0x5d;
                this.innerCommandId=0x1c07;
                this.innerCommandType=0x5d;
                isRelay=true;
                break;
            case 6:
                this.name = "00_QueryState";
                this.commandId = 0x1c04;
                this.commandType = 0x5d;
                break;
            case 7:
                this.name = "00_QueryStateRelay";
                this.commandId = 0x0d01;
                this.commandType = 0x5d;
                this.innerCommandId=0x1c04;
                this.innerCommandType=0x5d;
                isRelay=true;
                break;
        }

    }

    /**
     * Every mode builds the same framed payload. Modes differ only in the packet's command id
     * (0x1c08 for 0 and 1, 0x1c09 for 2 and 3, 0x1c07 for 4 and 5, 0x1c04 for 6 and the rest) and
     * in whether wrapPacket is applied.
     */
    @Override
    public final void send() {


        ByteArrayOutputStream baos;
        byte[] resultDataAll;
        FotaFlags packet;
        LorvevelPacketBase wrapped;
        // payload is sent length-prefixed; relay modes wrap the packet before queuing
        switch (mode) {
            case 0:
                baos = new ByteArrayOutputStream();
                // ByteArrayOutputStream.write(int) stores only the low eight bits, so the prefix
                // is payload.length & 0xFF; a 5-byte payload gives a 6-byte result that begins
                // with 0x05.
                baos.write(payload.length);
                // write(byte[]) is declared to throw IOException. Here a failure is only printed,
                // and the packet is still built from whatever bytes were written.
                try {
                    baos.write(payload);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                resultDataAll = baos.toByteArray();
                packet = new FotaFlags((byte)0x5a,null,0x1c08);
                packet.setPayload(resultDataAll);

                // The packet is queued for sending and recorded under name, so a later response
                // handler can look it up.
                outQueue.offer(packet);
                packetMap.put(name, packet);
                break;
            case 1:
                baos = new ByteArrayOutputStream();
                baos.write(payload.length);
                try {
                    baos.write(payload);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                resultDataAll = baos.toByteArray();
                packet = new FotaFlags((byte)0x5a,null,0x1c08);
                packet.setPayload(resultDataAll);

                // Relay modes queue and record the packet returned by wrapPacket, not the inner
                // FotaFlags.
                wrapped = this.wrapPacket(packet);
                outQueue.offer(wrapped);
                packetMap.put(name, wrapped);
                break;

            case 2:
                baos = new ByteArrayOutputStream();
                baos.write(payload.length);
                try {
                    baos.write(payload);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                resultDataAll = baos.toByteArray();
                packet = new FotaFlags((byte)0x5a,null,0x1c09);
                packet.setPayload(resultDataAll);

                outQueue.offer(packet);
                packetMap.put(name, packet);
                break;
            case 3:
                baos = new ByteArrayOutputStream();
                baos.write(payload.length);
                try {
                    baos.write(payload);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                resultDataAll = baos.toByteArray();
                packet = new FotaFlags((byte)0x5a,null,0x1c09);
                packet.setPayload(resultDataAll);

                wrapped = this.wrapPacket(packet);
                outQueue.offer(wrapped);
                packetMap.put(name, wrapped);
                break;
            case 4:
                baos = new ByteArrayOutputStream();
                baos.write(payload.length);
                try {
                    baos.write(payload);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                resultDataAll = baos.toByteArray();
                packet = new FotaFlags((byte)0x5a,null,0x1c07);
                packet.setPayload(resultDataAll);

                outQueue.offer(packet);
                packetMap.put(name, packet);
                break;

            case 5:
                baos = new ByteArrayOutputStream();
                baos.write(payload.length);
                try {
                    baos.write(payload);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                resultDataAll = baos.toByteArray();
                packet = new FotaFlags((byte)0x5a,null,0x1c07);
                packet.setPayload(resultDataAll);

                wrapped = this.wrapPacket(packet);
                outQueue.offer(wrapped);
                packetMap.put(name, wrapped);
                break;
            case 6:
                // Unlike modes 0 to 5, an IOException here returns before anything is queued or
                // recorded.
                try (ByteArrayOutputStream stream = new ByteArrayOutputStream()) {

                    stream.write(payload.length);


                    stream.write(payload);

                    resultDataAll = stream.toByteArray();

                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                packet = new FotaFlags((byte)0x5a,null,0x1c04);
                packet.setPayload(resultDataAll);
                outQueue.offer(packet);
                packetMap.put(name, packet);
                break;
            // Mode 7 lands here, as do values above 7 or below 0, and builds the relay form of the
            // state query.
            default:
                try (ByteArrayOutputStream stream = new ByteArrayOutputStream()) {

                    stream.write(payload.length);


                    stream.write(payload);

                    resultDataAll = stream.toByteArray();

                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                packet = new FotaFlags((byte)0x5a,null,0x1c04);
                packet.setPayload(resultDataAll);
                wrapped = this.wrapPacket(packet);
                outQueue.offer(wrapped);
                packetMap.put(name, wrapped);
                break;

        }
    }

    /**
     * Modes 2 to 7 are decoded here; modes 0, 1 and any other value go to the base class. Modes 2
     * to 5 return completeResponse(status). Modes 6 and 7 set and return the status of the packet
     * stored by send(), so send() must already have stored a packet under name.
     */
    @Override
    public CommandStatus handleResponse(byte[] value, byte status,int packetId) {

        final String TAG = "Airoha1562FotaMgr";
        FotaFlags packet ;
            switch (mode) {


                case 2:
                    ChipLogUtil.logStatus("resp status: ", status, commandLogger,name);

                    // readResult returns the bytes after the reply header, or an empty array for a
                    // reply shorter than ten bytes, so short replies take the else branch.
                    byte[] resultStateByte = readResult(value);
                    int resultLength = resultStateByte.length;
                    SingleFotaInfo fotaInfo = fotaManager.singleFotaInfo;

                    // A full result is 49 bytes split as 6 + 3 + 20 + 20, at offsets 0–5, 6–8,
                    // 9–28 and 29–48; longer results are accepted and their extra bytes ignored.
                    if (resultLength >= 49) {
                        byte[] updateMode = new byte[6];
                        System.arraycopy(resultStateByte, 0, updateMode, 0, 6);
                        byte[] imageType = new byte[3];
                        System.arraycopy(resultStateByte, 6, imageType, 0, 3);
                        byte[] fotaVersion = new byte[20];
                        System.arraycopy(resultStateByte, 9, fotaVersion, 0, 20);
                        byte[] bootupVersion = new byte[20];
                        System.arraycopy(resultStateByte, 29, bootupVersion, 0, 20);
                        // Only the 20 bytes at offset 9 are kept. They are converted by joinHex,
                        // stripped of spaces, passed to parseHex, and stored as the firmware
                        // version that mode 7 later reads from singleFotaInfo.
                        fotaInfo.firmwareVersion = ByteUtil.parseHex(ByteUtil.joinHex("", fotaVersion).replace(" ", ""));
                        String bootVer = ByteUtil.joinHex("", bootupVersion).replace(" ", "");
                        String boot = ByteUtil.parseHex(bootVer);
                    } else {

                        // A short result stores nothing in singleFotaInfo; the getClass() call
                        // below throws only if singleFotaInfo is null.
                        String hexStrFori = ByteUtil.joinHex("", resultStateByte).replace(" ", "");
                        String resultBytes111 = ByteUtil.parseHex(hexStrFori);
                        fotaInfo.getClass();
                    }
                    return completeResponse(status);
                // Relay form of mode 2: the same split and conversions, but the holder is
                // fotaManager.fotaInfoHolder and nothing is assigned to it.
                case 3:
                    ChipLogUtil.logStatus(   "resp status: ", status, commandLogger,name);

                    resultStateByte = readResult(value);
                    resultLength = resultStateByte.length;
                    FotaInfoHolder fotaInfoFoRelay = this.fotaManager.fotaInfoHolder;

                    if (resultLength >= 49) {
                        byte[] updateMode = new byte[6];
                        System.arraycopy(resultStateByte, 0, updateMode, 0, 6);
                        byte[] imageType = new byte[3];
                        System.arraycopy(resultStateByte, 6, imageType, 0, 3);
                        byte[] fotaVersion = new byte[20];
                        System.arraycopy(resultStateByte, 9, fotaVersion, 0, 20);
                        byte[] bootupVersion = new byte[20];
                        System.arraycopy(resultStateByte, 29, bootupVersion, 0, 20);
                        String fotaVer = ByteUtil.joinHex("", fotaVersion).replace(" ", "");
                        String fota = ByteUtil.parseHex(fotaVer);
                        String bootVer = ByteUtil.joinHex("", bootupVersion).replace(" ", "");
                        String boot = ByteUtil.parseHex(bootVer);
                        fotaInfoFoRelay.getClass();
                    } else {

                        String hexStrFori = ByteUtil.joinHex("", resultStateByte).replace(" ", "");
                        String resultBytes111 = ByteUtil.parseHex(hexStrFori);
                        fotaInfoFoRelay.getClass();
                    }
                    return completeResponse(status);

                case 4:
                    ChipLogUtil.logStatus(   "resp status: ", status, commandLogger,name);
                    // Byte 7 of the raw reply must be 1 before the result is read, and the length
                    // test stops a reply of seven bytes or fewer from indexing past its end.
                    // Otherwise nothing is stored and only the status is completed.
                    if (value.length > 7 && value[7]==1) {
                        resultStateByte = readResult(value);
                        resultLength = resultStateByte.length;
                        String hexStr = ByteUtil.joinHex("", resultStateByte).replace(" ", "");
                        // pendingTagD is later passed to notifySingleFotaInfo by mode 6 and copied
                        // into the dual-mode holder by mode 7.
                        this.fotaManager.pendingTagD = ByteUtil.parseHex(hexStr);
                    }
                    return completeResponse(status);

                case 5:
                    ChipLogUtil.logStatus(   "resp status: ", status, commandLogger,name);
                    if (value.length > 7 && value[7]==1) {
                        resultStateByte = readResult(value);
                        resultLength = resultStateByte.length;
                        String hexStr = ByteUtil.joinHex("", resultStateByte).replace(" ", "");
                        // pendingTagE feeds mode 7: the holder's tagE in dual mode, or
                        // notifySingleFotaInfo otherwise.
                        this.fotaManager.pendingTagE = ByteUtil.parseHex(hexStr);
                    }
                    return completeResponse(status);

              case 6:
                    ChipLogUtil.logStatus(   "resp status: ", status, commandLogger, name);

                    // Mode 6's send() stored the unwrapped FotaFlags under this name.
                    packet = (FotaFlags)this.packetMap.get(name);
                    // Statuses 0, -48 and -47 count as accepted. Any other value marks the stored
                    // packet Error without reading the TLVs.
                    if (status != 0 && status != -48 && status != -47) {
                        commandLogger.d(name, "setPacketStatusEnum Error");
                        packet.status = CommandStatus.Error;

                    } else {
                        for (RaceTlv tlv : RaceTlv.parse(value)) {
                            // Only TLVs of type 0xFF are used. Each one overwrites the state
                            // fields, so the last one wins, and with none the packet is still
                            // marked Success.
                            if (tlv.type == (byte)0xFF) {


                                byte[] resultBytes = tlv.value;

                                this.fotaManager.notifyTag = ByteUtil.toState(tlv.value);

                                this.fotaManager.logger.d(TAG, "RACE_FOTA_QUERY_STATE Agent state: " + this.fotaManager.notifyTag);

                                // fotaState is bytes 0 and 1 read little-endian: {0x01, 0x01}
                                // gives 257 and {0x11, 0x03} gives 0x0311 = 785, values that mode
                                // 7 compares against. The TLV value needs at least two bytes.
                                this.fotaManager.fotaState = (resultBytes[1] & 0xff) << 8 | (resultBytes[0] & 0xff);
                                // In dual mode nothing is reported here; mode 7 reads notifyTag
                                // and fotaState later and reports both devices together.
                                if (!this.fotaManager.isDualMode) {


                                    this.fotaManager.notifySingleFotaInfo(this.fotaManager.notifyTag,  this.fotaManager.pendingTagD);
                                    this.fotaManager.handleQueriedStates2(this.fotaManager.fotaState);
                                }


                            }
                        }
                        commandLogger.d(name, "setPacketStatusEnum Success");
                        packet.status = CommandStatus.Success;
                    }


                    return packet.status;
                // Relay form of the state query. In dual mode it combines the partner state
                // decoded here with the agent state stored by mode 6.
                case 7:
                    ChipLogUtil.logStatus(   "resp status: ", status, commandLogger,name);

                    packet = (FotaFlags)this.packetMap.get(name);
                    if (status != 0 && status != -48 && status != -47) {
                        this.commandLogger.d(name, "setPacketStatusEnum Error");
                        packet.status = CommandStatus.Error;

                    } else {
                        for (RaceTlv tlv : RaceTlv.parse(value)) {
                            if (tlv.type == (byte)0xFF) {

                                ListenerRegistry2 registry = this.fotaManager.listenerRegistry;
                                byte[] resultBytes = tlv.value;
                                // lastProgress is logged below as the partner FOTA state and
                                // compared with the agent's fotaState.
                                this.fotaManager.lastProgress = ByteUtil.toShort(resultBytes[1], resultBytes[0]);
                                this.fotaManager.statusTag = ByteUtil.toState(resultBytes);
                                LorvevelLogger log = this.fotaManager.logger;
                                log.d(TAG, "RACE_FOTA_QUERY_STATE Partner state: " + this.fotaManager.statusTag);

                                if (this.fotaManager.isDualMode) {
                                    log.d(TAG, "notifyDualFotaInfo");
                                    FotaInfoHolder holder = this.fotaManager.fotaInfoHolder;
                                    // The holder gets the agent state from mode 6, the partner
                                    // state from this reply and the tags from modes 4 and 5; then
                                    // every non-null listener receives onDualStateUpdated.
                                    holder.agentState = this.fotaManager.notifyTag;
                                    holder.partnerState = this.fotaManager.statusTag;
                                    holder.tagD = this.fotaManager.pendingTagD;
                                    holder.tagE = this.fotaManager.pendingTagE;
                                    holder.infoFlag = this.fotaManager.infoFlag;
                                    String firmwareVersion = this.fotaManager.singleFotaInfo.firmwareVersion;

                                    for (FotaListener2 listener : (Collection<FotaListener2>) registry.listeners.values()) {
                                        if (listener != null) {
                                            listener.onDualStateUpdated(holder);
                                        }
                                    }
                                    ListenerManager progress = this.fotaManager.progressCallback;
                                    String tag2 = "AirohaFotaMgrEx1562";
                                    log.d(tag2, ChipLogUtil.logMethod(log, tag2, "handleTwsQueriedStates()", "mAgentFotaState= ")
                                            .append(this.fotaManager.fotaState).toString());
                                    log.d(tag2, "mPartnerFotaState= " + this.fotaManager.lastProgress);
                                    log.d(tag2, "mActingDualAction= " + this.fotaManager.dualAction);
                                    // Both devices report 257. With no file-system update needed,
                                    // either the reset follow-up tasks are queued or StartFota is
                                    // offered. Otherwise the choice is between quietly recording
                                    // StartFota and announcing RestoreNewFileSystem.
                                    if (this.fotaManager.fotaState == 257 && this.fotaManager.lastProgress == 257) {
                                        if (!this.fotaManager.isNeedToUpdateFileSystem) {
                                            if (this.fotaManager.isResetPending) {

                                                // Tasks 6 and then 5 are queued in that order before
                                                // FotaComplete is announced.
                                                this.fotaManager.commandQueue.offer(new LorvevelCommandTask(fotaManager, 6));
                                                fotaManager.commandQueue.offer(new LorvevelCommandTask(fotaManager, 5));
                                                this.fotaManager.notifyDualAction( DualAction.FotaComplete);
                                            } else {
                                                this.fotaManager.notifyDualAction( DualAction.StartFota);
                                            }
                                        } else if (!FotaManager.isQueueActive && DualAction.UNKNOWN == this.fotaManager.dualAction) {

                                            // With the queue idle and no action chosen yet,
                                            // StartFota is only recorded in dualAction and no
                                            // listener is notified.
                                            this.fotaManager.dualAction = DualAction.StartFota;


                                        } else {
                                            // Every other case clears the static isPending flag.
                                            // RestoreNewFileSystem is then announced to each
                                            // listener's onAvailableDualActionUpdated and also
                                            // through notifyDualAction.
                                            DualAction dualAction = DualAction.RestoreNewFileSystem;
                                            if (LorvevelCommandBase.isPending) {
                                                LorvevelCommandBase.isPending = false;
                                            }


                                            for (FotaListener2 listener : (Collection<FotaListener2>) registry.listeners.values()) {
                                                if (null != listener) {
                                                    listener.onAvailableDualActionUpdated(dualAction);
                                                }
                                            }
                                            this.fotaManager.notifyDualAction(DualAction.RestoreNewFileSystem);


                                        }
                                    } else {
                                        // Both at 65535: an idle queue with no action yet ends
                                        // this TLV with continue, and a Reset action announces
                                        // FotaComplete and continues. Any other dualAction falls
                                        // through the 785 and 802 tests to the final StartFota.
                                        if (this.fotaManager.fotaState == 65535 && this.fotaManager.lastProgress == 65535) {
                                            if (!FotaManager.isQueueActive && DualAction.UNKNOWN == this.fotaManager.dualAction) {
                                                continue;
                                            }
                                            if (DualAction.Reset == this.fotaManager.dualAction) {
                                                this.fotaManager.notifyDualAction( DualAction.FotaComplete);
                                                continue;
                                            }
                                        }
                                        // Both at 785: a pending single-device update is cleared
                                        // and StartFota offered. Otherwise partner progress is set
                                        // to 50 when a file-system update is still needed, or 100
                                        // when it is not, and transfer completion is reported.
                                        if (this.fotaManager.fotaState == 785 && this.fotaManager.lastProgress == 785) {
                                            if (FotaManager.isSingleFota) {
                                                FotaManager.isSingleFota = false;
                                                this.fotaManager.notifyDualAction( DualAction.StartFota);
                                            } else {
                                                if (this.fotaManager.isNeedToUpdateFileSystem) {
                                                    progress.notifyProgressChanged(50, DeviceRole2.PARTNER);
                                                } else {
                                                    progress.notifyProgressChanged(100, DeviceRole2.PARTNER);
                                                }

                                                progress.notifyTransferCompleted();
                                            }
                                        } else if (this.fotaManager.fotaState == 802 && this.fotaManager.lastProgress == 802) {

                                            // Both at 802: like 785, but the single-device path
                                            // offers RestoreNewFileSystem and the other path
                                            // always reports 100.
                                            if (FotaManager.isSingleFota) {
                                                FotaManager.isSingleFota = false;

                                                this.fotaManager.notifyDualAction(DualAction.RestoreNewFileSystem);

                                            } else {


                                                progress.notifyProgressChanged(100, DeviceRole2.PARTNER);
                                                progress.notifyTransferCompleted();
                                            }
                                        } else {
                                            // Any other pair, including mismatched states such as
                                            // 257 and 785, offers StartFota.
                                            this.fotaManager.notifyDualAction( DualAction.StartFota);
                                        }
                                    }
                                } else {
                                    // Outside dual mode the partner state is reported on its own
                                    // with pendingTagE, mirroring how mode 6 handles the agent.
                                    this.fotaManager.notifySingleFotaInfo(this.fotaManager.statusTag, this.fotaManager.pendingTagE);
                                    this.fotaManager.handleQueriedStates2(this.fotaManager.lastProgress);
                                }
                            }
                        }

                        // Success is set after the loop whatever branch ran, including when
                        // continue skipped the rest of a TLV.
                        commandLogger.d(name, "setPacketStatusEnum Success");
                        packet.status = CommandStatus.Success;
                    }

                    return packet.status;


                default :
                    return super.handleResponse(value, status, packetId);
            }

    }

    /**
     * Extracts the result field of a raw reply: byte 9 is read as an unsigned length and the data
     * starts at byte 10.
     */
    private static byte[] readResult(byte[] value) {
        if (value == null || value.length < 10) {
            return new byte[0];
        }
        // The length is capped by the bytes actually present: for a 15-byte reply with value[9] =
        // 32, min(32, 5) = 5, so bytes 10 to 14 are copied.
        int length = Math.min(value[9] & 0xFF, value.length - 10);
        return Arrays.copyOfRange(value, 10, 10 + length);
    }


}
