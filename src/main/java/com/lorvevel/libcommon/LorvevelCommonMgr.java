/*
 * Runs device queries as a queue of stage objects, one at a time, over a DeviceConnection. Each
 * public query method adds a stage to mStagesQueue and calls startPollStageQueue, which starts the
 * head stage only when no stage is current. Incoming packets go to the current stage; an expected
 * reply stops the response timer, is handled, and then the stage either succeeds, retries or stops
 * the flow, and otherwise the next stage is polled. The host is released when the queue runs dry
 * or the flow stops. Packet handling, queue polling, host initialization and timeouts share
 * mUnfairFlowLocker, while mUnfairTimerLocker guards the Timer and its task.
 */
package com.lorvevel.libcommon;

import android.os.Handler;

import com.lorvevel.libcommon.stage.CommonStageGetAvaDst;
import com.lorvevel.libcommon.stage.CommonStageGetDeviceRole;
import com.lorvevel.libcommon.stage.CommonStageGetDeviceType;
import com.lorvevel.libcommon.stage.CommonStageGetNvdmVersion;
import com.lorvevel.libcommon.stage.CommonStageReadChipName;
import com.lorvevel.libcommon.stage.ILorvevelCommonStage;
import com.lorvevel.liblogger.LorvevelLogger;

import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import unnamed.ByteUtil;
import unnamed.BtTarget;
import unnamed.DeviceConnection;
import unnamed.TransportMode;
import unnamed.HostPacketListener;
import unnamed.HostStateListener;
import unnamed.MmiStage;

public class LorvevelCommonMgr
{   
    /////////////////////////////////////////////////////////////////////////////
    private static final String TAG = "LorvevelCommonMgr";
    LorvevelLogger gLogger = LorvevelLogger.getInstance();
    private String mBdAddr;    
    private BtTarget mLinkParam;
    
    /////////////////////////////////////////////////////////////////////////////
    public Handler mHandler;
    
    /**
     * Connection that every stage talks through; this manager registers its packet and state
     * listeners on it under TAG, releases it as "LorvevelCommon" and unregisters both listeners in
     * destroy().
     */
    DeviceConnection mAbstractHost;
    public LorvevelCommonListenerMgr gLorvevelCommonListenerMgr;

    /////////////////////////////////////////////////////////////////////////////
    public LorvevelCommonMgr(String bdAdd, DeviceConnection mAbstractHost, 
    		BtTarget che, Handler handler) 
    {
        mHandler = handler;
        
        this.gLorvevelCommonListenerMgr = new LorvevelCommonListenerMgr();
        
        mBdAddr = bdAdd;
        
        this.mAbstractHost = mAbstractHost;
        
        // The listener fields are instance field initializers, so Java has already built them
        // before this constructor body runs and registers them.
        this.mAbstractHost.registerStateListener(TAG, mHostStateListener);
        
		this.mAbstractHost.registerPacketListener(TAG, this.mHostDataListener);

		mLinkParam = che;
    }
    
    /////////////////////////////////////////////////////////////////////////////
    public LorvevelCommonMgr(String bdAdd, DeviceConnection dsAdaptor, 
    				LorvevelCommonListener commonListener, 
    				BtTarget che, Handler handler) 
    {
        mHandler = handler;
        
        mBdAddr = bdAdd;
        
        this.gLorvevelCommonListenerMgr = new LorvevelCommonListenerMgr();
        // Same wiring as the first constructor, plus one app listener registered under this
        // class's TAG.
        this.gLorvevelCommonListenerMgr.addListener(TAG, commonListener);
        
        this.mAbstractHost = dsAdaptor;
        
        this.mAbstractHost.registerStateListener(TAG, mHostStateListener);
		this.mAbstractHost.registerPacketListener(TAG, this.mHostDataListener);
		
		mLinkParam = che;
    }

    /**
     * Stages waiting to run in FIFO order; only the stage in mCurrentStage is live, and later ones
     * are polled after a success or after a failed stage that does not stop the flow.
     */
    protected Queue<ILorvevelCommonStage> mStagesQueue = new ConcurrentLinkedQueue<ILorvevelCommonStage>();
    /**
     * Stage that owns incoming packets and the response timer; null means idle, and packets then
     * return false.
     */
    private ILorvevelCommonStage mCurrentStage;
    
    /////////////////////////////////////////////////////////////////////////////
    private int TIMEOUT_RACE_CMD_NOT_RSP = 1000;
    /**
     * startRspTimer reads this value when it schedules, so a change affects only timers started
     * afterwards; the default is 1000 ms.
     */
    public final void setRespTimeout(int ms) {
    	this.TIMEOUT_RACE_CMD_NOT_RSP = ms;
    }
    
    /////////////////////////////////////////////////////////////////////////////
    private boolean mIsMgrStopWhenFail = false;
    /**
     * When true, any stage failure that is not retried stops the whole flow, even for stages whose
     * own isStopWhenFail() is false.
     */
    public final void setMgrStopWhenFail(boolean stopWhenFail) {
    	this.mIsMgrStopWhenFail = stopWhenFail;
    }
    
    /////////////////////////////////////////////////////////////////////////////
    private Timer mTimerForRspTimeout;
    /**
     * Current timeout task; RspTimeoutTask compares itself with this field so that a task replaced
     * or cleared by stopRspTimer does nothing.
     */
    private TimerTask mTimeoutTaskForRspTimeout;

    /////////////////////////////////////////////////////////////////////////////
    private String mChipType;

    /////////////////////////////////////////////////////////////////////////////
    final private int TIMEOUT_FLOW_LOCKER = 5000;
    /**
     * Each user first tries tryLock() without waiting, then waits up to TIMEOUT_FLOW_LOCKER ms; if
     * both fail the guarded block is skipped silently.
     */
    ReentrantLock mUnfairFlowLocker = new ReentrantLock();

    /////////////////////////////////////////////////////////////////////////////
    public final synchronized void renewStageQueue(){
        // Synchronizes on this object, not on mUnfairFlowLocker, so it can be called while the
        // flow lock is held.
        if(mStagesQueue!=null){
            mStagesQueue.clear();
        }
    }

    /////////////////////////////////////////////////////////////////////////////
    private HostPacketListener mHostDataListener = new HostPacketListener() {
		
    	@Override
		public boolean onHostPacketReceived(byte[] packet) 
		{
    		boolean ret = true;
        	
    		try {
        		if (mUnfairFlowLocker.tryLock() || 
        			mUnfairFlowLocker.tryLock(TIMEOUT_FLOW_LOCKER, TimeUnit.MILLISECONDS)) 
        		{
        			// The command ID is built by ByteUtil.combineBytes from bytes 5 and 4, and the
        			// type is byte 1, so a packet shorter than six bytes throws and is only
        			// logged.
        			final int raceID = ByteUtil.combineBytes(packet[5], packet[4]);			
        			final byte packetType = packet[1];
        			
        			final ILorvevelCommonStage stage = 
        				LorvevelCommonMgr.this.mCurrentStage;
        			if(stage == null) {
        				ret = false;
        			} else {
        				final boolean isWaitingRsp = 
    						LorvevelCommonMgr.this.mCurrentStage.isWaitingResp();

    	        		// Packets that arrive while the stage is not waiting for a reply, or that
    	        		// the stage does not accept, leave its state unchanged and return false.
    	        		if(isWaitingRsp) {
    	        			gLogger.d(TAG, 
    	        					"packet: " + ByteUtil.toHexString("", packet));
    	        			final boolean isExpectedRsp = 
    	        				LorvevelCommonMgr.this.mCurrentStage.
        	        				isExpectedResp(raceID, packetType, packet);

    	        			if( isExpectedRsp ) {
    	        				// Stopped before handling so that a timeout cannot fire for a
    	        				// reply that has already arrived.
    	        				LorvevelCommonMgr.this.stopRspTimer();
    	        				
    	        				// Handle respond from MCU
    	        				LorvevelCommonMgr.this.mCurrentStage.
									handleResp(raceID, packet, packetType);

    	        				// Outcome order: success notifies listeners and advances;
    	        				// otherwise a retry keeps the same stage; otherwise a
    	        				// stop-when-fail from the manager or the stage ends the flow; a
    	        				// failure with neither falls through and advances like a success.
    	        				final boolean isStatusSuccess = 
    	        					LorvevelCommonMgr.this.mCurrentStage.
    	        						isRespStatusSuccess();
    	        				
    	        				if(isStatusSuccess) {
    	        					LorvevelCommonMgr.this.gLorvevelCommonListenerMgr.
    	        						notifyAppListenersSuccess(
    	        								LorvevelCommonMgr.this.mCurrentStage.getSimpleName());
    	        				} else if(LorvevelCommonMgr.this.mCurrentStage.doRetry() == true){
    	        					// Releasing the mutex in the finally clause
    	        					return true;
    	        				} else if(LorvevelCommonMgr.this.mIsMgrStopWhenFail == true || 
        		        				  LorvevelCommonMgr.this.mCurrentStage.isStopWhenFail()== true){
    	        					gLogger.d(TAG, "stop when fail");
    	        					
    	        					String stageName = LorvevelCommonMgr.this.mCurrentStage.getSimpleName();
    	        					
    	        					// Cleared before the queue is emptied so packets arriving
    	        					// after onStopped find no stage and return false.
    	        					LorvevelCommonMgr.this.mCurrentStage = null;
    	        					LorvevelCommonMgr.this.renewStageQueue();
    	        					LorvevelCommonMgr.this.gLorvevelCommonListenerMgr.
    	        						onStopped(stageName);
    	        					
    	        					LorvevelCommonMgr.this.mAbstractHost.
    	        						releaseHost("LorvevelCommon");
    	        					
    	        					// Releasing the mutex in the finally clause
    	        					return true;
    	        				}

    	        				// Move on to the next queued stage
    	        				LorvevelCommonMgr.this.mCurrentStage = 
    	        					LorvevelCommonMgr.this.mStagesQueue.poll();
            					
            					// When the queue is empty the flow is finished and the host is
            					// released; otherwise the next stage starts while the flow lock is
            					// still held.
            					if(LorvevelCommonMgr.this.mCurrentStage != null) {
            						gLogger.d(TAG, 
            								"mCurrentStage = " + 
            								LorvevelCommonMgr.this.mCurrentStage.getSimpleName());
            						LorvevelCommonMgr.this.mCurrentStage.start();
            					} else {
            						gLogger.d(TAG, 
            								"mCurrentStage == null");
            						LorvevelCommonMgr.this.mAbstractHost.
            							releaseHost("LorvevelCommon");
            					}
    	        			} else { 
        	        			gLogger.d(TAG, "not the expected race ID or Type");
        	        			ret = false;
        	        		}
    	        		} else { 
        	        		gLogger.d(TAG, "mIsWaitingResp == false");
        	        		ret = false;
        	        	}
        			}
        		}
			} catch (Exception e) {    			
    			gLogger.e(e);
    		} finally {
    			if (mUnfairFlowLocker.isHeldByCurrentThread()) {
    				mUnfairFlowLocker.unlock();
    			}
    		}
    		
    		// Stays true when the lock could not be taken or an exception was caught, so false
    		// means only no stage, not waiting, or an unexpected reply.
    		return ret;
		}

		@Override
		public void onHostScheduleTimeout(MmiStage stage) {
		}
    };

    /////////////////////////////////////////////////////////////////////////////
    private HostStateListener mHostStateListener = new HostStateListener() {
		
        @Override
        public void onHostWaitingConnectable() {
        	
        }
        
        @Override
        public void onHostInitialized() {      	
            // The transport is set to H4 before any stage state is touched; a re-initialized host
            // then starts with an empty queue and no current stage.
            mAbstractHost.setTransport(TransportMode.H4);
            
            // Same 5000 ms wait as the TIMEOUT_FLOW_LOCKER field, which this local hides.
            final int TIMEOUT_FLOW_LOCKER = 5000;
            
            try {
            	// trylock -- won't wait
    			if (mUnfairFlowLocker.tryLock() || 
    				mUnfairFlowLocker.tryLock(TIMEOUT_FLOW_LOCKER, 
    						TimeUnit.MILLISECONDS)) 
    			{
    				mStagesQueue.clear();  
    				mCurrentStage = null;
    			}
            } catch (Exception e) {
            } finally {
            	if (mUnfairFlowLocker.isHeldByCurrentThread()) {
            		mUnfairFlowLocker.unlock();
            	}
            }
        };

    	@Override
		public void onHostError(int errCode) {
			
		}

		@Override
		public void onHostConnected() {
			
			
		}
		@Override
		public void onHostDisconnected()
		{
			gLogger.d(TAG, "onHostDisconnected reopen flag: " + mAbstractHost.reopenFlag);
			
			// Keeps a pending response timeout from firing against a link that has gone away.
			stopRspTimer();
			
			if(mAbstractHost.reopenFlag) {
				mAbstractHost.reconnect();
			}
		}
	};

    /////////////////////////////////////////////////////////////////////////////
	public class RspTimeoutTask extends  TimerTask {
	    @Override
	    public final void run() {
	    	gLogger.d(TAG, "RspTimeoutTask()");
	    	
	    	// Passes in the value the field already holds, so the configured timeout stays the
	    	// same.
	    	LorvevelCommonMgr.this.setRespTimeout(
	    			LorvevelCommonMgr.this.TIMEOUT_RACE_CMD_NOT_RSP);
	    	
	    	final int TIMEOUT_FLOW_LOCKER = 5000;
	    	
	    	try {
				if(LorvevelCommonMgr.this.mUnfairFlowLocker.tryLock()|| 
					LorvevelCommonMgr.this.mUnfairFlowLocker.tryLock(TIMEOUT_FLOW_LOCKER, 
	        			TimeUnit.MILLISECONDS)) 
				{
					// Checked under the flow lock: if startRspTimer or stopRspTimer has replaced
					// or cleared the task since this one was scheduled, this run is stale and ends
					// at once.
					if (LorvevelCommonMgr.this.mTimeoutTaskForRspTimeout != this) {
						return;
					}
					LorvevelCommonMgr.this.mTimerForRspTimeout = null;
					
					String stageName;
			    	if(LorvevelCommonMgr.this.mCurrentStage == null) {
			    		LorvevelCommonMgr.this.mAbstractHost.releaseHost("LorvevelCommon");
			    		return;
			    	} else {
			    		stageName = LorvevelCommonMgr.this.mCurrentStage.getSimpleName();
			    		gLogger.d(TAG, stageName + ": " + "RspTimeoutTask");
			    	}
			    	
			    	// On a retry the current stage stays in place and the queue is kept.
			    	if(LorvevelCommonMgr.this.mCurrentStage.doRetry() == true) {
			    		
			    	} else {

			    		// With no retry the flow always ends here: the queue is cleared, the stage
			    		// is dropped and the host is released, and the flags then choose which
			    		// listener callback to send.
			    		LorvevelCommonMgr.this.renewStageQueue();
		        		
			    		final boolean isStageStopWhenFail = 
			    				LorvevelCommonMgr.this.mCurrentStage.isStopWhenFail();
		        		LorvevelCommonMgr.this.mCurrentStage = null;
		        		
		        		LorvevelCommonMgr.this.mAbstractHost.releaseHost("LorvevelCommon");
		        		
			    		// Example: stage flag false and manager flag false gives
			    		// onResponseTimeout(); either flag true gives onStopped(stageName).
			    		if( isStageStopWhenFail != true && 
			    			LorvevelCommonMgr.this.mIsMgrStopWhenFail != true) 
			    		{
			    			gLogger.d(TAG, "gLorvevelCommonListenerMgr.onResponseTimeout()");
		        			LorvevelCommonMgr.this.gLorvevelCommonListenerMgr.
		    					onResponseTimeout();
		        		} else {
		        			gLogger.d(TAG, "doRetry() return false, stop");
		        			
		        			gLogger.d(TAG, "gLorvevelCommonListenerMgr.onStopped()");
		        			LorvevelCommonMgr.this.gLorvevelCommonListenerMgr.
		        				onStopped(stageName);
		        		}
			    	
			    	}
				}
			} catch(Exception e) {
				gLogger.e(e);
			} finally {
				// This will be executed even if return is executed.
				if (LorvevelCommonMgr.this.mUnfairFlowLocker.isHeldByCurrentThread()) {
					LorvevelCommonMgr.this.mUnfairFlowLocker.unlock();
				}
			}
	    }
	}
	
	/////////////////////////////////////////////////////////////////////////////
    public final void destroy(){
    	gLogger.d(TAG, "destroy()");
    	 
    	// The timer is stopped first so a timeout cannot run after the listeners are cleared.
    	this.stopRspTimer();
        
        if(this.mAbstractHost != null){
            this.mAbstractHost.releaseHost("LorvevelCommon");
           
            this.mAbstractHost.unregisterPacketListener(TAG);
            this.mAbstractHost.unregisterStateListener(TAG);
        }
        
        this.gLorvevelCommonListenerMgr.clearListener();
    }
 
    /////////////////////////////////////////////////////////////////////////////
	public final void addListener(String tag, LorvevelCommonListener listener)
	{
		this.gLorvevelCommonListenerMgr.addListener(tag, listener);
	}

	public final void removeListener(String tag)
	{
		this.gLorvevelCommonListenerMgr.removeListener(tag);
	}
	
	/////////////////////////////////////////////////////////////////////////////
	public final void setChipType(String type){
		this.mChipType = type;
	}
	
	/////////////////////////////////////////////////////////////////////////////
	public final DeviceConnection getHost() {
		return this.mAbstractHost;
	}
	
	public final BtTarget getLinkParam() {
		return this.mLinkParam;
	}

	/////////////////////////////////////////////////////////////////////////////
	public final void readChipName() {
		gLogger.d(TAG, "readChipName()");
		 
		mStagesQueue.offer(new CommonStageReadChipName(LorvevelCommonMgr.this));
		
		LorvevelCommonMgr.this.startPollStageQueue();
	}
	
	public final void getNvdmVersion() {
		gLogger.d(TAG, "getNvdmVersion()");
		
		mStagesQueue.offer(new CommonStageGetNvdmVersion(LorvevelCommonMgr.this));
		
		LorvevelCommonMgr.this.startPollStageQueue();
	}
	public final void getDeviceType() {
		gLogger.d(TAG, "getDeviceType()");
		// Only picks which of these two values the stage gets; mChipType must have been set with
		// setChipType, since equalsIgnoreCase is called on it.
		final int DEVICE_EDR = 0xF2B0;
		final int DEVICE_LE = 0x183D;
		if(mChipType.equalsIgnoreCase("AB158x")||mChipType.equalsIgnoreCase("AB1568_V3")
        		||mChipType.equalsIgnoreCase("AB1565_DUAL_V3")||mChipType.equalsIgnoreCase("AB1568_DUAL_V3")
        		||mChipType.equalsIgnoreCase("AB158x_DUAL")||mChipType.equalsIgnoreCase("AB157x")
        		||mChipType.equalsIgnoreCase("AB157x_DUAL")||mChipType.equalsIgnoreCase("AB159x")){
			// The cast keeps the low 16 bits, so DEVICE_EDR 0xF2B0 (62128) becomes the short
			// -3408, while 0x183D (6205) keeps its value.
			mStagesQueue.offer(new CommonStageGetDeviceType(LorvevelCommonMgr.this,(short)DEVICE_LE));
		} else {
		mStagesQueue.offer(new CommonStageGetDeviceType(LorvevelCommonMgr.this, (short)DEVICE_EDR));
		}
		LorvevelCommonMgr.this.startPollStageQueue();
		
	}
	public final void getDeviceRole() {
		gLogger.d(TAG, "getDeviceRole()");
		
		mStagesQueue.offer(new CommonStageGetDeviceRole(LorvevelCommonMgr.this));
		
		LorvevelCommonMgr.this.startPollStageQueue();
	}
	
	public final void getAvailableDstID() {
		gLogger.d(TAG, "getAvailableDstID()");
		
		mStagesQueue.offer(new CommonStageGetAvaDst(LorvevelCommonMgr.this));
		
		LorvevelCommonMgr.this.startPollStageQueue();
	}

	/////////////////////////////////////////////////////////////////////////////
	final private int TIMEOUT_TIMER_LOCKER = 3000;
	public final void startPollStageQueue()
	{
		gLogger.d(TAG, "startPollStageQueue");
        
		try {
			if (mUnfairFlowLocker.tryLock() || 
				mUnfairFlowLocker.tryLock(TIMEOUT_FLOW_LOCKER, TimeUnit.MILLISECONDS)) 
			{
				// If a stage is already running, the new stage just waits in the queue and is
				// polled when the current one finishes.
				if(LorvevelCommonMgr.this.mCurrentStage == null) {
	    			LorvevelCommonMgr.this.mCurrentStage = 
	    				LorvevelCommonMgr.this.mStagesQueue.poll();
		
					// On an empty queue poll() returns null and start() throws a
					// NullPointerException, which the catch below logs.
					LorvevelCommonMgr.this.mCurrentStage.start();
				} else {
	    			gLogger.d(TAG, "mCurrentStage is " + 
	    					LorvevelCommonMgr.this.mCurrentStage.getSimpleName());
				}
			}
        } catch (Exception e) {	       	
			gLogger.e(e);
		} finally {
			if (mUnfairFlowLocker.isHeldByCurrentThread()) {
				mUnfairFlowLocker.unlock();
			}
		}
	}
	
	ReentrantLock mUnfairTimerLocker = new ReentrantLock();
	
	/////////////////////////////////////////////////////////////////////////////
	public final void startRspTimer()
	{	
		try {
			if (mUnfairTimerLocker.tryLock() || 
				mUnfairTimerLocker.tryLock(TIMEOUT_TIMER_LOCKER, TimeUnit.MILLISECONDS)) 
			{
				// Calling stopRspTimer while holding mUnfairTimerLocker works because
				// ReentrantLock lets the same thread lock again.
				stopRspTimer();
				
				// A fresh Timer is made each time because a cancelled java.util.Timer cannot
				// schedule again; the task fires once after TIMEOUT_RACE_CMD_NOT_RSP ms.
				this.mTimerForRspTimeout = new Timer();
				this.mTimeoutTaskForRspTimeout = new RspTimeoutTask();
			
				this.mTimerForRspTimeout.schedule(mTimeoutTaskForRspTimeout, 
						LorvevelCommonMgr.this.TIMEOUT_RACE_CMD_NOT_RSP);			
			}
		} catch (Exception e) {	       	
			gLogger.e(e);
		} finally {
			if (mUnfairTimerLocker.isHeldByCurrentThread()) {
				mUnfairTimerLocker.unlock();
			}
		}
	}
		
	/////////////////////////////////////////////////////////////////////////////
	public final void stopRspTimer()
	{
		try {
			if (mUnfairTimerLocker.tryLock() || 
				mUnfairTimerLocker.tryLock(TIMEOUT_TIMER_LOCKER, 
	        			TimeUnit.MILLISECONDS)) 
			{
				// Both fields are nulled, so a task that is already running sees that it is no
				// longer current and returns without acting.
				if(this.mTimerForRspTimeout != null) {
					this.mTimerForRspTimeout.cancel();
					this.mTimerForRspTimeout = null;
				}
				
				if(this.mTimeoutTaskForRspTimeout != null) {
					this.mTimeoutTaskForRspTimeout.cancel();
					this.mTimeoutTaskForRspTimeout = null;
				}
			}
        } catch (Exception e) {	       	
			gLogger.e(e);
		} finally {
			if (mUnfairTimerLocker.isHeldByCurrentThread()) {
				mUnfairTimerLocker.unlock();
			}
		}
	}

}
