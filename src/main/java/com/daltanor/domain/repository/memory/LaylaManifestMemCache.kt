/*
 * Specialises Cache to JsonLaylaManifestEntity values and declares no members of its own.
 */
package com.daltanor.domain.repository.memory

import com.daltanor.common.core.functional.Cache
import com.daltanor.data.entity.json.laylamanifest.JsonLaylaManifestEntity

interface LaylaManifestMemCache : Cache<JsonLaylaManifestEntity>
