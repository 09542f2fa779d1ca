/*
 * Exposes the device's roller role as a dashboard feature item and as a state flow of selectable
 * roles. The role list is seeded from the constructor, can be replaced with
 * getAndUpdateRollerRoles, and is edited in place. The current role always comes from the
 * read-write handler, which parses, reads and writes it over BLE. A SetValue action writes the
 * chosen role, logs analytics, moves the selected flag, publishes a copy of the list and then runs
 * the dashboard callback on the UI scope. updateRollerRoleState lines the selected flag up with
 * the handler's current role.
 */
package com.daltanor.device.manager.rollerrole

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.FeatureIds
import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.common.domain.model.RollerRole
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.model.RollerRoleAction
import com.daltanor.device.model.RollerRoleState
import com.daltanor.device.utils.AnalyticsHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class RollerRoleProviderImpl(
    private val bleProvider: BleProvider,
    private val readWriteHandler: RollerRoleReadWriteHandler,
    private val textUtils: TextUtils,
    private val roleItems: ArrayList<RollerRole>,
    private val coroutineScopes: CoroutineScopes,
    private val analyticsHelper: AnalyticsHelper,
) : RollerRoleProvider {

    /**
     * Every method reads this list and edits it in place. The init block shares the constructor
     * list itself, so those edits also change roleItems. getAndUpdateRollerRoles swaps in a copy
     * instead.
     */
    private var _items: ArrayList<RollerRole> = ArrayList()
    private val _state = MutableStateFlow(RollerRoleState())
    /**
     * Stays null until setUpdateRollerRoleFeature runs, and the action skips the call while it is
     * null.
     */
    private var _updateFeature: (() -> Unit)? = null

    init {
        _items = roleItems
    }

    override fun getAndUpdateRollerRoles(items: List<RollerRole>): List<RollerRole> {
        _items = ArrayList(items)
        return _items
    }

    override val rollerRoleFeature: FeatureItem
        get() {
            // Falls back to the first role unless exactly one item matches the current role
            val selectedRoller = _items.singleOrNull { it.id == readWriteHandler.rollerRole.id } ?: _items[0]
            return FeatureItem(
                id = FeatureIds.FEATURE_ROLLER_ROLE,
                iconResId = com.daltanor.common.R.drawable.ic_roller_role,
                title = textUtils.getString(com.daltanor.common.R.string.roller_role),
                description = selectedRoller.title
            )
        }

    override val rollerRoleState: StateFlow<RollerRoleState>
        get() = _state

    override val rollerRoles: List<RollerRole>
        get() = _state.value.values.ifEmpty { _items }

    override suspend fun parseRollerRole(bytes: ByteArray) {
        readWriteHandler.parseRollerRole(bytes)
    }

    override suspend fun readRollerRole() {
        readWriteHandler.readRollerRole(bleProvider)
    }

    override fun sendAction(action: RollerRoleAction) {
        when (action) {
            is RollerRoleAction.SetValue -> coroutineScopes.default.launch {
                // Nothing is written, logged or published when the chosen role already matches the
                // handler's role. action.index must be a valid index into _items.
                if (_items[action.index].id == readWriteHandler.rollerRole.id) return@launch
                // The write is awaited before the list changes. If it throws, the coroutine ends
                // and the selection stays as it was.
                withContext(coroutineScopes.singleThread.coroutineContext) {
                    readWriteHandler.setRollerRole(
                        bleProvider,
                        _items[action.index].id
                    )
                }
                analyticsHelper.logAnalyticsEvent(
                    eventCategory = "ConfigureRoller",
                    eventAction = "SetConfigureRoller",
                    eventLabel = _items[action.index].analyticsName
                )
                // The old selection is cleared before the new one is set, so only one entry is
                // marked. For example, with A selected and index 2, A becomes unselected and C
                // becomes selected.
                val i = _items.indexOfFirst { record -> record.selected }
                if (i > -1)
                    _items[i] = _items[i].copy(selected = false)
                _items[action.index] = _items[action.index].copy(selected = true)
                // Emits a copy, so later in-place edits to _items don't change a value that was
                // already published.
                _state.update { it.copy(values = _items.toList()) }
                // A failing callback is only logged and does not undo the new state, which is
                // already published.
                try {
                    withContext(coroutineScopes.ui.coroutineContext) {
                        _updateFeature?.invoke()
                    }
                } catch (exception: Exception) {
                    Timber.e("Skipping _updateFeature.invoke(): ${exception.message}")
                }
            }

            else -> {
                // Any action other than SetValue is only logged.
                Timber.d("Else block => $action")
            }
        }
    }

    override fun setUpdateRollerRoleFeature(updateDashboardFeature: () -> Unit) {
        _updateFeature = updateDashboardFeature
    }

    override fun updateRollerRoleState() {
        _items.indexOfFirst { record -> record.selected }.let {
            if (it > -1)
                _items[it] = _items[it].copy(selected = false)
        }
        // If no item's id matches the handler's role, indexOfFirst gives -1 and the first item is
        // selected instead. With an empty list, that index 0 lookup throws.
        _items.indexOfFirst { readWriteHandler.rollerRole.id == it.id }.let {
            val i = if (it != -1) it else 0
            _items[i] = _items[i].copy(selected = true)
        }
        _state.update { state ->
            state.copy(values = _items.toList())
        }
    }
}
