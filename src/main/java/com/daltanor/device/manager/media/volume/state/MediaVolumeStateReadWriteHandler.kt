/*
 * Combines the reader and writer contracts into one handler type.
 */
package com.daltanor.device.manager.media.volume.state

interface MediaVolumeStateReadWriteHandler : MediaVolumeStateReader, MediaVolumeStateWriter
