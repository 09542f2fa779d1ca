/*
 * Specialises Cache to UnixTime values and adds no members beyond Cache.
 */
package com.daltanor.domain.repository.memory

import com.daltanor.common.core.functional.Cache
import com.daltanor.domain.model.UnixTime

interface UnixTimeMemCache : Cache<UnixTime>
