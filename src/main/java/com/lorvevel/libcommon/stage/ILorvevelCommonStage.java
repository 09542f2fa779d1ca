package com.lorvevel.libcommon.stage;

/**
 * A stage of the common manager: it builds its RACE packets, sends them through the host, checks
 * each response and retries packets that got none.
 */
public interface ILorvevelCommonStage {
    boolean doRetry();

    int getCompletedTaskCount();

    String getErrorReason();

    byte getRespType();

    String getSimpleName();

    byte getStatus();

    int getTotalTaskCount();

    void handleResp(int raceId, byte[] packet, int respType);

    boolean isCmdQueueEmpty();

    boolean isCompleted();

    boolean isErrorOccurred();

    boolean isExpectedResp(int raceId, int respType, byte[] packet);

    boolean isRespStatusSuccess();

    boolean isRetryUpToLimit();

    boolean isStopWhenFail();

    boolean isStopped();

    boolean isWaitingResp();

    void pollCmdQueue();

    void prePoolCmdQueue();

    void start();

    void stop();
}
