/*
 * Reads NV key 4098 through genReadNvKeyPacket and reports the reply's data, from offset 8, as an
 * ASCII chip name once its terminator is stripped. A zero length field is retried up to mMaxRetry
 * times, as in the NVDM-version stage.
 */
package com.lorvevel.libcommon.stage;

import com.lorvevel.libcommon.LorvevelCommonMgr;

import unnamed.RacePacket;
import unnamed.ByteUtil;
import unnamed.CommandStatus;
import unnamed.EarbudRole;
import unnamed.ChipLogFormatter;
import unnamed.ChipLogUtil;

public class CommonStageReadChipName extends CommonStage {
    protected int mNvKeyID = 4098;
    /**
     * Shadows the base mRetryCount, so this counts only empty replies, separately from doRetry.
     */
    private int mRetryCount = 0;
    protected EarbudRole mRole;

    public CommonStageReadChipName(LorvevelCommonMgr lorvevelCommonMgr) {
        super(lorvevelCommonMgr);
        this.TAG = "CommonStageReadChipName";
        mRole = EarbudRole.AGENT;
    }

    @Override
    public final void genRacePackets() {
        byte []bytesNvKeyId = ByteUtil.toBytes((short)mNvKeyID);
        RacePacket lorvevelPacket = genReadNvKeyPacket(bytesNvKeyId);
        mCmdPacketQueue.offer(lorvevelPacket);
        mCmdPacketMap.put(TAG, lorvevelPacket);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int raceId, byte[] payload, byte statusCode, int respType) {
        short length = ByteUtil.toShort(payload[7], payload[6]);
        ChipLogUtil.info("resp length: ", length, gLogger, TAG);

        RacePacket packet = mCmdPacketMap.get(TAG);

        // With retries left, a zero-length reply marks the packet NotSend and sets status 1, so
        // isRetryUpToLimit requeues it and handleResp does not count it as completed.
        if(length == 0 && mRetryCount < mMaxRetry) {
            mRetryCount++;
            ChipLogFormatter.logValue(new StringBuilder("mRetryCount= "), mRetryCount, gLogger, TAG);
            packet.status = CommandStatus.NotSend;
            mIsRespSuccess = false;
            mStatusCode = 1;
        } else {
            // Clamps to both the declared length and the bytes actually present. For example, a
            // length of 20 with a 16-byte payload copies min(20, 8) = 8 bytes. A negative length,
            // or a payload of 8 bytes or fewer, copies nothing.
            int copyLength = Math.max(0, Math.min(length, payload.length - 8));
            byte []value = new byte[copyLength];
            System.arraycopy(payload, 8, value, 0, copyLength);
            byte []value2 = ByteUtil.stripTerminator(value);
            String chipName = ByteUtil.toAsciiString(value2);

            packet.status = CommandStatus.Success;
            mIsRespSuccess = true;
            mStatusCode = 0;
            // Reports true even when the copied name is empty, as after retries are used up on
            // zero-length replies.
            gLorvevelCommonListenerMgr.notifyReadChipName(true, chipName);
        }
    }
}
