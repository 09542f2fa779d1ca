/*
 * Drives one request/response exchange described by a named pair of templates. Callers fill
 * requestValues through the put*Param methods, and initQueue or enqueueCommand then builds the
 * packet, queues it and records it in pendingCommands. The scheduler later calls getData, which
 * polls the queue, starts the manager's response timer when a reply is expected and returns the
 * frame. Matching incoming packets reach parseResponse, which checks fixed template fields,
 * collects the rest as hex strings into responseValues and marks the pending packet Success or
 * Error. The get* readers need a successful parse first.
 */
package unnamed;

import android.content.Context;

import com.lorvevel.liblogger.LorvevelLogger;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Timer;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public class RaceCommand implements MmiStage {

    // **** ***** Member variables **** *****
    public final ConcurrentLinkedQueue commandQueue;
    /**
     * Keyed by logTag, so it holds only the latest packet from enqueueCommand; parseResponse sets
     * that packet's status.
     */
    public final LinkedHashMap pendingCommands;
    public final MmiManager manager;
    public PacketTemplate requestTemplate;
    public PacketTemplate responseTemplate;
    public SelectionListener callback;
    public final LorvevelListenerMgr config;
    public String logTag = "AirohaMmiStage158x";
    public final LorvevelLogger logger = LorvevelLogger.getInstance();
    public Context context;
    public int retryCount = 0;
    /**
     * (byte) 0xFF is -1, the same value parseResponse stores on failure, so before any response
     * the status reads as failed.
     */
    public byte statusCode = (byte) 0xFF;
    public int raceId = 0;
    public byte raceType = (byte) 0x5B;
    public int initQueueSize = 0;
    public final CommandPriority priority = CommandPriority.High;
    public boolean waitingResponse = false;
    public DeviceRole2 role = DeviceRole2.AGENT;
    /**
     * Maps a field name to a hex string. buildCommandPacket reads it for fields with no template
     * value and for every uint8_array field.
     */
    public final HashMap requestValues = new HashMap<>();
    /**
     * Assigned only by a successful parseResponse, so it stays null until then and keeps the
     * previous map after a failed parse.
     */
    public HashMap responseValues;
    /**
     * Volatile, so writes made while a packet is handled are visible to other threads that read
     * it.
     */
    public volatile boolean respSuccess;
    /**
     * Maps a field name to an expected hex value; parseResponse uses an entry here instead of the
     * template's value for that field.
     */
    public final HashMap overrideValues = new HashMap<>();
    public static boolean verbose = false;
    /**
     * When false, parseResponse ignores the status byte and judges success by field matching
     * alone.
     */
    public boolean strictStatus = true;
    /**
     * Set only for non-agent roles. Then raceId and raceType hold the outer relay id and type, and
     * the wrapper* fields hold the inner command's.
     */
    public boolean wrapped = false;
    public int wrapperRaceId = 3329;
    public byte wrapperRaceType = 93;

    /**
     * Delegates with the AGENT role, so raceId and raceType come from the templates.
     */
    public RaceCommand(MmiManager pMgr, Context pCtx, String pName) {
        this(pMgr, pCtx, pName, DeviceRole2.AGENT);
    }

    /**
     * Sets only the shared pieces; the name-based constructor then overwrites logTag and loads the
     * templates.
     */
    public RaceCommand(MmiManager pMgr) {
        this.config = (LorvevelListenerMgr) pMgr.listenerHub;
        this.manager = pMgr;
        this.commandQueue = new ConcurrentLinkedQueue<>();
        this.pendingCommands = new LinkedHashMap<>();
        raceType = (byte) 0x5B;
        this.logTag = getClass().getSimpleName();
    }

    /**
     * Reads race_id from the request template but race_type through getTemplateValue, which looks
     * in the response template. Hex strings lose their 0x before parsing, so "0x0A01" becomes
     * 2561. Byte.parseByte rejects anything above 7F, so race_type must lie in 0x00–0x7F.
     */
    public RaceCommand(MmiManager manager, Context context, String pRaceName, DeviceRole2 role) {
        this(manager);
        this.logTag = "Stage_CommonXml_" + pRaceName;
        this.context = context;
        this.requestTemplate = TemplateRegistry.getInstance(context).getRequestTemplate(pRaceName);
        this.responseTemplate = TemplateRegistry.getInstance(context).getResponseTemplate(pRaceName);
        this.role = role;

        if (role == DeviceRole2.AGENT) {
            String rid = this.requestTemplate.getField("race_id") != null
                    ? this.requestTemplate.getField("race_id").value : null;
            this.raceId = Integer.parseInt(rid.replace("0x", ""), 16);
            String rtype = getTemplateValue("race_type");
            this.raceType = Byte.parseByte(rtype.replace("0x", ""), 16);
        } else {
            // Non-agent role: responses arrive wrapped in a relay packet
            this.raceId = 0x0D01;
            // 0x0D01 is 3329 and 0x5D is 93; these are the outer id and type that onPacketReceived
            // requires.
            this.raceType = (byte) 0x5D;
            // Store inner command's id/type for response matching
            String innerRid = this.requestTemplate.getField("race_id") != null
                    ? this.requestTemplate.getField("race_id").value : null;
            this.wrapperRaceId = Integer.parseInt(innerRid.replace("0x", ""), 16);
            String innerRtype = getTemplateValue("race_type");
            this.wrapperRaceType = Byte.parseByte(innerRtype.replace("0x", ""), 16);
            this.wrapped = true;
        }
        this.strictStatus = true;
    }

    /**
     * Pairs the packet with the manager's partner when one is set, otherwise with a fresh
     * BytePair.
     */
    public final TargetedPacket createTargetedPacket(FotaFlags packet) {
        BytePair partner = this.manager.partner;
        if (partner != null) {
            return new TargetedPacket(partner, packet);
        }
        // Default target 0xFF06 when no partner is known
        BytePair target = new BytePair();
        // A high of -1 is the byte 0xFF.
        target.low = 6;
        target.high = -1;
        return new TargetedPacket(target, packet);
    }

    /**
     * On a retry it posts an IndexedRunnable built with 27 and this to the manager's handler and
     * returns true. Otherwise it only leaves retryCount incremented and returns false.
     */
    public final boolean retry() {
        // The retry limit is zero, so this only goes on while the counter is negative
        if (++this.retryCount <= 0) {
            // Rebuilds a packet only when the queue is empty, so a packet that is still queued is
            // not duplicated.
            if (this.commandQueue.isEmpty()) {
                enqueueCommand();
            }
            this.logger.d(this.logTag, "start to retry");
            this.manager.handler.post(new IndexedRunnable(27, this));
            return true;
        }
        return false;
    }

    /**
     * Logs every packet before filtering, then ignores any packet whose outer id or type differs
     * from this command's.
     */
    public final void onPacketReceived(int raceId, byte[] packet, int raceType) {
        ChipLogFormatter.logHex(packet, "", new StringBuilder("Rx packet: "), logger, logTag);

        if (raceId != this.raceId || raceType != this.raceType) {
            return;
        }
        // Cleared first, so a packet dropped by the inner check below leaves respSuccess false.
        this.respSuccess = false;

        if (this.wrapped) {
            // Relayed response: unwrap the inner packet
            byte[] inner = Arrays.copyOfRange(packet, 8, packet.length);
            if (inner[1] != this.wrapperRaceType || PacketParser.readRaceId(inner) != this.wrapperRaceId) {
                return;
            }
            this.statusCode = PacketParser.readStatusCode(this.wrapperRaceId, inner); // Read status code
            parseResponse(PacketParser.readRaceId(inner), inner, this.statusCode, inner[1]);
        } else {
            // For ids 2304 and 2305 (0x0900, 0x0901) the status byte sits at offset 8; for all
            // other ids it is at offset 6.
            if (raceId == 2304 || raceId == 2305) {
                this.statusCode = (byte) packet[8];
            } else {
                this.statusCode = (byte) packet[6];
            }
            parseResponse(raceId, packet, this.statusCode, raceType);
        }

        // By now parseResponse has set statusCode to 0 on success or -1 on failure, so respSuccess
        // follows the parse result rather than the raw status byte.
        if (this.statusCode == 0) {
            this.respSuccess = true;
        } else {
            this.respSuccess = false;
        }

        ChipLogFormatter.logNumber(new StringBuilder("mStatusCode ="), this.statusCode, logger, logTag);
        ChipLogFormatter.logBoolean(new StringBuilder("mIsRespSuccess ="), this.respSuccess, logger, logTag);
    }

    /**
     * When wrapped, the raceId and raceType arguments are ignored and only the inner packet's type
     * and id are checked.
     */
    public final boolean matchesResponse(int raceId, int raceType, byte[] packet) {
        try {
            if (this.wrapped) {
                // Unwrap the relayed response to check inner command id/type
                if (packet.length < 9) {
                    return false;
                }
                byte[] inner = Arrays.copyOfRange(packet, 8, packet.length);
                byte innerType = inner[1];
                int innerId = PacketParser.readRaceId(inner);
                if (innerType != this.wrapperRaceType) {
                    return false;
                }
                if (innerId != this.wrapperRaceId) {
                    return false;
                }
            } else {
                if (raceType != this.raceType) {
                    return false;
                }
                if (raceId != this.raceId) {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            this.logger.e(e);
            return false;
        }
    }

    /**
     * Walks the response template fields over pPayload from offset 0, so the template must
     * describe the whole packet, header included. A field with a non-empty expected value (from
     * overrideValues if present, else from the template) is compared, and any difference fails the
     * parse. A field without one is copied into a new map as a 0x-prefixed hex string.
     * enqueueCommand must have run first, because the result status goes on the packet stored
     * under logTag.
     */
    public void parseResponse(int pRaceId, byte[] pPayload, byte pStatusCode, int pRaceType) {
        ChipLogFormatter.logHex(pPayload, "", new StringBuilder("resp packet: "), this.logger, this.logTag);
        FotaFlags cmdPacket = (FotaFlags) this.pendingCommands.get(this.logTag);

        HashMap rules = this.overrideValues; // <key, value>
        LorvevelLogger logger = this.logger;
        HashMap map = new HashMap();
        String strRule = "";
        boolean isMisMatch = false;
        int index = 0;
        byte status = pStatusCode;
        Iterator it = this.responseTemplate.fields.iterator();
        while (true){
            while (true){
                if (!it.hasNext())
                    break;
                else{
                    TemplateField slice = (TemplateField) it.next();
                    strRule = slice.value;
                    if (slice.name.equalsIgnoreCase("packet_len")) { // packet_len is a special case
                        index += 2; // 2 bytes for packet_len
                    } else {
                        strRule = slice.value;
                        if (rules.containsKey(slice.name)) {
                            strRule = (String) rules.get(slice.name);
                        }
                        String rule = strRule == null ? "" : strRule;
                        boolean isCompare = !rule.isEmpty();
                        // Only a leading 0x, in either case, is stripped; any other non-hex text
                        // reaches Integer.parseInt and throws into the catch below.
                        if (isCompare && rule.toLowerCase().startsWith("0x")) {
                            rule = rule.substring(2);
                        }
                        try{
                            String type = slice.type;
                            // A type outside these four matches no case, so the field is skipped
                            // without advancing index.
                            switch (type) {
                                case "uint8":
                                    if (isCompare) {
                                        if ((pPayload[index] & 0xFF) != Integer.parseInt(rule, 16)) {
                                            isMisMatch = true;
                                        }
                                    } else {
                                        map.put(slice.name, "0x" + ByteUtil.byteToHex((byte) pPayload[index]));
                                    }
                                    ++index;
                                    break;
                                case "uint16":
                                    if (isCompare) {
                                        // uint16 is little-endian in the payload, so bytes 01 0A
                                        // at index compare as 0x0A01.
                                        if (ByteUtil.combineBytes((byte) pPayload[index + 1], (byte) pPayload[index]) != Integer.parseInt(rule, 16)) {
                                            isMisMatch = true;
                                        }
                                    } else {
                                        map.put(slice.name, "0x" + ByteUtil.joinHex("", new byte[]{pPayload[index + 1], pPayload[index]}));
                                    }
                                    index += 2;
                                    break;
                                case "uint32":
                                    if (isCompare) {
                                        if (ByteUtil.bytesToInt(new byte[]{pPayload[index], pPayload[index + 1], pPayload[index + 2], pPayload[index + 3]}) != Integer.parseInt(rule, 16)) {
                                            isMisMatch = true;
                                        }
                                    } else {
                                        // Captured uint32 values are stored with the byte at index
                                        // + 3 first, so payload bytes 78 56 34 12 become
                                        // "0x12345678".
                                        map.put(slice.name, "0x" + ByteUtil.joinHex("", new byte[]{pPayload[index + 3], pPayload[index + 2], pPayload[index + 1], pPayload[index]}));
                                    }
                                    index += 4;
                                    break;
                                case "uint8_array":
                                    // "*" takes every remaining byte. Otherwise arrayLength is a
                                    // hex count, so "10" means 16 bytes.
                                    int slice_len = slice.arrayLength.equalsIgnoreCase("*")
                                            ? pPayload.length - index
                                            : Integer.parseInt(slice.arrayLength.replace("0x", ""), 16);
                                    byte[] arrays = new byte[slice_len];
                                    System.arraycopy(pPayload, index, arrays, 0, slice_len);
                                    map.put(slice.name, "0x" + ByteUtil.joinHex("", arrays));
                                    index += slice_len;
                                    break;
                            }
                            if (isMisMatch)
                            {
                                logger.d(this.logTag, "isMisMatch = true");
                                map = null;
                                // This break leaves the field loop, and the surrounding while
                                // (true) also ends after its single pass.
                                break;
                            }
                        } catch (Exception e)
                        {
                            // An out-of-range index or an unparsable value lands here and fails
                            // the whole parse, the same as a mismatch.
                            ChipLogFormatter.logHex(pPayload, "", new StringBuilder("Warning = Response is mismatched. packet: "), this.logger, this.logTag);
                            logger.d(this.logTag, "slice.name: "+ slice.name +", slice.type: "+slice.type +", slice.value: "+slice.value+", slice.array_length: "+slice.arrayLength);
                            logger.e(e);
                            map = null;
                            break;
                        }

                    }
                }
            }
            break;
        }
        // With strictStatus off, only field matching decides success.
        if (!strictStatus) status = 0;
        // Success needs both a complete, matching parse and a zero status; the callback fires only
        // on success.
        if (map != null && status == 0) {
            this.responseValues = map;
            cmdPacket.status = CommandStatus.Success;
            this.respSuccess = true;
            this.statusCode = 0;

            if (this.callback != null)
                this.callback.onSelected(this);
        } else {
            // Failure leaves responseValues as it was and stores -1 in statusCode.
            cmdPacket.status = CommandStatus.Error;
            this.statusCode = -1;
        }
    }

    /**
     * Each call hands this stage to the manager's bridge once; initQueue may call it several times
     * for one command.
     */
    public final void sendToScheduler(){
        this.logger.d(this.logTag, "pollCmdQueue: sendToScheduler");
        this.manager.bridge.scheduleStage(this);
    }

    /**
     * Header fields (packet_type, race_type, packet_len, race_id) are left out; the id and type go
     * to FotaFlags instead. A field with no template value takes its hex string from
     * requestValues, and a missing entry throws.
     */
    public final FotaFlags buildCommandPacket() {
        // Hex parsing drops the 0x, so "0x5B" gives type 91. As in the constructor, Byte.parseByte
        // limits race_type to 0x00–0x7F.
        int raceId = Integer.parseInt(this.requestTemplate.getField("race_id").value.replace("0x", ""), 16);
        byte raceType = Byte.parseByte(this.requestTemplate.getField("race_type").value.replace("0x", ""), 16);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        Iterator it = this.requestTemplate.fields.iterator();

        while (it.hasNext()) {
            TemplateField slice = (TemplateField) it.next();
            if (!slice.name.equalsIgnoreCase("packet_type") && !slice.name.equalsIgnoreCase("race_type")
                    && !slice.name.equalsIgnoreCase("packet_len") && !slice.name.equalsIgnoreCase("race_id")) {

                // A null or empty template value means the field's value comes from requestValues
                // instead.
                boolean noValue = slice.value == null || slice.value.length() == 0;
                switch (slice.type) {
                    case "uint8": {
                        // Masked to 8 bits, so "0x1FF" writes 0xFF.
                        byte b = noValue
                                ? (byte) (Integer.parseInt(((String) this.requestValues.get(slice.name)).replace("0x", ""), 16) & 255)
                                : (byte) (Integer.parseInt(slice.value.replace("0x", ""), 16) & 255);
                        baos.write(b);
                        break;
                    }
                    case "uint16": {
                        short v = noValue
                                ? (short) (Integer.parseInt(((String) this.requestValues.get(slice.name)).replace("0x", ""), 16) & '\uffff')
                                : (short) (Integer.parseInt(slice.value.replace("0x", ""), 16) & '\uffff');
                        byte[] bytes = ByteUtil.shortToBytes(v);
                        baos.write(bytes[0]);
                        baos.write(bytes[1]);
                        break;
                    }
                    case "uint32": {
                        // Long.parseLong lets values up to FFFFFFFF parse, and the int cast keeps
                        // the bits, so "FFFFFFFF" becomes -1.
                        int v = noValue
                                ? (int) Long.parseLong(((String) this.requestValues.get(slice.name)).replace("0x", ""), 16)
                                : (int) Long.parseLong(slice.value.replace("0x", ""), 16);
                        byte[] bytes = ByteUtil.intToBytes(v);
                        baos.write(bytes[0]); baos.write(bytes[1]);
                        baos.write(bytes[2]); baos.write(bytes[3]);
                        break;
                    }
                    case "uint8_array": {
                        // uint8_array always reads requestValues, even when the template gives a
                        // value.
                        String hex = ((String) this.requestValues.get(slice.name)).replace("0x", "");
                        byte[] bytes = ByteUtil.parseHexBytes(hex);
                        for (byte b : bytes) baos.write(b);
                        break;
                    }
                }
            }
        }

        FotaFlags packet = new FotaFlags(raceType, baos.toByteArray(), raceId);
        // For non-agent roles, the built packet becomes the payload of an agent RELAY_RACE command
        // addressed to the partner, or to 0xFF06 when there is none. The relay's packet is
        // returned instead of the original.
        if (this.role != DeviceRole2.AGENT) {
            RaceCommand relay = new RaceCommand(this.manager, this.context, "RELAY_RACE", DeviceRole2.AGENT);
            BytePair partner = this.manager.partner;
            short targetId = partner != null
                    ? (short) ByteUtil.combineBytes(partner.high, partner.low)
                    : (short) ByteUtil.combineBytes((byte) 0xFF, (byte) 6);
            relay.putShortParam(targetId, "relay_id");
            // The inner frame is built with 0 and stored as hex; the nested buildCommandPacket
            // runs on an AGENT relay, so it does not wrap again.
            byte[] innerBytes = packet.buildFrame((byte) 0);
            relay.requestValues.put("race_cmd_payload", ByteUtil.bytesToHex(innerBytes));
            return relay.buildCommandPacket();
        }
        return packet;
    }

    public final void putBytesParam(String key, byte[] value) {
        requestValues.put(key, ByteUtil.bytesToHex(value));
    }

    /**
     * The value comes before the key, unlike putBytesParam.
     */
    public final void putShortParam(short value, String key) {
        requestValues.put(key, ByteUtil.shortToHex(value));
    }

    /**
     * Stores the int big-endian as eight uppercase hex digits. For example, 0x12345678 goes into
     * the buffer as 78 56 34 12, is reversed to 12 34 56 78 and stored as "12345678", which
     * buildCommandPacket parses back to the same value.
     */
    public final void putIntParam(int value, String key) {
        ByteBuffer be = ByteBuffer.allocate(4);
        be.order(ByteOrder.LITTLE_ENDIAN);
        be.putInt(value);
        byte[] temp = be.array();
        byte[] reversed = new byte[]{temp[3], temp[2], temp[1], temp[0]};
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < 4 && i < reversed.length; ++i) {
            if (stringBuilder.length() > 0) stringBuilder.append("");
            stringBuilder.append(String.format("%02x", reversed[i]).toUpperCase());
        }
        String val = stringBuilder.toString();
        requestValues.put(key, val);
    }

    public final void putByteParam(byte value, String key) {
        requestValues.put(key, ByteUtil.byteToHex(value));
    }


    /**
     * Reads the response template only, even for a request-side name such as race_type, and
     * returns null when the field is absent.
     */
    public final String getTemplateValue(String pName) {
        if (this.responseTemplate.getField(pName) == null) {
            return null;
        }
        return this.responseTemplate.getField(pName).value;
    }

    /**
     * Prefers the value captured by the last successful parse and falls back to the response
     * template's fixed value, throwing when neither exists. responseValues must be non-null, so a
     * successful parse has to come first.
     */
    public final byte[] getHexBytes(String pName) throws Exception {
        String responseValue = (String) this.responseValues.get(pName);
        if (responseValue != null) {
            return ByteUtil.hexToBytes(responseValue.replace("0x", ""));
        }
        String value = getTemplateValue(pName);
        if (value == null) {
            throw new Exception("response value not found : " + pName);
        }
        return ByteUtil.hexToBytes(value.replace("0x", ""));
    }

    /**
     * Uses the same lookup order as getHexBytes; Long.parseLong limits the hex value to
     * 7FFFFFFFFFFFFFFF.
     */
    public final long getContextPrime() throws Exception {
        String cp = (String) this.responseValues.get("context_aa_prime");
        if (cp != null) {
            return Long.parseLong(cp.replace("0x", ""), 16);
        }
        String value = getTemplateValue("context_aa_prime");
        if (value == null) {
            throw new Exception("response value not found : context_aa_prime");
        }
        return Long.parseLong(value.replace("0x", ""), 16);
    }

    /**
     * Uses the same lookup order. The value is parsed as an int and then narrowed, so "0xFFFF"
     * gives 65535 and then -1.
     */
    public final short getShortValue(String pName) throws Exception {
        String value = (String) this.responseValues.get(pName);
        if (value != null) {
            return (short) Integer.parseInt(value.replace("0x", ""), 16);
        }
        String value2 = getTemplateValue(pName);
        if (value2 == null) {
            throw new Exception("response value not found : " + pName);
        }
        return (short) Integer.parseInt(value2.replace("0x", ""), 16);
    }

    /** Builds the command packet and queues it. */
    public void enqueueCommand() {
        FotaFlags packet = buildCommandPacket();
        this.commandQueue.offer(packet);
        // Replaces any earlier entry under logTag, so parseResponse updates the status of this
        // latest packet.
        this.pendingCommands.put(this.logTag, packet);
    }

    /**
     * Adds one packet, so the size reaches 2 or more only when earlier packets were still queued,
     * and then the stage is scheduled four times instead of once. For example, one leftover plus
     * the new packet gives size 2 and four sendToScheduler calls.
     */
    public final void initQueue() {
        enqueueCommand();
        this.initQueueSize = this.commandQueue.size();
        this.logger.d(this.logTag, "mInitQueueSize: " + this.initQueueSize);
        if (this.commandQueue.size() != 0) {
            if (this.commandQueue.size() >= 2) {
                this.logger.d(this.logTag, " PrePollSize = 4");
                for (int i = 0; i < 4; i++) {
                    this.sendToScheduler();
                }
                return;
            }
            this.sendToScheduler();
        }
    }

    // **** ***** MmiStage interface **** *****
    @Override
    public final byte[] getData() {
        // Each call takes one packet, so queued packets go out one per scheduler call; an empty
        // queue returns null.
        this.logger.d(this.logTag, "getData()");
        FotaFlags packet = (FotaFlags) this.commandQueue.poll();
        if (packet == null) {
            this.logger.d(this.logTag, "getData(): cmd is null");
            return null;
        }
        // Only packets that expect a reply set waitingResponse and restart the manager's response
        // timer.
        if (packet.expectsResponse()) {
            this.waitingResponse = true;
            MmiManager manager = this.manager;
            ReentrantLock timerLock = manager.rspTimerLock;
            LorvevelLogger managerLogger = manager.logger;
            managerLogger.d("AirohaMmiMgr158x", "startRspTimer()");
            try {
                // The lock is unlocked in finally only when this thread holds it.
                if (timerLock.tryLock() || timerLock.tryLock(3000L, TimeUnit.MILLISECONDS)) {
                    // Any running timer is stopped before the new one replaces it, so only one
                    // timeout is pending. After rspTimeoutMs, an IndexedTimerTask built with 7 and
                    // the manager runs.
                    manager.stopRspTimer();
                    manager.rspTimer = new Timer();
                    IndexedTimerTask task = new IndexedTimerTask(7, manager);
                    manager.rspTimerTask = task;
                    manager.rspTimer.schedule(task, manager.rspTimeoutMs);
                    managerLogger.d("AirohaMmiMgr158x", "Rsp Timer started with timeout(ms): " + manager.rspTimeoutMs);
                }
            } catch (Exception e) {
                managerLogger.e(e);
            } finally {
                if (timerLock.isHeldByCurrentThread()) {
                    timerLock.unlock();
                }
            }
        }
        // Every frame is built with 0, as in buildCommandPacket's relay path.
        return packet.buildFrame((byte) 0);
    }

    @Override
    public CommandPriority getPriority() {
        // priority is final and set to High, so every instance reports High.
        return this.priority;
    }

    /**
     * Returns the same fixed key for every instance.
     */
    @Override
    public String getLockerKey() {
        return "AirohaMMI158x";
    }
}
