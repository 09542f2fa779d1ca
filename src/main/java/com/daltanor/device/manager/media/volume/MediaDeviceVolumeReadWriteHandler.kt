/*
 * Combines the volume reader and writer contracts into one handler type.
 */
package com.daltanor.device.manager.media.volume

interface MediaDeviceVolumeReadWriteHandler : MediaDeviceVolumeReader, MediaDeviceVolumeWriter
