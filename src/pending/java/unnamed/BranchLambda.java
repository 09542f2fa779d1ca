/*
 * invoke casts its argument and the captured object to whatever types the selected branch needs,
 * then runs one of 29 numbered behaviours or the default. These cover alignment-line collection
 * across layout layers, inset ruler provision, semantics lookups, graphics layer properties,
 * clipped drawing, future and error bridging, session cleanup and listener registration. Branches
 * that act only for effect return Unit.INSTANCE, while others return a computed value such as a
 * Boolean, a node, a color or a new entry. Kind 16 builds a fresh BranchLambda of the same kind to
 * recurse through linked nodes.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;

import androidx.compose.ui.platform.AndroidComposeView;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Shared one-argument lambda; kind selects the behaviour applied to the captured value.
public final class BranchLambda extends LambdaBase implements Function1 {
    /**
     * Selects the branch in invoke; values 0 to 28 have cases, and any other value takes the
     * default branch that adds a listener.
     */
    public final int kind;
    /**
     * Each branch casts this to its own type, so pairing it with the wrong kind throws
     * ClassCastException at invoke time.
     */
    public final Object captured;
    public BranchLambda(int i, Object obj) { super(1); this.kind = i; this.captured = obj; }
    @Override
    public final Object invoke(Object arg) {
        int kind = this.kind;
        Object captured = this.captured;
        switch (kind) {
            case 0:
                ScrollableHost host = (ScrollableHost) arg;
                // A scroll offset of Integer.MAX_VALUE makes this branch do nothing and return
                // Unit.
                if (host.getScrollOffset() != Integer.MAX_VALUE) {
                    if (host.getInnerView().needsUpdate) {
                        // invalidate runs before lineValues is read, so any refresh it performs is
                        // seen by the loop below.
                        host.invalidate();
                    }
                    for (Map.Entry entry : (Set<Map.Entry>) host.getInnerView().lineValues.entrySet()) {
                        LineCollector.addLine((LineCollector) captured, (LineKey) entry.getKey(), ((Number) entry.getValue()).intValue(), host.getScrollRange());
                    }
                    // Walks the next chain from the host's range up to, but not including, the
                    // collector owner's range, copying each layer's lines; getClass() throws if
                    // the chain hits null before reaching it.
                    LayoutLayer branch = host.getScrollRange().next;
                    branch.getClass();
                    while (!branch.equals(((LineCollector) captured).owner.getScrollRange())) {
                        for (LineKey line : (Set<LineKey>) ((LineCollector) captured).linesOf(branch).keySet()) {
                            LineCollector.addLine((LineCollector) captured, line, ((LineCollector) captured).positionOf(branch, line), branch);
                        }
                        branch = branch.next;
                        branch.getClass();
                    }
                }
                return Unit.INSTANCE;
            case 1:
                return ((MeasureTarget) arg).apply(((ValueBox) captured).value);
            case 2:
                InsetsScope scope = (InsetsScope) arg;
                AndroidComposeView composeView = ((ComposeViewHolder) captured).view;
                // Rulers are provided only while the listener reports at least one active inset.
                if (composeView.getInsetsListener().activeInsets.size() > 0) {
                    RulerList iconList = InsetsRulers.defaultRulers;
                    long pack = scope.getCoordinates().getPackedSize();
                    ScatterLookup instance = composeView.getInsetsListener().insetStates;
                    // The packed size holds one value in the high 32 bits and one in the low 32;
                    // for example, 0x0000010000000200 gives left 256 and top 512.
                    int left = (int) (pack >> 32);
                    int top = (int) (pack & 4294967295L);

                    for (InsetsType type : InsetsRulers.all) {
                        Object obj;
                        InsetsTypeImpl prop = (InsetsTypeImpl) type;
                        obj = instance.lookup(type);
                        // getClass() throws if lookup returns null, so every type in
                        // InsetsRulers.all needs a state entry.
                        obj.getClass();
                        TransitionState state = (TransitionState) obj;
                        InsetsRulers.provideRulers(scope, prop.currentRulers, state.startTime, left, top);
                        // Source and target rulers are provided only while the state's target is
                        // visible; current and maximum rulers are provided on every pass.
                        if (((Boolean) state.targetVisible.getValue()).booleanValue()) {
                            InsetsRulers.provideRulers(scope, state.sourceAnimator, state.delay, left, top);
                            InsetsRulers.provideRulers(scope, state.targetAnimator, state.endTime, left, top);
                        }
                        InsetsRulers.provideRulers(scope, prop.maximumRulers, state.duration, left, top);
                    }
                    RectStateList iconStates = composeView.getInsetsListener().rectStates;
                    if (iconStates.isNotEmpty()) {
                        ObserverList descriptors = composeView.getInsetsListener().rulerSets;
                        Object[] rawValues = iconStates.content;
                        int valueCount = iconStates.size;
                        // Rect states and ruler sets are paired by index, so rulerSets must hold
                        // at least as many entries as rectStates.
                        for (int index = 0; index < valueCount; index++) {
                            ValueState valueState = (MutableValueState) rawValues[index];
                            EdgeRulers schema = (EdgeRulers) descriptors.get(index);
                            Rect rect = (Rect) valueState.getValue();
                            scope.provide(schema.left(), rect.left);
                            scope.provide(schema.top(), rect.top);
                            scope.provide(schema.right(), rect.right);
                            scope.provide(schema.bottom(), rect.bottom);
                        }
                    }
                }
                return Unit.INSTANCE;
                
            case 3:
                return ((NodeLookup) captured).find(((SemanticsNode) arg).getId());
            case 4:
                return AccessibilityStrings.describe((SemanticsNode) arg, (Resources) captured);
            case 5:
                ((UpdateTarget) captured).accept((NodeUpdate) arg);
                return Unit.INSTANCE;
            case 6:
                // Returns the boxed equality of the argument and the captured value.
                return EqualityUtil.areEqual(arg, captured);
            case 7:
                RectValue newRect = (RectValue) arg;
                AttachableNode attachable = (BoundsNode) captured;
                // The coroutine is launched only while the node is attached, so an update arriving
                // on a detached node is dropped.
                if (attachable.isAttached()) {
                    CoroutineBuilders.launch(attachable.getCoroutineScope(), null, null, new SuspendBlock(attachable, newRect, null, 8), 3);
                }
                return Unit.INSTANCE;
            case 8:
                PaintScope drawScope = (PaintScope) arg;
                ((LambdaAdapter2) captured).invoke(drawScope);
                ((Archiver) drawScope).finish();
                return Unit.INSTANCE;
            case 9:
                ColorComponents boozeStyle = (ColorComponents) arg;
                // Clamps lightness and alpha into 0..1 and both axis components into -0.5..0.5
                // before building the color, which is then converted to the captured color space;
                // for example, lightness 1.3 and axisA -0.7 become 1.0 and -0.5.
                float ACCEL = 0;
                float r = boozeStyle.lightness < ACCEL ? ACCEL : boozeStyle.lightness;
                if (r > 1.0f) {
                    r = 1.0f;
                }
                float g = boozeStyle.axisA < -0.5f ? -0.5f : boozeStyle.axisA;
                if (g > 0.5f) {
                    g = 0.5f;
                }
                float b = boozeStyle.axisB < -0.5f ? -0.5f : boozeStyle.axisB;
                if (b > 0.5f) {
                    b = 0.5f;
                }
                float a = boozeStyle.alpha < ACCEL ? ACCEL : boozeStyle.alpha;
                if (a > 1.0f) {
                    a = 1.0f;
                }
                return new Color3(Color3.convert(ColorFactory.create(r, g, b, a, ColorSpaceCatalog.componentSpace), (ColorSpaceModel) captured));
            case 10:
                return new CaseLambda(6, (ElementSource) captured);
            case 11:
                LayerScope setter = (LayerScope) arg;
                TransformSpec transform = (TransformSpec) captured;
                // NaN marks a property as unset and leaves the layer untouched; for pivot and
                // scale, setting one axis also sets the other to its default (0.5 for pivot, 1.0
                // for scale). For example, pivotX 0.2 with pivotY NaN packs (0.2, 0.5).
                if (!Float.isNaN(transform.pivotX) || !Float.isNaN(transform.pivotY)) {
                    ((LayerScopeImpl) setter).setPivot(OriginPacker.pack(Float.isNaN(transform.pivotX) ? 0.5f : transform.pivotX, Float.isNaN(transform.pivotY) ? 0.5f : transform.pivotY));
                }
                if (!Float.isNaN(transform.rotationX)) {
                    ((LayerScopeImpl) setter).setRotationX(transform.rotationX);
                }
                if (!Float.isNaN(transform.rotationY)) {
                    ((LayerScopeImpl) setter).setRotationY(transform.rotationY);
                }
                if (!Float.isNaN(transform.rotationZ)) {
                    ((LayerScopeImpl) setter).setRotationZ(transform.rotationZ);
                }
                if (!Float.isNaN(transform.translationX)) {
                    ((LayerScopeImpl) setter).setTranslationX(transform.translationX);
                }
                if (!Float.isNaN(transform.translationY)) {
                    ((LayerScopeImpl) setter).setTranslationY(transform.translationY);
                }
                if (!Float.isNaN(transform.translationZ)) {
                    ((LayerScopeImpl) setter).setTranslationZ(transform.translationZ);
                }
                if (!Float.isNaN(transform.scaleX) || !Float.isNaN(transform.scaleY)) {
                    ((LayerScopeImpl) setter).setScaleX(Float.isNaN(transform.scaleX) ? 1.0f : transform.scaleX);
                    ((LayerScopeImpl) setter).setScaleY(Float.isNaN(transform.scaleY) ? 1.0f : transform.scaleY);
                }
                if (!Float.isNaN(transform.alpha)) {
                    ((LayerScopeImpl) setter).setAlpha(transform.alpha);
                }
                return Unit.INSTANCE;
            case 12:
                DataHolder dataHolder = (DataHolder) arg;
                // getClass() throws on a null holder here, before anything is queued on the
                // executor.
                dataHolder.getClass();
                ((TaskDispatcher) captured).getExecutor().execute(new IndexedRunnable((TaskDispatcher) captured, dataHolder, 0));
                return Unit.INSTANCE;
            case 13:
                // True when the argument differs from the list state's current value.
                return !EqualityUtil.areEqual(arg, ((ListState) captured).current.getValue());
            case 14:
                LayerScope animator = (LayerScope) arg;
                float alpha = ((Number) ((ValueState) captured).getValue()).floatValue();
                ((LayerScopeImpl) animator).setAlpha(alpha);
                return Unit.INSTANCE;
            case 15:
                Throwable error = (Throwable) arg;
                ResourceTask job = (ResourceTask) captured;
                // A null throwable sends no failure event, but the resource is still closed when
                // it was initialized.
                if (error != null) {
                    ((ResourceTask) captured).events.send(new Failure(error));
                }
                // Closing only when isInitialized is true avoids calling getValue on a resource
                // that was never created.
                if (((ResourceTask) captured).resource.isInitialized()) {
                    ((ClosableResource) job.resource.getValue()).close();
                }
                return Unit.INSTANCE;
            case 16:
                LinkedNode linkedNode = (LinkedNode) arg;
                TraversalAction result;
                // Detached nodes cause their whole subtree to be skipped.
                if (!linkedNode.getNode().isAttached()) {
                    result = TraversalAction.SkipSubtreeAndContinueTraversal;
                } else {
                    // A linked node is first checked by a fresh lambda of the same kind; its
                    // subtree is traversed with that visitor only if the check says continue.
                    LinkedNode parent = linkedNode.linked;
                    if (parent != null) {
                        BranchLambda visitor = new BranchLambda(16, (TargetRef) captured);
                        if (visitor.invoke(parent) == TraversalAction.ContinueTraversal) {
                            StringResolver.traverse(parent, visitor);
                        }
                    }
                    // Clearing the link and payload after the visit leaves no link for a later
                    // pass over this node to follow.
                    linkedNode.linked = null; linkedNode.payload = null;
                    result = TraversalAction.ContinueTraversal;
                }
                return result;
            case 17:
                // compareAndSet lets only the first call that finds the shared flag false offer to
                // the collector; later calls do nothing.
                if (InitGate.started.compareAndSet(false, true)) {
                    ((MergeCollector) captured).offer(Unit.INSTANCE);
                }
                return Unit.INSTANCE;
            case 18:
                DrawEnvironment context = (DrawEnvironment) arg;
                LayerNode layerNode = (LayerNode) captured;
                // Clipping happens only when clipping is enabled, the outline is ready and the
                // outline is non-null; every other case draws unclipped below.
                if (layerNode.clipEnabled && layerNode.outlineReady) {
                    if (layerNode.outline != null) {
                        TemplateRegistry registry = context.getRegistry();
                        long time = registry.snapshot();
                        registry.request().save();
                        try {
                            DrawRequest taskRunner = ((TemplateRegistry) ((TargetRef) registry.delegate).target).request();
                            OutlinePath holder = layerNode.outline;
                            taskRunner.clip(holder);
                            layerNode.draw(context);
                            return Unit.INSTANCE;
                        } finally {
                            // Runs even if drawing throws, restoring the registry to the snapshot
                            // taken before save.
                            StringConcat.restore(registry, time);
                        }
                    }
                }
                layerNode.draw(context);
                return Unit.INSTANCE;
                
            case 19:
                DrawRequest request = ((DrawEnvironment) arg).getRegistry().request();
                Function2 factory = ((DrawCallbackHolder) captured).onDraw;
                // onDraw is optional, and a null callback draws nothing.
                if (factory != null) {
                    factory.invoke(request, (LayerNode) ((DrawEnvironment) arg).getRegistry().layer);
                }
                return Unit.INSTANCE;
            case 20:
                EventNode node = (EventNode) arg;
                EventInterceptor interceptor = (EventInterceptor) captured;
                // The interceptor handles the node before its optional listener sees it.
                interceptor.handle(node);
                Function1 callback = interceptor.listener;
                if (callback != null) {
                    callback.invoke(node);
                }
                return Unit.INSTANCE;
            case 21:
                SessionEntry mapper = (SessionEntry) arg;
                ConnectionHandle jni = mapper.connection;
                // The connection is closed and nulled, so a repeated call on the same entry does
                // not close it again.
                if (jni != null) {
                    jni.closeConnection();
                    mapper.connection = null;
                }
                SessionRegistry handler = (SessionRegistry) captured;
                ItemArray holder = handler.entries;

                int count = holder.size;
                int index = 0;
                // Linear search for the entry by equality; an index of -1 means it is absent and
                // nothing is removed.
                while (true) {
                    if (index >= count) {
                        index = -1;
                        break;
                    }
                    if (EqualityUtil.areEqual((PooledItem) ((Object[]) holder.content)[index], mapper)) {
                        break;
                    }
                    index++;
                }
                if (index >= 0) {
                    holder.removeAt(index);
                }
                // onEmpty fires whenever the list is empty after this call, including when the
                // entry was not found and the list was already empty.
                if (holder.size == 0) {
                    handler.onEmpty.invoke();
                }
                return Unit.INSTANCE;
            case 22:
                Throwable throwable = (Throwable) arg;
                SettableTask runningFuture = ((FutureBridge) captured).future;

                // A null throwable requires the future to be done already; otherwise
                // ErrorLogger.fail is called and the lambda returns null rather than Unit.
                if (throwable == null) {
                    if (!runningFuture.isDone()) {
                        ErrorLogger.fail("Failed requirement.");
                        return null;
                    }
                } else if (throwable instanceof CancellationException) {
                    // Cancellation is passed on with interruption allowed.
                    runningFuture.cancel(true);
                } else {
                    // Other errors are unwrapped one level to their cause, when present, before
                    // being set on the future.
                    Throwable cause = throwable.getCause();
                    if (cause != null) {
                        throwable = cause;
                    }
                    runningFuture.setException(throwable);
                }
                return Unit.INSTANCE;
            case 23:
                Throwable throwable23 = (Throwable) arg;
                ((ListenableFuture) captured).cancel(false);
                return Unit.INSTANCE;
                
            case 24:
                Context context24 = (Context) arg;
                throw new RuntimeException("Stub!");
            case 25:
                InputRequest request25 = (InputRequest) arg;
                ValueTriple triplet = (ValueTriple) captured;
                long streamId = EffectHelper.offsetOf(request25, false);
                ConstructorVisitor fieldInfo = (ConstructorVisitor) triplet.second;
                PaddingModifier.record(fieldInfo, request25);
                ConnectionHandler worker = (ConnectionHandler) triplet.third;
                // Sends one sample stamped with the request's offset and a zero second value, then
                // consumes the request.
                TimedSample payload = new TimedSample(streamId, 0L, true);
                worker.send(payload);

                request25.consume();
                return Unit.INSTANCE;
                
            case 26:
                long deviceId = ((TimedEvent) arg).timestamp;
                Crossfader crossfader = (Crossfader) ((ConstructorVisitor) captured).state;
                // Resets both decks' buffers and counts and rewinds the crossfader position to 0,
                // regardless of the event.
                Deck deck1 = (Deck) crossfader.leftDeck;
                OpenAlKt.fill(deck1.buffer, null);
                deck1.count = 0;
                Deck deck2 = (Deck) crossfader.rightDeck;
                OpenAlKt.fill(deck2.buffer, null);
                deck2.count = 0;
                crossfader.position = 0L;
                return Unit.INSTANCE;
            case 27:
                SemanticsApplier.applyTo((SemanticsPropertyReceiver) arg, (SemanticsSpec) captured);
                return Unit.INSTANCE;
            case 28:
                File uploadFile = (File) arg;
                // getClass() rejects a null file before the entry is built against the storage
                // base.
                uploadFile.getClass();
                return new FileEntry(((StorageConfig) captured).base, uploadFile);
            default:
                ChangeListener listener = (ChangeListener) arg;
                ((ItemArray) captured).add(listener);
                // Returns TRUE after adding the listener, independent of what add reports.
                return Boolean.TRUE;
        }
    }
}
