/*
 * Holds the current screen as state and relays navigation commands as one-shot events. navigateTo
 * updates the state and emits the same screen as an event. backToPrevious emits only a GoBack
 * event and leaves currentScreen unchanged.
 */
package com.daltanor.common.data.repository.navigation

import com.daltanor.common.domain.model.Screen
import com.daltanor.common.domain.repository.NavigatorRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

@Singleton
class NavigatorRepositoryImpl @Inject constructor(): NavigatorRepository {
    private val _currentScreen = MutableStateFlow<Screen>(Screen.Dummy(false))
    override val currentScreen: StateFlow<Screen>
        get() = _currentScreen.asStateFlow()

    /**
     * Has no replay, so events sent with no subscriber are lost. The one extra slot lets tryEmit
     * succeed while one event waits for a slow collector.
     */
    private val _activitySharedFlow = MutableSharedFlow<Screen>(extraBufferCapacity = 1)

    override fun navigateTo(screen: Screen) {
        _currentScreen.value = screen
        _activitySharedFlow.tryEmit(screen)
    }

    override fun backToPrevious(backstackNeeded: Boolean) {
        _activitySharedFlow.tryEmit(Screen.GoBack(backstackNeeded))
    }

    override val activitySharedFlow: SharedFlow<Screen> get() {
        return _activitySharedFlow.asSharedFlow()

    }

}
