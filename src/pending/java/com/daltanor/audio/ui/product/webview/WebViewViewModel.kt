package com.daltanor.audio.ui.product.webview

import com.daltanor.common.core.platform.BaseViewModel
import com.daltanor.common.domain.repository.NavigatorRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import dagger.Lazy as Dependency
import androidx.lifecycle.Lifecycle.Event as LifecycleEvent
import timber.log.Timber as Logger3

class WebViewViewModel @Inject constructor(
    private val navigatorRepository: Dependency,
) : BaseViewModel() {

    private val _uiState = MutableStateFlow(
        WebViewUIState(),
    )
    val uiState: StateFlow<WebViewUIState> = _uiState.asStateFlow()

    private var pendingType: String = ""
    private var pendingTitle: String = ""
    private var pendingUrl: String = ""

    /**
     * The injected dependency is cast at each use; if it does not hold a NavigatorRepository this
     * throws ClassCastException.
     */
    private fun backPreviousScreen() {
        (navigatorRepository.get() as NavigatorRepository).backToPrevious()
    }

    private fun setUpUIState() {
        // A fresh state object is built from the pending fields each time, so any other field of
        // WebViewUIState returns to its default.
        _uiState.value = WebViewUIState(
            titles = pendingTitle,
            type = pendingType,
            url = pendingUrl,
        )
    }

    fun processAction(action: OpenAction) {
        when (action) {
            OpenAction.BackPreviousScreen -> backPreviousScreen()
        }
    }

    fun processLifecycleEvent(
        event: LifecycleEvent,
        type: String = "",
        title: String = "",
        url: String = "",
    ) {
        // Arguments overwrite the pending values on every lifecycle event, including ones that
        // never publish them, so the latest call's arguments are what a later ON_RESUME shows.
        pendingType = type
        pendingTitle = title
        pendingUrl = url

        when (event) {
            LifecycleEvent.ON_CREATE -> {
            }

            // UI state is published only on ON_RESUME; ON_CREATE alone leaves the default
            // WebViewUIState in place.
            LifecycleEvent.ON_RESUME -> {
                Logger3.i("[processLifecycleEvent] ON_RESUME")
                setUpUIState()
            }

            else -> Logger3.d("Else block => $event")
        }
    }
}
