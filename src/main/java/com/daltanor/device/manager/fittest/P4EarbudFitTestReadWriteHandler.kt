/*
 * Joins the fit test reader and writer roles into one handler type.
 */
package com.daltanor.device.manager.fittest

interface P4EarbudFitTestReadWriteHandler : FitTestReader, FitTestWriter
