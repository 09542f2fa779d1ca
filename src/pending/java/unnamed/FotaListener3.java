/*
 * Turns firmware-update callbacks into state on a shared FirmwareUpdater: version strings, the
 * new-file-system flag, status, and the FotaInfo and RofsInfo objects. Each time a callback
 * completes a FotaInfo or RofsInfo, it assigns it and calls notify on updater.mFlowLock inside a
 * synchronized block, which wakes one thread waiting on that lock, if any. Single-device callbacks
 * finish with one version, while dual callbacks wait until both sides have reported. The flag
 * stored by onFileSystemTypeReceived must arrive before a state callback for that callback to
 * choose the 2M flash size and check for a new file system.
 */
package unnamed;

import com.lorvevel.sdk.api.ota.FotaInfo;
import com.lorvevel.sdk.api.ota.RofsInfo;
import com.lorvevel.sdk.api.utils.FotaStatus;

public final class FotaListener3 implements FotaListener2 {

	/**
	 * Shared updater that every callback reads from and writes into; this listener keeps no state
	 * of its own.
	 */
	public final FirmwareUpdater updater;

	public FotaListener3(FirmwareUpdater fotaDeviceRequest) {
		this.updater = fotaDeviceRequest;
	}

	@Override
	public void onAgentStateUpdated(SingleFotaInfo singleFotaInfo) {
		FirmwareUpdater fotaDeviceRequest = this.updater;
		fotaDeviceRequest.singleFotaInfo = singleFotaInfo;
		// Stores the agent version as leftVersion; if it is null, only a log line follows, and no
		// FotaInfo is built and no waiter is woken.
		String str = fotaDeviceRequest.leftVersion = singleFotaInfo.version;
		if (str != null) {
			fotaDeviceRequest.logger.d("AB1562FotaControl", "variable = mLeftVersion: " + this.updater.leftVersion);
			this.updater.logger.d("AB1562FotaControl", "variable = agentFotaState: " + this.updater.singleFotaInfo.state);
			this.updater.logger.d("AB1562FotaControl", "variable = FotaStatus: " + this.updater.statusHolder.fotaStatus);
			FotaInfo.FlashSizeEnum flashSizeEnum = FotaInfo.FlashSizeEnum.FLASH_4M;
			FirmwareUpdater fotaDeviceRequest3 = this.updater;
			if (fotaDeviceRequest3.fileSystemType) {
				flashSizeEnum = FotaInfo.FlashSizeEnum.FLASH_2M;
				// Only these two agent states mark a new file system, and only when the file
				// system flag is set; any other state clears the flag.
				if (fotaDeviceRequest3.singleFotaInfo.state.equals("01 01") || this.updater.singleFotaInfo.state.equals("02 22")) {
					this.updater.newFileSystem = true;
					try {
						// Replace the leading version component with "0"
						String[] split = this.updater.leftVersion.split("\\.");
						// Zeroes the first dot-separated component and rejoins the rest, so
						// "1.2.3" becomes "0.2.3", and a version with no dot such as "5" becomes
						// "0".
						split[0] = "0";
						String str2 = "";
						for (int i = 0; i < split.length; i++) {
							str2 = str2 + split[i];
							if (i != split.length - 1) {
								str2 = str2 + ".";
							}
						}
						this.updater.leftVersion = str2;
					} catch (Exception e) {
						this.updater.logger.e(e);
					}
				} else {
					this.updater.newFileSystem = false;
				}
			} else {
				this.updater.newFileSystem = false;
			}
			// The FotaInfo is assigned under the lock before notify, so the woken thread sees it;
			// the second version is null because only one device reported.
			synchronized (this.updater.mFlowLock) {
				FirmwareUpdater fotaDeviceRequest4 = this.updater;
				fotaDeviceRequest4.fotaInfo = new FotaInfo(fotaDeviceRequest4.leftVersion, null, flashSizeEnum, fotaDeviceRequest4.newFileSystem);
				this.updater.logger.d("AB1562FotaControl", "state = notify FlowLock");
				this.updater.mFlowLock.notify();
			}
			return;
		}
		fotaDeviceRequest.logger.d("AB1562FotaControl", "state = mLeftVersion is null");
	}

	@Override
	public void onDualStateUpdated(FotaInfoHolder fotaInfoHolder) {
		this.updater.fotaInfoHolder = fotaInfoHolder;
		// Side 2 means the agent is the right device, so the agent version goes to rightVersion
		// and the partner version to leftVersion; any other side maps them the other way round.
		if (fotaInfoHolder.side == 2) {
			this.updater.rightVersion = this.updater.fotaInfoHolder.agentVersion;
			this.updater.leftVersion = this.updater.fotaInfoHolder.partnerVersion;
		} else {
			this.updater.rightVersion = this.updater.fotaInfoHolder.partnerVersion;
			this.updater.leftVersion = this.updater.fotaInfoHolder.agentVersion;
		}
		// Until both versions are known this callback stores them and does nothing else, so a
		// later call with both present completes the FotaInfo.
		if (this.updater.leftVersion != null && this.updater.rightVersion != null) {
			this.updater.logger.d("AB1562FotaControl", "variable = mLeftVersion: " + this.updater.leftVersion);
			this.updater.logger.d("AB1562FotaControl", "variable = mRightVersion: " + this.updater.rightVersion);
			this.updater.logger.d("AB1562FotaControl", "variable = agentFotaState: " + this.updater.fotaInfoHolder.agentState);
			this.updater.logger.d("AB1562FotaControl", "variable = partnerFotaState: " + this.updater.fotaInfoHolder.partnerState);
			this.updater.logger.d("AB1562FotaControl", "variable = FotaStatus: " + this.updater.statusHolder.fotaStatus);
			FotaInfo.FlashSizeEnum flashSizeEnum = FotaInfo.FlashSizeEnum.FLASH_4M;
			FirmwareUpdater fotaDeviceRequest2 = this.updater;
			if (fotaDeviceRequest2.fileSystemType) {
				flashSizeEnum = FotaInfo.FlashSizeEnum.FLASH_2M;
				// Both devices must be in the same state, either both "01 01" or both "03 22"; a
				// mixed pair counts as no new file system.
				if ((fotaDeviceRequest2.fotaInfoHolder.agentState.equals("01 01") && this.updater.fotaInfoHolder.partnerState.equals("01 01")) || (this.updater.fotaInfoHolder.agentState.equals("03 22") && this.updater.fotaInfoHolder.partnerState.equals("03 22"))) {
					this.updater.newFileSystem = true;
					try {
						// Replace the leading version component with "0"
						String[] split = (this.updater.swapped ? this.updater.rightVersion : this.updater.leftVersion).split("\\.");
						split[0] = "0";
						String str = "";
						for (int i = 0; i < split.length; i++) {
							str = str + split[i];
							if (i != split.length - 1) {
								str = str + ".";
							}
						}
						if (this.updater.swapped) {
							this.updater.rightVersion = str;
						} else {
							this.updater.leftVersion = str;
						}
					} catch (Exception e) {
						this.updater.logger.e(e);
					}
				} else {
					this.updater.newFileSystem = false;
				}
			} else {
				this.updater.newFileSystem = false;
			}
			synchronized (this.updater.mFlowLock) {
				FirmwareUpdater fotaDeviceRequest3 = this.updater;
				if (fotaDeviceRequest3.swapped) {
					// The swapped order puts rightVersion first, and the same ordering is used for
					// RofsInfo.
					fotaDeviceRequest3.fotaInfo = new FotaInfo(fotaDeviceRequest3.rightVersion, fotaDeviceRequest3.leftVersion, flashSizeEnum, fotaDeviceRequest3.newFileSystem);
				} else {
					fotaDeviceRequest3.fotaInfo = new FotaInfo(fotaDeviceRequest3.leftVersion, fotaDeviceRequest3.rightVersion, flashSizeEnum, fotaDeviceRequest3.newFileSystem);
				}
				this.updater.logger.d("AB1562FotaControl", "state = notify FlowLock");
				this.updater.mFlowLock.notify();
			}
		}
	}

	@Override
	public void onDualStateReset() {
	}

	@Override
	public void onAvailableDualActionUpdated(DualAction dualAction) {
		this.updater.logger.d("AB1562FotaControl", "function = onAvailableDualActionUpdated: " + dualAction);
		if (dualAction == DualAction.RestoreNewFileSystem) {
			this.updater.newFileSystem = true;
			// The status is stored in statusHolder and the same value is passed to applyStatus in
			// one step.
			FirmwareUpdater.applyStatus(this.updater, this.updater.statusHolder.fotaStatus = FotaStatus.STATUS_READY_TO_UPDATE_FILESYSTEM);
		}
	}

	@Override
	public void onProgressChanged(int i, int i2) {
	}

	@Override
	public void onAvailableSingleActionUpdated(SingleAction singleAction) {
		this.updater.logger.d("AB1562FotaControl", "function = onAvailableSingleActionUpdated: " + singleAction);
		if (singleAction == SingleAction.RestoreNewFileSystem) {
			this.updater.newFileSystem = true;
			FirmwareUpdater.applyStatus(this.updater, this.updater.statusHolder.fotaStatus = FotaStatus.STATUS_READY_TO_UPDATE_FILESYSTEM);
		}
	}

	@Override
	public void onFileSystemVersionReceived(DeviceRole2 deviceRole2, String str) {
		this.updater.logger.d("AB1562FotaControl", "function = onFileSystemVersionReceived: role: " + deviceRole2 + "; version: " + str);
		if (this.updater.dualMode) {
			// Uses the side taken from fotaInfoHolder, which onDualStateUpdated sets. The XOR
			// sends an agent version on side 1 to the left slot, and a partner version on side 2
			// to the left slot as well; the other two cases go to the right slot.
			if (deviceRole2 == DeviceRole2.AGENT ^ (this.updater.fotaInfoHolder.side == 2)) {
				this.updater.leftRofsVersion = str;
			} else {
				this.updater.rightRofsVersion = str;
			}
		}
		// In single mode one report is enough, so RofsInfo is built with a null second version and
		// the waiter is woken at once.
		if (!this.updater.dualMode) {
			synchronized (this.updater.mFlowLock) {
				this.updater.rofsInfo = new RofsInfo(str, null);
				this.updater.logger.d("AB1562FotaControl", "state = notify FlowLock");
				this.updater.mFlowLock.notify();
			}
		} else if (this.updater.leftRofsVersion != null && this.updater.rightRofsVersion != null) {
			synchronized (this.updater.mFlowLock) {
				FirmwareUpdater fotaDeviceRequest = this.updater;
				if (fotaDeviceRequest.swapped) {
					fotaDeviceRequest.rofsInfo = new RofsInfo(fotaDeviceRequest.rightRofsVersion, fotaDeviceRequest.leftRofsVersion);
				} else {
					fotaDeviceRequest.rofsInfo = new RofsInfo(fotaDeviceRequest.leftRofsVersion, fotaDeviceRequest.rightRofsVersion);
				}
				this.updater.logger.d("AB1562FotaControl", "state = notify FlowLock");
				this.updater.mFlowLock.notify();
			}
		}
	}

	@Override
	public void onFileSystemTypeReceived(boolean z) {
		this.updater.logger.d("AB1562FotaControl", "function = onFileSystemTypeReceived: " + z);
		// The stored flag is what the state callbacks read to pick the 2M flash size and check the
		// new-file-system states.
		this.updater.fileSystemType = z;
	}

	@Override
	public void onReset() {
	}
}
