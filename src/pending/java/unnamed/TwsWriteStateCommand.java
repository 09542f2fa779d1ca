package unnamed;

/**
 * FOTA stage that sends one TWS write-state request and applies the response status.
 */
public final class TwsWriteStateCommand extends RaceFotaStage {
    public final int value;
    public final int secondValue;

    public TwsWriteStateCommand(ChangeHandler callback, int value) {
        super(callback);
        stageName = "20_TwsWriteState";
        raceId = 7187;
        secondValue = value;
        this.value = value;
        raceRespType = 93;
        stageType = FotaStageType.TwsWriteState;
    }


    @Override
    public final void buildRequest() {
        int valueLowByte = value & 255;
        int valueHighByte = value >> 8 & 255;
        int secondLowByte = secondValue & 255;
        int secondHighByte = secondValue >> 8 & 255;
        byte[] payload =new byte[] {
                (byte) valueLowByte,
                (byte) valueHighByte,
                (byte) secondLowByte,
                (byte) secondHighByte
        };
        FotaFlags packet = new FotaFlags((byte)90, payload,raceId);
        cmdQueue.offer(packet);
        // Queued for sending and also recorded under the stage name so the response can be matched
        // to this stage.
        cmdMap.put(stageName, packet);
    }

    @Override
    public final void handleResponse(int packetId, byte[] payload, byte status, int raceType) {
        logger.logStatus("resp status: ", status, tag, stageName);
        applyStatus(status);
    }
}
