/*
 * Builds one of two request commands, chosen by kind, queues it for sending and then matches the
 * device's reply to it. execute wraps a payload in a FotaFlags, offers it to cmdQueue and stores
 * it in pendingMap under logTag. handleResponse looks that same entry up by logTag and sets its
 * status from the reply, so execute must run before a reply for this stage is handled. Kind 0 and
 * all other kinds use different payloads and different reply checks.
 */
package unnamed;

import com.lorvevel.liblogger.LorvevelLogger;

import java.io.ByteArrayOutputStream;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class AncStageClearQueue extends AncStage {
    public final int kind;

    public AncStageClearQueue(AncManager anc, int kind) {
        super(anc);
        this.kind = kind;
        // Kind 1 keeps the expectedClass and expectedOpcode it gets from AncStage; kind 0 and
        // every other kind set them to 3590 and 91.
        switch (kind) {
            case 1:
                break;
            default:
                this.expectedClass = 3590;
                this.expectedOpcode = 91;
                break;
        }
    }

    @Override
    public final void execute() {
        byte[] payload;
        byte[] bArr;
        int i = this.kind;
        Map<String, FotaFlags> map2 = this.pendingMap;
        ConcurrentLinkedQueue<FotaFlags> q = this.cmdQueue;
        switch (i) {
            case 0:
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // The payload bytes are 0, 11, 1; the kind 0 reply branch checks byte 7 for the
                // same 11.
                out.write(0);
                out.write(11);
                out.write(1);
                bArr = out.toByteArray();
                FotaFlags cmd = new FotaFlags((byte) 90, bArr, this.expectedClass);
                q.offer(cmd);
                // A later execute replaces the entry under logTag, so only the latest command
                // receives the reply status.
                map2.put(this.logTag, cmd);
                break;
            default:
                // Sends module id 5 as a two-byte short, which is the id the reply branch waits
                // for.
                payload = ByteUtil.shortToBytes((short) 5);
                FotaFlags cmd2 = new FotaFlags((byte) 90, payload, this.expectedClass);
                q.offer(cmd2);
                map2.put(this.logTag, cmd2);
                break;
        }
    }

    @Override
    public final void handleResponse(int i, byte[] data, byte status, int errCode) {
        switch (this.kind) {
            case 0:
                byte tid = data[7];
                if (tid == 11) {
                    LogHelper.logValue("AncStageAncOff resp status: ", status, this.logger, this.logTag);
                    Map<String, FotaFlags> pending = this.pendingMap;
                    FotaFlags cmd = pending.get(this.logTag);
                    if (status == 0) {
                        cmd.status = CommandStatus.Success;
                        return;
                    }
                    cmd.status = CommandStatus.NotSend;
                    return;
                }
                return;
            default:
                LorvevelLogger lorvevelLogger = this.logger;
                String str = this.logTag;
                ChipLogFormatter.logBytes(data, "", new StringBuilder("resp packet: "), lorvevelLogger, str);
                // Only a reply of the expected class whose byte 8 is zero is processed; any other
                // reply is just logged.
                if (i == this.expectedClass && data[8] == 0) {
                    short moduleId = ByteUtil.bytesToShort(data[7], data[6]);
                    LogHelper.logValue("module id = ", moduleId, this.logger, this.logTag);
                    // The module id is built from bytes 6 and 7; only id 5, the one execute sends,
                    // updates the command and notifies callbacks.
                    if (moduleId == 5) {
                        Map<String, FotaFlags> pendingMap2 = this.pendingMap;
                        FotaFlags cmd2 = pendingMap2.get(this.logTag);
                        if (status == 0) {
                            cmd2.status = CommandStatus.Success;
                            // respSuccess and statusCode change only on success; a failed reply
                            // marks the command NotSend and leaves both fields as they were.
                            this.respSuccess = true;
                            this.statusCode = 0;
                        } else {
                            cmd2.status = CommandStatus.NotSend;
                        }
                        byte value = data[9];
                        // A reply of 12 or more bytes carries a parameter in bytes 10 and 11; each
                        // non-null callback gets byte 9 and that parameter.
                        if (data.length >= 12) {
                            short parameter = ByteUtil.bytesToShort(data[11], data[10]);
                            for (ResponseCallback2 callback : (Collection<ResponseCallback2>) this.settings.callbacks.values()) {
                                if (callback != null) {
                                    callback.onResponse(value, parameter);
                                }
                            }
                        } else {
                            // Short responses carry no parameter; 100 is reported instead.
                            for (ResponseCallback2 callback2 : (Collection<ResponseCallback2>) this.settings.callbacks.values()) {
                                if (callback2 != null) {
                                    callback2.onResponse(value, (short) 100);
                                }
                            }
                        }
                    }
                }
                return;
        }
    }
}
