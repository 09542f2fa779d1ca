/*
 * A single sealed subtype carries an output source as an integer index.
 */
package com.daltanor.device.action

sealed class OutputSourceUIAction {
    data class SetSource(val index: Int): OutputSourceUIAction()
}
