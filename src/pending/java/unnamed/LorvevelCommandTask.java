/*
 * Builds, queues and reads the responses of one firmware-update command chosen by an integer kind,
 * in plain and relay-wrapped variants. The constructor fills the inherited name, id and
 * response-type fields. execute builds the packet, offers it to the inherited packetQueue and, for
 * most kinds, stores it in packetMap under commandName. parseResponse later looks up the same
 * object by that name to set its status. Responses write into shared FotaManager state (info and
 * pause flags, device info, version strings) and notify registered listeners, while commit kinds
 * set commitStarted in execute and arm the manager's response timer in waitForDisconnect.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * A single FOTA command whose name, ids, packets and response handling all depend on kind.
 */
public final class LorvevelCommandTask extends LorvevelCommandBase
{
   /**
    * Drives every switch in the class and never changes after construction. Values 0 to 12 have
    * their own handling; any other value gets kind 0's fields in the two-argument constructor,
    * kind 12's packet in execute and the base-class behavior in waitForDisconnect and
    * parseResponse.
    */
   public final int kind;

   /**
    * Runs no switch, so commandName, raceId and the response types keep whatever the base
    * constructor set; only kind is assigned here.
    */
   public LorvevelCommandTask(FotaManager manager, int kind, boolean flag)
   {
     super(manager);

      this.kind = kind;
   }
   /**
    * Relay kinds (1, 6, 8, 10, 12) all use raceId 3329 as the outer id. They put the wrapped
    * command's id and response type in relayRaceId and relayRespType.
    */
   public LorvevelCommandTask(FotaManager manager, int kind)
   {
        super(manager);

      this.kind = kind;

      // Kinds 3 and 4 are not listed, so they fall to the default fields; their packets are still
      // built under their own cases in execute.
      switch (kind)
      {
         default:
            this.commandName = "00_GetAudioChannel";
            this.raceId = 2560;
            this.respType = 91;
            break;
         case 1:
            this.commandName = "00_GetAudioChannelRelay";
            this.raceId = 3329;
            this.respType = 93;
            // 2560 and 91 are exactly kind 0's raceId and respType, so kind 1 is kind 0 carried
            // through a relay.
            this.relayRaceId = 2560;
            this.relayRespType = 91;
            this.isRelay = true;
            break;
            
         case 2:
            this.commandName = "00_GetAvaDst";
            this.raceId = 3328;

            // This kind sets no response type; it only lengthens the response timeout to 3000 ms.
            this.respTimeout = 3000;
            break;

         case 5:
            this.commandName = "01_StartTranscation";
            this.raceId = 7178;
            this.respType = 93;
            break;

         case 6:
            this.commandName = "01_StartTranscationRelay";
            this.raceId = 3329;
            this.respType = 93;
            // 7178 matches kind 5's raceId and the id passed to FotaFlags for kinds 5 and 6 in
            // execute.
            this.relayRaceId = 7178;
            this.relayRespType = 93;
            this.isRelay = true;
            break;

         case 7:
            this.commandName = "05_Commit";
            this.raceId = 7170;
            this.respType = 91;
            break;

         case 8:
            this.commandName = "05_CommitRelay";
            this.raceId = 3329;
            this.respType = 91;
            // 7170 matches kind 7's raceId and the id used for commit packets in execute.
            this.relayRaceId = 7170;
            this.relayRespType = 91;
            this.isRelay = true;
            break;

         case 9:
            this.commandName = "05_DetachReset";
            this.raceId = 7173;
            break;

         case 10:
            this.commandName = "05_DetachResetRelay";
            this.raceId = 3329;
            this.respType = 91;
            this.relayRaceId = 7173;
            this.relayRespType = 91;
            // Unlike the other relay kinds, this one leaves isRelay false.
            this.isRelay = false;
            break;

         case 11:
            this.commandName = "SuspendDsp";
            this.raceId = 3585;
            this.respType = 91;
            break;

         case 12:
            this.commandName = "SuspendDspRelay";
            this.raceId = 3329;
            this.respType = 93;
            // 3585 and 91 are kind 11's raceId and respType, wrapped in the relay id.
            this.relayRaceId = 3585;
            this.relayRespType = 91;
            this.isRelay = true;
            break;
      }
   }

   @Override
   public final void execute()
   {
      ConcurrentLinkedQueue packetQueue = this.packetQueue;
      int kind;

      kind = this.kind;
      switch (kind)
      {
         case 0: {
            FotaFlags packet;
            // Kinds 0 and 1 send the same two payload bytes; kind 1 wraps them in a relay packet.
            packet = this.createPacket(new byte[]{-75, -14});
            packetQueue.offer(packet);
            this.packetMap.put(this.commandName, packet);
            break;
         }
         case 1:
         {
            PrefixedAttribute relayPacket = toRelayPacket(createPacket(new byte[]{-75, -14}));
            packetQueue.offer(relayPacket);
            this.packetMap.put(commandName, relayPacket);
            break;
         }
         case 2:
         {
            PrefixedAttribute packet = new PrefixedAttribute(1);
            packetQueue.offer(packet);
            this.packetMap.put(this.commandName, packet);
            break;
         }
         case 3:
         {
            try {

               ByteArrayOutputStream bos = new ByteArrayOutputStream();
               // Payload is 2 + 4 + 4 = 10 bytes, but note that bos.write(int) writes only one
               // byte, so this assumes the helpers return byte arrays.
               bos.write(ByteUtil.shortToBytes((short) -256));
               bos.write(ByteUtil.intToBytes(0));
               bos.write(ByteUtil.intToBytes(256));
               bos.close();
               byte[] payload = bos.toByteArray();
               // The FotaFlags is built with a null payload and filled by setPayload, and its id
               // 7426 differs from the constructor's raceId because kind 3 took the default
               // fields.
               FotaFlags packet = new FotaFlags((byte) 90, (byte[]) null, 7426);
               packet.setPayload(payload);

               packetQueue.offer(packet);
               // For kind 3, commandName is the default "00_GetAudioChannel", so this entry uses
               // the same packetMap key as kind 0.
               this.packetMap.put(commandName, packet);

            } catch (Exception exception) {
               // If building the payload throws, nothing is queued or stored, and the exception is
               // only logged.
               this.logger.e(exception);
            }

            break;
         }
         case 4:
         {
            try {

               ByteArrayOutputStream bos = new ByteArrayOutputStream();
               bos.write(ByteUtil.shortToBytes((short) -256));
               bos.write(ByteUtil.intToBytes(0));
               bos.write(ByteUtil.intToBytes(256));
               bos.close();
               byte[] payload = bos.toByteArray();
               FotaFlags packet = new FotaFlags((byte) 90, (byte[]) null, 7426);
               packet.setPayload(payload);
               // Kind 4 wraps the same 10-byte, id 7426 packet as kind 3; its commandName and
               // raceId also come from the default branch of the constructor.
               PrefixedAttribute relayPacket = toRelayPacket(packet);

               packetQueue.offer(relayPacket);
               this.packetMap.put(commandName, relayPacket);
               // On success this break ends the case; the outer break is reached only after a
               // caught exception.
               break;

            } catch (Exception exception) {
               this.logger.e(exception);
            }
            break;
         }
         case 5:
         {


                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                // Payload is one count byte followed by one byte per opcode; for example, three
                // opcodes give a 4-byte payload.
                bos.write(LorvevelCommandBase.OPCODES.length);
                Opcode[] opcodes;
                // OutputStream.write(int) keeps only the low eight bits, so both the count byte
                // and each opcode value are stored as single bytes.
                int count = (opcodes = LorvevelCommandBase.OPCODES).length;

                for(int index = 0; index < count; ++index) {
                   Opcode opcode = opcodes[index];
                   bos.write(opcode.value);
                }
                byte[] payload = bos.toByteArray();
                // Unlike kinds 3 and 4, the payload goes straight into the constructor; the id
                // 7178 equals this kind's raceId.
                FotaFlags packet = new FotaFlags((byte) 90, payload, 7178);
                packetQueue.offer(packet);
                this.packetMap.put(commandName, packet);
                break;
         }
         case 6:
         {

                 ByteArrayOutputStream bos = new ByteArrayOutputStream();
                 bos.write(LorvevelCommandBase.OPCODES.length);
                 Opcode[] opcodes;
                 int count = (opcodes = LorvevelCommandBase.OPCODES).length;

                 for(int index = 0; index < count; ++index) {
                    Opcode opcode = opcodes[index];
                    bos.write(opcode.value);
                 }
                 byte[] payload = bos.toByteArray();
                 FotaFlags packet = new FotaFlags((byte) 90, payload, 7178);
                 // Same opcode-list payload and id as kind 5, wrapped for relay.
                 PrefixedAttribute relayPacket = toRelayPacket(packet);
                 packetQueue.offer(relayPacket);
                 this.packetMap.put(commandName, relayPacket);
                 break;

         }
         case 7:
         {
                 ByteArrayOutputStream bos = new ByteArrayOutputStream();
                 bos.write(LorvevelCommandBase.OPCODES.length);
                 Opcode[] opcodes;
                 int count = (opcodes = LorvevelCommandBase.OPCODES).length;

                 for(int index = 0; index < count; ++index) {
                    Opcode opcode = opcodes[index];
                    bos.write(opcode.value);
                 }
                 byte[] payload = bos.toByteArray();
                 // Commit reuses the start-transaction payload unchanged: a count byte, then the
                 // opcode bytes. Only the id, 7170, differs.
                 FotaFlags packet = new FotaFlags((byte) 90, payload, 7170);
                 packetQueue.offer(packet);
                 this.packetMap.put(commandName, packet);
            // Commit kinds set commitStarted as soon as the packet is queued, before any response
            // arrives.
            commitStarted = true;
                break;

         }
         case 8:
         {
                 ByteArrayOutputStream bos = new ByteArrayOutputStream();
                 bos.write(LorvevelCommandBase.OPCODES.length);
                 Opcode[] opcodes;
                 int count = (opcodes = LorvevelCommandBase.OPCODES).length;

                 for(int index = 0; index < count; ++index) {
                    Opcode opcode = opcodes[index];
                    bos.write(opcode.value);
                 }
                 byte[] payload = bos.toByteArray();
                 FotaFlags packet = new FotaFlags((byte) 90, payload, 7170);
                 PrefixedAttribute relayPacket = toRelayPacket(packet);
                 packetQueue.offer(relayPacket);
                 this.packetMap.put(commandName, relayPacket);
            commitStarted = true;
                break;

         }
         case 9:
         {
                 // Detach-reset packets are not put into packetMap, so a lookup by command name
                 // finds nothing for kinds 9 and 10.
                 FotaFlags packet = new FotaFlags((byte) 90, (byte[]) null, 7173);
                 packetQueue.offer(packet);

            commitStarted = true;
            break;
         }
         case 10:
         {
                 // Kind 10 wraps the same empty 7173 packet as kind 9 and, like it, stores nothing
                 // in packetMap.
                 FotaFlags packet = new FotaFlags((byte) 90, (byte[]) null, 7173);
                 PrefixedAttribute relayPacket = toRelayPacket(packet);
                 packetQueue.offer(relayPacket);

                  commitStarted = true;

                 break;
         }
         case 11:
         {
                 // Kind 11 queues a PrefixedAttribute built with argument 4 instead of a
                 // FotaFlags; kind 12 wraps this same construction.
                 PrefixedAttribute dspPacket = new PrefixedAttribute(4);
                 packetQueue.offer(dspPacket);
                 packetMap.put(commandName, dspPacket);

                 break;
         }
         // Only kind 12 is expected to reach this branch; it sends the kind 11 packet wrapped for
         // relay.
         default:
         {
                 PrefixedAttribute relayPacket = toRelayPacket(new PrefixedAttribute(4));
                 packetQueue.offer(relayPacket);
                 packetMap.put(commandName, relayPacket);
                 break;
         }
      }


   }

   /**
    * Commit kinds that have not finished start a 15-second response timer and wait for the
    * disconnect event.
    */
   @Override
   public boolean waitForDisconnect()
   {
      int timeout;

       // Only commit kinds 7 and 8 override the wait; detach-reset kinds 9 and 10 also set
       // commitStarted but use the base behavior.
       switch(this.kind) {
         case 7:
            if (!isFinished) {
                  // 15000 ms is logged as 15 sec by the integer division below.
                  timeout = 15000;
                  logger.d(commandName, "wait for disconnected event with timeout "+ (timeout/1000) +" sec");
                  fotaManager.startRspTimer(timeout);
               }
            // The timer is armed only when isFinished is false, so this returns false exactly when
            // a timer was started.
            return isFinished;

         case 8:
            if (!isFinished) {
                  timeout = 15000;
                  logger.d(commandName, "wait for disconnected event with timeout "+ (timeout/1000) +" sec");
                  fotaManager.startRspTimer(timeout);
               }

             return isFinished;

         default:
               // Covers every kind other than 7 and 8.
               return super.waitForDisconnect();
         }
   }

   @Override
   public CommandStatus parseResponse(byte[] data, byte status, int offset)
   {
         switch(this.kind) {
         case 0:
         {
            LogUtils.logStatus("resp status: ", status, logger, this.commandName);
            // The lookup relies on execute having stored a packet under this commandName; kind 0
            // stores the FotaFlags from createPacket.
            FotaFlags packet = (FotaFlags)this.packetMap.get(this.commandName);
            // Responses shorter than 13 bytes clear the info flag to -1 and still count as
            // success.
            if (data.length >= 13) {
               // Example: a 13-byte response with data[9] equal to 2 sets infoFlag to 2 and
               // isPaused to true; any other byte there clears isPaused.
               byte infoFlag = data[9];
               this.fotaManager.infoFlag = infoFlag;
               // An info flag of 2 marks the update as paused.
               if (infoFlag == 2) {
                  this.fotaManager.isPaused = true;
               } else {
                  this.fotaManager.isPaused = false;
               }

               // isRelay is false for kind 0, so this passes true; kind 1 passes false, which is
               // how storeFotaInfo tells the two sources apart.
               this.fotaManager.storeFotaInfo(!isRelay, data);
               packet.status = CommandStatus.Success;
               this.statusCode = 0;
            } else {
               this.fotaManager.infoFlag = -1;
               this.fotaManager.isPaused = false;
               packet.status = CommandStatus.Success;
               this.statusCode = 0;
            }

            return packet.status;
         }
         case 1:
         {
            LogUtils.logStatus("resp status: ", status, logger, this.commandName);
            FotaFlags packet = (FotaFlags)this.packetMap.get(this.commandName);
            // Kind 1 never touches infoFlag or isPaused. Short responses skip storeFotaInfo, and
            // both paths report Success with statusCode 0.
            if (data.length < 13) {
               packet.status = CommandStatus.Success;
               this.statusCode = 0;
            } else {
               byte infoFlag = data[9];
               this.fotaManager.getClass();
               this.fotaManager.storeFotaInfo(!isRelay, data);
               packet.status = CommandStatus.Success;
               this.statusCode = 0;
            }

            return packet.status;
         }
         case 2:
         {
            // Example: data[6..9] = {3, 1, 5, 2} gives pairs (3,1) and (5,2), and the second
            // becomes deviceInfo; data shorter than 8 bytes gives no pairs and so the error path.
            ArrayList<BytePair> tlvList = new ArrayList<>();

            // Reads byte pairs starting at offset 6; an odd trailing byte is dropped.
            for(int i = 6; i < data.length - 1; i += 2) {
               BytePair tlv = new BytePair();
               tlv.firstByte = data[i];
               tlv.secondByte = data[i + 1];
               tlvList.add(tlv);
            }

            BytePair deviceInfo = null;
            Iterator iterator = tlvList.iterator();

            while(iterator.hasNext()) {
               BytePair entry = (BytePair)iterator.next();
               // The partner is found only from the first pair whose first byte is 5; without one,
               // the command fails with PARTNER_NOT_FOUND.
               if (entry.firstByte == 5) {
                  deviceInfo = entry;
                  break;
               }
            }

            FotaFlags packet = (FotaFlags)this.packetMap.get(this.commandName);
            if (deviceInfo == null) {
               this.errorCode = ErrorCode.PARTNER_NOT_FOUND;
               this.statusCode = -1;
               packet.status = CommandStatus.Error;
               return packet.status;
            } else {
               // The whole pair object is shared with the manager, not copied field by field.
               this.fotaManager.deviceInfo = deviceInfo;
               packet.status = CommandStatus.Success;
               this.statusCode = 0;
               return packet.status;
            }
         }
         case 3:
         {
            // Kinds 3 and 4 take the received status only to decide whether to collect bytes; it
            // does not decide the returned result.
            this.logger.d(this.commandName, "resp status: " + status);
            LinkedList tempList = new LinkedList();
            if (status == 0) {
               // Version bytes start at offset 7 and stop at the first 0 or -1 byte; a nonzero
               // status leaves the list empty.
               for(int i = 7; i < data.length && (data[i] != 0 && data[i] != -1); ++i) {
                  tempList.add(data[i]);
               }
            }

            this.statusCode = 0;
            Object[] objs = tempList.toArray();

            byte[] bytes = null;
            try {
               // Each boxed Byte from the list is unboxed into a fixed-size array of the same
               // length.
               bytes = new byte[objs.length];

               for(int i = 0; i < objs.length; ++i) {
                  bytes[i] = (Byte)objs[i];
               }
            } catch (Exception exception) {
               this.logger.e(exception);
            }

            this.fotaManager.getClass();
            // An empty version is reported to listeners as the literal "Empty".
            if (bytes.length == 0) {
               this.fotaManager.pendingTagF = "Empty";
            } else {
               // The collected bytes are turned into a hex string with spaces removed, then
               // hexToString converts that back. The result becomes the agent's version string.
               this.fotaManager.pendingTagF = ByteUtil.hexToString(ByteUtil.bytesToHexString("", bytes).replace(" ", ""));
            }

            this.fotaManager.logger.d("Airoha1562FotaMgr", "mAgentFsVersion= " + this.fotaManager.pendingTagF);
            ListenerRegistry registry = this.fotaManager.listenerRegistry;
            DeviceRole2 role = DeviceRole2.AGENT;
            String version = this.fotaManager.pendingTagF;
            // Every non-null listener in the registry's map is told the agent version; null
            // entries are skipped.
            for (FotaListener listener : (Collection<FotaListener>) registry.listeners.values()) {
               if (listener != null) {
                  listener.onVersionUpdate(role, version);
               }
            }
            // statusCode was already set to 0, and the result comes from onResponseStatus with 0
            // whatever status arrived.
            return this.onResponseStatus((byte)0);
         }
         case 4:
         {
            this.logger.d(this.commandName, "resp status: " + status);
            LinkedList tempList = new LinkedList();
            if (status == 0) {
               for(int i = 7; i < data.length && (data[i] != 0 && data[i] != -1); ++i) {
                  tempList.add(data[i]);
               }
            }

            this.statusCode = 0;
            Object[] objsArr = tempList.toArray();

            byte[] bytesArr = null;
            try {
               bytesArr = new byte[objsArr.length];

               for(int i = 0; i < objsArr.length; ++i) {
                  bytesArr[i] = (Byte)objsArr[i];
               }
            } catch (Exception exception) {
               this.logger.e(exception);
            }

            this.fotaManager.getClass();
            if (bytesArr.length == 0) {
               // Kind 4 parses exactly like kind 3 but stores the text in tempFilePath and reports
               // it to listeners under the PARTNER role.
               this.fotaManager.tempFilePath = "Empty";
            } else {
               this.fotaManager.tempFilePath = ByteUtil.hexToString(ByteUtil.bytesToHexString("", bytesArr).replace(" ", ""));
            }

            ListenerRegistry registry = this.fotaManager.listenerRegistry;
            DeviceRole2 role = DeviceRole2.PARTNER;
            String version = this.fotaManager.tempFilePath;
            for (FotaListener listener : (Collection<FotaListener>) registry.listeners.values()) {
               if (listener != null) {
                  listener.onVersionUpdate(role, version);
               }
            }
            return this.onResponseStatus((byte)0);
         }
         case 5:
         case 6:
         case 9:
         case 10:
         case 11:
         case 12:
         default:
            // Start-transaction, detach-reset and DSP kinds, plus any unknown kind, use the
            // base-class response handling.
            return super.parseResponse(data, status, offset);
         case 7:
         {
            LogUtils.logStatus("resp status: ", status, logger, this.commandName);
            FotaFlags packet = (FotaFlags)this.packetMap.get(this.commandName);
            // Status 0, -48 and -47 all count as success; any other status resets commitStarted.
            if (status != 0 && status != -48 && status != -47) {
               packet.status = CommandStatus.Error;
               commitStarted = false;
               // Status 21 finishes the command with BATTERY_LOW, so waitForDisconnect returns at
               // once and starts no timer.
               if (status == 21) {
                  isFinished = true;
                  this.errorCode = ErrorCode.BATTERY_LOW;
               }
            } else {
               // Example: status -48 gives Success and leaves commitStarted true from execute, so
               // waitForDisconnect goes on to arm the timer.
               packet.status = CommandStatus.Success;
            }

            return packet.status;
         }
         case 8:
         {
            LogUtils.logStatus("resp status: ", status, logger, this.commandName);
            FotaFlags packet = (FotaFlags)this.packetMap.get(this.commandName);
            // Kind 8 applies the same accepted statuses and BATTERY_LOW rule as kind 7, to the
            // relay wrapper stored under its own name.
            if (status != 0 && status != -48 && status != -47) {
               packet.status = CommandStatus.Error;
               commitStarted = false;
               if (status == 21) {
                  isFinished = true;
                  this.errorCode = ErrorCode.BATTERY_LOW;
               }
            } else {
               packet.status = CommandStatus.Success;
            }


            return packet.status;
         }
        }
   }
}
