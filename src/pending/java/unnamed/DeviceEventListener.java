/*
 * Callback interface for device-side events: implementers receive status and payload bytes,
 * frames, pairs and ranges, text results, enable and idle changes, timeouts, stops and resets.
 */
package unnamed;

public interface DeviceEventListener {
    void onCancel();
    void onDisconnect();
    void onStatusByte(byte status);
    void onFrame(byte first, short value, byte last);
    void onReset();
    void onBytes(byte type, byte[] data);
    void onIdle();
    void onEnabledChanged(boolean enabled);
    void onNext();
    /**
     * This name begins with a capital O, so implementations must override it with that exact
     * spelling.
     */
    void OnRespSuccess(String message);
    void onPair(byte first, byte second);
    void onShort(short value);
    void onPayload(byte[] payload);
    void onShortValue(short value);
    void onRange(int first, int second);
    void onObject(int type, Object value);
    void onByteOne(byte value);
    void onDone();
    void onByte(byte value);
    void onBytesReceived(byte[] data);
    void onFlag(boolean flag);
    void onByteShort(byte type, short value);
    void onInit();
    void onByteString(byte type, String text);
    void onBytePair(byte first, byte second);
    void onResponseTimeout();
    void onStopped(String reason);
    void onStatusFlagged(byte status, boolean flag, String text);
    void onBoolean(boolean value);
    void onByteStrings(byte type, String first, String second);
    void onBooleanByte(boolean value, byte type);
}
