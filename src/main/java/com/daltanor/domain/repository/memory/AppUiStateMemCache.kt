/*
 * Specialises Cache to AppUiState values and adds no members of its own.
 */
package com.daltanor.domain.repository.memory

import com.daltanor.common.core.functional.Cache
import com.daltanor.data.entity.AppUiState

interface AppUiStateMemCache : Cache<AppUiState>
