/*
 * Packs many unrelated one-argument lambdas into one Function1. The case number is fixed at
 * construction and, with two captured values, decides what invoke does with its single argument.
 * The secondary constructors set the case number and argument order for cases 23, 17 and 12. The
 * cases cover accessibility listener setup on resume, drag velocity dispatch, drawing over
 * content, cleanup when a job completes, semantics setup, text insertion, native database schema
 * configuration and DAO inserts. The class keeps no mutable state of its own. Each case casts the
 * captured values to the types it expects, so a mismatched pair throws ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.os.Build
import android.view.View
import android.view.accessibility.AccessibilityManager
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import com.daltanor.audio.ui.components.updateTooltipPosition
import com.daltanor.audio.ui.components.about.updateInput
import com.daltanor.audio.ui.product.dashboard.components.FeatureVListRowWidgetUiItem
import com.daltanor.audio.ui.product.dashboard.components.onBlockedButtonClick
import com.daltanor.audio.ui.product.dashboard.components.onSwitchToggled
import com.daltanor.audio.ui.product.equalizer.custom.CustomEqualizerSheetViewModel
import com.daltanor.audio.ui.product.equalizer.custom.bindLifecycleObserver
import com.daltanor.audio.ui.product.info.InfoViewModel
import com.daltanor.audio.ui.product.info.observeLifecycle
import com.daltanor.data.room.dao.JsonCacheDao_Impl
import com.daltanor.data.room.dao.KnownDeviceDao_Impl
import com.daltanor.data.room.entity.RoomJsonCacheEntity
import io.github.xilinjia.krdb.internal.interop.LongPointerWrapper
import io.github.xilinjia.krdb.internal.interop.NativePointer
import io.github.xilinjia.krdb.internal.interop.realm_class_info_t
import io.github.xilinjia.krdb.internal.interop.realm_property_info_t
import io.github.xilinjia.krdb.internal.interop.realmcJNI
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

// Shared callback: caseIndex selects which body runs, firstArg and secondArg are its captured values.
class SelectorCallback(
    val caseIndex: Int,
    val firstArg: Any?,
    val secondArg: Any?,
) : Function1<Any?, Any?> {

    /**
     * Stores tooltipSize first and view second, the order case 23 reads them back in. Swapping
     * them would fail the casts.
     */
    constructor(view: View, tooltipSize: MutableState<IntSize?>) : this(23, tooltipSize, view)

    /**
     * Only rq and pz are kept, for case 17. The flag and the three strings are accepted but not
     * stored.
     */
    constructor(
        flag: Boolean,
        text: String,
        secondText: String,
        thirdText: String,
        rq: DropdownState,
        pz: ActionContext,
    ) : this(17, rq, pz)

    /**
     * Selects case 12 with the class map and schema mode. The updater is not stored.
     */
    constructor(xu: ConcurrentTableMap, uh: SchemaMode, updater: ComposeUpdater) : this(12, xu, uh)

    /**
     * Side-effect cases return Unit, the filter and text cases return a Boolean, and the effect
     * cases return a wrapper object. The delegating cases return whatever the called function
     * returns. Any caseIndex outside 0 to 28, negatives included, falls to the else branch.
     */
    override operator fun invoke(p0: Any?): Any? {
        return when (caseIndex) {
            0 -> updateInput(firstArg as MutableState<Int?>, secondArg as MutableState<MotionProgress?>, p0 as String)
            1 -> {
                val zl = firstArg as ChromaFlow
                val di = secondArg as FlowCollector3
                val e = p0 as Throwable?
                (zl as ChromaFlowImpl).release(di)
                Unit
            }
            2 -> {
                val cz = firstArg as AccessibilityState
                val manager = secondArg as AccessibilityManager
                // Only ON_RESUME does anything. Every other lifecycle event leaves the listeners
                // untouched.
                if ((p0 as LifecycleEvent?) == LifecycleEvent.ON_RESUME) {
                    val state = cz.enabledState
                    // Each state is seeded from the manager before its listener is registered. The
                    // current value is then visible even if no change event ever arrives.
                    state.value = manager.isEnabled()
                    manager.addAccessibilityStateChangeListener(cz)
                    val d = cz.touchListener
                    if (d != null) {
                        d.state.value = manager.isTouchExplorationEnabled()
                        manager.addTouchExplorationStateChangeListener(d)
                    }
                    // The services-state listener is wired only on API 33 and above, and only if
                    // it exists.
                    if (Build.VERSION.SDK_INT >= 33) {
                        val e = cz.serviceListener
                        if (e != null) {
                            e.active.value = AccessibilityState.readActive(manager)
                            e.enabled.value = AccessibilityState.readEnabled(manager)
                            AccessibilityManagerCompat.addServicesStateListener(
                                manager,
                                AccessibilityServicesStateListenerCompat.wrap(e)
                            )
                        }
                    }
                }
                Unit
            }
            3 -> {
                val zi1 = firstArg as ScrollableState
                val fj1 = secondArg as AnchoredDragTracker
                val bl = (p0 as TimestampedFlag).timeMillis
                // Reversed scrolling flips the sign of both packed velocity components before one
                // axis is picked.
                val h = if (zi1.shouldReverseDirection()) {
                    VelocityMath.times(bl, -1.0f)
                } else {
                    VelocityMath.times(bl, 1.0f)
                }
                // The packed value holds x in the high and y in the low 32 bits.
                val f = Float.fromBits(
                    (if (zi1.orientation == Orientation.Vertical) h and 0xffffffffL else h shr 32).toInt()
                )
                // Example: a packed velocity of x=2.0, y=5.0 on a vertical state yields 5.0, or
                // -5.0 when reversed. That value is mapped through the state's source before it
                // reaches the tracker.
                AnchoredDragTracker.dispatch(fj1, zi1.source.transform(f))
                Unit
            }
            4 -> {
                val wb: DisposableHolder = firstArg as DisposableHolder
                val xb: DeferredHolder2 = secondArg as DeferredHolder2
                val p02 = p0 as ResultValue2?
                val handle = wb.handle
                // Disposes the pending handle and completes the waiting deferred. Both fields are
                // then cleared, so a repeated call finds nulls and does nothing more.
                if (handle != null) {
                    handle.dispose()
                }
                wb.handle = null
                val deferred = xb.deferred
                if (deferred != null) {
                    deferred.complete(Unit)
                }
                xb.deferred = null
                Unit
            }
            5 -> {
                val hc: ChildScope2 = firstArg as ChildScope2
                val xd: CallbackTask2 = secondArg as CallbackTask2
                val pb = p0 as DisposableEffectScope?
                hc.attach(xd)
                // Attaches xd to hc, then returns a case-0 ScopeWrapper holding the same pair.
                ScopeWrapper(0, hc, xd)
            }
            6 -> {
                val bk = firstArg as SelectionSnapshot?
                val function = secondArg as Function1<Any?, Any?>
                val bk1 = p0 as SelectionSnapshot?
                if (bk != bk1) {
                    // The callback runs only when the new snapshot differs by equals from the
                    // captured one. Two nulls or two equal snapshots are skipped.
                    function.invoke(bk1)
                }
                Unit
            }
            7 -> {
                val un1 = firstArg as ColorPaint2
                val ho = secondArg as BrushValue
                val ho1 = (p0 as ScopeCast) as DrawScope
                // The content is drawn first so that the path is painted on top of it.
                ho1.drawContent()
                DrawScopeDefaults.drawPath(ho1, un1, ho, 0.0f, null, 60)
                Unit
            }
            8 -> {
                val x = firstArg as BrushState
                val ho = secondArg as BrushValue
                val ho1 = (p0 as ScopeCast) as DrawScope
                ho1.drawContent()
                // Same as case 7, except the path is read from the BrushState at draw time, so a
                // changed path shows on the next draw.
                DrawScopeDefaults.drawPath(ho1, x.path, ho, 0.0f, null, 60)
                Unit
            }
            9 -> {
                // Removes the listener from the store whether or not the completion cause is null.
                val f = firstArg as NativeValueScope
                val fl = secondArg as ListenerArg
                val e = p0 as Throwable?
                (f.store2 as ListenerStore).remove(fl)
                Unit
            }
            10 -> {
                val ru = firstArg as ModifierTarget
                val ty = secondArg as BooleanRef
                val accepted = (p0 as VisitorFilter).acceptValue(ru)
                // The flag is sticky: once any visit accepts, it stays true. The result is its
                // negation, so the walk goes on only while nothing has matched. Example: ty false
                // and accepted true gives z=true and returns false.
                val z = ty.value || accepted
                ty.value = z
                !z
            }
            11 -> {
                val ee = firstArg as SemanticsKey
                val ty = secondArg as BooleanRef
                // Same sticky-flag rule as case 10, but it matches the semantics key through
                // acceptElement.
                val accepted = (p0 as VisitorFilter).acceptElement(ee)
                val z = ty.value || accepted
                ty.value = z
                !z
            }
            12 -> {
                val xu = firstArg as ConcurrentTableMap
                val uh = secondArg as SchemaMode
                val pointer = p0 as NativePointer<*>
                run {
                    // Configures the native database config behind the pointer in place. It sets
                    // the path, schema mode and a fixed schema version, then a schema built from
                    // every class in xu.
                    val property = xu.path
                    val wrapper = pointer as LongPointerWrapper<*>
                    val configPtr = wrapper.ptr
                    val version = NativeLibraryInfo.version
                    realmcJNI.realm_config_set_path(configPtr, property)
                    realmcJNI.realm_config_set_schema_mode(wrapper.ptr, uh.nativeValue)
                    realmcJNI.realm_config_set_schema_version(wrapper.ptr, 12L)
                    // Each class contributes its class info and its properties sorted by
                    // OrderingComparator(10). That sorted order is the order in which they are
                    // written into the native property array.
                    val arrayList = xu.classes.values.map { rv ->
                        val uu = rv.io_realm_kotlin_schema()
                        Pair(uu.classInfo2, uu.properties3.sortedWith(OrderingComparator(10)))
                    }
                    val size = arrayList.size
                    val version2 = NativeLibraryInfo.version
                    val newClassArray = realmcJNI.new_classArray(size)
                    // A zero native allocation is kept as a null holder. The SWIG getCPtr helper
                    // turns that holder back into a zero pointer in later calls.
                    val classArrayHolder = if (newClassArray == 0L) null else realm_class_info_t(newClassArray, false)
                    val newPropertyArrayArray = realmcJNI.new_propertyArrayArray(size)
                    val propertyArrayArrayHolder = if (newPropertyArrayArray == 0L) null else run {
                        val holder = LongHolder()
                        holder.value = newPropertyArrayArray
                        holder
                    }
                    var classIndex = 0
                    for (item in arrayList) {
                        val classInfo2 = item.component1()
                        val properties = item.component2()
                        // Computed properties are counted apart. With 5 properties of which 2 are
                        // computed, num_properties is 3 and num_computed_properties is 2, while
                        // all 5 still go into the array.
                        val computedCount = properties.count { it.isComputed }
                        val classInfo = realm_class_info_t()
                        realmcJNI.realm_class_info_t_name_set(
                            classInfo.swigCPtr,
                            classInfo,
                            classInfo2.name
                        )
                        realmcJNI.realm_class_info_t_primary_key_set(
                            classInfo.swigCPtr,
                            classInfo,
                            classInfo2.primaryKey2
                        )
                        realmcJNI.realm_class_info_t_num_properties_set(
                            classInfo.swigCPtr,
                            classInfo,
                            (properties.size - computedCount).toLong()
                        )
                        realmcJNI.realm_class_info_t_num_computed_properties_set(
                            classInfo.swigCPtr,
                            classInfo,
                            computedCount.toLong()
                        )
                        // Each class takes a fresh key from KeyFactory.getNextKey.
                        val key = KeyFactory.getNextKey()
                        realmcJNI.realm_class_info_t_key_set(
                            classInfo.swigCPtr,
                            classInfo,
                            key
                        )
                        realmcJNI.realm_class_info_t_flags_set(
                            classInfo.swigCPtr,
                            classInfo,
                            classInfo2.flags
                        )
                        val newPropertyArray = realmcJNI.new_propertyArray(properties.size)
                        val propertyArrayHolder =
                            if (newPropertyArray == 0L) null else realm_property_info_t(
                                newPropertyArray,
                                false
                            )
                        var index = 0
                        for (next in properties) {
                            val newPropertyInfo = realmcJNI.new_realm_property_info_t()
                            // The property info is created as owning its native memory and is
                            // filled field by field before it is stored at slot index.
                            val propertyInfo = realm_property_info_t(newPropertyInfo, true)
                            realmcJNI.realm_property_info_t_name_set(
                                propertyInfo.swigCPtr,
                                propertyInfo,
                                next.name
                            )
                            realmcJNI.realm_property_info_t_public_name_set(
                                propertyInfo.swigCPtr,
                                propertyInfo,
                                next.publicName
                            )
                            realmcJNI.realm_property_info_t_type_set(
                                propertyInfo.swigCPtr,
                                propertyInfo,
                                next.type.nativeValue
                            )
                            realmcJNI.realm_property_info_t_collection_type_set(
                                propertyInfo.swigCPtr,
                                propertyInfo,
                                next.collectionType.nativeValue
                            )
                            realmcJNI.realm_property_info_t_link_target_set(
                                propertyInfo.swigCPtr,
                                propertyInfo,
                                next.linkTarget
                            )
                            realmcJNI.realm_property_info_t_link_origin_property_name_set(
                                propertyInfo.swigCPtr,
                                propertyInfo,
                                next.linkOriginPropertyName
                            )
                            val key2 = (KeyFactory.cachedKey.value as PrimaryKeyValue).key
                            realmcJNI.realm_property_info_t_key_set(
                                propertyInfo.swigCPtr,
                                propertyInfo,
                                key2
                            )
                            realmcJNI.realm_property_info_t_flags_set(
                                propertyInfo.swigCPtr,
                                propertyInfo,
                                next.flags
                            )
                            realmcJNI.propertyArray_setitem(
                                realm_property_info_t.getCPtr(propertyArrayHolder),
                                propertyArrayHolder,
                                index,
                                propertyInfo.swigCPtr,
                                propertyInfo
                            )
                            index++
                        }
                        // The class and its property array share classIndex, so entry i in both
                        // arrays describes the same class.
                        realmcJNI.classArray_setitem(
                            realm_class_info_t.getCPtr(classArrayHolder),
                            classArrayHolder,
                            classIndex,
                            classInfo.swigCPtr,
                            classInfo
                        )
                        realmcJNI.propertyArrayArray_setitem(
                            propertyArrayArrayHolder?.value ?: 0L,
                            classIndex,
                            realm_property_info_t.getCPtr(propertyArrayHolder),
                            propertyArrayHolder
                        )
                        classIndex++
                    }
                    // The native class and property arrays are released whether or not the schema was created.
                    val schemaPointer = try {
                        // realm_schema_new receives size classes and their parallel property
                        // arrays. The try ensures the finally below runs even if this call throws.
                        val newSchema = realmcJNI.realm_schema_new(
                            realm_class_info_t.getCPtr(classArrayHolder),
                            classArrayHolder,
                            size.toLong(),
                            propertyArrayArrayHolder?.value ?: 0L
                        )
                        LongPointerWrapper<Nothing>(newSchema)
                    } finally {
                        for (cleanupIndex in 0 until size) {
                            val classItem = realmcJNI.classArray_getitem(
                                realm_class_info_t.getCPtr(classArrayHolder),
                                classArrayHolder,
                                cleanupIndex
                            )
                            val classInfo = realm_class_info_t(classItem, true)
                            val propertyArrayItem = realmcJNI.propertyArrayArray_getitem(
                                propertyArrayArrayHolder?.value ?: 0L,
                                cleanupIndex
                            )
                            val propertyArray =
                                if (propertyArrayItem == 0L) null else realm_property_info_t(propertyArrayItem, false)
                            // The count read back is num_properties plus num_computed_properties,
                            // which equals properties.size as written above. Every filled slot is
                            // therefore cleaned up.
                            val numProperties =
                                realmcJNI.realm_class_info_t_num_properties_get(classInfo.swigCPtr, classInfo)
                            val totalProperties = realmcJNI.realm_class_info_t_num_computed_properties_get(
                                classInfo.swigCPtr,
                                classInfo
                            ) + numProperties
                            for (propertyIndex in 0L until totalProperties) {
                                val propertyItem = realmcJNI.propertyArray_getitem(
                                    realm_property_info_t.getCPtr(propertyArray),
                                    propertyArray,
                                    propertyIndex.toInt()
                                )
                                val propertyInfo = realm_property_info_t(propertyItem, true)
                                // Each property is cleaned and then deleted before its array is
                                // freed. The outer arrays are freed last, once all classes are
                                // done.
                                realmcJNI.realm_property_info_t_cleanup(propertyInfo.swigCPtr, propertyInfo)
                                propertyInfo.delete()
                            }
                            realmcJNI.delete_propertyArray(realm_property_info_t.getCPtr(propertyArray), propertyArray)
                            realmcJNI.realm_class_info_t_cleanup(classInfo.swigCPtr, classInfo)
                            classInfo.delete()
                        }
                        realmcJNI.delete_propertyArrayArray(propertyArrayArrayHolder?.value ?: 0L)
                        realmcJNI.delete_classArray(realm_class_info_t.getCPtr(classArrayHolder), classArrayHolder)
                    }
                    // The new schema is attached only after the temporary arrays have been
                    // released.
                    realmcJNI.realm_config_set_schema(wrapper.ptr, schemaPointer.ptr)
                    realmcJNI.realm_config_set_max_number_of_active_versions(
                        wrapper.ptr,
                        Long.MAX_VALUE
                    )
                    // Backlink handling is switched off and the database is configured as on-disk
                    // rather than in-memory.
                    realmcJNI.realm_config_set_automatic_backlink_handling(wrapper.ptr, false)
                    realmcJNI.realm_config_set_in_memory(wrapper.ptr, false)
                }
                // Returns the same pointer it was given, now configured.
                pointer
            }
            13 -> {
                val xu = firstArg as ButtonState
                val ho = secondArg as BrushValue
                val ho1 = (p0 as ScopeCast) as DrawScope
                ho1.drawContent()
                // The highlight rectangle is drawn over the content only while the button is
                // hovered or pressed. Otherwise only the content is drawn.
                if ((xu.hoveredState.value as Boolean) || (xu.pressedState.value as Boolean)) {
                    DrawScopeDefaults.drawRect(ho1, ho, 0L, 0L, 0.0f, null, 126)
                }
                Unit
            }
            14 -> {
                val so = firstArg as GestureState2
                val xt1 = p0 as InputText
                var handled = false
                // Input is taken only when the state is unlocked and ready. The Boolean result
                // tells the caller whether it was handled.
                if (!so.locked && so.ready) {
                    val e = so.button.inputSession
                    if (e != null) {
                        // With an active input session, the text goes through the edit processor
                        // with a default handler first and the key input second. The resulting
                        // snapshot is pushed to the session and to onValueChange.
                        val list = listOf<KeyHandler>(DefaultKeyHandler(), KeyInputResult(xt1, 1))
                        val button = so.button
                        val editProcessor = button.editProcessor
                        val onValueChange = button.onValueChange
                        val snapshot = editProcessor.applyEdits(list)
                        e.applyEvent(null, snapshot)
                        onValueChange.invoke(snapshot)
                    } else {
                        val d = so.selection
                        val text = d.annotatedText.text
                        val range = d.range
                        val rangeMarker = TextRangeStatics.marker
                        // The range packs its start in the high and its end in the low 32 bits.
                        val h = text.replaceRange((range shr 32).toInt(), (range and 0xffffffffL).toInt(), xt1)
                            .toString()
                        // Without a session, the selected range is replaced directly and the
                        // cursor collapses after the inserted text. For text abcd, range 1..3 and
                        // input XY, the result is aXYd with the cursor at 3.
                        val start = (so.selection.range shr 32).toInt()
                        val cursor = xt1.text.length + start
                        val packed = ViewUtils.packRange(cursor, cursor)
                        so.button.onValueChange.invoke(SelectionSnapshot(h, 4, packed))
                    }
                    handled = true
                }
                handled
            }
            15 -> bindLifecycleObserver(
                firstArg as LifecycleOwner,
                secondArg as CustomEqualizerSheetViewModel,
                p0 as DisposableEffectScope
            )
            16 -> {
                val ge = firstArg as FloatCallback
                val ve = secondArg as DragGestureNode
                val bl = (p0 as TimestampedFlag).timeMillis
                // Works like case 3, but the chosen axis value goes straight to ge, with no source
                // transform or tracker.
                val h = if (ve.reverseDirection) {
                    VelocityMath.times(bl, -1.0f)
                } else {
                    VelocityMath.times(bl, 1.0f)
                }
                val orientation = ve.orientation
                val a2 = DragGestureDefaults.instance
                ge.invoke(
                    Float.fromBits(
                        (if (orientation == Orientation.Vertical) h and 0xffffffffL else h shr 32).toInt()
                    )
                )
                Unit
            }
            17 -> {
                val rq = firstArg as DropdownState
                val pz = secondArg as ActionContext
                val receiver = p0 as SemanticsPropertyReceiver
                // Marks the node as a dropdown list and routes clicks to a DropdownClickAction
                // built over the captured state and context.
                receiver.role = Role.DropdownList
                receiver.onClick(action = DropdownClickAction(rq, pz))
                Unit
            }
            18 -> {
                val view = firstArg as View
                val function = secondArg as Function0<Unit>
                val pb = p0 as DisposableEffectScope?
                val viewHolder = ViewHolder2(view, function)
                // Returns a case-8 Wrapper around a holder that pairs the view with the callback.
                Wrapper(8, viewHolder)
            }
            19 -> onBlockedButtonClick(
                firstArg as FeatureVListRowWidgetUiItem.Button,
                secondArg as Function1<Any?, Any?>,
                p0
            )
            // Casts and forwards. The callback is firstArg here, whereas case 19 takes it from
            // secondArg.
            20 -> onSwitchToggled(
                firstArg as Function1<Any?, Any?>,
                secondArg as FeatureVListRowWidgetUiItem.Switch,
                p0 as Boolean
            )
            21 -> {
                // Same release as case 1, but with a token instead of a collector.
                val zl = firstArg as ChromaFlow
                val token = secondArg as FlowCollectorToken
                val e = p0 as Throwable?
                (zl as ChromaFlowImpl).release(token)
                Unit
            }
            22 -> {
                // Cancels the scheduled task on its handler whether or not a completion cause is
                // given.
                val jj: HandlerHolder = firstArg as HandlerHolder
                val fc1: ScheduledTask = secondArg as ScheduledTask
                val e = p0 as Throwable?
                jj.handler.removeCallbacks(fc1)
                Unit
            }
            23 -> updateTooltipPosition(
                secondArg as View,
                firstArg as MutableState<IntSize?>,
                p0 as RequestConfig
            )
            24 -> {
                val un1 = firstArg as ColorPaint2
                val lu = secondArg as AnimatedPainter
                val ho = (p0 as ScopeCast) as DrawScope
                ho.drawContent()
                val animation = lu.colorAnimation
                // The color is read from the animation's current value at draw time, so each frame
                // paints with the animated color.
                val color = (animation.currentValue() as BoxedColor).packed
                DrawScopeDefaults.drawPath(ho, un1, SolidBrush(color), 0.0f, null, 60)
                Unit
            }
            25 -> {
                val gv = firstArg as FocusState
                val dv = secondArg as FocusTarget
                val pb = p0 as DisposableEffectScope?
                gv.targets.add(dv)
                // Registers the target and marks focus active before returning a case-2
                // ScopeWrapper over the pair.
                gv.activeState.value = true
                ScopeWrapper(2, gv, dv)
            }
            26 -> observeLifecycle(
                firstArg as LifecycleOwner,
                secondArg as InfoViewModel,
                p0 as DisposableEffectScope
            )
            // Cases 27 and 28 and the else branch forward to the DAO insert helpers, passing p0 as
            // the statement source.
            27 -> JsonCacheDao_Impl.insertEntities(
                firstArg as JsonCacheDao_Impl,
                secondArg as List<RoomJsonCacheEntity>,
                p0 as StatementSource
            )
            28 -> JsonCacheDao_Impl.insertEntity(
                firstArg as JsonCacheDao_Impl,
                secondArg as RoomJsonCacheEntity,
                p0 as StatementSource
            )
            else -> KnownDeviceDao_Impl.insertDevices(
                firstArg as KnownDeviceDao_Impl,
                secondArg as List<Nothing>,
                p0 as StatementSource
            )
        }
    }
}
