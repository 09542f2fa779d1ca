package com.daltanor.device.manager.media.volume

/**
 * Handle the reading and writing of the media subwoofer volume
 */
internal interface MediaSubwooferVolumeReadWriteHandler :
    MediaSubwooferVolumeReader,
    MediaSubwooferVolumeWriter
