package com.daltanor.device.di

import com.daltanor.common.utils.ColorUtils
import com.daltanor.device.manager.chroma.ChromaModeHelper
import com.daltanor.domain.repository.disk.ChromaColorListDiskCache
import com.daltanor.domain.repository.disk.ChromaConfigDiskCache

/**
 * Parameter object that groups the Chroma-related dependencies.
 */
data class ChromaDependencies(
    val chromaConfigDiskCache: ChromaConfigDiskCache,
    val chromaColorListDiskCache: ChromaColorListDiskCache,
    val chromaModeHelper: ChromaModeHelper,
    val colorUtils: ColorUtils
)
