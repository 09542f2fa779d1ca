/*
 * Reads the device role with one request of id 3268, built with byte 90 and no payload, and
 * reports the role byte at offset 7 to listeners.
 */
package com.lorvevel.libcommon.stage;

import com.lorvevel.libcommon.LorvevelCommonMgr;

import unnamed.RacePacket;
import unnamed.CommandStatus;
import unnamed.ChipLogFormatter;

public class CommonStageGetDeviceRole extends CommonStage {

    public CommonStageGetDeviceRole(LorvevelCommonMgr lorvevelCommonMgr) {
        super(lorvevelCommonMgr);
        this.TAG = "CommonStageGetDeviceRole";
        mRaceId = 3268;
        mRaceRespType = 91;
    }

    @Override
    public final void genRacePackets() {
        RacePacket pkt = new RacePacket((byte) 90, null, mRaceId);
        mCmdPacketQueue.offer(pkt);
        mCmdPacketMap.put(TAG, pkt);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int raceId, byte[] payload, byte statusCode, int respType) {
        ChipLogFormatter.logPacket(payload, "", new StringBuilder("resp packet: "), gLogger, TAG);

        // Nothing is notified on a nonzero status or a payload under 8 bytes. The map entry then
        // keeps its status, so isCompleted stays false.
        if(statusCode == 0 && payload.length >= 8) {
            mCmdPacketMap.get(TAG).status = CommandStatus.Success;
            mIsRespSuccess = true;
            mStatusCode = 0;
            gLorvevelCommonListenerMgr.notifyReadDeviceRole(true, payload[7]);
        }
    }
}
