/*
 * Camera handler contract that adds nothing beyond CameraReader.
 */
package com.daltanor.device.manager.camera

interface CameraReadWriteHandler : CameraReader
