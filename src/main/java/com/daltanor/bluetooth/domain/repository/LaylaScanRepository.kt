/*
 * Fixes the shared scan contract to LaylaSupportedBleDevice and adds no members of its own.
 */
package com.daltanor.bluetooth.domain.repository

import com.daltanor.common.domain.model.LaylaSupportedBleDevice

interface LaylaScanRepository : BaseScanRepository<LaylaSupportedBleDevice>
