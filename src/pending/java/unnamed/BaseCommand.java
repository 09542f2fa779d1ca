/*
 * Drives one request and response exchange described by a named command template and a named
 * response template. The constructors resolve both templates and the ids to match. startQueue
 * encodes the command from template values and params, queues it and hands the stage to the
 * manager's scheduler; getData then pops the frame and starts the manager's response timer.
 * Incoming packets are filtered by matchesPacket and onRxPacket, and parseResponse checks them
 * field by field against respConfig, storing the unfixed fields in responseValues and calling the
 * listener on success. In non-agent mode the command is wrapped in a RELAY_RACE command, and the
 * first 8 bytes of each response are stripped before the inner ids are checked.
 */
package unnamed;

import android.content.Context;

import com.lorvevel.liblogger.LorvevelLogger;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Timer;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public class BaseCommand implements MmiStage {
  /**
   * Starts as a fixed label, becomes the class's simple name in the one-argument constructor, and
   * gets a per-command prefix in the template constructor; it also keys pendingCommands.
   */
  public String tag;
  public final LorvevelLogger logger;
  public CommandListener listener;
  public final MmiManager manager;
  public Context context;
  public int retryCount;
  /**
   * Stays -1 until a response passes; after parseResponse returns normally it holds only 0 for
   * success or -1 for failure, never the raw status byte.
   */
  public byte statusCode;
  public final ListenerRegistry2 config;
  /**
   * Id and type an incoming packet must carry to be parsed by onRxPacket; in non-agent mode these
   * are the fixed values 3329 and 93, and the command's own ids go to expectedRaceId and
   * expectedRaceType.
   */
  public int raceId;
  public byte raceType;
  public volatile boolean isSuccess;
  /**
   * Encoded packets waiting for getData, which removes one per call.
   */
  public final ConcurrentLinkedQueue cmdQueue;
  /**
   * Holds the last packet built under tag; parseResponse looks it up to record Success or Error,
   * so enqueueCommand must have filled it first.
   */
  public final LinkedHashMap pendingCommands;
  /**
   * Null until a response passes every field check; then maps each response field without an
   * expected value to its hex text with a 0x prefix.
   */
  public HashMap responseValues;
  public int initQueueSize;
  public final CommandPriority priority;
  public boolean rspTimerStarted;
  public DeviceRole2 mode;
  /**
   * Hex strings, with or without a lowercase 0x, that supply command fields whose template value
   * is empty; uint8_array fields always come from here.
   */
  public final HashMap params;
  /**
   * Maps a field name to an expected hex value that replaces the response template's value when a
   * response is checked.
   */
  public final HashMap overrides;
  public PacketTemplate cmdConfig;
  public PacketTemplate respConfig;
  /**
   * Used only when useHeader is set: the id and type that the payload after the 8-byte prefix must
   * carry.
   */
  public int expectedRaceId;
  public byte expectedRaceType;
  public boolean checkStatus;
  /**
   * Set in non-agent mode; makes response handling skip the first 8 bytes and match the inner ids.
   */
  public boolean useHeader;

  /**
   * Sets defaults for every constructor; the template constructors chain here first and then
   * overwrite several of these values.
   */
  public BaseCommand(MmiManager mmiManager) {
    this.tag = "AirohaMmiStage1568";
    this.logger = LorvevelLogger.getInstance();
    this.retryCount = 0;
    this.statusCode = (byte) -1;
    this.raceId = 0;
    this.raceType = (byte) 91;
    this.initQueueSize = 0;
    this.priority = CommandPriority.High;
    this.rspTimerStarted = false;
    this.mode = DeviceRole2.AGENT;
    this.params = new HashMap<>();
    this.overrides = new HashMap<>();
    this.checkStatus = true;
    this.useHeader = false;
    this.expectedRaceId = 3329;
    this.expectedRaceType = (byte) 93;
    this.config = (ListenerRegistry2) mmiManager.listenerHub;
    this.manager = mmiManager;
    this.cmdQueue = new ConcurrentLinkedQueue<>();
    this.pendingCommands = new LinkedHashMap<>();
    this.raceType = (byte) 91;
    this.tag = getClass().getSimpleName();
  }

  public BaseCommand(MmiManager mmiManager, Context context, String commandName) {
    this(mmiManager, context, commandName, DeviceRole2.AGENT);
  }

  public BaseCommand(MmiManager mmiManager, Context context, String commandName, DeviceRole2 deviceRole2) {
    this(mmiManager);
    this.tag = "Stage_CommonXml_".concat(commandName);
    this.context = context;
    PacketTemplate commandTemplate = TemplateRegistry.getInstance(context).getCommandTemplate(commandName);
    this.cmdConfig = commandTemplate;
    PacketTemplate raceTemplate = TemplateRegistry.getInstance(context).getRaceTemplate(commandName);
    this.respConfig = raceTemplate;
    this.mode = deviceRole2;
    if (deviceRole2 == DeviceRole2.AGENT) {
      // The template fields must exist and hold hex with an optional lowercase 0x prefix, or
      // parsing throws; race_id "0x1C" becomes 28. race_type goes through Byte.parseByte, so only
      // values up to 7F fit, for example "0x5D" gives 93.
      this.raceId = Integer.parseInt((commandTemplate.getField("race_id") == null ? null : commandTemplate.getField("race_id").value).replace("0x", ""), 16);
      this.raceType = Byte.parseByte((raceTemplate.getField("race_type") != null ? raceTemplate.getField("race_type").value : null).replace("0x", ""), 16);
    } else {
      // Non-agent commands are matched on the fixed outer id and type, while the command's own ids
      // are kept for the inner payload check.
      this.raceId = 3329;
      this.raceType = (byte) 93;
      this.expectedRaceId = Integer.parseInt((commandTemplate.getField("race_id") == null ? null : commandTemplate.getField("race_id").value).replace("0x", ""), 16);
      this.expectedRaceType = Byte.parseByte((raceTemplate.getField("race_type") != null ? raceTemplate.getField("race_type").value : null).replace("0x", ""), 16);
      this.useHeader = true;
    }
    this.checkStatus = true;
  }

  public final boolean retry() {
    // The retry limit is zero, as in RaceCommand.retry, so a timed-out command is not sent again.
    this.retryCount++;
    if (this.retryCount > 0) {
      return false;
    }
    if (this.cmdQueue.isEmpty()) {
      enqueueCommand();
    }
    String tag = this.tag;
    LorvevelLogger lorvevelLogger = this.logger;
    lorvevelLogger.d(tag, "start to retry");
    this.manager.handler.post(new DispatchRunnable2(26, this));
    return true;
  }

  /**
   * Builds a fresh packet, queues it and records it under tag, replacing any earlier entry, so the
   * status that parseResponse sets lands on the newest packet.
   */
  public void enqueueCommand() {
    FotaFlags buildCommandPacket = buildCommandPacket();
    this.cmdQueue.offer(buildCommandPacket);
    this.pendingCommands.put(this.tag, buildCommandPacket);
  }

  /**
   * Prefers the stateType parsed from the last response and falls back to the response template's
   * default; responseValues must already be set, so call this only after a passing response. Hex
   * text "0x0102" gives 258, cast to short.
   */
  public final short getStateType(String name) throws Exception {
    String value;
    String stored = (String) this.responseValues.get("stateType");
    if (stored != null) {
      return (short) Integer.parseInt(stored.replace("0x", ""), 16);
    }
    PacketTemplate packetTemplate = this.respConfig;
    if (packetTemplate.getField("stateType") == null) {
      value = null;
    } else {
      value = packetTemplate.getField("stateType").value;
    }
    if (value != null) {
      return (short) Integer.parseInt(value.replace("0x", ""), 16);
    }
    throw new Exception("response value not found : stateType");
  }

  /**
   * Logs every packet, then ignores any whose outer id and type differ from raceId and raceType.
   * For a match it locates the status byte, lets parseResponse decide the result and logs the
   * outcome.
   */
  public final void onRxPacket(int packetId, byte[] packet, int raceType) {
    LorvevelLogger lorvevelLogger = this.logger;
    String tag = this.tag;
    ChipLogFormatter.dumpPacket(packet, "", new StringBuilder("Rx packet: "), lorvevelLogger, tag);
    if (raceId != packetId || this.raceType != raceType) {
      return;
    }
    this.isSuccess = false;
    // The outer 8 bytes are dropped, then type and id are read from the inner payload and must
    // equal the expected pair before its status is taken.
    if (this.useHeader) {
      packet = Arrays.copyOfRange(packet, 8, packet.length);
      raceType = (int) packet[1];
      packetId = PacketParser.parseRaceId(packet);
      if (raceType != ((int) expectedRaceType) || packetId != expectedRaceId) {
        return;
      }
      statusCode = PacketParser.parseStatusCode(packetId, packet);
    } else if (packetId == 2304 || packetId == 2305) {
      statusCode = packet[8];
    } else {
      statusCode = packet[6];
    }
    parseResponse(packetId, packet, statusCode, raceType);
    // parseResponse has already set statusCode to 0 or -1, so this matches its verdict; a failed
    // check leaves isSuccess false as set above.
    isSuccess = (statusCode == 0);
    LorvevelLogger lorvevelLogger2 = this.logger;
    String tag2 = this.tag;
    ChipLogFormatter.logByte(new StringBuilder("mStatusCode ="), statusCode, lorvevelLogger2, tag2);
    LorvevelLogger lorvevelLogger3 = this.logger;
    String tag3 = this.tag;
    ChipLogFormatter.logBoolean(new StringBuilder("mIsRespSuccess ="), isSuccess, lorvevelLogger3, tag3);
  }

  /**
   * A filter that parses nothing beyond the ids. In header mode only the inner type and id count
   * and the outer pair is ignored; otherwise only the outer pair counts. Any exception while
   * slicing, such as from a too-short payload, is logged and treated as no match.
   */
  public final boolean matchesPacket(int packetId, int raceType, byte[] packet) {
    try {
      if (this.useHeader) {
        if (packet.length < 9) {
          return false;
        }
        byte[] payload = Arrays.copyOfRange(packet, 8, packet.length);
        byte payloadRaceType = payload[1];
        int payloadRaceId = PacketParser.parseRaceId(payload);
        if (payloadRaceType != this.expectedRaceType || payloadRaceId != this.expectedRaceId) {
          return false;
        }
      } else {
        if (raceType != this.raceType) {
          return false;
        }
        if (packetId != this.raceId) {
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
   * Walks the respConfig fields in order with a running byte offset into packet. A field with an
   * expected value, taken from overrides or else the template, must match; any other field is
   * recorded as hex. The first mismatch or decoding error discards everything and marks the
   * pending packet Error.
   */
  public void parseResponse(int packetId, byte[] packet, byte status, int raceType) {
    LorvevelLogger lorvevelLogger = this.logger;
    String tag = this.tag;
    ChipLogFormatter.dumpPacket(packet, "", new StringBuilder("resp packet: "), lorvevelLogger, tag);
    FotaFlags commandPacket = (FotaFlags) this.pendingCommands.get(this.tag);
    // The status byte only counts when status checking is enabled
    if (!this.checkStatus) {
      status = 0;
    }
    HashMap overrideValues = this.overrides;
    LorvevelLogger lorvevelLogger2 = this.logger;
    HashMap hashMap = new HashMap<>();
    int offset = 0;
    boolean mismatch = false;
    for (PacketField templateField : (ArrayList<PacketField>) this.respConfig.fields) {
      // The length field is skipped by position only and never checked.
      if (templateField.name.equalsIgnoreCase("packet_len")) {
        offset += 2;
        continue;
      }
      String expected = templateField.value;
      if (overrideValues.containsKey(templateField.name)) {
        expected = (String) overrideValues.get(templateField.name);
      }
      if (expected == null) {
        expected = "";
      }
      boolean hasExpected = !expected.isEmpty();
      // A leading 0x in either case is removed, so expected values are parsed as bare hex.
      if (hasExpected && expected.toLowerCase().startsWith("0x")) {
        expected = expected.substring(2);
      }
      check: {
        try {
          switch (templateField.type) {
            case "uint16":
              if (hasExpected) {
                // The byte at offset + 1 is passed first, both to the comparison and to the
                // recorded hex text.
                mismatch = ByteUtil.toUint16(packet[offset + 1], packet[offset]) != Integer.parseInt(expected, 16);
              } else {
                hashMap.put(templateField.name, "0x" + ByteUtil.toHex("", new byte[]{packet[offset + 1], packet[offset]}));
              }
              offset += 2;
              break;
            case "uint32":
              if (hasExpected) {
                mismatch = ByteUtil.toUint32(new byte[]{packet[offset], packet[offset + 1], packet[offset + 2], packet[offset + 3]}) != Integer.parseInt(expected, 16);
              } else {
                // Recorded with the four bytes reversed, last one first, while the comparison
                // above passes them in packet order.
                hashMap.put(templateField.name, "0x" + ByteUtil.toHex("", new byte[]{packet[offset + 3], packet[offset + 2], packet[offset + 1], packet[offset]}));
              }
              offset += 4;
              break;
            case "uint8":
              if (hasExpected) {
                mismatch = (packet[offset] & 0xFF) != Integer.parseInt(expected, 16);
              } else {
                hashMap.put(templateField.name, "0x" + ByteUtil.toHexByte(packet[offset]));
              }
              offset++;
              break;
            case "uint8_array": {
              // A length of * takes every remaining byte, so a 20-byte packet at offset 12 gives
              // 8; otherwise the hex length applies, so "0x10" copies 16 bytes. Arrays are always
              // recorded and never compared with an expected value.
              int length = templateField.arrayLength.equalsIgnoreCase("*") ? packet.length - offset : Integer.parseInt(templateField.arrayLength.replace("0x", ""), 16);
              byte[] bytes = new byte[length];
              System.arraycopy(packet, offset, bytes, 0, length);
              hashMap.put(templateField.name, "0x" + ByteUtil.toHex("", bytes));
              offset += length;
              break;
            }
            default:
              break;
          }
          // A matching field goes on to the next one. Reaching the end of the label means either a
          // mismatch or a caught error, and both fall through to clear the collected values and
          // stop the walk.
          if (!mismatch) {
            continue;
          }
        } catch (Exception e) {
          String tag2 = this.tag;
          ChipLogFormatter.dumpPacket(packet, "", new StringBuilder("Warning = Response is mismatched. packet: "), lorvevelLogger2, tag2);
          lorvevelLogger2.d(this.tag, "slice.name: " + templateField.name + ", slice.type: " + templateField.type + ", slice.value: " + templateField.value + ", slice.array_length: " + templateField.arrayLength);
          lorvevelLogger2.e(e);
          break check;
        }
        lorvevelLogger2.d(this.tag, "isMisMatch = true");
      }
      hashMap = null;
      break;
    }
    // Passing needs a zero status, or status checking turned off, and no field failure; the
    // listener is told only on this path, before onRxPacket logs the result.
    if (status == 0 && hashMap != null) {
      this.responseValues = hashMap;
      commandPacket.status = CommandStatus.Success;
      this.isSuccess = true;
      this.statusCode = (byte) 0;
      CommandListener commandListener = this.listener;
      if (commandListener != null) {
        commandListener.onComplete(this);
        return;
      }
      return;
    }
    commandPacket.status = CommandStatus.Error;
    this.statusCode = (byte) -1;
  }

  /**
   * Only schedules the stage; the queued packet is taken later through getData.
   */
  public final void pollCmdQueue() {
    String tag = this.tag;
    LorvevelLogger lorvevelLogger = this.logger;
    lorvevelLogger.d(tag, "pollCmdQueue: sendToScheduler");
    this.manager.bridge.scheduleStage(this);
  }

  /**
   * Pops one packet per call and returns its frame, or null when the queue is empty. For a packet
   * that expects a reply it first restarts the manager's response timer with the manager's
   * timeout.
   */
  @Override
  public final byte[] getData() {
    String tag = this.tag;
    LorvevelLogger lorvevelLogger = this.logger;
    lorvevelLogger.d(tag, "getData()");
    FotaFlags commandPacket = (FotaFlags) this.cmdQueue.poll();
    if (commandPacket != null) {
      if (commandPacket.expectsResponse()) {
        this.rspTimerStarted = true;
        MmiManager mmiManager = this.manager;
        ReentrantLock reentrantLock = mmiManager.timerLock;
        LorvevelLogger managerLogger = mmiManager.logger;
        managerLogger.d("AirohaMmiMgr1568", "startRspTimer()");
        try {
          // Takes the shared timer lock at once if it is free, else waits up to 3000 ms; if it
          // still cannot get it, no timer is started but the frame is still returned. The old
          // timer is stopped first, so the new one replaces it instead of running beside it.
          if (reentrantLock.tryLock() || reentrantLock.tryLock(3000L, TimeUnit.MILLISECONDS)) {
            mmiManager.stopRspTimer3();
            mmiManager.rspTimer = new Timer();
            FlowTimerTask timerTask = new FlowTimerTask(6, mmiManager);
            mmiManager.rspTimerTask = timerTask;
            mmiManager.rspTimer.schedule(timerTask, mmiManager.timeoutMs);
            managerLogger.d("AirohaMmiMgr1568", "Rsp Timer started with timeout(ms): " + mmiManager.timeoutMs);
          }
        } catch (Exception e) {
          managerLogger.e(e);
        } finally {
          // Unlocks only when held, since both lock attempts can fail.
          if (reentrantLock.isHeldByCurrentThread()) {
            reentrantLock.unlock();
          }
        }
      }
      return commandPacket.buildFrame((byte) 0);
    }
    this.logger.d(this.tag, "getData(): cmd is null");
    return null;
  }

  @Override
  public final String getLockerKey() {
    return "AirohaMMI1568";
  }

  @Override
  public final CommandPriority getPriority() {
    return this.priority;
  }

  /**
   * Encodes the non-header template fields in order. The header fields are passed to FotaFlags
   * separately.
   */
  public final FotaFlags buildCommandPacket() {
    PacketTemplate packetTemplate = this.cmdConfig;
    // Header ids come straight from the command template and go to the FotaFlags constructor, so
    // the template must hold race_id and race_type even though the loop below skips them.
    int cmdRaceId = Integer.parseInt(packetTemplate.getField("race_id").value.replace("0x", ""), 16);
    byte cmdRaceType = Byte.parseByte(packetTemplate.getField("race_type").value.replace("0x", ""), 16);
    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
    Iterator it = packetTemplate.fields.iterator();
    while (it.hasNext()) {
      PacketField field = (PacketField) it.next();
      if (!field.name.equalsIgnoreCase("packet_type") && !field.name.equalsIgnoreCase("race_type") && !field.name.equalsIgnoreCase("packet_len") && !field.name.equalsIgnoreCase("race_id")) {
        String value = field.value;
        // Fields without a template value take theirs from params
        boolean useParam = true;
        if (value != null && value.length() != 0) {
          useParam = false;
        }
        // 65535 marks an unknown type, which falls to default and writes nothing for that field.
        char typeIndex = 65535;
        switch (field.type) {
          case "uint16":
            typeIndex = 0;
            break;
          case "uint32":
            typeIndex = 1;
            break;
          case "uint8":
            typeIndex = 2;
            break;
          case "uint8_array":
            typeIndex = 3;
            break;
          default:
            break;
        }
        switch (typeIndex) {
          case 0: {
            // When the template value is empty a param is required, or the lookup throws; only the
            // low 16 bits are kept, so "1ABCD" is written as ABCD.
            byte[] bytes = ByteUtil.shortToBytes((short) ((useParam ? Integer.parseInt(((String) this.params.get(field.name)).replace("0x", ""), 16) : Integer.parseInt(field.value.replace("0x", ""), 16)) & 65535));
            byteArrayOutputStream.write(bytes[0]);
            byteArrayOutputStream.write(bytes[1]);
            break;
          }
          case 1: {
            // Parsed as a long so values up to FFFFFFFF fit, then narrowed to int keeping the low
            // 32 bits; "FFFFFFFF" becomes -1 before it is split into four bytes.
            byte[] bytes = ByteUtil.intToBytes((int) (useParam ? Long.parseLong(((String) this.params.get(field.name)).replace("0x", ""), 16) : Long.parseLong(field.value.replace("0x", ""), 16)));
            byteArrayOutputStream.write(bytes[0]);
            byteArrayOutputStream.write(bytes[1]);
            byteArrayOutputStream.write(bytes[2]);
            byteArrayOutputStream.write(bytes[3]);
            break;
          }
          case 2:
            if (useParam) {
              byteArrayOutputStream.write((byte) (Integer.parseInt(((String) this.params.get(field.name)).replace("0x", ""), 16) & 255));
              break;
            }
            byteArrayOutputStream.write((byte) (Integer.parseInt(field.value.replace("0x", ""), 16) & 255));
            break;
          case 3:
            // Byte arrays ignore the template value and are always read from params by field name.
            for (byte b : ByteUtil.hexToBytes(((String) this.params.get(field.name)).replace("0x", ""))) {
              byteArrayOutputStream.write(b);
            }
            break;
          default:
            break;
        }
      }
    }
    FotaFlags commandPacket = new FotaFlags(cmdRaceType, byteArrayOutputStream.toByteArray(), cmdRaceId);
    // Non-agent commands are sent inside a RELAY_RACE agent command: the inner frame becomes its
    // race_cmd_payload param, the target goes in relay_id, and the outer packet replaces the one
    // just built.
    if (this.mode != DeviceRole2.AGENT) {
      MmiManager mmiManager = this.manager;
      BaseCommand baseCommand = new BaseCommand(mmiManager, this.context, "RELAY_RACE", DeviceRole2.AGENT);
      RelayAddress relayAddress = mmiManager.relayAddress;
      // Without a stored relay address, the id is built from the bytes -1 and 6.
      String shortToHex = ByteUtil.shortToHex((short) (relayAddress != null ? ByteUtil.toUint16(relayAddress.high, relayAddress.low) : ByteUtil.toUint16((byte) -1, (byte) 6)));
      HashMap hashMap = baseCommand.params;
      hashMap.put("relay_id", shortToHex);
      hashMap.put("race_cmd_payload", ByteUtil.toText(commandPacket.buildFrame((byte) 0)));
      commandPacket = baseCommand.buildCommandPacket();
    }
    return commandPacket;
  }

  /**
   * Stores the byte as hex text, the form that buildCommandPacket parses from params; the key is
   * the field name.
   */
  public final void putByteParam(byte value, String key) {
    this.params.put(key, ByteUtil.toHexByte(value));
  }

  /**
   * Builds and queues one packet, then asks the scheduler to run the stage; nothing is scheduled
   * if the queue is still empty.
   */
  public final void startQueue() {
    enqueueCommand();
    this.initQueueSize = this.cmdQueue.size();
    String tag = this.tag;
    LorvevelLogger lorvevelLogger = this.logger;
    lorvevelLogger.d(tag, "mInitQueueSize: " + this.initQueueSize);
    if (this.cmdQueue.size() == 0) {
      return;
    }
    // Two or more queued packets get the stage scheduled four times up front; a single packet gets
    // it scheduled once.
    if (this.cmdQueue.size() >= 2) {
      lorvevelLogger.d(this.tag, " PrePollSize = 4");
      for (int i = 0; i < 4; i++) {
        pollCmdQueue();
      }
      return;
    }
    pollCmdQueue();
  }
}
