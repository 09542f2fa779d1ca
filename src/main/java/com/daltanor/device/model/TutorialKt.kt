/*
 * Builds the tutorial content as nested items: top-level feature entries, where the gestures entry
 * holds one group per gesture group and each group holds gesture items. Control runs from
 * getTutorialFeatures to getTutorialGestures and then to one builder per group. Each builder makes
 * a fixed item list and drops items whose gesture id and group id match an excluded pair. Only the
 * common group also takes per-item overrides, and these are applied before the exclusion step.
 * Every label is looked up through the passed TextUtils on each call, and no state is kept between
 * calls, so each call builds new lists.
 */
package com.daltanor.device.model

import com.daltanor.common.utils.TextUtils

/**
 * Returns the multi-call gesture items minus those named in gestures. A pair matches only when
 * both its gesture id and its group id equal the item's id and gid. For example, (DoubleTap,
 * MultiCalls) leaves just the single-tap item, while (DoubleTap, SingleCall) removes nothing here.
 */
private fun getTutorialMultiCallGestures(
    gestures: List<Pair<TutorialGesture, TutorialGestureGroup>>,
    textUtils: TextUtils
): List<V2TutorialItem> {
    // Each contentDescription joins the group label, gesture label and action label with single
    // spaces. Only the double-tap title goes through toSentenceCase; the single-tap title is used
    // as the resource gives it.
    val supportedGestures = listOf(
        V2TutorialItem(
            gid = TutorialGestureGroup.MultiCalls.id,
            id = TutorialGesture.SingleTap.id,
            fid = TutorialAction.RejectIncomingCall.id,
            title = textUtils.getString(com.daltanor.common.R.string.single_tap_sc),
            subTitle = textUtils.getString(com.daltanor.common.R.string.reject_incoming_call),
            iconResId = com.daltanor.common.R.drawable.ic_call_reject,
            heroResId = com.daltanor.common.R.raw.lottie_amelia_2025_tutorial_gestures_single_tap,
            contentDescription = "${textUtils.getString(com.daltanor.common.R.string.multi_calls)} ${textUtils.getString(com.daltanor.common.R.string.single_tap_sc)} ${textUtils.getString(com.daltanor.common.R.string.reject_incoming_call)}"
        ),
        V2TutorialItem(
            gid = TutorialGestureGroup.MultiCalls.id,
            id = TutorialGesture.DoubleTap.id,
            fid = TutorialAction.SwitchCalls.id,
            title = textUtils.getString(com.daltanor.common.R.string.double_tap_sc).toSentenceCase(),
            subTitle = textUtils.getString(com.daltanor.common.R.string.switch_calls),
            iconResId = com.daltanor.common.R.drawable.ic_call_answer_drop,
            heroResId = com.daltanor.common.R.raw.lottie_amelia_2025_tutorial_gestures_double_tap,
            contentDescription = "${textUtils.getString(com.daltanor.common.R.string.multi_calls)} ${textUtils.getString(com.daltanor.common.R.string.double_tap_sc)} ${textUtils.getString(com.daltanor.common.R.string.switch_calls)}"

        )

    )
    // Removal works on a copy while the loops walk the unchanged original, so no list is modified
    // while it is being iterated.
    val mutableGestures = supportedGestures.toMutableList()
    // With no exclusions the full list is returned, with nothing removed.
    if (gestures.isNotEmpty()) {
        supportedGestures.forEach { supportedGesture ->
            gestures.forEach { apiGesture ->
                if ((supportedGesture.id == apiGesture.first.id) && (supportedGesture.gid == apiGesture.second.id)) {
                    // remove drops the first element equal to the item. If several pairs match the
                    // same item, later calls find nothing and return false, so duplicate pairs in
                    // gestures do no harm.
                    mutableGestures.remove(supportedGesture)
                }
            }
        }
    }
    // The remaining items keep the order in which they were listed above.
    return mutableGestures
}

/**
 * Uses the same exclusion logic as the multi-call builder, applied to the single-call group. Here
 * a single tap maps to answer/end and a double tap maps to reject.
 */
private fun getTutorialSingleCallGestures(
    gestures: List<Pair<TutorialGesture, TutorialGestureGroup>>,
    textUtils: TextUtils,
): List<V2TutorialItem> {
    val supportedGestures = listOf(
        V2TutorialItem(
            gid = TutorialGestureGroup.SingleCall.id,
            id = TutorialGesture.SingleTap.id,
            fid = TutorialAction.AnswerEndCall.id,
            title = textUtils.getString(com.daltanor.common.R.string.single_tap_sc),
            subTitle = textUtils.getString(com.daltanor.common.R.string.answer_end_call),
            iconResId = com.daltanor.common.R.drawable.ic_call_answer,
            heroResId = com.daltanor.common.R.raw.lottie_amelia_2025_tutorial_gestures_single_tap,
            contentDescription = "${textUtils.getString(com.daltanor.common.R.string.single_call)} ${textUtils.getString(com.daltanor.common.R.string.single_tap_sc)} ${textUtils.getString(com.daltanor.common.R.string.answer_end_call)}"

        ),
        V2TutorialItem(
            gid = TutorialGestureGroup.SingleCall.id,
            id = TutorialGesture.DoubleTap.id,
            fid = TutorialAction.RejectIncomingCall.id,
            title = textUtils.getString(com.daltanor.common.R.string.double_tap_sc).toSentenceCase(),
            subTitle = textUtils.getString(com.daltanor.common.R.string.reject_incoming_call),
            iconResId = com.daltanor.common.R.drawable.ic_call_reject,
            heroResId = com.daltanor.common.R.raw.lottie_amelia_2025_tutorial_gestures_double_tap,
            contentDescription = "${textUtils.getString(com.daltanor.common.R.string.single_call)} ${textUtils.getString(com.daltanor.common.R.string.double_tap_sc)} ${textUtils.getString(com.daltanor.common.R.string.reject_incoming_call)}"

        )
    )
    val mutableGestures = supportedGestures.toMutableList()
    if (gestures.isNotEmpty()) {
        supportedGestures.forEach { supportedGesture ->
            gestures.forEach { apiGesture ->
                if ((supportedGesture.id == apiGesture.first.id) && (supportedGesture.gid == apiGesture.second.id)) {
                    mutableGestures.remove(supportedGesture)
                }
            }
        }
    }
    return mutableGestures
}

/**
 * Applies gesturesUpdate to the common defaults first and only then removes excluded pairs, so
 * exclusions are matched against the updated values. For example, an update that changes an item's
 * gid means a (gesture, Common) pair no longer matches that item.
 */
private fun getTutorialCommonGestures(
    gestures: List<Pair<TutorialGesture, TutorialGestureGroup>>,
    gesturesUpdate: List<V2TutorialItem> = emptyList(),
    textUtils: TextUtils
): List<V2TutorialItem> {
    // Resolves to the two-argument overload, because a list of V2TutorialItem cannot fill the
    // list-of-pairs parameter this function takes first; it is not a call to itself.
    val supportedGestures = getTutorialCommonGestures(gesturesUpdate, textUtils)
    val mutableGestures = supportedGestures.toMutableList()
    if (gestures.isNotEmpty()) {
        supportedGestures.forEach { supportedGesture ->
            gestures.forEach { apiGesture ->
                if ((supportedGesture.id == apiGesture.first.id) && (supportedGesture.gid == apiGesture.second.id)) {
                    mutableGestures.remove(supportedGesture)
                }
            }
        }
    }
    return mutableGestures
}

/**
 * Builds the six common gesture items and, when updates are given, lays them over the defaults.
 * Items are matched by id alone, so an update's gid plays no part in the lookup, but it can
 * replace the item's gid.
 */
private fun getTutorialCommonGestures(gesturesUpdate: List<V2TutorialItem> = emptyList(), textUtils: TextUtils): List<V2TutorialItem> {

    // Only the play/pause item is flagged isInHideActionList. The copy below keeps that flag,
    // because the override passes no value for it.
    val defaultCommonGestures = listOf(
        V2TutorialItem(
            gid = TutorialGestureGroup.Common.id,
            id = TutorialGesture.SingleTap.id,
            fid = TutorialAction.PlayPause.id,
            title = textUtils.getString(com.daltanor.common.R.string.single_tap_sc),
            subTitle = textUtils.getString(com.daltanor.common.R.string.play_pause),
            iconResId = com.daltanor.common.R.drawable.ic_play_pause,
            isInHideActionList = true,
            heroResId = com.daltanor.common.R.raw.lottie_amelia_2025_tutorial_gestures_single_tap,
            contentDescription = "${textUtils.getString(com.daltanor.common.R.string.common)} ${textUtils.getString(com.daltanor.common.R.string.single_tap_sc)} ${textUtils.getString(com.daltanor.common.R.string.play_pause)}"

        ),
        V2TutorialItem(
            gid = TutorialGestureGroup.Common.id,
            id = TutorialGesture.DoubleTap.id,
            fid = TutorialAction.NextTrackRightPreviousTrackLeft.id,
            title = textUtils.getString(com.daltanor.common.R.string.double_tap_sc).toSentenceCase(),
            subTitle = textUtils.getString(com.daltanor.common.R.string.next_track_right_previous_track_left),
            iconResId = com.daltanor.common.R.drawable.ic_next_track,
            heroResId = com.daltanor.common.R.raw.lottie_amelia_2025_tutorial_gestures_double_tap,
            contentDescription = "${textUtils.getString(com.daltanor.common.R.string.common)} ${textUtils.getString(com.daltanor.common.R.string.double_tap_sc)} ${textUtils.getString(com.daltanor.common.R.string.next_track_right_previous_track_left)}"

        ),
        V2TutorialItem(
            gid = TutorialGestureGroup.Common.id,
            id = TutorialGesture.DoubleTapHold2Secs.id,
            fid = TutorialAction.VolumeUpRightDownLeft.id,
            title = textUtils.getString(com.daltanor.common.R.string.double_tap_and_hold_2_secs),
            subTitle = textUtils.getString(com.daltanor.common.R.string.volume_up_and_volume_down),
            iconResId = com.daltanor.common.R.drawable.ic_volume_down,
            heroResId = com.daltanor.common.R.raw.lottie_amelia_2025_tutorial_gestures_double_tap_and_hold_2secs,
            contentDescription = "${textUtils.getString(com.daltanor.common.R.string.common)} ${textUtils.getString(com.daltanor.common.R.string.double_tap_and_hold_2_secs)} ${textUtils.getString(com.daltanor.common.R.string.volume_up_and_volume_down)}"

        ),
        V2TutorialItem(
            gid = TutorialGestureGroup.Common.id,
            id = TutorialGesture.LongPress2SecsLeft.id,
            fid = TutorialAction.AncToggle.id,
            title = textUtils.getString(com.daltanor.common.R.string.long_press_2secs_left_sc),
            subTitle = textUtils.getString(com.daltanor.common.R.string.active_noise_cancellation_toggle),
            iconResId = com.daltanor.common.R.drawable.ic_anc_on,
            heroResId = com.daltanor.common.R.raw.lottie_amelia_2025_tutorial_gestures_long_press_2secs,
            contentDescription = "${textUtils.getString(com.daltanor.common.R.string.common)} ${textUtils.getString(com.daltanor.common.R.string.long_press_2secs_left_sc)} ${textUtils.getString(com.daltanor.common.R.string.active_noise_cancellation_toggle)}"

        ),
        V2TutorialItem(
            gid = TutorialGestureGroup.Common.id,
            id = TutorialGesture.LongPress2SecsRight.id,
            fid = TutorialAction.MicMuteUnmute.id,
            title = textUtils.getString(com.daltanor.common.R.string.long_press_2secs_right_sc),
            subTitle = textUtils.getString(com.daltanor.common.R.string.mic_mute_unmute),
            iconResId = com.daltanor.common.R.drawable.ic_mic_mute,
            heroResId = com.daltanor.common.R.raw.lottie_amelia_2025_tutorial_gestures_long_press_2secs,
            contentDescription = "${textUtils.getString(com.daltanor.common.R.string.common)} ${textUtils.getString(com.daltanor.common.R.string.long_press_2secs_right_sc)} ${textUtils.getString(com.daltanor.common.R.string.mic_mute_unmute)}"

        ),
        V2TutorialItem(
            gid = TutorialGestureGroup.Common.id,
            id = TutorialGesture.TripleTap.id,
            fid = TutorialAction.ToggleBetweenBtDongle.id,
            title = textUtils.getString(com.daltanor.common.R.string.triple_tap_sc).toSentenceCase(),
            subTitle = textUtils.getString(com.daltanor.common.R.string.toggle_between_bluetooth_and_dongle),
            iconResId = com.daltanor.common.R.drawable.ic_input_source_bt,
            heroResId = com.daltanor.common.R.raw.lottie_amelia_2025_tutorial_gestures_triple_tap,
            contentDescription = "${textUtils.getString(com.daltanor.common.R.string.common)} ${textUtils.getString(com.daltanor.common.R.string.triple_tap_sc)} ${textUtils.getString(com.daltanor.common.R.string.toggle_between_bluetooth_and_dongle)}"

        )
    )

    // With no updates the defaults are returned as built. Either way the result has the six items
    // in the same order, because the code maps over the defaults and ignores any update whose id
    // matches none of them.
    if (gesturesUpdate.isNotEmpty()) {
        // An update overrides only its set fields (non-empty strings, ids other than -1)
        return defaultCommonGestures.map { item ->
            val gestureItem = gesturesUpdate.singleOrNull { it.id == item.id }
            // singleOrNull gives null both when no update has this id and when two or more do. So
            // duplicate updates for one gesture leave that item at its default.
            if (gestureItem != null) {
                // For example, an update with the DoubleTap id, fid -1, an empty title and
                // subTitle "Skip" keeps the default fid and title and replaces only the subtitle.
                // The id itself is never overridden, since it is the lookup key.
                item.copy(
                    fid = if (gestureItem.fid != -1) gestureItem.fid else item.fid,
                    gid = if (gestureItem.gid != -1) gestureItem.gid else item.gid,
                    title = gestureItem.title.ifEmpty { item.title },
                    subTitle = gestureItem.subTitle.ifEmpty { item.subTitle },
                    contentDescription = gestureItem.contentDescription.ifEmpty { item.contentDescription },
                    iconResId = if (gestureItem.iconResId != -1) gestureItem.iconResId else item.iconResId,
                    heroResId = if (gestureItem.heroResId != -1) gestureItem.heroResId else item.heroResId,
                )
            } else {
                item
            }
        }
    }
    return defaultCommonGestures
}

/**
 * Builds the top-level tutorial list in the order TutorialFeature.values() returns. A feature is
 * skipped when any entry in excludeFeatures has its id. The three gesture arguments reach only the
 * gestures entry, and updateGestures affects only its common group.
 */
fun getTutorialFeatures(
    excludeFeatures: List<TutorialFeature> = emptyList(),
    excludeGestureGroup: List<TutorialGestureGroup> = emptyList(),
    excludeGestures: List<Pair<TutorialGesture, TutorialGestureGroup>> = emptyList(),
    updateGestures: List<V2TutorialItem> = emptyList(),
    textUtils: TextUtils
): List<V2TutorialItem> {
    // Entries are appended in iteration order, so that order is the order of the returned list.
    val tutorials = mutableListOf<V2TutorialItem>()
    for (f in TutorialFeature.values()) {
        // Exclusion compares ids, so any feature value carrying the same id counts as a match.
        if (excludeFeatures.any { it.id == f.id }) continue
        // The ANC and Bluetooth entries set the same animation on both the entry and its content
        // item. The gestures entry sets no animation and carries its groups in contentGroupItems
        // instead.
        when (f) {
            is TutorialFeature.Gesture -> {
                // The gestures entry is flagged isInHideActionList, and its content item has a
                // title but no description.
                tutorials.add(
                    V2TutorialItem(
                        id = TutorialFeature.Gesture.id,
                        title = textUtils.getString(com.daltanor.common.R.string.gestures),
                        isInHideActionList = true,
                        contentItem = V2TutorialContentItem(
                            title = textUtils.getString(com.daltanor.common.R.string.available_gestures),
                        ),
                        contentGroupItems = getTutorialGestures(
                            excludeGestureGroup,
                            excludeGestures,
                            updateGestures,
                            textUtils = textUtils
                        ),
                    )
                )
            }

            is TutorialFeature.ANC -> {
                tutorials.add(
                    V2TutorialItem(
                        id = TutorialFeature.ANC.id,
                        title = textUtils.getString(com.daltanor.common.R.string.anc),
                        contentItem = V2TutorialContentItem(
                            title = textUtils.getString(com.daltanor.common.R.string.active_noise_cancellation),
                            description = textUtils.getString(com.daltanor.common.R.string.tutorial_anc_desc),
                            heroResId = com.daltanor.common.R.raw.lottie_amelia_2025_tutorial_anc,
                        ),
                        heroResId = com.daltanor.common.R.raw.lottie_amelia_2025_tutorial_anc
                    )
                )
            }

            is TutorialFeature.Bt2P4GHZ -> {
                // The content title is lowercased and then given an upper-case first character,
                // the same transform as toSentenceCase but without its empty check.
                // replaceFirstChar returns an empty string as it is, so no check is needed here.
                tutorials.add(
                    V2TutorialItem(
                        id = TutorialFeature.Bt2P4GHZ.id,
                        title = textUtils.getString(com.daltanor.common.R.string.bluetooth_and_2_4Ghz),
                        contentItem = V2TutorialContentItem(
                            title = textUtils.getString(com.daltanor.common.R.string.different_modes).lowercase()
                                .replaceFirstChar { it.uppercase() },
                            description = textUtils.getString(com.daltanor.common.R.string.different_modes_des),
                            heroResId = com.daltanor.common.R.raw.lottie_amelia_2025_tutorial_bluetooth,
                        ),
                        heroResId = com.daltanor.common.R.raw.lottie_amelia_2025_tutorial_bluetooth
                    )
                )
            }
        }
    }
    return tutorials
}

/**
 * Builds one group entry for each TutorialGestureGroup not excluded by id, in values() order. A
 * group is still added when exclusion leaves it with no items, so callers can receive a group
 * whose items list is empty.
 */
private fun getTutorialGestures(
    excludeGestureGroup: List<TutorialGestureGroup>,
    excludeGestures: List<Pair<TutorialGesture, TutorialGestureGroup>>,
    updateGestures: List<V2TutorialItem>,
    textUtils: TextUtils
): List<V2TutorialGroupItem> {
    val gestures = mutableListOf<V2TutorialGroupItem>()

    for (group in TutorialGestureGroup.values()) {
        if (excludeGestureGroup.any { it.id == group.id }) continue
        // Any group other than these three adds no entry.
        when (group) {
            is TutorialGestureGroup.Common -> {
                // Common is the only group that receives updateGestures; the call groups always
                // use their fixed items.
                gestures.add(
                    V2TutorialGroupItem(
                        id = TutorialGestureGroup.Common.id,
                        title = textUtils.getString(com.daltanor.common.R.string.common),
                        items = getTutorialCommonGestures(excludeGestures, updateGestures, textUtils)
                    )
                )
            }

            is TutorialGestureGroup.SingleCall -> {
                gestures.add(
                    V2TutorialGroupItem(
                        id = TutorialGestureGroup.SingleCall.id,
                        title = textUtils.getString(com.daltanor.common.R.string.single_call),
                        items = getTutorialSingleCallGestures(excludeGestures, textUtils),
                    )
                )
            }

            is TutorialGestureGroup.MultiCalls -> {
                gestures.add(
                    V2TutorialGroupItem(
                        id = TutorialGestureGroup.MultiCalls.id,
                        title = textUtils.getString(com.daltanor.common.R.string.multi_calls),
                        items = getTutorialMultiCallGestures(excludeGestures, textUtils),
                    )
                )
            }
            else -> {}
        }
    }
    return gestures
}

/**
 * Lowercases the whole string and then upper-cases its first character, so "DOUBLE TAP" becomes
 * "Double tap". This also lowers any capital letter later in the string.
 */
fun String.toSentenceCase(): String {
    // An empty string is returned as it is.
    if (isEmpty()) return this
    // uppercaseChar always yields a single character, unlike the String-returning uppercase used
    // for the Bluetooth title.
    return lowercase().replaceFirstChar { it.uppercaseChar() }
}
