/*
 * Two-value enum naming the call and common remap categories.
 */
package com.daltanor.device.model.remap

enum class RemapCategory {
    CATEGORY_CALL,
    CATEGORY_COMMON
}
