/*
 * Base class for one request/response step sent to a device as framed RACE packets through the
 * host's scheduler. start() has the subclass fill mCmdPacketQueue, and mCmdPacketMap, which tracks
 * each packet's completion status, through genRacePackets. It then records the initial size and
 * asks the host to schedule sends. getData takes one packet per call and frames it, isExpectedResp
 * and handleResp filter and read replies, and isCompleted, isRetryUpToLimit and doRetry decide
 * completion and resending. handleResp pulls out a status byte and passes the payload to the
 * subclass hook parsePayloadAndCheckCompeted. Subclasses set mRaceId and mRaceRespType to choose
 * which reply they accept.
 */
package com.lorvevel.libcommon.stage;

import com.lorvevel.libcommon.LorvevelCommonListenerMgr;
import com.lorvevel.libcommon.LorvevelCommonMgr;
import com.lorvevel.liblogger.LorvevelLogger;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import unnamed.RacePacket;
import unnamed.ByteUtil;
import unnamed.CommandPriority;
import unnamed.CommandStatus;
import unnamed.ChipLogFormatter;
import unnamed.MmiStage;
import unnamed.PacketParser;
import unnamed.RaceCommandPacket;

public class CommonStage implements ILorvevelCommonStage, MmiStage {

    protected String TAG = "LorvevelCommonStage";
    public LorvevelLogger gLogger = LorvevelLogger.getInstance();

    protected LorvevelCommonMgr mCommonMgr;

    /**
     * Once stop() sets this, start() only logs. Nothing in this class resets it.
     */
    private boolean mIsStopped = false;

    protected boolean mIsErrorOccurred = false;
    protected boolean mFlagStopWhenFail = false;
    /**
     * doRetry allows this many retries, counted in mRetryCount. The NVDM-version and chip-name
     * stages also compare their own zero-length counters against it.
     */
    protected int mMaxRetry = 2;
    protected int mRetryCount = 0;
    /**
     * Stays -1 until a matching reply arrives. 0 means success when handleResp decides
     * mIsRespSuccess, and a subclass hook may overwrite it first.
     */
    protected byte mStatusCode = -1;
    protected int mRaceId = 0;
    protected byte mRaceRespType = 91;
    protected Queue<RacePacket> mCmdPacketQueue;
    /**
     * Captured once in start right after genRacePackets and reported by getTotalTaskCount, so
     * packets queued later by doRetry or isRetryUpToLimit do not raise the total.
     */
    private int mInitQueueSize = 0;
    private int mCompletedTaskCount = 0;
    /**
     * A LinkedHashMap, so isCompleted and isRetryUpToLimit walk packets in insertion order.
     * Subclasses key it by TAG, so a regenerated packet replaces the old entry. An empty map
     * counts as completed.
     */
    protected Map<String, RacePacket> mCmdPacketMap;
    protected String mStrErrorReason = "Unknown";
    protected CommandPriority mTxSchedulePriority = CommandPriority.High;
    /**
     * volatile because handleResp and the subclass hooks write it, while isRespStatusSuccess may
     * be read from another thread.
     */
    protected volatile boolean mIsRespSuccess;
    /**
     * Static, so setPrePollSize and setDelayPollTime change behaviour for every stage instance at
     * once.
     */
    private static int PRE_POLL_SIZE = 4;
    private static int DELAY_POLL_TIME = 0;
    public LorvevelCommonListenerMgr gLorvevelCommonListenerMgr;
    private boolean mIsWaitingResp = false;
    /**
     * When true, the reply carries an inner packet starting at offset 8. That inner packet's type
     * and id are matched against mRelayRaceRespType and mRelayRaceId.
     */
    protected boolean mIsRelay = false;
    protected int mRelayRaceId = RaceCommandPacket.RACE_RELAY_PASS_TO_DST;
    protected byte mRelayRaceRespType = 93;

    /**
     * The listener manager is copied once from commonMgr. TAG becomes the runtime subclass's
     * simple name, and some subclasses overwrite it again. TAG must be final before genRacePackets
     * runs, because it keys mCmdPacketMap.
     */
    public CommonStage(LorvevelCommonMgr commonMgr) {
        this.gLorvevelCommonListenerMgr = commonMgr.gLorvevelCommonListenerMgr;
        mCommonMgr = commonMgr;

        this.mCmdPacketQueue = new ConcurrentLinkedQueue();
        this.mCmdPacketMap = new LinkedHashMap();
        this.mRaceRespType = 91;
        this.TAG = this.getClass().getSimpleName(); //here's subclass
    }

    public static int getDelayPollTime() {
        return DELAY_POLL_TIME;
    }

    public static int getPrePollSize() {
        return PRE_POLL_SIZE;
    }

    /**
     * Each call asks the host to schedule this stage once. prePoolCmdQueue may call it several
     * times in a row.
     */
    private void poolCmdToSend() {
        mCommonMgr.getHost().scheduleStage(this);
    }

    public static void setDelayPollTime(int mDelayPollTime) {
        DELAY_POLL_TIME = mDelayPollTime;
    }

    public static void setPrePollSize(int prePollSize) {
        PRE_POLL_SIZE = prePollSize;
    }

    /**
     * Uses a pre-increment, so with mMaxRetry 2 the first and second calls return true and the
     * third returns false. Packets are regenerated only when the queue is empty, so leftover
     * queued packets are resent rather than duplicated. Polling is posted to mCommonMgr.mHandler
     * instead of running inline.
     */
    @Override
    public final boolean doRetry() {
        if(++mRetryCount <= mMaxRetry) {
            if (isCmdQueueEmpty()) {
                this.genRacePackets();
            }
            gLogger.d(TAG, "start to retry");
            mCommonMgr.mHandler.post(new Runnable() {
                @Override
                public void run() {
                    CommonStage.this.pollCmdQueue();
                }
            });
            return true;
        } else {
            return false;
        }
    }

    public void genRacePackets() {

    }

    /**
     * Side effect: sets mRaceId to 2560 and mRaceRespType to 91 so handleResp accepts the read
     * reply. The payload is the first two bytes of nvKeyId as given, followed by 1000 converted by
     * ByteUtil.toBytes. nvKeyId must hold at least two bytes.
     */
    public final RacePacket genReadNvKeyPacket(byte[] nvKeyId) {
        mRaceId = 2560;
        mRaceRespType = 91;
        RacePacket pkt = new RacePacket(mRaceId);
        byte[] bytesSize = ByteUtil.toBytes((short) 1000);
        byte[] payload = new byte[]{
                nvKeyId[0],
                nvKeyId[1],
                bytesSize[0],
                bytesSize[1]
        };
        pkt.setPayload(payload);
        return pkt;
    }

    /**
     * Same layout as genReadNvKeyPacket, but selects request id 2572, so replies are matched
     * against 2572.
     */
    public final RacePacket genReadNvKeyPacketWithReturnNvID(byte[] nvKeyId) {
        mRaceId = 2572;
        mRaceRespType = 91;
        RacePacket pkt = new RacePacket(mRaceId);
        byte[] bytesSize = ByteUtil.toBytes((short) 1000);
        byte[] payload = new byte[]{
                nvKeyId[0],
                nvKeyId[1],
                bytesSize[0],
                bytesSize[1]
        };
        pkt.setPayload(payload);
        return pkt;
    }

    @Override
    public final int getCompletedTaskCount() {
        return this.mCompletedTaskCount;
    }

    /**
     * Removes one packet per call. It marks the stage as waiting and starts the manager's response
     * timer only for packets that expect a response. It returns null once the queue is empty.
     */
    @Override
    public final byte[] getData() {
        gLogger.d(TAG, "getData()");

        RacePacket cmd = mCmdPacketQueue.poll();
        if (cmd != null) {
            if (cmd.expectsResponse()) {
                mIsWaitingResp = true;
                mCommonMgr.startRspTimer();
            }
            return cmd.buildFrame((byte) 0);
        } else {
            gLogger.d(TAG, "getData(): cmd is null");
            return null;
        }
    }

    @Override
    public final String getErrorReason() {
        return mStrErrorReason;
    }

    @Override
    public final String getLockerKey() {
        return "LorvevelCommon";
    }

    @Override
    public final CommandPriority getPriority() {
        return mTxSchedulePriority;
    }

    @Override
    public final byte getRespType() {
        return mRaceRespType;
    }

    @Override
    public final String getSimpleName() {
        return this.TAG;
    }


    @Override
    public final byte getStatus() {
        return mStatusCode;
    }

    @Override
    public final int getTotalTaskCount() {
        return mInitQueueSize;
    }

    /**
     * A reply is handled only when both its id and its type match; any other reply leaves all
     * state unchanged. mIsRespSuccess is cleared first, so a relay reply whose inner id or type
     * does not match returns with it false.
     */
    @Override
    public final void handleResp(int raceId, byte[] payload, int respType) {
        ChipLogFormatter.logPacket(payload, "", new StringBuilder("Rx packet: "), gLogger, TAG);
        if(raceId == mRaceId && respType == mRaceRespType) {
            mIsRespSuccess = false;
            if(mIsRelay) {
                // unwrap the relayed packet and continue with its own id and type
                payload = Arrays.copyOfRange(payload, 8, payload.length);
                respType = payload[1];
                raceId = PacketParser.getRaceId(payload);
                if(respType != mRelayRaceRespType || raceId != mRelayRaceId) {
                    return;
                }
                mStatusCode = PacketParser.getStatus(raceId, payload);
            } else {
                // Replies with id 2304 or 2305 carry their status at offset 8; all others carry it
                // at offset 6.
                if(raceId == 2304 || raceId == 2305) {
                    mStatusCode = payload[8];
                } else {
                    mStatusCode = payload[6];
                }
            }
            parsePayloadAndCheckCompeted(raceId, payload, mStatusCode, respType);
            // Reads mStatusCode after the hook, so a hook that overwrites it decides the outcome.
            // For example, the NVDM stage sets it to 1 on a zero-length reply, which gives false
            // and no increment of the completed count.
            if(mStatusCode == 0) {
                mIsRespSuccess = true;
                mCompletedTaskCount++;
            } else {
                mIsRespSuccess = false;
            }
            ChipLogFormatter.logValue(new StringBuilder("mStatusCode ="), mStatusCode, gLogger, TAG);
            ChipLogFormatter.logFlag(new StringBuilder("mIsRespSuccess ="), mIsRespSuccess, gLogger, TAG);
        }
    }

    /**
     * The default does nothing, so the status byte alone decides success unless a subclass
     * overrides this.
     */
    public void parsePayloadAndCheckCompeted(int raceId, byte[] byteArray, byte statusCode, int mRaceRespType) {
        // let subclass do implementation per need
    }

    @Override
    public final boolean isCmdQueueEmpty() {
        return mCmdPacketQueue.isEmpty();
    }

    @Override
    public final boolean isCompleted() {
        Iterator it = mCmdPacketMap.values().iterator();
        while(it.hasNext()) {
            RacePacket packet = (RacePacket) it.next();
            if(packet.status != CommandStatus.Success) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean isErrorOccurred() {
        return this.mIsErrorOccurred;
    }

    /**
     * Relay replies shorter than 9 bytes are rejected at once. A 9-byte reply leaves a 1-byte
     * inner copy, so reading index 1 throws. That exception, like any from PacketParser, is
     * caught, logged and treated as not expected.
     */
    @Override
    public final boolean isExpectedResp(int raceId, int respType, byte[] byteArray) {
        try {
            if(mIsRelay) {
                if(byteArray.length < 9) {
                    return false;
                }
                byte[] relayByteArray = Arrays.copyOfRange(byteArray, 8, byteArray.length);
                int relayRespType = relayByteArray[1];
                int relayRespRaceId = PacketParser.getRaceId(relayByteArray);
                return (relayRespType == mRelayRaceRespType && relayRespRaceId == mRelayRaceId)?
                        true:false;

            } else {
                return (respType == mRaceRespType && raceId == mRaceId)?
                        true:false;
            }

        }catch(Exception e) {
            gLogger.e(TAG,e.getMessage());
            return false;
        }

    }

    @Override
    public final boolean isRespStatusSuccess() {
        return this.mIsRespSuccess;
    }


    /**
     * Besides answering, this rebuilds the queue from the map. It returns true at the first packet
     * with retryCount of 3 or more; packets before it may already have been requeued. Otherwise
     * each NotSend packet is requeued with retryCount raised by one. For example, a packet
     * requeued at 0→1, 1→2 and 2→3 makes the next call report the limit.
     */
    @Override
    public final boolean isRetryUpToLimit() {
        mCmdPacketQueue.clear();
        Iterator it = mCmdPacketMap.values().iterator();
        while (it.hasNext()) {
            RacePacket packet = (RacePacket)it.next();
            if(packet.retryCount >= 3) {
                gLogger.d(TAG,"retry reach upper limit: "+ByteUtil.toHexString("",packet.getPayload()));
                return true;
            }
            if (packet.status == CommandStatus.NotSend) {
                packet.retryCount++;
                mCmdPacketQueue.offer(packet);
            }
        }
        return false;
    }


    @Override
    public final boolean isStopWhenFail() {
        return mFlagStopWhenFail;
    }

    @Override
    public final boolean isStopped() {
        return mIsStopped;
    }

    @Override
    public final boolean isWaitingResp() {
        return mIsWaitingResp;
    }

    public void placeCmd(RacePacket packet, String mRaceId) {

    }

    public void placeCmd(RacePacket packet) {

    }

    /**
     * An empty queue does nothing. Otherwise this sleeps DELAY_POLL_TIME ms on the calling thread,
     * which is the handler's thread when doRetry posts it, then schedules one send.
     */
    @Override
    public final void pollCmdQueue() {
        gLogger.d(TAG, " pollCmdQueue mCmdPacketQueue.size() = " + mCmdPacketQueue.size());

        if(mCmdPacketQueue.size() != 0) {

            if(CommonStage.getDelayPollTime() > 0) {
                try {
                    Thread.sleep(CommonStage.getDelayPollTime());
                } catch (Exception e) {
                    gLogger.e(e);
                }
            }

            this.poolCmdToSend();
        }

    }

    /**
     * With two or more queued packets, this schedules PRE_POLL_SIZE times regardless of the real
     * count; with the default 4 and three packets, that is four schedule calls. One packet gets
     * one call. A PRE_POLL_SIZE of 0 or less schedules nothing for multi-packet queues.
     */
    @Override
    public final void prePoolCmdQueue() {
        if (mCmdPacketQueue.size() != 0) {
            if (mCmdPacketQueue.size() >= 2) {
                int prepoll = getPrePollSize();
                gLogger.d(TAG, " PrePollSize = " + prepoll);
                for (int i = 0; i < prepoll; i++) {
                    poolCmdToSend();
                }
            } else {
                poolCmdToSend();
            }
        }
    }

    @Override
    public final void start() {
        if(mIsStopped) {
            gLogger.d(TAG, "mIsStopped = true");
        } else {
            // Must run before the size is read, or mInitQueueSize would miss this stage's packets.
            genRacePackets();
            mInitQueueSize = mCmdPacketQueue.size();
            gLogger.d(TAG, "mInitQueueSize: " + mInitQueueSize);
            prePoolCmdQueue();
        }
    }

    /**
     * Drops only pending packets. Entries in mCmdPacketMap keep their status.
     */
    @Override
    public final void stop() {
        if (mCmdPacketQueue != null) {
            mCmdPacketQueue.clear();
        }
        this.mIsStopped = true;
    }
}
