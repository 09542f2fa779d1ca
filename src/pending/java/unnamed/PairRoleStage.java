/*
 * Runs one request/response command step against a device, in one of two forms chosen by mode.
 * sendRequest builds a packet carrying the current sequence number, queues it and records it in
 * the pending map under this stage's key. onResponse later fetches that packet, and on a reply
 * whose length field reads 44 marks it successful, resets retries and hands two 20-byte strings
 * from the reply to every registered listener along with the device id.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

public final class PairRoleStage extends CommandStage {

   public final int mode;
   public int sequence;
   public DeviceRole2 device;

   public PairRoleStage(FlowOwner flow, int mode) {
      super(flow);
      this.mode = mode;
   }

   @Override
   public void sendRequest() {
      Map pending;
      switch (mode) {
         case 0:
            // Mode 0 lets createPacket frame the two sequence bytes.
            byte[] sequenceBytes = ByteUtil.shortToBytes((short) this.sequence);
            FotaFlags packet = this.createPacket(sequenceBytes);
            this.queue.offer(packet);
            pending = this.pending;
            pending.put(key, packet);
            break;
         default:
            // Any other mode builds a four-byte payload by hand, the two sequence bytes followed
            // by the two bytes of the value 1000, then wraps the command before queueing it.
            byte[] seq = ByteUtil.shortToBytes((short) sequence);
            byte[] sampleRate = ByteUtil.shortToBytes((short) 1000);
            byte[] payload = new byte[4];
            payload[0] = seq[0];
            payload[1] = seq[1];
            payload[2] = sampleRate[0];
            payload[3] = sampleRate[1];
            FotaFlags cmdPacket = new FotaFlags((byte) 90, payload, 2560);
            WrappedPacket wrapped = this.wrap(cmdPacket);
            this.queue.offer(wrapped);
            pending = this.pending;
            pending.put(key, wrapped);
            break;
      }
   }

   @Override
   public void onResponse(int eventCode, byte[] data, byte status, int param) {
      switch (mode) {
         case 0: {
            // The length comes from bytes 2 and 3, so data needs at least four bytes; only length
            // 44 is processed, and any other length is just logged.
            short respLength = ByteUtil.readShort(data[3], data[2]);
            ErrorReporter.report("resp length: ", respLength, logTag, key);
            if (respLength == 44) {
               Map pending = this.pending;
               FotaFlags packet = (FotaFlags) pending.get(key);
               if (respLength > 40) {
                  // The strings come from bytes 8 to 27 and 28 to 47; Arrays.copyOfRange pads with
                  // zeros if data is shorter than 48 bytes, but throws if it is shorter than 28.
                  byte[] data0 = Arrays.copyOfRange(data, 8, 28);
                  byte[] data1 = Arrays.copyOfRange(data, 28, 48);
                  String first = ByteUtil.bytesToString(data0);
                  String second = ByteUtil.bytesToString(data1);
                  this.responded = true;
                  retryCount = 0;
                  packet.status = CommandStatus.Success;
                  ListenerManager listenerManager = this.listenerManager;
                  Map listeners = listenerManager.listeners;
                  Iterator iterator = listeners.values().iterator();

                  while (iterator.hasNext()) {
                     Object next = iterator.next();
                     DeviceEventListener listener = (DeviceEventListener) next;
                     // device is read only for non-null listeners, so it must be assigned before
                     // such a reply arrives while listeners are registered.
                     DeviceRole2 device = this.device;
                     if (listener != null) {
                        listener.onByteStrings(device.getId(), first, second);
                     }
                  }
               } else {
                  packet.status = CommandStatus.NotSend;
               }
            }
            break;
         }
         // Other modes parse the reply exactly as mode 0 does.
         default: {
            short respLength = ByteUtil.readShort(data[3], data[2]);
            ErrorReporter.report("resp length: ", respLength, logTag, key);
            if (respLength == 44) {
               Map pending = this.pending;
               FotaFlags packet = (FotaFlags) pending.get(key);
               if (respLength > 40) {
                  byte[] data0 = Arrays.copyOfRange(data, 8, 28);
                  byte[] data1 = Arrays.copyOfRange(data, 28, 48);
                  String first = ByteUtil.bytesToString(data0);
                  String second = ByteUtil.bytesToString(data1);
                  this.responded = true;
                  retryCount = 0;
                  packet.status = CommandStatus.Success;
                  ListenerManager listenerManager = this.listenerManager;
                  Map listeners = listenerManager.listeners;
                  Iterator iterator = listeners.values().iterator();

                  while (iterator.hasNext()) {
                     Object next = iterator.next();
                     DeviceEventListener listener = (DeviceEventListener) next;
                     DeviceRole2 device = this.device;
                     if (listener != null) {
                        listener.onByteStrings(device.getId(), first, second);
                     }
                  }
               } else {
                  packet.status = CommandStatus.NotSend;
               }
            }
            break;
         }
      }
   }
}
