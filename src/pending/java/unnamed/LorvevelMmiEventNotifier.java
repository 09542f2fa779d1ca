/*
 * Bundles unrelated helpers that share two untyped fields, logger and listeners, whose meaning is
 * fixed by the constructor used; each method casts them to the types it needs, so a method works
 * only on an instance built for it. Most of the notify methods walk a ConcurrentHashMap of
 * listeners, cast each to StatusCallbacks and act on its owner device control: they update stored
 * device state, check the session's running flow, and complete it through updateResult or fail it
 * through notifyFailed. Another group sorts queued UI nodes and delivers their global-position
 * callbacks down each node's subtree. The remaining methods cover extension-field serialization,
 * window-insets merging, a serializer cache, action-mode delegation, a work-tag query, settings
 * caching and small listener wrappers.
 */
package unnamed;

import android.animation.Animator;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;

import androidx.viewpager.widget.ViewPager;
import androidx.work.impl.WorkDatabase_Impl;

import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.sdk.api.device.LorvevelDevice;
import com.lorvevel.sdk.api.message.LorvevelAncSettings;
import com.lorvevel.sdk.api.message.LorvevelAncStatusMsg;
import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.message.LorvevelBatteryInfo;
import com.lorvevel.sdk.api.message.LorvevelDeviceInfoMsg;
import com.lorvevel.sdk.api.message.LorvevelGestureMsg;
import com.lorvevel.sdk.api.message.LorvevelMyBudsInfo;
import com.lorvevel.sdk.api.message.LorvevelMyBudsMsg;
import com.lorvevel.sdk.api.message.LorvevelShareModeInfo;
import com.lorvevel.sdk.api.utils.LorvevelMessageID;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements several callback interfaces, and each override reads logger and listeners with the
 * casts that its own constructor set up, so calling an override on an instance built for another
 * role fails with a ClassCastException.
 */
public class LorvevelMmiEventNotifier implements ActionModeCallback, InsetsListener, SerializerCache, TypeProvider, TaskContinuation, ListenerWrapper, CompletionCallback, RequestFactory {
   /**
    * Primary collaborator, by constructor: a logger, a factory function, a signature algorithm, an
    * activity, an extension-field iterator, a pending-node vector, a Rect, an Animator, a builder
    * or a capture session.
    */
   public Object logger;
   /**
    * Secondary state, by constructor: the listener map, a serializer cache, the next unwritten map
    * entry, a reusable node buffer, an action-mode delegate, a key, an executor or a view; it may
    * be null.
    */
   public Object listeners;

   /**
    * Keeps the argument order, first to logger and second to listeners, unlike the two-argument
    * constructor below, which swaps them.
    */
   public LorvevelMmiEventNotifier(Object first, Object second, boolean marker) {
      logger = first;
      listeners = second;
   }

   /**
    * Sets up the serializer cache used by resolveInstance: the function builds a descriptor for a
    * class reference, and the concurrent map memoizes the result per Java class.
    */
   public LorvevelMmiEventNotifier(Function1 factory) {
      this.logger = factory;
      listeners = new ConcurrentHashMap<>();
   }

   /**
    * An algorithm whose name equals the none algorithm's name is rejected; throw null makes sure
    * the constructor can't finish normally on that path even if the helper returns, and listeners
    * stays null.
    */
   public LorvevelMmiEventNotifier(SignatureAlgorithm algorithm) {
      if (algorithm.name.equals(BaseAlgorithm.NONE.name)) {
         ErrorLogger.throwIllegalArgument("The JWS algorithm \"alg\" cannot be \"none\"");
         throw null;
      }
      this.logger = algorithm;
   }

   /**
    * Activity-backed instance for attachPreDrawListener and applyThemeAttributes; listeners starts
    * as an IndexedCallback and attachPreDrawListener later replaces it with the screen condition.
    */
   public LorvevelMmiEventNotifier(BaseActivity activity) {
      this.logger = activity;
      listeners = new IndexedCallback(27);
   }

   /**
    * Prepares writeTo: logger keeps the iterator over the extension entries and listeners holds
    * the first entry, or stays null when there are no fields, in which case writeTo returns at
    * once.
    */
   public LorvevelMmiEventNotifier(ExtendableMessage message) {
      ExtensionSet extensions = message.extensions;
      Iterator iterator = ((EntrySetView) extensions.fields.entrySet()).iterator();
      this.logger = iterator;
      if (iterator.hasNext()) {
         listeners = (Map.Entry) iterator.next();
      }
   }

   /**
    * The order is swapped on purpose relative to the three-argument constructor: the first
    * parameter goes to listeners and the second to logger.
    */
   public LorvevelMmiEventNotifier(Object secondValue, Object firstValue) {
      listeners = secondValue;
      logger = firstValue;
   }

   /**
    * Kind 20 creates the pending-node vector that dispatch reads, and leaves listeners null so
    * dispatch allocates its buffer on first use; kind 22 leaves both fields null; any other kind
    * gets two fresh Holder objects.
    */
   public LorvevelMmiEventNotifier(int kind) {
      switch (kind) {
         case 20:
            logger = new ObjectVector(new UiNode[16]);
            return;
         case 22:
            logger = null;
            listeners = null;
            return;
         default:
            logger = new Holder();
            listeners = new Holder();
            return;
      }
   }

   /**
    * Both fields stay null, so they must be assigned before any method that casts them is called.
    */
   public LorvevelMmiEventNotifier() {}

   // Delivers the global position callbacks of a placed node and then of all its children.
   public static void dispatchHierarchy(UiNode node) {
      // A zero positionedCallbackCount skips the whole subtree: neither this node nor its children
      // are visited, and needsOnPositionedDispatch keeps its value.
      if (node.positionedCallbackCount > 0) {
         LayoutState state = node.layoutDelegate.layoutState;
         LayoutState idle = LayoutState.Idle;
         int index = 0;
         // The node's own callbacks fire only when it is idle, has no pending measure or layout,
         // is not deactivated and is placed; if any check fails, the children below are still
         // visited.
         if (state == idle && !node.isMeasurePending() && !node.isLayoutPending() && !node.isDeactivated && node.isPlaced()) {
            NodeChain chain = node.nodes;
            // 0x100 is the kind bit of position-aware modifier nodes
            if ((((ModifierNodeBase) chain.head).getAggregateChildKindSet$ui() & 0x100) != 0) {
               // Walks the modifier chain from the head toward the children, and the aggregate
               // check at the bottom stops the walk once no later node carries the bit.
               for (ModifierNodeBase current = (ModifierNodeBase) chain.head; current != null; current = current.getChild$ui()) {
                  if ((current.getKindSet$ui() & 0x100) != 0) {
                     ModifierNodeBase pending = current;
                     ObjectVector stack = null;
                     // pending is the node being examined and stack holds extra delegates, which
                     // together make an iterative depth-first walk through nested delegating
                     // nodes.
                     while (pending != null) {
                        if (pending instanceof PositionAwareNode) {
                           PositionAwareNode aware = (PositionAwareNode) pending;
                           // 256 is the same bit as 0x100, so the coordinator requested here is
                           // the one for this node kind.
                           aware.onGloballyPositioned(NodeUtils.requireCoordinator(aware, 256));
                        } else if ((pending.getKindSet$ui() & 0x100) != 0 && pending instanceof DelegatingNode) {
                           ModifierNodeBase delegate = ((DelegatingNode) pending).delegate;
                           int matches = 0;
                           for (; delegate != null; delegate = delegate.getChild$ui()) {
                              if ((delegate.getKindSet$ui() & 0x100) != 0) {
                                 // The first matching delegate becomes pending directly. On a
                                 // second match both the held node and the new one are pushed, so
                                 // a delegating node with a single match never allocates the
                                 // stack.
                                 if (++matches == 1) {
                                    pending = delegate;
                                 } else {
                                    if (stack == null) {
                                       stack = new ObjectVector(new ModifierNodeBase[16]);
                                    }
                                    if (pending != null) {
                                       stack.add(pending);
                                       pending = null;
                                    }
                                    stack.add(delegate);
                                 }
                              }
                           }
                           // With exactly one match the walk continues into that delegate without
                           // touching the stack; with zero or several matches the next node is
                           // taken from the stack.
                           if (matches == 1) {
                              continue;
                           }
                        }
                        // The inner loop ends when this yields null.
                        pending = NodeUtils.pop(stack);
                     }
                  }
                  if ((current.getAggregateChildKindSet$ui() & 0x100) == 0) {
                     break;
                  }
               }
            }
         }
         // Cleared here so that a node which is also queued in dispatch is skipped if it is
         // reached after this call; children are visited whatever this node's own state was.
         node.needsOnPositionedDispatch = false;
         ObjectVector children = node.getChildren();
         Object[] content = children.content;
         int size = children.size;
         for (; index < size; index++) {
            dispatchHierarchy((UiNode) content[index]);
         }
      }
   }

   /**
    * Stores the flag on each owner and pushes it into the owner's session before the running-flow
    * check, so the partner state is updated even when no request is running.
    */
   public void notifyPartnerIsExisting(boolean partnerExisting) {
      for (MmiListener listener : (Collection<MmiListener>) ((ConcurrentHashMap) listeners).values()) {
         if (listener != null) {
            StatusCallbacks callbacks = (StatusCallbacks) listener;
            AB1562DeviceControl control = callbacks.owner;
            control.logger.d(control.logTag, "function = notifyPartnerIsExisting");
            callbacks.owner.partnerExisting = partnerExisting;
            control = callbacks.owner;
            control.session.setPartnerExisting(control.partnerExisting);
            control = callbacks.owner;
            FlowRequest runningFlow = control.session.runningFlow;
            if (runningFlow == null) {
               control.logger.d(control.logTag, "state = mRunningFlow is null");
               continue;
            }
            // Only a running TWS connect-status request is completed with the new flag; other
            // running flows are left untouched.
            if (runningFlow.flowType == FlowType.GET_TWS_CONNECT_STATUS) {
               LorvevelBaseMsg msg = new LorvevelBaseMsg();
               msg.setMessageId(LorvevelMessageID.TWS_STATUS);
               msg.setMsgContent(callbacks.owner.partnerExisting);
               callbacks.owner.updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
            }
         }
      }
   }

   /**
    * Forwards the value byte to each listener's reload handler, turning status 0 into true and any
    * other status into false.
    */
   public void notifyPartnerStatus(byte value, byte status) {
      for (MmiListener listener : (Collection<MmiListener>) ((ConcurrentHashMap) this.listeners).values()) {
         if (listener != null) {
            if (status == 0) {
               ((StatusCallbacks) listener).notifyReloadNv(true, value);
               continue;
            }
            ((StatusCallbacks) listener).notifyReloadNv(false, value);
         }
      }
   }

   /**
    * Only logs, for each listener whose owner has no running flow; no result is sent on either
    * status branch.
    */
   public void checkRunningFlow(byte value, byte status) {
      for (MmiListener listener : (Collection<MmiListener>) ((ConcurrentHashMap) this.listeners).values()) {
         if (listener != null) {
            if (status == 0) {
               AB1562DeviceControl control = ((StatusCallbacks) listener).owner;
               if (control.session.runningFlow == null) {
                  control.logger.d(control.logTag, "state = mRunningFlow is null");
               }
               continue;
            }
            AB1562DeviceControl control = ((StatusCallbacks) listener).owner;
            if (control.session.runningFlow == null) {
               control.logger.d(control.logTag, "state = mRunningFlow is null");
            }
         }
      }
   }

   /**
    * Logs once through this instance's logger under the manager tag, then through each owner's own
    * logger and tag.
    */
   public void notifySetShareModeStatus(byte status) {
      LorvevelLogger mgrLogger = (LorvevelLogger) this.logger;
      TextUtil.appendAndLog(status, new StringBuilder("notifySetShareModeStatus: status= "), mgrLogger, "LorvevelMmiListenerMgr");
      for (MmiListener listener : (Collection<MmiListener>) ((ConcurrentHashMap) this.listeners).values()) {
         if (listener != null) {
            AB1562DeviceControl control = ((StatusCallbacks) listener).owner;
            LorvevelLogger deviceLogger = control.logger;
            String tag = control.logTag;
            TextUtil.appendAndLog(status, new StringBuilder("function = notifySetShareModeStatus: "), deviceLogger, tag);
            FlowRequest runningFlow = control.session.runningFlow;
            if (runningFlow == null) {
               deviceLogger.d(tag, "state = mRunningFlow is null");
               continue;
            }
            // A nonzero status fails the running flow with the formatted status byte; zero
            // completes it with a STATE_SET_SUCCESS share-mode message.
            if (status != 0) {
               control.notifyFailed(runningFlow, "Failed to set share mode: status= " + ByteUtil.format(status));
               continue;
            }
            LorvevelShareModeInfo info = new LorvevelShareModeInfo(LorvevelShareModeInfo.ShareModeState.STATE_SET_SUCCESS);
            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.SHARE_MODE_STATE);
            msg.setMsgContent(info);
            control.updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
         }
      }
   }

   /**
    * Logs the call for each listener, plus a second line when no flow is running; both status
    * branches behave the same and no result is sent.
    */
   public void notifySetVaIndex(byte value, byte status) {
      for (MmiListener listener : (Collection<MmiListener>) ((ConcurrentHashMap) this.listeners).values()) {
         if (listener != null) {
            if (status == 0) {
               AB1562DeviceControl control = ((StatusCallbacks) listener).owner;
               LorvevelLogger deviceLogger = control.logger;
               String tag = control.logTag;
               deviceLogger.d(tag, "function = notifySetVaIndex");
               if (control.session.runningFlow == null) {
                  deviceLogger.d(tag, "state = mRunningFlow is null");
               }
               continue;
            }
            AB1562DeviceControl control = ((StatusCallbacks) listener).owner;
            LorvevelLogger deviceLogger = control.logger;
            String tag = control.logTag;
            deviceLogger.d(tag, "function = notifySetVaIndex");
            if (control.session.runningFlow == null) {
               deviceLogger.d(tag, "state = mRunningFlow is null");
            }
         }
      }
   }

   /**
    * Logs through the manager logger, then, for each owner, stores the raw state and builds a
    * share-mode message from it.
    */
   public void notifyShareModeState(byte state) {
      LorvevelLogger mgrLogger = (LorvevelLogger) this.logger;
      TextUtil.appendAndLog(state, new StringBuilder("notifyShareModeState: state= "), mgrLogger, "LorvevelMmiListenerMgr");
      for (MmiListener listener : (Collection<MmiListener>) ((ConcurrentHashMap) listeners).values()) {
         if (listener != null) {
            StatusCallbacks callbacks = (StatusCallbacks) listener;
            AB1562DeviceControl control = callbacks.owner;
            LorvevelLogger deviceLogger = control.logger;
            String tag = control.logTag;
            TextUtil.appendAndLog(state, new StringBuilder("function = notifyShareModeState: state: "), deviceLogger, tag);
            // The state is stored before the flow check, so the owner keeps the latest value even
            // when nothing is waiting for it.
            callbacks.owner.shareModeValue = state;
            LorvevelShareModeInfo info = new LorvevelShareModeInfo(state);
            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.SHARE_MODE_STATE);
            msg.setMsgContent(info);
            control = callbacks.owner;
            // With no running flow the message still goes out, through updateGlobalResult instead
            // of updateResult, so a state change is reported whether or not it was requested.
            if (control.session.runningFlow == null) {
               control.logger.d(control.logTag, "state = mRunningFlow is null");
               AB1562DeviceControl.updateGlobalResult(callbacks.owner, LorvevelStatusCode.STATUS_SUCCESS, msg);
               continue;
            }
            control.updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
         }
      }
   }

   /**
    * Reports the touch status to every owner; the byte is widened to int for the content, so 0xFF
    * arrives as -1.
    */
   public void notifyTouchOnOff(byte status) {
      LorvevelLogger mgrLogger = (LorvevelLogger) this.logger;
      TextUtil.appendAndLog(status, new StringBuilder("notifyTouchOnOff: "), mgrLogger, "LorvevelMmiListenerMgr");
      for (MmiListener listener : (Collection<MmiListener>) ((ConcurrentHashMap) this.listeners).values()) {
         if (listener != null) {
            AB1562DeviceControl control = ((StatusCallbacks) listener).owner;
            // An exception while building or sending the message fails the running flow instead of
            // escaping, so the remaining listeners are still notified.
            try {
               LorvevelBaseMsg msg = new LorvevelBaseMsg();
               msg.setMessageId(LorvevelMessageID.TOUCH_STATUS);
               msg.setMsgContent((int) status);
               // -1 (byte 0xFF) is sent as a failure with the same content; every other value
               // counts as success.
               if (status == -1) {
                  control.updateResult(LorvevelStatusCode.STATUS_FAIL, msg);
                  continue;
               }
               control.updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
            } catch (Exception e) {
               control.logger.e(e);
               control.notifyFailed(control.session.runningFlow, "notifyTouchOnOff got exception");
            }
         }
      }
   }

   /**
    * Fails each owner's running flow with STATUS_TIMEOUT; owners with no running flow are only
    * logged.
    */
   public void notifyResponseTimeout() {
      for (MmiListener listener : (Collection<MmiListener>) ((ConcurrentHashMap) listeners).values()) {
         if (listener != null) {
            AB1562DeviceControl control = ((StatusCallbacks) listener).owner;
            FlowManager session = control.session;
            String tag = control.logTag;
            FlowRequest runningFlow = session.runningFlow;
            LorvevelLogger deviceLogger = control.logger;
            if (runningFlow == null) {
               deviceLogger.d(tag, "state = mRunningFlow is null");
               continue;
            }
            deviceLogger.d(tag, "onResponseTimeout: " + session.runningFlow.flowType);
            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            // Reuses the running flow's message id so the timeout result is matched to the
            // request, with content such as "TIMEOUT: " followed by the flow type.
            msg.setMessageId(session.runningFlow.messageId);
            msg.setMsgContent("TIMEOUT: " + session.runningFlow.flowType);
            control.updateResult(LorvevelStatusCode.STATUS_TIMEOUT, msg);
         }
      }
   }

   /**
    * The reason is logged before the flow check, so it is recorded even for owners with no running
    * flow.
    */
   public void notifyStopped(String reason) {
      for (MmiListener listener : (Collection<MmiListener>) ((ConcurrentHashMap) listeners).values()) {
         if (listener != null) {
            AB1562DeviceControl control = ((StatusCallbacks) listener).owner;
            LorvevelLogger deviceLogger = control.logger;
            FlowManager session = control.session;
            String tag = control.logTag;
            LogUtil.logJoined(deviceLogger, "onStopped: ", reason, tag);
            if (session.runningFlow == null) {
               deviceLogger.d(tag, "state = mRunningFlow is null");
               continue;
            }
            deviceLogger.d(tag, "onStopped: " + session.runningFlow.flowType);
            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(session.runningFlow.messageId);
            // Those with a running flow get STATUS_FAIL with content "FAIL: " plus the reason,
            // under the flow's own message id.
            msg.setMsgContent("FAIL: " + reason);
            control.updateResult(LorvevelStatusCode.STATUS_FAIL, msg);
         }
      }
   }

   /**
    * Needs the activity constructor: the condition replaces the initial IndexedCallback in
    * listeners, and a pre-draw listener built with this instance and the content view is
    * registered on that view's tree observer.
    */
   public void attachPreDrawListener(ScreenCondition condition) {
      this.listeners = condition;
      View view = ((BaseActivity) logger).findViewById(android.R.id.content);
      view.getViewTreeObserver().addOnPreDrawListener(new ConditionPreDrawListener(this, view, 0));
   }

   // Writes the pending extension fields whose number is below the limit.
   public void writeTo(int limit, CodedOutput output) {
      // logger holds the iterator and listeners the next unwritten entry, both set by the
      // ExtendableMessage constructor; each call advances them, so a later call with a higher
      // limit carries on where the previous one stopped.
      Iterator iterator = (Iterator) this.logger;
      while (true) {
         Map.Entry entry = (Map.Entry) this.listeners;
         // Returns without consuming the entry when none is left or its number has reached the
         // limit; for example, with entries 3, 5 and 9 in iteration order and limit 6, fields 3
         // and 5 are written and 9 stays pending.
         if (entry == null || ((FieldDescriptor) entry.getKey()).number >= limit) {
            return;
         }
         FieldDescriptor descriptor = (FieldDescriptor) ((Map.Entry) this.listeners).getKey();
         Object value = ((Map.Entry) this.listeners).getValue();
         ExtensionSet defaultInstance = ExtensionSet.DEFAULT_INSTANCE;
         FieldWireType type = descriptor.type;
         int number = descriptor.number;
         // Repeated fields write a separate tag before each element rather than one packed block.
         if (descriptor.repeated) {
            for (Object element : (List) value) {
               // Group elements are framed by a start-group tag (wire type 3), the group body and
               // an end-group tag (wire type 4), all under the same field number.
               if (type == FieldWireType.GROUP) {
                  GroupMessage group = (GroupMessage) element;
                  output.writeTag(number, 3);
                  group.writeTo(output);
                  output.writeTag(number, 4);
                  continue;
               }
               output.writeTag(number, type.getWireType());
               ExtensionSet.writeElement(output, type, element);
            }
         } else if (type == FieldWireType.GROUP) {
            GroupMessage group = (GroupMessage) value;
            output.writeTag(number, 3);
            group.writeTo(output);
            output.writeTag(number, 4);
         } else {
            output.writeTag(number, type.getWireType());
            ExtensionSet.writeElement(output, type, value);
         }
         // Moves on to the next entry, or stores null so that the next check ends the loop and
         // later calls write nothing more.
         if (iterator.hasNext()) {
            this.listeners = (Map.Entry) iterator.next();
            continue;
         }
         this.listeners = null;
      }
   }

   /**
    * Merges the insets left over by the pager's children so that the pager reports the smallest
    * remaining inset on each side.
    */
   @Override
   public WindowInsetsHolder onApplyWindowInsets(View view, WindowInsetsHolder insets) {
      ViewGroup pager = (ViewPager) this.listeners;
      WindowInsetsHolder applied = ViewTags.onApplyWindowInsets(view, insets);
      // Insets already consumed by the pager's own handling are returned unchanged, and the
      // children are not asked.
      if (applied.impl.isConsumed()) {
         return applied;
      }
      // The Rect in logger is reused on every call as scratch space, starting from the pager's
      // insets.
      Rect bounds = (Rect) this.logger;
      bounds.left = applied.getLeft();
      bounds.top = applied.getTop();
      bounds.right = applied.getRight();
      bounds.bottom = applied.getBottom();
      int childCount = pager.getChildCount();
      // Every child is offered the same insets, and each side keeps the minimum of what the
      // children return; for example, with top 24 where one child returns 0 and another returns
      // 24, the result has top 0.
      for (int index = 0; index < childCount; index++) {
         WindowInsetsHolder childInsets = ViewTags.dispatchApplyWindowInsets(pager.getChildAt(index), applied);
         bounds.left = Math.min(childInsets.getLeft(), bounds.left);
         bounds.top = Math.min(childInsets.getTop(), bounds.top);
         bounds.right = Math.min(childInsets.getRight(), bounds.right);
         bounds.bottom = Math.min(childInsets.getBottom(), bounds.bottom);
      }
      return applied.replaceInsets(bounds.left, bounds.top, bounds.right, bounds.bottom);
   }

   /**
    * Names that match a registered parameter are refused with an illegal-argument error; any other
    * name is stored in a map created on first use, and a repeated name replaces the earlier value.
    */
   public void addParameterName(String name, String value) {
      if (!RegisteredParams.NAMES.contains(name)) {
         if ((HashMap) listeners == null) {
            listeners = new HashMap<>();
         }
         ((HashMap) listeners).put(name, value);
         return;
      }
      ErrorLogger.throwIllegalArgument(TextUtil.concat("The parameter name \"", name, "\" matches a registered name"));
   }

   /**
    * Memoizes one serializer per Java class. On a miss the factory in logger builds a descriptor,
    * and putIfAbsent keeps whichever entry arrived first when two threads race, so all callers get
    * the same cached serializer and the losing descriptor is dropped.
    */
   @Override
   public SerializerDescriptor resolveInstance(ClassReference type) {
      ConcurrentHashMap cache = (ConcurrentHashMap) this.listeners;
      Class javaClass = ClassMapping.javaClassOf(type);
      Object entry = cache.get(javaClass);
      if (entry == null) {
         entry = new CacheEntry((SerializerDescriptor) ((Function1) logger).invoke(type));
         Object existing = cache.putIfAbsent(javaClass, entry);
         if (existing != null) {
            entry = existing;
         }
      }
      return ((CacheEntry) entry).serializer;
   }

   /**
    * Passes straight through to the wrapped callback held in logger.
    */
   @Override
   public boolean onMenuItemSelected(ActionModeWrapper mode, MenuItem item) {
      return ((ActionModeCallback) logger).onMenuItemSelected(mode, item);
   }

   /**
    * Lets the wrapped callback finish first, then tears down the delegate's action-mode UI and
    * state.
    */
   @Override
   public void onDestroyActionMode(ActionModeWrapper mode) {
      ((ActionModeCallback) this.logger).onDestroyActionMode(mode);
      ActivityDelegate delegate = (ActivityDelegate) this.listeners;
      // A popup that has not been shown yet gets its pending show action removed from the decor
      // view.
      if (delegate.actionModePopup != null) {
         delegate.window.getDecorView().removeCallbacks(delegate.showActionModePopup);
      }
      if (delegate.actionModeView != null) {
         // Any running fade is cancelled before a new one starts, so two animations never drive
         // the action-mode view's alpha at once; the new fade goes to 0 and its end is handled by
         // a ModeAnimationListener of kind 2.
         ViewAnimation running = delegate.fadeAnimation;
         if (running != null) {
            running.cancel();
         }
         ViewAnimation fade = ViewTags.animate(delegate.actionModeView);
         fade.alpha(0.0F);
         delegate.fadeAnimation = fade;
         fade.setListener(new ModeAnimationListener(2, this));
      }
      // The activity callback hears about the finished mode before actionMode is cleared, so it
      // still receives the mode object.
      delegate.callback.onSupportActionModeFinished(delegate.actionMode);
      delegate.actionMode = null;
      View subDecor = delegate.subDecor;
      WeakHashMap tags = ViewTags.tagMap;
      // Insets are requested again once the mode is gone, and the back-callback state is updated
      // afterwards.
      subDecor.requestApplyInsets();
      delegate.updateBackCallbackState();
   }

   // Sorts the queued nodes and dispatches their position callbacks, deepest last-in first.
   public void dispatch() {
      // logger is the vector of queued nodes that the kind-20 constructor created.
      ObjectVector pendingNodes = (ObjectVector) this.logger;
      DepthComparator comparator = DepthComparator.INSTANCE;
      Object[] content = pendingNodes.content;
      int size = pendingNodes.size;
      int index = 0;
      // Only the first size slots are sorted; the content array may be longer than the number of
      // queued nodes.
      Arrays.sort(content, 0, size, comparator);
      int count = pendingNodes.size;
      // listeners keeps a reusable buffer that is grown to at least 16 slots or the count, and it
      // is set to null while in use so that a nested call cannot pick up the same array.
      UiNode[] buffer = (UiNode[]) this.listeners;
      if (buffer == null || buffer.length < count) {
         buffer = new UiNode[Math.max(16, count)];
      }
      this.listeners = null;
      for (; index < count; index++) {
         ((Object[]) buffer)[index] = pendingNodes.content[index];
      }
      // The queue is cleared before any callback runs, so nodes queued during this dispatch wait
      // for the next call.
      pendingNodes.clear();
      count--;
      // Walks the copied nodes from the last sorted index down to 0, skipping any whose flag an
      // earlier subtree dispatch has already cleared.
      for (; -1 < count; count--) {
         UiNode node = buffer[count];
         if (node.needsOnPositionedDispatch) {
            dispatchHierarchy(node);
         }
         // Each slot is nulled after use so the kept buffer holds no node references between
         // calls.
         buffer[count] = null;
      }
      this.listeners = buffer;
   }

   /**
    * Returns the reflection Type stored in logger.
    */
   @Override
   public Type getType() {
      return (Type) logger;
   }

   @Override
   public boolean onCreateActionMode(ActionModeWrapper mode, Menu menu) {
      return ((ActionModeCallback) logger).onCreateActionMode(mode, menu);
   }

   /**
    * Requests insets on the sub-decor view before the wrapped callback prepares the menu.
    */
   @Override
   public boolean onPrepareActionMode(ActionModeWrapper mode, Menu menu) {
      View subDecor = ((ActivityDelegate) listeners).subDecor;
      WeakHashMap tags = ViewTags.tagMap;
      subDecor.requestApplyInsets();
      return ((ActionModeCallback) this.logger).onPrepareActionMode(mode, menu);
   }

   /**
    * Returns the distinct tags stored for one work spec. A null id is bound as SQL NULL, which
    * never matches under "=", so the list comes back empty.
    */
   public ArrayList queryTagsForWorkSpec(String workSpecId) {
      WorkDatabase_Impl database = (WorkDatabase_Impl) this.logger;
      SqlQuery query = SqlQuery.acquire(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?");
      if (workSpecId == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, workSpecId);
      }
      // The suspending-transaction check runs before the query is issued.
      database.assertNotSuspendingTransaction();
      Cursor cursor = database.query(query, null);
      ArrayList list;
      try {
         list = new ArrayList<>(cursor.getCount());
         while (cursor.moveToNext()) {
            // A NULL tag column is added to the list as null rather than skipped.
            list.add(cursor.isNull(0) ? null : cursor.getString(0));
         }
      } finally {
         // The cursor and the query are released in finally, so a read failure does not leave them
         // open.
         cursor.close();
         query.release();
      }
      return list;
   }

   /**
    * Applies theme resources taken from the activity's theme attributes.
    */
   public void applyThemeAttributes() {
      TypedValue value = new TypedValue();
      BaseActivity activity = (BaseActivity) this.logger;
      Resources.Theme theme = activity.getTheme();
      // In each pair of lookups, only the second attribute's success decides whether anything is
      // applied.
      theme.resolveAttribute(2130970245, value, true);
      if (theme.resolveAttribute(2130970243, value, true)) {
         ActivityThemeHelper.applyResource(activity, value.resourceId);
      }
      theme.resolveAttribute(2130969908, value, true);
      if (theme.resolveAttribute(2130969747, value, true)) {
         int resourceId = value.resourceId;
         // A resolved resource id of 0 is not passed to setTheme.
         if (resourceId != 0) {
            activity.setTheme(resourceId);
         }
      }
   }

   /**
    * Fetches settings JSON on the executor held by the request context and blocks on get();
    * exceptions from the fetch propagate to the caller.
    */
   @Override
   public PendingTask cacheSettings(Object input) throws InterruptedException, ExecutionException, JSONException {
      Void result = (Void) input;
      SettingsController controller = (SettingsController) this.listeners;
      JSONObject settingsJson = (JSONObject) ((ExecutorHolder) ((SettingsRequestContext) logger).executorHolder).executor.submit(new IndexedCallable(2, this)).get();
      FileWriter writer = null;
      // A null result leaves the cache file, the preferences and the pending task untouched;
      // either way the method returns a task already completed with null.
      if (settingsJson != null) {
         SettingsSnapshot settings = ((SettingsJsonParser) controller.settingsParser).parseSettingsJson(settingsJson);
         SettingsCache cache = (SettingsCache) controller.cachedSettingsIo;
         long expiresAt = settings.expiresAtMillis;
         if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", "Writing settings to cache file...", null);
         }
         try {
            // expires_at is written into the JSON before it is saved, so the cached copy carries
            // its own expiry time.
            settingsJson.put("expires_at", expiresAt);
            File file = (File) cache.file;
            writer = new FileWriter(file);
            writer.write(settingsJson.toString());
            writer.flush();
         } catch (Exception e) {
            Log.e("FirebaseCrashlytics", "Failed to cache settings", e);
         } finally {
            CloseUtil.closeOrLog(writer, "Failed to close settings writer.");
         }
         SettingsController.logSettings("Loaded settings: ", settingsJson);
         String instanceId = ((AppIdentity) controller.appData).instanceIdentifier;
         SharedPreferences.Editor editor = ((Context) controller.context)
               .getSharedPreferences("com.google.firebase.crashlytics", 0).edit();
         // apply writes the preferences asynchronously.
         editor.putString("existing_instance_identifier", instanceId);
         editor.apply();
         ((AtomicReference) controller.settings).set(settings);
         ((TaskCompletion) ((AtomicReference) controller.settingsTask).get()).trySetResult(settings);
      }
      return TaskUtil.forResult(null);
   }

   @Override
   public Object wrapCallback(ResultListener listener) {
      // With no executor the listener is returned as is; otherwise it is wrapped together with
      // that executor.
      Executor executor = (Executor) this.listeners;
      if (executor == null) {
         return listener;
      }
      return new ExecutorListener(executor, listener);
   }

   /**
    * Removes the completion stored in logger from the holder's secondary map.
    */
   @Override
   public void removeListener(TaskResult result) {
      ((Map) ((MultiTypeHolder) listeners).secondary).remove((TaskCompletion) logger);
   }

   /**
    * Needs API 29 or later, where the id is built from the capture session, the view's own
    * autofill id and the virtual id; earlier versions get null.
    */
   public AutofillId createAutofillId(long virtualId) {
      if (Build.VERSION.SDK_INT >= 29) {
         return CaptureSessionHelper.newAutofillId((ContentCaptureSession) logger, ((View) listeners).getAutofillId(), virtualId);
      }
      return null;
   }

   /**
    * On cancel the animator is ended rather than left where it stopped, and the operation is
    * logged only when verbose logging is enabled.
    */
   @Override
   public void onCancel() {
      ((Animator) logger).end();
      if (androidx.fragment.app.FragmentManager.isLoggingEnabled(2)) {
         Log.v("FragmentManager", "Animator from operation " + (androidx.fragment.app.a0) listeners + " has been canceled.");
      }
   }

   /**
    * Stores the reported gain and filter on each owner's ANC settings; nothing is sent here.
    */
   public void notifyAncStatus(byte filter, short gain) {
      for (MmiListener listener : (Collection<MmiListener>) ((ConcurrentHashMap) this.listeners).values()) {
         if (listener != null) {
            AB1562DeviceControl control = ((StatusCallbacks) listener).owner;
            LorvevelLogger deviceLogger = control.logger;
            LorvevelAncSettings ancSettings = control.ancSettings;
            String tag = control.logTag;
            deviceLogger.d(tag, "function = notifyAncStatus");
            if (control.session.runningFlow == null) {
               deviceLogger.d(tag, "state = mRunningFlow is null");
               continue;
            }
            // The gain is divided by 100.0, so 250 becomes 2.5 and -150 becomes -1.5.
            ancSettings.setAncGain(gain / 100.0);
            ancSettings.setAncPassthruFilter(filter);
         }
      }
   }

   public void notifyOnRespSuccess(String stageName) {
      for (MmiListener listener : (Collection<MmiListener>) ((ConcurrentHashMap) listeners).values()) {
         if (listener != null) {
            StatusCallbacks callbacks = (StatusCallbacks) listener;
            AB1562DeviceControl control = callbacks.owner;
            if (control.session.runningFlow == null) {
               control.logger.d(control.logTag, "state = mRunningFlow is null");
               continue;
            }
            // Stages are told apart by comparing the name with a class's simple name, so renaming
            // one of those classes changes which branch runs.
            boolean isFindMe = stageName.equals(FindMyBudsCommand.class.getSimpleName());
            control = callbacks.owner;
            if (isFindMe) {
               control.logger.d(control.logTag, "OnRespSuccess - MmiStageFindMe");
               LorvevelMyBudsInfo info = new LorvevelMyBudsInfo();
               AB1562DeviceControl owner = callbacks.owner;
               FlowRequest runningFlow = owner.session.runningFlow;
               // Channel and behavior are copied from the running flow's params onto the owner
               // before being put into the reply; without a running flow the reply carries an
               // empty info object.
               if (runningFlow != null) {
                  owner.deviceChannel = (Integer) runningFlow.params.get("DEVICE_CHANNEL");
                  AB1562DeviceControl current = callbacks.owner;
                  current.findMyBudsBehavior = (Integer) current.session.runningFlow.params.get("BEHAVIOR");
                  info.setTargetDeviceChannel(callbacks.owner.deviceChannel);
                  info.setBehavior(callbacks.owner.findMyBudsBehavior);
               }
               LorvevelMyBudsMsg msg = new LorvevelMyBudsMsg(info);
               callbacks.owner.updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
               continue;
            }
            // Without a partner the plain send stage completes a rename; with a partner only the
            // relay stage does, so a two-device rename is reported once.
            if (!control.partnerExisting && stageName.equals(RelaySender.class.getSimpleName())) {
               AB1562DeviceControl owner = callbacks.owner;
               owner.logger.d(owner.logTag, "OnRespSuccess - SetClassicDeviceName");
               LorvevelBaseMsg msg = new LorvevelBaseMsg();
               msg.setMessageId(LorvevelMessageID.DEVICE_NAME);
               FlowRequest runningFlow = callbacks.owner.session.runningFlow;
               if (runningFlow != null) {
                  // The reply echoes the name requested in the flow's DEVICE_NAME param.
                  msg.setMsgContent((String) runningFlow.params.get("DEVICE_NAME"));
               }
               callbacks.owner.updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
               continue;
            }
            if (callbacks.owner.partnerExisting && stageName.equals(RelayDeviceNameCommand.class.getSimpleName())) {
               AB1562DeviceControl owner = callbacks.owner;
               owner.logger.d(owner.logTag, "OnRespSuccess - SetClassicDeviceNameRelay");
               LorvevelBaseMsg msg = new LorvevelBaseMsg();
               msg.setMessageId(LorvevelMessageID.DEVICE_NAME);
               FlowRequest runningFlow = callbacks.owner.session.runningFlow;
               if (runningFlow != null) {
                  msg.setMsgContent((String) runningFlow.params.get("DEVICE_NAME"));
               }
               callbacks.owner.updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
               continue;
            }
            // After a write stage, only a SET_ANC_SETTINGS flow gets a reply, carrying the ANC
            // settings that notifyAncStatus filled in.
            if (stageName.equals(RaceWriteTask.class.getSimpleName())) {
               AB1562DeviceControl owner = callbacks.owner;
               owner.logger.d(owner.logTag, "OnRespSuccess - MmiStage_WriteNV");
               if (callbacks.owner.session.runningFlow.flowType == FlowType.SET_ANC_SETTINGS) {
                  LinkedList<LorvevelAncSettings> list = new LinkedList<>();
                  list.add(callbacks.owner.ancSettings);
                  LorvevelAncStatusMsg msg = new LorvevelAncStatusMsg(list);
                  callbacks.owner.updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
               }
            }
         }
      }
   }

   public void notifyBatteryInfo(byte role, byte level) {
      for (MmiListener listener : (Collection<MmiListener>) ((ConcurrentHashMap) this.listeners).values()) {
         if (listener != null) {
            StatusCallbacks callbacks = (StatusCallbacks) listener;
            AB1562DeviceControl control = callbacks.owner;
            control.logger.d(control.logTag, ByteFormat.joinBytes(role, level, "function = OnBattery, variable = role: ", "; level: "));
            control = callbacks.owner;
            if (control.session.runningFlow == null) {
               control.logger.d(control.logTag, "state = mRunningFlow is null");
               continue;
            }
            DeviceRole2 agent = DeviceRole2.AGENT;
            byte agentId = agent.getId();
            // Traced cases: agent with a partner gives no report, agent alone reports, partner
            // reports, and any other role gives no report.
            int shouldReport = 1;
            // With a partner present, only the partner's report completes the request
            if (role == agentId ? callbacks.owner.partnerExisting : role != DeviceRole2.PARTNER.getId()) {
               shouldReport = 0;
            }
            byte agentIdAgain = agent.getId();
            control = callbacks.owner;
            // The agent's level goes to the local device, and every other role's level goes to the
            // partner device.
            if (role == agentIdAgain) {
               control.localDevice.setBatteryInfo(level);
            } else {
               control.partnerDevice.setBatteryInfo(level);
            }
            // The reply combines both stored levels, so the partner's report also carries the
            // agent level received earlier.
            if (shouldReport != 0 && callbacks.owner.session.runningFlow.flowType == FlowType.GET_BATTERY_INFO) {
               LorvevelBatteryInfo info = new LorvevelBatteryInfo();
               info.setMasterLevel(callbacks.owner.localDevice.getBatteryInfo());
               info.setSlaveLevel(callbacks.owner.partnerDevice.getBatteryInfo());
               LorvevelBaseMsg msg = new LorvevelBaseMsg();
               msg.setMessageId(LorvevelMessageID.BATTERY_STATUS);
               msg.setMsgContent(info);
               callbacks.owner.updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
            }
         }
      }
   }

   /**
    * Stores reported device names on the owner's devices; no result is sent here.
    */
   public void notifyDeviceName(byte role, boolean isDefault, String deviceName) {
      for (MmiListener listener : (Collection<MmiListener>) ((ConcurrentHashMap) this.listeners).values()) {
         if (listener != null) {
            AB1562DeviceControl control = ((StatusCallbacks) listener).owner;
            LorvevelLogger deviceLogger = control.logger;
            String tag = control.logTag;
            LogFormatter.logWithFlag(StringFormat.joinParts(role, "function = notifyDeviceName, variable = role: ", "; deviceName: ", deviceName, "; isDefault: "),
                  isDefault, deviceLogger, tag);
            if (control.session.runningFlow == null) {
               deviceLogger.d(tag, "state = mRunningFlow is null");
               continue;
            }
            // An empty name is ignored unless isDefault is set, in which case it is stored.
            if (deviceName.length() == 0 && !isDefault) {
               continue;
            }
            // The agent role names the local device, and any other role names the partner device.
            if (role == DeviceRole2.AGENT.getId()) {
               control.localDevice.setDeviceName(deviceName);
               continue;
            }
            control.partnerDevice.setDeviceName(deviceName);
         }
      }
   }

   /**
    * Stores the firmware ids of either device; unlike most handlers, it does not check for a
    * running flow.
    */
   public void notifyFwInfo(DeviceRole2 role, String vid, String pid) {
      for (MmiListener listener : (Collection<MmiListener>) ((ConcurrentHashMap) listeners).values()) {
         if (listener != null) {
            byte roleId = role.getId();
            StatusCallbacks callbacks = (StatusCallbacks) listener;
            AB1562DeviceControl control = callbacks.owner;
            LogUtil.logByte("function = notifyFwInfo, variable = role: ", roleId, control.logger, control.logTag);
            byte agentId = DeviceRole2.AGENT.getId();
            control = callbacks.owner;
            if (roleId == agentId) {
               // The pid is stored as both pid and mid.
               control.localDevice.setDeviceVid(vid);
               callbacks.owner.localDevice.setDevicePid(pid);
               callbacks.owner.localDevice.setDeviceMid(pid);
               // With no partner, agent info completes the request at once with just the local
               // device.
               if (!callbacks.owner.partnerExisting) {
                  LinkedList<LorvevelDevice> list = new LinkedList<>();
                  list.add(callbacks.owner.localDevice);
                  LorvevelDeviceInfoMsg msg = new LorvevelDeviceInfoMsg(list);
                  callbacks.owner.updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
               }
               continue;
            }
            control.partnerDevice.setDeviceVid(vid);
            callbacks.owner.partnerDevice.setDevicePid(pid);
            callbacks.owner.partnerDevice.setDeviceMid(pid);
            // Partner info always completes the request with both devices, using whatever has been
            // stored for the agent so far.
            LinkedList<LorvevelDevice> list = new LinkedList<>();
            list.add(callbacks.owner.localDevice);
            list.add(callbacks.owner.partnerDevice);
            LorvevelDeviceInfoMsg msg = new LorvevelDeviceInfoMsg(list);
            callbacks.owner.updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
         }
      }
   }

   /**
    * Reports game mode in a smart-switch message with 2 when enabled and 1 when disabled.
    */
   public void notifyGameModeState(boolean enabled) {
      for (MmiListener listener : (Collection<MmiListener>) ((ConcurrentHashMap) listeners).values()) {
         if (listener != null) {
            AB1562DeviceControl control = ((StatusCallbacks) listener).owner;
            LorvevelLogger deviceLogger = control.logger;
            String tag = control.logTag;
            deviceLogger.d(tag, "onGameModeStateChanged");
            if (control.session.runningFlow == null) {
               deviceLogger.d(tag, "state = mRunningFlow is null");
               continue;
            }
            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.SMART_SWITCH_STATUS);
            msg.setMsgContent(enabled ? 2 : 1);
            control.updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
         }
      }
   }

   public void notifyGestureMap(byte role) {
      listenerLoop:
      for (MmiListener listener : (Collection<MmiListener>) ((ConcurrentHashMap) this.listeners).values()) {
         if (listener != null) {
            StatusCallbacks callbacks = (StatusCallbacks) listener;
            AB1562DeviceControl control = callbacks.owner;
            control.logger.d(control.logTag, "function = notifyGetKeyMap");
            control = callbacks.owner;
            FlowRequest runningFlow = control.session.runningFlow;
            if (runningFlow == null) {
               control.logger.d(control.logTag, "state = mRunningFlow is null");
               continue;
            }
            // Only a running gesture-status request is answered; other running flows are ignored.
            if (runningFlow.flowType == FlowType.GET_GESTURE_STATUS) {
               byte agentId = DeviceRole2.AGENT.getId();
               int parity = 0;
               int shouldReport;
               // Reports for the agent only when there is no partner, and always for the partner
               // role.
               if (role == agentId ? !callbacks.owner.partnerExisting : role == DeviceRole2.PARTNER.getId()) {
                  shouldReport = 1;
               } else {
                  shouldReport = 0;
               }
               // The request must carry a GESTURE param; unboxing a missing one throws
               // NullPointerException.
               int gesture = (Integer) callbacks.owner.session.runningFlow.params.get("GESTURE");
               ArrayList list = new ArrayList<>();
               // 255 asks for every gesture
               if (gesture == 255) {
                  if (shouldReport != 0) {
                     AB1562DeviceControl owner = callbacks.owner;
                     owner.logger.d(owner.logTag, "GetGestureInfo: return all gesture info = ".concat(AB1562DeviceControl.describeGestures(GestureDefaults.gestures)));
                     LorvevelGestureMsg msg = new LorvevelGestureMsg(AB1562DeviceControl.toGestureSettings(callbacks.owner, GestureDefaults.gestures));
                     callbacks.owner.updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
                  }
                  continue;
               }
               // 254 and 253 ask for the even or the odd gesture ids, anything else for one id
               if (gesture != 254 && gesture != 253) {
                  if (shouldReport != 0) {
                     // The first entry with the requested id is copied and sent, and continue
                     // listenerLoop goes on to the next listener, so the failure below is reached
                     // only when no entry matches.
                     for (GestureInfo info : (List<GestureInfo>) GestureDefaults.gestures) {
                        int gestureId = info.gestureId;
                        if (gestureId == gesture) {
                           GestureInfo copy = new GestureInfo();
                           copy.gestureId = gestureId;
                           copy.actionId = info.actionId;
                           list.add(copy);
                           AB1562DeviceControl owner = callbacks.owner;
                           owner.logger.d(owner.logTag, "GetGestureInfo: total gesture info = ".concat(AB1562DeviceControl.describeGestures(GestureDefaults.gestures)));
                           owner = callbacks.owner;
                           owner.logger.d(owner.logTag, "GetGestureInfo: returned gesture info = ".concat(AB1562DeviceControl.describeGestures(list)));
                           LorvevelGestureMsg msg = new LorvevelGestureMsg(AB1562DeviceControl.toGestureSettings(callbacks.owner, list));
                           callbacks.owner.updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
                           continue listenerLoop;
                        }
                     }
                     AB1562DeviceControl owner = callbacks.owner;
                     owner.logger.d(owner.logTag, "notifyGetGestureInfo: It can't get corresponding gesture action id.");
                     owner = callbacks.owner;
                     owner.notifyFailed(owner.session.runningFlow, "It can't get corresponding gesture action id.");
                  }
                  continue;
               }
               // 254 selects parity 0 and 253 parity 1; for example, with ids 1 to 4, 253 returns
               // 1 and 3.
               if (shouldReport != 0) {
                  if (gesture != 254) {
                     parity = 1;
                  }
                  for (GestureInfo info : (List<GestureInfo>) GestureDefaults.gestures) {
                     int gestureId = info.gestureId;
                     if (gestureId % 2 == parity) {
                        GestureInfo copy = new GestureInfo();
                        copy.gestureId = gestureId;
                        copy.actionId = info.actionId;
                        list.add(copy);
                     }
                  }
                  int size = list.size();
                  AB1562DeviceControl owner = callbacks.owner;
                  LorvevelLogger deviceLogger = owner.logger;
                  // An empty selection fails the request with the same message as an unmatched
                  // single id.
                  if (size > 0) {
                     deviceLogger.d(owner.logTag, "GetGestureInfo: total gesture info = ".concat(AB1562DeviceControl.describeGestures(GestureDefaults.gestures)));
                     AB1562DeviceControl current = callbacks.owner;
                     current.logger.d(current.logTag, "GetGestureInfo: returned gesture info = ".concat(AB1562DeviceControl.describeGestures(list)));
                     LorvevelGestureMsg msg = new LorvevelGestureMsg(AB1562DeviceControl.toGestureSettings(callbacks.owner, list));
                     callbacks.owner.updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
                     continue;
                  }
                  deviceLogger.d(owner.logTag, "notifyGetGestureInfo: It can't get corresponding gesture action id.");
                  AB1562DeviceControl current = callbacks.owner;
                  current.notifyFailed(current.session.runningFlow, "It can't get corresponding gesture action id.");
               }
            }
         }
      }
   }

   /**
    * Puts the value under the key stored in listeners into a copy of the builder held in logger,
    * and marks that key true in the copy's flags.
    */
   @Override
   public ConfigBuilder createRequest(ConfigValue value) {
      ConfigBuilder builder = ((ConfigBuilder) logger).copy();
      String key = (String) this.listeners;
      builder.put(key, value);
      ((HashMap) builder.flags).put(key, Boolean.TRUE);
      return builder;
   }

   /**
    * Checks that agent and partner report the same voice-assistant index before completing the
    * request.
    */
   public void notifyVaIndex(byte role, boolean hasSetting, byte vaIndex) {
      for (MmiListener listener : (Collection<MmiListener>) ((ConcurrentHashMap) this.listeners).values()) {
         if (listener != null) {
            StatusCallbacks callbacks = (StatusCallbacks) listener;
            AB1562DeviceControl control = callbacks.owner;
            control.logger.d(control.logTag, "function = notifyGetVaIndex");
            control = callbacks.owner;
            if (control.session.runningFlow == null) {
               control.logger.d(control.logTag, "state = mRunningFlow is null");
               continue;
            }
            if (role == DeviceRole2.AGENT.getId()) {
               control = callbacks.owner;
               // An agent without the setting is only logged, and the request is not failed here.
               if (!hasSetting) {
                  control.logger.d(control.logTag, "notifyGetVaIndex: Agent doesn't exist AI setting.");
                  continue;
               }
               // With no partner, the agent's index completes the request at once.
               if (!control.partnerExisting) {
                  LorvevelBaseMsg msg = new LorvevelBaseMsg();
                  LogFormatter.setIdAndContent(msg, LorvevelMessageID.MULTI_AI_STATUS, vaIndex);
                  callbacks.owner.updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
               }
               // The agent's index is stored even when already reported, for comparison with the
               // partner's later report.
               callbacks.owner.pendingFlag = vaIndex;
               continue;
            }
            if (role == DeviceRole2.PARTNER.getId()) {
               control = callbacks.owner;
               if (!hasSetting) {
                  control.logger.d(control.logTag, "notifyGetVaIndex: Partner doesn't exist AI setting.");
                  AB1562DeviceControl owner = callbacks.owner;
                  owner.notifyFailed(owner.session.runningFlow, "Partner doesn't exist AI setting.");
                  continue;
               }
               // The partner's index must match the one stored from the agent
               if (vaIndex == control.pendingFlag) {
                  LorvevelBaseMsg msg = new LorvevelBaseMsg();
                  LogFormatter.setIdAndContent(msg, LorvevelMessageID.MULTI_AI_STATUS, vaIndex);
                  callbacks.owner.updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
                  continue;
               }
               AB1562DeviceControl owner = callbacks.owner;
               owner.logger.d(owner.logTag, "notifyGetVaIndex: Agent and Partner have the different AI setting.");
               owner = callbacks.owner;
               owner.notifyFailed(owner.session.runningFlow, "Agent and Partner have the different AI setting.");
            }
         }
      }
   }

   // MMI STAGE
   public void notifyAutoPause(byte state) {
      // Reports the auto-pause state to every owner without checking for a running flow.
      for (MmiListener listener : (Collection<MmiListener>) ((ConcurrentHashMap) this.listeners).values()) {
         if (listener != null) {
            AB1562DeviceControl control = ((StatusCallbacks) listener).owner;
            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.AUTO_PAUSE);
            // 0xFF reports a failure
            if (state == -1) {
               // The failure message carries only the id, with no content.
               control.updateResult(LorvevelStatusCode.STATUS_FAIL, msg);
               continue;
            }
            // Any nonzero state counts as enabled.
            msg.setMsgContent(state != 0);
            control.updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
         }
      }
   }

   /**
    * Logs the state under the manager tag, then hands it to each listener's own pairing-mode
    * handler.
    */
   public void notifyPairingModeState(byte state) {
      LorvevelLogger mgrLogger = (LorvevelLogger) this.logger;
      TextUtil.appendAndLog(state, new StringBuilder("notifyPairingModeState: state= "), mgrLogger, "LorvevelMmiListenerMgr");
      for (MmiListener listener : (Collection<MmiListener>) ((ConcurrentHashMap) this.listeners).values()) {
         if (listener != null) {
            ((StatusCallbacks) listener).notifyPairingModeState(state);
         }
      }
   }
}
