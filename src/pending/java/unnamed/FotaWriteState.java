package unnamed;

public final class FotaWriteState extends FotaCommand {

    public final int stage;
    public final int intParam;

    public FotaWriteState(FotaCallback callback, int param, int stage) {
        super(callback);
        this.stage = stage;
        this.intParam = param;
        if (stage != 1) {
            this.expectedCode = 93;
            this.name = "FotaStageTwsWriteState";
        } else {
            this.commandId = 7174;
            this.name = "FotaStage_WriteState";
        }
    }

    @Override
    public final void sendWriteRequest() {
        switch (this.stage) {
            case 0:
                // little-endian value, written twice
                byte[] bDevice = new byte[4];
                bDevice[0] = (byte) (0x000000FF & intParam);
                bDevice[1] = (byte) ((0x0000FF00 & intParam) >> 8);
                bDevice[2] = bDevice[0];
                bDevice[3] = bDevice[1];
                WriteRequest wr = new WriteRequest((byte) 90, bDevice, 7187);
                commandId = 7187;
                writeRequests.offer(wr);
                pendingFlags.put(name, wr);
                break;
            default:
                byte[] bSingle = new byte[2];
                bSingle[0] = (byte) (0x000000FF & intParam);
                bSingle[1] = (byte) ((0x0000FF00 & intParam) >> 8);
                wr = new WriteRequest((byte) 90, bSingle, 7174);
                writeRequests.offer(wr);
                pendingFlags.put(name, wr);
                break;
        }
    }

    @Override
    public final boolean handleWriteResponse(byte op, byte[] payload, int raceType) {
        switch (this.stage) {
            case 0:
                if (raceType != 93) {
                    LogUtil.log("state = raceType: ", raceType, tag, name);
                    return false;
                }
                if (op == 0) {
                    FotaFlags flags = (FotaFlags) pendingFlags.get(name);
                    if (!flags.isSet()) {
                        flags.markSet();
                        return true;
                    }
                }
                break;
            default:
                if (op == 0) {
                    FotaFlags flags = (FotaFlags) pendingFlags.get(name);
                    if (!flags.isSet()) {
                        flags.markSet();
                        return true;
                    }
                }
                break;
        }
        return false;
    }
}
