/*
 * Builds an ANC stage request as a byte array, queues it and stores it under the command's name.
 * When a response arrives, it logs the status, walks the notifier's listeners and sets the stored
 * packet's status from the response. handleResponse reads the packet that buildCommand stored
 * under name, so buildCommand must run first.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

/**
 * MMI command holding an ANC mode, an optional value and a trailing byte.
 */
public final class AncStageCommand extends MmiCommand {
    public byte ancMode;
    public byte ancValue;
    /**
     * Decides whether ancValue is written; when false, ancValue is left out of the payload.
     */
    public boolean hasValue;
    /**
     * Written as the last byte exactly as set; nothing here computes it.
     */
    public byte checksum;

    @Override
    public final void buildCommand() {
        // Payload: 0, 10, mode, value only when hasValue, then checksum.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        baos.write(0);
        baos.write(10);
        byte currentMode = this.ancMode;
        baos.write(currentMode);
        // With mode 9, value 3 and checksum 7, the payload is 0,10,9,3,7 when hasValue is true and
        // 0,10,9,7 when it is false.
        if (this.hasValue) {
            byte currentValue = this.ancValue;
            baos.write(currentValue);
        }
        baos.write(this.checksum);
        byte[] bArray = baos.toByteArray();
        // Wraps the bytes with type byte 90 and the inherited commandId; the same object is queued
        // and stored, so a later status change shows through both.
        FotaFlags command2 = new FotaFlags((byte) 90, bArray, commandId);
        this.commandQueue.offer(command2);
        // Kept by name so the response can set its status.
        this.pendingCommands.put(this.name, command2);
    }

    @Override
    public final void handleResponse(int resultCode, byte[] cmdIn, byte orgStatus, int position) {
        // Ignores responses whose byte 7 is not 10; the array needs at least 8 bytes.
        if (cmdIn[7] != 10) {
            return;
        }

        MmiEventNotifier NotifyUtils;
        StatusCallbacks cb_device;
        ChipLogUtil.logValue("MmiStageAncOn resp status: ", orgStatus, this.logger, this.name);

        // Both branches only log listeners whose device has no running flow.
        switch (ancMode) {
            case 9:
            case 10:
            case 11:
                NotifyUtils = this.notifier;
                // Each listener value is cast to StatusCallbacks to reach its owning device and
                // session.
                Iterator<MmiListener> iterator_Notify = ((ConcurrentHashMap) NotifyUtils.listeners).values().iterator();
                while (iterator_Notify.hasNext()) {
                    cb_device = ((StatusCallbacks) iterator_Notify.next());
                    if (cb_device != null) {
                        DeviceControl device = cb_device.owner;
                        if (device.session.runningFlow == null) {
                            device.logger.d(device.logTag, "state = mRunningFlow is null");
                        }
                    }
                }
                break;
            default:
                NotifyUtils = this.notifier;
                Iterator<MmiListener> iterator_1 = ((ConcurrentHashMap) NotifyUtils.listeners).values().iterator();
                while (iterator_1.hasNext()) {
                    cb_device = ((StatusCallbacks) iterator_1.next());
                    if (cb_device != null) {
                        DeviceControl device = cb_device.owner;
                        if (device.session.runningFlow == null) {
                            device.logger.d(device.logTag, "state = mRunningFlow is null");
                        }
                    }
                }
        }

        // This is the packet buildCommand stored under the same name.
        FotaFlags packet_2 = (FotaFlags)this.pendingCommands.get(this.name);
        // Any nonzero status marks the command NotSend.
        switch (orgStatus) {
            // For example, status 0 gives Success and status 5 gives NotSend.
            case 0:
                packet_2.status = CommandStatus.Success;
                return;
            default:
                packet_2.status = CommandStatus.NotSend;
        }

    }

    public AncStageCommand(MmiCommandManager advNotifyDriver) {
        super(advNotifyDriver);
    }
}
