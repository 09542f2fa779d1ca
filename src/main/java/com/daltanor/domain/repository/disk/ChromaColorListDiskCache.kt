/*
 * Specialises the shared Cache contract to RealmChromaColorListEntity values and declares no
 * further members.
 */
package com.daltanor.domain.repository.disk

import com.daltanor.common.core.functional.Cache
import com.daltanor.data.entity.json.chroma.RealmChromaColorListEntity

interface ChromaColorListDiskCache : Cache<RealmChromaColorListEntity>
