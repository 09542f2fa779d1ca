/*
 * Runs one state of a multi-step ANC flow in which commands are sent to an agent device and, when
 * flow.hasPartner is set, to a partner device, and their responses are gathered. A single class
 * plays eight roles chosen by stateId. enter() sends the role's opening commands and starts a
 * timer. processMessage() routes each Message to that role's handler, and exit() posts exitMsgId
 * back to the owning machine. Handlers read ResponsePackets, record per-side progress in
 * flow.agentStatus and flow.partnerStatus, and call flow.transitionTo once every active side has
 * reported. The forward path runs check scenario, record Pz, record Sz while pulling Pz, pull Sz,
 * calculate, update coefficients and finish, and failures turn aside to restore or finish.
 */
package unnamed;

import android.os.Message;
import android.util.Log;

import com.lorvevel.libNativeAnc1568.NativeAnc1568;
import com.lorvevel.liblogger.LorvevelLogger;

import java.util.Locale;

/**
 * Each instance keeps one stateId for its whole life, while all roles share the status objects
 * held by flow. Data gathered in one state, such as pzData pulled in the record-Sz role, is what
 * later roles such as CalculateState read. Every handler is synchronized on the instance, so one
 * state object handles its messages one at a time.
 */
public final class AncUserTriggerState extends BaseState {
    /**
     * Machine used for logging in enter and exit and as the target of the exit message. Both
     * constructors set it, so it is never null after construction.
     */
    public final AncUserTriggerStateMachine owner;
    /**
     * Machine whose shared status the handlers and enter() read and change. Only the two-argument
     * constructor sets it, so an instance must come from that constructor before enter or
     * processMessage is called.
     */
    public AncUserTriggerStateMachine flow = null;
    /**
     * Selects the role: 0 calculate, 1 check scenario, 2 finish, 3 pull Sz, 4 record Pz, 5 record
     * Sz and pull Pz, 6 restore. Both enter and processMessage route every other value to the
     * update-coefficient role.
     */
    public int stateId = 0;
    /**
     * Volatile because it is read for log lines in exit and onEnterState, which may run on a
     * different thread from the one that set it.
     */
    public volatile String stateName = "BaseState";
    /**
     * The value -1 means this state has not yet chosen a way out. Handlers set it to a positive
     * code (1 to 6) just before transitionTo, and from then on later messages are forwarded
     * instead of handled. exit() posts it to the owner, and onEnterState resets it to -1 on every
     * entry.
     */
    public volatile int exitMsgId = -1;

    /**
     * Sets only owner; flow stays null and stateId stays 0, so it serves as the base step for the
     * two-argument constructor.
     */
    public AncUserTriggerState(AncUserTriggerStateMachine ancUserTriggerStateMachine, boolean flag, int value) {
        this.owner = ancUserTriggerStateMachine;
    }

    /**
     * Binds both owner and flow to the same machine and fixes the role and its log name.
     */
    public AncUserTriggerState(AncUserTriggerStateMachine ancUserTriggerStateMachine, int stateId) {
        this(ancUserTriggerStateMachine, false, 0);
        this.flow = ancUserTriggerStateMachine;
        this.stateId = stateId;
        // Id 0 falls to the default branch and is named CalculateState, matching case 0 in enter
        // and processMessage. Ids 1 to 7 get their own names.
        switch (stateId) {
            case 1:
                this.stateName = "CheckScenarioState";
                break;
            case 2:
                this.stateName = "FinishState";
                break;
            case 3:
                this.stateName = "GetSzDataState";
                break;
            case 4:
                this.stateName = "RecordPzState";
                break;
            case 5:
                this.stateName = "RecordSzGetPzDataState";
                break;
            case 6:
                this.stateName = "RestoreCoefState";
                break;
            case 7:
                this.stateName = "UpdateCoefState";
                break;
            default:
                this.stateName = "CalculateState";
                break;
        }
    }

    /**
     * Computes coefficients once a message with what 4 arrives, then moves to UpdateCoefState
     * (exit code 4) or RestoreCoefState (exit code 5). Inputs are the filter, data, Pz and Sz
     * results and uuThrd already stored per side by earlier states.
     */
    private synchronized boolean handleCalculateState(Message message) {
        this.flow.logger.d("AncUserTriggerStateMachine", "CalculateState message: " + message.what);
        // After this state has picked its exit, any further message that still reaches it is
        // handed to flow.forwardMessage so it is not acted on twice. Every handler below starts
        // with the same guard.
        if (this.exitMsgId > 0) {
            this.flow.forwardMessage(message);
            this.flow.logger.d("AncUserTriggerStateMachine", "CalculateState _exitMsgID:" + this.exitMsgId);
            return true;
        }
        int i = message.what;
        // Only what 4 starts the calculation. GetSzDataState sends that message right after moving
        // here, so the work runs once the pulled Sz data is in place.
        if (i == 4) {
            this.flow.markStage("CalculateAgent");
            // AncConstants.calculateCoef returns null on failure or an Object array whose first
            // five slots are read further down.
            Object[] objectsCalculateCoef = AncConstants.calculateCoef(DeviceRole2.AGENT, this.flow.agentStatus.filterStatus, this.flow.agentStatus.dataStatus, this.flow.agentStatus.pzResult, this.flow.agentStatus.szResult, this.flow.agentStatus.uuThrd);
            this.flow.markStage("CalculateAgentDone");
            Object[] objectsCalculateCoef2 = null;
            // The partner is computed only when a partner exists and the agent result is not null.
            // If the agent fails, the partner call is skipped and objectsCalculateCoef2 stays
            // null.
            if (this.flow.hasPartner && objectsCalculateCoef != null) {
                this.flow.markStage("CalculatePartner");
                objectsCalculateCoef2 = AncConstants.calculateCoef(DeviceRole2.PARTNER, this.flow.partnerStatus.filterStatus, this.flow.partnerStatus.dataStatus, this.flow.partnerStatus.pzResult, this.flow.partnerStatus.szResult, this.flow.partnerStatus.uuThrd);
                this.flow.markStage("CalculatePartnerDone");
            }
            // An agent failure sets isCalculateFail and goes to restore with exit code 5.
            // FinishState later reports this flag as result 17.
            if (objectsCalculateCoef == null) {
                this.flow.isCalculateFail = true;
                this.flow.logger.d("AncUserTriggerStateMachine", "CalculateState: Calculate fail");
                this.exitMsgId = 5;
                this.flow.transitionTo(this.flow.restoreCoefState);
                return true;
            }
            // With a partner, a null partner result takes the same restore path. Without a
            // partner, objectsCalculateCoef2 is never read.
            if (this.flow.hasPartner && objectsCalculateCoef2 == null) {
                AncUserTriggerStateMachine ancUserTriggerStateMachine = this.flow;
                ancUserTriggerStateMachine.isCalculateFail = true;
                ancUserTriggerStateMachine.logger.d("AncUserTriggerStateMachine", "CalculateState: Calculate fail");
                this.exitMsgId = 5;
                this.flow.transitionTo(this.flow.restoreCoefState);
                return true;
            }
            // Slot layout: 0 mobileStatus as Integer, 1 uuThrd as Integer, 2 resultCoef as byte
            // array, 3 ffGain as Double, 4 ffGainStatus as Integer. A slot of another type makes
            // the cast throw, and nothing here catches it.
            this.flow.agentStatus.mobileStatus = (Integer) objectsCalculateCoef[0];
            this.flow.agentStatus.uuThrd = (Integer) objectsCalculateCoef[1];
            this.flow.agentStatus.resultCoef = (byte[]) objectsCalculateCoef[2];
            this.flow.agentStatus.ffGain = (Double) objectsCalculateCoef[3];
            this.flow.agentStatus.ffGainStatus = (Integer) objectsCalculateCoef[4];
            AncUserTriggerStateMachine ancUserTriggerStateMachine2 = this.flow;
            ancUserTriggerStateMachine2.logger.d("AncUserTriggerStateMachine", String.format(Locale.US, "CalculateState: (%s) mobileStatus=%d, uuThrd=%d, resultCoef=%s, ffGain=%f, ffGainStatus=%d", "agent", ancUserTriggerStateMachine2.agentStatus.mobileStatus, this.flow.agentStatus.uuThrd, ByteUtil.toHexString(this.flow.agentStatus.resultCoef), this.flow.agentStatus.ffGain, this.flow.agentStatus.ffGainStatus));
            if (this.flow.hasPartner) {
                this.flow.partnerStatus.mobileStatus = (Integer) objectsCalculateCoef2[0];
                this.flow.partnerStatus.uuThrd = (Integer) objectsCalculateCoef2[1];
                this.flow.partnerStatus.resultCoef = (byte[]) objectsCalculateCoef2[2];
                this.flow.partnerStatus.ffGain = (Double) objectsCalculateCoef2[3];
                this.flow.partnerStatus.ffGainStatus = (Integer) objectsCalculateCoef2[4];
                AncUserTriggerStateMachine ancUserTriggerStateMachine3 = this.flow;
                ancUserTriggerStateMachine3.logger.d("AncUserTriggerStateMachine", String.format(Locale.US, "CalculateState: (%s) mobileStatus=%d, uuThrd=%d, resultCoef=%s, ffGain=%f, ffGainStatus=%d", "partner", ancUserTriggerStateMachine3.partnerStatus.mobileStatus, this.flow.partnerStatus.uuThrd, ByteUtil.toHexString(this.flow.partnerStatus.resultCoef), this.flow.partnerStatus.ffGain, this.flow.partnerStatus.ffGainStatus));
            }
            // Only the first matching rule applies, in this order: restore-on with mobileStatus 2,
            // then ffGainStatus 2, then ffGainStatus 3. For example, restoreOnStatus 1 with agent
            // mobileStatus 2 picks the default filter whatever the gains say. Agent ffGainStatus 3
            // with partner ffGainStatus 2 gives mismatched ear tips, not loose wearing.
            // restoreOnStatus -1, set when the native read threw, skips the first rule.
            if (this.flow.restoreOnStatus == 1 && (this.flow.agentStatus.mobileStatus == 2 || this.flow.partnerStatus.mobileStatus == 2)) {
                // getDefaultCoef returning false marks a calculation failure instead of setting
                // the matching outcome flag. FinishState turns that into result 17, ahead of any
                // of the outcome flags.
                if (!AncUserTriggerStateMachine.getDefaultCoef(this.flow)) {
                    this.flow.isCalculateFail = true;
                } else {
                    this.flow.isChooseDefaultFilter = true;
                }
            } else if (this.flow.agentStatus.ffGainStatus == 2 || this.flow.partnerStatus.ffGainStatus == 2) {
                if (!AncUserTriggerStateMachine.getDefaultCoef(this.flow)) {
                    this.flow.isCalculateFail = true;
                } else {
                    this.flow.isMismatchedEarTips = true;
                }
            } else if (this.flow.agentStatus.ffGainStatus == 3 || this.flow.partnerStatus.ffGainStatus == 3) {
                if (!AncUserTriggerStateMachine.getDefaultCoef(this.flow)) {
                    this.flow.isCalculateFail = true;
                } else {
                    this.flow.isLooseWearing = true;
                }
            }
            // isCalculateFail here can only come from a failed getDefaultCoef, because both
            // null-result cases returned earlier. When no rule matched, the computed coefficients
            // go straight to UpdateCoefState.
            AncUserTriggerStateMachine ancUserTriggerStateMachine4 = this.flow;
            if (ancUserTriggerStateMachine4.isCalculateFail) {
                ancUserTriggerStateMachine4.logger.d("AncUserTriggerStateMachine", "CalculateState: getDefaultCoef fail");
                this.exitMsgId = 5;
                this.flow.transitionTo(this.flow.restoreCoefState);
            } else {
                this.exitMsgId = 4;
                this.flow.transitionTo(this.flow.updateCoefState);
            }
        } else if (i == 32 || i == 33 || i == 34) {
            this.exitMsgId = 6;
            this.flow.transitionTo(this.flow.finishState);
        }
        this.flow.logger.d("AncUserTriggerStateMachine", "CalculateState msg HANDLED");
        return true;
    }

    /**
     * Drives the scenario check. It reads the current ANC index, reads the default index, clears
     * the UT flow on each side, then starts the check on each side. It leaves for RecordPzState
     * with exit code 1 once every active side has confirmed both the clear and the check.
     */
    private final boolean handleCheckScenarioState(Message message) {
        synchronized (this) {
            this.flow.logger.d("AncUserTriggerStateMachine", "CheckScenarioState message: " + message.what);
            if (this.exitMsgId > 0) {
                this.flow.forwardMessage(message);
                this.flow.logger.d("AncUserTriggerStateMachine", "CheckScenarioState _exitMsgID:" + this.exitMsgId);
                return true;
            }
            int i = message.what;
            if (i == 16) {
                // Messages with what 16 carry a ResponsePacket in obj. The cast throws if a
                // different object is attached.
                ResponsePacket responsePacket = (ResponsePacket) message.obj;
                int raceId = responsePacket.raceId;
                // Only race ids 3603, 2305 and 3606 belong to this state. Any other response is
                // forwarded, so other handlers on the machine can take it.
                if (raceId != 3603 && raceId != 2305 && raceId != 3606) {
                    this.flow.forwardMessage(message);
                    this.flow.logger.d("AncUserTriggerStateMachine", "Not Response for CheckScenarioState _exitMsgID:" + this.exitMsgId);
                    return true;
                }
                // Race id 2305 signals failure through rawData[8], and the other two ids through
                // status. For example, a 2305 packet with rawData length 9 and rawData[8] equal to
                // 1 fails. A 2305 packet only 8 bytes long neither fails nor yields an index, and
                // falls through to the completion test.
                if ((raceId == 2305 && responsePacket.rawData.length >= 9 && responsePacket.rawData[8] != 0) || (raceId != 2305 && responsePacket.status != 0)) {
                    this.flow.isCheckScenarioFail = true;
                    this.exitMsgId = 6;
                    this.flow.transitionTo(this.flow.finishState);
                    return true;
                }
                // The index at rawData[9] becomes the current index and seeds ancFilterIndex on
                // both sides, so FinishState has a value to copy into finalAncIndex even when no
                // update runs.
                if (raceId == 2305 && responsePacket.rawData.length >= 10) {
                    this.flow.currentAncIndex = responsePacket.rawData[9];
                    this.flow.logger.d("AncUserTriggerStateMachine", "CheckScenarioState: mCurrentAncIndex=" + this.flow.currentAncIndex);
                    this.flow.agentStatus.ancFilterIndex = this.flow.currentAncIndex;
                    this.flow.partnerStatus.ancFilterIndex = this.flow.currentAncIndex;
                    this.flow.logger.d("AncUserTriggerStateMachine", "CheckScenarioState: get UT status");
                    this.flow.ancManager.sender.sendCommand(new byte[0]);
                } else if (raceId == 3606 && responsePacket.payload.length >= 11 && responsePacket.payload[3] == 2) {
                    this.flow.markStage("GetUTStatusDone");
                    this.flow.defaultAncIndex = responsePacket.payload[10];
                    this.flow.logger.d("AncUserTriggerStateMachine", "CheckScenarioState: mDefaultAncIndex=" + this.flow.defaultAncIndex);
                    this.flow.logger.d("AncUserTriggerStateMachine", "CheckScenarioState: (both) clear UT flow");
                    this.flow.ancManager.sender.sendCommand(AncUserTriggerStateMachine.buildUtFlowCommand(this.flow, false, (byte) 0));
                    if (this.flow.hasPartner) {
                        this.flow.ancManager.sender.sendCommand(AncUserTriggerStateMachine.buildUtFlowCommand(this.flow, true, (byte) 0));
                    }
                } else if (raceId == 3603 && responsePacket.raceType == 93 && responsePacket.payload.length >= 14 && responsePacket.payload[12] == 15 && responsePacket.payload[13] == 0) {
                    boolean z = responsePacket.isPartner;
                    if (z) {
                        this.flow.partnerStatus.isClearFlowDone = true;
                    } else {
                        this.flow.agentStatus.isClearFlowDone = true;
                    }
                    this.flow.logger.d("AncUserTriggerStateMachine", "CheckScenarioState: (" + (z ? "partner" : "agent") + ") isClearFlowDone=" + (z ? this.flow.partnerStatus.isClearFlowDone : this.flow.agentStatus.isClearFlowDone));
                    AncUserTriggerStateMachine ancUserTriggerStateMachine7 = this.flow;
                    if ((!ancUserTriggerStateMachine7.hasPartner && ancUserTriggerStateMachine7.agentStatus.isClearFlowDone) || (ancUserTriggerStateMachine7.hasPartner && ancUserTriggerStateMachine7.agentStatus.isClearFlowDone && ancUserTriggerStateMachine7.partnerStatus.isClearFlowDone)) {
                        this.flow.logger.d("AncUserTriggerStateMachine", "CheckScenarioState: (both) start check scenario");
                        this.flow.ancManager.sender.sendCommand(AncUserTriggerStateMachine.buildUtFlowCommand(this.flow, false, (byte) 1));
                        if (this.flow.hasPartner) {
                            this.flow.ancManager.sender.sendCommand(AncUserTriggerStateMachine.buildUtFlowCommand(this.flow, true, (byte) 1));
                        }
                    }
                } else if (raceId == 3603 && responsePacket.raceType == 93 && responsePacket.payload.length >= 14 && responsePacket.payload[12] == 15 && responsePacket.payload[13] == 1) {
                    // Same race id and offsets as the clear confirmation but with payload[13]
                    // equal to 1, which marks the check as started on the reporting side.
                    boolean z2 = responsePacket.isPartner;
                    if (z2) {
                        this.flow.partnerStatus.isCheckScenario = true;
                    } else {
                        this.flow.agentStatus.isCheckScenario = true;
                    }
                    this.flow.logger.d("AncUserTriggerStateMachine", "CheckScenarioState: (" + (z2 ? "partner" : "agent") + ") isCheckScenario=" + (z2 ? this.flow.partnerStatus.isCheckScenario : this.flow.agentStatus.isCheckScenario));
                }
                AncUserTriggerStateMachine ancUserTriggerStateMachine8 = this.flow;
                boolean hasPartner = ancUserTriggerStateMachine8.hasPartner;
                // Without a partner, only the agent flags matter. With a partner, all four flags
                // must be set. Because this test runs after every response with what 16, the
                // transition happens on whichever reply completes the set.
                if ((!hasPartner && ancUserTriggerStateMachine8.agentStatus.isCheckScenario && ancUserTriggerStateMachine8.agentStatus.isClearFlowDone)
                        || (hasPartner && ancUserTriggerStateMachine8.agentStatus.isCheckScenario && ancUserTriggerStateMachine8.agentStatus.isClearFlowDone
                        && ancUserTriggerStateMachine8.partnerStatus.isCheckScenario && ancUserTriggerStateMachine8.partnerStatus.isClearFlowDone)) {
                    this.exitMsgId = 1;
                    this.flow.transitionTo(this.flow.recordPzState);
                    this.flow.markStage("CheckScenarioDone");
                }
            } else if (i == 32 || i == 34 || i == 33) {
                this.exitMsgId = 6;
                this.flow.transitionTo(this.flow.finishState);
            }
            this.flow.logger.d("AncUserTriggerStateMachine", "CheckScenarioState msg HANDLED");
            return true;
        }
    }

    /**
     * Collects finish-flow and ANC-on confirmations and then sets flowResult once, calls
     * notifyFlowFinished and marks the flow finished. The isFlowFinished check ahead of the exit
     * guard keeps late messages from reporting a second result.
     */
    private final boolean handleFinishState(Message message) {
        synchronized (this) {
            this.flow.logger.d("AncUserTriggerStateMachine", "FinishState message: " + message.what);
            // Once finished, every later message is dropped silently instead of forwarded.
            if (this.flow.isFlowFinished) {
                this.flow.logger.d("AncUserTriggerStateMachine", "FinishState mIsFlowFinished=" + this.flow.isFlowFinished);
                return true;
            }
            if (this.exitMsgId > 0) {
                this.flow.forwardMessage(message);
                this.flow.logger.d("AncUserTriggerStateMachine", "FinishState _exitMsgID:" + this.exitMsgId);
                return true;
            }
            int i = message.what;
            if (i == 16) {
                ResponsePacket responsePacket = (ResponsePacket) message.obj;
                // Only race ids 3603 and 3590 are handled here. Among 3603 packets, a type 91
                // reply with payload 2, 1 is also forwarded, because it is not one of this state's
                // confirmations.
                if (responsePacket.raceId != 3603 && responsePacket.raceId != 3590) {
                    this.flow.forwardMessage(message);
                    this.flow.logger.d("AncUserTriggerStateMachine", "Not Response for FinishState _exitMsgID:" + this.exitMsgId);
                    return true;
                }
                if (responsePacket.raceId == 3603 && responsePacket.raceType == 91 && responsePacket.payload.length >= 2 && responsePacket.payload[0] == 2 && responsePacket.payload[1] == 1) {
                    this.flow.forwardMessage(message);
                    this.flow.logger.d("AncUserTriggerStateMachine", "Not Response for FinishState _exitMsgID:" + this.exitMsgId);
                    return true;
                }
                // Any non-zero status ends the flow at once with result 14. It does not wait for
                // the other side, and the precedence chain below does not run.
                if (responsePacket.status != 0) {
                    this.flow.isResponseError = true;
                    AncUserTriggerStateMachine ancUserTriggerStateMachine = this.flow;
                    ancUserTriggerStateMachine.flowResult = 14;
                    ancUserTriggerStateMachine.logger.d("AncUserTriggerStateMachine", "ANC USER TRIGGER FLOW STOPPED BY RESPONSE ERROR!!!!");
                    this.flow.isFlowFinished = true;
                    AncUserTriggerStateMachine.notifyFlowFinished(this.flow);
                    return true;
                }
                // The finish command sent by enter reuses flow byte 0, so its confirmation has the
                // same layout as the clear confirmation in the scenario check. Once all active
                // sides confirm, a single ANC-on command goes out through the agent's sender.
                if (responsePacket.raceId == 3603 && responsePacket.raceType == 93 && responsePacket.payload.length >= 14 && responsePacket.payload[12] == 15 && responsePacket.payload[13] == 0) {
                    boolean z = responsePacket.isPartner;
                    if (z) {
                        this.flow.partnerStatus.isFinishFlowDone = true;
                    } else {
                        this.flow.agentStatus.isFinishFlowDone = true;
                    }
                    this.flow.logger.d("AncUserTriggerStateMachine", "FinishState: (" + (z ? "partner" : "agent") + ") isFinishFlowDone=" + (z ? this.flow.partnerStatus.isFinishFlowDone : this.flow.agentStatus.isFinishFlowDone));
                    AncUserTriggerStateMachine ancUserTriggerStateMachine2 = this.flow;
                    if ((!ancUserTriggerStateMachine2.hasPartner && ancUserTriggerStateMachine2.agentStatus.isFinishFlowDone) || (ancUserTriggerStateMachine2.hasPartner && ancUserTriggerStateMachine2.agentStatus.isFinishFlowDone && ancUserTriggerStateMachine2.partnerStatus.isFinishFlowDone)) {
                        this.flow.markStage("");
                        this.flow.logger.d("AncUserTriggerStateMachine", "FinishState: (both sync) start ANC on");
                        this.flow.ancManager.sender.sendCommand(AncUserTriggerStateMachine.buildAncOnCommand(this.flow));
                    }
                } else if ((responsePacket.raceId == 3590 && responsePacket.payload[0] == 10) || (responsePacket.raceId == 3590 && responsePacket.payload[0] == 11)) {
                    // One 3590 reply with payload[0] equal to 10 or 11 marks ANC-on as done for
                    // both sides. finalAncIndex then takes the agent's ancFilterIndex, which was
                    // last set by the scenario check, restore or update. Only this 3590 branch
                    // reads payload[0], and it does not check the payload length first.
                    this.flow.markStage("");
                    this.flow.agentStatus.isAncOnDone = true;
                    this.flow.partnerStatus.isAncOnDone = true;
                    AncUserTriggerStateMachine ancUserTriggerStateMachine3 = this.flow;
                    ancUserTriggerStateMachine3.finalAncIndex = ancUserTriggerStateMachine3.agentStatus.ancFilterIndex;
                }
                AncUserTriggerStateMachine ancUserTriggerStateMachine4 = this.flow;
                // Keeps waiting while any side that started the scenario check has not confirmed
                // the finish flow, or while the ANC-on reply is missing. A side that never reached
                // isCheckScenario is not waited for, so a flow that failed early can finish on the
                // ANC-on reply alone.
                if ((ancUserTriggerStateMachine4.agentStatus.isCheckScenario && !ancUserTriggerStateMachine4.agentStatus.isFinishFlowDone)
                        || (ancUserTriggerStateMachine4.hasPartner && ancUserTriggerStateMachine4.partnerStatus.isCheckScenario && !ancUserTriggerStateMachine4.partnerStatus.isFinishFlowDone)
                        || !ancUserTriggerStateMachine4.agentStatus.isAncOnDone) {
                    return true;
                }
                // Failure flags are checked in fixed precedence: check-scenario fail 12, user 10,
                // timeout 16, silence 13, response error 14, wrong data 15, calculate fail 17. For
                // example, when both isTimeout and isWrongData are set, the result is 16.
                if (ancUserTriggerStateMachine4.isCheckScenarioFail) {
                    ancUserTriggerStateMachine4.flowResult = 12;
                    ancUserTriggerStateMachine4.logger.d("AncUserTriggerStateMachine", "ANC USER TRIGGER FLOW TERMINATED BY CHECK SCENARIO FAIL!!!!");
                } else if (ancUserTriggerStateMachine4.isTerminatedByUser) {
                    ancUserTriggerStateMachine4.flowResult = 10;
                    ancUserTriggerStateMachine4.logger.d("AncUserTriggerStateMachine", "ANC USER TRIGGER FLOW TERMINATED BY USER!!!!");
                } else if (ancUserTriggerStateMachine4.isTimeout) {
                    ancUserTriggerStateMachine4.flowResult = 16;
                    ancUserTriggerStateMachine4.logger.d("AncUserTriggerStateMachine", "ANC USER TRIGGER FLOW STOPPED BY TIMEOUT!!!!");
                } else if (ancUserTriggerStateMachine4.isSilenceEnvironment) {
                    ancUserTriggerStateMachine4.flowResult = 13;
                    ancUserTriggerStateMachine4.logger.d("AncUserTriggerStateMachine", "ANC USER TRIGGER FLOW STOPPED BY SILENCE ENVIRONMENT!!!!");
                } else if (ancUserTriggerStateMachine4.isResponseError) {
                    ancUserTriggerStateMachine4.flowResult = 14;
                    ancUserTriggerStateMachine4.logger.d("AncUserTriggerStateMachine", "ANC USER TRIGGER FLOW STOPPED BY RESPONSE ERROR!!!!");
                } else if (ancUserTriggerStateMachine4.isWrongData) {
                    ancUserTriggerStateMachine4.flowResult = 15;
                    ancUserTriggerStateMachine4.logger.d("AncUserTriggerStateMachine", "ANC USER TRIGGER FLOW STOPPED BY WRONG DATA!!!!");
                } else if (ancUserTriggerStateMachine4.isCalculateFail) {
                    ancUserTriggerStateMachine4.flowResult = 17;
                    ancUserTriggerStateMachine4.logger.d("AncUserTriggerStateMachine", "ANC USER TRIGGER FLOW FINISHED (CALCULATE FAIL)!!!!");
                } else {
                    // The success results need isUpdateCoefStarted, which enter sets for the
                    // update role. Among them, default filter 2 wins over mismatched ear tips 3,
                    // then restore 1, loose wearing 4, and plain update 0. When no branch matches,
                    // flowResult keeps whatever value it had.
                    boolean updateCoefStarted = ancUserTriggerStateMachine4.isUpdateCoefStarted;
                    if (updateCoefStarted && ancUserTriggerStateMachine4.isChooseDefaultFilter) {
                        ancUserTriggerStateMachine4.flowResult = 2;
                        ancUserTriggerStateMachine4.logger.d("AncUserTriggerStateMachine", "ANC USER TRIGGER FLOW FINISHED (CHOOSE TO DEFAULT FILTER)!!!!");
                    } else if (updateCoefStarted && ancUserTriggerStateMachine4.isMismatchedEarTips) {
                        ancUserTriggerStateMachine4.flowResult = 3;
                        ancUserTriggerStateMachine4.logger.d("AncUserTriggerStateMachine", "ANC USER TRIGGER FLOW FINISHED (MISMATCHED EAR TIPS)!!!!");
                    } else if (updateCoefStarted && ancUserTriggerStateMachine4.isRestoreCoef) {
                        ancUserTriggerStateMachine4.flowResult = 1;
                        ancUserTriggerStateMachine4.logger.d("AncUserTriggerStateMachine", "ANC USER TRIGGER FLOW FINISHED (RESTORE COEF)!!!!");
                    } else if (updateCoefStarted && ancUserTriggerStateMachine4.isLooseWearing) {
                        ancUserTriggerStateMachine4.flowResult = 4;
                        ancUserTriggerStateMachine4.logger.d("AncUserTriggerStateMachine", "ANC USER TRIGGER FLOW FINISHED (LOOSE_WEARING)!!!!");
                    } else if (updateCoefStarted) {
                        ancUserTriggerStateMachine4.flowResult = 0;
                        ancUserTriggerStateMachine4.logger.d("AncUserTriggerStateMachine", "ANC USER TRIGGER FLOW FINISHED (UPDATE COEF)!!!!");
                    }
                }
                // Reached only after the wait test above passed, so the flow is reported once with
                // the chosen result.
                AncUserTriggerStateMachine ancUserTriggerStateMachine9 = this.flow;
                ancUserTriggerStateMachine9.isFlowFinished = true;
                AncUserTriggerStateMachine.notifyFlowFinished(ancUserTriggerStateMachine9);
            } else if (i == 32) {
                // Message 32 forces an end with result 16 without waiting for any confirmation, as
                // the log line shows.
                AncUserTriggerStateMachine ancUserTriggerStateMachine10 = this.flow;
                ancUserTriggerStateMachine10.isFlowFinished = true;
                ancUserTriggerStateMachine10.flowResult = 16;
                ancUserTriggerStateMachine10.logger.d("AncUserTriggerStateMachine", "ANC USER TRIGGER FLOW STOPPED FORCIBLY BY NO RESPONSE!!!!");
                AncUserTriggerStateMachine.notifyFlowFinished(this.flow);
            }
            this.flow.logger.d("AncUserTriggerStateMachine", "FinishState msg HANDLED");
            return true;
        }
    }

    /**
     * Pulls the recorded Sz data packet by packet, first from the agent and then from the partner.
     * It then chooses between default coefficients, which lead to update or restore, and a full
     * calculation in CalculateState. Packet index and byte offset per side live in
     * szPollPacketIndex and szPollByteIndex.
     */
    private final boolean handleGetSzDataState(Message message) {
        synchronized (this) {
            AncUserTriggerStateMachine.getLogger(this.flow).d("AncUserTriggerStateMachine", "GetSzDataState message: " + message.what);
            if (this.exitMsgId > 0) {
                this.flow.forwardMessage(message);
                AncUserTriggerStateMachine.getLogger(this.flow).d("AncUserTriggerStateMachine", "GetSzDataState _exitMsgID:" + this.exitMsgId);
                return true;
            }
            int i = message.what;
            if (i == 16) {
                ResponsePacket responsePacket = (ResponsePacket) message.obj;
                if (responsePacket.raceId != 3606) {
                    this.flow.forwardMessage(message);
                    AncUserTriggerStateMachine.getLogger(this.flow).d("AncUserTriggerStateMachine", "Not Response for GetSzDataState _exitMsgID:" + this.exitMsgId);
                    return true;
                }
                // For this state, any non-zero status on a 3606 reply counts as a response error
                // and ends at FinishState. The pull is not retried.
                if (responsePacket.getStatus() != 0) {
                    this.flow.isResponseError = true;
                    this.exitMsgId = 6;
                    this.flow.transitionTo(AncUserTriggerStateMachine.getFinishState(this.flow));
                    return true;
                }
                // A data packet is a type 93 reply whose payload[3] and payload[4] echo the pull
                // and Sz codes the machine sent. Its payload[5] holds the packet number, and data
                // starts at offset 8. The length of at least 9 ensures at least one data byte.
                if (responsePacket.raceType == 93 && responsePacket.getStatus() == 0 && responsePacket.getPayload().length >= 9
                        && responsePacket.getPayload()[3] == AncUserTriggerStateMachine.getPullDataCode(this.flow)
                        && responsePacket.getPayload()[4] == AncUserTriggerStateMachine.getSzDataCode(this.flow)) {
                    // a malformed packet ends the flow as wrong data
                    try {
                        if (!responsePacket.isFromPartner()) {
                            // A packet whose number does not match the expected index is ignored.
                            // No re-request is sent, so a lost or repeated packet is left to the
                            // state timer.
                            if (responsePacket.getPayload()[5] == AncUserTriggerStateMachine.getAgentStatus(this.flow).szPollPacketIndex) {
                                AncUserTriggerStateMachine.getLogger(this.flow).d("AncUserTriggerStateMachine", "GetSzDataState: (agent) szPollPacketIndex=" + AncUserTriggerStateMachine.getAgentStatus(this.flow).szPollPacketIndex + ", payload_length=" + (responsePacket.getPayload().length - 8));
                                // Data bytes are payload length minus 8. A 108-byte payload copies
                                // 100 bytes at the current offset, so offset 0 becomes 100 and the
                                // packet index moves from 1 to 2. If the copy would pass the end
                                // of szData, arraycopy throws and the catch below handles it.
                                System.arraycopy(responsePacket.getPayload(), 8, AncUserTriggerStateMachine.getAgentStatus(this.flow).szData, AncUserTriggerStateMachine.getAgentStatus(this.flow).szPollByteIndex, responsePacket.getPayload().length - 8);
                                AncUserTriggerStateMachine.getAgentStatus(this.flow).szPollPacketIndex++;
                                SideStatus agentStatus = AncUserTriggerStateMachine.getAgentStatus(this.flow);
                                agentStatus.szPollByteIndex = (responsePacket.getPayload().length - 8) + agentStatus.szPollByteIndex;
                                AncUserTriggerStateMachine.getLogger(this.flow).d("AncUserTriggerStateMachine", "GetSzDataState: (agent) szPollByteIndex=" + AncUserTriggerStateMachine.getAgentStatus(this.flow).szPollByteIndex);
                                // Packet indexes start at 1, so with szDataPacketCnt 3 the pull
                                // ends when the index reaches 4 after the third packet.
                                // onSzDataPulled is then told which side finished.
                                if (AncUserTriggerStateMachine.getAgentStatus(this.flow).szPollPacketIndex > AncUserTriggerStateMachine.getAgentStatus(this.flow).szDataPacketCnt) {
                                    AncUserTriggerStateMachine.recordStage(this.flow, "PullAgentSzDone");
                                    AncUserTriggerStateMachine.getAgentStatus(this.flow).isPollSzDone = true;
                                    AncUserTriggerStateMachine.getLogger(this.flow).d("AncUserTriggerStateMachine", "GetSzDataState: (agent) isPollSzDone=" + AncUserTriggerStateMachine.getAgentStatus(this.flow).isPollSzDone);
                                    AncUserTriggerStateMachine.onSzDataPulled(this.flow, false);
                                } else {
                                    AncUserTriggerStateMachine.getLogger(this.flow).d("AncUserTriggerStateMachine", "GetSzDataState: (agent) start request Sz data, szPollPacketIndex=" + AncUserTriggerStateMachine.getAgentStatus(this.flow).szPollPacketIndex);
                                    AncUserTriggerStateMachine.getAncManager(this.flow).getSender().sendCommand(AncUserTriggerStateMachine.buildUtDataCommand(this.flow, false, AncUserTriggerStateMachine.getPullDataCode(this.flow), AncUserTriggerStateMachine.getSzDataCode(this.flow), AncUserTriggerStateMachine.getAgentStatus(this.flow).szPollPacketIndex));
                                }
                                // The partner pull starts only after the agent is done, beginning
                                // at packet 1 and offset 0. The two sides are never pulled at the
                                // same time.
                                if (AncUserTriggerStateMachine.getHasPartner(this.flow) && AncUserTriggerStateMachine.getAgentStatus(this.flow).isPollSzDone) {
                                    AncUserTriggerStateMachine.recordStage(this.flow, "PullPartnerSz");
                                    AncUserTriggerStateMachine.getPartnerStatus(this.flow).szPollPacketIndex = 1;
                                    AncUserTriggerStateMachine.getPartnerStatus(this.flow).szPollByteIndex = 0;
                                    AncUserTriggerStateMachine.getLogger(this.flow).d("AncUserTriggerStateMachine", "GetSzDataState: (partner) start request Sz data, szPollPacketIndex=" + AncUserTriggerStateMachine.getPartnerStatus(this.flow).szPollPacketIndex);
                                    AncUserTriggerStateMachine.getAncManager(this.flow).getSender().sendCommand(AncUserTriggerStateMachine.buildUtDataCommand(this.flow, true, AncUserTriggerStateMachine.getPullDataCode(this.flow), AncUserTriggerStateMachine.getSzDataCode(this.flow), AncUserTriggerStateMachine.getPartnerStatus(this.flow).szPollPacketIndex));
                                }
                            }
                        } else if (responsePacket.getPayload()[5] == AncUserTriggerStateMachine.getPartnerStatus(this.flow).szPollPacketIndex) {
                            // Partner packets follow the same copy, advance and finish rules as
                            // the agent. Completing them leaves nothing further to start.
                            AncUserTriggerStateMachine.getLogger(this.flow).d("AncUserTriggerStateMachine", "GetSzDataState: (partner) szPollPacketIndex=" + AncUserTriggerStateMachine.getPartnerStatus(this.flow).szPollPacketIndex + ", payload_length=" + (responsePacket.getPayload().length - 8));
                            System.arraycopy(responsePacket.getPayload(), 8, AncUserTriggerStateMachine.getPartnerStatus(this.flow).szData, AncUserTriggerStateMachine.getPartnerStatus(this.flow).szPollByteIndex, responsePacket.getPayload().length - 8);
                            AncUserTriggerStateMachine.getPartnerStatus(this.flow).szPollPacketIndex++;
                            SideStatus partnerStatus = AncUserTriggerStateMachine.getPartnerStatus(this.flow);
                            partnerStatus.szPollByteIndex = (responsePacket.getPayload().length - 8) + partnerStatus.szPollByteIndex;
                            AncUserTriggerStateMachine.getLogger(this.flow).d("AncUserTriggerStateMachine", "GetSzDataState: (partner) szPollByteIndex=" + AncUserTriggerStateMachine.getPartnerStatus(this.flow).szPollByteIndex);
                            if (AncUserTriggerStateMachine.getPartnerStatus(this.flow).szPollPacketIndex > AncUserTriggerStateMachine.getPartnerStatus(this.flow).szDataPacketCnt) {
                                AncUserTriggerStateMachine.recordStage(this.flow, "PullPartnerSzDone");
                                AncUserTriggerStateMachine.getPartnerStatus(this.flow).isPollSzDone = true;
                                AncUserTriggerStateMachine.getLogger(this.flow).d("AncUserTriggerStateMachine", "GetSzDataState: (partner) isPollSzDone=" + AncUserTriggerStateMachine.getPartnerStatus(this.flow).isPollSzDone);
                                AncUserTriggerStateMachine.onSzDataPulled(this.flow, true);
                            } else {
                                AncUserTriggerStateMachine.getLogger(this.flow).d("AncUserTriggerStateMachine", "GetSzDataState: (partner) start request Sz data, szPollPacketIndex=" + AncUserTriggerStateMachine.getPartnerStatus(this.flow).szPollPacketIndex);
                                AncUserTriggerStateMachine.getAncManager(this.flow).getSender().sendCommand(AncUserTriggerStateMachine.buildUtDataCommand(this.flow, true, AncUserTriggerStateMachine.getPullDataCode(this.flow), AncUserTriggerStateMachine.getSzDataCode(this.flow), AncUserTriggerStateMachine.getPartnerStatus(this.flow).szPollPacketIndex));
                            }
                        }
                    } catch (Exception e) {
                        AncUserTriggerStateMachine.getLogger(this.flow).d("AncUserTriggerStateMachine", "GetSzDataState: ERROR_WRONG_DATA");
                        this.flow.isWrongData = true;
                        this.exitMsgId = 6;
                        this.flow.transitionTo(AncUserTriggerStateMachine.getFinishState(this.flow));
                    }
                }
                // isSzDataParsed is not set anywhere in this class. The decision below waits until
                // the machine has marked every active side both polled and parsed, and it can run
                // on any later reply once the flags are set.
                if ((!AncUserTriggerStateMachine.getHasPartner(this.flow) && AncUserTriggerStateMachine.getAgentStatus(this.flow).isPollSzDone && AncUserTriggerStateMachine.getAgentStatus(this.flow).isSzDataParsed)
                        || (AncUserTriggerStateMachine.getHasPartner(this.flow) && AncUserTriggerStateMachine.getAgentStatus(this.flow).isPollSzDone && AncUserTriggerStateMachine.getAgentStatus(this.flow).isSzDataParsed
                        && AncUserTriggerStateMachine.getPartnerStatus(this.flow).isPollSzDone && AncUserTriggerStateMachine.getPartnerStatus(this.flow).isSzDataParsed)) {
                    // A dataStatus of 2 or 4 or an extraStatus of 2 on either side skips the
                    // calculation. Default coefficients are loaded and applyDataStatus records
                    // why. A filterStatus of 2 does the same through applyFilterStatus. A failed
                    // getDefaultCoef goes to restore with code 5.
                    if (AncUserTriggerStateMachine.getAgentStatus(this.flow).dataStatus == 2 || AncUserTriggerStateMachine.getAgentStatus(this.flow).dataStatus == 4 || AncUserTriggerStateMachine.getAgentStatus(this.flow).extraStatus == 2
                            || AncUserTriggerStateMachine.getPartnerStatus(this.flow).dataStatus == 2 || AncUserTriggerStateMachine.getPartnerStatus(this.flow).dataStatus == 4 || AncUserTriggerStateMachine.getPartnerStatus(this.flow).extraStatus == 2) {
                        if (!AncUserTriggerStateMachine.getDefaultCoef(this.flow)) {
                            this.flow.isCalculateFail = true;
                            AncUserTriggerStateMachine.getLogger(this.flow).d("AncUserTriggerStateMachine", "GetSzDataState: getDefaultCoef fail");
                            this.exitMsgId = 5;
                            this.flow.transitionTo(this.flow.restoreCoefState);
                        } else {
                            AncUserTriggerStateMachine.applyDataStatus(this.flow);
                            this.exitMsgId = 4;
                            this.flow.transitionTo(this.flow.updateCoefState);
                        }
                    } else if (AncUserTriggerStateMachine.getAgentStatus(this.flow).filterStatus == 2 || AncUserTriggerStateMachine.getPartnerStatus(this.flow).filterStatus == 2) {
                        if (!AncUserTriggerStateMachine.getDefaultCoef(this.flow)) {
                            this.flow.isCalculateFail = true;
                            AncUserTriggerStateMachine.getLogger(this.flow).d("AncUserTriggerStateMachine", "GetSzDataState: getDefaultCoef fail");
                            this.exitMsgId = 5;
                            this.flow.transitionTo(this.flow.restoreCoefState);
                        } else {
                            AncUserTriggerStateMachine.applyFilterStatus(this.flow);
                            this.exitMsgId = 4;
                            this.flow.transitionTo(this.flow.updateCoefState);
                        }
                    } else {
                        // Otherwise the flow moves to CalculateState and a what-4 message is
                        // queued, which CalculateState needs before it computes anything.
                        this.exitMsgId = 4;
                        this.flow.transitionTo(AncUserTriggerStateMachine.getCalculateState(this.flow));
                        Message message2 = new Message();
                        message2.what = 4;
                        this.flow.sendMessage(message2);
                    }
                }
            } else if (i == 32 || i == 34 || i == 33) {
                this.exitMsgId = 6;
                this.flow.transitionTo(AncUserTriggerStateMachine.getFinishState(this.flow));
            }
            AncUserTriggerStateMachine.getLogger(this.flow).d("AncUserTriggerStateMachine", "GetSzDataState msg HANDLED");
            return true;
        }
    }

    /**
     * Records Pz on each side. It waits for a start reply (type 91) and a done reply (type 93)
     * from every active side, then moves to the Sz recording role with exit code 2.
     */
    private final synchronized boolean handleRecordPzState(Message message) {
        this.flow.logger.d("AncUserTriggerStateMachine", "RecordPzState message: " + message.what);
        if (this.exitMsgId > 0) {
            this.flow.forwardMessage(message);
            this.flow.logger.d("AncUserTriggerStateMachine", "RecordPzState _exitMsgID:" + this.exitMsgId);
            return true;
        }
        int i = message.what;
        if (i == 16) {
            ResponsePacket responsePacket = (ResponsePacket) message.obj;
            if (responsePacket.raceId != 3606) {
                this.flow.forwardMessage(message);
                this.flow.logger.d("AncUserTriggerStateMachine", "Not Response for RecordPzState _exitMsgID:" + this.exitMsgId);
                return true;
            }
            // Unlike the other roles, a non-zero status here is read as a silent environment,
            // which FinishState reports as result 13.
            if (responsePacket.status != 0) {
                AncUserTriggerStateMachine ancUserTriggerStateMachine = this.flow;
                ancUserTriggerStateMachine.isSilenceEnvironment = true;
                this.exitMsgId = 6;
                ancUserTriggerStateMachine.transitionTo(ancUserTriggerStateMachine.finishState);
                return true;
            }
            // Both reply types need payload[3] and payload[4] equal to 0, the codes enter sent for
            // Pz recording. The start reply only sets a flag, and nothing else waits on it in this
            // role.
            if (responsePacket.raceType == 91 && responsePacket.status == 0 && responsePacket.payload.length >= 11 && responsePacket.payload[3] == 0 && responsePacket.payload[4] == 0) {
                if (responsePacket.isPartner) {
                    this.flow.partnerStatus.isStartRecordPz = true;
                } else {
                    this.flow.agentStatus.isStartRecordPz = true;
                }
                AncUserTriggerStateMachine ancUserTriggerStateMachine2 = this.flow;
                ancUserTriggerStateMachine2.logger.d("AncUserTriggerStateMachine", "RecordPzState: (" + (responsePacket.isPartner ? "partner" : "agent") + ") isStartRecordPz=" + (responsePacket.isPartner ? ancUserTriggerStateMachine2.partnerStatus.isStartRecordPz : ancUserTriggerStateMachine2.agentStatus.isStartRecordPz));
            } else if (responsePacket.raceType == 93 && responsePacket.status == 0 && responsePacket.payload.length >= 11 && responsePacket.payload[3] == 0 && responsePacket.payload[4] == 0) {
                // The done reply gives the Pz packet count in payload[8] and the total size built
                // from payload[9] and payload[10]. pzData is allocated at that size, and the later
                // pull in RecordSzGetPzDataState fills it.
                if (responsePacket.isPartner) {
                    this.flow.partnerStatus.isRecordPzDone = true;
                    this.flow.partnerStatus.pzDataPacketCnt = responsePacket.payload[8];
                    this.flow.partnerStatus.pzDataSize = ByteUtil.combineBytes(responsePacket.payload[10], responsePacket.payload[9]);
                    this.flow.partnerStatus.pzData = new byte[this.flow.partnerStatus.pzDataSize];
                } else {
                    this.flow.agentStatus.isRecordPzDone = true;
                    this.flow.agentStatus.pzDataPacketCnt = responsePacket.payload[8];
                    this.flow.agentStatus.pzDataSize = ByteUtil.combineBytes(responsePacket.payload[10], responsePacket.payload[9]);
                    this.flow.agentStatus.pzData = new byte[this.flow.agentStatus.pzDataSize];
                }
                AncUserTriggerStateMachine ancUserTriggerStateMachine3 = this.flow;
                ancUserTriggerStateMachine3.logger.d("AncUserTriggerStateMachine", "RecordPzState: (" + (responsePacket.isPartner ? "partner" : "agent") + ") isRecordPzDone=" + (responsePacket.isPartner ? ancUserTriggerStateMachine3.partnerStatus.isRecordPzDone : ancUserTriggerStateMachine3.agentStatus.isRecordPzDone) + ", pzDataPacketCnt=" + (responsePacket.isPartner ? ancUserTriggerStateMachine3.partnerStatus.pzDataPacketCnt : ancUserTriggerStateMachine3.agentStatus.pzDataPacketCnt) + ", pzDataSize=" + (responsePacket.isPartner ? ancUserTriggerStateMachine3.partnerStatus.pzDataSize : ancUserTriggerStateMachine3.agentStatus.pzDataSize));
            }
            AncUserTriggerStateMachine ancUserTriggerStateMachine4 = this.flow;
            // Only isRecordPzDone decides the move, so a missing start reply does not hold up the
            // flow.
            if ((!ancUserTriggerStateMachine4.hasPartner && ancUserTriggerStateMachine4.agentStatus.isRecordPzDone) || (ancUserTriggerStateMachine4.hasPartner && ancUserTriggerStateMachine4.agentStatus.isRecordPzDone && ancUserTriggerStateMachine4.partnerStatus.isRecordPzDone)) {
                this.exitMsgId = 2;
                this.flow.transitionTo(this.flow.recordSzGetPzDataState);
                this.flow.markStage("RecordPzDone");
            }
        } else if (i == 32 || i == 34 || i == 33) {
            this.exitMsgId = 6;
            this.flow.transitionTo(this.flow.finishState);
        }
        this.flow.logger.d("AncUserTriggerStateMachine", "RecordPzState msg HANDLED");
        return true;
    }

    /**
     * Starts Sz recording on each side and, once all active sides report recording started, pulls
     * the earlier Pz data while Sz records. It moves on with exit code 3 when Sz recording is done
     * and Pz is pulled, parsed and ready on every active side.
     */
    private final boolean handleRecordSzGetPzDataState(Message message) {
        synchronized (this) {
            AncUserTriggerStateMachine.getLogger(this.flow).d("AncUserTriggerStateMachine", "RecordSzGetPzDataState message: " + message.what);
            if (this.exitMsgId > 0) {
                this.flow.forwardMessage(message);
                AncUserTriggerStateMachine.getLogger(this.flow).d("AncUserTriggerStateMachine", "RecordSzGetPzDataState _exitMsgID:" + this.exitMsgId);
                return true;
            }
            int i = message.what;
            if (i == 16) {
                ResponsePacket responsePacket = (ResponsePacket) message.obj;
                if (responsePacket.raceId != 3606) {
                    this.flow.forwardMessage(message);
                    AncUserTriggerStateMachine.getLogger(this.flow).d("AncUserTriggerStateMachine", "Not Response for RecordSzGetPzDataState _exitMsgID:" + this.exitMsgId);
                    return true;
                }
                if (responsePacket.getStatus() != 0) {
                    this.flow.isResponseError = true;
                    this.exitMsgId = 6;
                    this.flow.transitionTo(AncUserTriggerStateMachine.getFinishState(this.flow));
                    return true;
                }
                // A type 91 reply whose payload[4] echoes szDataCode confirms Sz recording has
                // begun on that side. This is what lets the Pz pull start below.
                if (responsePacket.raceType == 91 && responsePacket.getStatus() == 0 && responsePacket.getPayload().length >= 5 && responsePacket.getPayload()[3] == 0 && responsePacket.getPayload()[4] == AncUserTriggerStateMachine.getSzDataCode(this.flow)) {
                    if (responsePacket.isFromPartner()) {
                        AncUserTriggerStateMachine.getPartnerStatus(this.flow).isStartRecordSz = true;
                    } else {
                        AncUserTriggerStateMachine.getAgentStatus(this.flow).isStartRecordSz = true;
                    }
                    LorvevelLogger lorvevelLoggerC = AncUserTriggerStateMachine.getLogger(this.flow);
                    String side = responsePacket.isFromPartner() ? "partner" : "agent";
                    lorvevelLoggerC.d("AncUserTriggerStateMachine", "RecordSzGetPzDataState: (" + side + ") isStartRecordSz=" + (responsePacket.isFromPartner() ? AncUserTriggerStateMachine.getPartnerStatus(this.flow) : AncUserTriggerStateMachine.getAgentStatus(this.flow)).isStartRecordSz);
                } else if (responsePacket.raceType == 93 && responsePacket.getStatus() == 0 && responsePacket.getPayload().length >= 11 && responsePacket.getPayload()[3] == 0 && responsePacket.getPayload()[4] == AncUserTriggerStateMachine.getSzDataCode(this.flow)) {
                    // The Sz done reply uses the same count and size layout as the Pz done reply.
                    // szData is allocated here, and GetSzDataState later fills it from offset 0.
                    if (responsePacket.isFromPartner()) {
                        AncUserTriggerStateMachine.recordStage(this.flow, "RecordPartnerSzDone");
                        AncUserTriggerStateMachine.getPartnerStatus(this.flow).isRecordSzDone = true;
                        AncUserTriggerStateMachine.getPartnerStatus(this.flow).szDataPacketCnt = responsePacket.getPayload()[8];
                        AncUserTriggerStateMachine.getPartnerStatus(this.flow).szDataSize = ByteUtil.combineBytes(responsePacket.getPayload()[10], responsePacket.getPayload()[9]);
                        AncUserTriggerStateMachine.getPartnerStatus(this.flow).szData = new byte[AncUserTriggerStateMachine.getPartnerStatus(this.flow).szDataSize];
                    } else {
                        AncUserTriggerStateMachine.recordStage(this.flow, "RecordAgentSzDone");
                        AncUserTriggerStateMachine.getAgentStatus(this.flow).isRecordSzDone = true;
                        AncUserTriggerStateMachine.getAgentStatus(this.flow).szDataPacketCnt = responsePacket.getPayload()[8];
                        AncUserTriggerStateMachine.getAgentStatus(this.flow).szDataSize = ByteUtil.combineBytes(responsePacket.getPayload()[10], responsePacket.getPayload()[9]);
                        AncUserTriggerStateMachine.getAgentStatus(this.flow).szData = new byte[AncUserTriggerStateMachine.getAgentStatus(this.flow).szDataSize];
                    }
                    LorvevelLogger lorvevelLoggerC2 = AncUserTriggerStateMachine.getLogger(this.flow);
                    String side = responsePacket.isFromPartner() ? "partner" : "agent";
                    int szDataPacketCnt = (responsePacket.isFromPartner() ? AncUserTriggerStateMachine.getPartnerStatus(this.flow) : AncUserTriggerStateMachine.getAgentStatus(this.flow)).szDataPacketCnt;
                    lorvevelLoggerC2.d("AncUserTriggerStateMachine", "RecordSzGetPzDataState: (" + side + ") szDataPacketCnt=" + szDataPacketCnt + ", szDataSize=" + (responsePacket.isFromPartner() ? AncUserTriggerStateMachine.getPartnerStatus(this.flow) : AncUserTriggerStateMachine.getAgentStatus(this.flow)).szDataSize);
                } else if (responsePacket.raceType == 93 && responsePacket.getStatus() == 0 && responsePacket.getPayload().length >= 9 && responsePacket.getPayload()[3] == AncUserTriggerStateMachine.getPullDataCode(this.flow) && responsePacket.getPayload()[4] == 0) {
                    // a malformed packet ends the flow as wrong data
                    try {
                        // Pz data packets carry the pull code in payload[3] and 0 in payload[4],
                        // which sets them apart from the Sz replies above. A packet whose number
                        // does not match the expected index is ignored.
                        if (!responsePacket.isFromPartner() && responsePacket.getPayload()[5] == AncUserTriggerStateMachine.getAgentStatus(this.flow).pzPollPacketIndex) {
                            AncUserTriggerStateMachine.getLogger(this.flow).d("AncUserTriggerStateMachine", "RecordSzGetPzDataState: (agent) pzPollPacketIndex=" + AncUserTriggerStateMachine.getAgentStatus(this.flow).pzPollPacketIndex + ", payload_length=" + (responsePacket.getPayload().length - 8));
                            // Same arithmetic as the Sz pull: bytes from offset 8 on are appended
                            // at pzPollByteIndex. A packet that overruns pzData throws into the
                            // catch below.
                            System.arraycopy(responsePacket.getPayload(), 8, AncUserTriggerStateMachine.getAgentStatus(this.flow).pzData, AncUserTriggerStateMachine.getAgentStatus(this.flow).pzPollByteIndex, responsePacket.getPayload().length - 8);
                            AncUserTriggerStateMachine.getAgentStatus(this.flow).pzPollPacketIndex++;
                            SideStatus agentStatus = AncUserTriggerStateMachine.getAgentStatus(this.flow);
                            agentStatus.pzPollByteIndex = (responsePacket.getPayload().length - 8) + agentStatus.pzPollByteIndex;
                            AncUserTriggerStateMachine.getLogger(this.flow).d("AncUserTriggerStateMachine", "RecordSzGetPzDataState: (agent) pzPollByteIndex=" + AncUserTriggerStateMachine.getAgentStatus(this.flow).pzPollByteIndex);
                            // With pzDataPacketCnt 2, the second matching packet moves the index
                            // to 3, which exceeds 2 and completes the agent pull.
                            if (AncUserTriggerStateMachine.getAgentStatus(this.flow).pzPollPacketIndex > AncUserTriggerStateMachine.getAgentStatus(this.flow).pzDataPacketCnt) {
                                AncUserTriggerStateMachine.getAgentStatus(this.flow).isPollPzDone = true;
                                AncUserTriggerStateMachine.onPzDataPulled(this.flow, false);
                            } else {
                                AncUserTriggerStateMachine.getLogger(this.flow).d("AncUserTriggerStateMachine", "RecordSzGetPzDataState: (agent) start request Pz data, pzPollPacketIndex=" + AncUserTriggerStateMachine.getAgentStatus(this.flow).pzPollPacketIndex);
                                AncUserTriggerStateMachine.getAncManager(this.flow).getSender().sendCommand(AncUserTriggerStateMachine.buildUtDataCommand(this.flow, false, AncUserTriggerStateMachine.getPullDataCode(this.flow), 0, AncUserTriggerStateMachine.getAgentStatus(this.flow).pzPollPacketIndex));
                            }
                            // The partner Pz pull begins only after the agent's is complete,
                            // starting again at packet 1 and offset 0.
                            if (AncUserTriggerStateMachine.getHasPartner(this.flow) && AncUserTriggerStateMachine.getAgentStatus(this.flow).isPollPzDone) {
                                AncUserTriggerStateMachine.recordStage(this.flow, "PullAgentPzDataDone");
                                AncUserTriggerStateMachine.recordStage(this.flow, "PullPartnerPzData");
                                AncUserTriggerStateMachine.getPartnerStatus(this.flow).pzPollPacketIndex = 1;
                                AncUserTriggerStateMachine.getPartnerStatus(this.flow).pzPollByteIndex = 0;
                                AncUserTriggerStateMachine.getLogger(this.flow).d("AncUserTriggerStateMachine", "RecordSzGetPzDataState: (partner) start request Pz data, pzPollPacketIndex=" + AncUserTriggerStateMachine.getPartnerStatus(this.flow).pzPollPacketIndex);
                                AncUserTriggerStateMachine.getAncManager(this.flow).getSender().sendCommand(AncUserTriggerStateMachine.buildUtDataCommand(this.flow, true, AncUserTriggerStateMachine.getPullDataCode(this.flow), 0, AncUserTriggerStateMachine.getPartnerStatus(this.flow).pzPollPacketIndex));
                            }
                        } else if (responsePacket.isFromPartner() && responsePacket.getPayload()[5] == AncUserTriggerStateMachine.getPartnerStatus(this.flow).pzPollPacketIndex) {
                            AncUserTriggerStateMachine.getLogger(this.flow).d("AncUserTriggerStateMachine", "RecordSzGetPzDataState: (partner) pzPollPacketIndex=" + AncUserTriggerStateMachine.getPartnerStatus(this.flow).pzPollPacketIndex + ", payload_length=" + (responsePacket.getPayload().length - 8));
                            System.arraycopy(responsePacket.getPayload(), 8, AncUserTriggerStateMachine.getPartnerStatus(this.flow).pzData, AncUserTriggerStateMachine.getPartnerStatus(this.flow).pzPollByteIndex, responsePacket.getPayload().length - 8);
                            AncUserTriggerStateMachine.getPartnerStatus(this.flow).pzPollPacketIndex++;
                            SideStatus partnerStatus = AncUserTriggerStateMachine.getPartnerStatus(this.flow);
                            partnerStatus.pzPollByteIndex = (responsePacket.getPayload().length - 8) + partnerStatus.pzPollByteIndex;
                            AncUserTriggerStateMachine.getLogger(this.flow).d("AncUserTriggerStateMachine", "RecordSzGetPzDataState: (partner) pzPollByteIndex=" + AncUserTriggerStateMachine.getPartnerStatus(this.flow).pzPollByteIndex);
                            if (AncUserTriggerStateMachine.getPartnerStatus(this.flow).pzPollPacketIndex > AncUserTriggerStateMachine.getPartnerStatus(this.flow).pzDataPacketCnt) {
                                AncUserTriggerStateMachine.recordStage(this.flow, "PullPartnerPzDataDone");
                                AncUserTriggerStateMachine.getPartnerStatus(this.flow).isPollPzDone = true;
                                AncUserTriggerStateMachine.onPzDataPulled(this.flow, true);
                            } else {
                                AncUserTriggerStateMachine.getLogger(this.flow).d("AncUserTriggerStateMachine", "RecordSzGetPzDataState: (partner) start request partner Pz data, pzPollPacketIndex=" + AncUserTriggerStateMachine.getPartnerStatus(this.flow).pzPollPacketIndex);
                                AncUserTriggerStateMachine.getAncManager(this.flow).getSender().sendCommand(AncUserTriggerStateMachine.buildUtDataCommand(this.flow, true, AncUserTriggerStateMachine.getPullDataCode(this.flow), 0, AncUserTriggerStateMachine.getPartnerStatus(this.flow).pzPollPacketIndex));
                            }
                        }
                    } catch (Exception e) {
                        AncUserTriggerStateMachine.getLogger(this.flow).d("AncUserTriggerStateMachine", "RecordSzGetPzDataState: ERROR_WRONG_DATA");
                        this.flow.isWrongData = true;
                        this.exitMsgId = 6;
                        this.flow.transitionTo(AncUserTriggerStateMachine.getFinishState(this.flow));
                    }
                }
                // The agent pull starts once every active side has begun recording Sz. The test
                // for pzPollPacketIndex equal to 0 makes it start a single time, because the index
                // is set to 1 right away and only grows.
                if (((!AncUserTriggerStateMachine.getHasPartner(this.flow) && AncUserTriggerStateMachine.getAgentStatus(this.flow).isStartRecordSz)
                        || (AncUserTriggerStateMachine.getHasPartner(this.flow) && AncUserTriggerStateMachine.getAgentStatus(this.flow).isStartRecordSz && AncUserTriggerStateMachine.getPartnerStatus(this.flow).isStartRecordSz))
                        && AncUserTriggerStateMachine.getAgentStatus(this.flow).pzPollPacketIndex == 0) {
                    AncUserTriggerStateMachine.recordStage(this.flow, "RecordSzStartNotify");
                    AncUserTriggerStateMachine.recordStage(this.flow, "PullAgentPzData");
                    AncUserTriggerStateMachine.getAgentStatus(this.flow).pzPollPacketIndex = 1;
                    AncUserTriggerStateMachine.getPartnerStatus(this.flow).pzPollByteIndex = 0;
                    AncUserTriggerStateMachine.getLogger(this.flow).d("AncUserTriggerStateMachine", "RecordSzGetPzDataState: (agent) start request partner Pz data, pzPollPacketIndex=" + AncUserTriggerStateMachine.getAgentStatus(this.flow).pzPollPacketIndex);
                    AncUserTriggerStateMachine.getAncManager(this.flow).getSender().sendCommand(AncUserTriggerStateMachine.buildUtDataCommand(this.flow, false, AncUserTriggerStateMachine.getPullDataCode(this.flow), 0, AncUserTriggerStateMachine.getAgentStatus(this.flow).pzPollPacketIndex));
                }
                // isPzDataParsed and isPzResultReady are not set in this class, so this move waits
                // for the machine to set them after onPzDataPulled. The test runs on every reply
                // with what 16 while this state is active.
                if ((!AncUserTriggerStateMachine.getHasPartner(this.flow) && AncUserTriggerStateMachine.getAgentStatus(this.flow).isRecordSzDone && AncUserTriggerStateMachine.getAgentStatus(this.flow).isPollPzDone && AncUserTriggerStateMachine.getAgentStatus(this.flow).isPzDataParsed && AncUserTriggerStateMachine.getAgentStatus(this.flow).isPzResultReady)
                        || (AncUserTriggerStateMachine.getHasPartner(this.flow) && AncUserTriggerStateMachine.getAgentStatus(this.flow).isRecordSzDone && AncUserTriggerStateMachine.getAgentStatus(this.flow).isPollPzDone && AncUserTriggerStateMachine.getAgentStatus(this.flow).isPzDataParsed && AncUserTriggerStateMachine.getAgentStatus(this.flow).isPzResultReady
                        && AncUserTriggerStateMachine.getPartnerStatus(this.flow).isRecordSzDone && AncUserTriggerStateMachine.getPartnerStatus(this.flow).isPollPzDone && AncUserTriggerStateMachine.getPartnerStatus(this.flow).isPzDataParsed && AncUserTriggerStateMachine.getPartnerStatus(this.flow).isPzResultReady)) {
                    this.exitMsgId = 3;
                    this.flow.transitionTo(AncUserTriggerStateMachine.getSzDataPullState(this.flow));
                }
            } else if (i == 32 || i == 34 || i == 33) {
                this.exitMsgId = 6;
                this.flow.transitionTo(AncUserTriggerStateMachine.getFinishState(this.flow));
            }
            AncUserTriggerStateMachine.getLogger(this.flow).d("AncUserTriggerStateMachine", "RecordSzGetPzDataState msg HANDLED");
            return true;
        }
    }

    /**
     * Writes back the restored coefficients after a calculation failure. Each 3604 reply with
     * status 0 marks its side done. Once all active sides are done, the flow goes to FinishState
     * with code 6.
     */
    private synchronized boolean handleRestoreCoefState(Message message) {
        this.flow.logger.d("AncUserTriggerStateMachine", "RestoreCoefState message: " + message.what);
        if (this.exitMsgId > 0) {
            this.flow.forwardMessage(message);
            this.flow.logger.d("AncUserTriggerStateMachine", "RestoreCoefState _exitMsgID:" + this.exitMsgId);
            return true;
        }
        int i = message.what;
        if (i == 16) {
            ResponsePacket responsePacket = (ResponsePacket) message.obj;
            if (responsePacket.raceId != 3604) {
                this.flow.forwardMessage(message);
                this.flow.logger.d("AncUserTriggerStateMachine", "Not Response for RestoreCoefState _exitMsgID:" + this.exitMsgId);
                return true;
            }
            if (responsePacket.status != 0) {
                this.flow.isResponseError = true;
                this.exitMsgId = 6;
                this.flow.transitionTo(this.flow.finishState);
                return true;
            }
            // Both sides' ancFilterIndex go back to defaultAncIndex from the scenario check on
            // each reply. FinishState then reports that index as finalAncIndex.
            if (responsePacket.raceId == 3604) {
                boolean z = responsePacket.isPartner;
                if (z) {
                    this.flow.partnerStatus.isRestoreCoefDone = true;
                } else {
                    this.flow.agentStatus.isRestoreCoefDone = true;
                }
                int defaultAncIndex = this.flow.defaultAncIndex;
                this.flow.agentStatus.ancFilterIndex = defaultAncIndex;
                this.flow.partnerStatus.ancFilterIndex = defaultAncIndex;
                AncUserTriggerStateMachine ancUserTriggerStateMachine = this.flow;
                LorvevelLogger lorvevelLogger = ancUserTriggerStateMachine.logger;
                lorvevelLogger.d("AncUserTriggerStateMachine", "RestoreCoefState: (" + (z ? "partner" : "agent") + ") isRestoreCoefDone=" + (z ? ancUserTriggerStateMachine.partnerStatus.isRestoreCoefDone : ancUserTriggerStateMachine.agentStatus.isRestoreCoefDone) + ", ancFilterIndex=" + (!z ? ancUserTriggerStateMachine.agentStatus.ancFilterIndex : defaultAncIndex));
            }
            AncUserTriggerStateMachine ancUserTriggerStateMachine2 = this.flow;
            // With a partner, both replies are needed. A reply from the same side twice does not
            // count for the other.
            if ((!ancUserTriggerStateMachine2.hasPartner && ancUserTriggerStateMachine2.agentStatus.isRestoreCoefDone) || (ancUserTriggerStateMachine2.hasPartner && ancUserTriggerStateMachine2.agentStatus.isRestoreCoefDone && ancUserTriggerStateMachine2.partnerStatus.isRestoreCoefDone)) {
                this.flow.markStage("RestoreCoefDone");
                this.exitMsgId = 6;
                this.flow.transitionTo(this.flow.finishState);
            }
        } else if (i == 32 || i == 34 || i == 33) {
            this.exitMsgId = 6;
            this.flow.transitionTo(this.flow.finishState);
        }
        this.flow.logger.d("AncUserTriggerStateMachine", "RestoreCoefState msg HANDLED");
        return true;
    }

    /**
     * Waits for 3604 replies to the update commands that enter sent. It takes the new ANC index
     * from the reply and goes to FinishState once all active sides confirm.
     */
    private synchronized boolean handleUpdateCoefState(Message message) {
        this.flow.logger.d("AncUserTriggerStateMachine", "UpdateCoefState message: " + message.what);
        if (this.exitMsgId > 0) {
            this.flow.forwardMessage(message);
            this.flow.logger.d("AncUserTriggerStateMachine", "UpdateCoefState _exitMsgID:" + this.exitMsgId);
            return true;
        }
        int i = message.what;
        if (i == 16) {
            ResponsePacket responsePacket = (ResponsePacket) message.obj;
            if (responsePacket.raceId != 3604) {
                this.flow.forwardMessage(message);
                this.flow.logger.d("AncUserTriggerStateMachine", "Not Response for UpdateCoefState _exitMsgID:" + this.exitMsgId);
                return true;
            }
            if (responsePacket.status != 0) {
                this.flow.isResponseError = true;
                this.exitMsgId = 6;
                this.flow.transitionTo(this.flow.finishState);
                return true;
            }
            // A 3604 reply shorter than 2 bytes is accepted but marks nothing, so the state keeps
            // waiting. A valid reply sets targetAncIndex from payload[1], and the last reply
            // received decides the index used by both sides.
            if (responsePacket.raceId == 3604 && responsePacket.payload.length >= 2) {
                if (responsePacket.isPartner) {
                    this.flow.partnerStatus.isUpdateCoefDone = true;
                } else {
                    this.flow.agentStatus.isUpdateCoefDone = true;
                }
                this.flow.targetAncIndex = responsePacket.payload[1];
                this.flow.logger.d("AncUserTriggerStateMachine", "UpdateCoefState: (" + (responsePacket.isPartner ? "partner" : "agent") + ") isUpdateCoefDone=" + this.flow.agentStatus.isUpdateCoefDone + ", mTargetAncIndex = " + this.flow.targetAncIndex);
                this.flow.agentStatus.ancFilterIndex = this.flow.targetAncIndex;
                this.flow.partnerStatus.ancFilterIndex = this.flow.targetAncIndex;
            }
            AncUserTriggerStateMachine ancUserTriggerStateMachine2 = this.flow;
            // Same all-sides rule as the other roles. Moving on with code 6 leaves FinishState to
            // send the finish commands.
            if ((!ancUserTriggerStateMachine2.hasPartner && ancUserTriggerStateMachine2.agentStatus.isUpdateCoefDone) || (ancUserTriggerStateMachine2.hasPartner && ancUserTriggerStateMachine2.agentStatus.isUpdateCoefDone && ancUserTriggerStateMachine2.partnerStatus.isUpdateCoefDone)) {
                this.flow.markStage("UpdateCoefDone");
                this.exitMsgId = 6;
                this.flow.transitionTo(this.flow.finishState);
            }
        } else if (i == 32 || i == 34 || i == 33) {
            this.exitMsgId = 6;
            this.flow.transitionTo(this.flow.finishState);
        }
        this.flow.logger.d("AncUserTriggerStateMachine", "UpdateCoefState msg HANDLED");
        return true;
    }

    /**
     * Called when the machine leaves this state. If a way out was chosen, a message whose what
     * equals exitMsgId is posted through the owner's handler, so the machine can see which path
     * was taken. At -1, nothing is posted.
     */
    @Override
    public final void exit() {
        this.owner.logger.d("AncUserTriggerStateMachine", "exit ".concat(this.stateName));
        if (this.exitMsgId >= 0) {
            LorvevelLogger lorvevelLogger = this.owner.logger;
            StringBuilder sb = new StringBuilder("sendMessage ");
            sb.append(this.exitMsgId);
            lorvevelLogger.d("AncUserTriggerStateMachine", sb.toString());
            AncUserTriggerStateMachine ancUserTriggerStateMachine = this.owner;
            ancUserTriggerStateMachine.sendMessage(Message.obtain(ancUserTriggerStateMachine.handler, this.exitMsgId));
        }
    }

    /**
     * Shared start of every enter branch. Resetting exitMsgId to -1 reopens the handlers after a
     * re-entry, because a positive code left from the last visit would otherwise forward every
     * message.
     */
    public final void onEnterState() {
        this.owner.logger.d("AncUserTriggerStateMachine", "enter ".concat(this.stateName));
        this.exitMsgId = -1;
    }

    /**
     * Each role resets its exit code, starts the machine timer with its own value (20000 for
     * calculate, 10000 for Sz recording, 4000 for restore and update, 5000 for the rest), then
     * sends its opening commands. The check-scenario role sends none here.
     */
    @Override
    public final void enter() {
        switch (this.stateId) {
            case 0:
                onEnterState();
                // read only so that AncConstants is loaded before the native call
                String calculatorName = AncConstants.NAME;
                int restoreOnStatus;
                try {
                    // The native restore-on setting chooses whether CalculateState's
                    // default-filter rule applies. If reading it throws, -1 is stored and that
                    // rule is skipped.
                    restoreOnStatus = NativeAnc1568.getMobileStereoRestoreOn();
                } catch (Exception e2) {
                    Log.e("", e2.getMessage());
                    restoreOnStatus = -1;
                }
                this.flow.restoreOnStatus = restoreOnStatus;
                this.flow.logger.d("AncUserTriggerStateMachine", "CalculateState: mRestoreOnStatus=" + restoreOnStatus);
                this.flow.statusListener.onStatusChanged("Calculating ANC coefficient...");
                AncUserTriggerStateMachine.startTimer(this.flow, 20000);
                return;
            case 1:
                onEnterState();
                AncUserTriggerStateMachine.startTimer(this.flow, 5000);
                return;
            case 2:
                onEnterState();
                AncManager ancManager = this.flow.ancManager;
                LorvevelLogger lorvevelLogger = this.flow.logger;
                // When the flow has already finished, FinishState only logs. When the device ended
                // it, result 11 is reported at once without a timer or finish commands.
                if (this.flow.isFlowFinished) {
                    lorvevelLogger.d("AncUserTriggerStateMachine", "FinishState mIsFlowFinished=" + this.flow.isFlowFinished);
                } else if (this.flow.isTerminatedByDevice) {
                    this.flow.isFlowFinished = true;
                    this.flow.flowResult = 11;
                    AncUserTriggerStateMachine.notifyFlowFinished(this.flow);
                    lorvevelLogger.d("AncUserTriggerStateMachine", "ANC USER TRIGGER FLOW TERMINATED BY DEVICE!!!!");
                } else {
                    // Otherwise the finish flow is sent to each active side with flow byte 0, and
                    // handleFinishState counts the matching confirmations.
                    AncUserTriggerStateMachine.startTimer(this.flow, 5000);
                    this.flow.markStage("EndFlow");
                    lorvevelLogger.d("AncUserTriggerStateMachine", "FinishState: (both) start finish UT flow");
                    ancManager.sender.sendCommand(AncUserTriggerStateMachine.buildUtFlowCommand(this.flow, false, (byte) 0));
                    if (this.flow.hasPartner) {
                        ancManager.sender.sendCommand(AncUserTriggerStateMachine.buildUtFlowCommand(this.flow, true, (byte) 0));
                        return;
                    }
                }
                return;
            case 3:
                onEnterState();
                this.flow.statusListener.onStatusChanged("Receiving data...");
                AncUserTriggerStateMachine.startTimer(this.flow, 5000);
                this.flow.markStage("PullAgentSz");
                // The Sz pull starts with the agent at packet 1. The partner pull is started later
                // by handleGetSzDataState once the agent is complete.
                this.flow.agentStatus.szPollPacketIndex = 1;
                this.flow.partnerStatus.szPollByteIndex = 0;
                this.flow.logger.d("AncUserTriggerStateMachine", "GetSzDataState: (agent) start request Sz data, szPollPacketIndex=1");
                this.flow.ancManager.sender.sendCommand(AncUserTriggerStateMachine.buildUtDataCommand(this.flow, false, this.flow.pullDataCode, this.flow.szDataCode, this.flow.agentStatus.szPollPacketIndex));
                return;
            case 4:
                onEnterState();
                this.flow.statusListener.onStatusChanged("Recording...");
                AncUserTriggerStateMachine.startTimer(this.flow, 5000);
                this.flow.markStage("RecordPz");
                this.flow.logger.d("AncUserTriggerStateMachine", "RecordPzState: (both) start record Pz");
                // Pz recording is requested with pull, data and packet codes all 0, which is why
                // handleRecordPzState matches replies whose payload[3] and payload[4] are 0.
                this.flow.ancManager.sender.sendCommand(AncUserTriggerStateMachine.buildUtDataCommand(this.flow, false, 0, 0, 0));
                if (this.flow.hasPartner) {
                    this.flow.ancManager.sender.sendCommand(AncUserTriggerStateMachine.buildUtDataCommand(this.flow, true, 0, 0, 0));
                    return;
                }
                return;
            case 5:
                onEnterState();
                AncUserTriggerStateMachine.startTimer(this.flow, 10000);
                this.flow.markStage("RecordSz");
                this.flow.logger.d("AncUserTriggerStateMachine", "RecordSzGetPzDataState: (both) start record Sz");
                int szDataCode = this.flow.szDataCode;
                // Sz recording passes szDataCode as the data code, and the start and done replies
                // echo it in payload[4].
                this.flow.ancManager.sender.sendCommand(AncUserTriggerStateMachine.buildUtDataCommand(this.flow, false, 0, szDataCode, 0));
                if (this.flow.hasPartner) {
                    this.flow.ancManager.sender.sendCommand(AncUserTriggerStateMachine.buildUtDataCommand(this.flow, true, 0, szDataCode, 0));
                    return;
                }
                return;
            case 6:
                onEnterState();
                this.flow.statusListener.onStatusChanged("Restoring ANC coefficient...");
                AncUserTriggerStateMachine.startTimer(this.flow, 4000);
                this.flow.markStage("RestoreCoef");
                this.flow.logger.d("AncUserTriggerStateMachine", "RestoreCoefState: (both) start restore coef");
                // The restore request is an empty command to the agent and, wrapped by
                // flow.wrapForPartner, to the partner when one exists. Replies come back with race
                // id 3604.
                this.flow.ancManager.sender.sendCommand(new byte[0]);
                if (this.flow.hasPartner) {
                    this.flow.ancManager.sender.sendCommand(this.flow.wrapForPartner(new byte[0]));
                    return;
                }
                return;
            default:
                onEnterState();
                this.flow.statusListener.onStatusChanged("Updating ANC coefficient...");
                AncUserTriggerStateMachine.startTimer(this.flow, 4000);
                // Set before any update reply arrives. FinishState needs this flag to report any
                // success result from 0 to 4.
                this.flow.isUpdateCoefStarted = true;
                this.flow.markStage("UpdateCoef");
                this.flow.logger.d("AncUserTriggerStateMachine", "UpdateCoefState: (both) start update coef");
                this.flow.ancManager.sender.sendCommand(AncUserTriggerStateMachine.buildUpdateCoefCommand(this.flow, false));
                if (this.flow.hasPartner) {
                    this.flow.ancManager.sender.sendCommand(AncUserTriggerStateMachine.buildUpdateCoefCommand(this.flow, true));
                    return;
                }
                return;
        }
    }

    /**
     * Routes to the handler for stateId, and ids beyond 6 reach handleUpdateCoefState. Every
     * handler returns true on every path, so this method always reports the message as handled.
     */
    @Override
    public final boolean processMessage(Message message) {
        int i = this.stateId;
        if (i == 0) {
            return handleCalculateState(message);
        }
        if (i == 1) {
            return handleCheckScenarioState(message);
        }
        if (i == 2) {
            return handleFinishState(message);
        }
        if (i == 3) {
            return handleGetSzDataState(message);
        }
        if (i == 4) {
            return handleRecordPzState(message);
        }
        if (i == 5) {
            return handleRecordSzGetPzDataState(message);
        }
        if (i != 6) {
            return handleUpdateCoefState(message);
        }
        return handleRestoreCoefState(message);
    }
}
