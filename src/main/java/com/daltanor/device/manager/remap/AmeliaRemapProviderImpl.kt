/*
 * Keeps the left and right earbud button-remap settings for a two-bud device and exposes them as a
 * StateFlow of gesture lists. Each bud has its own provider and read/write handler, and every
 * read, write or reset goes through the handlers on the single-thread context, primary before
 * secondary. After that step, updateRemapState rebuilds the state from the payloads the handlers
 * hold. Because primaryBleProvider.isLeft() decides which handler is the left bud, each left/right
 * choice is routed through it. A change rewrites one copy of a bud's payload, which is laid out as
 * rows of bytes with one column per touch event.
 */
package com.daltanor.device.manager.remap

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.data.datasource.common.TWSBleProvider
import com.daltanor.common.R
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.FeatureIds
import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.action.RemapUIAction
import com.daltanor.device.mapper.RemapListToGestureListMapper
import com.daltanor.device.mapper.RemapMapper
import com.daltanor.device.model.remap.CallFunction
import com.daltanor.device.model.remap.CallFunctionSelected
import com.daltanor.device.model.remap.CommonFunction
import com.daltanor.device.model.remap.CommonFunctionSelected
import com.daltanor.device.model.remap.RemapCategory
import com.daltanor.device.model.remap.RemapFunction
import com.daltanor.device.model.remap.RemapFunctionSelected
import com.daltanor.device.model.remap.RemapItem
import com.daltanor.device.model.remap.RemapTouchEvent
import com.daltanor.device.state.RemapState
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.daltanor.device.model.remap.RemapList
import timber.log.Timber

/**
 * The primary provider's isLeft() result decides whether the primary handler is treated as the
 * left or the right bud, and the secondary pair takes the other side. Both handlers default to
 * fresh RemapReadWriteHandlerImpl instances, so each bud keeps its own payload.
 */
open class AmeliaRemapProviderImpl(
    private val primaryBleProvider: TWSBleProvider,
    private val secondaryBleProvider: BleProvider,
    private val primaryRemapReadWriteHandler: RemapReadWriteHandler = RemapReadWriteHandlerImpl(),
    private val secondaryRemapReadWriteHandler: RemapReadWriteHandler = RemapReadWriteHandlerImpl(),
    private val coroutineScopes: CoroutineScopes,
    private val textUtils: TextUtils,
) : RemapProvider {

    /**
     * Holds the gesture list and the isDefault flag; only updateRemapState writes to it.
     */
    private val _remapState = MutableStateFlow(RemapState())

    /**
     * The open members below default to empty values and can be overridden. With an empty
     * sortedList, updateRemapState filters out every parsed item.
     */
    open val rightDefaultByteArray: ByteArray = byteArrayOf()
    override val remapState: StateFlow<RemapState> get() = _remapState

    open val commonFunctions: Array<CommonFunction> get() = arrayOf()
    open val supportedCommonFunctions: List<CommonFunction> = emptyList()
    open val doubleTapFunctions: List<CommonFunction> = emptyList()
    open val callFunctions: Array<CallFunction> get() = arrayOf()
    open val touchEvents: List<RemapTouchEvent> get() = emptyList()

    open val leftDefaultByteArray: ByteArray = byteArrayOf()
    open val sortedList: List<RemapTouchEvent> = emptyList()

    /**
     * These are assigned only in updateRemapState, so getRemapItemByTouchEvent must not run before
     * that method has run once, or reading the lateinit fields throws.
     */
    private lateinit var leftList: List<RemapItem>
    private lateinit var rightList: List<RemapItem>

    /**
     * Actions other than SetRemap and ResetRemap are ignored.
     */
    override fun sendAction(action: RemapUIAction) {
        when (action) {
            is RemapUIAction.SetRemap -> setRemap(action)
            is RemapUIAction.ResetRemap -> resetRemap()
            else -> {}
        }
    }

    override fun updateRemapState() {
        val mapper = RemapMapper(
            touchEvents = touchEvents,
            callFunctions = callFunctions,
            commonFunctions = commonFunctions,
        )
        // Parses each handler's current payload and keeps only the items whose touch event appears
        // in sortedList.
        val primaryList = mapper.getParsedList(primaryRemapReadWriteHandler.getRemapPayload())
            .filter { it.remapTouchEvent in sortedList }
        val secondaryList = mapper.getParsedList(secondaryRemapReadWriteHandler.getRemapPayload())
            .filter { it.remapTouchEvent in sortedList }

        // Maps the primary and secondary lists onto ears. For example, if the primary bud reports
        // isLeft() false, primaryList becomes rightList and secondaryList becomes leftList.
        leftList = if (primaryBleProvider.isLeft()) {
            primaryList
        } else {
            secondaryList
        }
        rightList = if (primaryBleProvider.isLeft()) {
            secondaryList
        } else {
            primaryList
        }

        val gestureListMapper = RemapListToGestureListMapper()
        val entity = RemapList(
            leftEarBudRemapItemList = leftList.takeIf { it.isNotEmpty() } ?: emptyList(),
            rightEarBudRemapItemList = rightList.takeIf { it.isNotEmpty() } ?: emptyList(),
            sortedList = if (sortedList.isEmpty()) emptyList() else sortedList,
        )
        val remapGestureList = gestureListMapper.mapFromEntity(entity)

        // The state counts as default only when both payloads equal their side's default bytes.
        // The comparison is mirrored when the primary bud is the right one, so the primary payload
        // is checked against rightDefaultByteArray.
        val isAllDefault = if (primaryBleProvider.isLeft()) {
            primaryRemapReadWriteHandler.getRemapPayload().contentEquals(leftDefaultByteArray) &&
                    secondaryRemapReadWriteHandler.getRemapPayload().contentEquals(rightDefaultByteArray)
        } else {
            primaryRemapReadWriteHandler.getRemapPayload().contentEquals(rightDefaultByteArray) &&
                    secondaryRemapReadWriteHandler.getRemapPayload().contentEquals(leftDefaultByteArray)
        }

        _remapState.update {
            it.copy(
                remapGestureList = remapGestureList,
                isDefault = isAllDefault,
            )
        }
    }

    /**
     * Loads both payloads from the devices in order on the single-thread context, then rebuilds
     * the state on the default scope once both reads have finished.
     */
    private fun readRemap() {
        coroutineScopes.default.launch {
            withContext(coroutineScopes.singleThread.coroutineContext) {
                primaryRemapReadWriteHandler.getRemap(primaryBleProvider)
                secondaryRemapReadWriteHandler.getRemap(secondaryBleProvider)
            }
            updateRemapState()
        }
    }

    /**
     * Chooses the default arrays by side so that the primary handler receives the default for
     * whichever ear it is. For example, a right primary gets rightDefaultByteArray. The writes are
     * followed by a state rebuild.
     */
    private fun resetRemap() {
        coroutineScopes.default.launch {
            val (left, right) = if (primaryBleProvider.isLeft()) {
                leftDefaultByteArray to rightDefaultByteArray
            } else {
                rightDefaultByteArray to leftDefaultByteArray
            }
            withContext(coroutineScopes.singleThread.coroutineContext) {
                primaryRemapReadWriteHandler.setRemap(
                    primaryBleProvider,
                    left
                )
                secondaryRemapReadWriteHandler.setRemap(
                    secondaryBleProvider,
                    right
                )
            }
            updateRemapState()
        }
    }

    /**
     * Runs in the background and exits early on an unknown touch event ordinal or a function id
     * that maps to CommonFunction.NULL. The !! after the first check cannot fail, because a null
     * value has already returned from the launch.
     */
    private fun setRemap(action: RemapUIAction.SetRemap) {
        coroutineScopes.default.launch {
            val isPrimaryLeft = primaryBleProvider.isLeft()

            val touchEvent = RemapTouchEvent.fromOrdinal(action.touchEventOrdinal).also {
                if (it == null) {
                    Timber.e("Invalid touch event ordinal")
                    return@launch
                }
            }!!

            val remapFunction = RemapFunction.fromId(action.remapFunctionId).also {
                if (it == CommonFunction.NULL) {
                    Timber.e("Invalid remap function id")
                    return@launch
                }
            }

            // Picks the handler whose ear matches the requested one. For example, a left request
            // with a left primary uses the primary payload, and a left request with a right
            // primary uses the secondary payload.
            val byteArray = getByteArrayFromTouchEventAndRemapFunction(
                touchEvent = touchEvent,
                remapFunction = remapFunction,
                byteArray = if (action.isLeftEarBud == isPrimaryLeft) {
                    primaryRemapReadWriteHandler.getRemapPayload()
                } else {
                    secondaryRemapReadWriteHandler.getRemapPayload()
                },
            )

            // The same ear test picks which device receives the edited payload, and the write is
            // serialized on the single-thread context.
            withContext(coroutineScopes.singleThread.coroutineContext) {
                if (action.isLeftEarBud == isPrimaryLeft) {
                    primaryRemapReadWriteHandler.setRemap(primaryBleProvider, byteArray)
                } else {
                    secondaryRemapReadWriteHandler.setRemap(secondaryBleProvider, byteArray)
                }
            }

            withContext(coroutineScopes.ui.coroutineContext) {
                updateRemapState()
            }
        }
    }

    /**
     * Returns an edited copy of the payload in which only the touch event's column changes. An
     * empty input returns an empty array. Call functions write rows 0 to 3, common functions write
     * rows 4 and 5, and any other RemapFunction type throws IllegalStateException.
     */
    open fun getByteArrayFromTouchEventAndRemapFunction(
        touchEvent: RemapTouchEvent,
        remapFunction: RemapFunction,
        byteArray: ByteArray,
    ): ByteArray {

        if (byteArray.isEmpty()) {
            Timber.e("[getByteArrayFromTouchEventAndRemapFunction] Empty byte array received")
            return byteArrayOf()
        }
        // The clone keeps the handler's stored payload untouched until the edited copy is written
        // back through setRemap.
        val mutableList = byteArray.clone()

        // The touch event's ordinal is the column index in every row.
        val dataRow = touchEvent.ordinal

        when (remapFunction) {
            is CallFunction -> {
                when (remapFunction) {
                    // ANSWER and END_CALL write the same four-row pattern: ANSWER in row 0,
                    // END_CALL in row 1, and DISABLE in rows 2 and 3.
                    CallFunction.ANSWER, CallFunction.END_CALL -> {
                        setValue(0, dataRow, CallFunction.ANSWER.value, mutableList)
                        setValue(1, dataRow, CallFunction.END_CALL.value, mutableList)
                        setValue(2, dataRow, CallFunction.DISABLE.value, mutableList)
                        setValue(3, dataRow, CallFunction.DISABLE.value, mutableList)
                    }

                    // Rows 0 and 1 are disabled, row 2 gets ANSWER_AND_SWITCH_TO_NEW_CALL and row
                    // 3 gets SWITCH_CALL.
                    CallFunction.ANSWER_AND_SWITCH_TO_NEW_CALL -> {
                        setValue(0, dataRow, CallFunction.DISABLE.value, mutableList)
                        setValue(1, dataRow, CallFunction.DISABLE.value, mutableList)
                        setValue(
                            2,
                            dataRow,
                            CallFunction.ANSWER_AND_SWITCH_TO_NEW_CALL.value,
                            mutableList
                        )
                        setValue(3, dataRow, CallFunction.SWITCH_CALL.value, mutableList)
                    }

                    // REJECT goes into rows 0 and 2, and rows 1 and 3 are disabled.
                    CallFunction.REJECT -> {
                        setValue(0, dataRow, CallFunction.REJECT.value, mutableList)
                        setValue(1, dataRow, CallFunction.DISABLE.value, mutableList)
                        setValue(2, dataRow, CallFunction.REJECT.value, mutableList)
                        setValue(3, dataRow, CallFunction.DISABLE.value, mutableList)
                    }

                    CallFunction.DISABLE -> {
                        setValue(0, dataRow, CallFunction.DISABLE.value, mutableList)
                        setValue(1, dataRow, CallFunction.DISABLE.value, mutableList)
                        setValue(2, dataRow, CallFunction.DISABLE.value, mutableList)
                        setValue(3, dataRow, CallFunction.DISABLE.value, mutableList)
                    }

                    // The chosen volume value is written into all four call rows of the column.
                    CallFunction.VOLUME_UP, CallFunction.VOLUME_DOWN -> {
                        setValue(0, dataRow, remapFunction.value, mutableList)
                        setValue(1, dataRow, remapFunction.value, mutableList)
                        setValue(2, dataRow, remapFunction.value, mutableList)
                        setValue(3, dataRow, remapFunction.value, mutableList)
                    }

                    else -> Timber.d("Else block => $remapFunction")
                }
            }

            is CommonFunction -> {
                // Common functions live in rows 4 and 5 of the payload
                val indexE = dataRow + RemapTouchEvent.entries.size * 4
                // For example, with 6 touch event entries and dataRow 2, indexE is 2 + 24 = 26 and
                // indexF is 2 + 30 = 32.
                val indexF = dataRow + RemapTouchEvent.entries.size * 5

                // If the payload is too short to reach either index, the unchanged copy is
                // returned instead of throwing.
                if (indexE >= mutableList.size || indexF >= mutableList.size) {
                    Timber.e("[getByteArrayFromTouchEventAndRemapFunction] Invalid indices: indexE=$indexE, indexF=$indexF, arraySize=${mutableList.size}")
                    return mutableList
                }

                when (remapFunction) {
                    // Volume functions set row 4 only and disable row 5, while every other common
                    // function puts the same value in both rows.
                    CommonFunction.VOLUME_UP, CommonFunction.VOLUME_DOWN -> {
                        mutableList[indexE] = remapFunction.value
                        mutableList[indexF] = CommonFunction.DISABLE.value
                    }

                    else -> {
                        mutableList[indexE] = remapFunction.value
                        mutableList[indexF] = remapFunction.value
                    }
                }
            }

            else -> error("Invalid RemapFunction type")
        }
        return mutableList
    }

    // The payload is a grid with one column per touch event
    open fun setValue(row: Int, column: Int, value: Byte, byteArray: ByteArray) {
        // The index is row-major. For example, with 6 entries, row 3 and column 1 give index 19.
        // Out-of-range indexes are logged and skipped, leaving the array unchanged.
        val index = RemapTouchEvent.entries.size * row + column
        if (index >= byteArray.size) {
            Timber.e("[setValue] Invalid index")
            return
        }
        byteArray[index] = value
    }

    override fun getRemapItemByTouchEvent(
        remapTouchEvent: RemapTouchEvent,
        isLeft: Boolean,
    ): RemapItem? {
        // Returns null when the parsed list for that ear has no item for the touch event.
        return if (isLeft) {
            leftList.firstOrNull { it.remapTouchEvent == remapTouchEvent }
        } else {
            rightList.firstOrNull { it.remapTouchEvent == remapTouchEvent }
        }
    }

    override fun getAvailableFunctionsByCategoryAndTouchEvents(
        category: RemapCategory,
        remapTouchEvent: RemapTouchEvent,
    ): Pair<List<RemapFunctionSelected<*>>, List<RemapFunctionSelected<*>>> {

        // Looks up the current state's item for this category and touch event. If none exists,
        // contentItem is null and no function is marked selected.
        val contentItem = _remapState.value.remapGestureList
            .firstOrNull { it.category.category == category }
            ?.items
            ?.firstOrNull { it.remapTouchEvent == remapTouchEvent }

        // This when has no else branch, so it covers every RemapCategory value.
        return when (category) {
            RemapCategory.CATEGORY_COMMON -> {
                // The double tap and hold and the double tap events offer their own function sets,
                // and every other event offers supportedCommonFunctions.
                val functions = when (remapTouchEvent) {
                    RemapTouchEvent.DOUBLE_TAP_AND_HOLD -> CommonFunction.ameliaDoubleTapAndHoldFunctions
                    RemapTouchEvent.DOUBLE_TAP -> doubleTapFunctions
                    else -> supportedCommonFunctions
                }
                // The first list in the pair marks the left bud's function as selected, and the
                // second marks the right bud's.
                functions.map {
                    CommonFunctionSelected(
                        function = it,
                        selected = it == contentItem?.leftFunction,
                    )
                } to functions.map {
                    CommonFunctionSelected(
                        function = it,
                        selected = it == contentItem?.rightFunction,
                    )
                }
            }

            RemapCategory.CATEGORY_CALL -> {
                // Call functions use a separate set for double tap and hold, and the shared set
                // otherwise.
                val functions = if (remapTouchEvent == RemapTouchEvent.DOUBLE_TAP_AND_HOLD) {
                    CallFunction.ameliaDoubleTapFunctions
                } else {
                    CallFunction.ameliaFunctions
                }
                functions.map {
                    CallFunctionSelected(
                        function = it,
                        selected = it == contentItem?.leftFunction,
                    )
                } to functions.map {
                    CallFunctionSelected(
                        function = it,
                        selected = it == contentItem?.rightFunction,
                    )
                }
            }
        }
    }

    override suspend fun setRemapAndGetAvailableFunctions(
        touchEventOrdinal: Int,
        remapFunctionId: Int,
        isLeft: Boolean,
    ): Pair<Pair<List<RemapFunctionSelected<*>>, List<RemapFunctionSelected<*>>>, Pair<List<RemapFunctionSelected<*>>, List<RemapFunctionSelected<*>>>> {

        // Runs the write on the default scope and waits for it. An invalid ordinal or a NULL
        // function returns four empty lists and writes nothing.
        return coroutineScopes.default.async {
            val isPrimaryLeft = primaryBleProvider.isLeft()

            val touchEvent = RemapTouchEvent.fromOrdinal(touchEventOrdinal).also {
                if (it == null) {
                    Timber.e("Invalid touch event ordinal")
                    return@async Pair(
                        emptyList<RemapFunctionSelected<*>>() to emptyList<RemapFunctionSelected<*>>(),
                        emptyList<RemapFunctionSelected<*>>() to emptyList<RemapFunctionSelected<*>>()
                    )
                }
            }


            val remapFunction = RemapFunction.fromId(remapFunctionId).also {
                if (it == CommonFunction.NULL) {
                    Timber.e("Invalid remap function id")
                    return@async Pair(
                        emptyList<RemapFunctionSelected<*>>() to emptyList<RemapFunctionSelected<*>>(),
                        emptyList<RemapFunctionSelected<*>>() to emptyList<RemapFunctionSelected<*>>()
                    )
                }
            }

            // The edit and write follow the same ear-to-handler routing as setRemap.
            val byteArray = getByteArrayFromTouchEventAndRemapFunction(
                touchEvent = touchEvent!!,
                remapFunction = remapFunction,
                byteArray = if (isLeft == isPrimaryLeft) {
                    primaryRemapReadWriteHandler.getRemapPayload()
                } else {
                    secondaryRemapReadWriteHandler.getRemapPayload()
                },
            )

            withContext(coroutineScopes.singleThread.coroutineContext) {
                if (isLeft == isPrimaryLeft) {
                    primaryRemapReadWriteHandler.setRemap(primaryBleProvider, byteArray)
                } else {
                    secondaryRemapReadWriteHandler.setRemap(secondaryBleProvider, byteArray)
                }
            }

            // The state is rebuilt before the function lists are built, so the lists read the new
            // selection from _remapState.
            withContext(coroutineScopes.ui.coroutineContext) {
                updateRemapState()
            }

            // The first pair holds the common-category lists and the second holds the
            // call-category lists for the same touch event. Each pair has left and right lists.
            val left = getAvailableFunctionsByCategoryAndTouchEvents(
                category = RemapCategory.CATEGORY_COMMON,
                remapTouchEvent = touchEvent!!,
            )
            val right = getAvailableFunctionsByCategoryAndTouchEvents(
                category = RemapCategory.CATEGORY_CALL,
                remapTouchEvent = touchEvent,
            )

            left to right
        }.await()
    }

    /**
     * Every read of this property starts a fresh background read of both buds before returning the
     * same feature item.
     */
    override val remapFeature: FeatureItem get() {
        readRemap()
        return FeatureItem(
            id = FeatureIds.FEATURE_REMAP,
            iconResId = R.drawable.ic_remap,
            title = textUtils.getString(R.string.remap),
            description = textUtils.getString(R.string.personalize_your_experience)
        )
    }
}
