package com.daltanor.device.model.remap

/**
 * A remap function offered for one earbud, marked when it is the one that earbud runs now.
 */
interface RemapFunctionSelected<T : RemapFunction> : RemapFunction {
    val function: T
}
