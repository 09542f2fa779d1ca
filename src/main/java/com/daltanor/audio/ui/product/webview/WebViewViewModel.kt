/*
 * Holds the state for a web view screen. Each lifecycle call stores a type, title and URL, and a
 * resume publishes them as a new WebViewUIState through uiState. The one action sends back
 * navigation to the lazily resolved navigator.
 */
package com.daltanor.audio.ui.product.webview

import com.daltanor.common.core.platform.BaseViewModel
import com.daltanor.common.domain.repository.NavigatorRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import dagger.Lazy
import androidx.lifecycle.Lifecycle.Event
import timber.log.Timber

class WebViewViewModel @Inject constructor(
    private val navigatorRepository: Lazy<NavigatorRepository>,
) : BaseViewModel() {

    private val _uiState = MutableStateFlow(
        WebViewUIState(),
    )
    val uiState: StateFlow<WebViewUIState> = _uiState.asStateFlow()

    /**
     * These are overwritten by every lifecycle call, but only ON_RESUME publishes them, so the
     * screen shows the values from the latest call.
     */
    private var pendingType: String = ""
    private var pendingTitle: String = ""
    private var pendingUrl: String = ""

    private fun backPreviousScreen() {
        navigatorRepository.get().backToPrevious()
    }

    private fun setUpUIState() {
        // A whole new state object is built, so any other field of WebViewUIState takes its
        // constructor default on every resume.
        _uiState.value = WebViewUIState(
            title = pendingTitle,
            webViewType = pendingType,
            webViewUrl = pendingUrl,
        )
    }

    fun processAction(action: OpenAction) {
        when (action) {
            OpenAction.BackPreviousScreen -> backPreviousScreen()
        }
    }

    fun processLifecycleEvent(
        event: Event,
        type: String = "",
        title: String = "",
        url: String = "",
    ) {
        // The values are stored before the event check, so a later call that omits the arguments
        // replaces them with the defaults before the next resume.
        pendingType = type
        pendingTitle = title
        pendingUrl = url

        when (event) {
            Event.ON_CREATE -> {
            }

            Event.ON_RESUME -> {
                Timber.i("[processLifecycleEvent] ON_RESUME")
                setUpUIState()
            }

            else -> Timber.d("Else block => $event")
        }
    }
}
