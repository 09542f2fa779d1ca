/*
 * Implements many unrelated one-argument Kotlin callbacks in a single class. Each instance stores
 * a case number and a captured payload, and invoke switches on that number to cast the payload and
 * the argument to the types that case expects. The cases cover effect disposal, list drag
 * scrolling, navigation options, navigation state restore from a Bundle, serialization descriptor
 * building, pager targeting, layer translation and saving entities inside a database transaction.
 * The case is fixed at construction, and an argument of the wrong type for that case fails with
 * ClassCastException.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import com.daltanor.audio.ui.MainActivity;
import com.daltanor.audio.ui.common.primer.PermissionPrimerKt;
import com.daltanor.audio.ui.common.primer.PermissionPrimerViewModel;
import com.daltanor.audio.ui.components.ItemChip;
import com.daltanor.audio.ui.product.list.ProductListKt;
import com.daltanor.audio.ui.product.list.ProductListViewModel;
import com.daltanor.audio.ui.product.pairguide.PairGuideScreenKt;
import com.daltanor.audio.ui.product.pairguide.PairGuideViewModel;
import com.daltanor.common.domain.model.QuickConnectDevice;
import com.daltanor.common.domain.model.Screen;
import com.daltanor.data.entity.realm.RealmManager;
import com.daltanor.data.entity.realm.cloudmanifest.RealmCategoryListEntity;
import com.daltanor.data.entity.realm.cloudmanifest.RealmCloudUnsupportedDevicesEntity;
import com.daltanor.data.entity.realm.cloudmanifest.RealmCloudWhiteListEntity;
import com.daltanor.data.entity.realm.cloudmanifest.RealmDeviceEntity;
import com.daltanor.data.entity.realm.cloudmanifest.equalizer.RealmV2EqualizerLabel;
import com.daltanor.data.entity.realm.cloudmanifest.equalizer.RealmV2EqualizerList;
import com.daltanor.data.entity.realm.layla.RealmLaylaRemapStateRealmObject;
import com.daltanor.device.manager.quickconnect.P3QuickConnectReaderImpl;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final  class LambdaDispatcher implements Function1 {
    /**
     * Selects the branch of invoke. Values 0 to 28 have their own case, and any other value falls
     * to the default branch.
     */
    public final  int kind;
    /**
     * Captured object that the selected case casts and uses, such as a view model, a scroll state
     * or an entity to save.
     */
    public final  Object payload;

    public LambdaDispatcher(int kind, Object payload, Object extra) {
        this.kind = kind;
        this.payload = payload;
    }

    public LambdaDispatcher(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * This constructor always selects case 8 and keeps only the target as payload.
     */
    public LambdaDispatcher(SemanticsHost host, SemanticsTarget target) {
        this.kind = 8;
        this.payload = target;
    }

    @Override  // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        int kind = this.kind;
        Object obj = this.payload;
        switch(kind) {
            case 0: {
                EffectOwner disposableEffectScope = (EffectOwner)obj;
                EffectScope scope = (EffectScope)arg;
                // Returns a DisposeCallback of kind 11 over the payload. The scope argument is
                // only cast.
                return new DisposeCallback(11, disposableEffectScope);
            }
            case 1: {
                ((Integer)arg).getClass();
                return obj;
            }
            case 2: {
                // Looks up the item at the given index within the lookup's own items list.
                return ((ItemLookup)obj).itemAt(((Integer)arg).intValue(), ((ItemLookup)obj).items);
            }
            case 3: {
                ListScrollState scrollState = (ListScrollState)obj;
                ListLayoutResult scrolledResult = null;
                // The drag delta is negated into scroll direction, and the result is negated back
                // at the end, so the caller sees consumption in its own sign.
                float delta = -((Float)arg);
                float consumed = 0.0f;
                // Nothing is consumed when the list cannot scroll further in the drag direction
                if ((!(delta < 0.0f) || scrollState.canScrollForward()) && (!(delta > 0.0f) || scrollState.canScrollBackward())) {
                    // Pending scroll must be within half a pixel on entry. Leftovers above that
                    // are cleared at the end of this case.
                    if (!(Math.abs(scrollState.pendingScroll) <= 0.5f)) {
                        StateChecks.throwIllegalState("entered drag with non-zero pending scroll");
                    }
                    scrollState.dragStarted = true;
                    // Accumulates the delta. A layout shift is attempted only once more than half
                    // a pixel is pending, so tiny drags just accumulate.
                    if (Math.abs(scrollState.pendingScroll += delta) > 0.5f) {
                        float h2 = scrollState.pendingScroll;
                        // Rounds the pending amount to whole pixels, e.g. pending 2.6 gives a
                        // shift of 3.
                        int iRoundToInt = Math.round(h2);
                        // Tries to shift the current layout by the rounded amount. A null result
                        // leaves scrolledResult null and leads to the remeasure branch below.
                        ListLayoutResult layoutResult = ((ListLayoutResult)scrollState.layoutState.getValue()).withScrollDelta(iRoundToInt, !scrollState.lookaheadOccurred);
                        if (layoutResult != null) {
                            ListLayoutResult nextItem = scrollState.approachResult;
                            // When an approach layout exists, it must also accept the shift. If it
                            // returns null, scrolledResult stays null and the remeasure path is
                            // taken.
                            if (nextItem != null) {
                                ListLayoutResult approach = nextItem.withScrollDelta(iRoundToInt, true);
                                if (approach != null) {
                                    scrollState.approachResult = approach;
                                    scrolledResult = layoutResult;
                                }
                            }
                            else {
                                scrolledResult = layoutResult;
                            }
                        }
                        else {
                            scrolledResult = layoutResult;
                        }
                        if (scrolledResult != null) {
                            // Applies the shifted layout. The value h2 - pendingScroll passed to
                            // notifyPrefetch measures how much pendingScroll changed during this
                            // apply step.
                            scrollState.applyLayoutResult(scrolledResult, scrollState.lookaheadOccurred, true);
                            scrollState.placementTrigger.setValue(Unit.INSTANCE);
                            scrollState.notifyPrefetch(h2 - scrollState.pendingScroll, scrolledResult);
                        }
                        else {
                            // Without a shifted layout, a remeasure is requested if a remeasurer
                            // exists, and prefetch is notified against the current layout instead.
                            Remeasurer remeasurer = scrollState.remeasurer;
                            if (remeasurer != null) {
                                remeasurer.forceRemeasure();
                            }
                            scrollState.notifyPrefetch(h2 - scrollState.pendingScroll, scrollState.currentLayoutResult());
                        }
                    }
                    // Anything over half a pixel still pending is subtracted from the reported
                    // consumption and dropped, e.g. delta 10 with 4 left pending reports 6
                    // consumed.
                    if (!(Math.abs(scrollState.pendingScroll) <= 0.5f)) {
                        delta -= scrollState.pendingScroll;
                        scrollState.pendingScroll = 0.0f;
                    }
                    consumed = delta;
                }
                return -consumed;
            }
            case 4: {
                SerializerHolder observed = (SerializerHolder)obj;
                // A null holder accepts every value. Otherwise the holder decides.
                return observed != null ? observed.accepts(arg) : true;
            }
            case 5: {
                // Cases 5, 6, 14, 17, 18, 21 and the save cases forward payload and argument to a
                // static helper and return its result unchanged.
                return MainActivity.applyNavOptions((AppNavController)obj, (NavOptionsConfig)arg);
            }
            case 6: {
                return MainActivity.applySettingNavOptions((Screen.SettingScreen)obj, (NavOptionsConfig)arg);
            }
            case 7: {
                return ((IndexedProvider)obj).valueAt(((Integer)arg).intValue());
            }
            case 8: {
                SemanticsPropertyReceiver semanticsPropertyReceiver = (SemanticsPropertyReceiver)arg;
                throw null;
            }
            case 9: {
                // Shows the dialog immediately and returns a DisposeCallback of kind 12 over it.
                // The scope argument is only cast.
                Dialog dialog = (ManagedDialog)obj;
                EffectScope scope = (EffectScope)arg;
                dialog.show();
                return new DisposeCallback(12, dialog);
            }
            case 10: {
                PendingResult pendingResult = (PendingResult)obj;
                Throwable error = (Throwable)arg;
                // Completes the pending result with null regardless of the error argument, which
                // is only cast.
                pendingResult.complete(null);
                return Unit.INSTANCE;
            }
            case 11: {
                // Restores the navigation controller state from a saved bundle
                Context context = (Context)obj;
                Bundle bundle2 = (Bundle)arg;
                // Builds a fresh controller, then fills it from the bundle. A null bundle returns
                // the controller unrestored.
                NavigationController navController = NavControllers.createNavController(context);
                if (bundle2 != null) {
                    // The class loader is set before any read, so parcelled values inside the
                    // bundle resolve against the controller context's classes.
                    bundle2.setClassLoader(navController.context.getClassLoader());
                }
                NavControllerCore core = navController.core;
                LinkedHashMap backStack = core.savedBackStackStates;
                if (bundle2 != null) {
                    final String str = "android-support-nav:controller:navigatorState";
                    Bundle navigatorState;
                    // A present key holding null raises an error through missingKey. An absent key
                    // just means there is no saved navigator state.
                    if (bundle2.containsKey(str)) {
                        navigatorState = bundle2.getBundle(str);
                        if (navigatorState == null) {
                            BundleErrors.missingKey(str);
                            throw null;
                        }
                    }
                    else {
                        navigatorState = null;
                    }
                    core.restoredNavigatorState = navigatorState;
                    core.restoredBackStack = bundle2.containsKey("android-support-nav:controller:backStack")
                            ? (Bundle[])LoadingIndicator.getBundleList(bundle2, "android-support-nav:controller:backStack").toArray(new Bundle[0]) : null;
                    // Saved back-stack states are cleared before restoring, so only the bundle's
                    // entries remain in the map.
                    backStack.clear();
                    if (bundle2.containsKey("android-support-nav:controller:backStackDestIds") && bundle2.containsKey("android-support-nav:controller:backStackIds")) {
                        int[] intArray2 = bundle2.getIntArray("android-support-nav:controller:backStackDestIds");
                        if (intArray2 == null) {
                            BundleErrors.missingKey("android-support-nav:controller:backStackDestIds");
                            throw null;
                        }
                        List stringArrayList = bundle2.getStringArrayList("android-support-nav:controller:backStackIds");
                        if (stringArrayList == null) {
                            BundleErrors.missingKey("android-support-nav:controller:backStackIds");
                            throw null;
                        }
                        int index = 0;
                        // Pairs each destination id with the id string at the same position, and
                        // an empty string is stored as null, e.g. ids [5, 7] with ["a", ""] map 5
                        // to "a" and 7 to null. The string list must have at least as many entries
                        // as the id array.
                        for (int destId : intArray2) {
                            int next = index + 1;
                            Integer idx = destId;
                            core.backStackIdMap.put(idx, !Equality.areEqual(stringArrayList.get(index), "") ? (String)stringArrayList.get(index) : null);
                            index = next;
                        }
                    }
                    if (bundle2.containsKey("android-support-nav:controller:backStackStates")) {
                        Iterable stateIds = bundle2.getStringArrayList("android-support-nav:controller:backStackStates");
                        if (stateIds == null) {
                            BundleErrors.missingKey("android-support-nav:controller:backStackStates");
                            throw null;
                        }
                        // A listed state id is restored only if its own prefixed key exists. It is
                        // stored as a deque of saved entry states in bundle order.
                        for (String str2 : (Iterable<String>)stateIds) {
                            if (bundle2.containsKey("android-support-nav:controller:backStackStates:" + str2)) {
                                List savedStates = LoadingIndicator.getBundleList(bundle2, "android-support-nav:controller:backStackStates:" + str2);
                                StateDeque arrayDeque = new StateDeque(savedStates.size());
                                for (Bundle b : (List<Bundle>)savedStates) {
                                    arrayDeque.addLast(new SavedEntryState(b));
                                }
                                backStack.put(str2, arrayDeque);
                            }
                        }
                    }
                }
                if (bundle2 != null) {
                    final String str3 = "android-support-nav:controller:deepLinkHandled";
                    // Reading with defaults false and then true separates an absent key from a
                    // stored false. An absent key gives false then true, so deepLinkHandled
                    // becomes null and ends as false, while a stored value is used as is.
                    boolean handled = bundle2.getBoolean(str3, false);
                    Boolean deepLinkHandled;
                    if (!handled && bundle2.getBoolean(str3, true)) {
                        deepLinkHandled = null;
                    }
                    else {
                        deepLinkHandled = handled;
                    }
                    navController.deepLinkHandled = deepLinkHandled != null ? deepLinkHandled.booleanValue() : false;
                }
                return navController;
            }
            case 12: {
                DestinationNavigator cr5Navigator = (DestinationNavigator)obj;
                NavEntry entry = (NavEntry)arg;
                entry.getClass();
                EntryStateHolder currentDestination = entry.stateHolder;
                NavigatorController destination = entry.destination;
                if (destination == null) {
                    destination = null;
                }
                NavEntry observed = null;
                if (destination != null) {
                    currentDestination.getArguments();
                    // Asks the navigator to resolve the destination. A null destination or a null
                    // resolution yields null.
                    NavigatorController predecessor = cr5Navigator.resolve(destination);
                    if (predecessor != null) {
                        // If the resolved destination equals the original, the same entry is
                        // reused. Otherwise a new entry is created for the predecessor with its
                        // arguments merged with the entry's arguments.
                        observed = predecessor.equals(destination) ? entry : cr5Navigator.getState().createEntry(predecessor, predecessor.mergeArguments(currentDestination.getArguments()));
                    }
                }
                return observed;
            }
            case 13: {
                AnnotatedSerializer serializer = (AnnotatedSerializer)obj;
                DescriptorBuilder builder = (DescriptorBuilder)arg;
                builder.getClass();
                List annotations = serializer.annotations;
                annotations.getClass();
                // Copies the serializer's annotation list into the builder. The getClass() calls
                // throw if the builder or the list is null.
                builder.annotations = annotations;
                return Unit.INSTANCE;
            }
            case 14: {
                return P3QuickConnectReaderImpl.buildDeviceConfig((byte[])obj, (QuickConnectDevice)arg);
            }
            case 15: {
                PaddingSpec paddingValues = (PaddingSpec)obj;
                InspectorDetails inspectorInfo = (InspectorDetails)arg;
                // Records inspector metadata: the name "padding" and the padding values under the
                // key paddingValues.
                inspectorInfo.name = "padding";
                inspectorInfo.properties.add(paddingValues, "paddingValues");
                return Unit.INSTANCE;
            }
            case 16: {
                PagerScrollHandler pagerState = (PagerScrollHandler)obj;
                float floatValue2 = (Float)arg;
                PageController pagerState2 = pagerState.controller;
                // Converts the distance to whole pages and uses 0 when the page size is zero, e.g.
                // 260 over a page size of 100 gives 2.6, which rounds to a delta of 3.
                int pageDelta = CoroutineDelay.roundToInt(pagerState2.getPageSize() != 0 ? floatValue2 / pagerState2.getPageSize() : 0.0f);
                // The target is the current page index plus the delta, clamped by clampPage.
                int page = pagerState2.clampPage(((PageIndexState)pagerState2.scrollPosition.currentPage).getIndex() + pageDelta);
                pagerState2.targetPage.update(page);
                return Unit.INSTANCE;
            }
            case 17: {
                return PairGuideScreenKt.onPageSelected((PairGuideViewModel)obj, (Integer)arg);
            }
            case 18: {
                return PermissionPrimerKt.handleOption((PermissionPrimerViewModel)obj, (PrimerOption)arg);
            }
            case 19: {
                DataDescriptor descriptor = (DataDescriptor)obj;
                int intValue = (Integer)arg;
                // Produces text of the form "elementName: serialName" for the element at the given
                // index.
                return descriptor.getElementName(intValue) + ": " + descriptor.getElementDescriptor(intValue).getSerialName();
            }
            case 20: {
                PolymorphicSerializerImpl polymorphicSerializer = (PolymorphicSerializerImpl)obj;
                DescriptorBuilder builder = (DescriptorBuilder)arg;
                builder.getClass();
                // Describes a polymorphic value as two elements: a string "type" and a contextual
                // "value" descriptor named after the base class's simple name. Annotations are
                // then set to the empty value.
                DescriptorBuilder.addElement(builder, "type", StringSerialType.descriptor);
                final String str4 = "value";
                DescriptorBuilder.addElement(builder, str4, StringResolver.buildDescriptor("kotlinx.serialization.Polymorphic<" + polymorphicSerializer.baseClass.getSimpleName() + ">", DescriptorKind.contextual, new DataDescriptor[0]));
                builder.annotations = EmptyValues.INSTANCE;
                return Unit.INSTANCE;
            }
            case 21: {
                return ProductListKt.onChipSelected((ProductListViewModel)obj, (ItemChip)arg);
            }
            case 22: {
                // Offsets the layer by the provided value minus the layer height
                OffsetProvider ratio = (OffsetProvider)obj;
                LayerScope layerScope = (LayerScope)arg;
                // The low 32 bits of the packed size hold the height as float bits, e.g. offset
                // 300 and height 120 translate the layer by 180.
                float translation = ratio.offsetState.getFloatValue() - Float.intBitsToFloat((int)(((LayerScopeImpl)layerScope).size & 0xffffffffL));
                ((LayerScopeImpl)layerScope).setTranslationY(translation);
                return Unit.INSTANCE;
            }
            case 23: {
                // Cases 23 to 28 and the default each save one entity type within the transaction
                // passed as the argument.
                return RealmManager.saveUnsupportedDevices((RealmCloudUnsupportedDevicesEntity)obj, (RealmTransaction)arg);
            }
            case 24: {
                return RealmManager.saveCategoryList((RealmCategoryListEntity)obj, (RealmTransaction)arg);
            }
            case 25: {
                return RealmManager.saveEqualizerList((RealmV2EqualizerList)obj, (RealmTransaction)arg);
            }
            case 26: {
                return RealmManager.saveWhiteList((RealmCloudWhiteListEntity)obj, (RealmTransaction)arg);
            }
            case 27: {
                return RealmManager.saveLaylaRemapState((RealmLaylaRemapStateRealmObject)obj, (RealmTransaction)arg);
            }
            case 28: {
                return RealmManager.saveDevice((RealmDeviceEntity)obj, (RealmTransaction)arg);
            }
            default: {
                // Any kind not matched above, including values outside 0 to 28, saves an equalizer
                // label.
                return RealmManager.saveEqualizerLabel((RealmV2EqualizerLabel)obj, (RealmTransaction)arg);
            }
        }
    }
}
