/*
 * Joins the reader and writer contracts into one handler type.
 */
package com.daltanor.device.manager.layla.remap

interface LaylaRemapReadWriteHandler : LaylaT3RemapReader, LaylaRemapWriter
