/*
 * A FitTestWriterImpl subclass that inherits all its behaviour unchanged.
 */
package com.daltanor.device.manager.fittest

internal class AmeliaFitTestWriterImpl() : FitTestWriterImpl() {
}
