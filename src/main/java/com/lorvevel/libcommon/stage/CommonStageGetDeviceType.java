/*
 * Reads the NV key given as nvId with request 2560. It reports the byte at offset 8 as the device
 * type and the byte at offset 47 as the AWS mode.
 */
package com.lorvevel.libcommon.stage;

import com.lorvevel.libcommon.LorvevelCommonMgr;

import unnamed.RacePacket;
import unnamed.ByteUtil;
import unnamed.CommandStatus;
import unnamed.ChipLogFormatter;

public class CommonStageGetDeviceType extends CommonStage {

    private short mNvId;
    /**
     * Get device type
     * @param lorvevelCommonMgr Common manager
     * @param nvId NVID
     */
    public CommonStageGetDeviceType(LorvevelCommonMgr lorvevelCommonMgr, short nvId) {
        super(lorvevelCommonMgr);
        this.TAG = "CommonStageGetDeviceType";
        mRaceId = 2560;
        mRaceRespType = 91;
        this.mNvId = nvId;
    }



    @Override
    public final void genRacePackets() {
        // Low byte first. For example, nvId 0x1234 gives {0x34, 0x12}; the &255 masks away any
        // sign extension from the shift.
        byte[] nvkeyIdByte = new byte[]{
                (byte)(this.mNvId & 255),
                (byte)(this.mNvId >> 8 & 255)
        };
        byte[] bytesSize = ByteUtil.toBytes((short)1000);

        byte[] payload = new byte[]{
                nvkeyIdByte[0],
                nvkeyIdByte[1],
                bytesSize[0],
                bytesSize[1]
        };
        RacePacket lorvevelPacket = new RacePacket((byte) 90, payload, mRaceId);
        mCmdPacketQueue.offer(lorvevelPacket);
        mCmdPacketMap.put(TAG, lorvevelPacket);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int raceId, byte[] payload, byte statusCode, int respType) {
        ChipLogFormatter.logPacket(payload, "", new StringBuilder("resp packet: "), gLogger, TAG);

        // Replies of another id, or under 9 bytes, are ignored and leave the packet incomplete.
        if (raceId != 2560 || payload.length < 9) {
            return;
        }
        byte AWSMode = 0;
        // Replies under 48 bytes report AWS mode 0.
        if (payload.length >= 48) {
            AWSMode = payload[47];
        }

        // Marks success even when the status byte is nonzero, because handleResp re-reads
        // mStatusCode after this hook.
        mCmdPacketMap.get(TAG).status = CommandStatus.Success;
        mIsRespSuccess = true;
        mStatusCode = 0;

        gLogger.d(TAG, "Device type= " + ByteUtil.toHexString(payload[8]) + ", AWS mode= " + ByteUtil.toHexString(AWSMode));
        gLorvevelCommonListenerMgr.notifyReadDeviceType(payload[8], AWSMode);
    }
}
