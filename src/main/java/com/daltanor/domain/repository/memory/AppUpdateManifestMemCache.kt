/*
 * Specialises Cache to JsonAppUpdateEntity values and declares nothing further.
 */
package com.daltanor.domain.repository.memory

import com.daltanor.common.core.functional.Cache
import com.daltanor.data.entity.json.appupdate.JsonAppUpdateEntity

interface AppUpdateManifestMemCache : Cache<JsonAppUpdateEntity>
