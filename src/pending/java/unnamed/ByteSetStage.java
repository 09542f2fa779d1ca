/*
 * Builds and checks a one-value set command for one of four settings, chosen by the command number
 * given at construction. enqueueCommand wraps the current value in a three-byte payload under type
 * 90, offers the packet to the shared command queue and records it in pendingCommands under this
 * stage's tag. parseResponse later fetches that packet by the same tag, validates the reply and
 * marks it NotSend, Error or Success. On success each non-null listener in the config registry is
 * notified through a callback that depends on the command. The value must be set before
 * enqueueCommand, because the payload takes it at that moment.
 */
package unnamed;

import com.lorvevel.liblogger.LorvevelLogger;

import java.util.Collection;

public final class ByteSetStage extends BaseCommand {
   /**
    * Selects the setting: 0, 1 and 2 have their own branches, and any other number uses the
    * default branch, whose id byte is 7.
    */
   public final int command;
   /**
    * Sent as the last payload byte and, for commands 0, 1 and the default, the value reported to
    * listeners on success.
    */
   public byte value;

   public ByteSetStage(FlowOwner flowService, int command) {
      super(flowService);
      this.command = command;
   }

   @Override
   public final void enqueueCommand() {
      switch (this.command) {
         case 0: {
            // Payload is the id 11, a zero byte, then the value; parseResponse expects the reply
            // to echo 11 and 0 at bytes 7 and 8.
            ACFUpdater packet = new ACFUpdater((byte) 90, new byte[]{11, 0, this.value}, this.raceId);
            this.commandQueue.offer(packet);
            // Kept under the tag so parseResponse can find this same packet and set its status.
            this.pendingCommands.put(this.tag, packet);
            break;
         }
         case 1: {
            ACFUpdater packet = new ACFUpdater((byte) 90, new byte[]{12, 0, this.value}, this.raceId);
            this.commandQueue.offer(packet);
            this.pendingCommands.put(this.tag, packet);
            break;
         }
         case 2: {
            // two bytes of module id 12 followed by the value
            byte[] moduleId = ByteUtil.toBytes((short) 12);
            // Copies the two id bytes into the first two positions, in the order ByteUtil.toBytes
            // produces, giving the same three-byte layout as the other branches.
            byte[] payload = new byte[3];
            System.arraycopy(moduleId, 0, payload, 0, 2);
            payload[2] = this.value;
            ACFUpdater packet = new ACFUpdater((byte) 90, payload, this.raceId);
            this.commandQueue.offer(packet);
            this.pendingCommands.put(this.tag, packet);
            break;
         }
         default: {
            ACFUpdater packet = new ACFUpdater((byte) 90, new byte[]{7, 0, this.value}, this.raceId);
            this.commandQueue.offer(packet);
            this.pendingCommands.put(this.tag, packet);
         }
      }
   }

   // byte 6 of the response holds the status, bytes 7 and 8 echo the command
   @Override
   public final void parseResponse(int responseRaceId, byte[] response, byte type, int extra) {
      switch (this.command) {
         case 0: {
            ChipLogFormatter.formatPacket(response, "", new StringBuilder("resp packet: "), this.logger, this.tag);
            ACFUpdater packet = (ACFUpdater) this.pendingCommands.get(this.tag);
            // A reply with another race id, shorter than nine bytes, or not echoing 11 then 0
            // counts as unanswered: the packet becomes NotSend and the stage reports failure with
            // code -1. The length test precedes the index reads, so a short reply never reaches
            // response[7].
            if (responseRaceId != this.raceId || response.length < 9 || Byte.compare(response[7], (byte) 11) != 0 || response[8] != 0) {
               packet.status = CommandStatus.NotSend;
               this.isSuccess = false;
               this.statusCode = -1;
               break;
            }

            // A non-zero status byte means the device refused the value; it is logged and the
            // packet is marked Error.
            if (Byte.compare(response[6], (byte) 0) != 0) {
               LorvevelLogger logger = this.logger;
               String tag = this.tag;
               StringBuilder builder = new StringBuilder("status= ");
               ChipStringConcat.append(response[6], builder, logger, tag);
               packet.status = CommandStatus.Error;
               this.statusCode = -1;
               break;
            }

            packet.status = CommandStatus.Success;
            ListenerRegistry2 registry = this.config;

            // Listeners come from the registry's map; null entries are skipped, and each remaining
            // listener receives the value that was sent, not a value read from the reply.
            for (ResponseCallback listener : (Collection<ResponseCallback>) registry.listeners.values()) {
               if (listener != null) {
                  listener.onHeaderReceived(this.value);
               }
            }
            break;
         }
         case 1: {
            ChipLogFormatter.formatPacket(response, "", new StringBuilder("resp packet: "), this.logger, this.tag);
            ACFUpdater packet = (ACFUpdater) this.pendingCommands.get(this.tag);
            if (responseRaceId != this.raceId || response.length < 9 || Byte.compare(response[7], (byte) 12) != 0 || response[8] != 0) {
               packet.status = CommandStatus.NotSend;
               this.isSuccess = false;
               this.statusCode = -1;
               break;
            }

            if (Byte.compare(response[6], (byte) 0) != 0) {
               LorvevelLogger logger = this.logger;
               String tag = this.tag;
               StringBuilder builder = new StringBuilder("status= ");
               ChipStringConcat.append(response[6], builder, logger, tag);
               packet.status = CommandStatus.Error;
               this.statusCode = -1;
               break;
            }

            packet.status = CommandStatus.Success;
            ListenerRegistry2 registry = this.config;

            for (ResponseCallback listener : (Collection<ResponseCallback>) registry.listeners.values()) {
               if (listener != null) {
                  listener.onQueryReceived(this.value);
               }
            }
            break;
         }
         case 2: {
            LorvevelLogger logger = this.logger;
            String tag = this.tag;
            StringBuilder builder = new StringBuilder("resp packet: ");
            ChipLogFormatter.formatPacket(response, "", builder, logger, tag);
            if (responseRaceId != this.raceId) {
               break;
            }

            // This reply carries the two-byte id in bytes 6 and 7 and the status in byte 8; a
            // reply with another race id or another id is ignored, leaving the packet status
            // unchanged.
            short moduleId = ByteUtil.toShort(response[7], response[6]);
            ChipLogUtil.logValue("module id = ", moduleId, this.logger, this.tag);
            if (moduleId != 12) {
               break;
            }

            ACFUpdater packet = (ACFUpdater) this.pendingCommands.get(this.tag);
            byte status = response[8];
            if (Byte.compare(status, (byte) 0) != 0) {
               LorvevelLogger statusLogger = this.logger;
               String statusTag = this.tag;
               StringBuilder statusBuilder = new StringBuilder("status= ");
               ChipStringConcat.append(response[8], statusBuilder, statusLogger, statusTag);
               packet.status = CommandStatus.Error;
               this.statusCode = -1;
               break;
            }

            packet.status = CommandStatus.Success;
            ListenerRegistry2 registry = this.config;
            LorvevelLogger registryLogger = registry.logger;
            // The registry's logger records the reply status under a fixed tag, and listeners then
            // receive that status byte rather than this.value.
            ChipStringConcat.append(status, new StringBuilder("notifySetShareModeStatus: status= "), registryLogger, "LorvevelMmiListenerMgr");

            for (ResponseCallback listener : (Collection<ResponseCallback>) registry.listeners.values()) {
               if (listener != null) {
                  listener.onYieldReceived(status);
               }
            }
            break;
         }
         default: {
            ChipLogFormatter.formatPacket(response, "", new StringBuilder("resp packet: "), this.logger, this.tag);
            ACFUpdater packet = (ACFUpdater) this.pendingCommands.get(this.tag);
            // Same checks as commands 0 and 1, with 7 as the id expected at byte 7.
            if (responseRaceId != this.raceId || response.length < 9 || Byte.compare(response[7], (byte) 7) != 0 || response[8] != 0) {
               packet.status = CommandStatus.NotSend;
               this.isSuccess = false;
               this.statusCode = -1;
               break;
            }

            if (Byte.compare(response[6], (byte) 0) != 0) {
               LorvevelLogger logger = this.logger;
               String tag = this.tag;
               StringBuilder builder = new StringBuilder("status= ");
               ChipStringConcat.append(response[6], builder, logger, tag);
               packet.status = CommandStatus.Error;
               this.statusCode = -1;
               break;
            }

            packet.status = CommandStatus.Success;
            ListenerRegistry2 registry = this.config;

            for (ResponseCallback listener : (Collection<ResponseCallback>) registry.listeners.values()) {
               if (listener != null) {
                  listener.onZoneReceived(this.value);
               }
            }
         }
      }
   }
}
