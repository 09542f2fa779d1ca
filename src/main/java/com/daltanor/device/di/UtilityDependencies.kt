/*
 * Groups the text, file, zip, CRC and classic MAC helpers into one data-class value, so they
 * travel together as a single dependency.
 */
package com.daltanor.device.di

import com.daltanor.bluetooth.utils.CRCUtils
import com.daltanor.common.utils.ClassicMacUtils
import com.daltanor.common.utils.FileUtils
import com.daltanor.common.utils.TextUtils
import com.daltanor.common.utils.ZipUtils

data class UtilityDependencies(
    val textUtils: TextUtils,
    val fileUtils: FileUtils,
    val zipUtils: ZipUtils,
    val crcUtils: CRCUtils,
    val classicMacUtils: ClassicMacUtils
)
