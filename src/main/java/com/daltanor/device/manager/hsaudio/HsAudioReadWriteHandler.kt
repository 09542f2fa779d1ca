/*
 * One type for both reading and writing the headset audio mode.
 */
package com.daltanor.device.manager.hsaudio

interface HsAudioReadWriteHandler : HsAudioReader, HsAudioWriter
