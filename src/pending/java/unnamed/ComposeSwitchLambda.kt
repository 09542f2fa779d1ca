/*
 * Acts as one three-argument function object that runs one of several composable bodies, chosen by
 * the kind fixed at construction, with four captured values plus the three call arguments. Kinds
 * 1, 3 and 4 pass everything on to another composable, while kinds 0, 2, 5 and every other value
 * run their bodies here against the composer. Those bodies share one pattern: read a remembered
 * slot, then rebuild and store it when it holds the empty marker or when a key it depends on is
 * reported changed. Slots are read by position, so each body must make its remember, group and
 * node calls in the same order on every pass.
 */
package unnamed

import android.view.View
import androidx.compose.ui.semantics.SemanticsModifierKt
import com.daltanor.audio.ui.components.list.ItemWidget
import com.daltanor.audio.ui.product.common.CommonLayoutKt
import com.daltanor.audio.ui.product.dashboard.components.hero.common.camera.HeroCameraKt
import com.daltanor.audio.ui.product.micequalizer.MicEqualizerKt
import com.daltanor.common.utils.TextUtils

/**
 * Each instance is bound to one kind for life. The captured fields are typed Any? and cast inside
 * invoke according to the kind, so a caller must pass values of the types that kind's branch casts
 * to, or a ClassCastException is thrown.
 */
class ComposeSwitchLambda : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Values 0 to 5 select their own branch in invoke, and any other value falls to the final else
     * branch.
     */
    val kind: Int
    val captured1: Any?
    val captured2: Any?
    val captured3: Any?
    val captured4: Any?

    constructor(
        captured1: Any?,
        captured2: Any?,
        captured3: Any?,
        captured4: Any?,
        kind: Int
    ) {
        this.kind = kind
        this.captured1 = captured1
        this.captured2 = captured2
        this.captured3 = captured3
        this.captured4 = captured4
    }

    /**
     * Fixes kind 4 and takes its parameters in the order captured1, captured4, captured2,
     * captured3. That is the order in which kind 4 passes them to equalizerItemContent, so a call
     * site can list them in the callee's order.
     */
    constructor(
        captured1: Function2<*, *, *>?,
        captured4: ObservableState?,
        captured2: TextUtils?,
        captured3: ObservableState?
    ) {
        this.kind = 4
        this.captured1 = captured1
        this.captured4 = captured4
        this.captured2 = captured2
        this.captured3 = captured3
    }

    /**
     * Fixes kind 2, whose branch reads the label provider, the trailing content and the click
     * action.
     */
    constructor(
        captured1: Function2<*, *, *>?,
        captured2: ItemConfig?,
        captured3: Function3<*, *, *, *>?,
        captured4: Function0<*>?
    ) {
        this.kind = 2
        this.captured1 = captured1
        this.captured2 = captured2
        this.captured3 = captured3
        this.captured4 = captured4
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Marker the composer returns for slots that hold no remembered value yet
        val empty = ComposerSentinel.empty
        return when (kind) {
            0 -> {
                // Kind 0 receives a scope token and the composer as arguments, and its result is
                // Unit.
                val attachTarget = captured1 as AttachTarget?
                var modifier = captured2 as ModifierChain?
                val contentHost = captured3 as ContentHost?
                val stateValue = captured4 as ObservableState?
                val scopeToken = p1 as ScopeToken?
                val composer = p2 as ComposeHostImpl
                // The input state and its holder are remembered without keys. They are built once
                // from the first scope token and state value, and later changes to either value do
                // not rebuild them.
                var inputStateSlot = composer.rememberedValue()
                if (inputStateSlot === empty) {
                    inputStateSlot = InputState(scopeToken, IndexedCallback(stateValue, 11))
                    composer.updateRememberedValue(inputStateSlot)
                }
                val inputState = inputStateSlot as InputState?
                var holderSlot = composer.rememberedValue()
                if (holderSlot === empty) {
                    holderSlot = StateHolder(InputStateAdapter(inputState))
                    composer.updateRememberedValue(holderSlot)
                }
                val stateHolder = holderSlot as StateHolder?
                if (attachTarget != null) {
                    // When a target is present, three groups are opened here. The two endGroup
                    // calls after the controller lookup close the branch group and the middle
                    // group, and the endGroup after the disposable effect closes the outer one.
                    composer.startGroup(1743490539)
                    composer.startGroup(887527095)
                    // A non-null override controller is used as it is, and no view lookup or
                    // remembered slot is involved.
                    var controller: ViewController? = ViewControllerDefaults.override
                    if (controller != null) {
                        composer.startGroup(1345554384)
                    } else {
                        composer.startGroup(1345603457)
                        val view = composer.consume(AndroidLocals.localView) as View
                        val viewChanged = composer.changed(view)
                        var controllerSlot = composer.rememberedValue()
                        // The lookup runs again only on the first pass or when the local view
                        // instance changes.
                        if (viewChanged || controllerSlot === empty) {
                            // The controller is cached on the view itself so it is shared per view
                            val tag = view.getTag(2131362026)
                            var tagged: ViewController? = null
                            // An existing tag is reused only if it is a ViewController. Otherwise
                            // a new view-backed controller replaces whatever the tag held, so
                            // later passes on the same view find this one.
                            if (tag is ViewController) {
                                tagged = tag
                            }
                            if (tagged == null) {
                                tagged = ViewBackedController(view)
                                view.setTag(2131362026, tagged)
                            }
                            controllerSlot = tagged
                            composer.updateRememberedValue(controllerSlot)
                        }
                        controller = controllerSlot as ViewController?
                    }
                    composer.endGroup(false)
                    composer.endGroup(false)
                    // The effect is keyed on the target, input state, holder and controller. A
                    // change in any of them rebuilds the effect lambda, and disposableEffect then
                    // disposes the old effect and runs the new one.
                    val keys = arrayOf<Any?>(attachTarget, inputState, stateHolder, controller)
                    val keysChanged = composer.changed(attachTarget) or composer.changedInstance(inputState) or
                        composer.changedInstance(stateHolder) or composer.changedInstance(controller)
                    var effectSlot = composer.rememberedValue()
                    if (keysChanged || effectSlot === empty) {
                        val effect = EffectLambda(attachTarget, inputState, stateHolder, controller, 9)
                        composer.updateRememberedValue(effect)
                        effectSlot = effect
                    }
                    Effects.disposableEffect(keys, effectSlot as Function1<*, *>?, composer)
                    composer.endGroup(false)
                } else {
                    // An empty group with its own key keeps the slot layout of the no-target path
                    // distinct from the target path when the target appears or disappears.
                    composer.startGroup(1744076749)
                    composer.endGroup(false)
                }
                InputModifierDefaults.marker
                if (attachTarget != null) {
                    // The !! means the modifier must be non-null whenever a target is present.
                    // When the target is null the incoming modifier is used unchanged.
                    val attached = modifier!!.then(AttachTargetElement(attachTarget))
                    if (attached != null) {
                        modifier = attached
                    }
                }
                // The content lambda is rebuilt only when the input state or the content host
                // changes, so layout receives a stable instance between those changes.
                val layoutChanged = composer.changed(inputState) or composer.changed(contentHost)
                var layoutSlot = composer.rememberedValue()
                if (layoutChanged || layoutSlot === empty) {
                    layoutSlot = PairLambda(8, inputState, contentHost)
                    composer.updateRememberedValue(layoutSlot)
                }
                InputLayout.layout(stateHolder, modifier, layoutSlot as Function2<*, *, *>?, composer, 8)
                Unit
            }
            // Kind 1 forwards the two labels and their actions in captured order, followed by the
            // scope, host and flags.
            1 -> CommonLayoutKt.buttonPairContent(
                captured1 as String?,
                captured2 as Function0<*>?,
                captured3 as String?,
                captured4 as Function0<*>?,
                p1 as LayoutScope?,
                p2 as ComposeHost?,
                p3 as Int?
            )
            // Kind 2 renders a labelled item row. Its third argument is an Int of change flags and
            // must not be null, because it is cast without a null check.
            2 -> {
                val labelProvider = captured1 as Function2<Any?, Any?, Any?>?
                val trailing = captured3 as Function3<*, *, *, *>?
                val onClick = captured4 as Function0<*>?
                val rowScope = p1 as ItemRowScope?
                val host = p2 as ComposeHost?
                var changedFlags = p3 as Int
                // When bits 2 and 4 are both clear, the row scope's change state is filled in,
                // using 2 for unchanged and 4 for changed. For example, flags 0 with an unchanged
                // scope become 2.
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or if (!(host as ComposeHostImpl).changed(rowScope)) 2 else 4
                }
                // The body is skipped only when the masked flags equal 18 exactly and
                // shouldExecute agrees. For example, flags 18 give 18 and 0x13, which is 18, so
                // shouldRun is false. Flags 20 give 16, so the body runs.
                val shouldRun = (changedFlags and 0x13) != 18
                val skipFlag = changedFlags and 1
                val composer = host as ComposeHostImpl
                if (composer.shouldExecute(skipFlag, shouldRun)) {
                    // The label is produced by calling the provider with the composer and 0. A
                    // blank label reaches Requirements.fail before anything is emitted.
                    val label = labelProvider!!.invoke(composer, 0) as String?
                    if (StringChecks.isBlank(label)) {
                        Requirements.fail("Label must not be blank")
                    }
                    // The flag shift moves the three bits under mask 0xe up to mask 0x1c00. For
                    // example, flags 4 shifted left by 9 give 2048, which is 0x800, and that bit
                    // survives the mask.
                    val slot = ItemSlots.labelContent
                    slot.invoke(
                        EmptyModifier.instance,
                        label,
                        true,
                        rowScope,
                        trailing,
                        onClick,
                        composer,
                        (changedFlags shl 9) and 0x1c00
                    )
                } else {
                    // On a skip the composer jumps over the rest of this group, reusing what the
                    // previous pass recorded.
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Kind 3 forwards its captures and arguments to heroCameraContent in captured order.
            3 -> HeroCameraKt.heroCameraContent(
                captured1 as String?,
                captured2 as CameraPreviewState?,
                captured3 as HeroLayoutInfo?,
                captured4 as String?,
                p1 as HeroContentScope?,
                p2 as ComposeHost?,
                p3 as Int?
            )
            // Kind 4 forwards captures in the order 1, 4, 2, 3, with the index, widget and flag
            // taken from the call arguments.
            4 -> MicEqualizerKt.equalizerItemContent(
                captured1 as Function2<*, *, *>?,
                captured4 as ObservableState?,
                captured2 as TextUtils?,
                captured3 as ObservableState?,
                p1 as Int?,
                p2 as ItemWidget?,
                p3 as Boolean?
            )
            // Kind 5 wraps content in a box whose alpha and scale animate with the selection, and
            // sets semantics built from the selection and the description.
            5 -> {
                val selected = captured1 as SelectionKey?
                val current = captured2 as SelectionKey?
                val handler = captured3 as SelectionHandler?
                val description = captured4 as String?
                val content = p1 as Function2<*, *, *>?
                val host = p2 as ComposeHost?
                var changedFlags = p3 as Int
                // The same flag fill-in is used as in kind 2, but it tests the content lambda with
                // changedInstance instead of the scope.
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or if (!(host as ComposeHostImpl).changedInstance(content)) 2 else 4
                }
                val shouldRun = (changedFlags and 0x13) != 18
                val skipFlag = changedFlags and 1
                val composer = host as ComposeHostImpl
                if (composer.shouldExecute(skipFlag, shouldRun)) {
                    // The item is selected when the captured selected key equals the current key.
                    val isSelected = Equality.areEqual(selected, current)
                    val alphaSpec = MotionTokens.specFor(MotionSpecKind.FastEffects, composer)
                    val selectChanged = composer.changed(selected) or composer.changedInstance(handler)
                    var selectSlot = composer.rememberedValue()
                    if (selectChanged || selectSlot === empty) {
                        // The select action is rebuilt when the selected key or the handler
                        // changes, and it feeds into the alpha task's keys.
                        selectSlot = IndexedAction(12, selected, handler)
                        composer.updateRememberedValue(selectSlot)
                    }
                    val onSelect = selectSlot as Function0<*>?
                    var alphaSlot = composer.rememberedValue()
                    if (alphaSlot === empty) {
                        // The starting value is fixed on the first pass only, 0 if selected and 1
                        // otherwise. Later selection changes reach the animatable only through the
                        // launched effect below.
                        alphaSlot = Animatables.create(if (!isSelected) 1.0f else 0.0f)
                        composer.updateRememberedValue(alphaSlot)
                    }
                    val alpha = alphaSlot as FloatAnimatable
                    val alphaChanged = composer.changedInstance(alpha) or composer.changedBoolean(isSelected) or
                        composer.changedInstance(alphaSpec) or composer.changed(onSelect)
                    var alphaTaskSlot = composer.rememberedValue()
                    if (alphaChanged || alphaTaskSlot === empty) {
                        alphaTaskSlot = AlphaAnimationTask(alpha, isSelected, alphaSpec, onSelect, null)
                        composer.updateRememberedValue(alphaTaskSlot)
                    }
                    // The effect is keyed on isSelected, so each change of selection cancels the
                    // running alpha task and starts the current one.
                    Effects.launchedEffect(composer, isSelected, alphaTaskSlot as Function2<*, *, *>?)
                    val alphaState = alpha.internalState
                    val scaleSpec = MotionTokens.specFor(MotionSpecKind.FastSpatial, composer)
                    var scaleSlot = composer.rememberedValue()
                    if (scaleSlot === empty) {
                        // The scale starts at 0.8 when selected and at 1.0 otherwise, and like
                        // alpha it is seeded only once.
                        scaleSlot = Animatables.create(if (isSelected) 0.8f else 1.0f)
                        composer.updateRememberedValue(scaleSlot)
                    }
                    val scale = scaleSlot as FloatAnimatable
                    val scaleChanged = composer.changedInstance(scale) or composer.changedBoolean(isSelected) or
                        composer.changedInstance(scaleSpec)
                    var scaleTaskSlot = composer.rememberedValue()
                    if (scaleChanged || scaleTaskSlot === empty) {
                        val task = AnimateToTask(scale, isSelected, scaleSpec, null, 1)
                        composer.updateRememberedValue(task)
                        scaleTaskSlot = task
                    }
                    Effects.launchedEffect(composer, isSelected, scaleTaskSlot as Function2<*, *, *>?)
                    val scaleState = scale.internalState
                    // Both axes read the same animated value, so the scaling is always uniform.
                    val scaleX = (scaleState.valueState.value as Number).toFloat()
                    val scaleY = (scaleState.valueState.value as Number).toFloat()
                    // Reading these state values during composition ties this body to them, so
                    // animation frames trigger recomposition.
                    val alphaValue = (alphaState.valueState.value as Number).toFloat()
                    val layered = GraphicsLayers.graphicsLayer(
                        EmptyModifier.instance,
                        scaleX,
                        scaleY,
                        alphaValue,
                        0.0f,
                        0.0f,
                        null,
                        false,
                        524280
                    )
                    // The semantics lambda is rebuilt when the selection, the selected key or the
                    // description changes.
                    val semanticsChanged = composer.changedBoolean(isSelected) or composer.changed(selected) or
                        composer.changed(description)
                    var semanticsSlot = composer.rememberedValue()
                    if (semanticsChanged || semanticsSlot === empty) {
                        semanticsSlot = SemanticsLambda(isSelected, description, selected, 5)
                        composer.updateRememberedValue(semanticsSlot)
                    }
                    val semanticsModifier = SemanticsModifierKt.`semantics$default`(
                        layered,
                        false,
                        semanticsSlot as Function1<*, *>?,
                        1,
                        null
                    )
                    // A box node is emitted directly. The measure policy, key hash, local map and
                    // materialized modifier are gathered before the node is started.
                    val measurePolicy = BoxPolicies.boxMeasurePolicy(Alignments.boxAlignment, false)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, semanticsModifier)
                    val factory = UiNodeSetters.nodeFactory
                    composer.startReusableNode()
                    // A new node is created on the first insertion, and on later passes the
                    // existing node is reused in place.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // The setters update the node's measure policy, locals, key hash and modifier,
                    // with the reconcile step between the key hash and the modifier.
                    NodeUpdater.set(composer, measurePolicy, UiNodeSetters.setMeasurePolicy)
                    NodeUpdater.set(composer, localMap, UiNodeSetters.setLocalMap)
                    NodeUpdater.setKeyHash(composer, keyHash, UiNodeSetters.setKeyHash)
                    NodeUpdater.reconcile(composer, UiNodeSetters.onNodeReady)
                    NodeUpdater.set(composer, materialized, UiNodeSetters.setModifier)
                    // Only the content lambda's change bits (mask 0xe) are passed on, and this
                    // call also closes the node started above.
                    ComposableInvoker.invokeAndEndNode(changedFlags and 0xe, content, composer, true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                // The default branch returns a modifier instead of Unit, using the incoming
                // modifier only when the draw condition holds.
                val colors = captured1 as HighlightColors?
                val controller = captured2 as SelectionController?
                val fieldValue = captured3 as FieldValue?
                val positionMapping = captured4 as PositionMapping?
                val modifier = p1 as ModifierChain?
                val composer = p2 as ComposeHostImpl
                composer.startGroup(-84507373)
                // The blink animation is rebuilt whenever the consumed flag changes value.
                val flagValue = composer.consume(Locals.localFlag) as Boolean
                val flagChanged = composer.changedBoolean(flagValue)
                var blinkSlot = composer.rememberedValue()
                if (flagChanged || blinkSlot === empty) {
                    blinkSlot = BlinkAnimation(flagValue)
                    composer.updateRememberedValue(blinkSlot)
                }
                val blink = blinkSlot as BlinkAnimation?
                val hasColor = colors!!.color != 16L
                val result: ModifierChain?
                if ((composer.consume(Locals.localWindowInfo) as WindowInfoImpl).focusedState.value as Boolean &&
                    controller!!.isActive() &&
                    SelectionRange.isCollapsed(fieldValue!!.selection) &&
                    hasColor
                ) {
                    // Each outcome opens and closes its own keyed group, so switching between
                    // drawing and not drawing replaces the slots inside instead of reusing them.
                    composer.startGroup(-707487962)
                    val text = fieldValue.text
                    val selection = fieldValue.selection
                    val range = SelectionRange(selection)
                    val blinkChanged = composer.changedInstance(blink)
                    var blinkTaskSlot = composer.rememberedValue()
                    if (blinkChanged || blinkTaskSlot === empty) {
                        blinkTaskSlot = SuspendTask(blink, null, 20)
                        composer.updateRememberedValue(blinkTaskSlot)
                    }
                    // The blink task restarts whenever the text or the selection range changes,
                    // and it is rebuilt when the blink instance changes.
                    Effects.launchedEffectTwoKeys(text, range, blinkTaskSlot as Function2<*, *, *>?, composer)
                    // The draw lambda captures the blink, mapping, field value, controller and
                    // colors, and it is rebuilt when any of them changes.
                    val drawChanged = composer.changedInstance(blink) or composer.changedInstance(positionMapping) or
                        composer.changed(fieldValue) or composer.changedInstance(controller) or
                        composer.changed(colors)
                    var drawSlot = composer.rememberedValue()
                    if (drawChanged || drawSlot === empty) {
                        val draw = DrawLambda(blink, positionMapping, fieldValue, controller, colors, 7)
                        composer.updateRememberedValue(draw)
                        drawSlot = draw
                    }
                    result = DrawModifiers.drawWithContent(modifier, drawSlot as Function1<*, *>?)
                    composer.endGroup(false)
                } else {
                    composer.startGroup(-705473241)
                    composer.endGroup(false)
                    // When not drawing, the empty modifier is returned instead of the incoming
                    // one, and no blink task is launched.
                    result = EmptyModifier.instance
                }
                // Closes the outer group opened at the start of this branch, after either inner
                // group has been closed.
                composer.endGroup(false)
                result
            }
        }
    }
}
