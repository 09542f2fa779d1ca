/*
 * Collects static helpers in a companion object. They cover composition (emitting a layout node,
 * resolving cached style colors, choosing motion specs), packed Long ranges with the start in the
 * high 32 bits and the end in the low 32, and lock-free AtomicLong counters that treat
 * Long.MAX_VALUE as unbounded. They also handle Material icon tinting and clickability, plus a
 * small script runtime's array reduce and filter and its scope derivation. resolveStyle and
 * createItem store their results in objects passed to them, so repeat calls reuse earlier work.
 * Subclasses supply build and transformFrame.
 */
package unnamed

import android.content.res.ColorStateList
import android.graphics.Matrix
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputLayout
import io.github.xilinjia.krdb.dynamic.DynamicMutableRealmObject
import java.util.ArrayList
import java.util.Arrays
import java.util.concurrent.atomic.AtomicLong

/**
 * Helper functions for views, composition, packed ranges, capped counters and script arrays,
 * plus abstract hooks for subclasses.
 */
abstract class ViewUtils() {

    /**
     * The Int argument is discarded, so construction is the same as the no-argument form.
     */
    constructor(i: Int) : this()

    abstract fun build(p0: BuildInput, p1: BuildContext, p2: BuildOptions): BuildResult

    abstract fun transformFrame(
        matrix: Matrix,
        src: Rect,
        frameRotation: Int,
        cameraFacing: Int,
        cameraWidth: Float,
        cameraHeight: Float,
        originalWidth: Float,
        originalHeight: Float
    )

    companion object {
        @JvmField
        val defaultSpec: Config =
            Config(1863131183, false, ComposeLambdaDispatcher3(0))
        // This comparator is what filterByIndex uses to order its merged result.
        @JvmField
        val listPool: ItemComparator =
            ItemComparator(13)
        @JvmField
        val arrayPool: ArrayPool =
            ArrayPool(12)

        /**
         * Emits a node into the [Composer] and writes its properties, including [th].
         *
         * @param cf The Composer instance.
         * @param th The Modifier2 containing properties to write.
         */
        @JvmStatic
        fun writeNodeProperties(cf: Composer, th: Modifier2) {
            val j = LayoutPolicy.DEFAULT
            val pd = cf as ComposeCompositionState
            // Long.hashCode folds the 64-bit key into the Int that the node stores, by XOR of its
            // high and low halves.
            val hashCode: Int = java.lang.Long.hashCode(pd.keyHash)
            // The modifier is materialized against the composer before the node group opens, and
            // it is this result, not th itself, that gets written to the node.
            val th1: Modifier2 = ModifierMaterializer.materialize(cf, th)
            val qb = pd.localsMap()
            val b = NodeSetters.factory
            pd.startNode()
            // When the composer is inserting, a new node comes from the factory. Otherwise the
            // node already in the slot is reused, and only its properties are rewritten below.
            if (pd.inserting) {
                pd.createNode(b)
            } else {
                pd.reuseNode()
            }
            // Setters run in a fixed order: layout policy, composition locals, the initializer,
            // the materialized modifier, then the key hash. endNode(true) closes the group that
            // startNode opened.
            NodeUpdater.set(cf, j, NodeSetters.setPolicy)
            NodeUpdater.set(cf, qb, NodeSetters.setLocals)
            NodeUpdater.runUpdate(cf, NodeSetters.initializer)
            NodeUpdater.set(cf, th1, NodeSetters.setModifier)
            NodeUpdater.setInt(cf, hashCode, NodeSetters.setKeyHash)
            pd.endNode(true)
        }

        /**
         * Packs a start and end index into a single Long value.
         *
         * @param start The start index.
         * @param end The end index.
         * @return The packed Long value.
         */
        @JvmStatic
        fun packRange(start: Int, end: Int): Long {
                // Negative indices are reported through InputChecks.fail, because a negative start
                // would set the sign bit of the packed value.
                if (start < 0 || end < 0) {
                    InputChecks.fail("start and end cannot be negative. [start: $start, end: $end]")
                }
                // start goes into the high 32 bits and end into the low 32 bits; masking end keeps
                // its sign extension out of the high half. Example: start 3 and end 7 give
                // 0x0000000300000007.
                val l = (end.toLong() and 0xffffffffL) or (start.toLong() shl 32)
                val c = RangeConstants.DEFAULT
                return l
            }

        /**
         * Adds a value to an [AtomicLong], capping the result at [Long.MAX_VALUE].
         *
         * @param al The [AtomicLong] to update.
         * @param l The value to add.
         */
        @JvmStatic
        fun addCapped(al: AtomicLong, l: Long) {
            // Compare-and-set loop: if another thread changes the value between get and
            // compareAndSet, the loop rereads and retries. Long.MAX_VALUE means unbounded and is
            // left as it is.
            while (true) {
                val get = al.get()
                if (get != Long.MAX_VALUE) {
                    var l2 = get + l
                    // A sum past Long.MAX_VALUE wraps to a negative number and is pinned to the
                    // cap. For example, get = Long.MAX_VALUE - 1 with l = 5 stores Long.MAX_VALUE.
                    if (l2 < 0) l2 = Long.MAX_VALUE
                    if (!al.compareAndSet(get, l2)) continue
                }
                return
            }
        }

        @JvmStatic
        fun applyIconTint(
            layout: TextInputLayout,
            button: CheckableImageButton,
            list: ColorStateList?,
            mode: PorterDuff.Mode?,
        ) {
            var mutate = button.drawable
            if (mutate != null) {
                // mutate() gives this drawable its own state, so the tint set below does not
                // spread to other drawables loaded from the same resource.
                mutate = mutate.mutate()
                // A null or non-stateful list is applied as it is, and a null list clears the
                // tint.
                if (list == null || !list.isStateful) {
                    mutate.setTintList(list)
                } else {
                    // For a stateful list, the layout's drawable state and the button's are
                    // joined, layout first. The color for that combined state is applied as a
                    // single fixed color, so the tint follows later state changes only when this
                    // runs again.
                    val drawableState: IntArray = layout.drawableState
                    val drawableState1 = button.getDrawableState()
                    val length = drawableState.size
                    val is1 = Arrays.copyOf(
                        drawableState,
                        drawableState.size + drawableState1.size
                    )
                    System.arraycopy(drawableState1, 0, is1, length, drawableState1.size)
                    mutate.setTintList(ColorStateList.valueOf(list.getColorForState(is1, list.defaultColor)))
                }
                if (mode != null) {
                    mutate.setTintMode(mode)
                }
            }
            // The drawable is set on the button again only when mutate returned a different
            // instance.
            if (button.getDrawable() !== mutate) {
                button.setImageDrawable(mutate)
            }
        }

        @JvmStatic
        fun reduceArray(no: ArrayValue, oz: ExecutionScope, list: ArrayList<*>, z: Boolean): Value? {
            // The script call must pass one or two arguments: the callback, and an optional
            // initial value.
            ArgChecks.requireAtLeast("reduce", 1, list)
            ArgChecks.requireAtMost("reduce", 2, list)
            val us1 = list[0] as Value
            val us2 = (oz.handler as Evaluator).evaluate(oz, us1)
            // The first argument is evaluated in the scope and must be a method; anything else is
            // reported as an illegal argument and yields null.
            if (us2 is MethodValue) {
                var us3: Value?
                if (list.size == 2) {
                    val us4 = list[1] as Value
                    us3 = (oz.handler as Evaluator).evaluate(oz, us4)
                    // A failing initial value is reported as an illegal argument, and null is
                    // returned.
                    if (us3 is FailureValue) {
                        ErrorUtil.illegalArgument("Failed to parse initial value")
                        return null
                    }
                } else {
                    // An empty array with no initial value is reported as an illegal state and
                    // yields null, since there is no element to start from.
                    if (no.length() == 0) {
                        IllegalStateHelper.illegalState("Empty array with no initial value error")
                        return null
                    }
                    us3 = null
                }
                val mr = us2
                val u = no.length()
                // z picks the direction: true walks indices 0 up to length - 1 with step 1, and
                // false walks length - 1 down to 0 with step -1.
                var intRef = if (z) 0 else u - 1
                val i = if (z) u - 1 else 0
                val i2 = if (true == z) 1 else -1
                // Without an initial value, the first element in walking order seeds the
                // accumulator and the loop starts one step past it.
                if (us3 == null) {
                    us3 = no.get(intRef)
                    intRef += i2
                }
                // Multiplying by the step lets one test serve both directions. Forward with length
                // 3, i is 2 and the loop ends when the index reaches 3, since (2 - 3) * 1 < 0.
                // Backward, it ends at index -1, since (0 - (-1)) * -1 < 0.
                while ((i - intRef) * i2 >= 0) {
                    // Missing entries in a sparse array are skipped. The callback receives the
                    // accumulator, the element, the index as a number and the array, and its
                    // result becomes the next accumulator.
                    if (no.has(intRef)) {
                        val us5 = no.get(intRef)
                        us3 = mr.call(oz, Arrays.asList(us3, us5, NumberValue(intRef.toDouble()), no))
                        if (us3 is FailureValue) {
                            IllegalStateHelper.illegalState("Reduce operation failed")
                            return null
                        }
                    }
                    intRef += i2
                }

                return us3
            } else {
                ErrorUtil.illegalArgument("Callback should be a method")
                return null
            }
        }

        @JvmStatic
        fun mapToPublicType(gd: TypeKey): TypeKey {
            val a = TypeRegistry.factory
            // Branches are tried in order by equality. Implementation keys map to their public
            // type keys, the three dynamic object classes all map to BaseObjectType, and any other
            // key is returned unchanged.
            return when (gd) {
                a.keyOf(InstantImpl::class.java) -> a.keyOf(InstantType::class.java)
                a.keyOf(ObjectIdImpl::class.java) -> a.keyOf(ObjectIdType::class.java)
                a.keyOf(DynamicObject::class.java), a.keyOf(DynamicUnmanagedObject::class.java), a.keyOf(DynamicMutableRealmObject::class.java) -> a.keyOf(BaseObjectType::class.java)
                a.keyOf(UuidImpl::class.java) -> a.keyOf(UuidType::class.java)
                else -> gd
            }
        }

        // Builds the style colors once per color scheme and caches them there
        @JvmStatic
        fun resolveStyle(cf: Composer): StyleColors {
            // The color scheme is read from the current theme local. The cache lives on that
            // scheme object, so a different scheme builds and keeps its own set.
            val a = ThemeLocals.current
            val a1 = ((cf as ComposeCompositionState).consume(a) as ThemeValues).colorScheme
            val e0 = a1.cachedStyle
            if (e0 == null) {
                val d = ColorResolver.resolve(a1, StyleTokens.firstColor)
                val j = ColorOps.NONE
                val d1 = ColorResolver.resolve(a1, StyleTokens.trailingColor)
                val a2 = StyleTokens.contentColor
                val d2 = ColorResolver.resolve(a1, a2)
                val b = StyleTokens.disabledColor
                val d3 = ColorResolver.resolve(a1, b)
                val c = StyleTokens.disabledAlpha
                val b1 = ColorOps.withAlpha(d3, c)
                val b2 = ColorOps.withAlpha(ColorResolver.resolve(a1, b), c)
                val d4 = ColorResolver.resolve(a1, a2)
                val d5 = ColorResolver.resolve(a1, StyleTokens.accentColor)
                val b3 = ColorOps.withAlpha(ColorResolver.resolve(a1, b), c)
                val b4 = ColorOps.withAlpha(ColorResolver.resolve(a1, StyleTokens.outlineColor), StyleTokens.outlineAlpha)
                val b5 = ColorOps.withAlpha(ColorResolver.resolve(a1, b), c)
                // Each color's position decides which StyleColors slot it fills, and ColorOps.NONE
                // fills three of the slots.
                val colors = StyleColors(d, j, d2, j, b1, j, b2, d4, d5, b3, b4, b5, d1)
                a1.cachedStyle = colors
                return colors
            }
            return e0
        }

        @JvmStatic
        fun updateClickability(button: CheckableImageButton, listener: View.OnLongClickListener?) {
            // The button is focusable when it has any click listener or a long-click listener. It
            // is clickable and pressable only with click listeners, and long-clickable only with
            // the given listener.
            val hasOnClickListeners = button.hasOnClickListeners()
            var z = false
            val i = 1
            val z1: Boolean = listener != null
            if (hasOnClickListeners || z1) {
                z = true
            }
            button.setFocusable(z)
            button.setClickable(hasOnClickListeners)
            button.setPressable(hasOnClickListeners)
            button.setLongClickable(z1)
            // 1 and 2 are View.IMPORTANT_FOR_ACCESSIBILITY_YES and IMPORTANT_FOR_ACCESSIBILITY_NO,
            // so a button that cannot take focus is hidden from accessibility services.
            button.setImportantForAccessibility(if (!z) 2 else i)
        }

        /**
         * Checks if a point (x, y) is contained within a [RectBounds].
         *
         * @param lx The rectangle.
         * @param f The x-coordinate.
         * @param f1 The y-coordinate.
         * @return `true` if the point is within the rectangle, `false` otherwise.
         */
        @JvmStatic
        fun containsPoint(lx: RectBounds, f: Float, f1: Float): Boolean {
            val a: Float = lx.left
            // Bounds are inclusive on all four edges: with left 0 and right 10, x = 10 counts as
            // inside.
            if (f <= lx.right && a <= f) {
                val b: Float = lx.top
                if (f1 <= lx.bottom && b <= f1) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun toScaleType(i: Int): ImageView.ScaleType =
            when (i) {
                0 -> ImageView.ScaleType.FIT_XY
                1 -> ImageView.ScaleType.FIT_START
                2 -> ImageView.ScaleType.FIT_CENTER
                3 -> ImageView.ScaleType.FIT_END
                5 -> ImageView.ScaleType.CENTER_CROP
                6 -> ImageView.ScaleType.CENTER_INSIDE
                else -> ImageView.ScaleType.CENTER
            }

        /**
         * Filters an [ArrayValue] based on a function.
         *
         * @param no The input [ArrayValue].
         * @param oz The [ExecutionScope] context.
         * @param ss The function to apply.
         * @param b Iteration stops once a result equals this value.
         * @param b1 An optional boolean to filter by.
         * @return A new [ArrayValue] containing the filtered elements.
         */
        @JvmStatic
        fun filterArray(no: ArrayValue, oz: ExecutionScope, ss: CallableValue, b: Boolean?, b1: Boolean?): ArrayValue {
            val no2 = ArrayValue()
            val iterator = no.indices()
            // Only indices present in the array are visited, so holes are skipped before the
            // callback runs. The callback receives the element, its index as a number and the
            // array.
            while (iterator.hasNext()) {
                val intValue = iterator.next() as Int
                if (!no.has(intValue)) {
                    continue
                }
                val v = no.get(intValue)
                val d = ss.call(oz, Arrays.asList(v, NumberValue(intValue.toDouble()), no))
                // The stop check runs before the keep check, so the result that equals b is not
                // kept. A null b never equals a Boolean result, so in that case the loop runs to
                // the end.
                if (d.toBoolean().equals(b)) {
                    break
                }
                // With b1 null nothing is filtered out; otherwise entries whose boolean differs
                // from b1 are dropped. Kept entries stay at their original index.
                if (b1 != null && !d.toBoolean().equals(b1)) {
                    continue
                }
                no2.set(intValue, d)
            }
            return no2
        }

        @JvmStatic
        fun selectSpringFor(rj: MotionToken, cf: Composer): MotionSpec? =
            selectSpring(((cf as ComposeCompositionState).consume(ThemeLocals.current) as ThemeValues).motionScheme, rj)

        @JvmStatic
        fun selectSpring(qj: MotionScheme, rj: MotionToken): MotionSpec? =
            when (rj) {
                MotionToken.DefaultSpatial -> qj.defaultSpatial()
                MotionToken.FastSpatial -> qj.fastSpatial()
                MotionToken.SlowSpatial -> qj.slowSpatial()
                MotionToken.DefaultEffects -> qj.defaultEffects()
                MotionToken.FastEffects -> qj.fastEffects()
                MotionToken.SlowEffects -> qj.slowEffects()
                else -> {
                    WhenFailures.noBranch()
                    null
                }
            }

        @JvmStatic
        fun filterByIndex(
            i: Int,
            i1: Int,
            list: ArrayList<*>,
            list1: List<*>
        ): List<*> {
            // With an empty list the result is EmptyList.INSTANCE and list1 is not consulted;
            // otherwise the result starts as a copy of list1.
            if (list.isEmpty()) {
                return EmptyList.INSTANCE
            } else {
                val list2 = ArrayList<Any?>(list1)
                val size = list.size
                for (i2 in 0 until size) {
                    val ns = list[i2] as IndexedItem
                    val index = ns.getIndex()
                    // Items whose index lies in i..i1, both ends inclusive, are appended. For
                    // example, with i = 2 and i1 = 4, items at indices 1, 3 and 5 add only 3. The
                    // combined list is then sorted with listPool.
                    if (i <= index && index <= i1) list2.add(ns)
                }
                ListSorting.sortWith(list2, listPool)
                return list2
            }
        }

        @JvmStatic
        fun copyWithScope(oz: ExecutionScope, u: ScopeValue, pz: ScopeOverride?, i: Int): ExecutionScope {
            // Bit 2 of the mask drops the override
            var override = pz
            // Example: i = 3 has the bit value 2 set, so the override is dropped, while i = 1
            // keeps it.
            if ((i and 2) != 0) {
                override = null
            }
            // A DeferredValue built from oz and u, tagged 2, is wrapped in a lazy holder through
            // LazyUtil.
            val bp = LazyUtil.create(
                LazyMode.NONE,
                DeferredValue(oz, false, u, 2)
            )
            val b = oz.owner as ScopeOwner
            // The new scope keeps oz's owner. With an override, the handler is a ScopedHandler
            // wrapping oz, u and the override; otherwise oz's handler is shared.
            val cx = if (override != null) ScopedHandler(oz, u, override, 0) else oz.handler as ScopeHandler
            return ExecutionScope(b, cx, bp)
        }

        @JvmStatic
        fun subtractCapped(al: AtomicLong, l: Long) {
            while (true) {
                val get = al.get()
                // Long.MAX_VALUE means unbounded and is never decreased. A result below zero is
                // reported through Checks.onError and stored as 0: for example, get = 3 with l = 5
                // reports -2 and stores 0.
                if (get != Long.MAX_VALUE) {
                    var l2 = get - l
                    if (l2 < 0) {
                        Checks.onError(IllegalStateException(StringUtil.append(l2, "More produced than requested: ")))
                        l2 = 0L
                    }
                    // A lost race rereads the current value and retries.
                    if (!al.compareAndSet(get, l2)) continue
                }
                return
            }
        }

        @JvmStatic
        fun withFilter(oz: ExecutionScope, cv: FilterSet): ExecutionScope {
            // An empty filter set returns the same scope instance. Otherwise a new scope shares
            // oz's owner and handler and gets a lazy DeferredValue tagged 3.
            if (cv.isEmpty()) {
                return oz
            } else {
                val bp = LazyUtil.create(
                    LazyMode.NONE,
                    DeferredValue(oz, false, cv, 3)
                )
                return ExecutionScope(oz.owner as ScopeOwner, oz.handler as ScopeHandler, bp)
            }
        }

        /**
         * Builds the [MeasuredItem] at index [i], measuring its children with [l] unless
         * [wl] already holds them.
         */
        @JvmStatic
        fun createItem(ms: MeasurableProvider, i: Int, l: Long, o: KeyIndexMap, l1: Long, o1: Orientation, kj: Alignment, mn: LayoutDirection, i1: Int, wl: PlaceableCache): MeasuredItem {
            val e = o.getKey(i)
            // wl caches placeables per index. The first call for an index measures each measurable
            // with constraints l and stores the list, and later calls for that index reuse it
            // without measuring again.
            var list = wl.get(i) as List<*>?
            if (list == null) {
                val list1 = ms.measurables(i)
                val size = list1.size
                val list2 = ArrayList<Any?>(size)
                for (i2 in 0 until size) {
                    list2.add((list1[i2] as Measurable).measure(l))
                }
                wl.put(i, list2)
                list = list2
            }

            // l1 and i1 are passed through to the item unchanged, together with the key looked up
            // for index i.
            return MeasuredItem(i, i1, list, l1, e, o1, kj, mn)
        }

        // Clamps both ends of the packed range [l] to 0..[i]
        @JvmStatic
        fun clampRange(i: Int, l: Long): Long {
            val c = RangeConstants.DEFAULT
            // start is read from the high half and end from the low half, and a negative half
            // becomes 0 before the min with i is taken.
            val i1 = (l shr 32).toInt()
            val i3 = Math.min(if (i1 < 0) 0 else i1, i)
            val low = (l and 0xFFFFFFFFL).toInt()
            var i2 = low
            if (i2 < 0) {
                i2 = 0
            }
            val i4 = Math.min(i2, i)
            // If neither end moved, l is returned as it is. Example: i = 5 with start 3 and end 9
            // gives packRange(3, 5).
            return if (i3 == i1 && i4 == low) l else packRange(i3, i4)
        }

        @JvmStatic
        fun applyStateTint(layout: TextInputLayout, button: CheckableImageButton, o: ColorStateList?) {
            val drawable: Drawable? = button.getDrawable()
            // Only a present drawable with a stateful list is changed; otherwise nothing happens.
            // The color for the joined layout-then-button state is applied as one fixed color.
            if (button.getDrawable() != null && o != null && o.isStateful()) {
                val drawableState = layout.getDrawableState()
                val drawableState1: IntArray = button.getDrawableState()
                val length: Int = drawableState.size
                val is1: IntArray =
                    Arrays.copyOf(drawableState, drawableState.size + drawableState1.size)
                System.arraycopy(drawableState1, 0, is1, length, drawableState1.size)
                val colorForState = o.getColorForState(is1, o.defaultColor)
                val mutate: Drawable = drawable!!.mutate()
                mutate.setTintList(ColorStateList.valueOf(colorForState))
                // Unlike applyIconTint, this always sets the mutated drawable on the button again.
                button.setImageDrawable(mutate)
            }

        }

        // Hands a new holder to the session's target, then closes the session with any failure
        @JvmStatic
        suspend fun awaitSafely(a: Session): Any? {
            var cause: Throwable? = null
            try {
                val dispatcherWrapper = ResultHolder()
                // The holder is returned right after accept. A throw is kept as cause and
                // rethrown, and the finally block closes the session with that cause, or with null
                // on success.
                a.target.accept(dispatcherWrapper)
                return dispatcherWrapper
            } catch (t: Throwable) {
                cause = t
                throw t
            } finally {
                CloseUtil.closeFinally(a, cause)
            }
        }

    }
}
