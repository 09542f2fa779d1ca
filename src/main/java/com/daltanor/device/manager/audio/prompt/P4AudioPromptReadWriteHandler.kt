package com.daltanor.device.manager.audio.prompt

/**
 * Combines reading and writing of the audio prompt setting in one type.
 */
interface P4AudioPromptReadWriteHandler: P4AudioPromptReader, P4AudioPromptWriter
