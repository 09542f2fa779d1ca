/*
 * Packs many small deferred actions into one Function0. The opcode picks which unrelated body
 * invoke() runs, and receiver and payload carry that body's two inputs, cast to the types it
 * expects. A value is built with one of the two constructors and later run by whoever holds it as
 * a no-argument function. Most branches return Unit and the others return a value they compute.
 * Branch 20 builds a second dispatcher with opcode 21 and schedules it, so the settings callback
 * runs later on its queue rather than under the connection's locks.
 */
package unnamed;

import android.os.Build;
import android.view.accessibility.AccessibilityManager;

import com.daltanor.audio.ui.components.ContextMenuItem;
import com.daltanor.audio.ui.components.ContextMenuKt;
import com.daltanor.audio.ui.product.csfeedback.form.CSFeedbackFormScreenKt;
import com.daltanor.audio.ui.product.csfeedback.form.CSFeedbackFormViewModel;
import com.daltanor.audio.ui.product.csfeedback.product.CSFeedbackProductScreenKt;
import com.daltanor.audio.ui.product.csfeedback.product.CSFeedbackProductViewModel;
import com.daltanor.audio.ui.product.dfu.DfuScreenKt;
import com.daltanor.audio.ui.product.landing.known.KnownDeviceListItem;
import com.daltanor.audio.ui.product.landing.known.component.KnownDevicesGridKt;
import com.daltanor.audio.ui.product.setting.component.AutoStandByDialogKt;

import io.github.xilinjia.krdb.internal.interop.LongPointerWrapper;
import io.github.xilinjia.krdb.internal.interop.NativePointer;
import io.github.xilinjia.krdb.internal.interop.realmcJNI;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TaskDispatcher implements Function0 {
   /**
    * Selects the branch in invoke(). Values 0 to 28 each have their own case, and any other value
    * falls to the default countdown check.
    */
   public final int opcode;
   /**
    * First operand for the chosen branch. Its required type depends on the opcode, and a mismatch
    * shows up as a ClassCastException only when invoke() runs.
    */
   public final Object receiver;
   /**
    * Second operand, cast per opcode in the same way. In several branches it is itself a Function0
    * that is invoked to get a value.
    */
   public final Object payload;

   public TaskDispatcher(final int opcode, final Object receiver, final Object payload) {
      this.opcode = opcode;
      this.receiver = receiver;
      this.payload = payload;
   }

   /**
    * Fixes the opcode at 28, the observer-removal branch. The boolean is accepted but not stored.
    */
   public TaskDispatcher(final ListenerRegistry receiver, final RegisteredObserver payload, final boolean flag) {
      this.opcode = 28;
      this.receiver = receiver;
      this.payload = payload;
   }

   @Override
   public final Object invoke() {
      switch (this.opcode) {
         case 0: {
            // Unregisters the watcher's listeners from the manager. The touch and service
            // listeners are optional and are skipped when null.
            AccessibilityStateWatcher watcher = (AccessibilityStateWatcher) this.receiver;
            AccessibilityManager manager = (AccessibilityManager) this.payload;
            manager.removeAccessibilityStateChangeListener(watcher);
            TouchExplorationListener touchListener = watcher.touchListener;
            if (touchListener != null) {
               manager.removeTouchExplorationStateChangeListener(touchListener);
            }

            // The service listener is removed only on API 33 and later, so on older releases it is
            // left untouched here.
            if (Build.VERSION.SDK_INT >= 33) {
               AccessibilityServiceListener serviceListener = watcher.serviceListener;
               if (serviceListener != null) {
                  NavigationHelper.removeServiceListener(manager, ListenerAdapters.wrap(serviceListener));
               }
            }

            return Unit.INSTANCE;
         }
         // Runs the supplier now and stores its result in the scope's value field.
         case 1:
            ((FlowScope) this.receiver).value = ((Function0) this.payload).invoke();
            return Unit.INSTANCE;
         case 2:
            ((ConnectionHandler) this.receiver).handle(this.payload);
            return Unit.INSTANCE;
         case 3:
            return AutoStandByDialogKt.invokeOnSelection((Function1) this.receiver, (SelectionState) this.payload);
         // Only replaces the task's callback; nothing is invoked.
         case 4:
            ((CallbackTask) this.receiver).callback = (Function0) this.payload;
            return Unit.INSTANCE;
         case 5: {
            ShapePainter painter = (ShapePainter) this.receiver;
            ShapeMeasureScope scope = (ShapeMeasureScope) this.payload;
            // Recomputes the path from the node's current constraints and layout direction and
            // caches it on the painter, overwriting any earlier path.
            painter.cachedPath = painter.shape.createPath(scope.node.getConstraints(), scope.getLayoutDirection(), scope);
            return Unit.INSTANCE;
         }
         case 6: {
            ValueSnapshot snapshot = (ValueSnapshot) this.receiver;
            MutableValueState state = (MutableValueState) this.payload;
            // Writes the new snapshot only when its label or its extra differs from the stored
            // one's. An equal pair leaves the state untouched, so no new value is set.
            if (!Equality.areEqual(snapshot.label, ((ValueSnapshot) state.getValue()).label) || !ObjectEquality.areEqual(snapshot.extra, ((ValueSnapshot) state.getValue()).extra)) {
               state.setValue(snapshot);
            }

            return Unit.INSTANCE;
         }
         case 7: {
            SnapshotHolder holder = (SnapshotHolder) this.receiver;
            SnapshotData fallback = (SnapshotData) this.payload;
            // With a null holder, the fallback is returned unchanged.
            if (holder != null) {
               ObserverList observers = holder.observers;
               boolean empty = observers.isEmpty();
               SnapshotData snapshot = holder.snapshot;
               // Each observer, in list order, may edit the builder, and the builder's result then
               // replaces the snapshot. With no observers, the stored snapshot is kept as it is.
               if (!empty) {
                  SnapshotBuilder builder = new SnapshotBuilder(snapshot);
                  int size = observers.size();

                  for (int index = 0; index < size; index++) {
                     ((Function1) observers.get(index)).invoke(builder);
                  }

                  snapshot = builder.result;
               }

               holder.snapshot = snapshot;
               // A null snapshot, whether stored or produced by the builder, makes the branch
               // return the fallback instead.
               if (snapshot != null) {
                  fallback = snapshot;
               }
            }

            return fallback;
         }
         case 8:
            return CSFeedbackFormScreenKt.submitForm((CSFeedbackFormViewModel) this.receiver, (UiState) this.payload);
         case 9:
            return CSFeedbackProductScreenKt.showForm((CSFeedbackProductViewModel) this.receiver, (UiState) this.payload);
         case 10: {
            FlowSource source = (FlowSource) this.receiver;
            TypeKey key = (TypeKey) this.payload;
            return ListBuilders.build(new Pair2(source, key));
         }
         case 11: {
            DataSourceContext context = (DataSourceContext) this.receiver;
            Object target = this.payload;
            CompositionRecord source = context.source;
            SlotArray slots = source.slots;
            // The search reader is closed in the finally block before the second reader is opened
            // below, so the two cursors are never open at the same time.
            SlotCursor reader = slots.openReader();
            SlotRange range = null;
            int group = 0;
            // Finds the first group whose object, or one of whose slots, is the target itself or keyed by it.
            search: {
               try {
                  int next;
                  for (; group < slots.groupCount; group = next) {
                     objectCheck: {
                        // A group's own object is checked first. A match there records a range
                        // with a null slot, which stands for the whole group.
                        if (reader.hasObjectAt(group)) {
                           Object value = reader.objectAt(group);
                           if (value != target) {
                              CompositionKeyed keyed = value instanceof CompositionKeyed ? (CompositionKeyed) value : null;
                              if ((keyed != null ? keyed.key : null) != target) {
                                 break objectCheck;
                              }
                           }

                           range = new SlotRange(group, null);
                           break search;
                        }
                     }

                     int[] groups = reader.groups;
                     int dataStart = SlotUtils.groupDataIndex(group, groups);
                     next = group + 1;
                     // The slot count is the value in the fifth int of the next group's five-int
                     // record minus this group's data index, or the reader's data end for the last
                     // group. For example, a data index of 10 and a next value of 14 give slots 0
                     // to 3.
                     int slotCount = (next < reader.size ? groups[next * 5 + 4] : reader.dataEnd) - dataStart;
                     int slot = 0;

                     while (slot < slotCount) {
                        // Each slot is compared by identity, or by the identity of a
                        // CompositionKeyed value's key. The first hit ends the whole search at
                        // this group and slot.
                        Object value = reader.slotAt(group, slot);
                        if (value != target) {
                           CompositionKeyed keyed = value instanceof CompositionKeyed ? (CompositionKeyed) value : null;
                           if ((keyed != null ? keyed.key : null) != target) {
                              slot++;
                              continue;
                           }
                        }

                        range = new SlotRange(group, slot);
                        break search;
                     }
                  }
               } finally {
                  reader.close();
               }
            }

            // When nothing matches, an empty list is returned together with the source's valid
            // flag.
            List values;
            if (range != null) {
               int rangeGroup = range.group;
               Integer rangeSlot = range.slot;
               SlotCursor rangeReader = slots.openReader();
               ArrayList collected;

               try {
                  collected = SlotCollector.collectSlots(rangeReader, rangeGroup, rangeSlot);
               } finally {
                  rangeReader.close();
               }

               values = ByteCollectionsKt.collectValues(collected, source.getValues());
            } else {
               values = EmptyListValue.INSTANCE;
            }

            boolean valid = source.valid;
            return new ComposeResult(values, valid);
         }
         case 12:
            return ContextMenuKt.invokeItemCallback((Function1) this.receiver, (ContextMenuItem) this.payload);
         case 13: {
            // Invokes the payload supplier first to get the config, resolves that config through
            // the provider, and wraps the long conversion of the result.
            long value = LongConverter.toLong(((StateProvider) this.receiver).resolve((RequestConfig) ((Function0) this.payload).invoke()));
            return new LongValue(value);
         }
         case 14: {
            EventHandlerHolder holder = (EventHandlerHolder) this.receiver;
            EventData data = (EventData) this.payload;
            // The handler is read from the holder when invoke() runs, not when the dispatcher was
            // built.
            holder.handler.invoke(data);
            return Unit.INSTANCE;
         }
         case 15: {
            Function1 callback = (Function1) this.receiver;
            return DfuScreenKt.notifyState((UiState) this.payload, callback);
         }
         // Unregisters the observer with the flag set to false.
         case 16:
            ((ConnectionManager) this.receiver).unregister((RegisteredObserver) this.payload, false);
            return Unit.INSTANCE;
         case 17: {
            EnumValuesHolder holder = (EnumValuesHolder) this.receiver;
            String serialName = (String) this.payload;
            // Builds a descriptor sized to the number of constants and adds each constant's name
            // in declaration order, each with the flag false. An enum with no constants yields an
            // empty descriptor.
            Enum[] entries = holder.entries;
            int length = entries.length;
            GeneratedDescriptor descriptor = new EnumNameBuilder(serialName, length);

            for (Enum entry : entries) {
               descriptor.add(entry.name(), false);
            }

            return descriptor;
         }
         // Replaces the scope's value with a new provider over the channel, built with the default
         // config.
         case 18:
            ((FlowScope) this.receiver).value = ValueProvider.create((ValueChannel) this.payload, DefaultConfigs.defaultConfig);
            return Unit.INSTANCE;
         case 19: {
            // Reports a new stream to the connection listener. A failure there is logged at level
            // 4 and the stream is closed with PROTOCOL_ERROR; any failure of that close is
            // ignored, so the branch still returns Unit.
            Http2Connection connection = (Http2Connection) this.receiver;
            Http2Stream stream = (Http2Stream) this.payload;

            try {
               // The called method does not declare IOException; this keeps the catch clause legal.
               if (false) {
                  throw (IOException) null;
               }
               connection.listener.onStream(stream);
            } catch (IOException e) {
               LoggerHolder.INSTANCE.log(4, "Http2Connection.Listener failure for " + connection.connectionName, e);

               try {
                  if (false) {
                     throw (IOException) null;
                  }
                  stream.close(ErrorCode.PROTOCOL_ERROR, e);
               } catch (IOException ignored) {
               }
            }

            return Unit.INSTANCE;
         }
         case 20: {
            ConnectionOwner owner = (ConnectionOwner) this.receiver;
            Settings2 settings = (Settings2) this.payload;
            // merged is a mutable holder, so the scheduled opcode-21 task can read the combined
            // settings after this block.
            FlowScope merged = new FlowScope();
            Http2Connection connection = (Http2Connection) owner.connection;
            Http2Stream[] streams = null;
            long delta;
            // Locks the writer before the connection. Holding both makes the swap of the peer
            // settings, the listener scheduling and the settings write one step for other code
            // that takes these locks.
            synchronized (connection.writer) {
               synchronized (connection) {
                  Settings2 previous = connection.peerSettings;
                  Settings2 combined = new Settings2();

                  // Copies every id from 0 to 9 that is set in the previous settings, then
                  // overwrites it with every id set in the new ones. New values therefore win, and
                  // ids left unset keep their old values.
                  for (int id = 0; id < 10; id++) {
                     if ((1 << id & previous.mask) != 0) {
                        combined.put(id, previous.values[id]);
                     }
                  }

                  for (int id = 0; id < 10; id++) {
                     if ((1 << id & settings.mask) != 0) {
                        combined.put(id, settings.values[id]);
                     }
                  }

                  merged.value = combined;
                  // Holds the change in the initial window size (id 7, 65535 while unset) between
                  // the merged and the previous settings. This amount is added to every stream's
                  // write limit further down.
                  delta = (long) ((1 << 7 & combined.mask) != 0 ? combined.values[7] : 65535) - ((1 << 7 & previous.mask) != 0 ? previous.values[7] : 65535);
                  // For example, a previous window that is unset (65535) and a new window of
                  // 131070 give a delta of 65535. With a zero delta or no streams, the array stays
                  // null and no stream is touched.
                  if (delta != 0L && !connection.streams.isEmpty()) {
                     // Copies the streams while the locks are held, so they can be adjusted after
                     // the locks are released.
                     streams = (Http2Stream[]) connection.streams.values().toArray(new Http2Stream[0]);
                  }

                  connection.peerSettings = (Settings2) merged.value;
                  // Queues the listener callback as opcode 21 with zero delay instead of calling
                  // it under the locks.
                  TaskScheduler.schedule(connection.settingsListenerQueue, connection.connectionName + " onSettings", 0L, new TaskDispatcher(21, connection, merged), 6);
               }

               try {
                  // A write failure closes the whole connection, with PROTOCOL_ERROR passed as
                  // both error codes.
                  connection.writer.applySettings((Settings2) merged.value);
               } catch (IOException e) {
                  ErrorCode errorCode = ErrorCode.PROTOCOL_ERROR;
                  connection.close(errorCode, errorCode, e);
               }
            }

            if (streams != null) {
               for (Http2Stream stream : streams) {
                  // Each stream's limit is changed under that stream's own monitor. Only an
                  // increase wakes waiting threads, because a smaller limit gives them no more
                  // room to write.
                  synchronized (stream) {
                     stream.writeBytesMaximum += delta;
                     if (delta > 0L) {
                        stream.notifyAll();
                     }
                  }
               }
            }

            return Unit.INSTANCE;
         }
         case 21: {
            Http2Connection connection = (Http2Connection) this.receiver;
            FlowScope merged = (FlowScope) this.payload;
            // Hands the connection and the merged settings to the listener on the settings queue.
            connection.listener.onSettings(connection, (Settings2) merged.value);
            return Unit.INSTANCE;
         }
         case 22: {
            DataDescriptor descriptor = (DataDescriptor) this.receiver;
            ClassNameRegistry registry = (ClassNameRegistry) this.payload;
            // Insertion order is kept, so names appear in the order their elements were visited.
            Map map = new LinkedHashMap<>();
            DescriptorValidation.verify(registry, descriptor);
            int count = descriptor.getElementsCount();

            for (int index = 0; index < count; index++) {
               Iterable annotations = descriptor.getElementAnnotations(index);
               ArrayList nameAnnotations = new ArrayList<>();

               // Only AnnotationNames annotations count, and only the first one per element is
               // used.
               for (Object annotation : annotations) {
                  if (annotation instanceof AnnotationNames) {
                     nameAnnotations.add(annotation);
                  }
               }

               AnnotationNames names = (AnnotationNames) ByteCollectionsKt.firstOrNull(nameAnnotations);
               if (names != null) {
                  String[] suggestedNames = names.names();
                  if (suggestedNames != null) {
                     for (String name : suggestedNames) {
                        String kind = "property";
                        // The kind word is used only in the error message.
                        if (ObjectEquality.areEqual(descriptor.getKind(), EnumClassMarker.ENUM)) {
                           kind = "enum value";
                        }

                        // Each name maps to the first element index that claimed it, and any
                        // repeat throws, even one within the same element. For example, element 0
                        // naming a and b and element 2 naming b fails on b, and the message cites
                        // elements 0 and 2.
                        if (!map.containsKey(name)) {
                           map.put(name, index);
                        } else {
                           StringBuilder message = new StringBuilder("The suggested name '");
                           message.append(name);
                           message.append("' for ");
                           message.append(kind);
                           message.append(" ");
                           message.append(descriptor.getElementName(index));
                           message.append(" is already one of the names for ");
                           message.append(kind);
                           message.append(" ");
                           message.append(descriptor.getElementName(((Number) MapCapacity.getValue(map, name)).intValue()));
                           message.append(" in ");
                           message.append(descriptor);
                           throw new DuplicateNameException(message.toString());
                        }
                     }
                  }
               }
            }

            // An empty result returns the shared empty map rather than the new LinkedHashMap.
            return map.isEmpty() ? EmptyMapValue.INSTANCE : map;
         }
         case 23:
            return KnownDevicesGridKt.invokeWithItemId((Function1) this.receiver, (KnownDeviceListItem) this.payload);
         case 24: {
            StateFlowHolder holder = (StateFlowHolder) this.receiver;
            Session session = (Session) this.payload;
            // Pairs the session's current state value with the holder's params. Both are read now,
            // so the result reflects this moment only.
            SessionParams params = (SessionParams) holder.getValue();
            ValueHolder2 current = (ValueHolder2) session.context.stateHolder.getValue();
            PairValue pair = new PairValue(current, params);
            return new CombinedState(session, params, pair);
         }
         case 25: {
            StateFlowHolder holder = (StateFlowHolder) this.receiver;
            PageController controller = (PageController) this.payload;
            // Builds the same combination as opcode 24, but for a page controller, whose state
            // holder is cast to WindowedRangeState before it is read.
            PageParams params = (PageParams) holder.getValue();
            ValueHolder2 current = (ValueHolder2) ((WindowedRangeState) controller.context.stateHolder).getValue();
            PairValue pair = new PairValue(current, params);
            return new CombinedViewModelState(controller, params, pair);
         }
         case 26: {
            SerializerHolder holder = (SerializerHolder) this.receiver;
            SerializerContext context = (SerializerContext) this.payload;
            // Builds the result with the shared empty map as its second argument.
            return new SerializerResult(holder, EmptyMapValue.INSTANCE, context);
         }
         case 27: {
            RealmConfigHolder holder = (RealmConfigHolder) this.receiver;
            RealmConfigBuilder builder = (RealmConfigBuilder) this.payload;
            // Reading the field initializes its class before the JNI call.
            int libraryVersion = NativeLibraryInfo.VERSION;
            // Allocates a new native config and wraps it before handing it to the holder's factory
            // together with the builder's native pointer.
            long realmConfigNew = realmcJNI.realm_config_new();
            LongPointerWrapper wrapper = new LongPointerWrapper<>(realmConfigNew, false, 2, null);
            NativePointer configPointer = (NativePointer) io.github.xilinjia.krdb.internal.interop.b.h((NativePointer) holder.factory.invoke(wrapper),
                  (NativePointer) builder.nativeConfig.pointer).a;
            return new RealmConfigResult(builder, configPointer);
         }
         case 28: {
            ListenerRegistry registry = (ListenerRegistry) this.receiver;
            RegisteredObserver observer = (RegisteredObserver) this.payload;
            // Runs under the registry lock, so concurrent removals cannot each rebuild the list
            // from the same old value and lose each other's change.
            synchronized (registry.lock) {
               ObserverListFlow flow = registry.listenerFlow;
               Iterable current = (Iterable) flow.getValue();
               ArrayList remaining = new ArrayList<>();

               // Keeps every entry except the given one.
               for (Object item : current) {
                  // Entries are compared with ObjectEquality, so every entry equal to the observer
                  // is dropped, not only the first.
                  if (ObjectEquality.areEqual((RegisteredObserver) item, observer)) {
                     continue;
                  }

                  remaining.add(item);
               }

               // If the observer is not present, the whole list is kept. Otherwise only the
               // observer is dropped.
               flow.replace(null, remaining);
            }

            return Unit.INSTANCE;
         }
         default: {
            // Handles any opcode outside 0 to 28. The cancel action runs only when the counter
            // reads zero, and nothing happens otherwise.
            CountdownHandler handler = (CountdownHandler) this.receiver;
            CancelAction action = (CancelAction) this.payload;
            if (((AtomicCounter) handler.counter).get() == 0) {
               action.invoke();
            }

            return Unit.INSTANCE;
         }
      }
   }
}
