/*
 * One Function1 class stands in for many small callbacks. The opcode fixed at construction picks a
 * branch, arg1 and arg2 are the values captured for that branch, and invoke's argument is the
 * value passed when the callback fires. Several branches only forward all three values to a
 * screen-level function. Others act inline: mapping file chunks, handling color-list clicks,
 * maintaining a subscription registry, routing navigation, rebinding a lifecycle observer or
 * placing layout items.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.recyclerview.widget.RecyclerView;

import com.daltanor.audio.ui.components.MainScaffoldKt;
import com.daltanor.audio.ui.components.list.ListItem;
import com.daltanor.audio.ui.components.list.OptionKt;
import com.daltanor.audio.ui.components.modified.ModalBottomSheetLayoutKt;
import com.daltanor.audio.ui.components.modified.ModalBottomSheetState;
import com.daltanor.audio.ui.product.dashboard.layla.LaylaDashboardFeatureUiItem;
import com.daltanor.audio.ui.product.dashboard.layla.LaylaDashboardKt;
import com.daltanor.audio.ui.product.dashboard.layla.LaylaDashboardUiAction;
import com.daltanor.audio.ui.product.dashboard.layla.LaylaDashboardViewModel;
import com.daltanor.audio.ui.product.dashboard.layla.components.LaylaFeatureUiRowKt;
import com.daltanor.audio.ui.product.dashboard.layla.components.LaylaFeatureUiWidgetItem;
import com.daltanor.audio.ui.product.landing.known.KnownDevicesScreenKt;
import com.daltanor.audio.ui.product.landing.known.KnownDevicesViewModel;
import com.daltanor.audio.ui.product.micequalizer.MicEqualizerKt;
import com.daltanor.audio.ui.product.micequalizer.MicEqualizerListItem;
import com.daltanor.audio.ui.product.micequalizer.custom.MicCustomEqualizerSheetKt;
import com.daltanor.audio.ui.product.micequalizer.custom.MicCustomEqualizerViewModel;
import com.daltanor.audio.ui.product.pair.PairUiState;
import com.daltanor.audio.ui.product.pair.PairViewModel;
import com.daltanor.audio.ui.product.pairguide.component.LaylaPairingGuideKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CompositeLambda implements Function1 {
  /**
   * Values 0 to 28 have their own case; any other value falls to the default branch.
   */
  public final int opcode;
  public final Object arg1;
  public final Object arg2;

  public CompositeLambda(int opcode, Object arg1, Object arg2) {
    this.opcode = opcode;
    this.arg1 = arg1;
    this.arg2 = arg2;
  }

  /**
   * Fixes opcode 23, with the lifecycle owner in arg1 and the state holder in arg2, the order in
   * which case 23 reads them back.
   */
  public CompositeLambda(StateHolder stateHolder, LifecycleOwner lifecycleOwner) {
    this.opcode = 23;
    this.arg2 = stateHolder;
    this.arg1 = lifecycleOwner;
  }

  @Override
  public final Object invoke(Object arg) {
    int opcode = this.opcode;
    Object arg1 = this.arg1;
    Object arg2 = this.arg2;
    switch (opcode) {
      case 0:
        return KnownDevicesScreenKt.observeLifecycle(
            (LifecycleOwner) arg1, (KnownDevicesViewModel) arg2, (DisposableEffectScope) arg);
      case 1:
        return LaylaDashboardKt.onFeatureItemClick(
            (LaylaDashboardFeatureUiItem) arg1, (Function1) arg2, (LaylaDashboardUiAction) arg);
      case 2:
        return LaylaDashboardKt.onPairGuideMenuItemSelected(
            (LaylaDashboardViewModel) arg1, (State) arg2, (Integer) arg);
      case 3:
        return LaylaFeatureUiRowKt.onSwitchChanged(
            (Function1) arg1, (LaylaFeatureUiWidgetItem.Switch) arg2, (Boolean) arg);
      case 4:
        return LaylaPairingGuideKt.onPairGuideMenuItemSelected(
            (PairViewModel) arg1, (PairUiState) arg2, (Integer) arg);
      case 5:
        ChunkSource chunkSource = (ChunkSource) arg1;
        ChunkMapper chunkMapper = (ChunkMapper) arg2;
        // The invocation argument selects which batch of the source is mapped.
        ChunkBatch chunkBatch = chunkSource.batchOf((Integer) arg);
        int chunkOffset = chunkBatch.offset;
        // Each entry becomes a pair of chunk id and mapped range. Ids count up from the batch
        // offset, and each range starts where the previous entry ended. For offset 7 with entry
        // lengths 3 and 5, the result is (7, mapRange(0, 3)) then (8, mapRange(3, 5)).
        List entries = chunkBatch.entries;
        ArrayList mappedChunks = new ArrayList<>(entries.size());
        int entryCount = entries.size();
        int currentOffset = 0;
        for (int index = 0; index < entryCount; index++) {
          // The entry length is narrowed from long to int before it is used as a range length and
          // added to the running offset.
          int length = (int) ((ChunkEntry) entries.get(index)).length;
          Integer id = chunkOffset;
          long mappedRange = chunkMapper.mapRange(currentOffset, length);
          PackedLong packedRange = new PackedLong(mappedRange);
          mappedChunks.add(new FlowWrapper(id, packedRange));
          chunkOffset++;
          currentOffset += length;
        }
        return mappedChunks;
      case 6:
        ChunkMapper chunkMapper2 = (ChunkMapper) arg1;
        ChunkWriter chunkWriter = (ChunkWriter) arg2;
        int id2 = (Integer) arg;
        ChunkSource chunkSource2 = chunkMapper2.source;
        int chunkCount = chunkSource2.chunkCount;
        int chunkSize = chunkSource2.sizeOf(id2);
        // Writes one whole chunk: the range is mapped from 0 to the chunk's size and written from
        // offset 0 through the writer's own buffer.
        return chunkWriter.writeChunk(id2, chunkMapper2.mapRange(0, chunkSize), 0, chunkSize, chunkWriter.buffer);
      case 7:
        SerializerResult serializerResult = (SerializerResult) arg1;
        DisposableEffectScope disposableEffectScope = (DisposableEffectScope) arg;
        // Registers arg2 with the holder, then returns a ThunkLambda over the same pair as the
        // value the effect hands back.
        serializerResult.holder.register(arg2);
        return new ThunkLambda(3, serializerResult, arg2);
      case 8:
        return new SerializerResult(
            (SerializerHolder) arg1, (Map) arg, (SerializerContext) arg2);
      case 9:
        ColorListAdapter colorListAdapter = (ColorListAdapter) arg1;
        SwatchHolder swatchHolder = (SwatchHolder) arg2;
        ((View) arg).getClass();
        // Every click first records the clicked row as the adapter's selection, even when no
        // listener is set.
        colorListAdapter.selectedPosition = swatchHolder.getAbsoluteAdapterPosition();
        ColorSelectCallback colorSelectCallback = colorListAdapter.listener;
        if (colorSelectCallback != null) {
          swatchHolder.getAbsoluteAdapterPosition();
          ColorPickerFragment colorPickerFragment =
              (ColorPickerFragment) colorSelectCallback.fragment;
          // The fragment reads the picker's current color, marks it in its own adapter and
          // smooth-scrolls the list back to position 0. An exception from any of these steps is
          // caught, and the click still returns Unit.
          try {
            ColorPickerBinding colorPickerBinding = colorPickerFragment.binding;
            int currentColor = colorPickerBinding.picker.getCurrentColor();
            ColorListAdapter colorListAdapter2 = colorPickerFragment.colorListAdapter;
            if (colorListAdapter2 != null) {
              colorListAdapter2.selectColor(currentColor);
            }
            ScreenSizeHelper screenSizeHelper = colorPickerFragment.smoothScroller;
            screenSizeHelper.setTargetPosition(0);
            ColorPickerBinding colorPickerBinding2 = colorPickerFragment.binding;
            RecyclerView.LayoutManager layoutManager =
                colorPickerBinding2.recyclerView.getLayoutManager();
            if (layoutManager != null) {
              layoutManager.startSmoothScroll(colorPickerFragment.smoothScroller);
            }
          } catch (Exception e) {
          }
        }
        return Unit.INSTANCE;
      case 10:
        ColorListAdapter colorListAdapter3 = (ColorListAdapter) arg1;
        SwatchHolder swatchHolder2 = (SwatchHolder) arg2;
        ((View) arg).getClass();
        // This branch only records the selection; nothing is forwarded even when a listener
        // exists.
        colorListAdapter3.selectedPosition = swatchHolder2.getAbsoluteAdapterPosition();
        if (colorListAdapter3.listener != null) {
          swatchHolder2.getAbsoluteAdapterPosition();
        }
        return Unit.INSTANCE;
      case 11:
        ColorListAdapter colorListAdapter4 = (ColorListAdapter) arg1;
        ModeHolder modeHolder = (ModeHolder) arg2;
        ((View) arg).getClass();
        colorListAdapter4.selectedPosition = modeHolder.getAbsoluteAdapterPosition();
        ColorSelectCallback colorSelectCallback2 = colorListAdapter4.listener;
        if (colorSelectCallback2 != null) {
          modeHolder.getAbsoluteAdapterPosition();
          ColorPickerFragment colorPickerFragment2 =
              (ColorPickerFragment) colorSelectCallback2.fragment;
          // Acts only when the fragment's current selection is 1 and a mode is set. The
          // muteApplied flag makes the second thumb get muted once per mode, so later clicks
          // change nothing.
          if (colorPickerFragment2.currentSelection == 1) {
            ChromaKitMode chromaKitMode = colorPickerFragment2.currentMode;
            if (chromaKitMode != null && !chromaKitMode.muteApplied) {
              chromaKitMode.muteApplied = true;
              ColorPickerBinding colorPickerBinding4 = colorPickerFragment2.binding;
              colorPickerBinding4.picker.setMuteSecondColorThumb(true);
            }
          }
        }
        return Unit.INSTANCE;
      case 12:
        ColorListAdapter colorListAdapter5 = (ColorListAdapter) arg1;
        ValueHolder valueHolder = (ValueHolder) arg2;
        ((View) arg).getClass();
        colorListAdapter5.selectedPosition = valueHolder.getAbsoluteAdapterPosition();
        ColorSelectCallback colorSelectCallback3 = colorListAdapter5.listener;
        if (colorSelectCallback3 != null) {
          // The row's adapter position minus headerCount gives the colors index; with one header
          // row, position 3 reads colors[2].
          int intValue =
              ((Number)
                      colorListAdapter5.colors.get(
                          valueHolder.getAbsoluteAdapterPosition()
                              - colorListAdapter5.headerCount))
                  .intValue();
          valueHolder.getAbsoluteAdapterPosition();
          ColorPickerBinding colorPickerBinding5 =
              ((ColorPickerFragment) colorSelectCallback3.fragment).binding;
          // Only the red, green and blue channels reach the picker; the stored color's alpha is
          // dropped.
          colorPickerBinding5.picker.setRgb(
              Color.red(intValue), Color.green(intValue), Color.blue(intValue));
        }
        return Unit.INSTANCE;
      case 13:
        List items = (List) arg1;
        ItemsHolder itemsHolder = (ItemsHolder) arg2;
        DrawScope drawScope = (DrawScope) arg;
        // Each valid item is placed with its key and the value from its supplier, or 0 when the
        // pair has no supplier. A null result from filterValid places nothing.
        ArrayList validItems =
            FormDataPartFactory.filterValid(items, (Function0) itemsHolder.supplier);
        if (validItems != null) {
          int itemCount = validItems.size();
          for (int index = 0; index < itemCount; index++) {
            FlowWrapper flowWrapper = (FlowWrapper) validItems.get(index);
            LayoutKey key = (LayoutKey) flowWrapper.first;
            Function0 valueSupplier = (Function0) flowWrapper.second;
            DrawScope.placeItem(
                drawScope,
                key,
                valueSupplier != null ? ((LongValue) valueSupplier.invoke()).value : 0L);
          }
        }
        return Unit.INSTANCE;
      case 14:
        return MainScaffoldKt.reportWidthDp(
            (ScaffoldState) arg1, (Function1) arg2, (MeasureScope) arg);
      case 15:
        SerializerDescriptor serializerDescriptor =
            (SerializerDescriptor) arg1;
        SerializerDescriptor serializerDescriptor2 =
            (SerializerDescriptor) arg2;
        MapEncoder mapEncoder = (MapEncoder) arg;
        mapEncoder.getClass();
        // The two fields are encoded in a fixed order, "key" then "value", each with its own
        // descriptor.
        MapEncoder.encodeField(
            mapEncoder, "key", serializerDescriptor.getDescriptor());
        MapEncoder.encodeField(
            mapEncoder, "value", serializerDescriptor2.getDescriptor());
        return Unit.INSTANCE;
      case 16:
        return MicCustomEqualizerSheetKt.observeLifecycle(
            (LifecycleOwner) arg1, (MicCustomEqualizerViewModel) arg2, (DisposableEffectScope) arg);
      case 17:
        return MicEqualizerKt.onItemClick(
            (Function1) arg1, (MicEqualizerListItem) arg2, (ListItem) arg);
      case 18:
        return ModalBottomSheetLayoutKt.applySheetSemantics(
            (ModalBottomSheetState) arg1, (CoroutineScope) arg2, (SemanticsPropertyReceiver) arg);
      case 19:
        SubscriptionRegistry subscriptionRegistry = (SubscriptionRegistry) arg1;
        Listener listener = (Listener) arg2;
        // Pairs the invocation argument with the captured listener in a new Subscription.
        subscriptionRegistry.subscriptions.add(new Subscription(arg, listener));
        return Unit.INSTANCE;
      case 20:
        Set subscribedObjects = (Set) arg1;
        SubscriptionRegistry subscriptionRegistry2 = (SubscriptionRegistry) arg2;
        // Nothing happens unless the argument is in the subscribed set. Its map entry is either a
        // single listener or a MutableScatterSet of listeners, and each one found is removed from
        // the registry's scatter set.
        if (subscribedObjects.contains(arg)) {
          ScopedMap scopedMap = subscriptionRegistry2.map;
          MutableScatterSet scatterSet = subscriptionRegistry2.scatter;
          Object entry = scopedMap.get(arg);
          if (entry != null) {
            if (entry instanceof MutableScatterSet) {
              ScatterSet listenerSet = (MutableScatterSet) entry;
              Object[] keys = listenerSet.keys;
              long[] metadata = listenerSet.metadata;
              // lastIndex is the last metadata group that holds slots, so the loop visits groups 0
              // through lastIndex.
              int lastIndex = metadata.length - 2;
              if (lastIndex >= 0) {
                int group = 0;
                while (true) {
                  long slot = metadata[group];
                  // skip groups in which every slot is empty or deleted
                  if ((~slot << 7 & slot & 0x8080808080808080L) != -9187201950435737472L) {
                    // A group holds up to 8 one-byte slots. For a group below lastIndex, group
                    // minus lastIndex is negative, its complement is non-negative, the shift gives
                    // 0 and the size is 8. At group == lastIndex, the complement of 0 is -1, the
                    // shift gives 1 and the size is 7.
                    int groupSize = 8 - (~(group - lastIndex) >>> 31);
                    for (int offset = 0; offset < groupSize; offset++) {
                      // A slot byte below 128 marks a filled slot, whose key sits at group * 8 +
                      // offset; the byte shift moves to the next slot.
                      if ((0xffL & slot) < 128L) {
                        scatterSet.remove((Listener) keys[(group << 3) + offset]);
                      }
                      slot >>= 8;
                    }
                    // A size below 8 only occurs on the last group, so the loop ends there.
                    if (groupSize != 8) {
                      break;
                    }
                  }
                  if (group == lastIndex) {
                    break;
                  }
                  group++;
                }
              }
            } else {
              scatterSet.remove((Listener) entry);
            }
          }
        }
        return Unit.INSTANCE;
      case 21:
        NavigatorController navigatorController = (NavigatorController) arg1;
        LifecycleState lifecycleState = ((SlotHolder) arg2).state;
        RouteSink routeSink = (RouteSink) arg;
        routeSink.getClass();
        Unit unit = Unit.INSTANCE;
        RouteState routeState = routeSink.state;
        // The search counters are reset on every call, before the controller's type is checked.
        routeState.searchIndex = 0;
        routeState.searchCount = 0;
        // Only NavigatorFactory controllers are routed; any other controller leaves the sink as it
        // is after the reset.
        if (navigatorController instanceof NavigatorFactory) {
          int controllerDepth = NavigatorController.depth;
          Iterator hierarchy = NavigatorTree.flatten(navigatorController).iterator();
          NavigatorController current;
          NavigatorController candidate;
          // only routes when no controller of the hierarchy matches the candidate's key
          do {
            if (!hierarchy.hasNext()) {
              int factoryDepth = NavigatorFactory.depth;
              NavigatorFactory factory = lifecycleState.newFactory();
              // When the hierarchy is exhausted, the route comes from the first controller of a
              // new factory that passes PredicateLambda(22). The sink is then marked done and no
              // longer loading.
              routeSink.setRoute(
                  ((NavigatorController)
                          Sequences.first(
                              Sequences.filter(new PredicateLambda(22), factory)))
                      .navigator.route);
              Unit unit2 = Unit.INSTANCE;
              routeSink.isLoading = false;
              routeSink.isDone = true;
              break;
            }
            current = (NavigatorController) hierarchy.next();
            // One candidate is drawn from the lifecycle state per hierarchy element, so
            // controllers and candidates are compared in step.
            candidate = lifecycleState.nextCandidate();
          } while (!Intrinsics.areEqual(current, candidate != null ? candidate.key : null));
        }
        return Unit.INSTANCE;
      case 22:
        State state = (State) arg1;
        SideEffect sideEffect = (SideEffect) arg2;
        DisposableEffectScope disposableEffectScope3 = (DisposableEffectScope) arg;
        // Returns a ThunkLambda over the captured state and side effect; the effect scope is not
        // used.
        return new ThunkLambda(4, state, sideEffect);
      case 23:
        StateHolder stateHolder3 = (StateHolder) arg2;
        LifecycleOwner lifecycleOwner = (LifecycleOwner) arg1;
        DisposableEffectScope disposableEffectScope2 = (DisposableEffectScope) arg;
        lifecycleOwner.getClass();
        LifecycleState lifecycleState3 = stateHolder3.state;
        LifecycleEventDispatcher lifecycleEventDispatcher =
            lifecycleState3.observer;
        // Rebinds only when the owner changed. The dispatcher is removed from the previous owner's
        // lifecycle, if there was one, and added to the new owner's, so it observes one lifecycle
        // at a time. A call with the same owner changes nothing.
        if (!lifecycleOwner.equals(lifecycleState3.owner)) {
          LifecycleOwner lifecycleOwner2 = lifecycleState3.owner;
          if (lifecycleOwner2 != null) {
            Registry lifecycleRegistry = lifecycleOwner2.getLifecycle();
            if (lifecycleRegistry != null) {
              lifecycleRegistry.removeObserver(lifecycleEventDispatcher);
            }
          }
          lifecycleState3.owner = lifecycleOwner;
          lifecycleOwner.getLifecycle().addObserver(lifecycleEventDispatcher);
        }
        // Returns ResultValue(2) whether or not the observer moved.
        return new ResultValue(2);
      case 24:
        AutoInvalidateModifier autoInvalidateModifier = (AutoInvalidateModifier) arg1;
        LayoutKey layoutKey = (LayoutKey) arg2;
        DrawScope drawScope2 = (DrawScope) arg;
        // The flag chooses placeRect or drawRect; both receive the minimum width and height
        // converted to pixels by the scope. Case 27 does the same with RectParams.
        if (autoInvalidateModifier.flag) {
          DrawScope.placeRect(
              drawScope2.toPx(autoInvalidateModifier.minWidth),
              layoutKey,
              drawScope2.toPx(autoInvalidateModifier.minHeight),
              drawScope2);
        } else {
          drawScope2.drawRect(
              layoutKey,
              drawScope2.toPx(autoInvalidateModifier.minWidth),
              drawScope2.toPx(autoInvalidateModifier.minHeight),
              0.0f);
        }
        return Unit.INSTANCE;
      case 25:
        OffsetProvider offsetProvider = (OffsetProvider) arg1;
        LayoutKey layoutKey2 = (LayoutKey) arg2;
        DrawScope drawScope3 = (DrawScope) arg;
        long packedOffset =
            ((LongValue) offsetProvider.function.invoke(drawScope3)).value;
        // The packed offset carries x in its high 32 bits and y in its low 32 bits, so
        // 0x0000000A00000014 gives x = 10 and y = 20.
        int offsetX = (int) (packedOffset >> 32);
        int offsetY = (int) (packedOffset & 4294967295L);
        // useRect picks placeAt; otherwise placeFull is called with null and 12 as its last two
        // arguments.
        if (offsetProvider.useRect) {
          DrawScope.placeAt(offsetX, layoutKey2, offsetY, drawScope3);
        } else {
          DrawScope.placeFull(drawScope3, layoutKey2, offsetX, offsetY, null, 12);
        }
        return Unit.INSTANCE;
      case 26:
        return OptionKt.renderTwoItems(
            (Function2) arg1, (Function2) arg2, (ListScope) arg);
      case 27:
        RectParams rectParams = (RectParams) arg1;
        LayoutKey layoutKey3 = (LayoutKey) arg2;
        DrawScope drawScope4 = (DrawScope) arg;
        if (rectParams.flag) {
          DrawScope.placeRect(
              drawScope4.toPx(rectParams.minWidth),
              layoutKey3,
              drawScope4.toPx(rectParams.minHeight),
              drawScope4);
        } else {
          drawScope4.drawRect(
              layoutKey3,
              drawScope4.toPx(rectParams.minWidth),
              drawScope4.toPx(rectParams.minHeight),
              0.0f);
        }
        return Unit.INSTANCE;
      case 28:
        Function2 function2 = (Function2) arg1;
        CountdownHandler countdownHandler = (CountdownHandler) arg2;
        IndexedValue indexedValue = (IndexedValue) arg;
        // Calls the captured function with the item's index and the countdown's current value.
        function2.invoke(
            indexedValue.index, countdownHandler.current().value);
        return Unit.INSTANCE;
      default:
        MutableState mutableState = (MutableState) arg1;
        ArrayList actions = (ArrayList) arg2;
        DrawScope drawScope5 = (DrawScope) arg;
        ActionBlock actionBlock = new ActionBlock(1, actions);
        // isBatching is true only while the action block runs on the scope, and is cleared right
        // after it returns.
        drawScope5.isBatching = true;
        actionBlock.invoke(drawScope5);
        drawScope5.isBatching = false;
        mutableState.getValue();
        return Unit.INSTANCE;
    }
  }
}
