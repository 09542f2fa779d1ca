/*
 * Pairs a CallFunction with its own selected flag; id, icon, label and byte value are read from
 * the wrapped constant on each access.
 */
package com.daltanor.device.model.remap

data class CallFunctionSelected(
    override val function: CallFunction,
    override val selected: Boolean
) : RemapFunctionSelected<CallFunction> {
    override val remapFunctionId: Int
        get() = function.remapFunctionId

    override val resourceIcon: Int
        get() = function.resourceIcon

    override val resourceLabel: Int
        get() = function.resourceLabel

    override val value: Byte
        get() = function.value
}
