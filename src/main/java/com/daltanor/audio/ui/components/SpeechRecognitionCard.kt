package com.daltanor.audio.ui.components

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.MicOff
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material.icons.filled.VolumeUp
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.daltanor.audio.R
import com.daltanor.audio.ui.SpeechRecognitionViewModel

/**
 * The assistant's card on the dashboard: speak (or type) a command and send it, then read the
 * answer and hear it again; the header shares the conversation log and hides the card.
 */
@Composable
fun SpeechRecognitionCard(
    viewModel: SpeechRecognitionViewModel,
    onHide: () -> Unit,
) {
    val uiState by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    Card(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(R.string.speech_assistant_title),
                    style = MaterialTheme.typography.titleMedium,
                    modifier = Modifier.weight(1f)
                )
                // The log is replaced with each answer, which also changes the state read above.
                if (viewModel.hasCurrentLog()) {
                    IconButton(onClick = { shareLog(context, viewModel.getShareableLogText()) }) {
                        Icon(Icons.Default.Share, contentDescription = stringResource(R.string.speech_share_log))
                    }
                }
                IconButton(onClick = onHide) {
                    Icon(Icons.Default.Close, contentDescription = stringResource(R.string.speech_hide))
                }
            }
            MicrophonePermissionHandler(content = {
                OutlinedTextField(
                    value = uiState.inputText,
                    onValueChange = { viewModel.updateInputText(it) },
                    placeholder = { Text(stringResource(R.string.speech_input_hint)) },
                    trailingIcon = {
                        IconButton(onClick = { viewModel.toggleListening() }) {
                            Icon(
                                if (uiState.isListening) Icons.Default.MicOff else Icons.Default.Mic,
                                contentDescription = stringResource(
                                    if (uiState.isListening) R.string.speech_stop_listening else R.string.speech_start_listening
                                )
                            )
                        }
                    },
                    modifier = Modifier.fillMaxWidth()
                )
            })
            Button(
                onClick = { viewModel.sendAudioCommand() },
                enabled = !uiState.isLoading && uiState.inputText.isNotBlank(),
                modifier = Modifier.fillMaxWidth()
            ) {
                if (uiState.isLoading) {
                    CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
                } else {
                    Text(stringResource(R.string.speech_send))
                }
            }
            if (uiState.resultText.isNotEmpty()) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(text = uiState.resultText, modifier = Modifier.weight(1f))
                    IconButton(onClick = { viewModel.toggleTts() }, enabled = uiState.isTtsInitialized) {
                        Icon(
                            if (uiState.isSpeaking) Icons.Default.Stop else Icons.Default.VolumeUp,
                            contentDescription = stringResource(
                                if (uiState.isSpeaking) R.string.speech_stop_speaking else R.string.speech_speak_answer
                            )
                        )
                    }
                }
            }
        }
    }
}

private fun shareLog(context: Context, text: String) {
    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
    context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
