/*
 * Handler contract that adds nothing to AudioMuteReader; the provider depends on this type.
 */
package com.daltanor.device.manager.audio.mute

interface AudioMuteReadWriteHandler : AudioMuteReader
