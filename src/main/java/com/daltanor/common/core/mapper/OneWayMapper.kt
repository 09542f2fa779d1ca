/*
 * Converts entities into domain models, with list conversion mapping each element in order.
 */
package com.daltanor.common.core.mapper

interface OneWayMapper<Entity : Any, Domain : Any> {

    fun mapFromEntity(entity: Entity): Domain

    fun mapFromEntities(entities: List<Entity>): List<Domain> = entities.map { mapFromEntity(it) }
}
