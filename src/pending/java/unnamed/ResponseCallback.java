/*
 * Receives the results of a request and response exchange. It has one method per kind of decoded
 * value: raw bytes, single bytes, shorts, ranges and objects tagged with a port. It also carries
 * notifications for completion, success, stop and timeout.
 */
package unnamed;

public interface ResponseCallback {
    void onBytesReceived(byte[] received);

    void onFlagReceived(byte flag);

    void onHeaderReceived(byte header);

    void onJobDone();

    void onNibbleReceived(byte nibble);

    void onObjectReceived(int port, Object object);

    void onOpcodeReceived(byte opcode);

    void onQueryReceived(byte query);

    void onRangeReceived(int low, int high);

    void OnRespSuccess(String received);

    void onResponseTimeout();

    void onShortReceived(short value);

    void onStopped(String reason);

    void onTimeoutValue(int seconds);

    void onUnitReceived(byte unit);

    void onYieldReceived(byte received);

    void onZoneReceived(byte zone);
}
