/*
 * Turns a LaylaLinkState into one list item per linked-device entry. Names are localised by the
 * product language code, and the badge, default label and selection all come from the entry's
 * profile id. The view model calls mapFromEntity on each link-state emission.
 */
package com.daltanor.audio.ui.product.layla.linkeddevices

import com.daltanor.audio.ui.common.CommonItem
import com.daltanor.common.R
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.common.utils.LocaleUtils
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.manager.layla.link.model.LaylaLinkState

class LaylaLinkedItemMapper(
    private val textUtils: TextUtils,
    private val localeUtils: LocaleUtils,
) : OneWayMapper<LaylaLinkState, List<CommonItem>> {
    override fun mapFromEntities(entities: List<LaylaLinkState>): List<List<CommonItem>> {
        return entities.map { mapFromEntity(it) }
    }

    /**
     * Profile id 1 gets the default label, and any id other than -1 marks the item selected with
     * that id as its badge; for example, profile 2 gives badge "2", no label and selected. A name
     * missing for the language code becomes an empty string.
     */
    override fun mapFromEntity(deviceState: LaylaLinkState): List<CommonItem> {
        return deviceState.linkList.map {
            CommonItem(
                id = it.deviceId,
                title = it.deviceName[localeUtils.productNameLanguageCode] as String? ?: "",
                subTitle = it.editionName[localeUtils.productNameLanguageCode] as String? ?: "",
                imageUrl = it.image,
                // A profile id of -1 means no profile is assigned
                badgeText = if (it.profileId != -1) it.profileId.toString() else "",
                footNote = if (it.profileId == 1) {
                    textUtils.getString(R.string.layla_default)
                } else {
                    ""
                },
                selected = it.profileId != -1
            )
        }
    }
}
