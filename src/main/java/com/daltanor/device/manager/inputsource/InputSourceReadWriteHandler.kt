/*
 * Joins the reader and writer contracts into one handler type.
 */
package com.daltanor.device.manager.inputsource

interface InputSourceReadWriteHandler : InputSourceReader, InputSourceWriter
