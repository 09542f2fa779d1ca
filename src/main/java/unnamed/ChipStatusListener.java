/*
 * Drives one step of a chip identification sequence per instance, and the type passed to the
 * constructor chooses the step. A chip-name read (type 0) sets the chip family on the connector's
 * FlowManager. It then queues either an NVDM version read (default type) or a device type read
 * (type 2), and the version read may upgrade the chip type before it queues the device type read
 * too. The device type read either finishes initialization or, for earbuds over LEA or BLE, queues
 * a role read (type 3) that must return 64. Each successful step clears the running flow before
 * queuing the next one, and each failed step reports an error code and releases the connector.
 */
package unnamed;

import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.sdk.api.control.LorvevelDeviceListener;
import com.lorvevel.sdk.api.device.LorvevelDevice;
import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.utils.LorvevelMessageID;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;
import com.lorvevel.sdk.api.utils.ChipType;
import com.lorvevel.sdk.api.utils.ConnectionProtocol;
import com.lorvevel.sdk.api.utils.DeviceType;

public final class ChipStatusListener implements LorvevelDeviceListener {
    /**
     * Selects the onRead branch: 0 chip name, 1 partner presence, 2 device type, 3 role that ends
     * initialization, 4 role check only, and anything else NVDM version.
     */
    public final int type;
    /**
     * Shared connection state: the FlowManager, the logger, the device, error reporting and the
     * listeners handed to each queued flow.
     */
    public final DeviceContext connector;

    @Override
    public void onChanged(LorvevelStatusCode statusCode, LorvevelBaseMsg deviceMessage) {
        // No status change is handled for any type.
        switch(type) {
            default:
                break;
        }
    }
    @Override
    public void onRead(LorvevelStatusCode statusCode, LorvevelBaseMsg deviceMessage) {
        switch(type) {
            // Chip name response; its content is cast to String.
            case 0: {
                FlowManager manager = (FlowManager) this.connector.manager;
                if (statusCode == LorvevelStatusCode.STATUS_SUCCESS) {
                    // Upper-casing makes every later match case-insensitive, and the device type
                    // step reads the stored name again to spot SPEAKER or DONGLE.
                    String uc = ((String) deviceMessage.getMsgContent()).toUpperCase();
                    manager.deviceName = uc;
                    ((LorvevelLogger) this.connector.logger).d("LorvevelConnector", "variable = ChipName = " + uc);
                    // AB1562E is tested before AB1562 because a name like "AB1562E_X" contains
                    // both, so the reverse order would never reach AB1562E.
                    if (uc.contains("AB1562E")) {
                        manager.chipType = ChipType.AB1562E;
                    } else if (uc.contains("AB1562")) {
                        manager.chipType = ChipType.AB1562;
                    } else if (!uc.startsWith("AB158") && !uc.startsWith("MT283")) {
                        if (uc.startsWith("MT2851")) {
                            manager.chipType = ChipType.AB159x;
                        } else if (!uc.contains("AB1565") && !uc.contains("AB1568") && !uc.startsWith("MT")) {
                            // The remaining names are split by prefix; for example
                            // "AB1571_DUAL_CHIP" becomes AB157x_DUAL and "AB1555" falls through to
                            // AB155x.
                            if (uc.startsWith("AB157")) {
                                if (uc.contains("DUAL_CHIP")) {
                                    manager.chipType = ChipType.AB157x_DUAL;
                                } else {
                                    manager.chipType = ChipType.AB157x;
                                }
                            } else if (uc.startsWith("AB159")) {
                                manager.chipType = ChipType.AB159x;
                            } else {
                                manager.chipType = ChipType.AB155x;
                            }
                        } else {
                            // DUAL_CHIP picks the dual types; a name with AB1565 or AB1568 but no
                            // DUAL_CHIP, or an MT name, is set to AB1568 here.
                            if (uc.contains("AB1565") && uc.contains("DUAL_CHIP")) {
                                manager.chipType = ChipType.AB1565_DUAL;
                            } else if (uc.contains("AB1568") && uc.contains("DUAL_CHIP")) {
                                manager.chipType = ChipType.AB1568_DUAL;
                            } else {
                                manager.chipType = ChipType.AB1568;
                            }
                            // The NVDM version decides the final chip type before the device type is read.
                            manager.clearRunningFlow();
                            FlowRequest nvdmFlow = new FlowRequest(FlowType.GET_NVDM_VERSION, LorvevelMessageID.NVDM_VERSION, this.connector.nvdmListener);
                            FlowManager.instance.addFlow(nvdmFlow);
                            // Returning skips the device type request below; the NVDM version step
                            // queues it once it has adjusted the chip type.
                            return;
                        }
                    } else if (uc.contains("DUAL_CHIP")) {
                        manager.chipType = ChipType.AB158x_DUAL;
                    } else {
                        manager.chipType = ChipType.AB158x;
                    }
                    // The finished name request is cleared before the next request is queued on
                    // the shared FlowManager instance.
                    manager.clearRunningFlow();
                    FlowRequest typeFlow = new FlowRequest(FlowType.GET_DEVICE_TYPE, LorvevelMessageID.DEVICE_TYPE, this.connector.deviceTypeListener);
                    FlowManager.instance.addFlow(typeFlow);
                } else {
                    // Error 1032 is reported and the connector released, so no further step is
                    // queued.
                    this.connector.reportError(1032);
                    this.connector.release();
                }
                return;
            }
            // Stores whether a partner exists; a failed read is ignored, with no error reported
            // and nothing queued.
            case 1:
                if (statusCode == LorvevelStatusCode.STATUS_SUCCESS) {
                    ((FlowManager) connector.manager).setPartnerExisting((Boolean) deviceMessage.getMsgContent());
                }
                return;
            case 2: {
                FlowManager manager = (FlowManager) this.connector.manager;
                if (statusCode == LorvevelStatusCode.STATUS_SUCCESS) {
                    // Keywords in the chip name override the type in the message; this reads the
                    // name stored by the chip-name step, which must have run first.
                    if (manager.deviceName.toUpperCase().contains("SPEAKER")) {
                        manager.deviceType = DeviceType.SPEAKER;
                    } else if (manager.deviceName.toUpperCase().contains("DONGLE")) {
                        manager.deviceType = DeviceType.DONGLE;
                    } else {
                        manager.deviceType = (DeviceType) deviceMessage.getMsgContent();
                    }
                    ((LorvevelLogger) this.connector.logger).d("LorvevelConnector", ChipStringConcat.concat("variable = ChipType = ", manager.chipType.getName(), "; DeviceType = ", manager.deviceType.getName()));
                    // Only earbuds over LEA or BLE need the role check; any other protocol or
                    // device type finishes initialization here.
                    if (((LorvevelDevice) this.connector.device).getPreferredProtocol() == ConnectionProtocol.PROTOCOL_LEA || ((LorvevelDevice) this.connector.device).getPreferredProtocol() == ConnectionProtocol.PROTOCOL_BLE) {
                        if (manager.deviceType == DeviceType.EARBUDS) {
                            manager.clearRunningFlow();
                            FlowRequest roleFlow = new FlowRequest(FlowType.GET_DEVICE_ROLE, LorvevelMessageID.DEVICE_ROLE, this.connector.deviceRoleListener);
                            FlowManager.instance.addFlow(roleFlow);
                            return;
                        }
                    }
                    // Initialization is marked done and code 1012 is reported through the same
                    // call used for errors.
                    manager.chipInitialized = true;
                    this.connector.reportError(1012);
                    // With no device control available, the follow-up queries are skipped but
                    // initialization still stands.
                    if (manager.getDeviceControl() != null) {
                        // Audio feature capability is queried, without a listener, only for the
                        // listed chip types; AB1562, AB1562E, AB155x and the non-V3 AB1565/AB1568
                        // types skip it.
                        switch (manager.chipType) {
                            case AB1568_V3:
                            case AB1565_DUAL_V3:
                            case AB1568_DUAL_V3:
                            case AB158x:
                            case AB158x_DUAL:
                            case AB157x:
                            case AB157x_DUAL:
                            case AB159x:
                                manager.getDeviceControl().getAudioFeatureCapability(null);
                                break;
                            default:
                                break;
                        }
                        // TWS connection status is requested for every chip type, with the result
                        // going to the connector's TWS listener.
                        manager.getDeviceControl().getTwsConnectStatus(this.connector.twsListener);
                    }
                } else {
                    this.connector.reportError(1032);
                    this.connector.release();
                }
                return;
            }
            case 3: {
                FlowManager manager = (FlowManager) this.connector.manager;
                if (statusCode == LorvevelStatusCode.STATUS_SUCCESS) {
                    // The role arrives as a Byte and is stored on the manager whatever its value.
                    Byte role = (Byte) deviceMessage.getMsgContent();
                    byte roleValue = role;
                    ((LorvevelLogger) this.connector.logger).d("LorvevelConnector", String.format("variable = Role (%d)", role));
                    manager.setDeviceRole(roleValue);
                    // Only role 64 completes initialization, repeating the device type step's
                    // finishing work; any other role, or a failed read, reports 1033 and releases
                    // the connector.
                    if (roleValue == 64) {
                        manager.chipInitialized = true;
                        this.connector.reportError(1012);
                        if (manager.getDeviceControl() != null) {
                            switch (manager.chipType) {
                                case AB1568_V3:
                                case AB1565_DUAL_V3:
                                case AB1568_DUAL_V3:
                                case AB158x:
                                case AB158x_DUAL:
                                case AB157x:
                                case AB157x_DUAL:
                                case AB159x:
                                    manager.getDeviceControl().getAudioFeatureCapability(null);
                                    break;
                                default:
                                    break;
                            }
                            manager.getDeviceControl().getTwsConnectStatus(this.connector.twsListener);
                        }
                    } else {
                        this.connector.reportError(1033);
                        this.connector.release();
                    }
                } else {
                    this.connector.reportError(1033);
                    this.connector.release();
                }
                return;
            }
            // Checks the role without marking initialization or queuing anything; only a role
            // other than 64, or a failed read, ends the connection with 1033.
            case 4:
                if (statusCode == LorvevelStatusCode.STATUS_SUCCESS) {
                    Byte role = (Byte) deviceMessage.getMsgContent();
                    byte roleValue = role;
                    ((LorvevelLogger) this.connector.logger).d("LorvevelConnector", String.format("variable = Role (%d)", role));
                    ((FlowManager) this.connector.manager).setDeviceRole(roleValue);
                    if (roleValue != 64) {
                        this.connector.reportError(1033);
                        this.connector.release();
                    }
                } else {
                    this.connector.reportError(1033);
                    this.connector.release();
                }
                return;
            // NVDM version response, queued by the chip-name step for the AB1565/AB1568 family and
            // for MT names routed there.
            default: {
                FlowManager manager = (FlowManager) this.connector.manager;
                if (statusCode == LorvevelStatusCode.STATUS_SUCCESS) {
                    byte version = (Byte) deviceMessage.getMsgContent();
                    ChipLogUtil.log("variable = NvdmVersion: ", version, (LorvevelLogger) this.connector.logger, "LorvevelConnector");
                    // A version above 1 upgrades the three base types to V3; for example version 2
                    // turns AB1568 into AB1568_V3, while version 0 or 1, or any other chip type,
                    // keeps the current type.
                    if (version > 1) {
                        ChipType chipType = manager.chipType;
                        if (chipType == ChipType.AB1568) {
                            manager.chipType = ChipType.AB1568_V3;
                        } else if (chipType == ChipType.AB1565_DUAL) {
                            manager.chipType = ChipType.AB1565_DUAL_V3;
                        } else if (chipType == ChipType.AB1568_DUAL) {
                            manager.chipType = ChipType.AB1568_DUAL_V3;
                        }
                    }
                    // Whatever the version, the device type read follows, as in the chip-name
                    // step.
                    manager.clearRunningFlow();
                    FlowRequest deviceTypeFlow = new FlowRequest(FlowType.GET_DEVICE_TYPE, LorvevelMessageID.DEVICE_TYPE, this.connector.deviceTypeListener);
                    FlowManager.instance.addFlow(deviceTypeFlow);
                } else {
                    this.connector.reportError(1032);
                    this.connector.release();
                }
                return;
            }
        }
    }

    private void ignoreStatusB(LorvevelStatusCode statusCode, LorvevelBaseMsg deviceMessage) {
    }

    private void ignoreStatusC(LorvevelStatusCode statusCode, LorvevelBaseMsg deviceMessage) {
    }

    private void ignoreStatusF(LorvevelStatusCode statusCode, LorvevelBaseMsg deviceMessage) {
    }

    private void ignoreStatusD(LorvevelStatusCode statusCode, LorvevelBaseMsg deviceMessage) {
    }

    private void ignoreStatusA(LorvevelStatusCode statusCode, LorvevelBaseMsg deviceMessage) {
    }

    private void ignoreStatusE(LorvevelStatusCode statusCode, LorvevelBaseMsg deviceMessage) {
    }

    /**
     * The type fixes which response this instance handles for its whole life.
     */
    public ChipStatusListener(DeviceContext lorvevelConnector, int type) {
        this.type = type;
        this.connector = lorvevelConnector;
    }
}
