/*
 * Models the microphone hero: a help action, three mic states and a UI state whose defaults
 * (Unsupported, no tutorial) keep the control hidden.
 */
package com.daltanor.audio.ui.product.dashboard.components.hero.common.mic

sealed class HeroMic
{
	sealed class Action: HeroMic()
	{
		/**
		 * show defaults to true, so ShowHelp() asks for help to be shown.
		 */
		data class ShowHelp(val show: Boolean = true): Action()
	}

	sealed class State: HeroMic()
	{
		data object Unsupported: State()
		data object Unmute: State()
		data object Mute: State()
	}

	data class UiState(
		val micState: State = State.Unsupported,
		val hasTutorial: Boolean = false,
		val visible: Boolean = true,
		val enabled: Boolean = true
	)
}
