/*
 * Adds the reverse direction, turning domain models back into entities.
 */
package com.daltanor.common.core.mapper

interface Mapper<Entity : Any, Domain : Any> : OneWayMapper<Entity, Domain> {

    fun mapToEntity(model: Domain): Entity

    fun mapToEntities(models: List<Domain>): List<Entity> = models.map { mapToEntity(it) }
}
