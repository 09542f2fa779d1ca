/*
 * Joins the reader and writer contracts into a single handler type.
 */
package com.daltanor.device.manager.audio.mode

interface AudioModeReadWriteHandler : AudioModeReader, AudioModeWriter
