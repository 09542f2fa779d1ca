/*
 * Reads NV key 4097 through genReadNvKeyPacket and reports the byte at offset 8 to listeners as
 * the NVDM version. A reply whose length field is zero is treated as empty and retried up to
 * mMaxRetry times before the stage completes.
 */
package com.lorvevel.libcommon.stage;

import com.lorvevel.libcommon.LorvevelCommonMgr;

import unnamed.RacePacket;
import unnamed.ByteUtil;
import unnamed.CommandStatus;
import unnamed.EarbudRole;
import unnamed.ChipLogFormatter;
import unnamed.ChipLogUtil;

public class CommonStageGetNvdmVersion extends CommonStage {

    protected int mNvKeyID = 4097;
    /**
     * Shadows the base mRetryCount, so empty replies are counted separately from the retries
     * doRetry counts.
     */
    private int mRetryCount = 0;
    protected EarbudRole mRole;

    /**
     * @brief This class do simple initial the CommonStageGetNvdmVersion
     */
    public CommonStageGetNvdmVersion(LorvevelCommonMgr lorvevelCommonMgr) {
        super(lorvevelCommonMgr);
        this.TAG = "CommonStageGetNvdmVersion";
        mRole = EarbudRole.AGENT;
    }


    @Override
    public final void genRacePackets() {
        // The two bytes come in ByteUtil's order, and genReadNvKeyPacket copies them into the
        // payload unchanged.
        byte []bytesNvKeyId = ByteUtil.toBytes((short)mNvKeyID);
        RacePacket lorvevelPacket = genReadNvKeyPacket(bytesNvKeyId);
        mCmdPacketQueue.offer(lorvevelPacket);
        mCmdPacketMap.put(TAG, lorvevelPacket);
    }


    @Override
    public final void parsePayloadAndCheckCompeted(int raceId, byte[] payload, byte statusCode, int respType) {
        // The length field comes from payload bytes 7 and 6 through ByteUtil.toShort. Only its
        // zero or nonzero value matters here.
        short length = ByteUtil.toShort(payload[7], payload[6]);
        ChipLogUtil.info("resp length: ", length, gLogger, TAG);

        RacePacket packet = mCmdPacketMap.get(TAG);

        // A zero length marks the packet NotSend so that isRetryUpToLimit requeues it; after
        // mMaxRetry such replies, the stage completes and reports the version as not read.
        if(length == 0 && mRetryCount < mMaxRetry) {
            mRetryCount++;
            ChipLogFormatter.logValue(new StringBuilder("mRetryCount= "), mRetryCount, gLogger, TAG);
            packet.status = CommandStatus.NotSend;
            mIsRespSuccess = false;
            mStatusCode = 1;
        } else {
            // A payload of 8 bytes or fewer reports hasVersion false with version 0, yet still
            // counts as a successful response.
            boolean hasVersion = payload.length > 8;
            byte nvdmVersion = hasVersion ? payload[8] : 0;

            packet.status = CommandStatus.Success;
            mIsRespSuccess = true;
            mStatusCode = 0;
            gLorvevelCommonListenerMgr.notifyReadNvdmVersion(hasVersion, nvdmVersion);
        }
    }
}
