/*
 * Keeps a registry of listeners keyed by a string tag and sends each device-response event to all
 * of them. Adding, removing and clearing run inside synchronized(this), while the notify methods
 * iterate the ConcurrentHashMap without the lock. A listener added or removed during a broadcast
 * may or may not get that event. Stages reach this object through the common manager's
 * gLorvevelCommonListenerMgr field and call the notify methods as they parse replies.
 */
package com.lorvevel.libcommon;

import com.lorvevel.liblogger.LorvevelLogger;

import java.util.concurrent.ConcurrentHashMap;

import unnamed.ChipLogUtil;

public class LorvevelCommonListenerMgr {
    private static final String TAG = "LorvevelCommonListenerMgr";
    LorvevelLogger gLogger = LorvevelLogger.getInstance();

    /**
     * At most one listener per tag. ConcurrentHashMap rejects null keys and values, so the null
     * checks in addListener keep put from throwing.
     */
    private ConcurrentHashMap<String, LorvevelCommonListener> mAddrListenerMap = new ConcurrentHashMap<String, LorvevelCommonListener>();

    /**
     * The first listener registered under a tag is kept: a later call with the same tag is ignored
     * rather than replacing it, and a null tag or listener is dropped silently. The lock makes the
     * containsKey/put pair atomic, so two concurrent adds for one tag cannot both insert.
     */
    public final void addListener(String tag, LorvevelCommonListener objListener) {
        synchronized (this) {
            if(tag != null && objListener != null) {
                if(!mAddrListenerMap.containsKey(tag)) {
                    gLogger.d(TAG, "addListener: tag = " + tag);
                    mAddrListenerMap.put(tag, objListener);
                }
            }
        }

    }

    public final void clearListener() {
        gLogger.d(TAG, "clearListener");
        synchronized (this) {
            mAddrListenerMap.clear();
            gLogger.d(TAG, "cleared");
        }
    }
    /**
     * Like every notify method here, calls listeners in the map's hash order, not registration
     * order. An exception thrown by one listener propagates and stops the remaining listeners from
     * being called.
     */
    public final void notifyAppListenersSuccess(String mConfigName) {
        for(LorvevelCommonListener listener : mAddrListenerMap.values()) {
            if(listener != null) {
                listener.OnRespSuccess(mConfigName);
            }
        }
    }
    public final void notifyAvailableDstId(byte awsPeerDst, byte channelID) {
        for(LorvevelCommonListener listener : mAddrListenerMap.values()) {
            if(listener != null) {
                listener.onNotifyAvailableDstId(awsPeerDst, channelID);
            }
        }
    }
    public final void notifyReadChipName(boolean isSuccess, String name) {
        for(LorvevelCommonListener listener : mAddrListenerMap.values()) {
            if(listener != null) {
                listener.onNotifyReadChipName(isSuccess, name);
            }
        }
    }
    public final void notifyReadDeviceRole(boolean isSuccess, byte role) {
        for(LorvevelCommonListener listener : mAddrListenerMap.values()) {
            if(listener != null) {
                listener.onNotifyReadDeviceRole(isSuccess, role);
            }
        }
    }
    public final void notifyReadDeviceType(byte deviceType, byte awsMode) {
        for(LorvevelCommonListener listener : mAddrListenerMap.values()) {
            if(listener != null) {
                listener.onNotifyReadDeviceType(deviceType, awsMode);
            }
        }
    }
    public final void notifyReadNvdmVersion(boolean isSuccess, byte nvdmVersion) {
        for(LorvevelCommonListener listener : mAddrListenerMap.values()) {
            if(listener != null) {
                listener.onNotifyReadNvdmVersion(isSuccess, nvdmVersion);
            }
        }
    }
    public final void onResponseTimeout() {
        for(LorvevelCommonListener listener : mAddrListenerMap.values()) {
            if(listener != null) {
                listener.onResponseTimeout();
            }
        }
    }
    /**
     * Logs a warning before broadcasting, so the stop is recorded even when no listener is
     * registered.
     */
    public final void onStopped(String mSessionName) {
        ChipLogUtil.warn(gLogger,"onStopped: ", mSessionName, TAG);

        for(LorvevelCommonListener listener : mAddrListenerMap.values()) {
            if(listener != null) {
                listener.onStopped(mSessionName);
            }
        }
    }

    /**
     * The warning is logged outside the lock, even for a null tag. Removing an unknown tag changes
     * nothing, but "removed" is still logged.
     */
    public final void removeListener(String tag) {
        ChipLogUtil.warn(gLogger,"removeListener: tag = ", tag , TAG);

        synchronized (this) {
            if(tag != null) {
                mAddrListenerMap.remove(tag);
                gLogger.d(TAG, "removed");
            }
        }

    }
}
