/*
 * Builds on the T2 manager by adding ANC and voice-assistant support. Every ANCProvider member
 * that is not overridden is delegated to ancProvider, which by default reads and writes the mode
 * over V2 P4 frames. A voice command list is launched onto a background scope, and the extension
 * in the companion file routes each command by its function name to one of the process methods.
 * Those methods turn string parameters into indices, ids or numbers by reading the current state
 * flows and settings lists, then send the same actions the screens send. getCurrentSettings reads
 * those same states back into a JSON object whose keys and words match what the commands accept.
 */
package com.daltanor.device.manager.impl.blackshark.v3

import com.daltanor.audio.cloudmanifest.cfu.CFUUpdateManager
import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.utils.CRCUtils
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.repository.NavigatorRepository
import com.daltanor.common.utils.LocaleUtils
import com.daltanor.common.utils.PairingHelper
import com.daltanor.common.utils.SharedPreferencesUtils
import com.daltanor.common.utils.TextUtils
import com.daltanor.common.R
import com.daltanor.common.domain.model.ANCMode
import com.daltanor.device.action.ANCAction
import com.daltanor.device.action.GameModeUIAction
import com.daltanor.device.manager.AIDeviceManager
import com.daltanor.device.manager.ExtraConfigProviderFactory
import com.daltanor.device.manager.anc.ANCModeEnum
import com.daltanor.device.manager.anc.ANCModeReadWriteHandler
import com.daltanor.device.manager.anc.ANCModeReadWriteHandlerImpl
import com.daltanor.device.manager.anc.ANCProvider
import com.daltanor.device.manager.anc.V2P4AncModeProviderImpl
import com.daltanor.device.manager.anc.V2P4AncModeReaderImpl
import com.daltanor.device.manager.anc.V2P4AncModeWriterImpl
import com.daltanor.device.manager.hsmode.HsModeEnum
import com.daltanor.device.model.HsAudioAction
import com.daltanor.device.model.HsAudioState
import com.daltanor.device.model.HsModeAction
import com.daltanor.device.model.MicAction
import com.daltanor.device.model.RollerRoleAction
import com.daltanor.device.model.V2EqualizerAction
import com.daltanor.device.model.V2MicEqualizerAction
import com.daltanor.device.model.V2MicEqualizerState
import com.daltanor.device.utils.AnalyticsHelper
import com.daltanor.domain.model.cloudmanifest.CloudDevice
import com.daltanor.domain.repository.DataRepository
import com.daltanor.domain.repository.ZipFirmwareManagerRepository
import com.daltanor.domain.repository.disk.AppEnvironmentDiskCache
import com.daltanor.domain.repository.disk.CloudDeviceDiskCache
import com.daltanor.domain.repository.disk.CloudV2EqualizerLabelDiskCache
import com.daltanor.domain.repository.disk.CloudV2EqualizerListDiskCache
import com.daltanor.domain.repository.disk.FirmwareManifestDiskCache
import com.daltanor.domain.repository.disk.KnownDevicesDiskCache
import com.daltanor.stt.api.AudioCommand
import kotlinx.coroutines.launch
import com.daltanor.device.manager.impl.blackshark.v3.sendAICommands as runAICommands
import org.json.JSONObject

/**
 * BlackShark V3 Pro (T1): the same Lorvevel BLE link, P4 frames and feature set as the T2 manager
 * (battery, mic, equalizer and mic equalizer, roller, auto standby, firmware update), built by
 * [com.daltanor.device.manager.impl.BlackSharkDeviceManagerFactory] with the T1 argument names.
 *
 * T1 adds ANC (mode and level, on the V2 P4 frames) and is the headset of the voice assistant: the
 * commands the assistant answers ([AudioCommand]: a function name and its parameters) are applied
 * through the same providers the screens use.
 */
class BlackSharkV3T1DeviceManager(
    textUtils: TextUtils,
    localeUtils: LocaleUtils,
    navigatorRepo: NavigatorRepository,
    dataRepository: DataRepository,
    cloudDevice: CloudDevice,
    lorvevelBleProvider: BleProvider,
    firmwareManager: ZipFirmwareManagerRepository,
    cloudDeviceDiskCache: CloudDeviceDiskCache,
    knownDevicesDiskCache: KnownDevicesDiskCache,
    cloudV2EqualizerListDiskCache: CloudV2EqualizerListDiskCache,
    cloudV2EqualizerLabelDiskCache: CloudV2EqualizerLabelDiskCache,
    firmwareManifestDiskCache: FirmwareManifestDiskCache,
    cfuUpdateManager: CFUUpdateManager,
    crcUtils: CRCUtils,
    coroutineScopes: CoroutineScopes,
    sharedPreferencesUtils: SharedPreferencesUtils,
    v4ProtocolUtils: V4ProtocolUtils,
    pairingHelper: PairingHelper,
    analyticsHelper: AnalyticsHelper,
    appEnvironmentDiskCache: AppEnvironmentDiskCache,
    extraConfigProviderFactory: ExtraConfigProviderFactory,
    ancModeReadWriteHandler: ANCModeReadWriteHandler = ANCModeReadWriteHandlerImpl(
        ancModeReader = V2P4AncModeReaderImpl(v4ProtocolUtils),
        ancModeWriter = V2P4AncModeWriterImpl(v4ProtocolUtils)
    ),
    private val ancProvider: ANCProvider = V2P4AncModeProviderImpl(
        lorvevelBleProvider,
        null,
        coroutineScopes,
        analyticsHelper,
        ancModeReadWriteHandler,
        getSupportedAnc(textUtils),
        textUtils
    ),
) : BlackSharkV3T2DeviceManager(
    textUtils = textUtils,
    localeUtils = localeUtils,
    navigatorRepository = navigatorRepo,
    dataRepository = dataRepository,
    cloudDevice = cloudDevice,
    razerBleManager = lorvevelBleProvider,
    firmwareManager = firmwareManager,
    cloudDeviceDiskCache = cloudDeviceDiskCache,
    knownDevicesDiskCache = knownDevicesDiskCache,
    cloudV2EqualizerListDiskCache = cloudV2EqualizerListDiskCache,
    cloudV2EqualizerLabelDiskCache = cloudV2EqualizerLabelDiskCache,
    firmwareManifestDiskCache = firmwareManifestDiskCache,
    cfuUpdateManager = cfuUpdateManager,
    crcUtils = crcUtils,
    coroutineScopes = coroutineScopes,
    sharedPreferencesUtils = sharedPreferencesUtils,
    v4ProtocolUtils = v4ProtocolUtils,
    pairingHelper = pairingHelper,
    analyticsHelper = analyticsHelper,
    appEnvironmentDiskCache = appEnvironmentDiskCache,
    extraConfigProviderFactory = extraConfigProviderFactory,
), AIDeviceManager, ANCProvider by ancProvider {

    // Keeps the injected scopes as a property, because coroutineScopes is only a constructor
    // parameter here and sendAICommands needs it after construction.
    private val aiScopes = coroutineScopes

    /** The ANC modes' ids in the order [ANCAction.SetANCMode] indexes them. */
    private val supportedAncIds = getSupportedAnc(textUtils).map { it.id }

    // ANC actions, including those built by processANCModeCommand and processANCLevelCommand, go
    // straight to ancProvider; the equalizer, mic, roller and mode actions below use other
    // sendAction overloads.
    override fun sendAction(action: ANCAction) {
        ancProvider.sendAction(action)
    }

    /**
     * Hands the assistant's commands to the processors (see `BlackSharkV3T1DeviceManagerSendAICommands.kt`),
     * off the caller's thread.
     */
    override fun sendAICommands(commands: List<AudioCommand>) {
        // The call returns at once, and all commands of one call run in order inside a single
        // coroutine; two separate calls are not ordered against each other.
        aiScopes.default.launch { runAICommands(commands) }
    }

    /** The headset's current settings in the commands' own terms, as a JSON object. */
    override fun getCurrentSettings(): String = JSONObject().apply {
        // A key is written only when some item is selected, so a missing key means nothing is
        // selected in that state rather than an "off" value.
        ancModeState.value.items.firstOrNull { it.selected }?.let { put("ancMode", ancWord(it.id)) }
        // The preset is reported by its title, which is the same name processAudioPresetCommand
        // matches against.
        equalizerState.value.values.firstOrNull { it.selected }?.let { put("audioEQPreset", it.title) }
        (micEqualizerState.value as? V2MicEqualizerState)?.values?.firstOrNull { it.selected }
            ?.let { put("micEQPreset", it.title) }
        // Any selected id other than HsModeEnum.ENABLED is reported as "off".
        hsModeState.value.values.firstOrNull { it.selected }
            ?.let { put("ultraLowLatencyMode", if (it.id == HsModeEnum.ENABLED.id) "on" else "off") }
        // This key is always present; when sidetone is on, the volume is truncated to an integer,
        // so a volume of 7.6 is reported as "7".
        micSidetoneState.value.let { put("micSidetone", if (it.stateOn) it.volume.value.toInt().toString() else "off") }
        // Roller and in-call mix are reported by title, which lets processSetRollerCommand and
        // processInCallAudioMixCommand match the value back by name.
        rollerRoleState.value.values.firstOrNull { it.selected }?.let { put("roller", it.title) }
        (hsAudioState.value as? HsAudioState)?.values?.firstOrNull { it.selected }?.let { put("inCallAudioMix", it.title) }
    }.toString()

    // Any id other than ON or OFF reads as "ambient", which is the third word
    // processANCModeCommand accepts.
    private fun ancWord(id: Int): String = when (id) {
        ANCModeEnum.ON.id -> "on"
        ANCModeEnum.OFF.id -> "off"
        else -> "ambient"
    }

    /** "on" or "off" as the first parameter; null for anything else. */
    private fun switchOf(params: List<String>): Boolean? = when (params.firstOrNull()?.trim()?.lowercase()) {
        "on" -> true
        "off" -> false
        else -> null
    }

    /** The item named by a spoken name: the same title first, else the first title that holds it. */
    private fun <T> List<T>.indexOfNamed(name: String?, title: (T) -> String): Int {
        // A null or blank name yields -1, and every caller treats a negative index as "do
        // nothing".
        if (name.isNullOrBlank()) return -1
        // The comparison ignores case and surrounding spaces; with titles ["Game", "Game Pro"],
        // "game" matches index 0 exactly, while "pro" has no exact match and falls through to
        // index 1 by containment.
        val exact = indexOfFirst { title(it).equals(name.trim(), ignoreCase = true) }
        return if (exact >= 0) exact else indexOfFirst { title(it).contains(name.trim(), ignoreCase = true) }
    }

    // Non-numeric parameters are dropped rather than failing, so [" 3", "-2", "x"] becomes [3,
    // -2].
    private fun numbersOf(params: List<String>): List<Int> = params.mapNotNull { it.trim().toIntOrNull() }

    internal fun processAudioPresetCommand(params: List<String>) {
        val equalizers = equalizerState.value.values
        // The name is matched against the equalizers currently in equalizerState, and the action
        // below then carries the matched equalizer's id, not its position.
        val index = equalizers.indexOfNamed(params.firstOrNull()) { it.title }
        if (index >= 0) sendAction(V2EqualizerAction.SetActive(equalizers[index].id))
    }

    internal fun processMicPresetCommand(params: List<String>) {
        // The mic presets come from micEqualizerSettings.list, and unlike the audio preset, the
        // action carries the list position, not an id.
        val index = micEqualizerSettings.list.indexOfNamed(params.firstOrNull()) { it.title }
        if (index >= 0) sendAction(V2MicEqualizerAction.SetActive(index))
    }

    internal fun processANCModeCommand(params: List<String>) {
        // Only "on", "off" and "ambient" (any case) are understood; any other word leaves ANC
        // unchanged.
        val modeId = when (params.firstOrNull()?.trim()?.lowercase()) {
            "on" -> ANCModeEnum.ON.id
            "off" -> ANCModeEnum.OFF.id
            "ambient" -> ANCModeEnum.AMBIENT_50.id
            else -> return
        }
        // SetANCMode takes a position in getSupportedAnc's order (ON 0, AMBIENT_50 1, OFF 2), so
        // "off" becomes index 2.
        val index = supportedAncIds.indexOf(modeId)
        if (index >= 0) sendAction(ANCAction.SetANCMode(index))
    }

    internal fun processANCLevelCommand(params: List<String>) {
        // Only the first numeric parameter is used, and it is passed on without any range check
        // here.
        numbersOf(params).firstOrNull()?.let { sendAction(ANCAction.SetANCLevel(it)) }
    }

    internal fun processCustomAudioEQCommand(params: List<String>) {
        // Only the equalizer flagged isCustom accepts band values; without one, the command is
        // dropped.
        val custom = equalizerState.value.values.firstOrNull { it.isCustom } ?: return
        val values = numbersOf(params)
        // Band values are sent in parameter order, and an empty list after filtering sends
        // nothing.
        if (values.isNotEmpty()) sendAction(V2EqualizerAction.SetBandValuesForSingleEqualizer(custom.id, values))
    }

    internal fun processMicEqualizerCommand(params: List<String>) {
        // This mirrors the audio custom equalizer, but the custom entry is taken from
        // micEqualizerSettings.list rather than from a state flow.
        val custom = micEqualizerSettings.list.firstOrNull { it.isCustom } ?: return
        val values = numbersOf(params)
        if (values.isNotEmpty()) sendAction(V2MicEqualizerAction.SetBandValuesForSingleMicEqualizer(custom.id, values))
    }

    internal fun processUltraLowLatencyModeCommand(params: List<String>) {
        // Only "on" or "off" acts; anything else is ignored.
        switchOf(params)?.let { sendAction(HsModeAction.SetValue(it)) }
    }

    internal fun processSetRollerCommand(params: List<String>) {
        val name = params.firstOrNull()
        // A numeric first parameter is used as the role index itself ("2" becomes 2); otherwise
        // the roles are matched by title.
        val index = name?.trim()?.toIntOrNull() ?: rollerRoles.indexOfNamed(name) { it.title }
        if (index >= 0) sendAction(RollerRoleAction.SetValue(index))
    }

    /** A number sets the sidetone volume (which turns it on); "on" or "off" switches it. */
    internal fun processMicSidetoneCommand(params: List<String>) {
        // Because numbersOf scans every parameter, a number anywhere wins over a switch word:
        // ["on", "5"] sets the volume to 5.
        val volume = numbersOf(params).firstOrNull()
        if (volume != null) {
            sendAction(MicAction.SidetoneVolume(volume.toFloat(), changeFinished = true))
        } else {
            // The on/off switch is consulted only when no parameter parses as a number.
            switchOf(params)?.let { sendAction(MicAction.SidetoneState(it)) }
        }
    }

    internal fun processGameModeCommand(params: List<String>) {
        // Any word other than "on" or "off" sends nothing.
        switchOf(params)?.let { sendAction(GameModeUIAction.SetGameMode(it)) }
    }

    internal fun processInCallAudioMixCommand(params: List<String>) {
        // When the state is not an HsAudioState, for example before it is known, the command is
        // dropped.
        val modes = (hsAudioState.value as? HsAudioState)?.values ?: return
        val name = params.firstOrNull()
        // As with the roller, a numeric parameter is taken as the index itself, and otherwise the
        // modes are matched by title.
        val index = name?.trim()?.toIntOrNull() ?: modes.indexOfNamed(name) { it.title }
        // The index has to fall inside the current modes list, so an out-of-range number sends
        // nothing.
        if (index in modes.indices) sendAction(HsAudioAction.SetValue(index))
    }

    companion object {
        /**
         * Each call builds a new list, and its order defines the indices used by
         * ANCAction.SetANCMode and supportedAncIds; only ON declares hasLevel.
         */
        fun getSupportedAnc(textUtils: TextUtils) = arrayListOf(
            ANCMode(
                id = ANCModeEnum.ON.id,
                title = textUtils.getString(R.string.switch_on),
                description = textUtils.getString(R.string.anc_on_desc),
                iconResId = R.drawable.ic_anc_on,
                enabled = true,
                hasLevel = true,
                analyticsName = "On"
            ),
            ANCMode(
                id = ANCModeEnum.AMBIENT_50.id,
                title = textUtils.getString(R.string.ANC_MODE_AMBIENT),
                description = textUtils.getString(R.string.anc_ambient_desc),
                iconResId = R.drawable.ic_anc_ambient,
                enabled = true,
                analyticsName = "Ambient"
            ),
            ANCMode(
                id = ANCModeEnum.OFF.id,
                title = textUtils.getString(R.string.switch_off),
                description = textUtils.getString(R.string.anc_off_desc),
                iconResId = R.drawable.ic_anc_off,
                enabled = true,
                analyticsName = "Off"
            ),
        )
    }
}
