/*
 * Turns domain Equalizer records into V2EqUIData for the equalizer screen, one output item per
 * input record and in the same order. Each record's group id picks an EQType. Its integer band
 * values and defaults become floats, and its labels and colors are rewrapped as widget types. The
 * converted lists fill both the flat fields and a V2EqCustomiseWidgetBand built from the same
 * lists. The selected and enabled flags are wrapped in new Compose state objects so the screen can
 * observe later changes.
 */
package com.daltanor.audio.ui.product.equalizer.v2.mapper

import androidx.compose.runtime.mutableStateOf
import com.daltanor.audio.ui.product.common.equalizer.V2EqCustomiseWidgetBand
import com.daltanor.audio.ui.product.common.equalizer.V2EqCustomiseWidgetBandColor
import com.daltanor.audio.ui.product.common.equalizer.V2EqCustomiseWidgetBandLabel
import com.daltanor.audio.ui.product.equalizer.v2.model.EQType
import com.daltanor.audio.ui.product.equalizer.v2.model.V2EqUIData
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.common.domain.model.Equalizer

class V2EqUIDataMapper : OneWayMapper<List<Equalizer>, List<V2EqUIData>> {
    /**
     * Each inner list is mapped on its own, so an empty outer list gives an empty result.
     */
    override fun mapFromEntities(entities: List<List<Equalizer>>): List<List<V2EqUIData>> {
        return entities.map { mapFromEntity(it) }
    }

    override fun mapFromEntity(entity: List<Equalizer>): List<V2EqUIData> {
        return entity.map {
            // group 0 is the standard set, group 1 the esports set
            val type = when (it.groupId) {
                0 -> EQType.STANDARD
                1 -> EQType.ESPORTS
                else -> EQType.UNSUPPORTED
            }
            // Converted once and passed to both the band and the flat fields, so both hold the
            // same list instances.
            val bandValues = it.band.values.map { i -> i.toFloat() }
            val defaultBandValues = it.band.defaultValues.map { i -> i.toFloat() }
            val bandLegends = it.band.labels.map { label ->
                V2EqCustomiseWidgetBandLabel(
                    label.labelId,
                    label.bandIndex,
                    label.label,
                    labelIconUrl = label.iconUrl
                )
            }
            val band = V2EqCustomiseWidgetBand(
                values = bandValues,
                defaultValues = defaultBandValues,
                labels = bandLegends,
                colors = it.band.colors.map {
                    V2EqCustomiseWidgetBandColor(
                        colorStops = it.colorStops,
                        colorRange = it.colorRange
                    )
                }
            )
            // isRemovedFromCloud is true exactly when hasCloud is false, and order takes the
            // record's pos unchanged.
            V2EqUIData(
                id = it.id,
                name = it.title,
                type = type,
                placeHolderDrawableResId = it.iconResId,
                imageUrl = it.iconUrl,
                isActive = mutableStateOf(it.selected),
                isEnabled = mutableStateOf(it.enabled),
                isAdded = it.isAdded,
                order = it.pos,
                bandValues = bandValues,
                defaultBandValues = defaultBandValues,
                bandLegends = bandLegends,
                band = band,
                isRemovedFromCloud = it.hasCloud.not(),
                isCustomisable = it.isCustom
            )
        }
    }
}
