/*
 * A single type combining the fit test reader and writer contracts.
 */
package com.daltanor.device.manager.fittest

internal interface FitTestReadWriteHandler : FitTestReader, FitTestWriter
