/*
 * Defines the closed set of screen values as one sealed hierarchy, so a Kotlin when over a Screen
 * can be checked for exhaustiveness at compile time. Every value carries a backStackNeeded flag,
 * and almost all carry a single free-form data string. As data classes, two values with the same
 * fields compare equal and share a hash code. Only SettingScreen defaults the flag to false, Dummy
 * has no default at all, and GoBack and MainScreen hold no data string.
 */
package com.daltanor.common.domain.model

/**
 * Adding a subclass here makes every exhaustive when over Screen fail to compile until the new
 * case is handled.
 */
sealed class Screen {
    /**
     * Each subclass must override this flag through its constructor, which is why every case
     * repeats the parameter with its own default.
     */
    abstract val backStackNeeded: Boolean

    /**
     * GoBack has no data field, so its equality depends only on the flag, meaning GoBack() equals
     * GoBack(true).
     */
    data class GoBack(override val backStackNeeded: Boolean = true) : Screen()
    /**
     * Dummy gives the flag no default, so any caller must pass true or false explicitly.
     */
    data class Dummy(override val backStackNeeded: Boolean) : Screen()
    data class MainScreen(override val backStackNeeded: Boolean = true) : Screen()
    /**
     * The data string is stored as given with no parsing or checking, so DashboardScreen("a")
     * equals DashboardScreen("a", true) but not DashboardScreen("b").
     */
    data class DashboardScreen(val data: String, override val backStackNeeded: Boolean = true) : Screen()
    data class V2EqScreen(val data: String, override val backStackNeeded: Boolean = true) : Screen()
    data class V2TutorialScreen(val data: String, override val backStackNeeded: Boolean = true) : Screen()
    data class V2EqReorderScreen(val data: String, override val backStackNeeded: Boolean = true) : Screen()
    data class V2MicEqScreen(val data: String, override val backStackNeeded: Boolean = true) : Screen()
    data class V2EqEditScreen(val data: String, override val backStackNeeded: Boolean = true) : Screen()
    data class FitTestScreen(val data: String, override val backStackNeeded: Boolean = true) : Screen()
    data class ConnectedScreen(val data: String, override val backStackNeeded: Boolean = true) : Screen()
    data class InfoScreen(val data: String, override val backStackNeeded: Boolean = true) : Screen()
    data class EqualizerScreen(val data: String, override val backStackNeeded: Boolean = true) : Screen()
    data class ChromaScreen(val data: String, override val backStackNeeded: Boolean = true) : Screen()
    data class VoicePromptScreen(val data: String, override val backStackNeeded: Boolean = true) : Screen()
    data class FirmwareUpdateScreen(val data: String, override val backStackNeeded: Boolean = true) : Screen()
    data class ErrorScreen(val data: String, override val backStackNeeded: Boolean = true) : Screen()
    data class MicEqualizerScreen(val data: String, override val backStackNeeded: Boolean = true) : Screen()
    data class WebViewScreen(val data: String, override val backStackNeeded: Boolean = true) : Screen()
    data class ScanScreen(val data: String, override val backStackNeeded: Boolean = true) : Screen()
    data class PairScreen(val data: String, override val backStackNeeded: Boolean = true) : Screen()
    data class PairGuideScreen(val data: String, override val backStackNeeded: Boolean = true) : Screen()
    data class KnownDevicesScreen(val data: String, override val backStackNeeded: Boolean = true) : Screen()
    data class AddDeviceScreen(val data: String, override val backStackNeeded: Boolean = true) : Screen()
    /**
     * This is the only case whose flag defaults to false, so SettingScreen("x").backStackNeeded is
     * false unless true is passed.
     */
    data class SettingScreen(val data: String, override val backStackNeeded: Boolean = false) : Screen()
    data class RenameNameScreen(val data: String, override val backStackNeeded: Boolean = true) : Screen()
    data class RemapScreen(val data: String, override val backStackNeeded: Boolean = true) : Screen()
    data class AboutScreen(val data: String, override val backStackNeeded: Boolean = true) : Screen()
    data class TesterScreen(val data: String, override val backStackNeeded: Boolean = true) : Screen()
    data class ScanListScreen(val data: String, override val backStackNeeded: Boolean = true) : Screen()
    data class RemoteScreen(val data: String, override val backStackNeeded: Boolean = true) : Screen()
    data class GestureTutorialScreen(val data: String, override val backStackNeeded: Boolean = true) : Screen()
    data class CSFeedbackFormScreen(val data: String, override val backStackNeeded: Boolean = true) : Screen()
    data class CSFeedbackListScreen(val data: String, override val backStackNeeded: Boolean = true) : Screen()
    data class ProductListScreen(val data: String, override val backStackNeeded: Boolean = true) : Screen()
    data class CSFeedbackProductScreen(val data: String, override val backStackNeeded: Boolean = true) : Screen()
    data class WebBrowserScreen(val data: String, override val backStackNeeded: Boolean = true) : Screen()
    data class LaylaDashboardScreen(val data: String, override val backStackNeeded: Boolean = true) : Screen()
    data class LaylaSupportedDeviceListScreen(val data: String, override val backStackNeeded: Boolean = true) : Screen()
    data class LaylaLinkedDevicesScreen(val data: String, override val backStackNeeded: Boolean = true) : Screen()
    data class LaylaRemapScreen(val data: String, override val backStackNeeded: Boolean = true) : Screen()

    companion object {
        // Being a const in the companion object, this compiles to a constant that can be read as
        // Screen.KEY_VOICE_PROMPT without any Screen instance.
        const val KEY_VOICE_PROMPT = "voice_prompt"
    }
}
