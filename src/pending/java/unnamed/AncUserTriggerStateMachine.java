/*
 * Runs an ANC coefficient flow for an agent device and, when partnerEnabled is set, a partner
 * device. forwardNotification filters incoming packets and posts them, or a terminate event, to a
 * Handler-based state machine; the static helpers take the machine as a parameter and work on its
 * fields. They build command packets, parse returned Pz and Sz TLV data into each side's
 * SideStatus, and generate files through AncConstants, wrapping partner packets with the header
 * field. finishFlow reports coefficients to listeners and advances the AncManager's stage queue,
 * while updateState and scheduleTimeout keep per-state timing and the flow timer.
 */
package unnamed;

import android.os.HandlerThread;
import android.os.Message;

import com.lorvevel.libNativeAnc1568.NativeAnc1568;
import com.lorvevel.liblogger.LorvevelLogger;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Collection;
import java.util.Locale;
import java.util.Timer;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public final class AncUserTriggerStateMachine {
   private static final String TAG = "AncUserTriggerStateMachine";

   /**
    * Notify id compared with pkt.notifyId in forwardNotification; its payload may carry a
    * device-terminate report.
    */
   private static final int NOTIFICATION_STATUS = 3603;

   /**
    * Switch-state value that describeDeviceState names STOP; terminate notifications carrying it
    * are ignored instead of ending the flow.
    */
   private static final byte STATE_STOP = 6;

   /**
    * Message code for a device-terminate event; ordinary packets are posted with code 16 instead.
    */
   private static final int MSG_TERMINATE = 0x21;

   public HandlerThread handlerThread;

   public StateMachineHandler stateMachine;

   /**
    * Replaced on every scheduleTimeout call, which cancels the old Timer first so its pending task
    * is dropped before a new one is scheduled.
    */
   public Timer timer;

   /**
    * finishFlow casts host.owner to AncUserTriggerStage to reach its listeners and its AncManager.
    */
   public DragHandler host;

   public LorvevelLogger logger;
   public AncManager ancManager;

   /**
    * Per-side data; fetchKeys loads and finishFlow reports the partner's coefficients only when
    * partnerEnabled is true.
    */
   public SideStatus agentData;
   public SideStatus partnerData;
   public boolean partnerEnabled;
   /**
    * When true, finishFlow reports the agent as the right side and the partner as the left.
    */
   public boolean swapped;

   public int stageQueue;

   public int retryCount;

   public int sessionId;

   /**
    * Its first two bytes are copied into every wrapPacket header, so it must hold at least two
    * bytes before any partner packet is built.
    */
   public byte[] header;

   public boolean agentReady;
   public boolean partnerReady;
   public boolean agentPzDone;
   public boolean partnerPzDone;
   public boolean agentSzDone;
   public boolean partnerSzDone;
   /**
    * Set by forwardNotification just before the terminate message is posted.
    */
   public boolean deviceTerminated;
   public boolean keysLoaded;
   public boolean coefApplied;
   public boolean abortRequested;
   public boolean endRequested;
   public boolean timeoutOccurred;
   public boolean stopRequested;
   public boolean flowDone;

   /**
    * Low 32 bits of the millisecond clock; finishFlow subtracts it from the truncated current time
    * to log the total duration.
    */
   public int flowStartTime;

   public int lastStatus;

   public int pendingStatus;
   public int lastResult;
   public int resultCode;
   /**
    * Gains one "state: ms" line per updateState call and is logged by finishFlow.
    */
   public String stateLog;
   public int stateStartTime;
   public String currentState;

   public int pollCount;

   /**
    * Printed as the heading line of toString.
    */
   public String tag;

   public AncUserTriggerState currentStage;
   public AncUserTriggerState startStage;
   public AncUserTriggerState pzStage;
   public AncUserTriggerState szStage;
   public AncUserTriggerState applyStage;
   public AncUserTriggerState checkStage;
   public AncUserTriggerState endStage;

   /**
    * Static accessors and setters that take the machine as a parameter; they read or write fields
    * directly without locking.
    */
   public static int getStageQueue(AncUserTriggerStateMachine machine) {
      return machine.stageQueue;
   }

   public static int getSessionId(AncUserTriggerStateMachine machine) {
      return machine.sessionId;
   }

   public static LorvevelLogger getLogger(AncUserTriggerStateMachine machine) {
      return machine.logger;
   }

   public static SideStatus getAgentData(AncUserTriggerStateMachine machine) {
      return machine.agentData;
   }

   public static AncUserTriggerState getSzStage(AncUserTriggerStateMachine machine) {
      return machine.szStage;
   }

   public static AncUserTriggerState getEndStage(AncUserTriggerStateMachine machine) {
      return machine.endStage;
   }

   public static AncUserTriggerState getPzStage(AncUserTriggerStateMachine machine) {
      return machine.pzStage;
   }

   public static boolean isPartnerEnabled(AncUserTriggerStateMachine machine) {
      return machine.partnerEnabled;
   }

   public static AncManager getAncManager(AncUserTriggerStateMachine machine) {
      return machine.ancManager;
   }

   public static SideStatus getPartnerData(AncUserTriggerStateMachine machine) {
      return machine.partnerData;
   }

   public static void setAbortRequested(AncUserTriggerStateMachine machine) {
      machine.abortRequested = true;
   }

   public static void setEndRequested(AncUserTriggerStateMachine machine) {
      machine.endRequested = true;
   }

   /**
    * Picks the packet by agentData.mode: modes 1 to 4 and 9 to 11 give an 11-byte packet with the
    * mode at index 8, differing only at index 9 (0 or 4); any other mode, including 5 to 8 and
    * unlisted values, gives the fixed 9-byte packet.
    */
   public static byte[] buildStatusCommand(AncUserTriggerStateMachine machine) {
      byte[] cmd;
      switch (machine.agentData.mode) {
         case 1:
         case 2:
         case 3:
         case 4:
            cmd = new byte[]{5, 90, 7, 0, 6, 14, 0, 10, 0, 0, 1};
            cmd[8] = (byte) machine.agentData.mode;
            break;
         case 5:
         case 6:
         case 7:
         case 8:
         default:
            cmd = new byte[]{5, 90, 5, 0, 6, 14, 0, 11, 1};
            break;
         case 9:
         case 10:
         case 11:
            cmd = new byte[]{5, 90, 7, 0, 6, 14, 0, 10, 0, 4, 1};
            cmd[8] = (byte) machine.agentData.mode;
            break;
      }
      return cmd;
   }

   /**
    * Build gain command packet, wrapped when it is meant for the partner.
    */
   public static byte[] buildGainCommand(AncUserTriggerStateMachine machine, boolean isPartner, int gain1, int gain2, int gain3) {
      // Each gain is cast to byte, so only its low eight bits are sent; for example 300 becomes 44
      // and -1 becomes 0xFF.
      byte[] cmd = new byte[]{5, 90, 8, 0, 22, 14, 2, 3, 0, 0, 0, 0};
      cmd[9] = (byte) gain1;
      cmd[10] = (byte) gain2;
      cmd[11] = (byte) gain3;
      // A partner packet gains the eight-byte outer header, growing from 12 to 20 bytes.
      if (isPartner) {
         return machine.wrapPacket(cmd);
      }
      return cmd;
   }

   /**
    * Build mode command packet, wrapped when it is meant for the partner.
    */
   public static byte[] buildModeCommand(AncUserTriggerStateMachine machine, boolean isPartner, byte mode) {
      // mode goes into the last byte; wrapping for the partner gives a 16-byte packet.
      byte[] cmd = new byte[]{5, 90, 4, 0, 19, 14, 2, 0};
      cmd[7] = mode;
      if (isPartner) {
         return machine.wrapPacket(cmd);
      }
      return cmd;
   }

   /**
    * Build calibration packet from one side's uuThrd and Pz coefficients.
    * Partner: wrapped with wrapPacket header. Agent: raw.
    */
   public static byte[] buildCalibrationPacket(AncUserTriggerStateMachine machine, boolean isPartner) {
      // Layout: a fixed 16-byte header, the first four bytes of ByteUtil.intToBytes(uuThreshold)
      // at 16 to 19, then 188 bytes of pzBytes at 20 to 207; a pzBytes shorter than 188 makes
      // arraycopy throw IndexOutOfBoundsException.
      SideStatus side = isPartner ? machine.partnerData : machine.agentData;
      byte[] packet = new byte[208];
      packet[0] = 5;
      packet[1] = (byte) 90;
      // Values above 127 are cast to byte, so they are stored as negative Java bytes but sent as
      // the same eight bits.
      packet[2] = (byte) 204;
      packet[3] = 0;
      packet[4] = (byte) 20;
      packet[5] = (byte) 14;
      packet[6] = 0;
      packet[7] = 2;
      packet[8] = (byte) 17;
      packet[9] = 2;
      packet[10] = 0;
      packet[11] = 0;
      packet[12] = 0;
      packet[13] = 18;
      packet[14] = (byte) 192;
      packet[15] = 0;
      System.arraycopy(ByteUtil.intToBytes(side.uuThreshold), 0, packet, 16, 4);
      System.arraycopy(side.pzBytes, 0, packet, 20, 188);

      // A wrapped partner packet is 216 bytes long.
      if (isPartner) {
         return machine.wrapPacket(packet);
      }
      return packet;
   }

   /**
    * Load the Pz coefficients of the agent and, if enabled, the partner.
    * Returns false if any of them is unavailable.
    */
   public static boolean fetchKeys(AncUserTriggerStateMachine machine) {
      // The agent is loaded first, and a missing agent result returns false before the partner is
      // tried; only element 0 of the returned array is used, cast to byte[].
      Object[] keyResult = AncConstants.loadPzCoefficient(DeviceRole2.AGENT);
      if (keyResult == null) return false;
      machine.agentData.pzBytes = (byte[]) keyResult[0];

      if (machine.partnerEnabled) {
         keyResult = AncConstants.loadPzCoefficient(DeviceRole2.PARTNER);
         // A false return here leaves agentData.pzBytes holding the value just loaded; nothing is
         // restored.
         if (keyResult == null) return false;
         machine.partnerData.pzBytes = (byte[]) keyResult[0];
      }
      return true;
   }

   /**
    * Complete flow: log, build result, notify listeners and move the ANC manager to its next stage.
    */
   public static void finishFlow(AncUserTriggerStateMachine machine) {
      boolean enabled = machine.partnerEnabled;
      SideStatus agent = machine.agentData;
      boolean swapped = machine.swapped;
      SideStatus partner = machine.partnerData;

      // Called before logging so that the duration of the state before EndFlowdone is appended to
      // stateLog in time to be printed.
      machine.updateState("EndFlowdone");
      machine.ancManager.rspTimeoutMs = 2000;
      machine.logger.d(TAG, machine.stateLog);

      long tot = System.currentTimeMillis();
      // Both operands are the low 32 bits of the millisecond clock and int subtraction wraps, so
      // the difference stays correct for runs shorter than about 24.8 days.
      int totalTime = (int) tot - machine.flowStartTime;
      machine.logger.d(TAG, "Total time: " + totalTime);
      AncUserTriggerCoef result = new AncUserTriggerCoef();
      result.resultCode = machine.resultCode;
      // Coefficients are copied only on resultCode 0, and the arrays are passed by reference.
      // Example: with swapped and partnerEnabled both true, the agent fills rightCoefA/B and the
      // partner fills leftCoefA/B.
      if (result.resultCode == 0) {
         if (swapped) {
            result.rightCoefA = agent.uuThreshold;
            result.rightCoefB = agent.pzBytes;
            if (enabled) {
               result.leftCoefA = partner.uuThreshold;
               result.leftCoefB = partner.pzBytes;
            }
         } else {
            result.leftCoefA = agent.uuThreshold;
            result.leftCoefB = agent.pzBytes;
            if (enabled) {
               result.rightCoefA = partner.uuThreshold;
               result.rightCoefB = partner.pzBytes;
            }
         }
      }
      result.lastResult = machine.lastResult;
      if (swapped) {
         int agentWearing = agent.wearingStatus;
         int partnerWearing = partner.wearingStatus;
      } else {
         int agentWearing = agent.wearingStatus;
         int partnerWearing = partner.wearingStatus;
      }
      int lastStatus = partner.lastSeq;

      // host.owner must be an AncUserTriggerStage, or this cast throws ClassCastException before
      // any listener is called.
      AncUserTriggerStage stage = (AncUserTriggerStage) machine.host.owner;
      stage.logger.d(stage.tag, "onResultUpdate");
      // Every non-null listener gets the same result object; the unchecked cast assumes
      // listenerMap holds only AncUserTriggerListener values.
      for (AncUserTriggerListener listener : (Collection<AncUserTriggerListener>) stage.callbackHost.listenerMap.values()) {
         if (listener != null) {
            listener.onUserTriggerResult(result);
         }
      }
      AncManager manager = stage.ancManager;
      String stageTag = stage.tag;
      ReentrantLock lock = manager.stageLock;
      LorvevelLogger managerLogger = manager.logger;
      managerLogger.d("LorvevelAncMgr", "onHostPacketReceived");
      try {
         // Advances only when the manager's current stage carries this stage's tag object; the
         // check compares references.
         AncStage current = manager.currentStage;
         if (current == null) {
            return;
         }
         if (current.tag != stageTag) {
            return;
         }
         // Tries an immediate lock, then waits up to five seconds; if both fail, the stage is left
         // in place and nothing starts. An InterruptedException from the timed wait lands in the
         // catch.
         if (lock.tryLock() || lock.tryLock(5000L, TimeUnit.MILLISECONDS)) {
            manager.endCurrentStage();
            // The next stage is polled from the manager's queue; when the queue is empty,
            // releaseFlow is called with LorvevelANC instead.
            if ((manager.currentStage = (AncStage) manager.stageQueue.poll()) != null) {
               managerLogger.d("LorvevelAncMgr", "mCurrentStage = " + manager.currentStage.tag);
               manager.currentStage.start();
            } else {
               managerLogger.d("LorvevelAncMgr", "mCurrentStage == null");
               manager.flowController.releaseFlow("LorvevelANC");
            }
         }
      } catch (Exception e) {
         managerLogger.e(e);
         return;
      } finally {
         // Only release the lock when it was actually acquired
         if (lock.isHeldByCurrentThread()) {
            lock.unlock();
         }
      }
   }

   /**
    * Parse PZ data of one side.
    * Data types: 0x01=uuThrd, 0x02=CalibrateGain, 0x03=Pz FIR data, 0x04=pzFirStatus.
    */
   public static void parsePzData(AncUserTriggerStateMachine machine, boolean isPartner) {
      LorvevelLogger logger = machine.logger;
      SideStatus side = isPartner ? machine.partnerData : machine.agentData;
      byte[] pzBytes = side.pzRaw;
      String sideName = isPartner ? "partner" : "agent";

      // Type-3 Pz FIR chunks are concatenated here in arrival order, capped at 3600 bytes.
      byte[] raw = new byte[3600];
      int offset = 0;
      int rawLength = 0;

      // Walks pzRaw as TLV entries: a type byte, a two-byte length checked by readTlvLength, then
      // the value, so each known entry advances offset by 3 + length.
      parse:
      while (offset < pzBytes.length) {
         byte dataType = pzBytes[offset];
         int length;
         switch (dataType) {
            case 1:
               length = readTlvLength(pzBytes, offset, 0);
               if (length < 0) {
                  logger.d("AncUserTriggerStateMachine", "parsePzData: (" + sideName + ") invalid data length");
                  // An invalid length ends the whole walk but keeps what was parsed so far,
                  // including FIR chunks already copied.
                  break parse;
               }
               byte[] pzData = new byte[length];
               System.arraycopy(pzBytes, offset + 3, pzData, 0, length);
               side.uuThreshold = ByteUtil.bytesToInt(pzData);
               logger.d("AncUserTriggerStateMachine", "parsePzData: (" + sideName + ") uuThrd=" + side.uuThreshold);
               offset = offset + 3 + length;
               break;
            case 2:
               // At least four value bytes are required: two for ffCalibrateGain and two for
               // fbCalibrateGain.
               length = readTlvLength(pzBytes, offset, 4);
               if (length < 0) {
                  logger.d("AncUserTriggerStateMachine", "parsePzData: (" + sideName + ") invalid data length");
                  break parse;
               }
               logger.d("AncUserTriggerStateMachine", "parsePzData: length of CalibrateGain=" + length);
               side.ffCalibrateGain = ByteUtil.toSignedShort(pzBytes[offset + 4], pzBytes[offset + 3]);
               side.fbCalibrateGain = ByteUtil.toSignedShort(pzBytes[offset + 6], pzBytes[offset + 5]);
               logger.d("AncUserTriggerStateMachine", String.format(Locale.US, "parsePzData: (%s) ffCalibrateGain=%f", sideName, Float.valueOf(side.ffCalibrateGain)));
               logger.d("AncUserTriggerStateMachine", String.format(Locale.US, "parsePzData: (%s) fbCalibrateGain=%f", sideName, Float.valueOf(side.fbCalibrateGain)));
               offset = offset + 3 + length;
               break;
            case 3:
               length = readTlvLength(pzBytes, offset, 0);
               // Rejects a chunk that would overflow raw; for example, with 3500 bytes collected,
               // a 200-byte chunk fails because only 100 bytes remain.
               if (length < 0 || length > raw.length - rawLength) {
                  logger.d("AncUserTriggerStateMachine", "parsePzData: (" + sideName + ") invalid data length");
                  break parse;
               }
               System.arraycopy(pzBytes, offset + 3, raw, rawLength, length);
               rawLength += length;
               offset = offset + 3 + length;
               break;
            case 4:
               // At least two value bytes are required for pzFirStatus.
               length = readTlvLength(pzBytes, offset, 2);
               if (length < 0) {
                  logger.d("AncUserTriggerStateMachine", "parsePzData: (" + sideName + ") invalid data length");
                  break parse;
               }
               side.pzFirStatus = ByteUtil.toSignedShort(pzBytes[offset + 4], pzBytes[offset + 3]);
               logger.d("AncUserTriggerStateMachine", "parsePzData: (" + sideName + ") pzFirStatus=" + side.pzFirStatus);
               offset = offset + 3 + length;
               break;
            default:
               // An unknown type byte is skipped alone, so the walk retries at the very next byte
               // instead of jumping over a length.
               ++offset;
               logger.d("AncUserTriggerStateMachine", "parsePzData: (" + sideName + ") unknown data type=" + (int) dataType);
               break;
         }
      }

      // Without type-3 data no file is generated, and the side's status fields keep their earlier
      // values.
      if (rawLength == 0) {
         logger.d("AncUserTriggerStateMachine", "parsePzData: not contain Pz FIR data");
         return;
      }

      DeviceRole2 role = isPartner ? DeviceRole2.PARTNER : DeviceRole2.AGENT;
      // The whole 3600-byte buffer is passed, with bytes past rawLength left at zero.
      side.isGenPzFirFileDone = AncConstants.generatePzFirFile(role, raw);
      if (side.isGenPzFirFileDone) {
         // isGenPzFileDone is true unless getPzStatus returns -1; wearingStatus is recomputed only
         // when the FIR file was generated, from the shared config plus this side's own config.
         side.isGenPzFileDone = (side.pzFirStatusResult = AncConstants.getPzStatus(side.pzFirStatus, role)) != -1;
         side.wearingStatus = NativeAnc1568.getWearingStatus(AncConstants.wearingConfig,
                 role == DeviceRole2.PARTNER ? AncConstants.partnerWearingConfig : AncConstants.agentWearingConfig,
                 side.pzFirStatus);
      }

      logger.d("AncUserTriggerStateMachine", "parsePzData: (" + sideName + ") isGenPzFirFileDone=" + side.isGenPzFirFileDone
              + ", pzStatus=" + side.pzFirStatusResult
              + ", isGenPzFileDone=" + side.isGenPzFileDone
              + ", wearingStatus=" + side.wearingStatus);
   }

   /**
    * Parse SZ data of one side.
    * Data types: 0x05=Sz data, 0x06=szStatus.
    */
   public static void parseSzData(AncUserTriggerStateMachine machine, boolean isPartner) {
      LorvevelLogger logger = machine.logger;
      SideStatus side = isPartner ? machine.partnerData : machine.agentData;
      byte[] szBytes = side.szRaw;
      String sideName = isPartner ? "partner" : "agent";

      // Follows the same TLV walk as parsePzData over szRaw: type-5 chunks are joined into a
      // buffer of at most 3040 bytes, and type 6 carries szStatus in at least two value bytes.
      byte[] raw = new byte[3040];
      int offset = 0;
      int rawLength = 0;

      parse:
      while (offset < szBytes.length) {
         byte dataType = szBytes[offset];
         int length;
         switch (dataType) {
            case 5:
               length = readTlvLength(szBytes, offset, 0);
               if (length < 0 || length > raw.length - rawLength) {
                  logger.d("AncUserTriggerStateMachine", "parseSzData: (" + sideName + ") invalid data length");
                  break parse;
               }
               System.arraycopy(szBytes, offset + 3, raw, rawLength, length);
               rawLength += length;
               offset = offset + 3 + length;
               break;
            case 6:
               length = readTlvLength(szBytes, offset, 2);
               if (length < 0) {
                  logger.d("AncUserTriggerStateMachine", "parseSzData: (" + sideName + ") invalid data length");
                  break parse;
               }
               side.szStatus = ByteUtil.toSignedShort(szBytes[offset + 4], szBytes[offset + 3]);
               logger.d("AncUserTriggerStateMachine", "parseSzData: (" + sideName + ") szStatus=" + side.szStatus);
               offset = offset + 3 + length;
               break;
            default:
               ++offset;
               logger.d("AncUserTriggerStateMachine", "parseSzData: (" + sideName + ") unknown data type=" + (int) dataType);
               break;
         }
      }

      // With no Sz chunks no file is generated, and isGenSzFileDone keeps its earlier value.
      if (rawLength == 0) {
         logger.d("AncUserTriggerStateMachine", "parseSzData: not contain Sz data");
         return;
      }

      // generateSzFile also gets the full 3040-byte buffer, zero past rawLength.
      if (isPartner) {
         side.isGenSzFileDone = AncConstants.generateSzFile(DeviceRole2.PARTNER, raw);
      } else {
         side.isGenSzFileDone = AncConstants.generateSzFile(DeviceRole2.AGENT, raw);
      }
      logger.d("AncUserTriggerStateMachine", "parseSzData: (" + sideName + ") isGenSzFileDone=" + side.isGenSzFileDone);
   }

   /**
    * Read the length of the TLV entry at offset; -1 if the entry does not fit in data
    * or is shorter than minLength.
    */
   private static int readTlvLength(byte[] data, int offset, int minLength) {
      // The type byte and both length bytes must lie inside data; with 10 bytes, an entry at
      // offset 8 fails because 11 > 10.
      if (offset + 3 > data.length) {
         return -1;
      }
      int length = ByteUtil.toUnsignedShort(data[offset + 2], data[offset + 1]);
      // The value must end inside data: with 10 bytes and an entry at offset 0, a length of 8
      // fails because only 7 bytes follow the header. minLength lets callers require the bytes
      // they read directly.
      if (length < minLength || length > data.length - offset - 3) {
         return -1;
      }
      return length;
   }

   /**
    * Record state transition for logging.
    */
   public static void logState(AncUserTriggerStateMachine machine, String name) {
      machine.updateState(name);
   }

   /**
    * Restart the flow timer with the given delay.
    */
   public static void scheduleTimeout(AncUserTriggerStateMachine machine, int intervalMs) {
      // Each call replaces the Timer: the old one is cancelled, which discards its pending task,
      // and a new Timer with its own thread runs one FlowTimerTask(3, machine) after intervalMs.
      LorvevelLogger logger = machine.logger;
      try {
         if (machine.timer != null) {
            machine.timer.cancel();
            machine.timer = null;
         }
      } catch (Exception e) {
         // If logging the cancel error itself throws, the method returns without scheduling
         // anything.
         try {
            logger.e(e);
         } catch (Exception e2) {
            logger.e(e2);
            return;
         }
      }
      try {
         machine.timer = new Timer();
         FlowTimerTask task = new FlowTimerTask(3, machine);
         machine.timer.schedule(task, (long) intervalMs);
      } catch (Exception e) {
         logger.e(e);
      }
   }

   /**
    * Code 4 and every unlisted value map to UNKNOWN.
    */
   public static String describeDeviceState(byte code) {
      switch (code) {
         case 0: return "Partner Terminate";
         case 1: return "A2DP";
         case 2: return "ESCO";
         case 3: return "RHO";
         case 5: return "OTHER";
         case 6: return "STOP";
         default: return "UNKNOWN";
      }
   }

   /**
    * Handle a packet received from the agent or the partner and forward it to the state machine.
    */
   public final synchronized void forwardNotification(boolean isPartner, byte[] data) {
      // Every packet is logged before filtering, so dropped packets still appear in the log; the
      // synchronized method handles packets from both sides one at a time.
      this.logger.d(TAG, "(" + (isPartner ? "partner" : "agent") + ") receiveData: " + ByteUtil.toHexString("", data));
      ResponsePacket pkt = new ResponsePacket(isPartner, data);
      if (isPartner && !this.partnerEnabled) {
         return;
      }
      // Only types 91 and 93 pass; everything else is dropped without a message.
      if (pkt.type != 91 && pkt.type != 93) {
         return;
      }
      if (pkt.type == 93 && pkt.notifyId == NOTIFICATION_STATUS) {
         this.logger.d(TAG, "getAncUserTriggerNotification: " + ByteUtil.toHexString("", data));
         byte[] payload = pkt.data;
         // A terminate report needs at least 15 payload bytes with 10 at index 12; a 3603
         // notification that fails this check falls through and is posted as an ordinary packet.
         if (payload.length >= 15 && payload[12] == 10) {
            byte switchState = payload[14];
            // A STOP state is ignored completely: deviceTerminated is not set and nothing is
            // posted.
            if (switchState == STATE_STOP) {
               this.logger.d(TAG, "skip device terminate notification: " + describeDeviceState(switchState));
               return;
            }
            this.logger.d(TAG, "device terminate notification: " + describeDeviceState(switchState));
            this.deviceTerminated = true;
            Message terminateMsg = new Message();
            terminateMsg.what = MSG_TERMINATE;
            sendMessage(terminateMsg);
            return;
         }
      }
      // Posted with what = 16 and the parsed ResponsePacket as obj.
      Message msg = new Message();
      msg.what = 16;
      msg.obj = pkt;
      this.sendMessage(msg);
   }

   /**
    * Charges the time since the last call to the outgoing currentState and appends it to stateLog
    * before switching names. If stateStartTime was never set, the first entry measures from its
    * initial value.
    */
   public final void updateState(String newState) {
      long curTime = System.currentTimeMillis();
      int elapsed = (int) curTime - this.stateStartTime;
      // The clock is read a second time, so the moment between the two reads is not counted in any
      // state.
      this.stateStartTime = (int) System.currentTimeMillis();
      this.stateLog = this.stateLog + String.format(Locale.US, "%s: %d\n", this.currentState, elapsed);
      this.currentState = newState;
   }

   /**
    * Drops msg silently while stateMachine is null.
    */
   public final void sendMessage(Message msg) {
      if (this.stateMachine != null) {
         this.stateMachine.sendMessage(msg);
      }
   }

   /**
    * Unlike sendMessage, this and sendStage and enqueueMessage need a non-null stateMachine, or
    * they throw NullPointerException.
    */
   public final void dispatch(BaseState state) {
      this.stateMachine.handle(state);
   }

   @Override
   public final String toString() {
      // Dumps the handler's log records oldest first, then the name of the state on top of its
      // state stack.
      StringWriter sw = new StringWriter();
      PrintWriter pw = new PrintWriter(sw);
      pw.println(this.tag + ":");
      int total;
      if (this.stateMachine == null) {
         total = 0;
      } else {
         LogRecords records = (LogRecords) this.stateMachine.logRecords;
         // Each read takes the records lock on its own, so the count, the size and the entries can
         // come from different moments if another thread logs in between.
         synchronized (records) {
            total = records.count;
         }
      }
      pw.println(" total records=" + total);
      int i = 0;
      while (true) {
         int size;
         if (this.stateMachine == null) {
            size = 0;
         } else {
            LogRecords records = (LogRecords) this.stateMachine.logRecords;
            synchronized (records) {
               size = records.logVector.size();
            }
         }
         if (i >= size) {
            break;
         }
         String prefix = " rec[" + i + "]: ";
         LogRecord record = null;
         if (this.stateMachine != null) {
            LogRecords records = (LogRecords) this.stateMachine.logRecords;
            synchronized (records) {
               // The records form a ring buffer starting at oldestIndex; for example, maxSize 20,
               // oldestIndex 15 and i 7 give 22, which wraps to 2.
               int index = records.oldestIndex + i;
               if (index >= records.maxSize) {
                  index -= records.maxSize;
               }
               if (index < records.logVector.size()) {
                  record = (LogRecord) records.logVector.get(index);
               }
            }
         }
         pw.println(prefix + record.toString());
         pw.flush();
         i++;
      }
      // The top state is read at stateStackTopIndex without holding any lock.
      BaseState current = this.stateMachine != null
              ? ((StateInfo[]) this.stateMachine.stateStack)[this.stateMachine.stateStackTopIndex].state
              : null;
      pw.println("curState=".concat(current.getName()));
      pw.flush();
      pw.close();
      return sw.toString();
   }

   public final void sendStage(AncUserTriggerState stage) {
      this.stateMachine.transitionTo(stage);
   }

   public final void enqueueMessage(Message msg) {
      // A copy of msg is built from a message obtained from the handler and added to
      // deferredMessages; the caller's msg itself is not stored.
      Message deferred = this.stateMachine.obtainMessage();
      deferred.copyFrom(msg);
      this.stateMachine.deferredMessages.add(deferred);
   }

   /**
    * Wrap payload in an outer packet header; used for packets meant for the partner.
    */
   public final byte[] wrapPacket(byte[] payload) {
      // Adds an eight-byte outer header and copies the payload after it.
      byte[] packet = new byte[payload.length + 8];
      packet[0] = (byte) 5;
      packet[1] = (byte) 90;
      // Bytes 2 and 3 hold payload.length + 4, low byte first; an 8-byte mode command gives 12 and
      // 0, and a 16-byte result. The inner builders follow the same rule, such as 204 in the
      // 208-byte calibration packet.
      packet[2] = (byte) (((payload.length + 4) & 0xFF));
      packet[3] = (byte) ((((payload.length + 4) >> 8) & 0xFF));
      packet[4] = (byte) 1;
      packet[5] = (byte) 13;
      packet[6] = (byte) this.header[0];
      packet[7] = (byte) this.header[1];
      System.arraycopy(payload, 0, packet, 8, payload.length);
      return packet;
   }
}
