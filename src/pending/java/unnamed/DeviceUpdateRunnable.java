/*
 * Delivers a device status and message first to the device-wide observers and then to the listener
 * on the flow request, by either the read path or the changed path. Kind 0, which the
 * four-argument constructor always sets, picks the path from the flow type through a shared switch
 * table. Kind 1 always takes the read path, and any other kind takes the changed path. In each
 * delivering path the global notification and a debug log come before the per-request listener,
 * and a null listener is skipped.
 */
package unnamed;

import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.sdk.api.control.LorvevelDeviceListener;
import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;

public final class DeviceUpdateRunnable implements Runnable {
    /**
     * Chooses the delivery path: 0 decides by flow type, 1 forces the read path, and any other
     * value forces the changed path.
     */
    public final int kind;
    public final LorvevelDeviceControlImpl device;
    public final LorvevelStatusCode status;
    public final LorvevelBaseMsg message;
    /**
     * Supplies the flow type that kind 0 switches on and the optional listener. A null value is
     * tolerated only by kind 0, whose try block logs the resulting exception.
     */
    public final FlowRequest stateInfo;

    public DeviceUpdateRunnable(LorvevelDeviceControlImpl device, LorvevelStatusCode status, LorvevelBaseMsg message, FlowRequest stateInfo, int kind) {
        this.kind = kind;
        this.device = device;
        this.status = status;
        this.message = message;
        this.stateInfo = stateInfo;
    }

    public DeviceUpdateRunnable(LorvevelDeviceControlImpl device, FlowRequest stateInfo, LorvevelStatusCode status, LorvevelBaseMsg message) {
        kind = 0;
        this.device = device;
        this.stateInfo = stateInfo;
        this.status = status;
        this.message = message;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        FlowRequest stateInfo = this.stateInfo;
        LorvevelBaseMsg message = this.message;
        LorvevelStatusCode status = this.status;
        LorvevelDeviceControlImpl device = this.device;
        switch (kind) {
            case 0: {
                String tag = device.logTag;
                LorvevelLogger logger = device.logger;
                try {
                    // The table maps the flow type's ordinal to a case value. Values 1 to 36 take
                    // the read path, 37 to 66 take the changed path, and any other value, such as
                    // 0, reaches the default and delivers nothing.
                    int[] switchMap = EnumSwitchMaps.$SwitchMap$unnamed$FlowType;
                    FlowType type = stateInfo.flowType;
                    LorvevelDeviceListener listener = stateInfo.listener;
                    switch (switchMap[type.ordinal()]) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                        case 13:
                        case 14:
                        case 15:
                        case 16:
                        case 17:
                        case 18:
                        case 19:
                        case 20:
                        case 21:
                        case 22:
                        case 23:
                        case 24:
                        case 25:
                        case 26:
                        case 27:
                        case 28:
                        case 29:
                        case 30:
                        case 31:
                        case 32:
                        case 33:
                        case 34:
                        case 35:
                        case 36:
                            // Global observers are notified before the request's listener, so they
                            // receive every read even when the listener is null.
                            device.notifyGlobalRead(status, message);
                            logger.d(tag, "state = updateOnRead: " + type);
                            if (listener != null) {
                                listener.onRead(status, message);
                            }
                            break;
                        case 37:
                        case 38:
                        case 39:
                        case 40:
                        case 41:
                        case 42:
                        case 43:
                        case 44:
                        case 45:
                        case 46:
                        case 47:
                        case 48:
                        case 49:
                        case 50:
                        case 51:
                        case 52:
                        case 53:
                        case 54:
                        case 55:
                        case 56:
                        case 57:
                        case 58:
                        case 59:
                        case 60:
                        case 61:
                        case 62:
                        case 63:
                        case 64:
                        case 65:
                        case 66:
                            // The changed path keeps the same order: device-wide notification,
                            // debug log, then the optional listener.
                            device.notifyGlobalChanged(status, message);
                            logger.d(tag, "state = updateOnChanged: " + type);
                            if (listener != null) {
                                listener.onChanged(status, message);
                            }
                            break;
                        default:
                            break;
                    }
                } catch (Exception ex) {
                    // Any exception from the table lookup or the callbacks, for example a null
                    // stateInfo, an ordinal past the table's end or a listener that throws, is
                    // logged here so the runnable ends normally.
                    logger.e(ex);
                }
                return;
            }
            // Kind 1 skips the table and always delivers a read. Unlike kind 0 it has no try
            // block, so exceptions from the callbacks propagate out of run.
            case 1: {
                device.notifyGlobalRead(status, message);
                device.logger.d(device.logTag, "state = updateOnRead: " + stateInfo.flowType);
                LorvevelDeviceListener listener = stateInfo.listener;
                if (listener != null) {
                    listener.onRead(status, message);
                }
                return;
            }
            // Every kind other than 0 and 1 delivers a change, also without catching exceptions.
            default: {
                device.notifyGlobalChanged(status, message);
                device.logger.d(device.logTag, "state = updateOnChanged: " + stateInfo.flowType);
                LorvevelDeviceListener listener = stateInfo.listener;
                if (listener != null) {
                    listener.onChanged(status, message);
                }
            }
        }
    }
}
