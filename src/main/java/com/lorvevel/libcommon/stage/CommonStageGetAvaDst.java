/*
 * Asks the device for an available relay destination and reports it to listeners. It sends one
 * RaceCommandPacket built with argument 1 and accepts replies whose id is RACE_RELAY_GET_AVA_DST
 * and whose type is 91. The reply body is read as byte pairs. The first pair whose first byte is 5
 * is reported; if there is none, -1/-1 is reported.
 */
package com.lorvevel.libcommon.stage;

import com.lorvevel.libcommon.LorvevelCommonMgr;

import java.util.ArrayList;
import java.util.List;

import unnamed.BytePair;
import unnamed.RaceCommandPacket;
import unnamed.ChipStringConcat;

public class CommonStageGetAvaDst extends CommonStage {


    public CommonStageGetAvaDst(LorvevelCommonMgr lorvevelCommonMgr) {
        super(lorvevelCommonMgr);
        // Runs after super so mRaceId replaces the base default of 0.
        init();
    }

    public CommonStageGetAvaDst(LorvevelCommonMgr lorvevelCommonMgr, int retryTime) {
        super(lorvevelCommonMgr);
        init();
        // Replaces the base mMaxRetry, which limits doRetry.
        this.mMaxRetry = retryTime;
    }

    public final void init() {
        mRaceId = RaceCommandPacket.RACE_RELAY_GET_AVA_DST;
        mRaceRespType = 91;
    }

    @Override
    public final void genRacePackets() {
        RaceCommandPacket lorvevelPacket = new RaceCommandPacket(1);
        mCmdPacketQueue.offer(lorvevelPacket);
        // Keyed by TAG, which here is the class's simple name set by the base constructor.
        mCmdPacketMap.put(TAG, lorvevelPacket);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int raceId, byte[] byteArray, byte statusCode, int mRaceRespType) {
        List<BytePair> listBytePair = new ArrayList<>();
        // Pairs start at offset 6 and stop before a lone trailing byte. With length 11, pairs are
        // read at 6 and 8; i = 10 fails 10 < 10.
        for(int i = 6; i<byteArray.length-1; i+=2) {
            BytePair bytePair = new BytePair();
            bytePair.firstByte = byteArray[i];
            bytePair.secondByte = byteArray[i+1];
            listBytePair.add(bytePair);
        }

        BytePair av = null;
        for(BytePair bytePair : listBytePair) {
            if(bytePair.firstByte == 5) {
                av = bytePair;
                break;
            }
        }

        // Forces success regardless of the status byte, because handleResp reads mStatusCode only
        // after this hook returns.
        mIsRespSuccess = true;
        mStatusCode = 0;

        if(av == null) {
            gLogger.d(TAG, "partner not existing");
            gLorvevelCommonListenerMgr.notifyAvailableDstId((byte)-1, (byte)-1);
        } else {
            ChipStringConcat.appendAndLog(av.secondByte, new StringBuilder(("awsPeerDst= ")), gLogger, TAG);
            gLorvevelCommonListenerMgr.notifyAvailableDstId(av.firstByte, av.secondByte);
        }
    }
}
