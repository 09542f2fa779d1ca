/*
 * Sends a game-mode on/off command to the device and reports the outcome to audio status
 * listeners. send writes one of two two-byte payloads chosen by gameModeOn, wraps it in a
 * FotaFlags packet, queues it, and records it in packetMap under tag. onResponse later fetches
 * that packet by tag and reads the result byte at index 6. Zero reports the requested mode and
 * marks the packet Success; any other value reports the opposite mode.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.util.Iterator;

public final class FeatureStage
  extends CommandStage
{
  public boolean gameModeOn;
  
  public FeatureStage(MmiManager manager)
  {
    super(manager);
  }
  
  @Override
  public final void onResponse(int commandId, byte[] packetData, byte status, int type)
  {
    boolean enabled = gameModeOn;
    // packetData must hold at least seven bytes, or this read throws
    // ArrayIndexOutOfBoundsException.
    byte result = packetData[6];
    String stageTag = tag;
    StageLog.logStatus("MmiStageSetGameMode resp status: ", status, messageSuffix, stageTag);
    FotaFlags packet = (FotaFlags)packetMap.get(tag);
    ListenerHub hub = listenerHub;
    int i;
    if (result == 0) {
      i = 1;
    } else {
      i = 0;
    }
    if (i != 0)
    {
      Iterator iterator = hub.listeners.values().iterator();
      while (iterator.hasNext())
      {
        AudioStatusListener listener = (AudioStatusListener)iterator.next();
        if (listener != null) {
          listener.onFlag(enabled);
        }
      }
      // Only the success path sets a status; on rejection the packet's status is left as it was.
      packet.status = PacketStatus.Success;
    }
    else
    {
      // The device rejected the change, so listeners get the previous mode back.
      enabled = enabled ^ true;
      Iterator iterator = hub.listeners.values().iterator();
      while (iterator.hasNext())
      {
        AudioStatusListener listener = (AudioStatusListener)iterator.next();
        if (listener != null) {
          listener.onFlag(enabled);
        }
      }
    }
  }
  
  @Override
  public final void send()
  {
    ByteArrayOutputStream stream = new ByteArrayOutputStream();
    if (gameModeOn)
    {
      stream.write(164);
      stream.write(0);
    }
    else
    {
      stream.write(165);
      stream.write(0);
    }
    byte[] payload = stream.toByteArray();
    FotaFlags packet = new FotaFlags((byte)90, payload, packetMode);
    packetQueue.offer(packet);
    // onResponse looks the packet up by this same tag, so the entry has to be stored before a
    // response arrives.
    packetMap.put(tag, packet);
  }
}
