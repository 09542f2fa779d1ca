/*
 * Handles the add-device screen's actions. processAction sends each AddDeviceAction to a private
 * handler, and both handlers navigate through the lazily resolved navigator repository. Adding a
 * device first sets the shared app UI state cache to animate the dashboard component, then opens
 * the scan list with a back stack.
 */
package com.daltanor.audio.ui.product.landing.add

import androidx.lifecycle.viewModelScope
import com.daltanor.audio.ui.common.primer.PermissionPrimerViewModel
import com.daltanor.audio.ui.common.viewmodel.CommonCacheParams
import com.daltanor.audio.ui.common.viewmodel.CommonParams
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams
import com.daltanor.audio.ui.common.viewmodel.CommonUtilsParams
import com.daltanor.common.domain.model.Screen
import com.daltanor.common.domain.repository.NavigatorRepository
import com.daltanor.data.entity.AppUiState
import kotlinx.coroutines.launch
import dagger.Lazy

/**
 * Only commonCacheParams is kept as a property; navigatorRepository inside the methods refers to
 * the inherited superclass member.
 */
class AddDeviceViewModel(
    commonParams: CommonParams,
    commonUtilsParams: CommonUtilsParams,
    commonRepositoryParams: CommonRepositoryParams,
    private val commonCacheParams: CommonCacheParams,
    navigatorRepository: Lazy<NavigatorRepository>
) : PermissionPrimerViewModel(
    commonParams,
    commonUtilsParams,
    commonRepositoryParams,
    navigatorRepository
) {
    private fun addDevice() {
        viewModelScope.launch {
            val cache = commonCacheParams.appUIStateMemCache.get()
            // The cache is written before navigating, in the same coroutine, so the flag is
            // already set when the scan list opens.
            cache.setCache(AppUiState(animateDashboardComponent = true))
            // An empty source route opens the scan list for adding a device: it scans afresh.
            navigatorRepository.get().navigateTo(
                Screen.ScanListScreen(
                    data = "",
                    backStackNeeded = true
                )
            )
        }
    }

    private fun showSettings() {
        navigatorRepository.get().navigateTo(Screen.SettingScreen(data = ""))
    }

    /**
     * The when covers both sealed subtypes, so any new AddDeviceAction needs a branch here.
     */
    fun processAction(action: AddDeviceAction) {
        when (action) {
            AddDeviceAction.AddDevice -> addDevice()
            AddDeviceAction.ShowSettings -> showSettings()
        }
    }
}
