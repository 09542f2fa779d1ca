package com.daltanor.data.entity.json.chroma

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmList

/**
 * Realm 嵌入对象，用于存储单个 Chroma 灯光区域（如通用灯光列表形式灯光数据）的配置信息。
 * 包括该区域的标题、所有可用的 Chroma 模式列表、当前选中的 Chroma 模式索引、区域本身的索引标识以及是否启用。
 *
 * Embedded objects are only part of the root object they are included in, i.e., they cannot
 * be queried or modified independently of their parents.
 */
class RealmChromaZoneEntity : EmbeddedRealmObject {
    /**
     * 区域的标题
     */
    var title: String = ""

    /**
     * Chroma 模式列表，代表此区域可使用的所有灯光模式。
     * [RealmList] 是 Realm 提供的一种容器类型，类似于普通 [MutableList]，
     * 只能包含特定类型的元素，且支持嵌入式对象
     */
    var chromaModeList: RealmList<RealmChromaModeEntity> = realmListOf()

    /**
     * 当前处于选中状态的 Chroma 模式在 [chromaModeList] 中的索引。
     * 它指示当前应用的是哪个预设。
     */
    var selectedModeIndex: Int = 0

    /**
     * 这个灯光区域的索引 ID。
     */
    var zoneIndexId: Int = 0

    /**
     * 代表该灯光区域是否启用。
     */
    var isEnabled: Boolean = true
}
