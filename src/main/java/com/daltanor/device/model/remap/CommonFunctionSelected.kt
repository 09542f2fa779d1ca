/*
 * Pairs a CommonFunction with a separate selected flag, ignoring the constant's own selected
 * value, while the other four properties forward to the constant.
 */
package com.daltanor.device.model.remap

data class CommonFunctionSelected(
    override val function: CommonFunction,
    override val selected: Boolean
): RemapFunctionSelected<CommonFunction> {
    override val remapFunctionId: Int
        get() = function.remapFunctionId

    override val resourceIcon: Int
        get() = function.resourceIcon

    override val resourceLabel: Int
        get() = function.resourceLabel

    override val value: Byte
        get() = function.value
}
