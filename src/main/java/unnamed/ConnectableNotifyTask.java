/*
 * Runs one deferred action chosen by taskId against the object in target, with payload as its
 * argument, and does nothing for any other taskId. For taskId 3 and 4, target is a FOTA manager
 * (FotaManager2 or RelayFotaManager) and payload a CommandType. StartFota opens the agent and
 * partner input streams and sets the static FotaCommand parameters. It then fills the manager's
 * stageQueue with a fixed run of stages linked through register, and starts it with
 * pollStageQueue. TwsCommit reports 100% partner progress and then completion to the listeners,
 * and RoleSwitch either queues one role-switch stage or lets the relay transfer go on without one.
 * For taskId 11, the address of the BluetoothDevice in payload is passed to the transport's
 * listener manager.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.media.MediaPlayer;

import com.lorvevel.liblogger.LorvevelLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.List;
import java.util.Queue;

/**
 * A deferred SDK action, selected by taskId: 3 and 4 carry out a FOTA action (start, TWS commit, role switch) on the AB1568 and the
 * relay FOTA manager, 11 tells a GATT link's listeners that the device can be connected.
 */
public final class ConnectableNotifyTask implements Runnable {
    /**
     * Picks the branch of run(). Only 3, 4 and 11 do anything; any other value reaches the default
     * branch and returns at once.
     */
    public final int taskId;
    /**
     * The object the action works on. Its runtime type must match taskId: FotaManager2 for 3,
     * RelayFotaManager for 4 and LorvevelGattTransport for 11. Otherwise the unchecked cast in
     * run() throws ClassCastException.
     */
    public final Object target;
    /**
     * The action's argument: a CommandType for 3 and 4, a BluetoothDevice for 11. Unlike the other
     * two fields it is not final.
     */
    public Object payload;

    /**
     * Stores the three values as given, with no checks. A wrong pairing of taskId, target and
     * payload shows up only when run() casts them.
     */
    public ConnectableNotifyTask(int taskId, Object target, Object payload) {
        this.taskId = taskId;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Each branch casts target and payload once at its top, so a mismatched task fails there
     * before it changes any manager state.
     */
    @Override
    public final void run() {
        switch (taskId) {
            // The three ifs below compare the same enum value with ==, so at most one of them runs
            // for a given payload. A CommandType matching none of them does nothing.
            case 3: {
                FotaManager2 manager = (FotaManager2) target;
                // The listener list is read once. A listener added while the loops below are
                // running is seen only if the list itself reflects it.
                List<ProgressListener> fotaProgressListeners = manager.listeners;
                LorvevelLogger logger = manager.logger;
                CommandType eventNew = (CommandType) payload;

                if (CommandType.StartFota == eventNew) {
                    // With no file path, no stream is opened, no stage is queued and the branch
                    // only logs.
                    if (manager.filePath != null) {
                        final String binFilePath = manager.filePath;
                        TransferConfig ddbProp = manager.partnerConfig;
                        // chunkSize is read from a static field of FotaManager2, so every manager
                        // instance shares it.
                        int chunkSize = FotaManager2.chunkSize;
                        logger.d("AirohaFotaMgr1568", "function = startDualFotaExt(...); Ver:1.0");
                        logger.d("AirohaFotaMgr1568", "variable = agentFilePath: " + binFilePath);
                        logger.d("AirohaFotaMgr1568", "variable = partnerFilePath: " + null);
                        manager.partnerConfig = ddbProp;
                        // Clears the cancel flag before the new run is built, so a cancel request
                        // from an earlier run does not carry over.
                        manager.cancelRequested = false;
                        // These FotaCommand settings are static, so they apply to every stage built
                        // below.
                        FotaCommand.size = ddbProp.attempts;
                        // The config and stage fields have different names. attempts goes into
                        // size and intervalMs into version, while mode and chunkSize keep their
                        // names.
                        FotaCommand.version = ddbProp.intervalMs;
                        FotaCommand.mode = ddbProp.mode;
                        FotaCommand.chunkSize = chunkSize;
                        try {
                            // On any exception opening the agent file, the error is logged,
                            // reported through reportError with its message, and run returns
                            // before any stage is queued.
                            manager.agentInput = new FileInputStream(new File(binFilePath));
                        } catch (Exception e) {
                            logger.e(e);
                            manager.reportError(e.getMessage());
                            return;
                        }

                        try {
                            // The partner stream opens the same path a second time, so agent and
                            // partner each read the one image through their own stream. If the
                            // file is missing, the error is reported and run returns.
                            manager.partnerInput = new FileInputStream(new File(binFilePath));
                        } catch (FileNotFoundException notFound) {
                            notFound.printStackTrace();
                            manager.reportError(notFound.getMessage());
                            return;
                        }

                        manager.logger.d("AirohaFotaMgr1568", "function = startTwsResumableEraseFotaV2StorageExt()");
                        // renewStageQueue runs before any offer, so the whole sequence below goes
                        // into the queue that pollStageQueue will read.
                        manager.renewStageQueue();
                        // Three lead stages go first: a FotaStepCommand with 2, a ResumeStage with
                        // true, and a FotaStepCommand with 10.
                        manager.stageQueue.offer(new FotaStepCommand(manager, 2));
                        manager.stageQueue.offer(new ResumeStage(manager, true));
                        manager.stageQueue.offer(new FotaStepCommand(manager, 10));
                        // These stages are all built before any is queued, because register needs
                        // both the owning stage and the linked stage to exist already.
                        FotaCommand mFotaStageRelayRoleSwapped = new CompareExtStep(manager);
                        FotaCommand mFotaStageWritePartnerNewFW = new TwsEraseStage(manager);
                        FotaCommand mFotaStageStartPartner = new FotaStepCommand(manager, 7);
                        FotaCommand mFotaStageEraseNewFWRegion = new FotaStepCommand(manager, 8);
                        // Start, end and data-check packets are FotaWriteState objects told apart
                        // by their two arguments. For example, the start packet is built as (768,
                        // 1) and its size-zero twin as (768, 0).
                        FotaWriteState mFotaStageWriteStartPacket = new FotaWriteState(manager, 768, 1);
                        FotaWriteState mFotaStageWriteStartPacketSizeZero = new FotaWriteState(manager, 768, 0);
                        FotaCommand mFotaStageWriteNewFW = new ProgramFlashStage(manager);
                        FotaWriteState mFotaStageWriteEndPacket = new FotaWriteState(manager, 769, 1);
                        FotaWriteState mFotaStageWriteEndPacketSizeZero = new FotaWriteState(manager, 769, 0);
                        FotaWriteState mFotaStageWriteDataCheckPacket = new FotaWriteState(manager, 784, 1);
                        FotaCommand mFotaStageCheckNewFWCheckSum = new CheckIntegrityCommand2(manager, (byte) 0);
                        FotaCommand mFotaStageWritePartnerStateCheckIntegrity = new PartnerStateStage(manager, (byte) 0);
                        FotaWriteState mFotaStageRebootPartner_1 = new FotaWriteState(manager, 785, 1);
                        FotaCommand mFotaStageCheckPartnerStateIntegrity = new PartnerStateStage(manager, (byte) 1);
                        FotaWriteState mFotaStageCheckPartnerStateIntegrity_2 = new FotaWriteState(manager, 785, 0);
                        FotaCommand mFotaStageExtraPollingResult = new FotaStepCommand(manager, 6);
                        // register links a later stage to an earlier one under a FotaPackage
                        // group. One instance can sit in several groups and in the queue at once.
                        // For example, mFotaStageCheckPartnerStateIntegrity_2 is linked to two
                        // stages and is also queued on its own.
                        mFotaStageWritePartnerStateCheckIntegrity.register(FotaPackage.WritePartnerStateCheckIntegrity_stages, mFotaStageCheckPartnerStateIntegrity);
                        mFotaStageWritePartnerStateCheckIntegrity.register(FotaPackage.WritePartnerStateCheckIntegrity_stages, mFotaStageCheckPartnerStateIntegrity_2);
                        mFotaStageCheckPartnerStateIntegrity.register(FotaPackage.WritePartnerStateCheckIntegrity_stages, mFotaStageCheckPartnerStateIntegrity_2);
                        // mFotaStageRelayRoleSwapped holds two groups. Compare_stages has four
                        // stages and CompareErase_stages has seven. Both groups include
                        // mFotaStageWritePartnerNewFW, which is itself queued next.
                        mFotaStageRelayRoleSwapped.register(FotaPackage.Compare_stages, mFotaStageWritePartnerNewFW);
                        mFotaStageRelayRoleSwapped.register(FotaPackage.Compare_stages, mFotaStageStartPartner);
                        mFotaStageRelayRoleSwapped.register(FotaPackage.Compare_stages, mFotaStageWriteStartPacket);
                        mFotaStageRelayRoleSwapped.register(FotaPackage.Compare_stages, mFotaStageWriteEndPacket);
                        mFotaStageRelayRoleSwapped.register(FotaPackage.CompareErase_stages, mFotaStageWritePartnerNewFW);
                        mFotaStageRelayRoleSwapped.register(FotaPackage.CompareErase_stages, mFotaStageEraseNewFWRegion);
                        mFotaStageRelayRoleSwapped.register(FotaPackage.CompareErase_stages, mFotaStageWriteStartPacket);
                        mFotaStageRelayRoleSwapped.register(FotaPackage.CompareErase_stages, mFotaStageWriteStartPacketSizeZero);
                        mFotaStageRelayRoleSwapped.register(FotaPackage.CompareErase_stages, mFotaStageWriteNewFW);
                        mFotaStageRelayRoleSwapped.register(FotaPackage.CompareErase_stages, mFotaStageWriteEndPacket);
                        mFotaStageRelayRoleSwapped.register(FotaPackage.CompareErase_stages, mFotaStageWriteEndPacketSizeZero);
                        // mFotaStageWritePartnerNewFW owns four groups. Erase_stages has six
                        // stages and Client_Erase_stages three. All_stages has eight, adding the
                        // data check and checksum stages, and Sinlge_StateUpdate_stages has three.
                        mFotaStageWritePartnerNewFW.register(FotaPackage.Erase_stages, mFotaStageEraseNewFWRegion);
                        mFotaStageWritePartnerNewFW.register(FotaPackage.Erase_stages, mFotaStageWriteStartPacket);
                        mFotaStageWritePartnerNewFW.register(FotaPackage.Erase_stages, mFotaStageWriteStartPacketSizeZero);
                        mFotaStageWritePartnerNewFW.register(FotaPackage.Erase_stages, mFotaStageWriteNewFW);
                        mFotaStageWritePartnerNewFW.register(FotaPackage.Erase_stages, mFotaStageWriteEndPacket);
                        mFotaStageWritePartnerNewFW.register(FotaPackage.Erase_stages, mFotaStageWriteEndPacketSizeZero);
                        mFotaStageWritePartnerNewFW.register(FotaPackage.Client_Erase_stages, mFotaStageEraseNewFWRegion);
                        mFotaStageWritePartnerNewFW.register(FotaPackage.Client_Erase_stages, mFotaStageWriteStartPacketSizeZero);
                        mFotaStageWritePartnerNewFW.register(FotaPackage.Client_Erase_stages, mFotaStageWriteEndPacketSizeZero);
                        mFotaStageWritePartnerNewFW.register(FotaPackage.All_stages, mFotaStageEraseNewFWRegion);
                        mFotaStageWritePartnerNewFW.register(FotaPackage.All_stages, mFotaStageWriteStartPacket);
                        mFotaStageWritePartnerNewFW.register(FotaPackage.All_stages, mFotaStageWriteStartPacketSizeZero);
                        mFotaStageWritePartnerNewFW.register(FotaPackage.All_stages, mFotaStageWriteNewFW);
                        mFotaStageWritePartnerNewFW.register(FotaPackage.All_stages, mFotaStageWriteEndPacket);
                        mFotaStageWritePartnerNewFW.register(FotaPackage.All_stages, mFotaStageWriteEndPacketSizeZero);
                        mFotaStageWritePartnerNewFW.register(FotaPackage.All_stages, mFotaStageWriteDataCheckPacket);
                        mFotaStageWritePartnerNewFW.register(FotaPackage.All_stages, mFotaStageCheckNewFWCheckSum);
                        mFotaStageWritePartnerNewFW.register(FotaPackage.Sinlge_StateUpdate_stages, mFotaStageStartPartner);
                        mFotaStageWritePartnerNewFW.register(FotaPackage.Sinlge_StateUpdate_stages, mFotaStageWriteStartPacket);
                        mFotaStageWritePartnerNewFW.register(FotaPackage.Sinlge_StateUpdate_stages, mFotaStageWriteEndPacket);
                        // The queue order is the three lead stages and then these sixteen in the
                        // listed order, nineteen stages in all. The linked groups refer to the
                        // same objects, not to copies.
                        manager.stageQueue.offer(mFotaStageRelayRoleSwapped);
                        manager.stageQueue.offer(mFotaStageWritePartnerNewFW);
                        manager.stageQueue.offer(mFotaStageStartPartner);
                        manager.stageQueue.offer(mFotaStageEraseNewFWRegion);
                        manager.stageQueue.offer(mFotaStageWriteStartPacket);
                        manager.stageQueue.offer(mFotaStageWriteStartPacketSizeZero);
                        manager.stageQueue.offer(mFotaStageWriteNewFW);
                        manager.stageQueue.offer(mFotaStageWriteEndPacket);
                        manager.stageQueue.offer(mFotaStageWriteEndPacketSizeZero);
                        manager.stageQueue.offer(mFotaStageWriteDataCheckPacket);
                        manager.stageQueue.offer(mFotaStageCheckNewFWCheckSum);
                        manager.stageQueue.offer(mFotaStageWritePartnerStateCheckIntegrity);
                        manager.stageQueue.offer(mFotaStageRebootPartner_1);
                        manager.stageQueue.offer(mFotaStageCheckPartnerStateIntegrity);
                        manager.stageQueue.offer(mFotaStageCheckPartnerStateIntegrity_2);
                        manager.stageQueue.offer(mFotaStageExtraPollingResult);
                        // Polling starts only after every stage is queued and linked, so the first
                        // stage never runs against a half-built sequence.
                        manager.pollStageQueue();
                    } else {
                        // Reached only when filePath is null. Nothing else is changed and no
                        // listener is told.
                        logger.d("AirohaFotaMgr1568", "state = Both mFilePath and mBinayFile are null!");
                    }
                }

                // startPingTimer runs before any listener is called.
                if (CommandType.TwsCommit == eventNew) {
                    manager.startPingTimer();
                    // Two separate passes: every non-null listener gets onProgress(100, PARTNER)
                    // before any listener gets onTransferCompleted. Null entries in the list are
                    // skipped in both passes.
                    for (ProgressListener listener : fotaProgressListeners) {
                        if (listener != null) {
                            listener.onProgress(100, EarbudRole.PARTNER);
                        }
                    }

                    for (ProgressListener listener : fotaProgressListeners) {
                        if (listener != null) {
                            listener.onTransferCompleted();
                        }
                    }
                }

                // Each RoleSwitch request raises commitCount, and this code never lowers it.
                // Requests one to three queue a role-switch stage. The fourth, with a count of 4
                // and so greater than 3, reports "RHO more than 3 times" and notifies RHO_FAIL
                // instead.
                if (CommandType.RoleSwitch == eventNew) {
                    logger.d("AirohaFotaMgr1568", "function = doRoleSwitch()");
                    manager.cancelRequested = false;
                    // isDoingRoleSwitch is set before the limit check and is not cleared on the
                    // failing path here.
                    manager.isDoingRoleSwitch = true;
                    ++manager.commitCount;
                    // renewStageQueue runs before the limit check, so it happens on both the
                    // queuing and the failing path.
                    manager.renewStageQueue();
                    if (manager.commitCount > 3) {
                        manager.reportError("RHO more than 3 times");
                        manager.notifyErrorCode(FotaError.RHO_FAIL);
                    } else {
                        Queue<FotaCommand> stageQueue = manager.stageQueue;
                        // The role-switch request is a FotaStepCommand with 0, and its race type,
                        // timeout and tag are set before it is queued.
                        FotaCommand roleSwitchStage = new FotaStepCommand(manager, 0);
                        // Race type 93 with a 15000 ms timeout.
                        roleSwitchStage.raceType = 93;
                        roleSwitchStage.timeoutMillis = 15000;
                        roleSwitchStage.tag = "FotaStageRoleSwitch";
                        stageQueue.offer(roleSwitchStage);
                        // Only the single role-switch stage is in the renewed queue when polling
                        // starts.
                        manager.pollStageQueue();
                    }
                }
                break;
            }
            // The relay manager follows the same steps as case 3. The one difference on StartFota
            // is that the partner stream can come from a separate file, relayFilePath.
            case 4: {
                RelayFotaManager context = (RelayFotaManager) target;
                List<ProgressListener> fotaProgressListeners2 = context.listeners;
                LorvevelLogger logger2 = context.logger;
                CommandType eventNew2 = (CommandType) payload;

                if (CommandType.StartFota == eventNew2) {
                    if (context.filePath != null) {
                        final String binFilePath = context.filePath;
                        // relayFilePath may be null. This decides which file the partner stream
                        // opens.
                        String binFilePath_partner = context.relayFilePath;
                        TransferConfig ddbProp = context.partnerConfig;
                        int chunkSize = RelayFotaManager.chunkSize;
                        logger2.d(
                                "AirohaFotaMgr1568Relay", "function = startDualFotaExt(...); Ver:" +
                                        "1.0");
                        logger2.d(
                                "AirohaFotaMgr1568Relay", "variable = agentFilePath: " +
                                        binFilePath);
                        logger2.d(
                                "AirohaFotaMgr1568Relay", "variable = partnerFilePath: " +
                                        binFilePath_partner);
                        context.partnerConfig = ddbProp;
                        context.cancelRequested = false;
                        // These static FotaCommand settings are shared with case 3, so whichever
                        // start ran last sets them for all stages.
                        FotaCommand.size = ddbProp.attempts;
                        FotaCommand.version = ddbProp.intervalMs;
                        FotaCommand.mode = ddbProp.mode;
                        FotaCommand.chunkSize = chunkSize;
                        try {
                            // An agent file that cannot be opened is reported and ends the run
                            // before the partner file is tried.
                            context.agentInput = new FileInputStream(new File(binFilePath));
                        } catch (Exception e) {
                            logger2.e(e);
                            context.reportError(e.getMessage());
                            return;
                        }

                        // With a partner path, the partner stream reads that file. With null, it
                        // falls back to the agent file, as case 3 always does. For example,
                        // relayFilePath null and filePath "a.bin" gives two streams over "a.bin".
                        if (binFilePath_partner != null) {
                            try {
                                context.partnerInput = new FileInputStream(new File(binFilePath_partner));
                            } catch (FileNotFoundException notFound) {
                                notFound.printStackTrace();
                                context.reportError(notFound.getMessage());
                                return;
                            }
                        } else {
                            try {
                                context.partnerInput = new FileInputStream(new File(binFilePath));
                            } catch (FileNotFoundException notFound) {
                                notFound.printStackTrace();
                                context.reportError(notFound.getMessage());
                                return;
                            }
                        }

                        context.logger.d(
                                "AirohaFotaMgr1568Relay", "function = startTwsResumableEraseFotaV2StorageExt()");
                        // The queue is renewed and then filled with the same nineteen stages and
                        // links as case 3, built against the relay manager.
                        context.renewStageQueue();
                        context.stageQueue.offer(new FotaStepCommand(context, 2));
                        context.stageQueue.offer(new ResumeStage(context, true));
                        context.stageQueue.offer(new FotaStepCommand(context, 10));
                        FotaCommand mFotaStageRelayRoleSwapped = new CompareExtStep(context);
                        FotaCommand mFotaStageWritePartnerNewFW = new TwsEraseStage(context);
                        FotaCommand mFotaStageStartPartner = new FotaStepCommand(context, 7);
                        FotaCommand mFotaStageEraseNewFWRegion = new FotaStepCommand(context, 8);
                        FotaWriteState mFotaStageWriteStartPacket = new FotaWriteState(context, 768, 1);
                        FotaWriteState mFotaStageWriteStartPacketSizeZero = new FotaWriteState(context, 768, 0);
                        FotaCommand mFotaStageWriteNewFW = new ProgramFlashStage(context);
                        FotaWriteState mFotaStageWriteEndPacket = new FotaWriteState(context, 769, 1);
                        FotaWriteState mFotaStageWriteEndPacketSizeZero = new FotaWriteState(context, 769, 0);
                        FotaWriteState mFotaStageWriteDataCheckPacket = new FotaWriteState(context, 784, 1);
                        FotaCommand mFotaStageCheckNewFWCheckSum = new CheckIntegrityCommand2(context, (byte) 0);
                        FotaCommand mFotaStageWritePartnerStateCheckIntegrity = new PartnerStateStage(context, (byte) 0);
                        FotaWriteState mFotaStageRebootPartner_1 = new FotaWriteState(context, 785, 1);
                        FotaCommand mFotaStageCheckPartnerStateIntegrity = new PartnerStateStage(context, (byte) 1);
                        FotaWriteState mFotaStageCheckPartnerStateIntegrity_2 = new FotaWriteState(context, 785, 0);
                        FotaCommand mFotaStageExtraPollingResult = new FotaStepCommand(context, 6);
                        mFotaStageWritePartnerStateCheckIntegrity.register(FotaPackage.WritePartnerStateCheckIntegrity_stages, mFotaStageCheckPartnerStateIntegrity);
                        mFotaStageWritePartnerStateCheckIntegrity.register(
                                FotaPackage.WritePartnerStateCheckIntegrity_stages, mFotaStageCheckPartnerStateIntegrity_2);
                        mFotaStageCheckPartnerStateIntegrity.register(FotaPackage.WritePartnerStateCheckIntegrity_stages, mFotaStageCheckPartnerStateIntegrity_2);
                        mFotaStageRelayRoleSwapped.register(FotaPackage.Compare_stages, mFotaStageWritePartnerNewFW);
                        mFotaStageRelayRoleSwapped.register(FotaPackage.Compare_stages, mFotaStageStartPartner);
                        mFotaStageRelayRoleSwapped.register(FotaPackage.Compare_stages, mFotaStageWriteStartPacket);
                        mFotaStageRelayRoleSwapped.register(FotaPackage.Compare_stages, mFotaStageWriteEndPacket);
                        mFotaStageRelayRoleSwapped.register(FotaPackage.CompareErase_stages, mFotaStageWritePartnerNewFW);
                        mFotaStageRelayRoleSwapped.register(FotaPackage.CompareErase_stages, mFotaStageEraseNewFWRegion);
                        mFotaStageRelayRoleSwapped.register(FotaPackage.CompareErase_stages, mFotaStageWriteStartPacket);
                        mFotaStageRelayRoleSwapped.register(
                                FotaPackage.CompareErase_stages, mFotaStageWriteStartPacketSizeZero);
                        mFotaStageRelayRoleSwapped.register(FotaPackage.CompareErase_stages, mFotaStageWriteNewFW);
                        mFotaStageRelayRoleSwapped.register(FotaPackage.CompareErase_stages, mFotaStageWriteEndPacket);
                        mFotaStageRelayRoleSwapped.register(FotaPackage.CompareErase_stages, mFotaStageWriteEndPacketSizeZero);
                        mFotaStageWritePartnerNewFW.register(FotaPackage.Erase_stages, mFotaStageEraseNewFWRegion);
                        mFotaStageWritePartnerNewFW.register(FotaPackage.Erase_stages, mFotaStageWriteStartPacket);
                        mFotaStageWritePartnerNewFW.register(
                                FotaPackage.Erase_stages, mFotaStageWriteStartPacketSizeZero);
                        mFotaStageWritePartnerNewFW.register(FotaPackage.Erase_stages, mFotaStageWriteNewFW);
                        mFotaStageWritePartnerNewFW.register(FotaPackage.Erase_stages, mFotaStageWriteEndPacket);
                        mFotaStageWritePartnerNewFW.register(FotaPackage.Erase_stages, mFotaStageWriteEndPacketSizeZero);
                        mFotaStageWritePartnerNewFW.register(
                                FotaPackage.Client_Erase_stages, mFotaStageEraseNewFWRegion);
                        mFotaStageWritePartnerNewFW.register(
                                FotaPackage.Client_Erase_stages, mFotaStageWriteStartPacketSizeZero);
                        mFotaStageWritePartnerNewFW.register(
                                FotaPackage.Client_Erase_stages, mFotaStageWriteEndPacketSizeZero);
                        mFotaStageWritePartnerNewFW.register(FotaPackage.All_stages, mFotaStageEraseNewFWRegion);
                        mFotaStageWritePartnerNewFW.register(FotaPackage.All_stages, mFotaStageWriteStartPacket);
                        mFotaStageWritePartnerNewFW.register(
                                FotaPackage.All_stages, mFotaStageWriteStartPacketSizeZero);
                        mFotaStageWritePartnerNewFW.register(FotaPackage.All_stages, mFotaStageWriteNewFW);
                        mFotaStageWritePartnerNewFW.register(FotaPackage.All_stages, mFotaStageWriteEndPacket);
                        mFotaStageWritePartnerNewFW.register(
                                FotaPackage.All_stages, mFotaStageWriteEndPacketSizeZero);
                        mFotaStageWritePartnerNewFW.register(
                                FotaPackage.All_stages, mFotaStageWriteDataCheckPacket);
                        mFotaStageWritePartnerNewFW.register(
                                FotaPackage.All_stages, mFotaStageCheckNewFWCheckSum);
                        mFotaStageWritePartnerNewFW.register(FotaPackage.Sinlge_StateUpdate_stages, mFotaStageStartPartner);
                        mFotaStageWritePartnerNewFW.register(
                                FotaPackage.Sinlge_StateUpdate_stages, mFotaStageWriteStartPacket);
                        mFotaStageWritePartnerNewFW.register(
                                FotaPackage.Sinlge_StateUpdate_stages, mFotaStageWriteEndPacket);
                        context.stageQueue.offer(mFotaStageRelayRoleSwapped);
                        context.stageQueue.offer(mFotaStageWritePartnerNewFW);
                        context.stageQueue.offer(mFotaStageStartPartner);
                        context.stageQueue.offer(mFotaStageEraseNewFWRegion);
                        context.stageQueue.offer(mFotaStageWriteStartPacket);
                        context.stageQueue.offer(mFotaStageWriteStartPacketSizeZero);
                        context.stageQueue.offer(mFotaStageWriteNewFW);
                        context.stageQueue.offer(mFotaStageWriteEndPacket);
                        context.stageQueue.offer(mFotaStageWriteEndPacketSizeZero);
                        context.stageQueue.offer(mFotaStageWriteDataCheckPacket);
                        context.stageQueue.offer(mFotaStageCheckNewFWCheckSum);
                        context.stageQueue.offer(mFotaStageWritePartnerStateCheckIntegrity);
                        context.stageQueue.offer(mFotaStageRebootPartner_1);
                        context.stageQueue.offer(mFotaStageCheckPartnerStateIntegrity);
                        context.stageQueue.offer(mFotaStageCheckPartnerStateIntegrity_2);
                        context.stageQueue.offer(mFotaStageExtraPollingResult);
                        // Polling begins only after the last stage is offered.
                        context.pollStageQueue();
                    } else {
                        // Reached only when filePath is null, whatever relayFilePath holds.
                        logger2.d("AirohaFotaMgr1568Relay", "state = Both mFilePath and mBinayFile are null!");
                    }
                }

                // Same order as case 3: the ping timer first, then progress 100 to all non-null
                // listeners, then completion to all of them.
                if (CommandType.TwsCommit == eventNew2) {
                    context.startPingTimer();
                    for (ProgressListener lis : fotaProgressListeners2) {
                        if (lis != null) {
                            lis.onProgress(100, EarbudRole.PARTNER);
                        }
                    }

                    for (ProgressListener listener : fotaProgressListeners2) {
                        if (listener != null) {
                            listener.onTransferCompleted();
                        }
                    }
                }

                // This flow does no role switch. Timers are stopped, the background task runs on a
                // new thread, and rhoCount is left unchanged.
                if (CommandType.RoleSwitch == eventNew2) {
                    logger2.d(
                            "AirohaFotaMgr1568Relay", "function = doRoleSwitch(): don't need RHO" +
                                    ", continue to relay fota");
                    // Unlike case 3, this branch neither touches the stage queue nor checks a
                    // retry limit.
                    context.cancelRetryTimers();
                    context.cancelLongPacketTimer();
                    RelayFotaManager.startBackgroundTask(context);
                }
                break;
            }
            case 11: {
                // The device advertises again after scanning stopped: the link's watchers and
                // host sessions hear that it can be connected.
                final LorvevelGattTransport transport = (LorvevelGattTransport) target;
                final BluetoothDevice device = (BluetoothDevice) payload;
                // Only the address string is passed on. A null payload would throw
                // NullPointerException here before any listener is called.
                transport.listenerMgr.notifyConnectable(device.getAddress());
                break;
            }
            default:
                break;
        }
    }
}
