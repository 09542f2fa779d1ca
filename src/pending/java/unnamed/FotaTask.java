/*
 * Runs one of two setup jobs for a ChangeHandler; the mode number given at construction picks
 * which. Mode 0 opens the FOTA binary at the handler's file path. It resets the handler and the
 * shared RaceFotaStage settings, fills the handler's stageQueue with a fixed sequence of stages
 * wired to skip each other, and then starts them. Every other mode sets the handler's role to
 * AGENT, then attaches the transport and starts the handler if it has not started yet.
 */
package unnamed;

import com.lorvevel.liblogger.LorvevelLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public final class FotaTask implements Runnable {
                public final int mode;
                public final ChangeHandler owner;

                public FotaTask(ChangeHandler owner, int i) {
                    this.mode = i;
                    this.owner = owner;
                }

                @Override // java.lang.Runnable
                public final void run() {
                    int i = this.mode;
                    ChangeHandler owner2 = this.owner;
                    // Mode 0 starts the transfer; any other value runs the connect-and-start
                    // branch below.
                    switch (i) {
                        case 0:
                            // queue the stages of a single FOTA update from the bin file
                            String fotaFileLocalPath = owner2.filePath;
                            // Without a file path the task returns and does nothing, and no status
                            // is reported.
                            if (fotaFileLocalPath != null) {
                                FotaSettings fotaMode = owner2.settings;
                                owner2.stopped = false;
                                owner2.logger.d("LorvevelRaceFotaMgr", "startSingleFota Ver:1.0");
                                LorvevelLogger lorvevelLogger = owner2.logger;
                                lorvevelLogger.d("LorvevelRaceFotaMgr", "filePath:" + fotaFileLocalPath);
                                // resetState() runs before settings and mode are copied back in,
                                // so these values are not lost to the reset.
                                owner2.resetState();
                                owner2.resumed = false;
                                owner2.settings = fotaMode;
                                owner2.mode = fotaMode.mode;
                                // option and flag are static on RaceFotaStage, so every stage
                                // queued below reads the same values.
                                RaceFotaStage.option = fotaMode.option;
                                boolean flag = fotaMode.flag;
                                RaceFotaStage.flag = flag;
                                try {
                                    // The stream is opened before any stage is queued. A missing
                                    // file therefore leaves the queue untouched and goes to the
                                    // catch below.
                                    owner2.inputStream = new FileInputStream(new File(fotaFileLocalPath));
                                    owner2.stopped = false;
                                    lorvevelLogger.d("LorvevelRaceFotaMgr", "startResumableEraseProgramFotaV2Storage Ver:1.0");
                                    // Clears any stages left from an earlier run, so only this
                                    // sequence is in the queue.
                                    owner2.clearStages();
                                    FlaggedStage flaggedStage = new FlaggedStage(owner2, false);
                                    owner2.stageQueue.offer(flaggedStage);
                                    // This same IndexedStage instance is offered again as the last
                                    // item, so it runs both near the start and at the end of the
                                    // sequence.
                                    IndexedStage indexedStage = new IndexedStage(owner2, 1);
                                    owner2.stageQueue.offer(indexedStage);
                                    owner2.stageQueue.offer(new IndexedStage(owner2, 2));
                                    // Each stage below has its counters zeroed and is given its
                                    // name, race id, race type and stage type here. The name
                                    // prefixes 12 to 15 follow the order in which the stages are
                                    // queued.
                                    GetEraseStatusStage getEraseStatusStage = new GetEraseStatusStage(owner2);
                                    getEraseStatusStage.retryCount = 0;
                                    getEraseStatusStage.completedCount = 0;
                                    getEraseStatusStage.skipCount = 0;
                                    getEraseStatusStage.name = "12_GetEraseStatus";
                                    getEraseStatusStage.raceId = 1075;
                                    getEraseStatusStage.raceType = 93;
                                    getEraseStatusStage.stageType = FotaStageType.GetEraseStatus;
                                    ComparePartitionStage comparePartitionStage = new ComparePartitionStage(owner2, 0);
                                    comparePartitionStage.completedCount = 0;
                                    comparePartitionStage.skipCount = 0;
                                    comparePartitionStage.name = "13_ComparePartition";
                                    comparePartitionStage.raceId = 1073;
                                    comparePartitionStage.raceType = 93;
                                    comparePartitionStage.stageType = FotaStageType.ComparePartition;
                                    CodedStage stage512 = new CodedStage(owner2, 512);
                                    ErasePartitionStage erasePartitionStage = new ErasePartitionStage(owner2);
                                    erasePartitionStage.retryCount = 0;
                                    erasePartitionStage.completedCount = 0;
                                    erasePartitionStage.name = "14_ErasePartition";
                                    erasePartitionStage.raceId = 1028;
                                    erasePartitionStage.raceType = 93;
                                    erasePartitionStage.stageType = FotaStageType.ErasePartition;
                                    // The same Low priority is given to both the erase and the
                                    // write stage.
                                    CommandPriority commandPriority = CommandPriority.Low;
                                    erasePartitionStage.priority = commandPriority;
                                    // The shared write offset goes back to 0 so the flash write
                                    // starts at the beginning of the file.
                                    RaceFotaStage.offset = 0;
                                    CodedStage stage513 = new CodedStage(owner2, 513);
                                    CodedStage stage528 = new CodedStage(owner2, 528);
                                    WriteFlashStage writeFlashStage = new WriteFlashStage(owner2);
                                    writeFlashStage.retryCount = 0;
                                    writeFlashStage.completedCount = 0;
                                    writeFlashStage.name = "15_WriteFlash";
                                    writeFlashStage.raceId = 1026;
                                    writeFlashStage.raceType = 91;
                                    writeFlashStage.stageType = FotaStageType.WriteFlash;
                                    writeFlashStage.priority = commandPriority;
                                    CheckIntegrityCommand checkIntegrityCommand = new CheckIntegrityCommand(owner2);
                                    // The skip links let an earlier stage drop later ones. With
                                    // Compare_stages, GetEraseStatus skips only the compare. With
                                    // CompareErase_stages it also skips stage 512 and the erase.
                                    getEraseStatusStage.addSkippedStage(SkipType.Compare_stages, comparePartitionStage);
                                    SkipType skipType = SkipType.CompareErase_stages;
                                    getEraseStatusStage.addSkippedStage(skipType, comparePartitionStage);
                                    getEraseStatusStage.addSkippedStage(skipType, stage512);
                                    getEraseStatusStage.addSkippedStage(skipType, erasePartitionStage);
                                    SkipType skipType2 = SkipType.Erase_stages;
                                    // With Erase_stages, ComparePartition skips stage 512 and the
                                    // erase. With All_stages it skips everything through
                                    // WriteFlash, so only the integrity check, stage 529 and the
                                    // final IndexedStage remain.
                                    comparePartitionStage.addSkippedStage(skipType2, stage512);
                                    comparePartitionStage.addSkippedStage(skipType2, erasePartitionStage);
                                    SkipType skipType3 = SkipType.All_stages;
                                    comparePartitionStage.addSkippedStage(skipType3, stage512);
                                    comparePartitionStage.addSkippedStage(skipType3, erasePartitionStage);
                                    comparePartitionStage.addSkippedStage(skipType3, stage513);
                                    comparePartitionStage.addSkippedStage(skipType3, stage528);
                                    comparePartitionStage.addSkippedStage(skipType3, writeFlashStage);
                                    // Queue order is: flagged stage, indexed 1, indexed 2, get
                                    // erase status, compare, 512, erase, 513, 528, write flash,
                                    // integrity check, 529, and indexed 1 again.
                                    owner2.stageQueue.offer(getEraseStatusStage);
                                    owner2.stageQueue.offer(comparePartitionStage);
                                    owner2.stageQueue.offer(stage512);
                                    owner2.stageQueue.offer(erasePartitionStage);
                                    owner2.stageQueue.offer(stage513);
                                    owner2.stageQueue.offer(stage528);
                                    owner2.stageQueue.offer(writeFlashStage);
                                    owner2.stageQueue.offer(checkIntegrityCommand);
                                    CodedStage stage529 = new CodedStage(owner2, 529);
                                    owner2.stageQueue.offer(stage529);
                                    owner2.stageQueue.offer(indexedStage);
                                    // Nothing runs until startStages(). Building the queue first
                                    // means the skip links are already in place when the first
                                    // stage runs.
                                    owner2.startStages();
                                    return;
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                    // A missing file is reported with the stage set to None,
                                    // because no stage has been queued yet.
                                    owner2.listener.onStageStatus(FotaStageType.None, TransferStatus.FOTA_BIN_FILE_NOT_FOUND);
                                    return;
                                }
                            }
                            return;
                        default:
                            try {
                                owner2.role = DeviceRole2.AGENT;
                                // A handler that has already started is left as it is, so running
                                // this task again does not attach the transport a second time. The
                                // role is still set to AGENT.
                                if (!owner2.isStarted) {
                                    owner2.transport.attach("LorvevelFOTA");
                                    owner2.start();
                                    return;
                                }
                                return;
                            } catch (Exception e2) {
                                owner2.logger.e(e2);
                                return;
                            }
                    }
                }
            }
