/*
 * Joins the reader and writer contracts into a single handler type.
 */
package com.daltanor.device.manager.outputsource

interface OutputSourceReadWriteHandler : OutputSourceReader, OutputSourceWriter
