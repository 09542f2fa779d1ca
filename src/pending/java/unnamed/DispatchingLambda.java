/*
 * Packs 28 unrelated one-argument behaviours into one Function1 class: cases 0 through 26 plus a
 * default. The variant fixed at construction selects the branch, and each branch casts target and
 * argument to its own expected types. Branches that act by side effect return Unit, while the rest
 * return the delegated or computed value. The second constructor always uses variant 21 to wrap
 * another DispatchingLambda for node traversal.
 */
package unnamed;

import android.bluetooth.le.ScanResult;
import android.graphics.drawable.Drawable;

import com.daltanor.audio.ui.components.TextLinkItem;
import com.daltanor.audio.ui.components.TextLinkKt;
import com.daltanor.audio.ui.components.modified.SwipeableState;
import com.daltanor.audio.ui.product.equalizer.v2.sheet.V2EqCustomiseSheetKt;
import com.daltanor.audio.ui.product.equalizer.v2.viewmodel.V2EqCustomiseSheetViewModel;
import com.daltanor.audio.ui.tester.TesterKt;
import com.daltanor.bluetooth.data.datasource.common.scan.ScanRepositoryImpl;
import com.daltanor.data.entity.json.chroma.RealmChromaColorListEntity;
import com.daltanor.data.entity.json.chroma.RealmChromaConfigurationEntity;
import com.daltanor.data.entity.realm.RealmManager;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DispatchingLambda implements Function1 {
    public final int variant;
    public final Object target;

    /**
     * The variant and the target type must match. A mismatch only shows up as a ClassCastException
     * when invoke runs.
     */
    public DispatchingLambda(int i, Object obj) {
        this.variant = i;
        this.target = obj;
    }

    /**
     * The marker is not stored; only the wrapped delegate is kept, under variant 21.
     */
    public DispatchingLambda(DispatchingLambda delegate, TraverseMarker marker) {
        this.variant = 21;
        this.target = delegate;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // z starts as true and serves as a default in cases 7, 9 and 11; case 11 sets it false
        // when no selection update happens.
        boolean z = true;
        Boolean bool = null;
        switch (this.variant) {
            case 0:
                return RealmManager.writeConfiguration((RealmChromaConfigurationEntity) this.target, (MutableRealmRef) obj);
            case 1:
                return RealmManager.writeColorList((RealmChromaColorListEntity) this.target, (MutableRealmRef) obj);
            case 2:
                ((ValueSink) this.target).accept(obj);
                return Unit.INSTANCE;
            case 3:
                // Turns the effect job's completion into shutdown, under the recomposer lock. If a
                // job exists, the state moves to ShuttingDown, the job is cancelled, pendingJob is
                // cleared and a completion callback is registered. If there is no job, the
                // cancellation is stored as closeCause and the state goes straight to ShutDown.
                RecomposerHandle recomposer = (RecomposerHandle) this.target;
                Throwable th = (Throwable) obj;
                CancellationException cancellationException = new CancellationException("Recomposer effect job completed");
                // The completion throwable becomes the cause, so the original failure stays
                // reachable from the cancellation.
                cancellationException.initCause(th);
                synchronized (recomposer.lock) {
                    JobRef job = recomposer.job;
                    if (job != null) {
                        recomposer.stateFlow.setValue(RecomposerStatus.ShuttingDown);
                        job.cancel(cancellationException);
                        recomposer.pendingJob = null;
                        job.invokeOnCompletion(new LambdaAdapter2(4, recomposer, th));
                    } else {
                        recomposer.closeCause = cancellationException;
                        recomposer.stateFlow.setValue(RecomposerStatus.ShutDown);
                        Unit unit = Unit.INSTANCE;
                    }
                }
                return Unit.INSTANCE;
            case 4:
                ((ControllerTarget) this.target).onEvent((EventRecord) obj);
                return Unit.INSTANCE;
            case 5:
                MutableHolder mutableHolder = (MutableHolder) this.target;
                SnapshotRef snapshot = (SnapshotRef) obj;
                // getClass() rejects a null snapshot with a NullPointerException before it is
                // stored.
                snapshot.getClass();
                mutableHolder.value = snapshot;
                return Unit.INSTANCE;
            case 6:
                DatabaseFactory databaseFactory = (DatabaseFactory) this.target;
                OpenHelperConfig openHelperConfig = (OpenHelperConfig) obj;
                openHelperConfig.getClass();
                return databaseFactory.createOpenHelper(openHelperConfig);
            case 7:
                SerializerPredicate serializer = ((SerializerHolder) this.target).serializer;
                // With no serializer, every value is accepted (true).
                return serializer != null ? serializer.accepts(obj) : z;
            case 8:
                return ScanRepositoryImpl.handleScanResult((ScanRepositoryImpl) this.target, (ScanResult) obj);
            case 9:
                // Adds a float delta to an integer state and carries the rounding leftover in
                // residual, clamped to [0, limit]. Example: state 10, limit 100, residual 0.3,
                // delta 2.5 gives desired 12.8, consumed 2.8, state 13 and residual -0.2, and
                // returns 2.5. With state 98, residual 0 and delta 5, desired 103 is clamped to
                // 100, consumed is 2, state becomes 100, and 2.0 is returned.
                FloatAdjuster floatAdjuster = (FloatAdjuster) this.target;
                float floatValue = (Float) obj;
                IntStateRef state = floatAdjuster.state;
                float desired = state.getIntValue() + floatValue + floatAdjuster.residual;
                float clamped = MathUtils2.clamp(desired, 0.0f, floatAdjuster.limit.getIntValue());
                boolean notClamped = desired != clamped ? false : z;
                float consumed = clamped - state.getIntValue();
                int rounded = Math.round(consumed);
                state.setIntValue(state.getIntValue() + rounded);
                floatAdjuster.residual = consumed - rounded;
                return !notClamped ? consumed : floatValue;
            case 10:
                OffsetFlingAnimator offsetFlingAnimator = (OffsetFlingAnimator) this.target;
                PackedOffset packedOffset = (PackedOffset) obj;
                // Computes a new packed offset from the animator's scroll target, the given offset
                // and its direction.
                long computed = offsetFlingAnimator.computeOffset(offsetFlingAnimator.scrollTarget, packedOffset.packedValue, offsetFlingAnimator.direction);
                return new PackedOffset(computed);
            case 11:
                Timeline timeline = (Timeline) this.target;
                Request request = (Request) obj;
                long position = request.position;
                TextLayoutHolder textLayoutHolder = (TextLayoutHolder) timeline.layoutState;
                LayoutHolder layout;
                // The selection is updated only when the layout is active, the text is non-empty
                // and a layout with a result exists. Only then is the request consumed.
                if (textLayoutHolder.isActive() && textLayoutHolder.getValue().annotatedText.text.length() != 0 && (layout = textLayoutHolder.layout) != null && layout.result() != null) {
                    timeline.updateSelection(textLayoutHolder.getValue(), position, false, SelectionAdjustment.DEFAULT);
                } else {
                    z = false;
                }
                if (z) {
                    request.consume();
                }
                return Unit.INSTANCE;
            case 12:
                // Tracks watched objects. The first is stored alone in soleWatched, and a second
                // promotes both into a new WatchSet and clears soleWatched. Once a set exists,
                // every later object goes into it, and soleWatched must stay null.
                SubscriptionManager subscriptionManager = (SubscriptionManager) this.target;
                SnapshotKey snapshotKey = subscriptionManager.snapshot;
                snapshotKey.getClass();
                if (!ObjectChecks.areEqual(subscriptionManager.snapshot, snapshotKey)) {
                    StateChecks.fail("Requested a SingleSubscriptionSnapshotFlowManager to manage multiple subscriptions");
                }
                WatchSet watchSet = subscriptionManager.multiSet;
                Object soleWatched = subscriptionManager.soleWatched;
                if (watchSet == null) {
                    if (soleWatched == null) {
                        subscriptionManager.soleWatched = obj;
                    } else {
                        WatchSet emptySet = WatchSetDefaults.EMPTY;
                        WatchSet newSet = new WatchSet();
                        newSet.add(soleWatched);
                        newSet.add(obj);
                        subscriptionManager.multiSet = newSet;
                        subscriptionManager.soleWatched = null;
                    }
                } else {
                    if (soleWatched != null) {
                        StateChecks.fail("workingSoleWatchedObject must be null when workingWatchSet is non-null");
                    }
                    watchSet.add(obj);
                }
                return Unit.INSTANCE;
            case 13:
                EntryKey entryKey = (EntryKey) this.target;
                // Predicate that matches entries whose key equals the captured key.
                return ObjectChecks.areEqual(((KeyedEntry) obj).key, entryKey);
            case 14:
                ((IntStateRef) this.target).setIntValue((Integer) obj);
                return Unit.INSTANCE;
            case 15:
                // Under the lock, creates a read set for the current scope the first time it is
                // needed and registers it in scopeToReads. Then it records the read with the
                // current token. The getClass() calls throw if the record state or the current
                // scope is null.
                GuardedState guardedState = (GuardedState) this.target;
                synchronized (guardedState.lock) {
                    RecordState recordState = guardedState.state;
                    recordState.getClass();
                    Object currentScope = recordState.currentScope;
                    currentScope.getClass();
                    int currentToken = recordState.currentToken;
                    ReadSet scopeReads = recordState.currentScopeReads;
                    if (scopeReads == null) {
                        scopeReads = new ReadSet();
                        recordState.currentScopeReads = scopeReads;
                        recordState.scopeToReads.put(currentScope, scopeReads);
                        Unit unit2 = Unit.INSTANCE;
                    }
                    recordState.recordRead(obj, currentToken, currentScope, scopeReads);
                }
                return Unit.INSTANCE;
            case 16:
                Function2 function = (Function2) this.target;
                BidirectionalConverter converter = VectorConverters.STATE_CONVERTER;
                TransitionRef transition = (TransitionRef) obj;
                // Converts the transition's target vector back through the state converter and
                // passes the current state and that value to the function.
                function.invoke(transition.currentState.getValue(), converter.fromVector.invoke(transition.targetVector));
                return Unit.INSTANCE;
            case 17:
                return SwipeableState.applyDelta((SwipeableState) this.target, (Float) obj);
            case 18:
                return TesterKt.lifecycleEffect((LifecycleOwnerRef) this.target, (EffectScope) obj);
            case 19:
                Drawable drawable = (Drawable) this.target;
                DrawScopeRef drawScope = (DrawScopeRef) obj;
                ComposeCanvas canvas = drawScope.drawContext().canvas();
                // The size is packed in a long, with width float bits in the high 32 and height
                // bits in the low 32. A 100.5 by 50.0 scope sets bounds (0, 0, 100, 50), since the
                // casts truncate.
                drawable.setBounds(0, 0, (int) Float.intBitsToFloat((int) (drawScope.size() >> 32)), (int) Float.intBitsToFloat((int) (drawScope.size() & 4294967295L)));
                drawable.draw(CanvasConverter.toNative(canvas));
                return Unit.INSTANCE;
            case 20:
                FocusScopeRef focusScope = (FocusScopeRef) this.target;
                ((Function1) obj).invoke(focusScope);
                return Unit.INSTANCE;
            case 21:
                DispatchingLambda delegate = (DispatchingLambda) this.target;
                TraverseTarget traverseTarget = (TraverseTarget) obj;
                // Accepts only MenuDataNode targets, calling the delegate with the node's data and
                // returning TRUE; any other target is reported through IllegalStateHelper.raise.
                if (traverseTarget instanceof MenuDataNode) {
                    delegate.invoke(((MenuDataNode) traverseTarget).data);
                    bool = Boolean.TRUE;
                } else {
                    IllegalStateHelper.raise("TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode.");
                }
                return bool;
            case 22:
                // Keeps the offset within [0, maxOffset] and returns the delta actually applied.
                // Example: offset 80, max 100, delta 30 gives next 110, so delta becomes 20 and
                // offset 100. Delta -90 gives next -10, so delta becomes -80 and offset 0.
                DragBounds dragBounds = (DragBounds) this.target;
                float delta = (Float) obj;
                FloatStateRef offset = dragBounds.offset;
                float next = offset.getFloatValue() + delta;
                FloatStateRef maxOffset = dragBounds.maxOffset;
                if (next > maxOffset.getFloatValue()) {
                    delta = maxOffset.getFloatValue() - offset.getFloatValue();
                } else if (next < 0.0f) {
                    delta = -offset.getFloatValue();
                }
                offset.setFloatValue(offset.getFloatValue() + delta);
                return delta;
            case 23:
                LinkHandler linkHandler = (LinkHandler) this.target;
                AnnotatedRange range = (AnnotatedRange) obj;
                // Link annotations without a listener are copied with linkHandler as their
                // listener, and those that already have one pass through unchanged. The URL branch
                // returns its copy at once; the tagged-link branch replaces range and falls
                // through to the return.
                LinkAnnotationBase annotation = (LinkAnnotationBase) range.item;
                if (annotation instanceof UrlAnnotation) {
                    UrlAnnotation urlAnnotation = (UrlAnnotation) annotation;
                    if (urlAnnotation.listener == null) {
                        return AnnotatedRange.copy(range, new UrlAnnotation(urlAnnotation.url, linkHandler, urlAnnotation.styles), 0, 14);
                    }
                }
                if (annotation instanceof LinkAnnotationImpl) {
                    LinkAnnotationImpl linkAnnotation = (LinkAnnotationImpl) annotation;
                    if (linkAnnotation.listener == null) {
                        range = AnnotatedRange.copy(range, new LinkAnnotationImpl(linkAnnotation.tag, linkHandler, linkAnnotation.styles), 0, 14);
                    }
                }
                return range;
            case 24:
                return TextLinkKt.invokeItemClick((TextLinkItem) this.target, (String) obj);
            case 25:
                MeasureProvider measureProvider = (MeasureProvider) this.target;
                MeasureScopeRef measureScope = (MeasureScopeRef) obj;
                // The provider must be a LambdaMeasureProvider; its factory result is cast to
                // RequestConfig.
                return (RequestConfig) ((LambdaMeasureProvider) measureProvider).factory.invoke();
            case 26:
                TripleHolder tripleHolder = (TripleHolder) this.target;
                DescriptorBuilder builder = (DescriptorBuilder) obj;
                // Declares three descriptor elements, named first, second and third, in that
                // order, from the holder's three serializers.
                builder.getClass();
                DescriptorBuilder.element(builder, "first", tripleHolder.firstSerializer.getDescriptor());
                DescriptorBuilder.element(builder, "second", tripleHolder.secondSerializer.getDescriptor());
                DescriptorBuilder.element(builder, "third", tripleHolder.thirdSerializer.getDescriptor());
                return Unit.INSTANCE;
            default:
                // Handles every variant above 26 as well as negative ones.
                return V2EqCustomiseSheetKt.selectPreset((V2EqCustomiseSheetViewModel) this.target, (Integer) obj);
        }
    }
}
