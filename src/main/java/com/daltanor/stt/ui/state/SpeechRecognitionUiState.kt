package com.daltanor.stt.ui.state

/**
 * Immutable UI state for the speech recognition screen.
 */
data class SpeechRecognitionUiState(
    val inputText: String = "",
    val resultText: String = "",
    val isLoading: Boolean = false,
    val isSpeaking: Boolean = false,
    val isTtsInitialized: Boolean = false,
    val isListening: Boolean = false,
    val errorMessage: String? = null
)
