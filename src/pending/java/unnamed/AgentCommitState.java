/*
 * State of the update state machine that waits for the agent, and the partner when one exists, to
 * disconnect. On entry it switches the host to the agent role when there is a partner, and it
 * starts the ping timer in either case. Each message may set a disconnect flag. Once the required
 * disconnects have been seen, it moves to the disconnect state. A Finish action moves it to the
 * finish state.
 */
package unnamed;

import android.os.Message;

public final class AgentCommitState extends LeaFotaState {
   public final LeaStateMachine machine;
   /**
    * Set when an AgentDisconnect action arrives. This class never clears it, so it stays true for
    * the life of the state object.
    */
   public boolean agentDisconnected = false;
   public boolean partnerDisconnected = false;

   public AgentCommitState(LeaStateMachine stateMachine) {
      super(stateMachine);
      this.machine = stateMachine;
      this.stateName = "AgentCommitState";
   }

   @Override
   public final void onEnter() {
      super.onEnter();
      if (this.machine.hasPartner) {
         this.machine.host.switchHost(DeviceRole2.AGENT);
         ((LorvevelGattTransport) this.machine.host.currentConnection.transport).setConnectionPriority2(2);
         ((LorvevelGattTransport) this.machine.host.currentConnection.transport).setConnectionPriority2(0);
         this.machine.host.partnerMode = false;
         this.machine.host.startPingTimerTask2();
      } else {
         this.machine.host.startPingTimerTask2();
      }
   }

   @Override
   public final synchronized boolean processMessage(Message msg) {
      this.machine.logger.d("LorvevelLeaFotaStateMachine", "AgentCommitState message: " + msg.what + ", obj: " + msg.obj);
      // While a pending value is set, each message is passed to the machine's deferMessage instead
      // of being processed here.
      if (this.pendingMessage > 0) {
         this.machine.deferMessage(msg);
         this.machine.logger.d("LorvevelLeaFotaStateMachine", "AgentCommitState _exitMsgID:" + this.pendingMessage);
         return true;
      }

      if (msg.what == 16 && msg.obj == FotaAction.AgentDisconnect) {
         this.agentDisconnected = true;
      } else if (msg.what == 16 && msg.obj == FotaAction.PartnerDisconnect) {
         this.partnerDisconnected = true;
      }

      // Three cases end the wait. With a partner, both disconnects must be seen. With a partner
      // already marked lost, the agent disconnect alone is enough. Without a partner, the agent
      // disconnect alone is enough. Example: hasPartner is true, partnerLost is false and only
      // AgentDisconnect has arrived, so no transition happens yet.
      if (this.machine.hasPartner && this.agentDisconnected && this.partnerDisconnected || (this.machine.hasPartner && this.machine.partnerLost && this.agentDisconnected) || (!this.machine.hasPartner && this.agentDisconnected)) {
         this.pendingMessage = 7;
         this.machine.transitionTo(this.machine.disconnectState);
      }
      // This check runs after the disconnect check. When both apply to one message, the finish
      // transition is requested last and the pending value ends at 0.
      if (msg.what == 16 && msg.obj == FotaAction.Finish) {
         this.pendingMessage = 0;
         this.machine.transitionTo(this.machine.finishState);
      }

      this.machine.logger.d("LorvevelLeaFotaStateMachine", "AgentCommitState msg HANDLED");
      return true;

   }
}
