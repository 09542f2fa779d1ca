/*
 * Converts chroma lighting modes between stored entities and ChromaKitMode models in both
 * directions. Mode properties go through RealmChromaModePropertyMapper and LED brightness through
 * RealmChromaPropertyLevelMapper. The display name is not read from the entity but rebuilt from
 * the mode id with localized strings from TextUtils. When writing, a model carrying a wave pattern
 * is stored as the RealmChromaModeWaveEntity subtype with its selected pattern id; reading never
 * rebuilds that pattern.
 */
package com.daltanor.data.mapper

import com.daltanor.common.core.mapper.Mapper
import com.daltanor.common.domain.model.ChromaMode
import com.daltanor.common.utils.TextUtils
import com.daltanor.data.entity.json.chroma.RealmChromaModeEntity
import com.daltanor.data.entity.json.chroma.RealmChromaModeWaveEntity
import unnamed.ChromaKitMode
import unnamed.NotificationInfo
import io.realm.kotlin.ext.toRealmList

class RealmChromaModeMapper(
    private val realmChromaModePropertyMapper: RealmChromaModePropertyMapper,
    private val realmChromaPropertyLevelMapper: RealmChromaPropertyLevelMapper,
    private val textUtils: TextUtils
) : Mapper<RealmChromaModeEntity, ChromaKitMode> {
    /**
     * Empty input returns at once; otherwise each entity is mapped from a copy of the list,
     * keeping input order.
     */
    override fun mapFromEntities(entities: List<RealmChromaModeEntity>): List<ChromaKitMode> {
        if (entities.isEmpty()) return emptyList()
        return ArrayList(entities).map { mapFromEntity(it) }
    }

    /**
     * Several fields are fixed rather than taken from the entity: index -1, shown in the key map,
     * no audio bottom navigation fragment and no wave pattern, so a stored wave index is not read
     * back here.
     */
    override fun mapFromEntity(entity: RealmChromaModeEntity): ChromaKitMode {
        return ChromaKitMode(
            hasAudioBottomNavigationFragment = false,
            modeId = entity.modeId,
            chromaName = getNameFromModeId(entity.modeId),
            iconDashboard = entity.iconDashboard,
            iconDefault = entity.iconDefault,
            index = -1,
            colors = ArrayList(entity.colors),
            intensities = ArrayList(entity.intensities),
            modeProperties = ArrayList(realmChromaModePropertyMapper.mapFromEntities(entity.modeProperties)),
            showInKeyMap = true,
            notificationInfo = NotificationInfo(""),
            ledBrightness = realmChromaPropertyLevelMapper.mapFromEntity(entity.ledBrightness),
            hasFirmwareColor = entity.hasFirmwareColor,
            hasUserSelection = entity.hasUserSelection,
            userColorModeActivated = entity.isUserColorModeActivated,
            secondColorMuted = entity.isSecondColorMuted,
            selectedColorPosition = entity.selectedColorPosition,
            classNameToMatch = entity.classNameToMatch,
            wavePattern = null
        )
    }

    /**
     * Mirrors mapFromEntities: empty input returns an empty list, otherwise models are mapped one
     * by one from a copied list.
     */
    override fun mapToEntities(models: List<ChromaKitMode>): List<RealmChromaModeEntity> {
        if (models.isEmpty()) return emptyList()
        return ArrayList(models).map { mapToEntity(it) }
    }

    override fun mapToEntity(model: ChromaKitMode): RealmChromaModeEntity {
        // Starts as the base type and is swapped for the wave subtype before any field is set, so
        // the shared fields below land on the object that is returned.
        var entity: RealmChromaModeEntity = RealmChromaModeEntity()
        val wavePattern = model.wavePattern
        if (wavePattern != null) {
            entity = RealmChromaModeWaveEntity()
        }
        entity.apply {
            this.modeId = model.modeId
            this.chromaName = model.chromaName
            this.iconDashboard = model.iconDashboard
            this.iconDefault = model.iconDefault
            this.colors = ArrayList(model.colors).toRealmList()
            this.intensities = ArrayList(model.intensities).toRealmList()
            this.modeProperties = realmChromaModePropertyMapper.mapToEntities(ArrayList(model.modeProperties)).toRealmList()
            this.ledBrightness = realmChromaPropertyLevelMapper.mapToEntity(model.ledBrightness)
            this.hasFirmwareColor = model.hasFirmwareColor
            this.hasUserSelection = model.hasUserSelection
            this.isUserColorModeActivated = model.userColorModeActivated
            this.isSecondColorMuted = model.secondColorMuted
            this.selectedColorPosition = model.selectedColorPosition
            this.classNameToMatch = model.classNameToMatch
        }
        // True only when wavePattern was non-null above; the id of that pattern's selected entry
        // is stored as the wave index.
        if (entity is RealmChromaModeWaveEntity) {
            entity.selectedWavePatternIndex = wavePattern?.selectedPattern?.id!!
        }
        return entity
    }

    /**
     * Looks up a localized name for six known mode ids; for example the Breathing id gives the
     * chroma_name_breathing string, and any other id gives an empty string.
     */
    private fun getNameFromModeId(modeId: Int): String {
        return when (modeId) {
            ChromaMode.Static.modeId -> textUtils.getString(R.string.chroma_name_static)
            ChromaMode.Breathing.modeId -> textUtils.getString(R.string.chroma_name_breathing)
            ChromaMode.Wheel.modeId -> textUtils.getString(R.string.chroma_name_wheel)
            ChromaMode.Spectrum.modeId -> textUtils.getString(R.string.chroma_name_spectrum)
            ChromaMode.AudioMeter.modeId -> textUtils.getString(R.string.chroma_name_audio_meter)
            ChromaMode.Wave.modeId -> textUtils.getString(R.string.chroma_name_wave)
            else -> ""
        }
    }
}
