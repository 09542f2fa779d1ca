/*
 * Specialises Cache to String values and adds no members of its own.
 */
package com.daltanor.domain.repository.disk

import com.daltanor.common.core.functional.Cache

interface AppEnvironmentDiskCache : Cache<String>
