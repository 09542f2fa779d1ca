/*
 * Exposes GPS state as a Flow that callers collect to follow changes.
 */
package com.daltanor.common.domain.repository

import com.daltanor.common.domain.model.GPSState
import kotlinx.coroutines.flow.Flow

interface GPSLocationStateRepository {

    fun observe(): Flow<GPSState>

}
