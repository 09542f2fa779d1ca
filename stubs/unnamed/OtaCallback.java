/*
 * Stand-in for the Actions "Bluz" OTA SDK's transfer listener (not served by any registry): the members that
 * ActionDfuProviderImpl implements and OtaManager calls.
 */
package unnamed;

public interface OtaCallback {
    void onAudioDataReceived(int psn, int len, byte[] data);

    void onError(int errcode, String errmsg);

    void onProgress(int progress, int total);

    void onRemoteStatusReceived(RemoteStatus status);

    void onStatus(OtaState status);

    void onWriteBytes(int count);
}
