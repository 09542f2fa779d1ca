/*
 * Connects speech recognition, a command repository, text-to-speech and the current device manager
 * through one UI state flow. Recognized speech fills the input text, and sendAudioCommand posts
 * that text to the repository on the IO context. On success it shows the answer, speaks it and
 * hands any commands to an AIDeviceManager. Every send, whether it succeeds or fails, replaces a
 * single stored conversation log, which can be rendered as JSON or plain text for sharing. The
 * init block starts all three observers and the TTS setup before any public method is called.
 */
package com.daltanor.audio.ui

import androidx.lifecycle.viewModelScope
import com.daltanor.audio.ui.common.viewmodel.CommonParams
import com.daltanor.common.core.platform.BaseViewModel
import com.daltanor.common.di.CoroutineScopes
import dagger.Lazy
import com.daltanor.device.manager.AIDeviceManager
import com.daltanor.device.manager.impl.DeviceManagerFactory
import com.daltanor.stt.ISpeechRecognitionManager
import com.daltanor.stt.ITextToSpeechManager
import com.daltanor.stt.SpeechRecognitionResult
import com.daltanor.stt.api.AudioCommand
import com.daltanor.stt.api.AudioCommandResponse
import com.daltanor.stt.repository.AudioCommandRepository
import com.daltanor.stt.ui.state.SpeechRecognitionUiState
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Each dependency is a dagger Lazy and is only resolved through get() when a method first needs
 * it.
 */
class SpeechRecognitionViewModel(
    private val commonParams: CommonParams,
    private val speechRecognitionManager: Lazy<ISpeechRecognitionManager>,
    private val ttsManager: Lazy<ITextToSpeechManager>,
    private val audioCommandRepository: Lazy<AudioCommandRepository>
) : BaseViewModel() {

    /**
     * Every update reads the current state and writes back a copy that changes only the named
     * fields, so other fields keep their values.
     */
    private val _uiState = MutableStateFlow(SpeechRecognitionUiState())
    val uiState: StateFlow<SpeechRecognitionUiState> = _uiState.asStateFlow()

    /**
     * This has no replay or buffer, so collectors that subscribe after an emit never see that
     * list, and emit waits until all current collectors have taken it.
     */
    private val _aiCommands = MutableSharedFlow<List<AudioCommand>>()
    val aiCommands: SharedFlow<List<AudioCommand>> = _aiCommands.asSharedFlow()

    // Single log storage
    private var currentLog: ConversationLog? = null
    /**
     * Produces local timestamps to the second; the pattern yields no quotes or backslashes.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    /**
     * toggleTts will not speak until the initialize callback has set isTtsInitialized to true.
     */
    init {
        observeSpeechRecognition()
        initializeTts()
        observeTtsSpeakingState()
    }

    private fun initializeTts() {
        val textToSpeechManager = ttsManager.get()
        textToSpeechManager.initialize { success ->
            _uiState.value = _uiState.value.copy(isTtsInitialized = success)
        }
    }

    /**
     * Status strings are treated as non-speech: "Error: x" and "Network Error: x" match by prefix,
     * while "Listening..." and "Not listening" must match exactly.
     */
    private fun isErrorMessage(text: String): Boolean = text.startsWith("Error:") ||
            text.startsWith("API Error:") ||
            text.startsWith("Network Error:") ||
            text == "Listening..." ||
            text == "Not listening"

    /**
     * Store current conversation log (replaces existing log)
     */
    private fun logCurrentConversation(
        prompt: String,
        response: String,
        responseData: AudioCommandResponse?,
        isError: Boolean
    ) {
        // The answer is escaped by hand, and commands go through kotlinx serialization, so
        // responseJson is a raw JSON object fragment rather than a quoted string.
        val timestamp = dateFormat.format(Date())
        // The answer is escaped and placed between quotes, and commands go in as a JSON array.
        val responseJson = responseData?.let {
            """
            {
                "answer": "${jsonEscape(it.answer)}",
                "commands": ${Json.encodeToString(ListSerializer(AudioCommand.serializer()), it.commands)}
            }
            """.trimIndent()
        }

        // Only one log is kept, and each call overwrites the previous one, which is why
        // currentLogCount is only ever 0 or 1.
        currentLog = ConversationLog(
            timestamp = timestamp,
            prompt = prompt,
            response = response,
            responseJson = responseJson,
            isError = isError
        )
    }

    /**
     * Backslashes are replaced first; otherwise the backslashes added for quotes and newlines
     * would be doubled again. For example, a"b becomes a\"b.
     */
    private fun jsonEscape(text: String): String = text
        .replace("\\", "\\\\")
        .replace("\"", "\\\"")
        .replace("\n", "\\n")
        .replace("\r", "\\r")
        .replace("\t", "\\t")

    private fun observeSpeechRecognition() {
        // Collection runs until viewModelScope is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            val manager = speechRecognitionManager.get()
            manager.recognitionState.collect { result ->
                when (result) {
                    is SpeechRecognitionResult.Listening -> {
                        _uiState.value = _uiState.value.copy(isListening = true)
                    }

                    is SpeechRecognitionResult.NotListening -> {
                        _uiState.value = _uiState.value.copy(isListening = false)
                    }

                    is SpeechRecognitionResult.Success -> {
                        // Recognized text only fills the input field; nothing is sent until
                        // sendAudioCommand is called.
                        updateInputText(result.text)
                    }

                    is SpeechRecognitionResult.Error -> {
                        // The "Error:" prefix makes isErrorMessage match, so toggleTts will not
                        // read this text aloud.
                        updateResultText("Error: ${result.message}")
                    }
                }
            }
        }
    }

    private fun observeTtsSpeakingState() {
        val textToSpeechManager = ttsManager.get()
        // isSpeaking comes only from this callback, and toggleTts uses it to choose between stop
        // and speak.
        textToSpeechManager.setOnSpeakingStateChanged { isSpeaking ->
            _uiState.value = _uiState.value.copy(isSpeaking = isSpeaking)
        }
    }

    private fun updateResultText(text: String) {
        _uiState.value = _uiState.value.copy(resultText = text)
    }

    /**
     * Clear current log
     */
    fun clearCurrentLog() {
        currentLog = null
    }

    /**
     * Get current log count (0 or 1)
     */
    val currentLogCount: Int get() = if (currentLog != null) 1 else 0

    /**
     * Get the current conversation log as formatted JSON for sharing
     */
    fun getShareableLogJson(): String {
        // Without a log, the result is an empty JSON object rather than null.
        val log = currentLog ?: return "{}"

        val jsonBuilder = StringBuilder()
        jsonBuilder.appendLine("{")
        jsonBuilder.appendLine("  \"conversation_log\": {")

        jsonBuilder.append("    \"timestamp\": \"${log.timestamp}\",\n")
        // The prompt and response are escaped like the answer in responseJson.
        jsonBuilder.append("    \"prompt\": \"${jsonEscape(log.prompt)}\",\n")
        jsonBuilder.append("    \"response\": \"${jsonEscape(log.response)}\",\n")

        if (log.responseJson != null) {
            // The fragment is inserted unquoted, so response_json appears as a nested object.
            jsonBuilder.append("    \"response_json\": ${log.responseJson},\n")
        } else {
            jsonBuilder.append("    \"response_json\": null,\n")
        }

        // This is the last field and has no trailing comma, which keeps the output valid JSON.
        jsonBuilder.appendLine("    \"is_error\": ${log.isError}")
        jsonBuilder.appendLine("  }")
        jsonBuilder.append("}")

        return jsonBuilder.toString()
    }

    /**
     * Get formatted text version of current log for sharing
     */
    fun getShareableLogText(): String {
        // The text form prints the prompt and the JSON but not the plain response field.
        val log = currentLog ?: return "No conversation log available."

        val textBuilder = StringBuilder()
        textBuilder.appendLine("AI Assistant Conversation Log")
        textBuilder.appendLine("=============================")
        textBuilder.appendLine("")
        textBuilder.appendLine("Time: ${log.timestamp}")
        textBuilder.appendLine("Device ID: valkyrie_t1")
        textBuilder.appendLine("Prompt: ${log.prompt}")

        // Only successful sends carry responseJson, so error logs have no JSON line.
        if (log.responseJson != null) {
            textBuilder.appendLine("JSON: ${log.responseJson}")
        }

        if (log.isError) {
            textBuilder.appendLine("Status: ERROR")
        } else {
            textBuilder.appendLine("Status: SUCCESS")
        }

        return textBuilder.toString()
    }

    /**
     * Check if there is a current log available
     */
    fun hasCurrentLog(): Boolean = currentLog != null

    override fun onCleared() {
        super.onCleared()
        // Releases the TTS engine when the ViewModel is destroyed.
        ttsManager.get().cleanup()
    }

    fun sendAudioCommand() {
        // Blank input such as "   " returns before any coroutine starts, so isLoading stays
        // unchanged.
        val command = _uiState.value.inputText.takeIf { it.isNotBlank() } ?: return

        viewModelScope.launch {
            // Both the success and failure branches reset isLoading to false.
            _uiState.value = _uiState.value.copy(isLoading = true)

            // The repository call and both result branches run in the io scope's context, and the
            // state writes happen there too.
            commonParams.coroutineScopes.get().io.coroutineContext.let { context ->
                withContext(context) {
                    audioCommandRepository.get().sendAudioCommand(command)
                        .onSuccess { response ->
                            val result = response.answer
                            // A missing device manager does not stop the answer from being shown,
                            // logged and spoken.
                            val currentDeviceManager =
                                commonParams.deviceManagerFactory.get()
                                    .provideCurrentDeviceManager()
                            // With no current device manager, the result is still shown and
                            // logged; only the device command dispatch is skipped.
                                _uiState.value = _uiState.value.copy(resultText = result, isLoading = false)

                                // Log the current conversation (replaces existing)
                                logCurrentConversation(
                                    prompt = command,
                                    response = result,
                                    responseData = response,
                                    isError = false
                                )

                                // toggleTts reads the resultText that was just set; if speech is
                                // already playing, it stops it instead of speaking the new answer.
                                toggleTts()

                                // Commands reach the device and the aiCommands flow only when the
                                // current manager is an AIDeviceManager.
                                if (currentDeviceManager is AIDeviceManager) {
                                    currentDeviceManager.sendAICommands(response.commands)
                                    _aiCommands.emit(response.commands)
                                }
                        }
                        .onFailure { error ->
                            val errorMessage = error.message ?: "Unknown error occurred"
                            // If the exception has no message, a fixed fallback text is shown. No
                            // TTS call is made in this branch.
                            _uiState.value = _uiState.value.copy(resultText = errorMessage, isLoading = false)

                            // Log error conversation (replaces existing)
                            logCurrentConversation(
                                prompt = command,
                                response = errorMessage,
                                responseData = null,
                                isError = true
                            )
                        }
                }
            }
        }
    }

    fun startListening() {
        speechRecognitionManager.get().startListening()
    }

    fun stopListening() {
        speechRecognitionManager.get().stopListening()
    }

    /**
     * Relies on isListening, which is only updated by the recognition state collector.
     */
    fun toggleListening() {
        if (_uiState.value.isListening) {
            stopListening()
        } else {
            startListening()
        }
    }

    fun toggleTts() {
        val currentState = _uiState.value

        if (currentState.isSpeaking) {
            ttsManager.get().stop()
        } else {
            // Speaks only when there is non-empty text that is not a status string and the engine
            // reported a successful initialization.
            if (currentState.resultText.isNotEmpty() &&
                !isErrorMessage(currentState.resultText) &&
                currentState.isTtsInitialized
            ) {
                ttsManager.get().speak(currentState.resultText)
            }
        }
    }

    /**
     * Typed edits and recognized speech both write this same field, so whichever comes last is
     * what sendAudioCommand sends.
     */
    fun updateInputText(text: String) {
        _uiState.value = _uiState.value.copy(inputText = text)
    }
}
