package unnamed

import android.os.Build
import android.util.Log
import android.view.View

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics

import io.github.xilinjia.krdb.internal.interop.LongPointerWrapper

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.Date
import java.util.WeakHashMap

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

import org.json.JSONArray
import org.json.JSONObject

/**
 * Abstract holder whose content is the companion object; no abstract members are declared, so
 * callers use it only through its static entry points.
 */
abstract class SdkUtils() {

    /**
     * The marker argument is ignored; this constructor only delegates to the no-argument one.
     */
    constructor(marker: Int) : this()

    companion object {
        // Exposed as a plain static field through JvmField and created once, when the companion is
        // initialized.
        @JvmField
        val lruCache: Config = Config(-91331245, false, ComposableBody(10))

        // Also a JvmField static, created once with the companion.
        @JvmField
        val lambdaCache: LambdaId = LambdaId(14)

        // Builds a ContinuationNext from the given handler, class info, pointer wrapper and two
        // flags; the third constructor argument is always the class reflection of String, resolved
        // through KClassLookup on each call, so the caller cannot pick that type.
        @JvmStatic
        fun createRequest(
            handler: DelegatingHandler,
            classInfo: RealmClassInfo,
            wrapper: LongPointerWrapper,
            firstFlag: Boolean,
            secondFlag: Boolean
        ): ContinuationNext {
            return ContinuationNext(
                handler,
                classInfo,
                ClassReflection.fromKClass(KClassLookup.instance.kotlinClass(String::class.java)),
                wrapper,
                firstFlag,
                secondFlag
            )
        }

        // Renames file onto file2 or throws RenameFailure naming both paths. The cause is picked
        // in this order: file2 still exists gives FileNotExists for file2; a missing parent of
        // file gives PathNotFound; a missing file gives FileNotFoundException; otherwise the cause
        // is null and the exception carries only its message.
        @JvmStatic
        fun moveFile(file: File, file2: File) {
            // The target is deleted first so renameTo never has to replace an existing file; the
            // result is ignored because a failed delete shows up below as file2 still existing,
            // which becomes the FileNotExists cause.
            file2.delete()
            if (!file.renameTo(file2)) {
                val fileNotFoundException: IOException? = if (!file2.exists()) {
                    if (file.parentFile.exists()) {
                        if (!file.exists()) FileNotFoundException(file.absolutePath) else null
                    } else {
                        PathNotFound(file.absolutePath)
                    }
                } else {
                    FileNotExists(file2.absolutePath)
                }
                val realmFileException: Throwable =
                    RenameFailure("Unknown error renaming ${file.absolutePath} to ${file2.absolutePath}")
                realmFileException.initCause(fileNotFoundException)
                throw realmFileException
            }
        }

        // Resolves a class from a type reference in two steps: first as a classifier of that short
        // name in the package scope of typeRef.parent(), then, if that fails, as an inner class of
        // the class that the parent reference itself resolves to, found by recursion. Each level
        // repeats both steps, and a root class id ends the recursion with null.
        @JvmStatic
        fun findClassifier(module: ModuleContext, typeRef: TypeRef, hint: Hint): ClassHolder? {
            val classId = typeRef.classId
            if (!classId.isRoot()) {
                val holder: Holder? = module.getPackage(typeRef.parent()).memberScope.getClassifier(classId.shortName(), hint)
                // Only a ClassHolder counts as a hit; any other Holder found under that name falls
                // through to the inner-class search.
                val found: ClassHolder? = holder as? ClassHolder
                if (found != null) {
                    return found
                }
                val outer: ClassHolder? = findClassifier(module, typeRef.parent(), hint)
                // A null outer class or scope short-circuits through the safe calls and ends at
                // the final null return.
                val members: DeclaredMembers? = outer?.innerClassesScope()
                val inner: Holder? = members?.getClassifier(classId.shortName(), hint)
                if (inner is ClassHolder) {
                    return inner
                }
            }
            return null
        }

        // Reports a NaN or infinite number met while decoding, through Decoder.failWithDefaults
        // with a hint about allowSpecialFloatingPointValues. The function never returns normally:
        // if failWithDefaults returns, the NullPointerException after it is thrown, so callers can
        // treat the call as terminal.
        @JvmStatic
        fun throwSpecialFloat(lexer: Decoder, number: Number) {
            Decoder.failWithDefaults(
                lexer,
                "Unexpected special floating-point value " + number +
                    ". By default, non-finite floating point values are prohibited because they do not conform JSON specification",
                0,
                "It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'",
                2
            )
            throw NullPointerException()
        }

        // Returns the truncated integer mean of the items' size values plus measure.spacing. E.g.
        // sizes 10, 20 and 31 with spacing 4: 61 / 3 = 20, result 24. Every item must be a
        // MeasuredItem or the cast throws, and the Int total wraps if it exceeds Int.MAX_VALUE.
        @JvmStatic
        fun computeAverage(measure: Measure): Int {
            val items = measure.items
            // An empty list returns 0 before any division, and spacing is not added in that case.
            if (items.isEmpty()) {
                return 0
            }
            val count = items.size
            var total = 0
            for (index in 0 until count) {
                total += (items[index] as MeasuredItem).size
            }
            return total / items.size + measure.spacing
        }

        // Checks only the first count entries of array and reports just the first null, as "at
        // index N", through IllegalStateHelper.reportNull, then stops scanning. count must not
        // exceed array.size or indexing throws; this method itself returns normally after
        // reporting.
        @JvmStatic
        fun requireNonNullElements(count: Int, array: Array<Any?>) {
            for (index in 0 until count) {
                if (array[index] == null) {
                    // Capacity is the index's digit count plus 9, the length of the "at index "
                    // prefix, so index 42 reserves 11 characters.
                    val length = index.toString().length
                    IllegalStateHelper.reportNull(StringBuilders.appendInt(index, "at index ", StringBuilder(length + 9)))
                    break
                }
            }
        }

        // Composable that routes back events to onBack while enabled. It finds a navigation-event
        // owner, falling back to a back-pressed owner, and remembers a BackDispatchers pair of
        // whatever dispatchers that owner exposes. It then remembers one BackCallbackHandle per
        // dispatchers and composition key, and wires that handle with three effects: a side effect
        // that installs the latest onBack, a keyed effect that pushes the enabled flag, and a
        // disposable effect that registers the handle with the dispatchers.
        @JvmStatic
        fun backHandler(enabled: Boolean, onBack: Function0<*>, composer: Composer, changed: Int, defaults: Int) {
            var isEnabled = enabled
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(-361453782)
            // Bit 1 of defaults means enabled was left at its default; its slot is then filled
            // with 6 so it is never compared, and the value becomes true once the body runs.
            val enabledDefault = defaults and 1
            var dirty: Int
            if (enabledDefault != 0) {
                dirty = changed or 6
            } else if ((changed and 6) == 0) {
                dirty = changed or (if (composerImpl.changedBoolean(isEnabled)) 4 else 2)
            } else {
                dirty = changed
            }
            // onBack uses the next slot (mask 0x30, 0x70 with the extra bit): 32 when its instance
            // changed, 16 when it did not.
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(onBack)) 32 else 16)
            }
            // The second argument is false only when bit 0 is clear and both slots read unchanged,
            // i.e. dirty and 0x13 equals 18 (2 for enabled plus 16 for onBack).
            if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                if (enabledDefault != 0) {
                    isEnabled = true
                }
                // The navigation-event owner wins; the back-pressed owner local is read only when
                // it is absent, and the two replace-group keys give each path its own group.
                var owner: Any? = NavigationOwnerLocal.current(composerImpl)
                if (owner == null) {
                    composerImpl.startReplaceGroup(535274673)
                    owner = BackPressedOwnerLocal.current(composerImpl)
                } else {
                    composerImpl.startReplaceGroup(535271790)
                }
                composerImpl.endGroup(false)
                // With neither owner provided, StateErrors.fail is called with a message asking
                // for one of the two, and the function returns before anything is remembered.
                if (owner == null) {
                    StateErrors.fail("No NavigationEventDispatcherOwner was provided via LocalNavigationEventDispatcherOwner and no OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner. Please provide one of the two.")
                    return
                }
                val ownerChanged = composerImpl.changed(owner)
                var dispatchers = composerImpl.rememberedValue()
                val empty = EmptyMarker.value
                // Dispatchers are rebuilt only when the owner object changes. The owner may
                // implement either interface or both; each one it lacks leaves a null in
                // BackDispatchers.
                if (ownerChanged || dispatchers === empty) {
                    val navigationOwner = owner as? NavigationDispatcherOwner
                    val navigationDispatcher: NavigationDispatcher? = navigationOwner?.navigationEventDispatcher
                    val backOwner = owner as? BackDispatcherOwner
                    val backDispatcher: BackDispatcher? = backOwner?.onBackPressedDispatcher
                    dispatchers = BackDispatchers(navigationDispatcher, backDispatcher)
                    composerImpl.updateRememberedValue(dispatchers)
                }
                val backDispatchers = dispatchers as BackDispatchers
                // The handle is keyed on the dispatchers and the compound key hash, so each call
                // site in the tree keeps its own handle, and a different position in the
                // composition yields a new one.
                val keyHash = composerImpl.compoundKeyHash
                val handleChanged = composerImpl.changed(backDispatchers) or composerImpl.changedLong(keyHash)
                var handle = composerImpl.rememberedValue()
                if (handleChanged || handle === empty) {
                    val info = BackHandlerInfo(keyHash, owner)
                    val created = BackCallbackHandle(info)
                    handle = created
                    // onCompleted is set once, when the handle is created, and is not reassigned
                    // on later recompositions.
                    created.onCompleted = IndexedAction(7)
                    composerImpl.updateRememberedValue(handle)
                }
                val callbackHandle = handle as BackCallbackHandle
                composerImpl.startReplaceGroup(-585307852)
                // The updater that installs onBack is recreated when the handle changes or when
                // onBack's slot reads 32, and the side effect runs it after the composition, so
                // the handle always sees the current lambda.
                val callbackChanged = composerImpl.changedInstance(callbackHandle) or ((dirty and 0x70) == 32)
                var updateCallback = composerImpl.rememberedValue()
                if (callbackChanged || updateCallback === empty) {
                    updateCallback = PairAction(4, callbackHandle, onBack)
                    composerImpl.updateRememberedValue(updateCallback)
                }
                Effects.sideEffect(updateCallback as Function0<*>, composerImpl)
                // enabledBits is the raw enabled slot; it is compared with 4 here and also
                // forwarded as the change flags of KeyedEffects.launch, which is keyed on
                // isEnabled and the handle.
                val enabledBits = dirty and 0xe
                val enabledChanged = composerImpl.changedInstance(callbackHandle) or (enabledBits == 4)
                var enabledUpdater = composerImpl.rememberedValue()
                if (enabledChanged || enabledUpdater === empty) {
                    enabledUpdater = EnabledUpdater(callbackHandle, isEnabled, 0)
                    composerImpl.updateRememberedValue(enabledUpdater)
                }
                KeyedEffects.launch(isEnabled, callbackHandle, null, enabledUpdater as Function1<*, *>, composerImpl, enabledBits)
                // Registration lives in a disposable effect keyed on the dispatchers and the
                // handle, so replacing either disposes the old registration before the new one is
                // made.
                val registerChanged = composerImpl.changedInstance(backDispatchers) or composerImpl.changedInstance(callbackHandle)
                var register = composerImpl.rememberedValue()
                if (registerChanged || register === empty) {
                    register = RegisterAction(5, backDispatchers, callbackHandle)
                    composerImpl.updateRememberedValue(register)
                }
                Effects.disposableEffect(backDispatchers, callbackHandle, register as Function1<*, *>, composerImpl)
                composerImpl.endGroup(false)
            } else {
                composerImpl.skipToGroupEnd()
            }
            // The restart lambda gets the caller's changed and defaults, not dirty, so a restart
            // recomputes every slot; isEnabled is the resolved value, true when it was defaulted.
            val scope: RestartScope? = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateScope = BackHandlerRestart(isEnabled, onBack, changed, defaults, 0)
            }
        }

        // Composable horizontal pager over controller. Either it keeps every caller setting (when
        // changed bit 0 is set and the defaults are still valid) or it replaces all of them with
        // defaults: zero padding, Transition.standard, Alignment.centerVertically, a remembered
        // Anim built from a snap provider with decay and spring specs, a remembered
        // PageScrollConnection, Alignment.start, an EffectHolder and scrolling enabled. The
        // resolved values go to SharedValueHolder.pager with Orientation.Horizontal and are
        // captured by the restart lambda.
        @JvmStatic
        fun animatedHorizontal(
            controller: PageController, modifier: Modifier, holderBase: ValueHolderBase, transition: Transition,
            keyframes: Keyframes, anim: Anim, enabled: Boolean, nestedScrollConnection: NestedScrollConnection,
            alignment: Alignment, effectHolder: EffectHolder, config: Config, composer: Composer, changed: Int
        ) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(1860873769)
            // Only controller is compared; the fixed mask fills the other parameters' slots, so
            // none of them triggers a comparison here.
            val dirty = changed or (if (composerImpl.changed(controller)) 4 else 2) or 0x365b6d80
            var scrollEnabled = true
            val holderBase2: ValueHolderBase
            val transition2: Transition
            val keyframes2: Keyframes
            val anim2: Anim
            val connection2: NestedScrollConnection
            val alignment2: Alignment
            val effectHolder2: EffectHolder
            // 306783378 is 0x12492492, the "unchanged" value of every slot under the 0x12492493
            // mask, so the body is skipped only when bit 0 is clear and all slots read unchanged.
            if (composerImpl.shouldExecute(dirty and 1, (0x12492493 and dirty) != 306783378)) {
                composerImpl.startDefaults()
                val dirtyMasked: Int
                if ((changed and 1) != 0 && !composerImpl.defaultsInvalid()) {
                    composerImpl.skipToGroupEnd()
                    dirtyMasked = dirty and 0xfe3fffff.toInt()
                    holderBase2 = holderBase
                    transition2 = transition
                    keyframes2 = keyframes
                    anim2 = anim
                    scrollEnabled = enabled
                    connection2 = nestedScrollConnection
                    alignment2 = alignment
                    effectHolder2 = effectHolder
                } else {
                    val padding = PaddingSpec(0.0f, 0.0f, 0.0f, 0.0f)
                    transition2 = Transition.standard
                    keyframes2 = Alignment.centerVertically
                    // flingBits reuses the controller slot of dirty; the added 0x30000 is only
                    // read through masks 0xe and 6, which ignore it.
                    val flingBits = (dirty and 0xe) or 0x30000
                    val snapState = SnapPositionState()
                    val decaySpec: DecaySpec = DecaySpecs.remember(composerImpl)
                    val thresholds: Map<*, *> = VisibilityThresholds.values
                    val springSpec: SpringSpec = SpecHelpers.springDefault(0.0f, 400.0f, 1.0f, 1)
                    val density = composerImpl.consume(Locals.density) as ScreenDensity
                    val layoutDirection = composerImpl.consume(Locals.layoutDirection) as LayoutDir
                    // The Anim is rebuilt when controller changed or when decay spec, spring spec,
                    // snap state, density or layout direction differs. With the controller slot at
                    // 4 the second clause is true; at 2, (2 xor 6) is 4, not above 4, and (2 and
                    // 6) is 2, so neither clause fires.
                    val flingChanged =
                        (((((flingBits and 0xe) xor 6) > 4) && composerImpl.changed(controller)) || ((flingBits and 6) == 4)) or
                            composerImpl.changed(decaySpec) or composerImpl.changed(springSpec) or
                            composerImpl.changed(snapState) or composerImpl.changed(density) or
                            composerImpl.changedInt(layoutDirection.ordinal)
                    var remembered = composerImpl.rememberedValue()
                    val empty = EmptyMarker.value
                    if (flingChanged || remembered === empty) {
                        // The direction lambda captures layoutDirection, so the snap provider is
                        // built for the current text direction.
                        val directionLambda = DirectionLambda(15, controller, layoutDirection)
                        val provider = SnapInfoProvider(controller, directionLambda, snapState)
                        val created = Anim(provider, decaySpec, springSpec)
                        composerImpl.updateRememberedValue(created)
                        remembered = created
                    }
                    anim2 = remembered as Anim
                    dirtyMasked = dirty and 0xfe3fffff.toInt()
                    val orientation = Orientation.Horizontal
                    // Same controller test as above; the PageScrollConnection is kept until
                    // controller reports a change.
                    val connectionBits = (dirty and 0xe) or 0x1b0
                    val connectionChanged =
                        ((((connectionBits and 0xe) xor 6) > 4) && composerImpl.changed(controller)) || ((connectionBits and 6) == 4)
                    var connection = composerImpl.rememberedValue()
                    if (connectionChanged || connection === empty) {
                        connection = PageScrollConnection(controller, orientation)
                        composerImpl.updateRememberedValue(connection)
                    }
                    val pageConnection = connection as PageScrollConnection
                    alignment2 = Alignment.start
                    effectHolder2 = EffectHolders.remember(composerImpl)
                    connection2 = pageConnection
                    holderBase2 = padding
                }
                composerImpl.endDefaults()
                // Only the controller slot of dirty reaches the pager: shifted left by 3, bits 0xe
                // land in 0x70, the second-argument slot, matching controller's position; all
                // other flags are fixed constants.
                SharedValueHolder.pager(
                    modifier,
                    controller,
                    holderBase2,
                    Orientation.Horizontal,
                    anim2,
                    scrollEnabled,
                    effectHolder2,
                    transition2,
                    connection2,
                    keyframes2,
                    alignment2,
                    config,
                    composerImpl,
                    ((dirtyMasked shl 3) and 0x70) or 0x36186d86,
                    1797510
                )
            } else {
                // Skipped composition: the caller's values are kept as they are so the restart
                // lambda can pass them on.
                composerImpl.skipToGroupEnd()
                holderBase2 = holderBase
                transition2 = transition
                keyframes2 = keyframes
                anim2 = anim
                scrollEnabled = enabled
                connection2 = nestedScrollConnection
                alignment2 = alignment
                effectHolder2 = effectHolder
            }
            // The restart lambda gets the resolved values, so after the defaults path a restart
            // passes the computed defaults back in as explicit arguments, together with the
            // original changed.
            val scope: RestartScope? = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateScope = AnimatedHorizontalLambda(
                    controller,
                    modifier,
                    holderBase2,
                    transition2,
                    keyframes2,
                    anim2,
                    scrollEnabled,
                    connection2,
                    alignment2,
                    effectHolder2,
                    config,
                    changed
                )
            }
        }

        // Builds, without throwing, the exception for a non-finite number written under key.
        // Offset -1 means no "at offset" prefix, and the output is shortened to its last 60
        // characters once it reaches 200 characters.
        @JvmStatic
        fun specialFloatWithKeyException(number: Number, key: String, output: String): DuplicateNameException {
            return jsonTokenException(
                -1,
                "Unexpected special floating-point value $number with key $key. " +
                    "By default, non-finite floating point values are prohibited because they do not conform JSON specification. " +
                    "It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'\nCurrent output: " +
                    truncateInput(output, -1)
            )
        }

        // Same message without a key, built directly as a JsonException rather than through
        // jsonTokenException; the output is shortened the same way by truncateInput with -1.
        @JvmStatic
        fun specialFloatException(output: String, number: Number): JsonException {
            return JsonException(
                "Unexpected special floating-point value $number. By default, non-finite floating point values " +
                    "are prohibited because they do not conform JSON specification. It is possible to deserialize them using " +
                    "'JsonBuilder.allowSpecialFloatingPointValues = true'\nCurrent output: " +
                    truncateInput(output, -1)
            )
        }

        // Builds the error for a map key whose descriptor kind is neither primitive nor enum; the
        // message shows the serial name and kind and points to allowStructuredMapKeys.
        @JvmStatic
        fun invalidMapKeyException(descriptor: KotlinTypeDescriptor): JsonException {
            return JsonException(
                "Value of type '${descriptor.serialName()}' can't be used in JSON as a key in the map. " +
                    "It should have either primitive or enum kind, " +
                    "but its kind is '${descriptor.kind()}'.\nUse 'allowStructuredMapKeys = true' in 'Json {}' builder to convert such maps to [key1, value1, key2, value2,...] arrays."
            )
        }

        // A non-negative offset is prepended: offset 12 with message "x" gives "Unexpected JSON
        // token at offset 12: x"; any negative offset returns message unchanged.
        @JvmStatic
        fun jsonTokenException(offset: Int, message: String): DuplicateNameException {
            return DuplicateNameException(if (offset >= 0) "Unexpected JSON token at offset $offset: $message" else message)
        }

        // The same offset chooses both the prefix and the excerpt window, so for long inputs the
        // excerpt is centred on the reported position.
        @JvmStatic
        fun jsonInputException(input: CharSequence, message: String, offset: Int): DuplicateNameException {
            return jsonTokenException(offset, "$message\nJSON input: ${truncateInput(input, offset)}")
        }

        // Composable motion layout between two constraint sets. It keeps a progress tracker in
        // sync with progress and the optional drag tracker, and it rebuilds the start/end
        // constraint data and parsed transition whenever a set or the animation changes. It
        // chooses debug overlays from the tracker mode, the flags or a system setting, then lays
        // out content with a measure policy that holds the sets, animation and holders.
        @JvmStatic
        fun drawAnimation(
            startSet: SelectionHandler, endSet: SelectionHandler, valueAnim: ValueAnim?, progress: Float,
            tracker: AnchoredDragTracker?, debugBounds: Boolean, debugPaths: Boolean, debugKeys: Boolean,
            modifier: Modifier, mutableState: MutableState, valueHolder: ValueHolder, content: MotionContent,
            config: Config, composer: Composer, changed: Int, changed1: Int
        ) {
            var anim: ValueAnim? = valueAnim
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(-657259923)
            // Slots are three bits apart: for startSet 4 means changed and 2 unchanged, and each
            // later slot uses the same two values shifted. dirty covers startSet through modifier
            // (ten slots), and dirty1/dirty2 cover mutableState, valueHolder, content and config.
            var dirty: Int = if ((changed and 6) == 0) {
                (if (composerImpl.changed(startSet)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.changed(endSet)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.changed(valueAnim)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.changedFloat(progress)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                // For tracker and valueHolder an extra flag bit (0x8000, 0x40) picks instance
                // comparison instead of equality comparison.
                val trackerChanged =
                    if ((0x8000 and changed) == 0) composerImpl.changed(tracker) else composerImpl.changedInstance(tracker)
                dirty = dirty or (if (trackerChanged) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                // This slot compares the fixed value 257, not a parameter, so after the first
                // composition it reads unchanged.
                dirty = dirty or (if (composerImpl.changedInt(257)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.changedBoolean(debugBounds)) 1048576 else 524288)
            }
            if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (composerImpl.changedBoolean(debugPaths)) 8388608 else 4194304)
            }
            if ((changed and 0x6000000) == 0) {
                dirty = dirty or (if (composerImpl.changedBoolean(debugKeys)) 67108864 else 33554432)
            }
            if ((changed and 0x30000000) == 0) {
                dirty = dirty or (if (composerImpl.changed(modifier)) 536870912 else 268435456)
            }
            var dirty1: Int = if ((changed1 and 6) == 0) {
                changed1 or (if (composerImpl.changed(mutableState)) 4 else 2)
            } else {
                changed1
            }
            if ((changed1 and 0x30) == 0) {
                val holderChanged =
                    if ((changed1 and 0x40) == 0) composerImpl.changed(valueHolder) else composerImpl.changedInstance(valueHolder)
                dirty1 = dirty1 or (if (holderChanged) 32 else 16)
            }
            if ((changed1 and 0x180) == 0) {
                dirty1 = dirty1 or (if (composerImpl.changedInstance(content)) 256 else 128)
            }
            val dirty2 = if ((changed1 and 0xc00) == 0) {
                dirty1 or (if (composerImpl.changedInstance(config)) 2048 else 1024)
            } else {
                dirty1
            }
            // Skipping needs every slot in both ints to read unchanged and the composer to be
            // skipping; 0x493/1170 is the four-slot form of the ten-slot test.
            if ((dirty and 0x12492493) == 306783378 && (dirty2 and 0x493) == 1170 && composerImpl.skipping()) {
                composerImpl.skipToGroupEnd()
            } else {
                // dirty shr 9 moves the tracker slot (0xe000) down to 0x70, the second-argument
                // slot of syncProgress, where it is masked below.
                val shifted = dirty shr 9
                var trackerValue = composerImpl.rememberedValue()
                val empty = EmptyMarker.value
                // The tracker is created once with the first progress; later values reach it
                // through the SlotTable check below, not by recreation.
                if (trackerValue === empty) {
                    trackerValue = ValueHolderTracker(progress)
                    composerImpl.updateRememberedValue(trackerValue)
                }
                val valueHolderTracker = trackerValue as ValueHolderTracker
                var slotValue = composerImpl.rememberedValue()
                if (slotValue === empty) {
                    val slot = SlotTable()
                    slotValue = slot
                    slot.value = progress
                    composerImpl.updateRememberedValue(slotValue)
                }
                val slotTable = slotValue as SlotTable
                // SlotTable holds the last progress parameter, and only a different value is
                // pushed in, so a progress that syncProgress copied from the drag tracker is not
                // overwritten while the parameter stays the same.
                if (slotTable.value != progress) {
                    slotTable.value = progress
                    valueHolderTracker.setProgress(progress)
                }
                // A null valueAnim means ValueAnim.empty is used for parsing below; the nullable
                // original is still what resolvedAnim and the restart lambda see.
                if (valueAnim == null) {
                    anim = null
                }
                if (anim == null) {
                    anim = ValueAnim.empty
                }
                var boxValue = composerImpl.rememberedValue()
                if (boxValue === empty) {
                    boxValue = ValueBox(0L)
                    composerImpl.updateRememberedValue(boxValue)
                }
                val valueBox = boxValue as ValueBox
                // The ValueBox is remembered once but reset on every composition, then attached to
                // the tracker when one is given.
                valueBox.reset()
                if (tracker != null) {
                    tracker.valueBox = valueBox
                }
                // syncProgress runs after the parameter is pushed into the tracker holder and
                // before the sets are rebuilt, so the rebuild reads the progress that syncProgress
                // may have replaced.
                syncProgress(valueHolderTracker, tracker, composerImpl, shifted and 0x70)
                val density = composerImpl.consume(Locals.density) as ScreenDensity
                val layoutDirection = composerImpl.consume(Locals.layoutDirection) as LayoutDir
                var keyValue = composerImpl.rememberedValue()
                // KeyHolder is created once with the density of the first composition; later
                // density changes do not recreate it.
                if (keyValue === empty) {
                    keyValue = KeyHolder(density)
                    composerImpl.updateRememberedValue(keyValue)
                }
                val keyHolder = keyValue as KeyHolder
                var valueTrackerValue = composerImpl.rememberedValue()
                if (valueTrackerValue === empty) {
                    valueTrackerValue = ValueTracker()
                    composerImpl.updateRememberedValue(valueTrackerValue)
                }
                val valueTracker = valueTrackerValue as ValueTracker
                // Constraint data is rebuilt when valueAnim (256), startSet (4) or endSet (32)
                // changed, or on the first composition.
                val setsChanged = ((dirty and 0x380) == 256) or (((dirty and 0xe) == 4) or ((dirty and 0x70) == 32))
                var initialized = composerImpl.rememberedValue()
                if (setsChanged || initialized === empty) {
                    val currentProgress = valueHolderTracker.progress()
                    val root = keyHolder.root
                    val transitionSpec = keyHolder.transition
                    // Frames and the frame cache are cleared and the direction flag is set from
                    // the current layout direction before any set is applied, so mirroring is
                    // decided during this rebuild.
                    transitionSpec.frames.clear()
                    keyHolder.frameCache.clear()
                    val state = keyHolder.state
                    state.isLtr = !(layoutDirection == LayoutDir.Rtl)
                    val noMeasurables = EmptyEntries.instance
                    // Order matters: a set is applied to the state, the state to the root, and the
                    // transition is updated from the root for index 0 and then index 1;
                    // interpolate then places everything at the current progress before the JSON
                    // transition is parsed into it.
                    startSet.applyToState(state, noMeasurables)
                    startSet.applyToTransition(transitionSpec, 0)
                    state.applyRoot(root)
                    transitionSpec.updateFrom(root, 0)
                    startSet.applyToState(state, noMeasurables)
                    endSet.applyToTransition(transitionSpec, 1)
                    state.applyRoot(root)
                    transitionSpec.updateFrom(root, 1)
                    transitionSpec.interpolate(currentProgress, 0, 0)
                    // A malformed transition is logged under tag CML and otherwise ignored; the
                    // applied sets stay and the initialized marker is still stored.
                    try {
                        LayoutUtils.parseTransition(anim.json, transitionSpec)
                    } catch (parseException: ParseException) {
                        Log.e("CML", "Error parsing JSON $parseException")
                    }
                    initialized = true
                    composerImpl.updateRememberedValue(initialized)
                }
                composerImpl.startReplaceGroup(-487863565)
                composerImpl.endGroup(false)
                val measurePolicy = MotionMeasurePolicy(
                    mutableState, keyHolder, startSet, endSet, anim, valueHolderTracker, valueHolder, content
                )
                keyHolder.tracker = tracker
                if (tracker != null) {
                    System.nanoTime()
                }
                // A known tracker mode overrides the three debug parameters: SHOW_ALL turns all
                // three on, any other mode except UNKNOWN turns all off, and UNKNOWN or no tracker
                // keeps the parameters.
                val mode: DebugFlags? = if (tracker != null) tracker.mode as DebugFlags? else null
                val scale = keyHolder.scale
                var showBounds: Boolean
                val showPaths: Boolean
                val showKeys: Boolean
                if (mode != null && mode != DebugFlags.UNKNOWN) {
                    showBounds = mode == DebugFlags.SHOW_ALL
                    showPaths = showBounds
                    showKeys = showPaths
                } else {
                    showBounds = debugBounds
                    showPaths = debugPaths
                    showKeys = debugKeys
                }
                composerImpl.startReplaceGroup(-487805395)
                // On API 30 and above, ViewChecks.shouldShowAll for the hosting view can force
                // bounds drawing whatever the mode says; the replace group keeps this read in a
                // group of its own.
                val forceBounds = Build.VERSION.SDK_INT >= 30 &&
                    ViewChecks.shouldShowAll(composerImpl.consume(AndroidLocals.view) as View)
                composerImpl.endGroup(false)
                if (forceBounds) {
                    showBounds = true
                }
                // A graphics layer is added only for a real scale other than 1, e.g. 0.5 on both
                // axes for scale 0.5; NaN leaves the modifier unchanged.
                val scaled: Modifier = if (!scale.isNaN() && (scale != 1.0f || scale != 1.0f)) {
                    SpecHelpers.graphicsLayerDefault(modifier, scale, scale, 0.0f, 0.0f, 0.0f, null, false, 524284)
                } else {
                    modifier
                }
                // The debug drawing modifier is appended only when at least one flag is on, and
                // the size modifier is chained after it.
                val decorated: Modifier = if (showBounds || showKeys || showPaths) {
                    ModifierUtils.append(scaled, DebugDrawModifier(keyHolder, showBounds, showPaths, showKeys))
                } else {
                    scaled
                }
                val resolvedAnim = if (valueAnim == null) ValueAnim.empty else valueAnim
                val sized = ModifierOps.chain(decorated, MotionSizeModifier(keyHolder, resolvedAnim, valueHolderTracker))
                val keyChanged = composerImpl.changedInstance(keyHolder)
                var semanticsBlock = composerImpl.rememberedValue()
                // The semantics block is remembered per KeyHolder instance.
                if (keyChanged || semanticsBlock === empty) {
                    semanticsBlock = SemanticLambda(27, keyHolder)
                    composerImpl.updateRememberedValue(semanticsBlock)
                }
                // The layout gets the decorated modifier, remembered content built from config and
                // valueTracker, and the measure policy holding the sets, anim, tracker and
                // holders.
                @Suppress("UNCHECKED_CAST")
                LayoutComposer.layout(
                    sized.semantics(properties = semanticsBlock as SemanticsPropertyReceiver.() -> Unit),
                    ComposableLambdaHelper.remember(1008059664, PaddingLambda(3, config, valueTracker), composerImpl),
                    measurePolicy,
                    composerImpl,
                    48
                )
            }
            // The restart lambda gets the original valueAnim, possibly null, and the caller's
            // flags.
            val scope: RestartScope? = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateScope = DrawAnimationLambda(
                    startSet,
                    endSet,
                    valueAnim,
                    progress,
                    tracker,
                    debugBounds,
                    debugPaths,
                    debugKeys,
                    modifier,
                    mutableState,
                    valueHolder,
                    content,
                    config,
                    changed,
                    changed1
                )
            }
        }

        // Composable that resolves what drawAnimation needs from transition. The "default"
        // transition JSON becomes a ValueAnim, and its "from" and "to" fields, defaulting to
        // "start" and "end", name the constraint sets looked up in transition.constraintSets. If
        // either set is missing, nothing is drawn and only the restart lambda is registered;
        // otherwise transition itself is passed as the tracker with all debug flags off.
        @JvmStatic
        fun animatedContent(
            transition: Transition2, progress: Float, modifier: Modifier, mutableState: MutableState,
            valueHolder: ValueHolder, content: MotionContent, config: Config, composer: Composer, changed: Int
        ) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(1160212844)
            // Besides transition and progress, three slots compare constants ("default", 257 and
            // 0), so they read unchanged after the first composition; mutableState and config are
            // never compared here.
            val dirty = changed or (if (composerImpl.changed(transition)) 4 else 2) or
                (if (composerImpl.changedFloat(progress)) 32 else 16) or
                (if (composerImpl.changed("default")) 256 else 128) or
                (if (composerImpl.changedInt(257)) 2048 else 1024) or
                (if (composerImpl.changedInt(0)) 16384 else 8192)
            // modifier is compared only when its caller slot (0x30000) is open; valueHolder and
            // content are always compared by instance.
            val dirty1 = (if ((changed and 0x30000) == 0) {
                dirty or (if (composerImpl.changed(modifier)) 131072 else 65536)
            } else {
                dirty
            }) or (if (composerImpl.changedInstance(valueHolder)) 8388608 else 4194304)
            val dirty2 = (if (composerImpl.changedInstance(content)) 67108864 else 33554432) or dirty1
            if ((0x12492493 and dirty2) == 306783378 && composerImpl.skipping()) {
                composerImpl.skipToGroupEnd()
            } else {
                val transitionBits = dirty2 and 0xe
                val animChanged = (transitionBits == 4) or ((dirty2 and 0x380) == 256)
                var animValue = composerImpl.rememberedValue()
                val empty = EmptyMarker.value
                // The ValueAnim is rebuilt when transition changed or the "default" slot reads
                // 256; a missing entry or unparsable JSON stores null, and parse errors are only
                // logged.
                if (animChanged || animValue === empty) {
                    val defaultJson = transition.transitions["default"] as String?
                    if (defaultJson != null) {
                        var parsed: JsonObjectNode?
                        try {
                            parsed = JsonParser.parse(defaultJson)
                        } catch (parseException: ParseException) {
                            Log.e("CML", "Error parsing JSON $parseException")
                            parsed = null
                        }
                        animValue = if (parsed != null) ValueAnim(parsed) else null
                    } else {
                        animValue = null
                    }
                    composerImpl.updateRememberedValue(animValue)
                }
                val valueAnim = animValue as ValueAnim?
                val startChanged = (transitionBits == 4) or composerImpl.changed(valueAnim)
                var startValue = composerImpl.rememberedValue()
                // With a ValueAnim whose JSON has "from": "a", the set stored under "a" is used;
                // with no ValueAnim or no from field, the set under "start" is used.
                if (startChanged || startValue === empty) {
                    var startKey = "start"
                    if (valueAnim != null) {
                        val from = valueAnim.json.getStringOrNull("from")
                        if (from != null) {
                            startKey = from
                        }
                    }
                    // A name with no entry in constraintSets gives null, which later ends the call
                    // without drawing.
                    val startJson = transition.constraintSets[startKey] as String?
                    startValue = if (startJson != null) KeyHolderString(startJson) else null
                    composerImpl.updateRememberedValue(startValue)
                }
                val startSet = startValue as SelectionHandler?
                val transitionChanged = transitionBits == 4
                val endChanged = composerImpl.changed(valueAnim) or transitionChanged
                var endValue = composerImpl.rememberedValue()
                // Mirror of the start lookup, using "to" and the default key "end".
                if (endChanged || endValue === empty) {
                    var endKey = "end"
                    if (valueAnim != null) {
                        val to = valueAnim.json.getStringOrNull("to")
                        if (to != null) {
                            endKey = to
                        }
                    }
                    val endJson = transition.constraintSets[endKey] as String?
                    endValue = if (endJson != null) KeyHolderString(endJson) else null
                    composerImpl.updateRememberedValue(endValue)
                }
                val endSet = endValue as SelectionHandler?
                if (startSet == null || endSet == null) {
                    // Early exit: the restart group is closed here with a lambda flagged 0, and
                    // the method returns before drawAnimation; the lambda flagged 1 below serves
                    // the other paths.
                    val scope: RestartScope? = composerImpl.endRestartGroup()
                    if (scope != null) {
                        scope.updateScope = AnimatedContentLambda(
                            transition, progress, modifier, mutableState, valueHolder, content, config, changed, 0
                        )
                    }
                    return
                }
                // The flags are remapped slot by slot: dirty2 shl 6 moves progress (0x70) to
                // 0x1c00 and the 257 slot (0x1c00) to 0x70000, and shl 12 moves modifier (0x70000)
                // to 0x70000000. For changed1, shr 18 brings valueHolder (0x1c00000) to 0x70 and
                // content (0xe000000) to 0x380, while 0x46 and 0xc00 fill the rest with constants.
                val shifted = dirty2 shr 18
                drawAnimation(
                    startSet,
                    endSet,
                    valueAnim,
                    progress,
                    transition,
                    false,
                    false,
                    false,
                    modifier,
                    mutableState,
                    valueHolder,
                    content,
                    config,
                    composerImpl,
                    ((dirty2 shl 6) and 0x71c00) or ((dirty2 shl 12) and 0x70000000),
                    (shifted and 0x380) or ((shifted and 0x70) or 0x46) or 0xc00
                )
            }
            val scope: RestartScope? = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateScope = AnimatedContentLambda(
                    transition, progress, modifier, mutableState, valueHolder, content, config, changed, 1
                )
            }
        }

        // Composable scaffold. It resolves defaults for its slots, colors, modifier, position and
        // insets, and it remembers a MutableInsets for the insets together with a consumer that
        // updates it. It then draws a Surface whose modifier is wrapped by that consumer and whose
        // content is a remembered SheetContentLambda holding the position, slots, config and
        // insets state.
        @JvmStatic
        fun layoutScaffold(
            modifier: Modifier,
            topSlot: Function2<*, *, *>,
            bottomSlot: Function2<*, *, *>,
            overlaySlot: Function2<*, *, *>,
            bodySlot: Function2<*, *, *>,
            slotPosition: Int,
            backgroundColor: Long,
            contentColor: Long,
            insets: WindowInsetsSpec,
            config: Config,
            composer: Composer,
            changed: Int,
            defaults: Int
        ) {
            var position = slotPosition
            var background = backgroundColor
            var foreground = contentColor
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(-1211482744)
            // modifier's slot is filled with 6 and never compared. The defaults bits are 2 for
            // top, 4 for bottom, 8 for overlay and 0x40 for backgroundColor; a defaulted slot gets
            // all its change bits set instead of a comparison.
            var dirty = changed or 6
            val topDefault = defaults and 2
            var top: Function2<*, *, *>
            if (topDefault != 0) {
                dirty = changed or 0x36
                top = topSlot
            } else if ((changed and 0x30) == 0) {
                top = topSlot
                dirty = dirty or (if (composerImpl.changedInstance(topSlot)) 32 else 16)
            } else {
                top = topSlot
            }
            val bottomDefault = defaults and 4
            var bottom: Function2<*, *, *>
            if (bottomDefault != 0) {
                dirty = dirty or 0x180
                bottom = bottomSlot
            } else if ((changed and 0x180) == 0) {
                bottom = bottomSlot
                dirty = dirty or (if (composerImpl.changedInstance(bottomSlot)) 256 else 128)
            } else {
                bottom = bottomSlot
            }
            val overlayDefault = defaults and 8
            var overlay: Function2<*, *, *>
            if (overlayDefault != 0) {
                dirty = dirty or 0xc00
                overlay = overlaySlot
            } else if ((changed and 0xc00) == 0) {
                overlay = overlaySlot
                dirty = dirty or (if (composerImpl.changedInstance(overlaySlot)) 2048 else 1024)
            } else {
                overlay = overlaySlot
            }
            // bodySlot has no default bit and is compared whenever its caller slot is open;
            // slotPosition's slot is filled with 0x30000 without comparison.
            var dirty2 = (if ((changed and 0x6000) == 0) {
                dirty or (if (composerImpl.changedInstance(bodySlot)) 16384 else 8192)
            } else {
                dirty
            }) or 0x30000
            if ((0x180000 and changed) == 0) {
                val colorBits: Int
                // background is compared only when not defaulted; a defaulted background is marked
                // unchanged here, and its slot is cleared once the theme color is read.
                if ((defaults and 0x40) == 0 && composerImpl.changedLong(background)) {
                    colorBits = 1048576
                } else {
                    colorBits = 524288
                }
                dirty2 = dirty2 or colorBits
            }
            if ((changed and 0xc00000) == 0) {
                // contentColor and insets are marked unchanged without comparing them.
                dirty2 = dirty2 or 0x400000
            }
            if ((0x6000000 and changed) == 0) {
                dirty2 = dirty2 or 0x2000000
            }
            if ((0x30000000 and changed) == 0) {
                dirty2 = dirty2 or (if (composerImpl.changedInstance(config)) 536870912 else 268435456)
            }
            val insets2: WindowInsetsSpec
            val modifier2: Modifier
            if (composerImpl.shouldExecute(dirty2 and 1, (0x12492493 and dirty2) != 306783378)) {
                composerImpl.startDefaults()
                val dirtyMasked: Int
                // Reusing caller values: modifier, insets and slots are kept; when background was
                // defaulted its slot bits are cleared so no stale flag is forwarded.
                if ((changed and 1) != 0 && !composerImpl.defaultsInvalid()) {
                    composerImpl.skipToGroupEnd()
                    insets2 = insets
                    dirtyMasked = (if ((defaults and 0x40) != 0) dirty2 and 0x380000.inv() else dirty2) and 0xf03fffff.toInt()
                    modifier2 = modifier
                } else {
                    // Defaults path: missing slots take the ScaffoldLambdas defaults, and a
                    // defaulted background comes from the theme color scheme. contentColor is
                    // always replaced by a color derived from the background, position becomes 2,
                    // and insets become the union of system bars and display cutout. The modifier
                    // is replaced by ModifierCompanion.instance even when one was passed.
                    top = if (topDefault != 0) ScaffoldLambdas.defaultTopBar else top
                    bottom = if (bottomDefault != 0) ScaffoldLambdas.defaultBottomBar else bottom
                    overlay = if (overlayDefault != 0) ScaffoldLambdas.defaultSnackbarHost else overlay
                    if ((defaults and 0x40) != 0) {
                        background = (composerImpl.consume(ThemeLocal.colors) as ColorSchemeValues).colorScheme.background
                        dirty2 = dirty2 and 0x380000.inv()
                    }
                    foreground = ColorStateHolder.contentColorFor(background, composerImpl)
                    val viewCache: WeakHashMap<*, *> = InsetsHolders.viewCache
                    val systemBars = ComposeLocals.current(composerImpl).systemBars
                    val displayCutout = ComposeLocals.current(composerImpl).displayCutout
                    val unionInsets = UnionInsets(systemBars, displayCutout)
                    val companion = ModifierCompanion.instance
                    position = 2
                    insets2 = unionInsets
                    dirtyMasked = dirty2 and 0xf03fffff.toInt()
                    modifier2 = companion
                }
                composerImpl.endDefaults()
                val insetsChanged = composerImpl.changed(insets2)
                var insetsValue = composerImpl.rememberedValue()
                val empty = EmptyMarker.value
                // MutableInsets is recreated when insets2 changes, and the consumer when either
                // changes, so the consumer always writes into the current MutableInsets.
                if (insetsChanged || insetsValue === empty) {
                    insetsValue = MutableInsets(insets2)
                    composerImpl.updateRememberedValue(insetsValue)
                }
                val mutableInsets = insetsValue as MutableInsets
                val consumerChanged = composerImpl.changed(mutableInsets) or composerImpl.changed(insets2)
                var consumer = composerImpl.rememberedValue()
                if (consumerChanged || consumer === empty) {
                    consumer = InsetsConsumer(7, mutableInsets, insets2)
                    composerImpl.updateRememberedValue(consumer)
                }
                // (dirtyMasked shr 12) and 0x380 moves the background slot (0x380000) to 0x380,
                // the slot of the third argument, which is the background color here; the other
                // flags are constants.
                Surfaces.surface(
                    LayoutUtils.withInsets(modifier2, consumer as Function1<*, *>),
                    null,
                    background,
                    foreground,
                    0.0f,
                    0.0f,
                    null,
                    ComposableLambdaHelper.remember(
                        848889571,
                        SheetContentLambda(position, top, config, overlay, bodySlot, mutableInsets, bottom),
                        composerImpl
                    ),
                    composerImpl,
                    ((dirtyMasked shr 12) and 0x380) or 0xc00000,
                    114
                )
            } else {
                composerImpl.skipToGroupEnd()
                modifier2 = modifier
                insets2 = insets
            }
            // The restart lambda gets the resolved slots, colors, position and insets, so after
            // the defaults path a restart repeats them as explicit values, with the original
            // defaults mask.
            val scope: RestartScope? = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateScope = LayoutScaffoldLambda(
                    modifier2,
                    top,
                    bottom,
                    overlay,
                    bodySlot,
                    position,
                    background,
                    foreground,
                    insets2,
                    config,
                    changed,
                    defaults
                )
            }
        }

        // Composable subcompose layout for the scaffold body. Each of the four slot lambdas is
        // wrapped once in a Config holder and reused until its own slot reports a change, and a
        // SheetState is remembered for the life of the call site. A SheetLambda measure function
        // that combines insets, the wrapped slots, position, state and a content slot built from
        // config is rebuilt only when one of those inputs changes.
        @JvmStatic
        fun sheetContent(
            position: Int, topSlot: Function2<*, *, *>, config: Config, overlaySlot: Function2<*, *, *>,
            bodySlot: Function2<*, *, *>, insets: WindowInsetsSpec, bottomSlot: Function2<*, *, *>,
            composer: Composer, changed: Int
        ) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(-280287501)
            val dirty = changed or (if (composerImpl.changedInt(position)) 4 else 2) or
                (if (composerImpl.changedInstance(topSlot)) 32 else 16) or
                (if (composerImpl.changedInstance(config)) 256 else 128) or
                (if (composerImpl.changedInstance(overlaySlot)) 2048 else 1024) or
                (if (composerImpl.changedInstance(bodySlot)) 16384 else 8192) or
                (if (composerImpl.changed(insets)) 131072 else 65536) or
                (if (composerImpl.changedInstance(bottomSlot)) 1048576 else 524288)
            // 599186 is 0x92492, the "unchanged" value of all seven slots under the 0x92493 mask,
            // so the body is skipped only when bit 0 is clear and every parameter compared equal.
            if (composerImpl.shouldExecute(dirty and 1, (0x92493 and dirty) != 599186)) {
                var stateValue = composerImpl.rememberedValue()
                val empty = EmptyMarker.value
                if (stateValue === empty) {
                    // SheetState is never recreated, so it survives changes to every parameter.
                    stateValue = SheetState()
                    composerImpl.updateRememberedValue(stateValue)
                }
                val sheetState = stateValue as SheetState
                // (dirty and 0x70) == 32 means topSlot's instance changed; the other wrappers test
                // their own slots for 2048 (overlay), 16384 (body) and 1048576 (bottom).
                val topChanged = (dirty and 0x70) == 32
                var topValue = composerImpl.rememberedValue()
                if (topChanged || topValue === empty) {
                    val wrapper = SlotLambda(topSlot, 16, 0.toByte())
                    topValue = Config(605195056, true, wrapper)
                    composerImpl.updateRememberedValue(topValue)
                }
                val top = topValue as Function2<*, *, *>
                val overlayChanged = (dirty and 0x1c00) == 2048
                var overlayValue = composerImpl.rememberedValue()
                if (overlayChanged || overlayValue === empty) {
                    val wrapper = SlotLambda(overlaySlot, 17, 0.toByte())
                    overlayValue = Config(418899191, true, wrapper)
                    composerImpl.updateRememberedValue(overlayValue)
                }
                val overlay = overlayValue as Function2<*, *, *>
                val bodyChanged = (0xe000 and dirty) == 16384
                var bodyValue = composerImpl.rememberedValue()
                if (bodyChanged || bodyValue === empty) {
                    val wrapper = SlotLambda(bodySlot, 18, 0.toByte())
                    bodyValue = Config(338600263, true, wrapper)
                    composerImpl.updateRememberedValue(bodyValue)
                }
                val body = bodyValue as Function2<*, *, *>
                val contentChanged = (dirty and 0x380) == 256
                var contentValue = composerImpl.rememberedValue()
                if (contentChanged || contentValue === empty) {
                    // The content slot captures config and the remembered SheetState and is
                    // rebuilt only when config's slot reads 256.
                    val pair = SlotPair(24, config, sheetState)
                    contentValue = Config(-1776388365, true, pair)
                    composerImpl.updateRememberedValue(contentValue)
                }
                val contentSlot = contentValue as Function2<*, *, *>
                val bottomChanged = (dirty and 0x380000) == 1048576
                var bottomValue = composerImpl.rememberedValue()
                if (bottomChanged || bottomValue === empty) {
                    val wrapper = SlotLambda(bottomSlot, 19, 0.toByte())
                    val bottomLambda = Config(-1731662488, true, wrapper)
                    composerImpl.updateRememberedValue(bottomLambda)
                    bottomValue = bottomLambda
                }
                val bottom = bottomValue as Function2<*, *, *>
                // layoutChanged mixes slot tests for insets (131072) and position (4) with
                // comparisons of the remembered wrappers, which differ from the last composition
                // only when one was just rebuilt.
                val layoutChanged = ((dirty and 0x70000) == 131072) or composerImpl.changed(top) or
                    composerImpl.changed(overlay) or composerImpl.changed(body) or ((dirty and 0xe) == 4) or
                    composerImpl.changed(bottom) or composerImpl.changed(contentSlot)
                var measure = composerImpl.rememberedValue()
                if (layoutChanged || measure === empty) {
                    measure = SheetLambda(insets, top, overlay, body, position, bottom, sheetState, contentSlot)
                    composerImpl.updateRememberedValue(measure)
                }
                // The measure lambda goes to SubcomposeLayouts.layout with a null modifier
                // argument.
                SubcomposeLayouts.layout(null, measure as Function2<*, *, *>, composerImpl, 0, 1)
            } else {
                composerImpl.skipToGroupEnd()
            }
            val scope: RestartScope? = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateScope = SheetContentLambda(
                    position, topSlot, config, overlaySlot, bodySlot, insets, bottomSlot, changed
                )
            }
        }

        // Composable that keeps the progress holder and an optional drag tracker consistent. If
        // the holder's progress equals the value stored on the previous composition and the
        // tracker reports a number, the tracker's progress is copied into the holder; if the
        // holder moved or the tracker reports NaN, the tracker is invalidated. E.g. stored 0.5,
        // holder 0.5, tracker 0.8 sets the holder to 0.8; stored 0.5, holder 0.6 invalidates the
        // tracker.
        @JvmStatic
        fun syncProgress(holderTracker: ValueHolderTracker, tracker: AnchoredDragTracker?, composer: Composer, changed: Int) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(1501096015)
            val dirty = if ((changed and 6) == 0) {
                (if (composerImpl.changed(holderTracker)) 4 else 2) or changed
            } else {
                changed
            }
            val dirty1 = if ((changed and 0x30) == 0) {
                val trackerChanged =
                    if ((changed and 0x40) == 0) composerImpl.changed(tracker) else composerImpl.changedInstance(tracker)
                dirty or (if (trackerChanged) 32 else 16)
            } else {
                dirty
            }
            if ((dirty1 and 0x13) == 18 && composerImpl.skipping()) {
                composerImpl.skipToGroupEnd()
            } else {
                // A null tracker ends the group early with a restart lambda flagged 0, and nothing
                // is remembered in that case.
                if (tracker == null) {
                    val scope: RestartScope? = composerImpl.endRestartGroup()
                    if (scope != null) {
                        scope.updateScope = SyncLambda(holderTracker, tracker, changed, 0)
                        return
                    }
                    return
                }
                val progress = holderTracker.progress()
                val trackerProgress = tracker.currentProgress()
                var remembered = composerImpl.rememberedValue()
                if (remembered === EmptyMarker.value) {
                    // The first composition seeds the stored value with the current progress, so a
                    // tracker with a real progress takes over at once.
                    val holder = ValueHolder()
                    remembered = holder
                    holder.value = progress
                    composerImpl.updateRememberedValue(remembered)
                }
                val lastProgress = remembered as ValueHolder
                if (!trackerProgress.isNaN()) {
                    // The stored value is read as a boxed Float; a null stored value counts as a
                    // change and invalidates the tracker.
                    val previous = lastProgress.value as Float?
                    if (previous != null && previous == progress) {
                        holderTracker.setProgress(trackerProgress)
                    } else {
                        tracker.invalidate()
                    }
                } else {
                    tracker.invalidate()
                }
                // Stored after either branch, using the holder progress read before any copy from
                // the tracker, so the next composition compares against what the holder held on
                // entry.
                lastProgress.value = progress
            }
            val scope: RestartScope? = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateScope = SyncLambda(holderTracker, tracker, changed, 1)
            }
        }

        // Reads four bytes starting at offset as a little-endian Int: bytes 01 02 03 04 give
        // 0x04030201. Masking each byte with 0xff stops sign extension, and a top byte of 0x80 or
        // more gives a negative result. offset + 3 must be inside the array or it throws.
        @JvmStatic
        fun readIntLittleEndian(offset: Int, bytes: ByteArray): Int {
            val first = bytes[offset].toInt() and 0xff
            val lowerBytes = ((bytes[offset + 1].toInt() and 0xff) shl 8) or first or
                ((bytes[offset + 2].toInt() and 0xff) shl 16)
            return ((bytes[offset + 3].toInt() and 0xff) shl 24) or lowerBytes
        }

        // Two bytes, little-endian, result 0 to 65535: bytes 34 12 give 0x1234 (4660), and ff ff
        // gives 65535 rather than -1.
        @JvmStatic
        fun readShortLittleEndian(offset: Int, bytes: ByteArray): Int {
            return (bytes[offset].toInt() and 0xff) or ((bytes[offset + 1].toInt() and 0xff) shl 8)
        }

        // Restores an AccessTokenRecord from JSON of format version 1 or lower. Required keys use
        // get* and throw JSONException when absent; expired_permissions may be missing (empty
        // list), data_access_expiration_time defaults to 0 (the epoch) and graph_domain to null. A
        // higher version calls Failures.fail, and null is returned if that call returns.
        @JvmStatic
        fun accessTokenFromJson(json: JSONObject): AccessTokenRecord? {
            if (json.getInt("version") <= 1) {
                val token = json.getString("token")
                val expiresAt = json.getLong("expires_at")
                val expires = Date(expiresAt)
                val permissions: JSONArray = json.getJSONArray("permissions")
                val declinedPermissions: JSONArray = json.getJSONArray("declined_permissions")
                val expiredPermissions: JSONArray? = json.optJSONArray("expired_permissions")
                val lastRefreshTime = json.getLong("last_refresh")
                val lastRefresh = Date(lastRefreshTime)
                val sourceName = json.getString("source")
                // valueOf throws IllegalArgumentException for a source name that is not an
                // AccessTokenSource constant.
                val source = AccessTokenSource.valueOf(sourceName)
                val applicationId = json.getString("application_id")
                val userId = json.getString("user_id")
                val dataAccessExpirationTime = json.optLong("data_access_expiration_time", 0L)
                val dataAccessExpiration = Date(dataAccessExpirationTime)
                val graphDomain: String? = json.optString("graph_domain", null)
                val permissionList = JsonLists.toStringList(permissions)
                val declinedList = JsonLists.toStringList(declinedPermissions)
                val expiredList =
                    if (expiredPermissions == null) ArrayList<String>() else JsonLists.toStringList(expiredPermissions)
                // Constructor order differs from read order: the ids come before the three lists
                // and the dates come last.
                return AccessTokenRecord(
                    token,
                    applicationId,
                    userId,
                    permissionList,
                    declinedList,
                    expiredList,
                    source,
                    expires,
                    lastRefresh,
                    dataAccessExpiration,
                    graphDomain
                )
            }
            Failures.fail("Unknown AccessToken serialization format.")
            return null
        }

        // Renders bytes as the body of an escaped string literal: quote, apostrophe and backslash
        // get a backslash, codes 7 to 13 use their letter escapes, printable ASCII 32 to 126 is
        // copied, and every other value becomes a three-digit octal escape. E.g. bytes 41 22 0a 00
        // give A\"\n\000.
        @JvmStatic
        fun escapeBytes(bytes: ByteSequence): String {
            val builder = StringBuilder(bytes.size())
            for (index in 0 until bytes.size()) {
                val code = bytes.byteAt(index).toInt()
                if (code != 34) {
                    if (code != 39) {
                        if (code != 92) {
                            when (code) {
                                7 -> builder.append("\\a")
                                8 -> builder.append("\\b")
                                9 -> builder.append("\\t")
                                10 -> builder.append("\\n")
                                11 -> builder.append("\\v")
                                12 -> builder.append("\\f")
                                13 -> builder.append("\\r")
                                else -> {
                                    if (code >= 32 && code <= 126) {
                                        builder.append(code.toChar())
                                    } else {
                                        // three-digit octal escape
                                        builder.append('\\')
                                        // The masks keep each digit in 0 to 7 even for a negative,
                                        // sign-extended code: -56 (byte 0xC8) gives 3, 1, 0, i.e.
                                        // \310, which is 200 in octal.
                                        builder.append((((code ushr 6) and 3) + 48).toChar())
                                        builder.append((((code ushr 3) and 7) + 48).toChar())
                                        builder.append(((code and 7) + 48).toChar())
                                    }
                                }
                            }
                        } else {
                            builder.append("\\\\")
                        }
                    } else {
                        builder.append("\\'")
                    }
                } else {
                    builder.append("\\\"")
                }
            }
            return builder.toString()
        }

        // Reads the current token from the shared holder; null when none is stored.
        @JvmStatic
        fun getCurrentAccessToken(): AccessTokenRecord? {
            return Cache.holder.obtain().currentToken as AccessTokenRecord?
        }

        // Walks up containing declarations and returns the one whose own container is a Root,
        // provided it is a Holder; a Root node or one without a container yields null. E.g. for a
        // member of C nested in top-level B: C's container is B, not Root, so the search repeats
        // from C, then B's container is Root and B is returned.
        @JvmStatic
        fun findEnclosingClass(node: Node): Holder? {
            val parent: Node? = node.containingDeclaration()
            if (parent != null && node !is Root) {
                if (parent.containingDeclaration() !is Root) {
                    return findEnclosingClass(parent)
                }
                if (parent is Holder) {
                    return parent
                }
            }
            return null
        }

        // Reports a trailing comma at one character before the lexer's position, with a hint about
        // allowTrailingComma; as in throwSpecialFloat, the NullPointerException is reached only if
        // fail returns, so the call never returns normally.
        @JvmStatic
        fun throwTrailingComma(lexer: Decoder, entity: String) {
            val message = "Trailing comma before the end of JSON " + entity
            lexer.fail(
                lexer.position - 1,
                message,
                "Trailing commas are non-complaint JSON and not allowed by default. Use 'allowTrailingComma = true' in 'Json {}' builder to support them."
            )
            throw NullPointerException()
        }

        // Returns the description only when descriptor does not match kind; a match gives null, so
        // a non-null result signals a mismatch.
        @JvmStatic
        fun describeOrNull(descriptor: Descriptor, kind: Kind): String? {
            return if (!descriptor.matches(kind)) {
                descriptor.describe()
            } else null
        }

        // A token counts as valid up to and including its expires instant; with no current token
        // the result is false.
        @JvmStatic
        fun isAccessTokenValid(): Boolean {
            val accessToken = Cache.holder.obtain().currentToken as AccessTokenRecord?
            return accessToken != null && !Date().after(accessToken.expires)
        }

        // Wraps the three arguments in a new ModifierImpl on every call; nothing is remembered.
        @JvmStatic
        fun createModifier(target: ScrollTarget, callback: ColorSelectCallback, orientation: Orientation): Modifier {
            return ModifierImpl(target, callback, orientation)
        }

        // Subtracts padding from length after taking one off when flags has bit 8 set. E.g. length
        // 10, flags 8, padding 4: remaining 9, result 5. Padding equal to remaining gives 0;
        // larger padding calls ProtocolErrors.fail with both numbers, and 0 is returned if that
        // call returns.
        @JvmStatic
        fun computePaddingLength(length: Int, flags: Int, padding: Int): Int {
            var remaining = length
            if ((flags and 8) != 0) {
                remaining--
            }
            if (padding <= remaining) {
                return remaining - padding
            }
            ProtocolErrors.fail(MessageFormats.formatPair(padding, remaining, "PROTOCOL_ERROR padding ", " > remaining length "))
            return 0
        }

        @JvmStatic
        fun truncateInput(input: CharSequence, offset: Int): CharSequence {
            // Inputs under 200 characters come back whole, whatever the offset.
            if (input.length >= 200) {
                val ellipsis = "....."
                // With an offset the excerpt spans offset-30 to offset+30, clamped to the input,
                // with "....." on each cut side. E.g. length 300, offset 100 gives ..... plus
                // characters 70 to 129 plus .....; offset 10 gives characters 0 to 39 and only a
                // trailing ellipsis.
                if (offset != -1) {
                    val start = offset - 30
                    val end = offset + 30
                    val prefix = if (start <= 0) "" else "....."
                    val suffix = if (end >= input.length) "" else ellipsis
                    val builder = StringBuilders.startWith(prefix)
                    val from = if (start < 0) 0 else start
                    val length = input.length
                    return builder.append(input.subSequence(from, if (end > length) length else end).toString())
                        .append(suffix)
                        .toString()
                }
                // Without an offset, long input keeps its last 60 characters behind the ellipsis;
                // the length is at least 200 here, so from is always positive.
                val from = input.length - 60
                if (from > 0) {
                    return "....." + input.subSequence(from, input.length).toString()
                }
            }
            return input
        }

        // Makes sure file is a directory: an existing directory returns at once, and an existing
        // non-directory is deleted first. Failure throws DirectoryFailure with the path; when
        // deletion fails, it carries a FileNotExists cause for the same path.
        @JvmStatic
        fun ensureDirectory(file: File) {
            if (file.exists()) {
                if (file.isDirectory) {
                    return
                }
                if (!file.delete()) {
                    val absolutePath = file.absolutePath
                    val cause = FileNotExists(file.absolutePath)
                    val failure: Throwable = DirectoryFailure(absolutePath)
                    failure.initCause(cause)
                    throw failure
                }
            }
            // mkdirs returns false when the directory already exists, so isDirectory is checked
            // before failing; this accepts a directory that appeared between the checks.
            if (!file.mkdirs() && !file.isDirectory) {
                throw DirectoryFailure(file.absolutePath)
            }
        }

        // Logs bytes as two-digit lowercase hex separated by single spaces, e.g. 0a ff 00, at
        // verbose level under a fixed tag; an empty array logs an empty string.
        @JvmStatic
        fun logCommandBytes(bytes: ByteArray) {
            val builder = StringBuilder()
            for (index in bytes.indices) {
                // Masking with 0xff gives 00 to ff instead of negative values, and a single digit
                // gets a leading zero.
                var hex = Integer.toHexString(bytes[index].toInt() and 0xff)
                if (hex.length == 1) {
                    hex = "0" + hex
                }
                // The space goes before every byte except the first, so the text has no trailing
                // space.
                if (index == 0) {
                    builder.append(hex)
                } else {
                    builder.append(" ")
                    builder.append(hex)
                }
            }
            val text = builder.toString()
            val forest: LogForest = Logs.forest
            forest.tag("Command 0x0907")
            forest.verbose(text)
        }
    }
}
