/*
 * Turns microphone speech into text offline with a Vosk model that ships in the app's assets.
 * startListening checks state and permission, then on an IO coroutine copies the model to internal
 * storage once, loads it, and opens a recognizer and an AudioRecord. It then launches two
 * coroutines: a read loop that feeds PCM to the recognizer, and a watcher that ends the session
 * after a stretch without recognized speech. The read loop, processResult and the watcher share
 * isRecording and lastRecognitionTime. stopListening only releases the microphone, while cleanup
 * also frees the model and recognizer once the read loop has finished.
 */
package com.daltanor.stt

import android.content.Context
import android.content.res.AssetManager
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import org.vosk.LibVosk
import org.vosk.LogLevel
import org.vosk.Model
import org.vosk.Recognizer

class VoskSpeechRecognizer(private val context: Context) : SpeechRecognizer {
    companion object {
        private const val TAG = "VoskSpeechRecognizer"
    }
    
    /**
     * SupervisorJob keeps one failing child from cancelling the scope; the IO dispatcher suits the
     * blocking audio reads and file copies.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var model: Model? = null
    private var recognizer: Recognizer? = null
    private var audioRecord: AudioRecord? = null
    /**
     * Set true only after startRecording succeeds, and cleared by stopListening; both the read
     * loop and the timeout watcher stop when it is false.
     */
    private var isRecording = false
    private val sampleRate = 16000
    private val channelConfig = AudioFormat.CHANNEL_IN_MONO
    private val audioFormat = AudioFormat.ENCODING_PCM_16BIT
    /**
     * Measured in bytes; the read loop halves it to size its buffer of 16-bit samples.
     */
    private val bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat)
    private var recordingJob: Job? = null
    private var timeoutJob: Job? = null
    /**
     * Set at session start and whenever partial or final text is seen; the watcher measures
     * silence from this value.
     */
    private var lastRecognitionTime = 0L
    /**
     * The watcher checks once per second, so a timeout fires between 4 and 5 seconds after the
     * last recognized speech.
     */
    private val VOICE_TIMEOUT_MS = 4000L // 4 seconds timeout
    
    init {
        LibVosk.setLogLevel(LogLevel.INFO)
    }
    
    /**
     * Only checks that the asset folder lists at least one entry; it does not look for the am and
     * conf folders that initializeModel requires.
     */
    private fun canInitializeModel(): Boolean {
        return try {
            val assets = context.assets.list("model-small-cn")
            assets != null && assets.isNotEmpty()
        } catch (e: Exception) {
            false
        }
    }
    
    /**
     * A path whose asset listing is non-empty is treated as a directory and copied recursively;
     * any other path is opened and streamed as a file.
     */
    private fun copyAssetFolder(assetManager: AssetManager, fromAssetPath: String, toPath: String) {
        try {
            val files = assetManager.list(fromAssetPath) ?: return
            val targetDir = File(toPath)
            if (!targetDir.exists()) {
                targetDir.mkdirs()
            }
            
            for (filename in files) {
                val fromPath = "$fromAssetPath/$filename"
                val toFile = File(targetDir, filename)
                
                val subFiles = assetManager.list(fromPath)
                if (subFiles != null && subFiles.isNotEmpty()) {
                    // It's a directory
                    copyAssetFolder(assetManager, fromPath, toFile.absolutePath)
                } else {
                    // It's a file
                    assetManager.open(fromPath).use { input ->
                        FileOutputStream(toFile).use { output ->
                            input.copyTo(output)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Errors are logged, the partly copied folder is removed so the next start copies it
            // again, and the error is passed on to the caller.
            Log.e(TAG, "Error copying assets: ${e.message}")
            File(toPath).deleteRecursively()
            throw e
        }
    }
    
    /**
     * On any failure it reports through onError on the main thread and leaves model null, which
     * the caller checks to know whether to go on.
     */
    private suspend fun initializeModel(onError: (String) -> Unit) {
        try {
            val assetManager = context.assets
            val modelFolder = File(context.filesDir, "vosk-model")
            
            if (!modelFolder.exists()) {
                modelFolder.mkdirs()
            }
            
            // Copy all model files from assets
            val sourcePath = "model-small-cn"
            val targetPath = modelFolder.absolutePath
            
            // Only copy if target doesn't exist
            if (!File(modelFolder, "am").exists()) {
                copyAssetFolder(assetManager, sourcePath, targetPath)
            }
            
            // Verify model files exist
            val modelDir = File(modelFolder, "am")
            val confDir = File(modelFolder, "conf")
            
            // Only am and conf are checked; other model files are left for the Model constructor
            // to validate.
            if (!modelDir.exists() || !confDir.exists()) {
                withContext(Dispatchers.Main) {
                    onError("Vosk model files missing in assets/model-small-cn directory")
                }
                return
            }
            
            // Any exception from loading the model falls into the catches below, so model keeps
            // its null value.
            model = Model(modelFolder.absolutePath)
        } catch (e: IOException) {
            withContext(Dispatchers.Main) {
                onError("Failed to initialize Vosk model: ${e.message}")
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                onError("Unexpected error initializing model: ${e.message}")
            }
        }
    }
    
    override fun startListening(
        onResult: (String) -> Unit,
        onError: (String) -> Unit
    ) {
        // These early checks call onError directly on the caller's thread, unlike the errors
        // reported later from the coroutine, which go through Dispatchers.Main.
        if (isRecording) {
            onError("Already recording")
            return
        }
        
        // Check audio recording permission
        if (context.checkSelfPermission(android.Manifest.permission.RECORD_AUDIO) != 
            android.content.pm.PackageManager.PERMISSION_GRANTED) {
            onError("Audio recording permission not granted")
            return
        }
        
        scope.launch {
            try {
                if (model == null) {
                    initializeModel(onError)
                    // initializeModel has already reported the reason, so the launch just ends.
                    if (model == null) return@launch
                }
                
                recognizer = Recognizer(model, sampleRate.toFloat())
                audioRecord = AudioRecord(
                    MediaRecorder.AudioSource.MIC,
                    sampleRate,
                    channelConfig,
                    audioFormat,
                    bufferSize
                )
                
                if (audioRecord?.state != AudioRecord.STATE_INITIALIZED) {
                    withContext(Dispatchers.Main) {
                        onError("Failed to initialize audio recorder")
                    }
                    return@launch
                }
                
                audioRecord?.startRecording()
                isRecording = true
                // Starting the clock here means silence from the very start of a session also
                // counts toward the timeout.
                lastRecognitionTime = System.currentTimeMillis()
                
                recordingJob = scope.launch {
                    // Two bytes per 16-bit sample, so a minimum buffer of 1280 bytes gives 640
                    // shorts per read.
                    val buffer = ShortArray(bufferSize / 2)
                    
                    while (isRecording && audioRecord?.recordingState == AudioRecord.RECORDSTATE_RECORDING) {
                        val readResult = audioRecord?.read(buffer, 0, buffer.size) ?: 0
                        
                        if (readResult > 0) {
                            // Convert short array to byte array
                            val byteBuffer = ByteArray(readResult * 2)
                            for (i in 0 until readResult) {
                                byteBuffer[i * 2] = (buffer[i].toInt() and 0xff).toByte()
                                byteBuffer[i * 2 + 1] = ((buffer[i].toInt() shr 8) and 0xff).toByte()
                            }
                            
                            // acceptWaveForm returns true when Vosk detects the end of an
                            // utterance, and result then holds that segment's text.
                            if (recognizer?.acceptWaveForm(byteBuffer, byteBuffer.size) == true) {
                                val resultJson = recognizer?.result
                                resultJson?.let { processResult(it, onResult) }
                            }
                            
                            // Update last recognition time while speech is still being heard
                            if (JSONObject(recognizer?.partialResult ?: "{}").optString("partial").isNotEmpty()) {
                                lastRecognitionTime = System.currentTimeMillis()
                            }
                        }
                    }
                    
                    // Get final result
                    val finalResultJson = recognizer?.finalResult
                    finalResultJson?.let { processResult(it, onResult) }
                }
                
                // Start timeout monitor
                timeoutJob = scope.launch {
                    while (isRecording) {
                        delay(1000)
                        if (System.currentTimeMillis() - lastRecognitionTime >= VOICE_TIMEOUT_MS) {
                            withContext(Dispatchers.Main) {
                                onError("Voice recognition timed out")
                            }
                            // stopListening also cancels this watcher's own job, so the loop
                            // breaks at once instead of polling again.
                            stopListening()
                            break
                        }
                    }
                }
            } catch (e: SecurityException) {
                withContext(Dispatchers.Main) {
                    onError("Audio recording permission not granted")
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    onError("Failed to start recording: ${e.message}")
                }
            }
        }
    }
    
    /**
     * The flag is cleared first so the read loop exits its while condition; the recorder is then
     * stopped, released and set to null, so the next session builds a new one. The model and
     * recognizer are kept.
     */
    override fun stopListening() {
        isRecording = false
        recordingJob?.cancel()
        timeoutJob?.cancel()
        audioRecord?.stop()
        audioRecord?.release()
        audioRecord = null
    }
    
    /**
     * The references are captured before the fields are nulled, so the coroutine closes the
     * objects of this session. It waits for the read loop, which may still call into the
     * recognizer, and then closes the recognizer before the model it was built from.
     */
    override fun cleanup() {
        stopListening()
        val job = recordingJob
        val oldRecognizer = recognizer
        val oldModel = model
        recognizer = null
        model = null
        scope.launch {
            job?.join()
            oldRecognizer?.close()
            oldModel?.close()
        }
    }
    
    /**
     * Only a non-empty text field reaches onResult and resets the timeout clock; JSON that fails
     * to parse is logged and dropped.
     */
    private suspend fun processResult(jsonResult: String, onResult: (String) -> Unit) {
        try {
            val jsonObject = JSONObject(jsonResult)
            val text = jsonObject.optString("text", "")
            
            if (text.isNotEmpty()) {
                // Update last recognition time
                lastRecognitionTime = System.currentTimeMillis()
                
                withContext(Dispatchers.Main) {
                    onResult(text)
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error processing result: ${e.message}")
        }
    }
    
    /**
     * Reports availability from the bundled assets alone, without loading the model or checking
     * the recording permission.
     */
    override fun isAvailable(): Boolean {
        return canInitializeModel()
    }
}
