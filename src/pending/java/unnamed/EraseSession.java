/*
 * Firmware-update stage that issues one erase command per partition and tracks the replies.
 * enqueueResponses builds a command with opcode 90 for each enabled partition that is not done,
 * queues it and records it in the shared packetsByAddress map under the hex string of its address.
 * handleResponse counts successful replies, logs progress, and marks the matching packet Success
 * using the address read back from the reply. allResponded reports completion once every recorded
 * packet has Success.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;

public final class EraseSession extends RaceFotaStage {
   public int pendingCount;
   public int erasedCount;

   public EraseSession(ChangeHandler caller) {
      super(caller);
   }

   @Override
   public final void enqueueResponses() {
      // partitions is static on RaceFotaStage, so every stage reads the same partition set.
      Iterator iterator = RaceFotaStage.partitions.values().iterator();

      while (true) {
         while (iterator.hasNext()) {
            PartitionInfo item = (PartitionInfo)iterator.next();
            boolean enabled = item.enabled;
            byte[] addr = item.address;
            // one erase command per enabled partition that is not done yet
            if (enabled && !item.done) {
               ByteArrayOutputStream bos = new ByteArrayOutputStream();
               // Payload layout: one storage-type byte, then the value 4096 encoded by intToBytes,
               // then the partition address bytes.
               bos.write(FotaSettings.storageType);

               // ByteArrayOutputStream.write(byte[]) declares IOException, but an in-memory stream
               // does not throw it.
               try {
                  bos.write(ByteUtil.intToBytes(4096));
                  bos.write(addr);
               } catch (IOException e) {
                  e.printStackTrace();
               }

               byte[] cmd = bos.toByteArray();
               FotaFlags pkt = new FotaFlags((byte) 90, null, packetId);
               pkt.setPayload(cmd);
               this.commandQueue.offer(pkt);
               // handleResponse later finds this packet by the same hex key, so two partitions
               // with the same address would share one map entry.
               String key = ByteUtil.toHexString("", addr);
               packetsByAddress.put(key, pkt);
               RaceFotaStage.packetCount++;
            }
         }

         // pendingCount is the queue size after enqueuing and serves as the progress denominator,
         // and erasedCount restarts at zero.
         this.pendingCount = this.commandQueue.size();
         this.erasedCount = 0;
         return;
      }
   }

   @Override
   public final boolean allResponded() {
      // Stops at the first packet without Success and logs its address; an empty map counts as
      // fully responded.
      for (Object o : packetsByAddress.values()) {
         FotaFlags pkt = (FotaFlags) o;
         if (pkt.status != CommandStatus.Success) {
            String tag = this.tag;
            StringBuilder builder = new StringBuilder("addr is not resp yet: ");
            ChipLogFormatter.logHex(pkt.address, "", builder, logger, tag);
            return false;
         }
      }

      return true;
   }

   @Override
   public final void handleResponse(int payloadLength, byte[] payload, byte status, int errorCount) {
      String tag = this.tag;
      ChipLogUtil.logStatus("resp status: ", status, logger, tag);
      // Only status 0 is handled, so any other status leaves the packet state unchanged. For
      // example, with 3 commands pending, the second success logs "Erasing: 2 / 3".
      if (status == 0) {
         ++this.erasedCount;
         Locale locale = Locale.US;
         String progress = "Erasing: " + this.erasedCount + " / " + this.pendingCount;
         ErrorHandler.logMessage(progress);
         byte op = payload[7];
         Arrays.copyOfRange(payload, 8, 12);
         // The address comes from reply bytes 12 to 15 and must match the hex key written in
         // enqueueResponses.
         byte[] addressBytes = Arrays.copyOfRange(payload, 12, 16);
         String key = ByteUtil.toHexString("", addressBytes);
         FotaFlags pkt = (FotaFlags) packetsByAddress.get(key);
         if (pkt != null) {
            if (status == 0) {
               pkt.status = CommandStatus.Success;
            } else {
               pkt.status = CommandStatus.NotSend;
            }

         }
      }
   }
}
