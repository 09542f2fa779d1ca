package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A hierarchical state machine on a looper. States are added with an optional parent; the stack
 * holds the current state with its ancestors (states[0] the root, states[currentIndex] the leaf).
 * A message goes to the leaf first and up the parents until one handles it. transitionTo takes
 * effect once the message is processed: the states that are left exit leaf first, the new ones
 * enter root first, and deferred messages are put back at the front of the queue. The machine is
 * started by the message MSG_INIT carrying INIT_TOKEN, which enters the initial state's chain.
 */
public final class ChannelStateMachine extends Handler {
    public static final Object INIT_TOKEN = new Object();
    public static final int MSG_INIT = -2;

    public final int kind;
    public boolean debug;
    public boolean constructionCompleted;
    public boolean hasQuit;
    public RecordBuffer logRecords;
    public StateNode[] states;
    public StateNode[] tempStates;
    public int currentIndex = -1;
    public int tempCount;
    public HaltingState haltingState;
    public QuittingState quittingState;
    public HashMap<StateBase, StateNode> stateInfo = new HashMap<>();
    public StateBase initialState;
    public StateBase destState;
    public ArrayList<Message> deferredMessages = new ArrayList<>();
    public Object owner;

    public ChannelStateMachine(Looper looper, int kind) {
        super(looper);
        this.kind = kind;
    }

    public final StateNode addState(StateBase state) {
        return addState(state, null);
    }

    public final StateNode addState(StateBase state, StateBase parent) {
        StateNode parentNode = null;
        if (parent != null) {
            parentNode = stateInfo.get(parent);
            if (parentNode == null) {
                parentNode = addState(parent, null);
            }
        }
        StateNode node = stateInfo.get(state);
        if (node == null) {
            node = new StateNode();
            stateInfo.put(state, node);
        }
        node.state = state;
        node.parent = parentNode;
        node.active = false;
        return node;
    }

    public final StateBase getCurrentState() {
        return currentIndex < 0 ? null : states[currentIndex].state;
    }

    public final void transitionTo(StateBase state) {
        destState = state;
    }

    public final void deferMessage(Message message) {
        Message copy = obtainMessage();
        copy.copyFrom(message);
        deferredMessages.add(copy);
    }

    public final void quit() {
        transitionTo(quittingState);
    }

    @Override
    public final void handleMessage(Message message) {
        if (hasQuit) {
            return;
        }
        StateBase handledBy = null;
        if (!constructionCompleted && message.what == MSG_INIT && message.obj == INIT_TOKEN) {
            constructionCompleted = true;
            enterStates(0);
        } else if (constructionCompleted && currentIndex >= 0) {
            StateNode node = states[currentIndex];
            while (node != null && !node.state.processMessage(message)) {
                node = node.parent;
            }
            handledBy = node == null ? null : node.state;
        }
        if (logRecords != null) {
            StateBase current = getCurrentState();
            logRecords.add(new LogRecord(message.what, handledBy == null ? null : handledBy.getName(),
                    current == null ? null : current.getName(), destState == null ? null : destState.getName()));
        }
        performTransitions();
    }

    private void performTransitions() {
        while (destState != null) {
            StateBase target = destState;
            destState = null;
            // The chain from the target up to the first active ancestor goes to the temp stack.
            tempCount = 0;
            StateNode node = stateInfo.get(target);
            while (node != null && !node.active) {
                tempStates[tempCount++] = node;
                node = node.parent;
            }
            StateNode common = node;
            while (currentIndex >= 0 && states[currentIndex] != common) {
                StateNode leaving = states[currentIndex];
                leaving.state.exit();
                leaving.active = false;
                currentIndex--;
            }
            int entering = applyTempStack();
            enterStates(entering);
            for (int i = deferredMessages.size() - 1; i >= 0; i--) {
                sendMessageAtFrontOfQueue(deferredMessages.get(i));
            }
            deferredMessages.clear();
            if (target == quittingState) {
                hasQuit = true;
                getLooper().quitSafely();
            }
        }
    }

    /** Moves the temp stack (leaf first) onto the state stack; returns the index of the first new state. */
    public final int applyTempStack() {
        int start = currentIndex + 1;
        int index = start;
        for (int i = tempCount - 1; i >= 0; i--) {
            states[index++] = tempStates[i];
        }
        currentIndex = index - 1;
        return start;
    }

    private void enterStates(int from) {
        for (int i = from; i <= currentIndex; i++) {
            states[i].state.enter();
            states[i].active = true;
        }
    }

    /** Sizes the stacks for the deepest state chain, puts the initial state's chain on them and starts the machine. */
    public final void start() {
        int maxDepth = 0;
        for (StateNode info : stateInfo.values()) {
            int depth = 0;
            for (StateNode n = info; n != null; n = n.parent) {
                depth++;
            }
            maxDepth = Math.max(maxDepth, depth);
        }
        states = new StateNode[maxDepth];
        tempStates = new StateNode[maxDepth];
        tempCount = 0;
        for (StateNode n = stateInfo.get(initialState); n != null; n = n.parent) {
            tempStates[tempCount++] = n;
        }
        currentIndex = -1;
        applyTempStack();
        sendMessageAtFrontOfQueue(obtainMessage(MSG_INIT, INIT_TOKEN));
    }
}
